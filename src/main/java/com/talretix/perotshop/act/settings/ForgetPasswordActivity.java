/*
 * Resets a forgotten password. The user enters an 11-character phone number, requests a
 * verification code, then enters the code and the new password twice. Each button checks the
 * fields in order and toasts the first problem; only when every check passes does a request go to
 * PerotApi. Both requests reply to the same ForgetPasswordResultCallback. Two checkbox listeners
 * toggle the visibility of each password field, and CountDownTask runs a 60-second countdown on
 * the get-code label while keeping it disabled.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.act.LoginActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.image.PooledAsyncTask;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView titleText;
    private Button finishButton;
    private EditText phoneEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;
    private CheckBox passwordDisplayBox;
    private CheckBox passwordAgainDisplayBox;
    private EditText verCodeEdit;
    private TextView getVerCodeText;
    /**
     * Created with the activity, before any click, and shared by the send-code and reset requests
     * made in onClick.
     */
    private ResultCallback resultCallback = new ForgetPasswordResultCallback(this);

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The branches are nested by id: first finished, then getVerCode, then the back view. Any
        // other id does nothing.
        if (id != R.id.finished) {
            if (id != R.id.getVerCode) {
                if (id == R.id.leftView) {
                    finish();
                }
            } else if (this.phoneEdit.getText().toString().equals("")) {
                ToastUtil.show(this, "请输入手机号");
            } else if (this.phoneEdit.getText().toString().trim().length() != 11) {
                ToastUtil.show(this, "请输入正确的手机号");
            } else {
                PerotApi.sendVerCode(this.phoneEdit.getText().toString().trim(), "2", this.resultCallback);
            }
        } else if (this.phoneEdit.getText().toString().equals("")) {
            ToastUtil.show(this, "请输入手机号");
        } else if (this.phoneEdit.getText().toString().trim().length() != 11) {
            ToastUtil.show(this, "请输入正确的手机号");
        } else if (this.verCodeEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(this, "请输入验证码");
        } else if (this.passwordEdit.getText().toString().equals("") || this.passwordEdit.getText().toString().length() < 6) {
            ToastUtil.show(this, "请输入6~18位密码");
        } else if (!this.passwordAgainEdit.getText().toString().equals(this.passwordEdit.getText().toString())) {
            ToastUtil.show(this, "请确认密码一致");
        } else {
            PerotApi.forgetPassword(this.phoneEdit.getText().toString().trim(), this.passwordEdit.getText().toString(), this.verCodeEdit.getText().toString().trim(), this.resultCallback);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.forget_password_content);
        initViews();
    }

    private void initViews() {
        this.backImage = findViewById(R.id.leftView);
        this.titleText = findViewById(R.id.titleText);
        this.getVerCodeText = findViewById(R.id.getVerCode);
        this.phoneEdit = findViewById(R.id.phoneNum);
        this.verCodeEdit = findViewById(R.id.verCode);
        this.finishButton = findViewById(R.id.finished);
        this.passwordEdit = findViewById(R.id.password);
        this.passwordAgainEdit = findViewById(R.id.passwordAgain);
        this.passwordDisplayBox = findViewById(R.id.passwordDisplay);
        this.passwordAgainDisplayBox = findViewById(R.id.passwordAgainDisplay);
        this.backImage.setImageResource(R.drawable.back);
        this.titleText.setText(getResources().getString(R.string.forgetPasswordText));
        this.finishButton.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
        this.getVerCodeText.setOnClickListener(this);
        this.passwordDisplayBox.setOnCheckedChangeListener(new ForgetPasswordVisibilityListener(this));
        this.passwordAgainDisplayBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
    }

    /**
     * Blanks the same three cache keys that a successful user-info reply fills, then opens the
     * login screen. This method does not finish the current activity.
     */
    final void logout() {
        CacheUtil.putString("user_info", "");
        CacheUtil.putString("userid", "");
        CacheUtil.putString("token", "");
        startActivity(new Intent(this, LoginActivity.class));
    }

    // counts down 60 seconds before a new verification code can be requested
    class CountDownTask extends PooledAsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Sleeps in one-second steps on a background thread and publishes the seconds left.
            // The label shows 60s from onPreExecute, then 59s down to 0s.
            int time = 60;
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                    time--;
                    publishProgress(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return "获取验证码";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabling the label blocks further code requests until onPostExecute enables it
            // again with the returned text.
            ForgetPasswordActivity.this.getVerCodeText.setEnabled(false);
            ForgetPasswordActivity.this.getVerCodeText.setText("60s");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            ForgetPasswordActivity.this.getVerCodeText.setText(values[0] + "s");
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ForgetPasswordActivity.this.getVerCodeText.setEnabled(true);
            ForgetPasswordActivity.this.getVerCodeText.setText(str);
        }
    }
}
