/*
 * Acts on the storage permission result for a cropped image. On grant it marks the crop data as
 * uploading, shows an ImageUploader progress dialog and posts the cropper's current files with
 * their labels and linked goods. The result arrives in ModifyPhotoActivity.uploadCallback. On
 * denial it only shows a toast.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.ImagePostApi;
import com.talretix.perotshop.http.bean.PicCropData;
import com.talretix.perotshop.util.ImageUploader;
import com.talretix.perotshop.util.ToastUtil;

import io.reactivex.functions.Consumer;

//存储权限申请结果
class StoragePermissionResult implements Consumer<Boolean> {
    final ModifyPhotoActivity modifyPhotoActivity;
    final PicCropData  picCropData;
    StoragePermissionResult(ModifyPhotoActivity activity, PicCropData cropData) {
        modifyPhotoActivity=activity;
        picCropData=cropData;
    }
    @Override
    public void accept(Boolean granted) {
        if (granted) {
            //表示裁剪后上传图片
            picCropData.setIsUpload(PicCropData.IN_UPLOAD);
            // The uploader is stored on the activity, replacing any earlier one, so the activity
            // keeps a reference to the dialog shown here.
            modifyPhotoActivity.imageUploader=new ImageUploader(modifyPhotoActivity,R.style.CustomDialog);
            modifyPhotoActivity.imageUploader.show();
            ImagePostApi.postCutImage(modifyPhotoActivity.cropView.getCurrentFiles(),
                    picCropData.getLabels(),
                    picCropData.getLinkGoods(), modifyPhotoActivity.uploadCallback);
        }else{
            // On denial nothing is posted and the crop data's upload state is not changed.
            ToastUtil.showToast(modifyPhotoActivity,"\u8bf7\u5728\u8bbe\u7f6e\u9875\u5f00\u542f\u5b58\u50a8\u6743\u9650");
        }
    }
}
