/*
 * Shows a grid of photos that an ImageLoader supplies; its callback appends them to the public
 * photos list and refreshes the adapter. Every row uses view type 10000 and binds to a
 * PhotoItemView with a new PhotoClickListener. That listener flips the photo's isSelect flag and
 * records it in selectedPhotos, the map it shares with this adapter. getSelectedUrls and
 * getSelectedFiles read that map and keep only entries whose flag is 1, and clearSelection resets
 * the flags and empties the map. Selection changes are reported through an optional
 * SelectionListener.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.image.ImageLoader;
import com.talretix.perotshop.http.bean.SelectPhotoData;
import com.talretix.perotshop.view.PhotoItemView;
import com.talretix.perotshop.viewholder.PlaceholderHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoAdapter extends StatusRecyclerAdapter {

    /**
     * Set through setSelectionListener and may stay null; PhotoClickListener checks for null
     * before each call.
     */
    SelectionListener selectionListener;
    /**
     * Selected photos, keyed by url followed by adapter position, added and removed by
     * PhotoClickListener; its size is what caps a selection at nine.
     */
    HashMap<String, SelectPhotoData> selectedPhotos = new HashMap<>();

    private ImageLoader photoHelper;
    /**
     * Grows only by appending in SelectPhotosCallback; list indexes are the adapter positions used
     * in bindContentViewHolder.
     */
    public ArrayList<SelectPhotoData> photos = new ArrayList<>();

    public PhotoAdapter(Context context) {
        super(context);
        // The callback holds this adapter, so any batch the loader delivers lands in photos and
        // triggers a full refresh.
        photoHelper = new ImageLoader(context, new SelectPhotosCallback(this));
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // getContentViewType only ever returns 10000; any other type yields null.
        switch (viewType) {
            case 10000:
                PhotoItemView view = new PhotoItemView(context);
                return new PlaceholderHolder(view);
            default:
                return null;
        }
    }

    /**
     * 获取选中的图片url数据
     *
     * @return url数组
     */
    public ArrayList<String> getSelectedUrls() {
        // HashMap iteration has no defined order, so the urls need not follow the order in which
        // photos were picked.
        ArrayList<String> urls = new ArrayList<>();
        for (Map.Entry<String, SelectPhotoData> entry : selectedPhotos.entrySet()) {
            SelectPhotoData data = entry.getValue();
            // Only entries still flagged 1 are returned; an empty map gives an empty list.
            if (data.isSelect == 1) {
                urls.add(data.url);
            }
        }

        return urls;
    }

    public void clearSelection() {
        // The flags are reset and the entries dropped, so PhotoClickListener counts none of them
        // and up to nine can be chosen again.
        for (Map.Entry<String, SelectPhotoData> entry : selectedPhotos.entrySet()) {
            SelectPhotoData data = entry.getValue();
            if (data.isSelect == 1) {
                data.isSelect = 0;
            }
        }
        selectedPhotos.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取已选中图片的文件集合
     *
     * @return 文件集合
     */
    public ArrayList<File> getSelectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (Map.Entry<String, SelectPhotoData> entry : selectedPhotos.entrySet()) {
            SelectPhotoData data = entry.getValue();
            if (data.isSelect == 1) {
                // Each url is used directly as a local file path.
                files.add(new File(data.url));
            }
        }

        return files;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position) {
        int viewType = getContentViewType(position);
        switch (viewType) {
            case 10000:
                PhotoItemView view = (PhotoItemView) holder.getContentView();
                // The same position is captured by the click listener below and becomes part of
                // that photo's selection key.
                view.bindPhoto(photoHelper, photos.get(position), position);
                // Rows are recycled, so the icon is set from the flag on every bind instead of
                // keeping whatever the previous photo showed.
                if (photos.get(position).isSelect == 0) {
                    //未选中
                    view.setIconSelected(false);
                } else {
                    view.setIconSelected(true);
                }

                // A new listener on each bind ties the recycled view to its current position.
                view.setItemClickListener(new PhotoClickListener(this, view, position));

                break;
        }
    }

    @Override
    public int getDataCount() {
        // photos is public and may be replaced, so null is counted as zero items.
        if (photos != null) {
            return photos.size();
        }
        return 0;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getContentViewType(int position) {
        // Every position uses the photo item type.
        return 10000;
    }

    /**
     * Receives true after a click when at least one entry in selectedPhotos is flagged 1,
     * otherwise false.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean enable);
    }
}
