/*
 * Signature editor. The cached signature is loaded once into the edit field, and a SignTextWatcher
 * attached to that field receives every change. Save sends at most the first 50 characters with
 * "3" through updateUserInfo, with the reply going to SignCallback. textNumText, tipText, signEdit
 * and originalSign are package-visible, unlike the other views.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.CacheUtil;

/**
 * 修改签名界面
 */

public class SignActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;
    private TextView saveText;
    TextView textNumText;
    TextView tipText;

    EditText signEdit;

    /**
     * The cached signature as it was at load time; nothing on this screen updates it after a save.
     */
    String originalSign;

    private ResultCallback saveCallback = new SignCallback(this);
    private TextWatcher textWatcher = new SignTextWatcher(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                finish();
                return;
            case R.id.rightText:
                String sign;
                // Text is capped at 50 UTF-16 units: a 62-unit text sends units 0 through 49,
                // while 50 or fewer is sent unchanged.
                if (signEdit.getText().toString().length() <= 50) {
                    sign = signEdit.getText().toString();
                } else {
                    sign = signEdit.getText().toString().substring(0, 50);
                }
                // Saving does not close the screen; SignCallback handles the reply.
                PerotApi.updateUserInfo(sign, "3", saveCallback);
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_content);
        // initViews must run first, because loadSignature writes into signEdit, which is null
        // until it is found.
        initViews();
        loadSignature();
    }

    /**
     * Loads once, when the screen is created, so unsaved text outlives a pause. getSignature() must
     * be non-null, because its length places the cursor at the end.
     */
    private void loadSignature() {
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        signEdit.setText(loginResult.getResponse_json().getSignature());
        signEdit.setSelection(loginResult.getResponse_json().getSignature().length());
        originalSign = loginResult.getResponse_json().getSignature();
    }

    private void initViews() {
        backButton = findViewById(R.id.leftView);
        titleText = findViewById(R.id.titleText);
        saveText = findViewById(R.id.rightText);
        textNumText = findViewById(R.id.textNum);
        tipText = findViewById(R.id.tipText);

        signEdit = findViewById(R.id.editText);

        backButton.setImageResource(R.drawable.back);
        titleText.setText(getResources().getString(R.string.signSelf));
        saveText.setText(getResources().getString(R.string.saveText));

        saveText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // setText in loadSignature also fires this watcher, because it is attached before the
        // signature is loaded.
        signEdit.addTextChangedListener(textWatcher);
    }
}
