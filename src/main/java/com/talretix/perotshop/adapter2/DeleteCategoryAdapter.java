/*
 * Shows categories for editing: rows can be dragged to reorder, slid open to reveal a delete
 * button, or tapped to rename. Edits are collected, not sent. Deletions move beans from categories
 * into deletedCategories, renames land in changedNames, and drags swap entries in categories, so a
 * caller reads all three through the getters. The listener classes in this package use the
 * adapter's package-private fields. selectedViews tracks the rows currently slid open, so that
 * opening one row closes the others.
 */
package com.talretix.perotshop.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.ChangeCategoryNameData;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.drag.ItemTouchListener;
import com.talretix.perotshop.view.DeleteItemCategoryView;
import com.talretix.perotshop.viewholder.CategoryHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class DeleteCategoryAdapter extends StatusRecyclerAdapter implements ItemTouchListener {

    /**
     * Set through setTouchHelper before rows are bound, because each holder receives it at bind
     * time.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Package-private so the listeners can remove entries and check names; it is the caller's
     * list, not a copy.
     */
    List<GetSexCategoryResult.ResponseJsonBean.DataBean> categories;
    /**
     * Kept so onItemSelected can go on highlighting when it is called with a null holder.
     */
    private CategoryHolder currentHolder;
    /**
     * Rows currently slid open; after each open, DeleteSelectionListener leaves only the newest
     * one here.
     */
    List<DeleteItemCategoryView> selectedViews = new ArrayList<>();
    List<GetSexCategoryResult.ResponseJsonBean.DataBean> deletedCategories = new ArrayList<>();
    /**
     * Keyed by category id.
     */
    SparseArray<ChangeCategoryNameData> changedNames = new SparseArray<>(); // 修改后的名字
    private View.OnClickListener deleteClickListener;
    private DeleteItemCategoryView.ClickTextListener deleteItemListener;
    private DeleteItemCategoryView.SlideDeleteListener deleteSelectionListener;

    public DeleteCategoryAdapter(Context context) {
        super(context);

        this.deleteClickListener = new DeleteTagClickListener(this);
        this.deleteItemListener = new DeleteItemListener(this);
        this.deleteSelectionListener = new DeleteSelectionListener(this);
    }

    final void clearSelection() {
        // Iterates over a copy, so a removal from selectedViews during setOpen, as onClosed does,
        // cannot disturb the loop.
        ListIterator<DeleteItemCategoryView> iter = new ArrayList<>(this.selectedViews).listIterator();
        while (iter.hasNext()) {
            DeleteItemCategoryView next = iter.next();
            next.setOpen(false);
        }
        // Emptied afterwards whether or not closing already removed the views.
        this.selectedViews.clear();
    }

    /**
     * Forgets open rows without closing them; DeleteTagClickListener calls it just before the list
     * is refreshed.
     */
    final void clearSelectedViews() {
        this.selectedViews.clear();
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10000:
                View contentView = LayoutInflater.from(context).inflate(R.layout.delete_category_item,
                        parent, false);
                return new CategoryHolder(context, contentView);
        }

        return null;
    }

    @Override
    public int getContentViewType(int position) {
        return 10000;
    }

    public List<GetSexCategoryResult.ResponseJsonBean.DataBean> getCategories() {
        return categories;
    }

    public List<GetSexCategoryResult.ResponseJsonBean.DataBean> getDeletedCategories() {
        return deletedCategories;
    }

    public SparseArray<ChangeCategoryNameData> getChangedNames() {
        return changedNames;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position) {
        int viewType = getContentViewType(position);
        switch (viewType) {
            case 10000:
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                categoryHolder.bind(categories.get(position));
                categoryHolder.setItemTouchHelper(this.touchHelper);
                // This bean is what DeleteTagClickListener expects to find in the clicked view's
                // tag.
                categoryHolder.setDeleteClickListener(deleteClickListener, categories.get(position));
                categoryHolder.setSlideDeleteListener(deleteSelectionListener);
                // Likewise for renaming: CategoryNameListener reads the bean from the row view's
                // tag.
                categoryHolder.setClickTextListener(this.deleteItemListener,
                        categories.get(position));
                break;
        }
    }

    @Override
    public int getDataCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setCategories(List<GetSexCategoryResult.ResponseJsonBean.DataBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // Swaps the two entries in the backing list, so getCategories returns the new order;
        // notifyItemMoved moves the rows to match.
        Collections.swap(categories, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder, int pos) {
        // 传入的holder为空时沿用上一次的holder
        if (holder != null) {
            // Rows here are always CategoryHolder, since only that type is created.
            this.currentHolder = ((CategoryHolder) holder);
            this.currentHolder.setLineHighlight(pos);
        } else {
            // A non-null holder must have arrived on an earlier call, or currentHolder is still
            // null here.
            this.currentHolder.setLineHighlight(pos);
        }
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
