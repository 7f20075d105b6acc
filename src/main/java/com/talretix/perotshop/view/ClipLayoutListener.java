/*
 * Waits for a layout pass, then hands the stored URI to the clip layout's setImageSrc and
 * unregisters itself.
 */
package com.talretix.perotshop.view;

import android.net.Uri;
import android.view.ViewTreeObserver;

class ClipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipViewLayout layout;
    final Uri uri;

    ClipLayoutListener(ClipViewLayout layout, Uri uri) {
        this.layout = layout;
        this.uri = uri;
    }

    @Override
    public void onGlobalLayout() {
        layout.setImageSrc(uri);
        // Unregistering here limits the image load to the first layout pass.
        layout.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
