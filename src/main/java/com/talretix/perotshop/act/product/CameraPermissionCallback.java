/*
 * When a camera permission request is granted, creates a timestamped image file, keeps it in the
 * activity's photoFile and starts the system camera to save its picture there under request code
 * 101. A denial only shows a toast asking the user to allow the camera in settings.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talretix.perotshop.util.FileUtil;
import com.talretix.perotshop.util.ToastUtil;

class CameraPermissionCallback implements io.reactivex.functions.Consumer<Boolean> {
    final GoodsActivity activity;

    CameraPermissionCallback(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            activity.photoFile = FileUtil.createTimestampedImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri photoUri = FileProvider.getUriForFile(activity, "com.talretix.perotshop.fileProvider", activity.photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
            }
            activity.startActivityForResult(intent, 101);
        } else {
            ToastUtil.show(activity, "请在设置页开启相机权限");
        }
    }
}
