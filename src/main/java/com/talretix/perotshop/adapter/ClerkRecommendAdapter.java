/*
 * Shows a list of recommendation rows. StatusRecyclerAdapter calls the content hooks, every row is
 * view type 10000 inflated from clerk_detail_item_content, and ClerkRecommendHolder binds one
 * DataBean per position. setData swaps in a new list and redraws everything.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.ClerkRecommendResult;
import com.talretix.perotshop.viewholder.ClerkRecommendHolder;

import java.util.List;

public class ClerkRecommendAdapter extends StatusRecyclerAdapter {

    private List<ClerkRecommendResult.ResponseJsonBean.DataBean> data;

    public ClerkRecommendAdapter(final Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder createContentViewHolder(final ViewGroup parent, final int viewType) {
        // Any type other than 10000 yields null; getContentViewType returns only 10000.
        switch (viewType) {
            case 10000:
                final View view = LayoutInflater.from(context)
                        .inflate(R.layout.clerk_detail_item_content, parent, false);
                return new ClerkRecommendHolder(view);
        }
        return null;
    }

    /**
     * Returns the stored list itself, which is null before setData.
     */
    public List<ClerkRecommendResult.ResponseJsonBean.DataBean> getData() {
        return data;
    }

    @Override
    public void bindContentViewHolder(final CommonViewHolder holder, final int position) {
        final int viewType = getContentViewType(position);
        switch (viewType) {
            case 10000:
                ((ClerkRecommendHolder) holder).bind(data.get(position));
                break;
        }
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public void setData(final List<ClerkRecommendResult.ResponseJsonBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getContentViewType(final int position) {
        return 10000;
    }
}
