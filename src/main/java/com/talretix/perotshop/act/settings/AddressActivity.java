/*
 * Shows and saves the user's city. Each onResume fills the location text from the cached login. A
 * tap on the location row asks for fine-location permission through RxPermissions and passes the
 * result to LocationPermissionConsumer. Save sends the shown text through PerotApi.updateUserInfo
 * with "5" and a response handled by AddressCallback. mHandler is tied to the main looper so that
 * work posted from other threads runs on the UI thread.
 */
package com.talretix.perotshop.act.settings;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private TextView saveView;
    private RelativeLayout locationLayout;
    TextView locationView;
    private ResultCallback callback = new AddressCallback(this);
    /**
     * Package-private and bound to the main looper, so code in this package can post UI updates to
     * it from any thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_content);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        saveView = findViewById(R.id.rightText);
        locationLayout = findViewById(R.id.locationRl);
        locationView = findViewById(R.id.location);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.address));
        saveView.setText(getResources().getString(R.string.saveText));
        backView.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                finish();
                break;
            case R.id.rightText:
                // An empty location sends nothing, so the save tap has no visible effect.
                if (locationView.getText().equals("")) {
                    return;
                }
                PerotApi.updateUserInfo(locationView.getText().toString(), "5", callback);
                break;
            case R.id.locationRl:
                chooseLocation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the cache on every resume, which replaces any value that was shown but not
        // saved.
        showCity();
    }

    private void showCity() {
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        locationView.setText(loginResult.getResponse_json().getCity());
    }

    private void chooseLocation() {
        RxPermissions request = new RxPermissions(this);
        request.setLogging(true);
        // RxPermissions emits a single true or false for whether the requested permission was
        // granted, and the consumer receives that value.
        request.request(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION
        }).subscribe(new LocationPermissionConsumer(this));
    }
}
