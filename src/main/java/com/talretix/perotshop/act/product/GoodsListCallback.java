/*
 * Handles product list replies for the goods screen. A non-empty page hides the empty view, is
 * appended to goodsAdapter and resets loading so that scrolling may fetch again. An empty page
 * shows the empty view only when the adapter holds no products, so reaching the end of a filled
 * list keeps its items visible. Replies with other request codes are ignored.
 */
package com.talretix.perotshop.act.product;

import android.view.View;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.ProductsListResult;
import com.talretix.perotshop.util.ToastUtil;

class GoodsListCallback implements ResultCallback {
    final GoodsActivity activity;

    GoodsListCallback(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.PRODUCTS_LIST) {
            ProductsListResult result = (ProductsListResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    if (result.getResponse_json().getData() != null && result.getResponse_json().getData().size() > 0) {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.goodsAdapter.addProducts(result.getResponse_json().getData());
                        activity.loading = false;
                    } else {
                        // An empty reply leaves loading true, which stops further paging.
                        if (activity.goodsAdapter.getProducts() == null ||
                                activity.goodsAdapter.getProducts().size() == 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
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
