/*
 * Fills a list of ten placeholder rectangles. Every row is a SpacerHolder wrapped around a new
 * RectView, and binding only fetches that view.
 */
package com.talretix.perotshop.adapter.rect;

import android.content.Context;
import android.view.ViewGroup;

import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.view.RectView;
import com.talretix.perotshop.viewholder.SpacerHolder;

public class RectAdapter extends StatusRecyclerAdapter
{
    public RectAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getContentViewType(int position)
    {
        // getDataCount is fixed at 10, so position 0 gets type 1 and positions 1 to 9 get type
        // 10000; type 10001 is used only when the count is zero.
        if (getDataCount() > 0)
        {
            if (position == 0) return 1;
            return 10000;
        }
        return 10001;
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType)
    {
        CommonViewHolder holder = null;
        switch (viewType)
        {
            case 1:
                holder = new SpacerHolder(new RectView(context));
                break;
            case 10000:
                holder = new SpacerHolder(new RectView(context));
                break;
        }
        return holder;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position)
    {
        int type = getContentViewType(position);
        RectView rectView;
        switch (type)
        {
            case 1:
                rectView = (RectView) holder.getContentView();
                break;
            case 10000:
                rectView = (RectView) holder.getContentView();
                break;
        }
    }

    @Override
    public int getDataCount()
    {
        // This fixed count does not depend on any data, so the list always has ten rows.
        return 10;
    }
}
