/*
 * Opens the clerk detail screen for the clicked list row, passing that clerk's user id under the
 * clerk_id extra.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.view.View;

import com.talretix.perotshop.http.bean.GetSubAccountResult;

class ClerkItemClickListener implements View.OnClickListener {
    final ClerkListActivity clerkListActivity;

    ClerkItemClickListener(ClerkListActivity activity) {
        this.clerkListActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The row's view tag must hold a sub-account DataBean; another type throws
        // ClassCastException.
        GetSubAccountResult.ResponseJsonBean.DataBean dataBean = (GetSubAccountResult.ResponseJsonBean.DataBean) view.getTag();
        Intent intent = new Intent(clerkListActivity, ClerkDetailActivity.class);
        intent.putExtra("clerk_id", dataBean.getUserid());
        clerkListActivity.startActivity(intent);
    }
}
