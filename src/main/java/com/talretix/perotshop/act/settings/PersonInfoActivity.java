/*
 * Shows the signed-in user's profile from the cached "user_info" login result and re-reads it on
 * every resume. Tapping a row opens the matching edit screen. Tapping the avatar row starts a
 * storage-permission request whose outcome is handled by StoragePermissionCallback. A camera
 * capture or gallery pick is sent to CutImageActivity for cropping, and the path of the cropped
 * image is uploaded, with HeadImageCallback receiving the reply.
 */
package com.talretix.perotshop.act.settings;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.FileUtil;
import com.talretix.perotshop.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 个人信息界面
 */

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    private RelativeLayout headRow;
    private RelativeLayout nameRow;
    private RelativeLayout sexRow;
    private RelativeLayout signRow;
    private RelativeLayout birthdayRow;
    private RelativeLayout addressRow;

    CircleImageView headImage;
    private TextView nicknameText;
    private TextView sexText;
    private TextView signText;
    private TextView birthdayText;
    private TextView addressText;

    /**
     * Camera capture file read when request 101 returns; it must be set before that capture is
     * started, because its URI is built from it on return.
     */
    File photoFile;

    private ResultCallback uploadCallback = new HeadImageCallback(this);

    /**
     * Precondition: the cache holds a login result with a non-null response_json, since every line
     * dereferences it without a check.
     */
    private void refreshUserInfo() {
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        // Glide.with(this) ties the avatar load to this activity's lifecycle.
        Glide.with(this).load(loginResult.getResponse_json().getHeadimage()).into(headImage);
        nicknameText.setText(loginResult.getResponse_json().getNickname());
        sexText.setText(loginResult.getResponse_json().getUsersex());
        signText.setText(loginResult.getResponse_json().getSignature());
        birthdayText.setText(loginResult.getResponse_json().getBirthday());
        addressText.setText(loginResult.getResponse_json().getCity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and nothing is retried.
        if (resultCode == RESULT_OK) {
            // The request codes form a chain: 101 (camera) and 103 (gallery) both feed cropImage,
            // which starts 102. For example, a gallery pick returns under 103, the crop is
            // launched as 102, and the crop's returned URI is uploaded.
            switch (requestCode) {
                // 拍照返回
                case 101:
                    cropImage(Uri.fromFile(photoFile));
                    break;
                // 相册返回
                case 103:
                    cropImage(data.getData());
                    break;
                // 裁剪返回，上传头像
                case 102:
                    Uri uri = data.getData();
                    // If the crop returns no URI, nothing is uploaded.
                    if (uri == null) {
                        return;
                    }

                    // The content URI is turned into a file path because uploadHeadImage takes a
                    // path string.
                    String path = FileUtil.getPathFromUri(getApplicationContext(), uri);
                    PerotApi.uploadHeadImage(path, uploadCallback);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The intent is created up front and shared; cases that return early never launch it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.leftView:
                finish();
                return;
            // The avatar row opens no screen directly and goes through the storage-permission
            // request first.
            case R.id.headRl:
                requestStoragePermission();
                return;
            case R.id.userNameRl:
                intent.setClass(this, ChangeUserNameActivity.class);
                break;
            case R.id.sexRl:
                intent.setClass(this, SexChooseActivity.class);
                break;
            case R.id.signSelfRl:
                intent.setClass(this, SignActivity.class);
                break;
            case R.id.birthDayRl:
                intent.setClass(this, BirthDayActivity.class);
                break;
            case R.id.addressRl:
                intent.setClass(this, AddressActivity.class);
                break;
        }
        // Every clickable wired in initViews has a case, so this launch is reached only by the
        // four edit rows, each with its target class set.
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info_content);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the cache on each resume keeps the fields in step with it whenever this screen
        // returns to the front.
        refreshUserInfo();
    }

    /**
     * 打开相册
     */
    final void pickImage() {
        // Picks from the external image store through a titled chooser; the result comes back
        // under request code 103.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(chooser, 103);
    }

    private void initViews() {
        backButton = findViewById(R.id.leftView);
        titleText = findViewById(R.id.titleText);
        headRow = findViewById(R.id.headRl);
        nameRow = findViewById(R.id.userNameRl);
        sexRow = findViewById(R.id.sexRl);
        signRow = findViewById(R.id.signSelfRl);
        birthdayRow = findViewById(R.id.birthDayRl);
        addressRow = findViewById(R.id.addressRl);

        headImage = findViewById(R.id.headImage);
        nicknameText = findViewById(R.id.userName);
        sexText = findViewById(R.id.sex);
        signText = findViewById(R.id.signSelf);
        birthdayText = findViewById(R.id.birthDay);
        addressText = findViewById(R.id.address);

        backButton.setImageResource(R.drawable.back);
        titleText.setText(getResources().getString(R.string.personInfo));

        headRow.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        signRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        addressRow.setOnClickListener(this);

        backButton.setOnClickListener(this);
    }

    private void requestStoragePermission() {
        // RxPermissions is bound to this activity; the grant result goes to
        // StoragePermissionCallback, which decides the next step.
        RxPermissions request = new RxPermissions(this);
        request.setLogging(true);
        request.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new StoragePermissionCallback(this));
    }

    final void requestCameraPermission() {
        RxPermissions request = new RxPermissions(this);
        request.setLogging(true);
        request.request(new String[]{Manifest.permission.CAMERA}).subscribe(new CameraPermissionCallback(this));
    }

    private void cropImage(Uri uri) {
        // A null URI launches no crop, so a pick without data ends the flow quietly.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CutImageActivity.class);
        // The source image travels as the intent data, and the cropped result returns under
        // request code 102.
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }
}
