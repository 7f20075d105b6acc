/*
 * Stores a newly made thumbnail for a ThumbnailRequest in the loader's in-memory map, held by a
 * SoftReference. It also writes the thumbnail to disk through ImageLoader.saveBitmap.
 */
package com.talretix.perotshop.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.talretix.perotshop.util.KeyUtil;

import java.lang.ref.SoftReference;

class SaveThumbnailTask extends PooledAsyncTask<Void, Void, Void> {

    final ThumbnailRequest request;
    final Bitmap           bitmap;
    final Context          context;

    SaveThumbnailTask(ThumbnailRequest request, Bitmap bitmap, Context context) {
        this.request = request;
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // An existing entry for the path is kept as it is, even if its soft reference has been
        // cleared. The disk write happens either way.
        if (!request.loader.bitmapCache.containsKey(request.path)) {
            request.loader.bitmapCache.put(request.path, new SoftReference<Bitmap>(bitmap));
        }

        // Saved under the key of the source path, the same name LoadThumbnailTask looks up.
        ImageLoader.saveBitmap(context, KeyUtil.makeKey(request.path), bitmap);
        return null;
    }
}
