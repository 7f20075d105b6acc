/*
 * Change-password screen. On confirm it checks locally that the old and new passwords have at
 * least six characters and that the confirmation matches the new one. It then sends only the old
 * password to checkPassword, with the reply going to ResetPasswordCallback. newPasswordEdit,
 * resetType and otherUserId are package-visible, unlike the other fields.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.ToastUtil;

/**
 * 修改密码界面
 */

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;
    private Button confirmButton;

    private EditText oldPasswordEdit;
    EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    /**
     * Filled from the "type" and "otheruserid" intent extras; each is null when the launching
     * intent omits it.
     */
    String resetType;
    String otherUserId;

    ResultCallback resetCallback = new ResetPasswordCallback(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                finish();
                break;
            case R.id.confirm:
                // Only the minimum length is tested: a 5-character entry is rejected, and a
                // 30-character one passes on to the next check.
                if (oldPasswordEdit.getText().toString().equals("") || oldPasswordEdit.getText().toString().length() < 6) {
                    ToastUtil.show(this, "请输入6~18位旧密码");
                    return;
                }
                if (newPasswordEdit.getText().toString().equals("") || newPasswordEdit.getText().toString().length() < 6) {
                    ToastUtil.show(this, "请输入6~18位新密码");
                    return;
                }
                // An exact string comparison of confirmation against new password; "abc123" and
                // "abc124" fail here.
                if (!confirmPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的新密码");
                    return;
                }
                // Only the old password goes out at this step; what follows the check is left to
                // resetCallback.
                PerotApi.checkPassword(oldPasswordEdit.getText().toString(), resetCallback);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_content);
        initViews();
    }

    private void initViews() {

        // Extras are read before the views are looked up, so both are ready before any click can
        // arrive.
        resetType = getIntent().getStringExtra("type");
        otherUserId = getIntent().getStringExtra("otheruserid");


        backButton = findViewById(R.id.leftView);
        titleText = findViewById(R.id.titleText);
        confirmButton = findViewById(R.id.confirm);
        newPasswordEdit = findViewById(R.id.newPassword);
        confirmPasswordEdit = findViewById(R.id.confirmPassword);
        oldPasswordEdit = findViewById(R.id.oldPassword);

        backButton.setImageResource(R.drawable.back);
        titleText.setText(getResources().getString(R.string.passwordReset));

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
}
