/*
 * Gender picker. The male flag holds the current choice, setSex moves the selection mark between
 * the two images, and save sends "男" or "女" with "2" through updateUserInfo, with the reply going
 * to SexChooseCallback. On each resume the choice is reset from the cached user, where any value
 * other than "女" counts as male.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.CacheUtil;

/**
 * 性别选择界面
 */

public class SexChooseActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView saveText;

    private RelativeLayout manRow;
    private RelativeLayout womanRow;

    private ImageView manImage;
    private ImageView womanImage;

    /**
     * Starts as true in initViews; this matters because setSex ignores a value equal to the
     * current one.
     */
    private boolean male;

    private ResultCallback saveCallback = new SexChooseCallback(this);

    private void initViews() {
        backButton = findViewById(R.id.leftView);
        saveText = findViewById(R.id.rightText);
        manImage = findViewById(R.id.manImage);
        womanImage = findViewById(R.id.womanImage);
        manRow = findViewById(R.id.manRl);
        womanRow = findViewById(R.id.womanRl);

        backButton.setImageResource(R.drawable.back);
        saveText.setText(getResources().getString(R.string.saveText));

        manRow.setOnClickListener(this);
        womanRow.setOnClickListener(this);
        saveText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Because male starts true, a cached male user makes the first setSex(true) return early,
        // so the man image keeps its layout state. A cached female user triggers the swap.
        male = true;
    }

    private void refreshSelectedSex() {
        // Precondition: a cached login result with a non-null response_json.
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        // Any value other than "女", including null or empty, selects male.
        boolean woman = "女".equals(loginResult.getResponse_json().getUsersex());
        if (woman) {
            setSex(false);
        } else {
            setSex(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                finish();
                return;
            case R.id.manRl:
                setSex(true);
                return;
            case R.id.womanRl:
                setSex(false);
                return;
            case R.id.rightText:
                // Only the current flag is sent; the screen stays open and SexChooseCallback
                // handles the reply.
                PerotApi.updateUserInfo(male ? "男" : "女","2", saveCallback);
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sex_choose_content);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSelectedSex();
    }

    private void setSex(boolean male) {
        // An unchanged choice returns before touching the images.
        if (this.male == male) {
            return;
        }
        this.male = male;
        if (male) {
            // One image is cleared and the other given the mark, so exactly one of the two shows
            // it after any change.
            womanImage.setImageBitmap(null);
            manImage.setImageResource(R.drawable.sex_choose_default);
        } else {
            manImage.setImageBitmap(null);
            womanImage.setImageResource(R.drawable.sex_choose_default);
        }
    }
}
