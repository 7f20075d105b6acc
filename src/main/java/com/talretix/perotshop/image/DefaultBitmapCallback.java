/*
 * Default BitmapCallback: it shows a loaded bitmap in its ImageView unless the bitmap's pixel data
 * is too small to be a real image.
 */
package com.talretix.perotshop.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class DefaultBitmapCallback implements ImageLoader.BitmapCallback {

    final ImageLoader loader;

    DefaultBitmapCallback(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageView view, String path) {
        // getByteCount is the size of the pixel buffer, so at 4 bytes per ARGB_8888 pixel, 100
        // bytes is 25 pixels, for example 5×5. Such a bitmap is logged, and the view keeps its
        // current drawable.
        if (bitmap.getByteCount() < 100) {
            Log.e("zzz", "肿么了");
            return;
        }
        view.setImageBitmap(bitmap);
    }

}
