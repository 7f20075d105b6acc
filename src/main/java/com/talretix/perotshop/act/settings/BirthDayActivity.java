/*
 * Shows and saves the user's birthday. Each onResume copies the cached birthday into the date
 * text. A tap on the choose row builds a year-month-day TimePickerView that starts at today, with
 * picks delivered to BirthDayPickCallback. Save sends whatever the date text currently holds
 * through updateUserInfo with "4" and BirthDayCallback as the receiver.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;

import java.util.Calendar;

public class BirthDayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;
    private TextView saveView;
    private RelativeLayout chooseBirthDayLayout;
    /**
     * Package-private so other classes in this package that receive the activity can reach the
     * shown date.
     */
    TextView birthDayView;
    private ResultCallback callback = new BirthDayCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birth_day_content);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        saveView = findViewById(R.id.rightText);
        chooseBirthDayLayout = findViewById(R.id.chooseBirthDay);
        birthDayView = findViewById(R.id.chooseDay);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.birthDay));
        saveView.setText(getResources().getString(R.string.saveText));
        chooseBirthDayLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and overwrites the view with the cached value.
        showBirthDay();
    }

    private void showBirthDay() {
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        birthDayView.setText(loginResult.getResponse_json().getBirthday());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftView:
                finish();
                break;
            case R.id.rightText:
                // No empty or unchanged check is made here, so the shown text is sent as it
                // stands.
                PerotApi.updateUserInfo(birthDayView.getText().toString(), "4", callback);
                break;
            case R.id.chooseBirthDay:
                TimePickerView.Builder builder = new TimePickerView.Builder(this, new BirthDayPickCallback(this));
                // A tap outside the picker dismisses it without delivering a date.
                builder.setOutSideCancelable(true);
                // Year, month and day only
                builder.setType(new boolean[]{true, true, true, false, false, false});
                TimePickerView pvTime = builder.build();
                // The picker starts at the current date, not at the saved birthday.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
        }
    }
}
