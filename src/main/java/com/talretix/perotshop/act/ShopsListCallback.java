package com.talretix.perotshop.act;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.ShopsListResult;

//列表结果回调
class ShopsListCallback implements ResultCallback {
    /**
     * Holds the activity so the result can be pushed into its adapter.
     */
    final ShopsListActivity shopsListActivity;
    ShopsListCallback(ShopsListActivity activity) {
        shopsListActivity=activity;
    }
    @Override
    public void onResult(ApiResponse response) {
        // Other request codes sharing this callback are ignored.
        if (response.requestCode==RequestCode.SHOPS_LIST){
            ShopsListResult listResult= (ShopsListResult) response.data;
            // Only a non-null result whose code is the string "200" updates the list; any other
            // result leaves it unchanged.
            if (listResult!=null&&"200".equals(listResult.getCode())){
                shopsListActivity.adapter.setShops(listResult.getResponse_json().getData());
            }
        }
    }
}
