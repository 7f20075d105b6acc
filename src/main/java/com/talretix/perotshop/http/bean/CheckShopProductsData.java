/*
 * Wraps a product from ShopProductsResult with a checked flag that starts false and is held on the
 * client, not in the product itself.
 */
package com.talretix.perotshop.http.bean;

/**
 * Pairs one mall product with its checked state in the link list.
 */
public class CheckShopProductsData {

    private ShopProductsResult.ResponseJsonBean.DataBean dataBean;
    private boolean checked;

    public ShopProductsResult.ResponseJsonBean.DataBean getDataBean() {
        return dataBean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setDataBean(ShopProductsResult.ResponseJsonBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
