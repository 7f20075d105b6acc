/*
 * Receives network replies for the clerk list screen and fills its adapter when the sub-account
 * list arrives. Any other request code is ignored.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.GetSubAccountResult;

class ClerkListResultCallback implements ResultCallback {
    final ClerkListActivity clerkListActivity;

    ClerkListResultCallback(ClerkListActivity clerkListActivity) {
        this.clerkListActivity = clerkListActivity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.SUB_ACCOUNT_LIST) {
            GetSubAccountResult result = (GetSubAccountResult) response.data;
            // A null result, or a code other than the string 200, leaves the adapter untouched and
            // shows nothing to the user.
            if (result != null && "200".equals(result.getCode())) {
                // A missing response_json, missing data or empty list puts the adapter into status
                // 10001 instead of giving it data. Otherwise the whole list replaces the adapter's
                // data through setData.
                if (result.getResponse_json() == null || result.getResponse_json().getData() == null || result.getResponse_json().getData().size() <= 0) {
                    clerkListActivity.adapter.setStatus(10001);
                } else {
                    clerkListActivity.adapter.setData(result.getResponse_json().getData());
                }
            }
        }
    }
}
