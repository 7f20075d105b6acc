/*
 * Entry screen for product management where the user picks the men's or women's categories. Each
 * onResume requests category counts through PerotApi.getSexCategory, and SexCategoryCallback fills
 * the two count views. Tapping a row opens CategoryActivity with the sex extra set to "0" or "1".
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;

//选择性别分类页
public class ChooseSexCategoryActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout manLayout;
    private RelativeLayout womanLayout;
    /**
     * Package-visible so SexCategoryCallback can write the counts into them.
     */
    TextView manCountView;
    TextView womanCountView;
    private ImageView closeButton;
    private RelativeLayout tipLayout;

    /**
     * Counts arrive through this callback, from the request sent in onResume.
     */
    private ResultCallback resultListener=new SexCategoryCallback(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_sex_category_content);
        initViews();
    }

    //初始化控件
    private void initViews() {
        backButton=this.findViewById(R.id.leftView);
        titleView=this.findViewById(R.id.titleText);
        manLayout=findViewById(R.id.manRl);
        womanLayout=findViewById(R.id.womanRl);
        manCountView=findViewById(R.id.manNum);
        womanCountView=findViewById(R.id.womanNum);
        tipLayout=findViewById(R.id.RlTip);
        closeButton=findViewById(R.id.close) ;

        backButton.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.goodsManager));

        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent is built for every click, including back and close, which never use it.
        Intent intent=new Intent(this,CategoryActivity.class);
        switch (view.getId()){
            case R.id.leftView:
                //返回
                finish();
                break;
            case R.id.manRl:
                // "0" here and "1" below are read by CategoryActivity as its sex parameter.
                intent.putExtra("sex","0");
                startActivity(intent);
                break;
            case R.id.womanRl:
                intent.putExtra("sex","1");
                startActivity(intent);
                break;
            case R.id.close:
                //关闭弹框
                tipLayout.setVisibility(View.INVISIBLE);
                break;
            // The four registered ids all have cases, so this branch would only run for an
            // unlisted view; it opens CategoryActivity with no sex extra.
            default:
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched on each resume, so they reflect changes made on later screens.
        PerotApi.getSexCategory(resultListener);
    }
}
