/*
 * Shows the member list with a check box on each row and tracks which rows are chosen. A row's
 * initial choice comes from its check_status. Taps handled by the single shared CheckClickListener
 * store overrides in checkedData, keyed by wmi_id, and getSelectedData merges both sources into
 * the current selection.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.VipCheckData;
import com.talretix.perotshop.http.bean.VipListResult;
import com.talretix.perotshop.viewholder.VipHolder;

import java.util.ArrayList;
import java.util.List;

public class ClerkManagerAdapter extends StatusRecyclerAdapter {

    private List<VipListResult.ResponseJsonBean.DataBean> data;
    /**
     * Package-private so CheckClickListener can read and update it. setData does not clear it, so
     * overrides stay in force after a reload for ids that are still present.
     */
    SparseArray<VipCheckData> checkedData = new SparseArray<>();
    private View.OnClickListener checkClickListener = new CheckClickListener(
            this);

    public ClerkManagerAdapter(final Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder createContentViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 10000:
                final View view = LayoutInflater.from(context)
                        .inflate(R.layout.clerk_manager_item_content, parent, false);
                return new VipHolder(view);
        }
        return null;
    }

    /**
     * Requires setData to have been called, since a null data list throws NullPointerException.
     * When an override is present it decides: state 1 is selected and any other state is not;
     * otherwise check_status 1 selects the row. Example: check_status 1 with override state 3 is
     * left out, and check_status 2 with override state 1 is included.
     */
    public List<VipListResult.ResponseJsonBean.DataBean> getSelectedData() {
        final List<VipListResult.ResponseJsonBean.DataBean> selectedDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final VipListResult.ResponseJsonBean.DataBean dataBean = data.get(i);
            if (checkedData.size() > 0 && checkedData.get(dataBean.getWmi_id()) != null) {
                if (checkedData.get(dataBean.getWmi_id()).getState() == 1) {
                    selectedDatas.add(dataBean);
                }
            }
            else if (dataBean.getCheck_status() == 1) {
                selectedDatas.add(dataBean);
            }
        }
        return selectedDatas;
    }

    /**
     * Returns the adapter's own list reference, which is null before setData.
     */
    public List<VipListResult.ResponseJsonBean.DataBean> getData() {
        return data;
    }

    @Override
    public void bindContentViewHolder(final CommonViewHolder holder, final int position) {
        final int viewType = getContentViewType(position);
        switch (viewType) {
            case 10000:
                ((VipHolder) holder).bind(data.get(position), checkClickListener);
                break;
        }
    }

    @Override
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(final List<VipListResult.ResponseJsonBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getContentViewType(final int position) {
        return 10000;
    }
}
