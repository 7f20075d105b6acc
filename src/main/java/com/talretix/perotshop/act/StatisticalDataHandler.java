/*
 * Answers the page's request for statistics parameters. It gathers the status bar height and the
 * stored login's seller id, token, user id and role into one object. It then sends that object to
 * the page as JSON under StatisticalNeedParam.
 */
package com.talretix.perotshop.act;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.UploadWebRequestData;
import com.talretix.perotshop.util.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

//数据统计
class StatisticalDataHandler implements BridgeHandler {
    final WebActivity webActivity;
    final LoginResult loginResult;
    /**
     * The LoginResult is kept by reference, and its fields are read anew on each handler call.
     */
    StatisticalDataHandler(WebActivity activity, LoginResult result) {
        webActivity=activity;
        loginResult=result;
    }
    @Override
    public void handler(String data, CallBackFunction function) {
        UploadWebRequestData requestData=new UploadWebRequestData();
        // The status bar height is measured from the activity at the time of each call.
        requestData.setStatusBarHeight(ToastUtil.getStatusBarHeight(webActivity));
        requestData.setSeller_id(loginResult.getResponse_json().getSeller_id());
        requestData.setToken(loginResult.getResponse_json().getToken());
        requestData.setUserid(loginResult.getResponse_json().getUserid());
        requestData.setUser_role(loginResult.getResponse_json().getUser_role());
        WebActivity.webView.callHandler("StatisticalNeedParam",
                JSON.toJSONString(requestData),new StatisticalResponder(this));
    }

}
