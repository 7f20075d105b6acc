/*
 * Passes the CheckShopProductsData stored as the clicked view's tag to
 * linkGoodsAdapter.checkProduct; the item view must carry that tag, or the cast fails.
 */
package com.talretix.perotshop.act.product;

import android.view.View;

import com.talretix.perotshop.http.bean.CheckShopProductsData;

class LinkGoodsItemClickListener implements View.OnClickListener {
    final LinkGoodsActivity activity;

    LinkGoodsItemClickListener(LinkGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.linkGoodsAdapter.checkProduct((CheckShopProductsData) view.getTag());
    }
}
