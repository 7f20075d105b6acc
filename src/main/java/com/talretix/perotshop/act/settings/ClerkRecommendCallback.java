package com.talretix.perotshop.act.settings;

import android.view.View;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.ClerkRecommendResult;

class ClerkRecommendCallback implements ResultCallback {
    final ClerkDetailActivity clerkDetailActivity;

    ClerkRecommendCallback(ClerkDetailActivity clerkDetailActivity) {
        this.clerkDetailActivity = clerkDetailActivity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.CLERK_RECOMMEND) {
            ClerkRecommendResult result = (ClerkRecommendResult) response.data;
            // Only a 200 reply with a non-empty list swaps the empty layout for the scroll view; its
            // items follow those shown and the next page may be asked for. Null, failed or empty
            // replies change nothing, so the previous view state stays.
            if (result != null && "200".equals(result.getCode()) && result.getResponse_json() != null && result.getResponse_json().getData() != null && result.getResponse_json().getData().size() > 0) {
                clerkDetailActivity.emptyLayout.setVisibility(View.GONE);
                clerkDetailActivity.detailScrollView.setVisibility(View.VISIBLE);
                if (clerkDetailActivity.adapter.getData() != null) {
                    result.getResponse_json().getData().addAll(0, clerkDetailActivity.adapter.getData());
                }
                clerkDetailActivity.adapter.setData(result.getResponse_json().getData());
                clerkDetailActivity.noMoreData = false;
            }
        }
    }
}
