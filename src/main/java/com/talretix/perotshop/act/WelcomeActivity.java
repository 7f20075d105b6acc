/*
 * Entry screen with two paths. When the cached has_welcome value is "has", it skips its own
 * layout: it opens LoginActivity if no token is cached, and otherwise sends a login request whose
 * result goes to LoginCheckCallback. In all other cases it shows a ViewPager of four intro images
 * built by IntroPagerAdapter, whose last page has a button bound to WelcomeContinueListener.
 */
package com.talretix.perotshop.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginData;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.CacheUtil;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {
    private ViewPager viewPager;
    private IntroPagerAdapter introAdapter;
    private ResultCallback loginCallback = new LoginCheckCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String welcome = CacheUtil.getString("has_welcome");
        // This path never calls setContentView, so the activity has no layout of its own while the
        // login request is pending.
        if ("has".equals(welcome)) {
            String token = CacheUtil.getString("token");
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            else {
                // The login request is sent with a blank phone number and password, and its result
                // goes to loginCallback.
                LoginData params = new LoginData();
                params.setPhonenumber("");
                params.setPassword("");
                PerotApi.login(params, loginCallback);
            }
        }
        else {
            setContentView(R.layout.welcome_content);
            initViews();
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewPager);
        introAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(introAdapter);
    }

    /**
     * As an instance field, this is assigned when the activity is constructed, before onCreate
     * builds IntroPagerAdapter, which reads it. Its position in the file after initViews makes no
     * difference.
     */
    private View.OnClickListener goToLoginListener = new WelcomeContinueListener(this);
    
    private class IntroPagerAdapter extends PagerAdapter {
        /**
         * All the page views are built once in the constructor and reused; the pager only adds and
         * removes them.
         */
        private ArrayList<View> pages = new ArrayList<>();

        public IntroPagerAdapter(Context context) {
            int[] resIds = new int[] {
                    R.drawable.intros_one, R.drawable.intros_two,
                    R.drawable.intros_three, R.drawable.intros_fourth
            };
            for (int i = 0; i < resIds.length; i++) {
                // Only the last index gets the inflated layout with the button. With four ids,
                // indexes 0 to 2 become plain full-size ImageViews and index 3 becomes the button
                // page.
                if (i == resIds.length - 1) {
                    // Inflated without a parent; the ViewPager supplies its layout params when
                    // instantiateItem adds it.
                    View subView = LayoutInflater.from(context)
                            .inflate(R.layout.sub_welcome_content, null, false);
                    ImageView imgView = subView.findViewById(R.id.welcomeBg);
                    imgView.setBackgroundResource(resIds[i]);
                    Button goBtn = subView.findViewById(R.id.goToLogin);
                    goBtn.setOnClickListener(goToLoginListener);
                    pages.add(subView);
                    continue;
                }
                ImageView imageView = new ImageView(context);
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(resIds[i]);
                pages.add(imageView);
            }
        }

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Comparing by identity works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prebuilt view from the container, but it stays in pages so it can be
            // added again when the user swipes back.
            container.removeView(pages.get(position));
        }

    }

}
