/*
 * Lists local image files that are processed one after another, tracking each item's state in
 * isUpload, where 1 means pending and 3 means done. setFilePaths rebuilds the list with every file
 * pending, and markPending and markUploadDone change a single item found by its path.
 * getNextPendingPicCrop, hasPendingUpload and isAllUploaded let the caller walk that queue. Each
 * row is a PicCropHolder whose picture click goes to the one shared upload listener.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.viewholder.PicCropHolder;
import com.talretix.perotshop.http.bean.PicCropData;

import java.util.ArrayList;

/**
 * 图片切图适配器
 */
public class PicCropAdapter extends StatusRecyclerAdapter {

    /**
     * Order follows the list given to setFilePaths, and each item's index equals its position
     * here.
     */
    private ArrayList<PicCropData> picCrops = new ArrayList<>();
    private View.OnClickListener uploadListener;

    public PicCropAdapter(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10000:
                View contentView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.pic_crop_item_content, parent, false);
                return new PicCropHolder(contentView);
        }
        return null;
    }

    @Override
    public void bindContentViewHolder(CommonViewHolder holder, int position) {
        int viewType = getContentViewType(position);
        switch (viewType) {
            case 10000:
                PicCropHolder h = (PicCropHolder) holder;
                h.bind(context, picCrops.get(position));
                // Every row gets the same listener; call setUploadListener before binding, or rows
                // bound earlier hold null.
                h.setOnPictureClickListener(uploadListener);
                break;
        }
    }

    @Override
    public int getDataCount() {
        return picCrops.size();
    }

    @Override
    public int getContentViewType(int position) {
        return 10000;
    }

    public void setFilePaths(ArrayList<String> filePaths) {
        // Earlier items and their states are discarded.
        picCrops.clear();
        for (int i = 0; i < filePaths.size(); i++) {
            PicCropData picCropData = new PicCropData();
            picCropData.setFilePath(filePaths.get(i));
            // 1 marks the file as pending.
            picCropData.setIsUpload(1);
            // Records the file's place in the given list.
            picCropData.setIndex(i);
            picCrops.add(picCropData);
        }
        notifyDataSetChanged();
    }

    /**
     * 将图片重新标记为待上传
     *
     * @param filePath 图片路径
     */
    public void markPending(String filePath) {
        for (int i = 0; i < picCrops.size(); i++) {
            // Only the first item with an equal path changes; if none matches, nothing changes but
            // the list still refreshes.
            if (picCrops.get(i).getFilePath().equals(filePath)) {
                picCrops.get(i).setIsUpload(1);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setUploadListener(View.OnClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Searches from currentIndex to the end, then wraps to the start; currentIndex should lie in
     * 0..size. With five items, currentIndex 3 and pending items at 1 and 4, it returns item 4; if
     * only item 1 is pending, it returns item 1. The item at currentIndex itself counts.
     */
    public PicCropData getNextPendingPicCrop(int currentIndex) {
        // 先从当前索引往后查找是否有需要切图的图片
        for (int i = currentIndex; i < picCrops.size(); i++) {
            if (picCrops.get(i).getIsUpload() == 1) {
                return picCrops.get(i);
            }
        }

        // 从头开始找
        for (int i = 0; i < currentIndex; i++) {
            if (picCrops.get(i).getIsUpload() == 1) {
                return picCrops.get(i);
            }
        }

        return null; //代表均不需要上传
    }

    public boolean hasPendingUpload() {
        for (int i = 0; i < picCrops.size(); i++) {
            if (picCrops.get(i).getIsUpload() == 1) {
                return true;
            }
        }

        return false;
    }

    public void markUploadDone(String filePath) {
        for (int i = 0; i < picCrops.size(); i++) {
            if (picCrops.get(i).getFilePath().equals(filePath)) {
                // 3 marks the file as done; isAllUploaded waits for every item to reach it.
                picCrops.get(i).setIsUpload(3);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public PicCropData getFirstPicCrop() {
        // The list must not be empty, since ArrayList.get(0) throws IndexOutOfBoundsException
        // otherwise.
        return picCrops.get(0);
    }

    public boolean isAllUploaded() {
        for (int i = 0; i < picCrops.size(); i++) {
            // Any state other than 3 fails the check, and an empty list counts as all uploaded.
            if (picCrops.get(i).getIsUpload() != 3) {
                return false;
            }
        }
        return true;
    }
}
