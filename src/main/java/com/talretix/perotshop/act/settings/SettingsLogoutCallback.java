/*
 * Confirms logout from the settings screen. It blanks the cached user info, user id and token,
 * then opens the login screen; this callback does not finish the settings activity itself.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;

import com.talretix.perotshop.act.LoginActivity;
import com.talretix.perotshop.dialog.TipDialog;
import com.talretix.perotshop.util.CacheUtil;

class SettingsLogoutCallback implements TipDialog.TipCallback {
    final SettingsActivity activity;

    SettingsLogoutCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onConfirm() {
        CacheUtil.putString("user_info", "");
        CacheUtil.putString("userid", "");
        CacheUtil.putString("token", "");
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
