package com.talretix.perotshop.act;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.ShopsListResult;

import java.util.List;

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
            // A non-empty page with code "200" is appended and lets the next page be asked for; an
            // empty page or any other result leaves the list and the loading flag as they are.
            if (listResult!=null&&"200".equals(listResult.getCode())){
                List<ShopsListResult.ResponseJsonBean.DataBean> page=listResult.getResponse_json().getData();
                if (page!=null&&page.size()>0){
                    if (shopsListActivity.adapter.getShops()==null){
                        shopsListActivity.adapter.setShops(page);
                    }else {
                        shopsListActivity.adapter.getShops().addAll(page);
                        shopsListActivity.adapter.notifyDataSetChanged();
                    }
                    shopsListActivity.loading=false;
                }
            }
        }
    }
}
