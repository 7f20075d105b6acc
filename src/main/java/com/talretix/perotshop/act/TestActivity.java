/*
 * Bare activity that only shows the test_content layout; its onResume override only calls super.
 */
package com.talretix.perotshop.act;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
