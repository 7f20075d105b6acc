/*
 * Shows a static "about" screen. onCreate inflates the layout and calls initViews, which sets the
 * back icon and title and registers this activity as the back view's click listener; a tap on it
 * finishes the screen.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;

public class AboutUseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_use_content);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.aboutUse));
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.leftView:
                finish();
                break;
        }
    }
}
