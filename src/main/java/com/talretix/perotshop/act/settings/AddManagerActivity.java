/*
 * Collects a phone number, a verification code and a password typed twice to create a sub-account.
 * A tap on "get code" checks the phone number and calls PerotApi.sendVerCode. A tap on "finish"
 * runs a chain of checks in a fixed order (phone present, 11 characters, code present, password at
 * least 6, both passwords equal), stops at the first failure with a toast, and otherwise calls
 * addSubAccount. Both requests report to the same AddManagerCallback. CountDownTask locks the
 * get-code view for 60 seconds and shows the seconds left.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.image.PooledAsyncTask;
import com.talretix.perotshop.util.ToastUtil;

public class AddManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;
    private TextView getVerCodeView;
    private EditText phoneEdit;
    private EditText verCodeEdit;
    private Button finishButton;
    /**
     * Package-private so the two visibility listeners built with this activity can reach the
     * password fields.
     */
    EditText passwordEdit;
    EditText passwordAgainEdit;
    private CheckBox passwordDisplayBox;
    private CheckBox passwordAgainDisplayBox;
    private ResultCallback callback = new AddManagerCallback(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftView:
                finish();
                break;
            case R.id.getVerCode:
                // The empty test uses the raw text, but the length test and the value sent use the
                // trimmed text. For example, " 13800138000 " passes and is sent without its
                // spaces, while a 10-digit number stops at the second toast.
                if (phoneEdit.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入手机号");
                } else {
                    if (phoneEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.show(this, "请输入正确的手机号");
                    } else {
                        // The second argument is passed as the literal "1".
                        PerotApi.sendVerCode(phoneEdit.getText().toString().trim(), "1", callback);
                    }
                }
                break;
            case R.id.finished:
                if (phoneEdit.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入手机号");
                } else {
                    if (phoneEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.show(this, "请输入正确的手机号");
                    } else {
                        if (verCodeEdit.getText().toString().trim().equals("")) {
                            ToastUtil.show(this, "请输入验证码");
                        } else {
                            // Any password under 6 characters stops here, including an empty one.
                            // Nothing is trimmed, so spaces count toward the length.
                            if (passwordEdit.getText().toString().equals("")
                                    || passwordEdit.getText().toString().length() < 6) {
                                ToastUtil.show(this, "请输入6~18位密码");
                            } else {
                                // The two passwords must match exactly, character for character,
                                // with no trimming.
                                if (!passwordAgainEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                                    ToastUtil.show(this, "请确认密码一致");
                                } else {
                                    // The phone number and code are trimmed, but the password is
                                    // sent exactly as typed, matching what the checks above
                                    // tested.
                                    PerotApi.addSubAccount(phoneEdit.getText().toString().trim(),
                                            verCodeEdit.getText().toString().trim(),
                                            passwordEdit.getText().toString(), callback);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_manager_content);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        getVerCodeView = findViewById(R.id.getVerCode);
        phoneEdit = findViewById(R.id.phoneNum);
        verCodeEdit = findViewById(R.id.verCode);
        finishButton = findViewById(R.id.finished);
        passwordEdit = findViewById(R.id.password);
        passwordAgainEdit = findViewById(R.id.passwordAgain);
        passwordDisplayBox = findViewById(R.id.passwordDisplay);
        passwordAgainDisplayBox = findViewById(R.id.passwordAgainDisplay);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.addManager));
        getVerCodeView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        passwordDisplayBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        passwordAgainDisplayBox.setOnCheckedChangeListener(new ConfirmPasswordVisibilityListener(this));
    }

    /**
     * Counts down on a background worker: it sleeps one second per step and publishes the seconds
     * left (59, 58, ... 0), then returns the label text for the view. For example, the view reads
     * "60s" at the start, "59s" after one second and "0s" after sixty, then shows the label again.
     */
    class CountDownTask extends PooledAsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                int time = 60;
                while (time > 0) {
                    Thread.sleep(1000);
                    time--;
                    publishProgress(time);
                }
                return "获取验证码";
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabling the view blocks repeated code requests until onPostExecute enables it
            // again.
            getVerCodeView.setEnabled(false);
            getVerCodeView.setTextColor(getResources().getColor(R.color.blackLittleLittle));
            getVerCodeView.setText("60s");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            getVerCodeView.setText(values[0] + "s");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            getVerCodeView.setEnabled(true);
            getVerCodeView.setTextColor(getResources().getColor(R.color.forgetEditColor));
            getVerCodeView.setText(s);
        }
    }
}
