/*
 * Handles the server's reply to an add-category request. A code of "200" shows a success toast and
 * closes the activity, and any other code shows the server's message. When no result arrived, it
 * shows a generic failure toast.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.util.ToastUtil;

class AddCategoryCallback implements ResultCallback {

    final AddCategoryActivity activity;

	AddCategoryCallback(AddCategoryActivity activity) {
	    this.activity = activity;
    }

	@Override
	public void onResult(ApiResponse response) {
		// Only replies tagged ADD_CATEGORY are cast to NormalResult. Replies for any other request
		// code are ignored.
		if (response.requestCode == RequestCode.ADD_CATEGORY) {
			NormalResult result = (NormalResult) response.data;
			if(result != null) {
				if ("200".equals(result.getCode())) {
					ToastUtil.show(activity, "添加成功");
					activity.finish();
				} else {
					ToastUtil.show(activity, result.getMessage());
				}
			} else {
				ToastUtil.show(activity, "请求失败");
			}
		}
	}
}
