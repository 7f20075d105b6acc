/*
 * Receives photos loaded by ImageLoader, appends them to the PhotoAdapter's list and refreshes it;
 * earlier photos are kept, so each batch extends the grid.
 */
package com.talretix.perotshop.adapter;

import com.talretix.perotshop.image.ImageLoader;
import com.talretix.perotshop.http.bean.SelectPhotoData;

import java.util.ArrayList;

class SelectPhotosCallback implements ImageLoader.ImagesCallback {
    final PhotoAdapter adapter;

    SelectPhotosCallback(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImagesLoaded(ArrayList<SelectPhotoData> photos) {
        this.adapter.photos.addAll(photos);
        this.adapter.notifyDataSetChanged();
    }
}
