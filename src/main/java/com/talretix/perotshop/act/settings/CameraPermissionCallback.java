/*
 * Handles the camera permission result for PersonInfoActivity. When granted, it creates a
 * timestamped image file, stores it on the activity and starts the system camera with that file as
 * the output target, using request code 101 so the activity can match the result. When denied, it
 * shows a toast asking the user to enable camera access in settings.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talretix.perotshop.util.FileUtil;
import com.talretix.perotshop.util.ToastUtil;

class CameraPermissionCallback implements io.reactivex.functions.Consumer<Boolean> {
    final PersonInfoActivity activity;

    CameraPermissionCallback(PersonInfoActivity personInfoActivity) {
        this.activity = personInfoActivity;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            this.activity.photoFile = FileUtil.createTimestampedImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.activity, "com.talretix.perotshop.fileProvider", this.activity.photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.activity.photoFile));
            }
            this.activity.startActivityForResult(intent, 101);
        } else {
            ToastUtil.show(this.activity, "请在设置页开启相机权限");
        }
    }
}
