/*
 * Dispatches replies for the clerk manager screen by request code. VIP_LIST pages are merged into
 * the adapter. A SAVE_CLERK_VIP reply closes the screen on success or shows a message otherwise.
 * The noMoreData flag cleared here is the one ClerkManagerScrollListener sets before asking for
 * the next page, so together they allow one page request at a time.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.http.bean.VipListResult;
import com.talretix.perotshop.util.ToastUtil;

import java.util.List;

class ClerkManagerResultCallback implements ResultCallback {
    final ClerkManagerActivity clerkManagerActivity;

    ClerkManagerResultCallback(ClerkManagerActivity clerkManagerActivity) {
        this.clerkManagerActivity = clerkManagerActivity;
    }

    @Override
    public void onResult(ApiResponse response) {
        int requestCode = response.requestCode;
        if (requestCode == RequestCode.VIP_LIST) {
            VipListResult result = (VipListResult) response.data;
            // A non-empty 200 page is appended and lets the next page be asked for. Empty, null or
            // failed list replies are dropped silently.
            if (result != null && "200".equals(result.getCode())) {
                // Example: with 50 rows shown, a page of 50 grows the same list to 100.
                List<VipListResult.ResponseJsonBean.DataBean> page = result.getResponse_json().getData();
                if (page != null && page.size() > 0) {
                    // The first page becomes the adapter's list, and later pages are appended to
                    // it. notifyDataSetChanged is needed because addAll changes the list without
                    // the adapter knowing.
                    if (clerkManagerActivity.adapter.getData() == null) {
                        clerkManagerActivity.adapter.setData(page);
                    } else {
                        clerkManagerActivity.adapter.getData().addAll(page);
                        clerkManagerActivity.adapter.notifyDataSetChanged();
                    }
                    // Clearing the flag re-enables paging. After an empty page it stays true, so
                    // further scrolling sends no request.
                    clerkManagerActivity.noMoreData = false;
                }
            }
        } else if (requestCode == RequestCode.SAVE_CLERK_VIP) {
            // A save failure keeps the screen open. It shows the server's message, or a generic
            // toast when no result came back.
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    ToastUtil.show(clerkManagerActivity, "设置成功");
                    // The success toast is queued before finish closes the screen.
                    clerkManagerActivity.finish();
                } else {
                    ToastUtil.show(clerkManagerActivity, result.getMessage());
                }
            } else {
                ToastUtil.show(clerkManagerActivity, "请求失败");
            }
        }
    }
}
