/*
 * Edits the user's nickname. initViews installs SpaceInputFilter on the field, attaches
 * UserNameTextWatcher and ClearIconTouchListener, then prefills the cached nickname with the
 * cursor placed at its end. Save trims the text, rejects a blank name with a toast, and otherwise
 * sends it through updateUserInfo with "1" and a response handled by ChangeUserNameCallback.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.base.SpaceInputFilter;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.util.CacheUtil;

public class ChangeUserNameActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;
    private TextView saveView;
    EditText nameEdit;
    String originalName;
    private ResultCallback callback = new ChangeUserNameCallback(this);
    private TextWatcher textWatcher = new UserNameTextWatcher(this);
    private View.OnTouchListener touchListener = new ClearIconTouchListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_username_content);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        saveView = findViewById(R.id.rightText);
        nameEdit = findViewById(R.id.editText);
        // setFilters replaces every filter on the field, including any length limit declared in
        // the layout.
        nameEdit.setFilters(new InputFilter[]{new SpaceInputFilter()});
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.userName));
        saveView.setText(getResources().getString(R.string.saveText));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        saveView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.size_px30));
        nameEdit.setOnTouchListener(touchListener);
        // The watcher is attached before the prefill below, so it also fires for the nickname set
        // from the cache.
        nameEdit.addTextChangedListener(textWatcher);
        saveView.setOnClickListener(this);
        backView.setOnClickListener(this);
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (loginResult != null) {
            nameEdit.setText(loginResult.getResponse_json().getNickname());
            // Places the cursor after the last character of the prefilled name.
            nameEdit.setSelection(loginResult.getResponse_json().getNickname().length());
        }
        originalName = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftView:
                finish();
                break;
            case R.id.rightText:
                // A name made only of spaces counts as blank; otherwise the trimmed name is sent.
                if (nameEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请填写用户名");
                } else {
                    PerotApi.updateUserInfo(nameEdit.getText().toString().trim(), "1", callback);
                }
                break;
        }
    }
}
