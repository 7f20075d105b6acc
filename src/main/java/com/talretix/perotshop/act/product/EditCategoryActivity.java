/*
 * Screen for renaming, deleting and reordering categories through a drag-enabled
 * DeleteCategoryAdapter. Save sends up to three requests: delete, rename, then move. Each is sent
 * only when the adapter has that kind of change, and all share EditCategoryCallback. saveFlags
 * records which requests went out. Leaving by the title-bar back or the hardware back key first
 * shows a confirmation dialog.
 */
package com.talretix.perotshop.act.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.adapter2.DeleteCategoryAdapter;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.TipDialog;
import com.talretix.perotshop.touch.ItemTouchCallback;

//编辑分类页
public class EditCategoryActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;
    private RecyclerView recyclerView;
    /**
     * Package-visible so EditCategoryCallback can fill it and read it.
     */
    DeleteCategoryAdapter adapter;
    private ImageView closeButton;
    private RelativeLayout tipLayout;

    //保存标记，因为可能多个接口发送请求
    //二进制第一位表示重命名，第二位表示删除，第三位表示移动
    int saveFlags;

    /**
     * A single callback receives the replies to the list load and to all three save requests.
     */
    private ResultCallback resultListener=new EditCategoryCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_category_content);
        initViews();
    }

    //初始化控件
    private void initViews() {
        recyclerView=findViewById(R.id.recycleView);
        backButton=this.findViewById(R.id.leftView);
        titleView=this.findViewById(R.id.titleText);
        saveButton=this.findViewById(R.id.rightText);
        tipLayout=findViewById(R.id.RlTip);
        closeButton=findViewById(R.id.close) ;

        backButton.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.editText));
        saveButton.setText(getResources().getString(R.string.saveText));

        adapter=new DeleteCategoryAdapter(this);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this,LinearLayoutManager.VERTICAL, 0xFFFFFF,R.dimen.size_px2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The touch helper is attached to the list and also handed to the adapter, so both hold
        // the same helper.
        ItemTouchHelper touchHelper=new ItemTouchHelper(new ItemTouchCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.setTouchHelper(touchHelper);

        recyclerView.setAdapter(adapter);
        adapter.setStatus(10000);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leftView:
                //离开
                TipDialog tipDialog=new TipDialog(this);
                tipDialog.setCallback(new EditCategoryBackListener(this));
                tipDialog.show();
                tipDialog.setContent(getResources().getString(R.string.cancelTipContent));
                break;
            case R.id.rightText:
                //保存
                saveFlags=0;
                // Starting from 0, each request sent ORs in its bit. For example, a delete plus a
                // move gives 0x2 | 0x4 = 6.
                if (adapter.getDeletedCategories().size()>0){
                    //有删除内容
                    PerotApi.deleteCategory(adapter.getDeletedCategories(),resultListener);
                    saveFlags=saveFlags|0x2;
                }
                if (adapter.getChangedNames().size()>0){
                    //有重命名
                    PerotApi.updateCategories(adapter.getChangedNames(),resultListener);
                    saveFlags=saveFlags|0x1;
                }
                // Any non-empty category list sends the move request, even if no item was dragged.
                if (adapter.getCategories().size()>0){
                    //有移动
                    PerotApi.updateCategoryCounts(adapter.getCategories(),resultListener);
                    saveFlags=saveFlags|0x4;
                }
                break;
            case R.id.close:
                //关闭弹框
                tipLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open until the dialog's
        // listener acts.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            TipDialog tipDialog=new TipDialog(this);
            tipDialog.setCallback(new EditCategoryExitListener(this));
            tipDialog.show();
            tipDialog.setContent(getResources().getString(R.string.cancelTipContent));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike CategoryActivity, this load passes null for the sex.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //从服务器获取我的列表
        PerotApi.getProductCategories("2",null,resultListener);
    }
}
