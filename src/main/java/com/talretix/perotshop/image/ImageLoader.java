/*
 * Building the loader starts the photo query at once, and its result goes to the ImagesCallback.
 * display() serves a thumbnail from memory when it can and otherwise queues a background load.
 * load() decodes a full photo scaled to its view. The tasks share two maps: viewPaths, whose
 * latest entry for each view decides whether a finished result is still wanted, and bitmapCache,
 * whose soft references let the system reclaim bitmaps when memory runs low.
 */
package com.talretix.perotshop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.talretix.perotshop.http.bean.SelectPhotoData;
import com.talretix.perotshop.util.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists the device's photos and shows their thumbnails. A thumbnail comes from bitmapCache, else
 * from its file in the cache directory (LoadThumbnailTask), else it is decoded from the photo and
 * then kept in both (SaveThumbnailTask).
 */
public class ImageLoader {

    final Context context;

    /**
     * The path each view was last asked to show; a load whose path no longer matches is stale.
     */
    final Map<ImageView, String> viewPaths = Collections.synchronizedMap(new HashMap<ImageView, String>());
    /**
     * Keyed by photo path. A cleared reference or a recycled bitmap counts as a miss. It is a
     * concurrent map because background tasks write to it while display() reads.
     */
    final Map<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

    /**
     * Receives every display() result, both cache hits and thumbnails loaded later.
     */
    private final BitmapCallback defaultCallback = new DefaultBitmapCallback(this);

    public ImageLoader(Context context, ImagesCallback callback) {
        this.context = context;
        // The query starts inside the constructor; there is no separate start call.
        new QueryImagesTask(this, context, callback).executeTask();
    }

    public void display(String path, ImageView view) {
        // Recorded before anything else, so a load already running for this view finds its path no
        // longer matches.
        viewPaths.put(view, path);
        SoftReference<Bitmap> reference = bitmapCache.get(path);
        Bitmap bitmap = reference != null ? reference.get() : null;
        // A recycled bitmap can no longer be drawn, so it is treated like a miss and loaded again.
        if (bitmap != null && !bitmap.isRecycled()) {
            defaultCallback.onBitmapLoaded(bitmap, view, path);
            return;
        }
        // A reused view must not keep showing its previous photo while this one loads.
        view.setImageDrawable(null);
        // Loads the thumbnail in the background and reports it through defaultCallback.
        new LoadThumbnailTask(this, context, path, view, defaultCallback).executeTask();
    }

    /**
     * Decodes the photo itself, scaled to the view, and saves the result as its thumbnail.
     */
    public void load(String path, ImageView view, BitmapCallback callback) {
        // The view must already map to this path in viewPaths, as display() records; otherwise the
        // task returns null and nothing is decoded or shown.
        new DecodeTask(path, view, callback).executeTask();
    }

    /**
     * Writes the bitmap into the cache directory under the given file name, where
     * LoadThumbnailTask looks for it.
     */
    public static void saveBitmap(Context context, String name, Bitmap bitmap) {
        // If a file of that name already exists, FileOutputStream truncates and overwrites it.
        File file = new File(context.getCacheDir(), name);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // Saved as JPEG at quality 80; any alpha channel is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            // A failure is only logged; the caller is not told.
            Log.e("Robin", "保存缩略图失败: " + e.toString());
        }
    }

    public interface ImagesCallback {
        void onImagesLoaded(ArrayList<SelectPhotoData> photos);
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap, ImageView view, String path);
    }

    private class DecodeTask extends PooledAsyncTask<Void, Void, Bitmap> {

        final String         path;
        final ImageView      view;
        final BitmapCallback callback;

        DecodeTask(String path, ImageView view, BitmapCallback callback) {
            this.path = path;
            this.view = view;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The view was given another photo before this one started.
            if (!path.equals(viewPaths.get(view))) {
                return null;
            }
            // Decoding runs on the pool thread, so the main thread never waits for the file.
            return BitmapUtils.decodeScaledFile(view, path);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) {
                return;
            }
            // The thumbnail is saved even if the view has moved on, so the decode still serves
            // later displays of this path.
            new SaveThumbnailTask(new ThumbnailRequest(ImageLoader.this, path), bitmap, context).executeTask();

            // Checked again because the view may have been given another path while the decode
            // ran.
            if (!path.equals(viewPaths.get(view))) {
                return;
            }
            // Without a callback, the bitmap goes straight onto the view.
            if (callback != null) {
                callback.onBitmapLoaded(bitmap, view, path);
            } else {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
