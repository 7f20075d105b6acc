/*
 * Handles taps on a row's check box for ClerkManagerAdapter. Each tap toggles a per-row override
 * in the adapter's shared checkedData map and repaints the box's left drawable to match. The first
 * tap on a row stores a VipCheckData whose state comes from the row's check_status, and the next
 * tap removes it, so the row falls back to its check_status. ClerkManagerAdapter.getSelectedData
 * reads the same map, so the drawable chosen here and the selection it reports change together.
 */
package com.talretix.perotshop.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

import com.talretix.perotshop.R;
import com.talretix.perotshop.http.bean.VipCheckData;
import com.talretix.perotshop.http.bean.VipListResult;

class CheckClickListener implements View.OnClickListener {

    /**
     * Shared adapter: its context supplies the drawables and its checkedData, keyed by wmi_id,
     * holds the toggles.
     */
    final ClerkManagerAdapter adapter;

    CheckClickListener(final ClerkManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view must be a CheckBox whose tag is the row's DataBean; otherwise one of
        // the casts throws ClassCastException.
        final VipListResult.ResponseJsonBean.DataBean dataBean = (VipListResult.ResponseJsonBean.DataBean) v
                .getTag();
        Drawable drawable;
        // An entry already exists, so this tap undoes the earlier toggle. It starts from
        // clerk_check and switches to an uncheck drawable only when the stored state is 1 and
        // check_status is 3 or 2.
        if (adapter.checkedData.size() > 0 && adapter.checkedData.get(dataBean.getWmi_id()) != null) {
            final VipCheckData vipChecked = adapter.checkedData.get(dataBean.getWmi_id());
            drawable = adapter.context.getResources().getDrawable(R.drawable.clerk_check);
            // setCompoundDrawables draws with the drawable's existing bounds, so each drawable is
            // first sized to its minimum width and height.
            drawable.setBounds(0,
                               0,
                               drawable.getMinimumWidth(),
                               drawable.getMinimumHeight());
            if (vipChecked.getState() == 1) {
                if (dataBean.getCheck_status() == 3) {
                    drawable = adapter.context.getResources()
                            .getDrawable(R.drawable.unhas_clerk_uncheck);
                    drawable.setBounds(0,
                                       0,
                                       drawable.getMinimumWidth(),
                                       drawable.getMinimumHeight());
                }
                else if (dataBean.getCheck_status() == 2) {
                    drawable = adapter.context.getResources()
                            .getDrawable(R.drawable.has_clerk_uncheck);
                    drawable.setBounds(0,
                                       0,
                                       drawable.getMinimumWidth(),
                                       drawable.getMinimumHeight());
                }
            }
            ((CheckBox) v).setCompoundDrawables(drawable, null, null, null);
            // Removing the entry makes the row fall back to its check_status. Example: with
            // check_status 2, the first tap stores state 1 and shows clerk_check; the second tap
            // shows has_clerk_uncheck and removes the entry.
            adapter.checkedData.remove(dataBean.getWmi_id());
        }
        else {
            drawable = adapter.context.getResources().getDrawable(R.drawable.clerk_check);
            drawable.setBounds(0,
                               0,
                               drawable.getMinimumWidth(),
                               drawable.getMinimumHeight());
            // With no entry, a row whose check_status is 1 gets state 3 and unhas_clerk_uncheck,
            // and any other status gets state 1 and clerk_check. Example: with check_status 1, the
            // first tap stores 3, which getSelectedData leaves out; the second tap finds 3, shows
            // clerk_check and removes the entry.
            int state;
            if (dataBean.getCheck_status() == 1) {
                drawable = adapter.context.getResources()
                        .getDrawable(R.drawable.unhas_clerk_uncheck);
                drawable.setBounds(0,
                                   0,
                                   drawable.getMinimumWidth(),
                                   drawable.getMinimumHeight());
                state = 3;
            }
            else if (dataBean.getCheck_status() == 3) {
                state = 1;
            }
            else {
                state = 1;
            }
            ((CheckBox) v).setCompoundDrawables(drawable, null, null, null);
            final VipCheckData vipChecked = new VipCheckData();
            vipChecked.setState(state);
            vipChecked.setDataBean(dataBean);
            // Keying by wmi_id means rows that share an id also share one entry.
            adapter.checkedData.put(dataBean.getWmi_id(), vipChecked);
        }
    }
}
