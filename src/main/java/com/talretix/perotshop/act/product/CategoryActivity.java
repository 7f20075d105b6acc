/*
 * List of product categories for one sex, taken from the "sex" extra. The list reloads from the
 * server on each onResume, and CategoryCallback fills the adapter. A guide overlay shows on the
 * first visit only, with GuideTouchListener handling touches on it. guideKey records which guide
 * is drawn. The edit button opens EditCategoryActivity.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.adapter2.CategoryAdapter;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.util.CacheUtil;

//分类列表页
public class CategoryActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleView;
    private TextView editButton;
    RelativeLayout guideLayout;
    private RecyclerView recyclerView;
    /**
     * Package-visible so CategoryCallback can fill it with the server's list.
     */
    CategoryAdapter adapter;
    private ImageView closeButton;
    private RelativeLayout tipLayout;

    private ResultCallback resultListener=new CategoryCallback(this);

    /**
     * Handles touches on the guide overlay, which is set as its touch listener in initViews.
     */
    private View.OnTouchListener touchListener=new GuideTouchListener(this);
    //引导键
    String guideKey;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_content);
        initViews();
    }

    //初始化控件
    private void initViews() {
        recyclerView=findViewById(R.id.recycleView);
        backButton=this.findViewById(R.id.leftView);
        titleView=this.findViewById(R.id.titleText);
        editButton=this.findViewById(R.id.rightText);
        guideLayout=findViewById(R.id.guideRl);
        tipLayout=findViewById(R.id.RlTip);
        closeButton=findViewById(R.id.close) ;

        backButton.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.goodsManager));
        editButton.setText(getResources().getString(R.string.editText));

        adapter=new CategoryAdapter(this,true);
        // Adds a 2px white divider between vertical rows.
        recyclerView.addItemDecoration(new SpacingItemDecoration(this,LinearLayoutManager.VERTICAL, 0xFFFFFF,R.dimen.size_px2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setStatus(10000);

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        guideLayout.setOnTouchListener(touchListener);
        //判断引导键绘制哪一个
        if (CacheUtil.getString("guideAddCategory").equals("")){
            // An empty cached value means the guide has not been shown yet. Storing "true" below
            // makes later visits take the else branch.
            guideKey="guideAddCategory";
            guideLayout.setVisibility(View.VISIBLE);
            CacheUtil.putString("guideAddCategory","true");
        }else{
            guideKey="guideNone";
            guideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leftView:
                //返回
                finish();
                break;
            case R.id.rightText:
                //打开分类管理
                startActivity(new Intent(this,EditCategoryActivity.class));
                break;
            case R.id.close:
                //关闭弹框
                tipLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
    /**
     * Reloading on each resume means changes made in EditCategoryActivity appear on return. The
     * sex extra is "0" or "1" when this screen is opened from ChooseSexCategoryActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //从服务器获取我的列表
        PerotApi.getProductCategories("2",getIntent().getStringExtra("sex"),resultListener);
    }
}
