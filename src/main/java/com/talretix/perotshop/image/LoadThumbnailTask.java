/*
 * Tries to show a saved thumbnail for an image path before falling back to the full load.
 * doInBackground reads the thumbnail file from the app cache directory. onPostExecute hands the
 * bitmap to the callback, or passes the request on to loader.load when there is no usable
 * thumbnail or no callback. Both steps compare path with loader.viewPaths for the view and stop if
 * the view now shows another path.
 */
package com.talretix.perotshop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.talretix.perotshop.util.KeyUtil;

import java.io.File;

class LoadThumbnailTask extends PooledAsyncTask<Void, Void, Bitmap> {

    final ImageLoader       loader;
    final Context           context;
    final String            path;
    final ImageView         view;
    final ImageLoader.BitmapCallback callback;

    LoadThumbnailTask(ImageLoader loader, Context context, String path, ImageView view, ImageLoader.BitmapCallback callback) {
        this.loader = loader;
        this.context = context;
        this.path = path;
        this.view = view;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // Looked up by a key made from the whole source path, so two sources with the same file
        // name in different folders keep their own thumbnails.
        File thumbnail = new File(context.getCacheDir().getAbsolutePath()
                .concat("/" + KeyUtil.makeKey(path)));
        // A file of 1000 bytes or less, an empty one included, is not decoded. The null result
        // then sends the path to loader.load.
        if (thumbnail.exists() && thumbnail.length() > 1000) {
            String viewPath = loader.viewPaths.get(view);
            //如果不相等则表明view已经复用了
            if (!path.equals(viewPath)) {
                Log.d("Robin", "从缩略图加载的图片已经过时了");
                return null;
            }

            Log.d("Robin", "现在是从cache目录中拿出来的缩略图");
            try {
                return BitmapFactory.decodeFile(thumbnail.getAbsolutePath());
            } catch (OutOfMemoryError e) {
                Log.e("Robin", "加载缩略图出现oom");
            } catch (Exception e) {
                Log.e("Robin", "error: " + e.toString());
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // The check is repeated here because the view may have been rebound to another path while
        // the decode ran.
        String viewPath = loader.viewPaths.get(view);
        //如果不相等则表明view已经复用了
        if (!path.equals(viewPath))
            return;

        if ((bitmap == null) || (callback == null)) {
            loader.load(path, view, callback);
        } else {
            Log.d("Robin", path);
            // A bitmap under 100 bytes is dropped without calling loader.load or the callback, so
            // the view is left as it is.
            if (bitmap.getByteCount() < 100) {
                Log.e("zzz", "肿么了,zhe");
                return;
            }
            callback.onBitmapLoaded(bitmap, view, path);
        }
    }
}
