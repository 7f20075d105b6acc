/*
 * Handles a tap on a sub-account row's delete text. It follows the tag chain set when the rows
 * were built, from the delete text to the row and from the row to the account data. It then hides
 * the row at once and asks the server to delete that account, with the reply going to the
 * activity's callback.
 */
package com.talretix.perotshop.act.settings;

import android.view.View;

import com.talretix.perotshop.http.bean.GetSubAccountResult;
import com.talretix.perotshop.api.PerotApi;

class DeleteClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    DeleteClickListener(AccountManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View parent = (View) view.getTag();
        GetSubAccountResult.ResponseJsonBean.DataBean dataBean = (GetSubAccountResult.ResponseJsonBean.DataBean) parent.getTag();

        // GONE removes the row from layout without removing it from otherAccountLayout; this
        // happens before any server reply arrives.
        parent.setVisibility(View.GONE);
        PerotApi.deleteSubAccount(dataBean, activity.callback);
    }
}
