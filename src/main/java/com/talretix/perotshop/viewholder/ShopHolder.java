/*
 * Shows a shop name and tags the text with the shop bean, so the listener from
 * setOnShopClickListener can read the tapped shop from the view's tag.
 */
package com.talretix.perotshop.viewholder;

import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.http.bean.ShopsListResult;

public class ShopHolder extends CommonViewHolder {
    TextView shopText;

    public ShopHolder(View view) {
        super(view);
        shopText = view.findViewById(R.id.text);
    }

    public void setOnShopClickListener(View.OnClickListener listener) {
        shopText.setOnClickListener(listener);
    }

    public void bind(ShopsListResult.ResponseJsonBean.DataBean bean) {
        shopText.setTag(bean);
        shopText.setText(bean.getShops_name());
    }
}
