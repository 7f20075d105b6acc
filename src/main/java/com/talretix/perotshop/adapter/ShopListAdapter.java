/*
 * Shows a list of shops, with one ShopHolder per entry inflated from shops_list_item_content.
 * setShops replaces the list reference and refreshes every row. The single click listener is
 * handed to each row when it is bound. A null list counts as empty.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.ShopsListResult;
import com.talretix.perotshop.viewholder.ShopHolder;

import java.util.List;

/**
 * 店铺列表适配器
 */
public class ShopListAdapter extends StatusRecyclerAdapter {
    /**
     * The caller's list itself, not a copy; getShops returns the same reference.
     */
    private List<ShopsListResult.ResponseJsonBean.DataBean> shops;
    private View.OnClickListener clickListener;

    public ShopListAdapter(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10000:
                View contentView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.shops_list_item_content, parent, false);
                // Only type 10000 exists; any other type yields null.
                return new ShopHolder(contentView);
        }
        return null;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position) {
        int viewType = getContentViewType(position);
        switch (viewType) {
            case 10000:
                ShopHolder h = (ShopHolder) holder;
                h.bind(shops.get(position));
                // Call setClickListener before binding, otherwise rows hold null until they are
                // bound again.
                h.setOnShopClickListener(clickListener);
                break;
        }
    }

    @Override
    public int getDataCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public int getContentViewType(int position) {
        return 10000;
    }

    public List<ShopsListResult.ResponseJsonBean.DataBean> getShops() {
        return shops;
    }

    /**
     * Replaces rather than appends; passing null shows an empty list.
     */
    public void setShops(List<ShopsListResult.ResponseJsonBean.DataBean> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
