/*
 * Drives one editable category row. Tapping the delete icon opens the slide-delete item, and a
 * long press on the move icon starts an ItemTouchHelper drag through DragStartListener.
 * setLineHighlight tints the row while it is being dragged. bind shows the category name and
 * resets the slide item. The setter methods store the category bean as a view tag, so shared
 * listeners can tell which row fired.
 */
package com.talretix.perotshop.viewholder;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.view.DeleteItemCategoryView;
import com.talretix.perotshop.view.MoveTouchImageView;
import com.talretix.perotshop.view.NoLeftTouchTextView;
import com.talretix.perotshop.view.TouchImageView;

public class CategoryHolder extends CommonViewHolder implements View.OnClickListener {
    /**
     * Package-private so DragStartListener can read it. It must be set through setItemTouchHelper
     * before the move icon is long-pressed, since the drag is started on this helper.
     */
    ItemTouchHelper itemTouchHelper;
    private DeleteItemCategoryView deleteItem;
    private TouchImageView deleteIcon;
    private NoLeftTouchTextView itemText;
    private MoveTouchImageView moveIcon;
    private TextView deleteView;
    private Context context;


    public CategoryHolder(Context context, View view) {
        super(view);
        this.context = context;
        deleteItem = view.findViewById(R.id.deleteItem);
        deleteIcon = view.findViewById(R.id.deleteIcon);
        itemText = view.findViewById(R.id.itemText);
        moveIcon = view.findViewById(R.id.moveIcon);
        deleteView = view.findViewById(R.id.deleteView);

        deleteIcon.setOnClickListener(this);
        // A drag starts only from a long press on the move icon, not from the rest of the row.
        moveIcon.setOnLongClickListener(new DragStartListener(this));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deleteIcon) {
            // The icon only opens the item; tapping it again leaves an open item open.
            if (!deleteItem.isOpen()) {
                deleteItem.setOpen(true);
            }
        }
    }

    public void bind(GetSexCategoryResult.ResponseJsonBean.DataBean bean) {
        itemText.setTag(bean);
        itemText.setText(bean.getCategory_name());
        // The slide item is reset on every bind because this holder may be reused for a different
        // category.
        deleteItem.reset();
    }

    public void setSlideDeleteListener(DeleteItemCategoryView.SlideDeleteListener listener) {
        deleteItem.setOnSlideDeleteListener(listener);
    }

    public void setClickTextListener(DeleteItemCategoryView.ClickTextListener listener, GetSexCategoryResult.ResponseJsonBean.DataBean bean) {
        // The bean is stored as the slide item's tag, so a handler that receives that view can
        // read which category it belongs to.
        deleteItem.setTag(bean);
        deleteItem.setOnClickTextListener(listener);
    }

    public void setDeleteClickListener(View.OnClickListener listener, GetSexCategoryResult.ResponseJsonBean.DataBean bean) {
        deleteView.setTag(bean);
        deleteView.setOnClickListener(listener);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Only the drag and idle states change colours; any other state, such as a swipe, leaves the
     * current backgrounds.
     */
    public void setLineHighlight(int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            deleteItem.setBackgroundColor(context.getResources().getColor(R.color.addCategoryLineColor));
            itemText.setBackgroundColor(context.getResources().getColor(R.color.addCategoryLineColor));
            moveIcon.setBackgroundColor(context.getResources().getColor(R.color.addCategoryLineColor));
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            deleteItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            itemText.setBackgroundColor(context.getResources().getColor(R.color.white));
            moveIcon.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

}
