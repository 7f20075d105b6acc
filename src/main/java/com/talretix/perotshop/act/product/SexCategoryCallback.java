/*
 * Fills the man and woman item counts on the sex category chooser from a GET_SEX_CATEGORY reply.
 * Each entry's category_id is compared as text, with 0 for men and 1 for women, and its count is
 * shown followed by 件. Other ids are ignored, and a count missing from the reply leaves its view
 * unchanged.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.util.ToastUtil;

class SexCategoryCallback implements ResultCallback {
    final ChooseSexCategoryActivity activity;

    SexCategoryCallback(ChooseSexCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.GET_SEX_CATEGORY) {
            GetSexCategoryResult result = (GetSexCategoryResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    for (int i = 0; i < result.getResponse_json().getData().size(); i++) {
                        GetSexCategoryResult.ResponseJsonBean.DataBean bean = result.getResponse_json().getData().get(i);
                        // Concatenating with "" lets the id be compared as a string whether it
                        // arrives as a number or as text.
                        if (("" + bean.getCategory_id()).equals("0")) {
                            activity.manCountView.setText(bean.getCount() + "件");
                        } else if (("" + bean.getCategory_id()).equals("1")) {
                            activity.womanCountView.setText(bean.getCount() + "件");
                        }
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        }
    }
}
