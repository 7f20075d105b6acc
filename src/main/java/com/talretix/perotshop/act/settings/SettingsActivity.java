/*
 * Settings menu. Most rows open their screen through a shared intent, sharing opens a ShareDialog,
 * and quitting opens a TipDialog whose outcome goes to SettingsLogoutCallback. The clerk-manager
 * row stays visible only for a cached user whose user_role is "0"; it is hidden when there is no
 * cached login.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.ShareDialog;
import com.talretix.perotshop.dialog.TipDialog;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;

/**
 * 设置界面
 */

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    private TextView quitButton;

    private LinearLayout personInfoRow;
    private LinearLayout accountManagerRow;
    private LinearLayout shareRow;
    private LinearLayout aboutRow;
    private LinearLayout tellRow;
    private LinearLayout clerkManagerRow;

    private void initViews() {
        backButton = findViewById(R.id.leftView);
        titleText = findViewById(R.id.titleText);
        personInfoRow = findViewById(R.id.personInfo);
        accountManagerRow = findViewById(R.id.accountManager);
        clerkManagerRow = findViewById(R.id.clerkManager);
        shareRow = findViewById(R.id.shareApp);
        aboutRow = findViewById(R.id.aboutUse);
        tellRow = findViewById(R.id.tellUse);
        quitButton = findViewById(R.id.quitBtn);

        backButton.setOnClickListener(this);
        personInfoRow.setOnClickListener(this);
        accountManagerRow.setOnClickListener(this);
        clerkManagerRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        tellRow.setOnClickListener(this);
        quitButton.setOnClickListener(this);

        backButton.setImageResource(R.drawable.back);
        titleText.setText(getResources().getString(R.string.settingText));

        // The role is checked once, in onCreate, so later changes to the cached user do not update
        // the row until the screen is created again.
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        // With no cached login the clerk row is hidden and setup ends, since everything else is
        // already wired.
        if(loginResult==null){
            clerkManagerRow.setVisibility(View.GONE);
            return;
        }
        // Precondition: a cached login has a non-null response_json and user_role. For example, a
        // role of "1" hides the row, while "0" keeps it.
        if(!loginResult.getResponse_json().getUser_role().equals("0")){
            clerkManagerRow.setVisibility(View.GONE);
        }
    }

    private void showLogoutDialog() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setCallback(new SettingsLogoutCallback(this));
        tipDialog.show();
        String logoutTipContent = getResources().getString(R.string.logoutTipContent);
        tipDialog.setContent(logoutTipContent);
    }

    @Override
    public void onClick(View view) {
        // The intent is shared across cases; those that return early never launch it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.leftView:
                finish();
                return;
            case R.id.personInfo:
                intent.setClass(this, PersonInfoActivity.class);
                break;
            case R.id.accountManager:
                intent.setClass(this, AccountManagerActivity.class);
                break;
            case R.id.clerkManager:
                intent.setClass(this, ClerkListActivity.class);
                break;
            case R.id.shareApp:
                new ShareDialog(this).show();
                return;
            case R.id.aboutUse:
                intent.setClass(this, AboutUseActivity.class);
                break;
            case R.id.tellUse:
                intent.setClass(this, ContactUsActivity.class);
                break;
            case R.id.quitBtn:
                showLogoutDialog();
                return;
            // Unmatched ids return here, so an intent without a target class is never started.
            default:
                return;
        }
        // Reached only by the five navigation rows, each of which has set its target class.
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);
        initViews();
    }
}
