/*
 * Confirm action for the photo chooser's tip dialog. If any files are selected, it opens
 * ModifyPhotoActivity for a result with request code 102 and passes the category id and the
 * selected paths. With nothing selected it shows a toast.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;

import com.talretix.perotshop.dialog.TipDialog;
import com.talretix.perotshop.util.ToastUtil;

//点击下一步
class PhotoChooseNextHandler implements TipDialog.TipCallback {
    final PhotoChooseActivity photoChooseActivity;
    PhotoChooseNextHandler(PhotoChooseActivity activity) {
        photoChooseActivity = activity;
    }

    @Override
    public void onConfirm() {
        // The count comes from the selected files, but the paths passed on come from
        // getSelectedUrls.
        if (photoChooseActivity.photoAdapter.getSelectedFiles().size()>0){
            Intent intent=new Intent(photoChooseActivity, ModifyPhotoActivity.class);
            intent.putExtra("categoryId",photoChooseActivity.categoryId);
            intent.putStringArrayListExtra("choosedFilesPath",photoChooseActivity.photoAdapter.getSelectedUrls());
            // The result comes back to PhotoChooseActivity under request code 102.
            photoChooseActivity.startActivityForResult(intent,102);
        }else{
            ToastUtil.showToast(photoChooseActivity,"\u8bf7\u9009\u62e9\u6587\u4ef6");
        }
    }
}
