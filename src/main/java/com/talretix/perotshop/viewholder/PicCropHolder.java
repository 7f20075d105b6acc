/*
 * Shows one picture in a crop list. The file is decoded through BitmapUtils, scaled against the
 * image view. A gray mask and a finished icon are overlaid according to the upload state. The data
 * is tagged on the image so the click listener can read it.
 */
package com.talretix.perotshop.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.http.bean.PicCropData;
import com.talretix.perotshop.util.BitmapUtils;

public class PicCropHolder extends CommonViewHolder {
    private ImageView pictureImage;
    private View grayMask;
    private ImageView finishedIcon;

    public PicCropHolder(View view) {
        super(view);
        pictureImage = view.findViewById(R.id.imageView);
        grayMask = view.findViewById(R.id.grayView);
        finishedIcon = view.findViewById(R.id.finishedView);
    }

    public void bind(Context context, PicCropData data) {
        // State 3 shows both the mask and the icon, state 2 only the mask, and any other value
        // neither. Both views are set on every bind, so a reused row never keeps old overlays.
        if (data.getIsUpload() == 3) {
            grayMask.setVisibility(View.VISIBLE);
            finishedIcon.setVisibility(View.VISIBLE);
        } else if (data.getIsUpload() == 2) {
            grayMask.setVisibility(View.VISIBLE);
            finishedIcon.setVisibility(View.GONE);
        } else {
            grayMask.setVisibility(View.GONE);
            finishedIcon.setVisibility(View.GONE);
        }
        // The bitmap is decoded on every bind, inside this call.
        pictureImage.setImageBitmap(BitmapUtils.decodeScaledFile(pictureImage, data.getFilePath()));
        pictureImage.setTag(data);
    }

    public void setOnPictureClickListener(View.OnClickListener listener) {
        pictureImage.setOnClickListener(listener);
    }
}
