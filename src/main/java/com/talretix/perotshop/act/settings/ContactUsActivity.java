/*
 * Shows a contact phone number read from the cached login result. Tapping its row opens the dialer
 * with that number filled in, and the back button closes the screen.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView titleText;
    private TextView phoneText;
    private RelativeLayout contactLayout;

    private void dial() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call. The number is whatever text the view holds at
        // that moment.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneText.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initViews() {
        this.backImage = findViewById(R.id.leftView);
        this.titleText = findViewById(R.id.titleText);
        this.contactLayout = findViewById(R.id.contactUs);
        this.phoneText = findViewById(R.id.phoneNum);
        this.backImage.setImageResource(R.drawable.back);
        this.titleText.setText(getResources().getString(R.string.contactUse));
        this.backImage.setOnClickListener(this);
        this.contactLayout.setOnClickListener(this);
        // When no login result is cached, the check below skips the assignment and the phone view
        // keeps its text from the layout.
        LoginResult result = CacheUtil.getObject("user_info", LoginResult.class);
        if (result != null) {
            this.phoneText.setText(result.getResponse_json().getContactnumber());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on any other view, such as the title, fall through without action.
        if (id != R.id.contactUs) {
            if (id == R.id.leftView) {
                finish();
            }
        } else {
            dial();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.contact_us_content);
        initViews();
    }
}
