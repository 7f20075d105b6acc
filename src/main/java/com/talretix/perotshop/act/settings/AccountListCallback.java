/*
 * Handles server replies for the account-manager screen. For the sub-account list it rebuilds the
 * activity's otherAccountLayout with one inflated row per account, with fixed-height divider views
 * between the rows. For a delete request it only shows the server message. Each row and its delete
 * text are wired to listeners held by the activity, and tags link the delete text to its row and
 * the row to its account data.
 */
package com.talretix.perotshop.act.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.http.bean.GetSubAccountResult;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.view.DeleteItemView;

class AccountListCallback implements ResultCallback{
    /**
     * Activity whose package-visible layout, listeners and resources this callback uses directly.
     */
    final AccountManagerActivity activity;

    AccountListCallback(AccountManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        int requestCode = response.requestCode;
        // The request code the call was made with picks the branch, so one instance serves both
        // the list and the delete requests.
        if(requestCode == RequestCode.SUB_ACCOUNT_LIST){
            GetSubAccountResult result = (GetSubAccountResult) response.data;
            // Null data means no parsed result was produced; the user gets a failure toast and the
            // current rows stay as they are.
            if(result==null){
                ToastUtil.show(activity, "请求失败");
                return;
            }
            // Only the string code "200" counts as success; any other code, including null, shows
            // the server message.
            if("200".equals(result.getCode())){
                // A missing body or list returns before the clear below, so the rows already shown
                // are left in place.
                if(result.getResponse_json()==null||result.getResponse_json().getData()==null){
                    return;
                }

                // Clearing first keeps repeated list requests from stacking duplicate rows.
                activity.otherAccountLayout.removeAllViews();
                for(int i=0;i<result.getResponse_json().getData().size();i++){
                    // The first item also gets a divider above it. For three accounts the layout
                    // ends up as divider, row, divider, row, divider, row. An empty list adds
                    // nothing and leaves the layout empty.
                    if(i==0){
                        View divider = new View(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                activity.getResources().getDimensionPixelOffset(R.dimen.size_px20));
                        divider.setLayoutParams(params);

                        int bgColor = activity.getResources().getColor(R.color.photoBgColor);
                        divider.setBackgroundColor(bgColor);
                        activity.otherAccountLayout.addView(divider);
                    }

                    GetSubAccountResult.ResponseJsonBean.DataBean dataBean = result.getResponse_json().getData().get(i);

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // 从布局文件中加载格子布局
                    View v = inflater.inflate(R.layout.sub_account_content, activity.otherAccountLayout, false);

                    DeleteItemView deleteItemView = v.findViewById(R.id.accountItem);
                    deleteItemView.setOnSlideDeleteListener(activity.deleteListener);
                    TextView accountText = v.findViewById(R.id.account);
                    accountText.setText(dataBean.getPhone_num());
                    TextView deleteText = v.findViewById(R.id.deleteView);
                    deleteText.setOnClickListener(activity.clickListener);

                    // Tag chain read back by DeleteClickListener: the delete text carries its row,
                    // and the row carries its DataBean.
                    v.setTag(dataBean);
                    deleteText.setTag(v);

                    activity.otherAccountLayout.addView(v);

                    // Leaving after the last row means no divider trails the list.
                    if(i+1==result.getResponse_json().getData().size()){
                        break;
                    }

                    View divider = new View(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            activity.getResources().getDimensionPixelOffset(R.dimen.size_px20));
                    divider.setLayoutParams(params);

                    int bgColor = activity.getResources().getColor(R.color.photoBgColor);
                    divider.setBackgroundColor(bgColor);
                    activity.otherAccountLayout.addView(divider);
                }
            }else{
                ToastUtil.show(activity, result.getMessage());
            }
        }else if(requestCode == RequestCode.DELETE_SUB_ACCOUNT){
            NormalResult result = (NormalResult) response.data;
            if(result==null){
                ToastUtil.show(activity, "请求失败");
                return;
            }
            // Success and failure both show the server message; the row hidden by the click
            // handler is not re-shown from here.
            if("200".equals(result.getCode())){
                ToastUtil.show(activity, result.getMessage());
            }else{
                ToastUtil.show(activity, result.getMessage());
            }
        }
    }
}
