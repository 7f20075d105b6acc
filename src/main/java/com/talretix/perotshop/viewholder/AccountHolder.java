/*
 * Binds one account name into a swipe-to-delete row. bind attaches the slide listener to the
 * DeleteItemView and stores the name as the tag of both the name text and the delete view, so
 * listeners attached through the two setters can read the name back from the clicked view.
 * closeOtherItems collapses this row unless it is the row passed in.
 */
package com.talretix.perotshop.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.view.DeleteItemView;

public class AccountHolder extends CommonViewHolder {
    private DeleteItemView accountItem;
    private TextView accountText;
    private TextView deleteView;

    public AccountHolder(View view) {
        super(view);
        accountItem = contentView.findViewById(R.id.accountItem);
        accountText = contentView.findViewById(R.id.account);
        deleteView = contentView.findViewById(R.id.deleteView);
        // The size is applied in raw pixels from a dimension resource, so it is not scaled again
        // as an sp size would be.
        accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentView.getContext().getResources().getDimensionPixelSize(R.dimen.size_px27));
    }

    public void bind(DeleteItemView.SlideDeleteListener listener, String name) {
        accountItem.setOnSlideDeleteListener(listener);
        accountText.setText(name);
        deleteView.setTag(name);
        accountText.setTag(name);
    }

    public void setOnAccountClickListener(View.OnClickListener listener) {
        accountText.setOnClickListener(listener);
    }

    public void closeOtherItems(DeleteItemView currentItem) {
        // A null current item exempts no row, so this row is closed.
        if (currentItem != null && currentItem.equals(accountItem)) {
            return;
        }
        accountItem.setOpen(false);
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }
}
