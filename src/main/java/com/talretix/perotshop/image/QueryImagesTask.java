/*
 * Lists the device's JPEG and PNG images, newest modification first, by querying MediaStore for
 * file paths. Paths with a common image extension become SelectPhotoData entries and are published
 * in batches of 50. onProgressUpdate passes each batch to the ImagesCallback, so a gallery can
 * fill in before the scan ends. doInBackground also returns the full list, and a null context or
 * null cursor gives an empty list.
 */
package com.talretix.perotshop.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talretix.perotshop.http.bean.SelectPhotoData;

import java.util.ArrayList;

class QueryImagesTask extends PooledAsyncTask<Void, ArrayList<SelectPhotoData>, ArrayList<SelectPhotoData>> {

    final ImageLoader loader;
    final Context     context;

    final ImageLoader.ImagesCallback callback;

    QueryImagesTask(ImageLoader loader, Context context, ImageLoader.ImagesCallback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ArrayList<SelectPhotoData> doInBackground(Void... voids) {
        ArrayList<SelectPhotoData> images = new ArrayList<SelectPhotoData>();
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (context == null) return images;
        ContentResolver mContentResolver = context.getContentResolver();

        // Only the DATA column, the file path, is fetched. The two ? placeholders let the
        // selection match either MIME type.
        Cursor myCursor = mContentResolver.query(imageUri, new String[]{MediaStore.MediaColumns.DATA},
                String.format("(%s=? or %s=?)", MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.MIME_TYPE),
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        if (myCursor == null) return images;

        int divideIndex = 0;
        int nums = myCursor.getCount();
        for (int i = 0; i < nums; ++i) {
            myCursor.moveToPosition(i);
            String path = myCursor.getString(0);

            SelectPhotoData entity = new SelectPhotoData();
            entity.url = path;

            // 只保留常见图片后缀的文件
            if (entity.url.contains(".png") || entity.url.contains(".jpg") || entity.url.contains(".bmp") ||
                    entity.url.contains(".jpeg")) {
                images.add(entity);

                // Example with 120 matching images: a batch of 50 is published after the 50th
                // image, another after the 100th, and the remaining 20 after the loop.
                if (images.size() % 50 == 0 && images.size() > 0) {
                    ArrayList<SelectPhotoData> imagePart = new ArrayList<SelectPhotoData>();
                    // Each batch is copied out of the subList view because images keeps growing,
                    // and a subList cannot be used after its backing list changes size.
                    imagePart.addAll(images.subList(divideIndex, images.size()));
                    divideIndex = images.size();
                    publishProgress(imagePart);
                }
            }
        }

        myCursor.close();

        // Sends the last partial batch. When the count is an exact multiple of 50, nothing is
        // left, so no empty batch is sent.
        if (divideIndex != images.size()) {
            ArrayList<SelectPhotoData> imagePart = new ArrayList<SelectPhotoData>();
            imagePart.addAll(images.subList(divideIndex, images.size()));
            publishProgress(imagePart);
        }

        return images;
    }

    /**
     * 分批次将图片回调出去
     */
    @Override protected void onProgressUpdate(ArrayList<SelectPhotoData>... values) {
        super.onProgressUpdate(values);

        ArrayList<SelectPhotoData> imagesPart = values[0];
        if (callback != null) callback.onImagesLoaded(imagesPart);
    }
}
