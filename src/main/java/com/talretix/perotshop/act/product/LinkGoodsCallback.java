/*
 * Handles shop product replies on the link goods screen. A non-empty page hides the empty view, is
 * appended to linkGoodsAdapter and resets loading for the scroll listener. An empty page shows the
 * empty view only when the adapter has no products yet. Non-200 codes show the server message, and
 * a null body shows a generic failure toast.
 */
package com.talretix.perotshop.act.product;

import android.view.View;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.ShopProductsResult;
import com.talretix.perotshop.util.ToastUtil;

class LinkGoodsCallback implements ResultCallback {
    final LinkGoodsActivity activity;

    LinkGoodsCallback(LinkGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.SHOP_PRODUCTS) {
            ShopProductsResult result = (ShopProductsResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    if (result.getResponse_json().getData() != null && result.getResponse_json().getData().size() > 0) {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.linkGoodsAdapter.addProducts(result.getResponse_json().getData());
                        activity.loading = false;
                    } else {
                        // An empty page keeps loading true, so scrolling sends no more requests
                        // after the last page.
                        if (activity.linkGoodsAdapter.getProducts() == null ||
                                activity.linkGoodsAdapter.getProducts().size() == 0) {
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
