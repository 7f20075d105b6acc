/*
 * Lets the signed-in user manage their account, using the LoginResult cached under "user_info" as
 * the source of the phone number, user id and role. onCreate calls initViews, which wires the
 * rows, shows the current number and decides once per install whether to show the add-manager
 * guide overlay. For a non-"0" role it also hides the sub-account sections. onResume asks PerotApi
 * for the sub-account list for role "0" only, and the result goes to AccountListCallback. The
 * listener and callback fields are built with this activity and reach back through its
 * package-private fields.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.view.DeleteItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;
    private TextView currentAccountView;
    private RelativeLayout addOtherManagerLayout;
    private RelativeLayout modifyPasswordLayout;
    /**
     * Left package-private, unlike the private views above, so other classes in this package that
     * receive the activity can reach them.
     */
    ImageView guideImage;
    RelativeLayout guideLayout;
    LinearLayout otherAccountLayout;
    private TextView managerAccountView;
    /**
     * Holds "guideAddOtherManager" while the overlay is on screen and "guideNone" otherwise; only
     * initViews assigns it, and it stays null if there is no cached login.
     */
    String guideState;
    /**
     * Slide-delete rows for the other accounts; clearOtherManagers closes each one and empties the
     * list.
     */
    List<DeleteItemView> otherManagerViews = new ArrayList<>();
    /**
     * These helpers are created during construction, so they hold the activity before any view has
     * been bound; the views exist only after initViews runs.
     */
    ResultCallback callback = new AccountListCallback(this);
    private View.OnTouchListener guideTouchListener = new GuideTouchListener(this);
    DeleteItemView.SlideDeleteListener deleteListener = new DeleteItemListener(this);
    View.OnClickListener clickListener = new DeleteClickListener(this);

    @Override
    public void onClick(View v) {
        // One Intent serves every row. The back case returns early so it never reaches
        // startActivity, and the other two cases only choose the target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.leftView:
                finish();
                return;
            case R.id.addOtherManagerRl:
                intent.setClass(this, AddManagerActivity.class);
                break;
            case R.id.modifyPasswordRl:
                intent.setClass(this, ModifyPasswordActivity.class);
                // Takes the number currently shown on screen; the cached login below then
                // overwrites the view and adds the user id and type "1". Without a cached login,
                // only the phone extra is sent.
                intent.putExtra("current_phone_num", currentAccountView.getText().toString());
                LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
                if ( loginResult!= null ) {
                    currentAccountView.setText(loginResult.getResponse_json().getPhonenumber());
                    intent.putExtra("otheruserid", loginResult.getResponse_json().getUserid());
                    intent.putExtra("type", "1");
                }
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_manager_content);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        guideImage = findViewById(R.id.guideImage);
        addOtherManagerLayout = findViewById(R.id.addOtherManagerRl);
        modifyPasswordLayout = findViewById(R.id.modifyPasswordRl);
        currentAccountView = findViewById(R.id.currentAccount);
        otherAccountLayout = findViewById(R.id.otherAccountLl);
        guideLayout = findViewById(R.id.rlLayout);
        managerAccountView = findViewById(R.id.managerAccountText);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.accountManager));
        backView.setOnClickListener(this);
        addOtherManagerLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        // Runs before the cache check below, so the current number is filled in even when that
        // check returns early.
        refreshCurrentAccount();
        guideLayout.setOnTouchListener(guideTouchListener);
        String guideAddOtherManager = CacheUtil.getString("guideAddOtherManager");
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        // With no cached login, both the guide and the role-based hiding are skipped, and every
        // section stays visible.
        if (loginResult == null) {
            return;
        }
        // The guide is shown once, and only to the main account (role "0")
        if (guideAddOtherManager.equals("") && loginResult.getResponse_json().getUser_role().equals("0")) {
            guideState = "guideAddOtherManager";
            guideImage.setVisibility(View.VISIBLE);
            guideLayout.setVisibility(View.VISIBLE);
            // The flag is stored as soon as the guide is shown, not when it is dismissed, so the
            // next visit takes the else branch.
            CacheUtil.putString("guideAddOtherManager", "true");
        } else {
            guideState = "guideNone";
            guideImage.setVisibility(View.GONE);
            guideLayout.setVisibility(View.GONE);
            // A non-main role loses the other-account list, the add-manager row and its label. The
            // guide branch never needs this because it requires role "0".
            if (!loginResult.getResponse_json().getUser_role().equals("0")) {
                otherAccountLayout.setVisibility(View.GONE);
                addOtherManagerLayout.setVisibility(View.GONE);
                managerAccountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        // Runs on every resume, so returning from AddManagerActivity reloads the list. Other roles
        // never request it.
        if (loginResult != null && loginResult.getResponse_json().getUser_role().equals("0")) {
            PerotApi.getSubAccountList(callback);
        }
    }

    private void refreshCurrentAccount() {
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if ( loginResult!= null ) {
            currentAccountView.setText(loginResult.getResponse_json().getPhonenumber());
        }
    }

    final void clearOtherManagers() {
        // Iterates over a copy, so the live list can change while setOpen runs without breaking
        // the loop.
        ListIterator<DeleteItemView> iterator = new ArrayList<>(otherManagerViews).listIterator();
        while (iterator.hasNext()) {
            DeleteItemView itemView = iterator.next();
            itemView.setOpen(false);
        }
        // This empties only the tracking list; removing the row views from the layout is not done
        // here.
        otherManagerViews.clear();
    }
}
