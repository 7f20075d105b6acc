/*
 * Starts WebActivity with the extra webViewType set to "size" whenever the FloatViewService
 * overlay is clicked.
 */
package com.talretix.perotshop.service;

import android.content.Intent;
import android.view.View;

import com.talretix.perotshop.act.WebActivity;

class FloatViewClickListener implements View.OnClickListener {
    final FloatViewService service;
    FloatViewClickListener(FloatViewService service) {
        this.service=service;
    }
    @Override
    public void onClick(View view) {
        Intent intent=new Intent();
        intent.setClass(service.getApplicationContext(), WebActivity.class);
        // The context belongs to a service, not an activity, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webViewType","size");
        service.startActivity(intent);
    }
}
