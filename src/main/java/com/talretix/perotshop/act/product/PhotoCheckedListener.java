/*
 * Listens for selection changes in PhotoAdapter and restyles the upload button. It shows white
 * with black text when the selection allows upload, and gray with white text when it does not.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.PhotoAdapter;

//勾选事件监听
class PhotoCheckedListener implements PhotoAdapter.SelectionListener{
    final PhotoChooseActivity photoChooseActivity;
    PhotoCheckedListener(PhotoChooseActivity activity) {
        photoChooseActivity=activity;
    }
    @Override
    public void onSelectionChanged(boolean enable) {
        // The enable flag comes from the adapter, so this listener only changes colors and never
        // checks the selection itself.
        if (enable){
            photoChooseActivity.uploadButton.setBackgroundColor(photoChooseActivity.getResources().getColor(R.color.white));
            photoChooseActivity.uploadButton.setTextColor(photoChooseActivity.getResources().getColor(R.color.black));
        }else{
            photoChooseActivity.uploadButton.setBackgroundColor(photoChooseActivity.getResources().getColor(R.color.grayC));
            photoChooseActivity.uploadButton.setTextColor(photoChooseActivity.getResources().getColor(R.color.white));
        }

    }
}
