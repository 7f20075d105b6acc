/*
 * Runs the login screen: it checks the phone number and password the user typed, builds a
 * LoginData and hands it to PerotApi.login with a LoginResultListener as the callback, and opens
 * ForgetPasswordActivity from the other button. The phone field gets a SpaceInputFilter and a
 * LoginTextWatcher, and it takes focus and asks for the keyboard at every resume. Back has to be
 * pressed twice: the first press sets exitPending, shows a toast and posts a LoginResetTask two
 * seconds later, and the second press finishes the activity.
 */
package com.talretix.perotshop.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.act.settings.ForgetPasswordActivity;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.base.SpaceInputFilter;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.http.bean.LoginData;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.ToastUtil;

/**
 *登录activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    private TextView forgetPasswordButton;
    TextView loginButton;
    private EditText passwordEdit;
    EditText phoneNumEdit;
    /**
     * Both listeners are built once, when the fields are initialised, and each gets this activity
     * before onCreate runs.
     */
    private ResultCallback loginCallback = new LoginResultListener(this);
    private TextWatcher phoneTextWatcher = new LoginTextWatcher(this);
    /**
     * The first Back press sets this to true, and while it is true the next Back closes the
     * screen; it is package-private, so other classes in this package can change it.
     */
    boolean exitPending = false;
    /**
     * The Handler is created while the activity is constructed on the main thread, so the tasks
     * posted to it run on that thread.
     */
    private Handler mHandler = new Handler();
    
    @Override
    public void onClick(View v)
    {
        // Only the forgetPassword case reaches startActivity below; the login case returns from
        // inside the switch on every branch.
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.forgetPassword:
            {
                intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
                break;
            }
            case R.id.login:
            {
                // The checks run in order and stop at the first failure. The empty check uses the
                // raw text and the length check uses the trimmed text, so 10 digits fail and 11
                // pass.
                if (phoneNumEdit.getText().toString().equals(""))
                {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                } else if (phoneNumEdit.getText().toString().trim().length() != 11)
                {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                } else if (passwordEdit.getText().toString().equals("") || passwordEdit.getText().toString().length() < 6)
                {
                    // Reached when the password is empty or shorter than 6 characters; a
                    // 5-character password stops here.
                    ToastUtil.show(this, "请输入6~18位密码");
                    return;
                } else
                {
                    // The phone number and password are sent as typed, without trimming, and the
                    // reply comes back through loginCallback.
                    LoginData loginData = new LoginData();
                    loginData.setPhonenumber(phoneNumEdit.getText().toString());
                    loginData.setPassword(passwordEdit.getText().toString());
					PerotApi.login(loginData, loginCallback);
                    return;
                }
            }
        }
        startActivity(intent);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_content);
        this.initViews();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // A second press within the window cancels the toast and closes the screen. Back is
            // consumed either way.
            if (exitPending)
            {
            	ToastUtil.cancel();
            	finish();
            } else
            {
                exitPending = true;
                // The reset task gets this activity and runs two seconds after the first press.
                mHandler.postDelayed(new LoginResetTask(this), 2000L);
				ToastUtil.show(this, "再次点击退出");
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // This runs on every resume, so each return to this screen focuses the phone field and
        // asks for the keyboard again.
        showKeyboard(phoneNumEdit, this);
    }
    
    private void initViews()
    {
        loginButton = findViewById(R.id.login);
        forgetPasswordButton = findViewById(R.id.forgetPassword);
        phoneNumEdit = findViewById(R.id.phoneNum);
        // setFilters replaces any filters set in the layout with this one SpaceInputFilter.
        phoneNumEdit.setFilters(new InputFilter[]{new SpaceInputFilter()});
        passwordEdit = findViewById(R.id.password);
        loginButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
        phoneNumEdit.addTextChangedListener(phoneTextWatcher);
    }
    
    public void showKeyboard(View view, Context context)
    {
        if (view.requestFocus())
        {
            // Nothing is shown if focus was refused.
            InputMethodManager mInputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks this as an implicit request for the keyboard, not one the user
            // forced.
            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
