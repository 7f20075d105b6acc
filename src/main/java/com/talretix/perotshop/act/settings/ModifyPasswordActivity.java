/*
 * Shows the current account's phone number passed in the launching intent. It also offers a
 * password reset row that opens ResetPasswordActivity, forwarding the type and other-user-id
 * extras it received.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView titleText;
    private TextView currentAccountText;
    private RelativeLayout passwordResetLayout;
    private String phoneNum;
    private String type;
    private String otherUserId;

    private void initViews() {
        // getStringExtra returns null for any missing extra. A null phone number shows as empty
        // text, and null type or user id values are forwarded unchanged.
        this.phoneNum = getIntent().getStringExtra("current_phone_num");
        this.type = getIntent().getStringExtra("type");
        this.otherUserId = getIntent().getStringExtra("otheruserid");
        this.backImage = findViewById(R.id.leftView);
        this.titleText = findViewById(R.id.titleText);
        this.passwordResetLayout = findViewById(R.id.passwordResetRl);
        this.currentAccountText = findViewById(R.id.currentAccount);
        this.backImage.setImageResource(R.drawable.back);
        this.titleText.setText(getResources().getString(R.string.manager));
        this.backImage.setOnClickListener(this);
        this.passwordResetLayout.setOnClickListener(this);
        showAccount();
    }

    private void showAccount() {
        this.currentAccountText.setText(this.phoneNum);
    }

    @Override
    public void onClick(View view) {
        // Built before the branch so that a single startActivity call serves the reset row.
        Intent intent = new Intent();
        int id = view.getId();
        if (id != R.id.leftView) {
            if (id == R.id.passwordResetRl) {
                // Every type goes to the reset screen, which sends it on with the other user id.
                intent.setClass(this, ResetPasswordActivity.class);
                intent.putExtra("otheruserid", this.otherUserId);
                intent.putExtra("type", this.type);
            }
            startActivity(intent);
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.modify_password_content);
        initViews();
    }
}
