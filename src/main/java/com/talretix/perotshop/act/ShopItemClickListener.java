/*
 * Opens WebActivity for the tapped shop. The item comes from the view's tag and is passed as
 * extras.
 */
package com.talretix.perotshop.act;

import android.content.Intent;
import android.view.View;

import com.talretix.perotshop.http.bean.ShopsListResult;

//点击某一项进入网页
class ShopItemClickListener implements View.OnClickListener{
    final ShopsListActivity shopsListActivity;
    ShopItemClickListener(ShopsListActivity activity) {
        shopsListActivity=activity;
    }
    @Override
    public void onClick(View view) {
        // The view's tag must hold a DataBean; any other tag makes this cast throw
        // ClassCastException.
        ShopsListResult.ResponseJsonBean.DataBean itemData= (ShopsListResult.ResponseJsonBean.DataBean) view.getTag();
        Intent intent=new Intent();
        intent.setClass(shopsListActivity,WebActivity.class);
        // WebActivity receives a fixed type marker and the item itself as extras.
        intent.putExtra("webViewType","shopsItem");
        intent.putExtra("shopsData",itemData);
        shopsListActivity.startActivity(intent);
    }
}
