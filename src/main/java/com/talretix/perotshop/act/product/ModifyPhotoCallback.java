/*
 * Drives the two-step upload of cropped product photos, and every reply first dismisses
 * imageUploader. A successful POST_IMAGE reply leads to uploadProduct, sent with the activity's
 * category, sex, age and body and with the link and labels carried in the reply's extras. A
 * successful POST_GOODS reply marks that thumbnail done, deletes temporary files and moves the
 * crop view to the next pending photo. Any failure marks the photo pending again. Once every
 * thumbnail is uploaded, the activity returns RESULT_OK and finishes.
 */
package com.talretix.perotshop.act.product;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.PicCropData;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.http.bean.PostImageResult;
import com.talretix.perotshop.util.FileUtil;
import com.talretix.perotshop.util.ToastUtil;

class ModifyPhotoCallback implements ResultCallback {
    final ModifyPhotoActivity activity;

    ModifyPhotoCallback(ModifyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        activity.imageUploader.dismiss();
        int requestCode = response.requestCode;
        if (requestCode == RequestCode.POST_IMAGE) {
            PostImageResult result = (PostImageResult) response.data;
            Bundle bundle = response.extras;
            // The extras bundle must be present; srcImage identifies the photo in thumbnailAdapter
            // for every mark call below.
            String photoPath = bundle.getString("srcImage");
            String cropImage = bundle.getString("cutImage");
            String selectPhotoPath = bundle.getString("srcDeviceImage");
            String linkPath = bundle.getString("link");
            String linkLabel = bundle.getString("labels");
            if (result != null) {
                // The code is prefixed with an empty string so it is compared as text whatever
                // type getCode returns.
                if ("200".equals("" + result.getCode())) {
                    PerotApi.uploadProduct(photoPath, selectPhotoPath, cropImage, activity.categoryId,
                            result, activity.sex, activity.age, activity.body, linkPath, linkLabel,
                            activity.uploadCallback);
                } else {
                    // Failures are keyed by the original photo path, the same key markPending
                    // uses.
                    activity.thumbnailAdapter.markPending(photoPath);
                    ToastUtil.show(activity, "上传失败");
                }
            } else {
                activity.thumbnailAdapter.markPending(photoPath);
                ToastUtil.show(activity, "上传失败");
            }
        } else if (requestCode == RequestCode.POST_GOODS) {
            NormalResult result = (NormalResult) response.data;
            Bundle bundle = response.extras;
            String photoPath = bundle.getString("srcImage");
            String cropImage = bundle.getString("cutImage");
            String selectPhotoPath = bundle.getString("srcDeviceImage");
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    activity.thumbnailAdapter.markUploadDone(photoPath);
                    // The cropped file is always deleted. The picked device image is also deleted
                    // unless it is the same path as the source photo, which this code never
                    // deletes.
                    FileUtil.deleteFile(cropImage);
                    if (!selectPhotoPath.equals(photoPath)) {
                        FileUtil.deleteFile(selectPhotoPath);
                    }
                    PicCropData data = activity.cropView.getData();
                    // The crop view moves to the next pending photo after the current index. Its
                    // labels and link title are set from that photo, or cleared when it has none.
                    if (activity.thumbnailAdapter.hasPendingUpload()) {
                        PicCropData nextData = activity.thumbnailAdapter.getNextPendingPicCrop(data.getIndex());
                        activity.cropView.setImagePath(nextData);
                        if (!TextUtils.isEmpty(nextData.getLabels())) {
                            activity.labelView.setLabels(nextData.getLabels());
                        } else {
                            activity.labelView.clearLabels();
                        }
                        if (!TextUtils.isEmpty(nextData.getLinkName())) {
                            activity.linkTitle.setText(nextData.getLinkName());
                        } else {
                            activity.linkTitle.setText("");
                        }
                    }
                    // This check runs after advancing, so the reply for the last photo shows the
                    // completion toast and closes the screen with RESULT_OK.
                    if (activity.thumbnailAdapter.isAllUploaded()) {
                        ToastUtil.show(activity, "全部上传完成");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    // A server-side rejection shows the server's message instead of the generic
                    // upload failure text.
                    activity.thumbnailAdapter.markPending(photoPath);
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                activity.thumbnailAdapter.markPending(photoPath);
                ToastUtil.show(activity, "请求失败");
            }
        }
    }
}
