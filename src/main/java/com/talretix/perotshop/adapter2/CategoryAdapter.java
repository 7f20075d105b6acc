/*
 * Shows product categories, optionally preceded by an add-category cell. When showAddItem is true,
 * position 0 is the add cell (type 1) and position p shows categories[p-1]; otherwise position p
 * shows categories[p]. Both click listeners are built once in the constructor and shared by all
 * rows. The add cell opens AddCategoryActivity and a category row opens GoodsActivity for the
 * tapped category.
 */
package com.talretix.perotshop.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.viewholder.AddCategoryHolder;
import com.talretix.perotshop.viewholder.CategoryItemHolder;

import java.util.List;

/**
 * 商品分类适配器
 */
public class CategoryAdapter extends StatusRecyclerAdapter {
    private View.OnClickListener addClickListener;
    private View.OnClickListener categoryClickListener;
    private List<GetSexCategoryResult.ResponseJsonBean.DataBean> categories;
    /**
     * Fixed at construction; it decides both the item count and the one-cell offset.
     */
    private boolean showAddItem; // 是否展示添加分类的item

    public CategoryAdapter(Context context, boolean showAddItem) {
        super(context);
        // Built once and reused for every bound row.
        addClickListener = new AddCategoryClickListener(this);
        categoryClickListener = new CategoryClickListener(this);
        this.showAddItem = showAddItem;
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View contentView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_add_category_content, parent, false);
                return new AddCategoryHolder(contentView);
            case 10000:
                View categoryContent = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_category_content, parent, false);
                return new CategoryItemHolder(categoryContent);
            default:
                return null;
        }
    }

    @Override
    public int getContentViewType(int position) {
        // With showAddItem set the count is at least 1, so position 0 is the add cell exactly when
        // showAddItem is true.
        if (getDataCount() > 0 && position == 0 && showAddItem) {
            return 1;
        }
        return 10000;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position) {
        int viewType = getContentViewType(position);
        switch (viewType) {
            case 1:
                AddCategoryHolder addCategoryHolder = (AddCategoryHolder) holder;
                addCategoryHolder.setOnAddClickListener(addClickListener);
                break;
            case 10000:
                CategoryItemHolder categoryItemHolder = (CategoryItemHolder) holder;
                categoryItemHolder.setOnItemClickListener(categoryClickListener);
                // Skips the add cell: with it, position 2 shows categories[1].
                if (showAddItem) {
                    categoryItemHolder.bind(categories.get(position - 1));
                } else {
                    categoryItemHolder.bind(categories.get(position));
                }
                break;
        }
    }

    @Override
    public int getDataCount() {
        if (showAddItem) {
            // Example: four categories give five cells with the add cell, and a null list gives
            // one; without the add cell, null gives zero.
            return categories != null ? 1 + categories.size() : 1;
        } else {
            return categories == null ? 0 : categories.size();
        }
    }

    /**
     * Holds the caller's list; the offset needs no update because the count is worked out on each
     * call.
     */
    public void setCategories(List<GetSexCategoryResult.ResponseJsonBean.DataBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }
}
