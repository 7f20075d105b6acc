/*
 * Handles the reply to a sex-category request for CategoryActivity. On code "200" it hands the
 * returned category data to the activity's adapter. Any other code shows the server's message, and
 * a missing result shows a generic failure toast.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.util.ToastUtil;

class CategoryCallback implements ResultCallback {

    final CategoryActivity activity;

    CategoryCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        // The cast to GetSexCategoryResult happens only for SEX_CATEGORY replies, so a reply to
        // any other request never reaches it.
        if (response.requestCode == RequestCode.SEX_CATEGORY) {
            GetSexCategoryResult result = (GetSexCategoryResult) response.data;
            if(result != null) {
                if ("200".equals(result.getCode())) {
                    activity.adapter.setCategories(result.getResponse_json().getData());
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        }
    }
}
