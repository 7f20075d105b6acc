/*
 * Handles network replies for the goods deletion screen. A product list page is appended to
 * deleteAdapter and resets the loading flag that the scroll listener sets before it asks for the
 * next page. A successful delete reloads the goods and reports an empty selection to the selection
 * listener. Non-200 codes show the server message, and a null body shows a generic failure toast.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.http.bean.ProductsListResult;
import com.talretix.perotshop.util.ToastUtil;

class GoodsDeleteCallback implements ResultCallback {
    final GoodsDeleteActivity activity;

    GoodsDeleteCallback(GoodsDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        int requestCode = response.requestCode;
        if (requestCode == RequestCode.PRODUCTS_LIST) {
            ProductsListResult result = (ProductsListResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    // When a page comes back empty or null, loading is not reset, so later
                    // scrolling sends no further page requests.
                    if (result.getResponse_json().getData() != null && result.getResponse_json().getData().size() > 0) {
                        activity.deleteAdapter.addProducts(result.getResponse_json().getData());
                        activity.loading = false;
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        } else if (requestCode == RequestCode.DELETE_PRODUCTS) {
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    // After a delete the list is reloaded, and onSelectChanged(false) tells the
                    // selection listener that nothing is selected.
                    activity.loadGoods();
                    activity.deleteAdapter.getSelectListener().onSelectChanged(false);
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        }
    }
}
