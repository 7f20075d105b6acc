/*
 * Handles the storage permission result for PersonInfoActivity. When granted, it shows an
 * UploadTypeDialog whose choice goes to an ActionSheetListener built with this callback. When
 * denied, it shows a toast asking the user to enable storage access in settings.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.dialog.UploadTypeDialog;
import com.talretix.perotshop.util.ToastUtil;

class StoragePermissionCallback implements io.reactivex.functions.Consumer<Boolean> {
    final PersonInfoActivity activity;

    StoragePermissionCallback(PersonInfoActivity personInfoActivity) {
        this.activity = personInfoActivity;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            UploadTypeDialog uploadTypeDialog = new UploadTypeDialog(this.activity);
            uploadTypeDialog.setCallback(new ActionSheetListener(this));
            uploadTypeDialog.show();
        } else {
            ToastUtil.show(this.activity, "请在设置页开启存储权限");
        }
    }
}
