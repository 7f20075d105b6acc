/*
 * Feeds a list of sub-account rows into StatusRecyclerAdapter, which calls the content hooks
 * below. Every row uses view type 10000, is inflated from clerk_list_item_content and is bound
 * through SubAccountHolder. The caller supplies the list and two click listeners, and each holder
 * receives the listeners when it is bound.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.GetSubAccountResult;
import com.talretix.perotshop.viewholder.SubAccountHolder;

import java.util.List;

public class ClerkListAdapter extends StatusRecyclerAdapter {

    private List<GetSubAccountResult.ResponseJsonBean.DataBean> data;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener checkClickListener;

    public ClerkListAdapter(final Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder createContentViewHolder(final ViewGroup parent, final int viewType) {
        // Only type 10000 is built and any other type returns null, though getContentViewType
        // never produces another type.
        switch (viewType) {
            case 10000:
                final View view = LayoutInflater.from(context)
                        .inflate(R.layout.clerk_list_item_content, parent, false);
                return new SubAccountHolder(view);
        }
        return null;
    }

    public void setItemClickListener(final View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindContentViewHolder(final CommonViewHolder holder, final int position) {
        final int viewType = getContentViewType(position);
        switch (viewType) {
            // Listeners are read at bind time, so setting them after rows are bound reaches only
            // rows bound later. The position indexes data directly, so data must be non-null and
            // in range here.
            case 10000:
                ((SubAccountHolder) holder).setOnDetailClickListener(checkClickListener);
                ((SubAccountHolder) holder).setOnManagerClickListener(itemClickListener);
                ((SubAccountHolder) holder).bind(data.get(position));
                break;
        }
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    public void setCheckClickListener(final View.OnClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    public void setData(final List<GetSubAccountResult.ResponseJsonBean.DataBean> data) {
        this.data = data;
        // The list reference is kept as given and every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getContentViewType(final int position) {
        return 10000;
    }
}
