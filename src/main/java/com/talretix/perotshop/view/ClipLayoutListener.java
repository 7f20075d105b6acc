package com.talretix.perotshop.view;

import android.net.Uri;
import android.view.ViewTreeObserver;

class ClipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipViewLayout layout;
    final Uri uri;

    ClipLayoutListener(ClipViewLayout clipviewlayout, Uri uri1) {
        layout = clipviewlayout;
        uri = uri1;
    }

    @Override
    public void onGlobalLayout() {
        // Runs after a layout pass, when sizes are known, then removes itself so the image is set
        // only once.
        layout.setImageSrc(uri);
        layout.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
