/*
 * Handles the storage permission result for picking photos. When granted, it opens
 * PhotoChooseActivity with the owner's activity categoryId as an extra; otherwise it shows a toast
 * asking for storage permission in settings.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;

import com.talretix.perotshop.util.ToastUtil;

class PhotoChooseResultCallback implements io.reactivex.functions.Consumer<Boolean> {
    final GoodsUploadTypeCallback owner;

    PhotoChooseResultCallback(GoodsUploadTypeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            Intent intent = new Intent(owner.activity, PhotoChooseActivity.class);
            intent.putExtra("categoryId", owner.activity.categoryId);
            owner.activity.startActivity(intent);
        } else {
            ToastUtil.show(owner.activity, "请在设置页开启存储权限");
        }
    }
}
