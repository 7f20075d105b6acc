/*
 * Shows a product grid whose first cell is always an add button, followed by one cell per product,
 * so position p shows products[p-1]. Products accumulate through addProducts. The add cell takes
 * the upload listener and product cells take the item listener. Both kinds of cell are SquareView
 * instances, wrapped in different holder classes according to view type.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.viewholder.BlankHolder;
import com.talretix.perotshop.viewholder.EmptyHolder;
import com.talretix.perotshop.http.bean.ProductsListResult;
import com.talretix.perotshop.view.SquareView;

import java.util.List;

/**
 * 商品列表适配器
 */
public class ProductListAdapter extends StatusRecyclerAdapter {

    private View.OnClickListener uploadListener;
    // 商品数据
    private List<ProductsListResult.ResponseJsonBean.DataBean> products;
    private View.OnClickListener itemClickListener;

    public ProductListAdapter(Context context) {
        super(context);
    }

    public void setUploadListener(View.OnClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public List<ProductsListResult.ResponseJsonBean.DataBean> getProducts() {
        return products;
    }

    @Override
    public int getDataCount() {
        // 增加一个“添加”按钮
        return products == null || products.size() == 0 ? 1 : products.size() + 1;
    }

    @Override
    public int getContentViewType(int i) {
        if (getDataCount() > 0) {
            if (i == 0) {    //第一个item为添加商品的按钮
                return 1;
            } else {     //已有商品
                return 10000;
            }
        }

        return 10001;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position) {
        int viewType = getContentViewType(position);
        switch (viewType) {
            case 1:
                SquareView squareView = (SquareView) holder.getContentView();
                squareView.setUploadImage(R.drawable.upload);
                squareView.hideTimeText();
                squareView.setOnClickListener(uploadListener);
                break;
            case 10000:
                SquareView view = (SquareView) holder.getContentView();
                // Shifted by one for the add cell, so position 1 shows products[0].
                view.bindProduct(products.get(position - 1), itemClickListener);
                view.setTimeText(products.get(position - 1).getProducts_time());
                break;
        }
    }

    public void addProducts(List<ProductsListResult.ResponseJsonBean.DataBean> data) {
        // A null or empty list is replaced by the caller's own list object, so later batches are
        // appended into that same list.
        if (products == null || products.size() == 0) {
            products = data;
        } else {
            products.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Add button cell, type 1.
                return new BlankHolder(new SquareView(context));
            case 10000:
                // Product cell, type 10000.
                return new EmptyHolder(new SquareView(context));
            default:
                return null;
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }
}
