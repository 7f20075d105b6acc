/*
 * Screen for adding a product category. It sets up a title bar with back and save buttons and a
 * name field that uses SpaceInputFilter. A save with a non-empty name sends the name to
 * PerotApi.addCategory, and AddCategoryCallback handles the reply.
 */
package com.talretix.perotshop.act.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.base.SpaceInputFilter;
import com.talretix.perotshop.util.ToastUtil;

public class AddCategoryActivity extends BaseActivity implements View.OnClickListener{
    private TextView titleView;
    private TextView saveButton;
    private ImageView backButton;
    private EditText categoryNameEdit;

    /**
     * One callback instance, tied to this activity, handles every add request sent from this
     * screen.
     */
    private ResultCallback resultListener=new AddCategoryCallback(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_category_content);
        initViews();
    }

    //初始化控件
    private void initViews() {
        backButton=this.findViewById(R.id.leftView);
        titleView=this.findViewById(R.id.titleText);
        saveButton=this.findViewById(R.id.rightText);
        categoryNameEdit=findViewById(R.id.categoryName);
        //限制输入格式
        InputFilter[] filters={new SpaceInputFilter()};
        // The filter checks each edit as it is typed, before the text reaches the save check.
        categoryNameEdit.setFilters(filters);

        backButton.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.addCategory));
        saveButton.setText(getResources().getString(R.string.saveText));
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back and save buttons are registered, so other ids fall through unhandled.
        switch (view.getId()){
            case R.id.leftView:
                //返回
                finish();
                break;
            case R.id.rightText:
                //保存
                if (categoryNameEdit.getText().toString().equals("")){
                    // Only an exactly empty name is rejected, with a toast, and no request is
                    // sent.
                    ToastUtil.showToast(this,"\u8bf7\u8f93\u5165\u5206\u7c7b\u540d\u79f0");
                }else{
                    String categoryName=categoryNameEdit.getText().toString();
                    // Each tap on save sends a new request, so repeated taps send repeated adds.
                    PerotApi.addCategory(categoryName, resultListener);
                }
                break;
        }
    }
}
