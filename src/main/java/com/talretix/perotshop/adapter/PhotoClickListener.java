/*
 * Handles a tap on one photo cell. It reads the SelectPhotoData from the clicked view's tag, flips
 * its isSelect flag, updates the icon and the adapter's selectedPhotos map, then tells the
 * adapter's SelectionListener whether any selection remains. A new selection is refused with a
 * toast once nine entries are held, and that refusal notifies no one.
 */
package com.talretix.perotshop.adapter;

import android.view.View;

import com.talretix.perotshop.http.bean.SelectPhotoData;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.view.PhotoItemView;

import java.util.Map;

class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoItemView itemView;
    final int position;

    PhotoClickListener(PhotoAdapter adapter, PhotoItemView itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold this cell's SelectPhotoData.
        final SelectPhotoData photo = (SelectPhotoData) v.getTag();
        int selectedCount;
        if (photo.isSelect == 0) {
            selectedCount = this.adapter.selectedPhotos.size();
            // With nine entries already held, a tenth tap shows the toast and returns before the
            // listener is told anything.
            if (selectedCount >= 9) {
                ToastUtil.show(this.adapter.context, "最多一次上传九个");
                return;
            } else {
                photo.isSelect = 1;
                this.itemView.setIconSelected(true);
                // The key is the url with the position appended, e.g. "/a.jpg" at position 2 gives
                // "/a.jpg2"; deselecting must build the same string to remove it.
                this.adapter.selectedPhotos.put(photo.url + this.position, photo);
            }
        } else {
            photo.isSelect = 0;
            this.itemView.setIconSelected(false);
            this.adapter.selectedPhotos.remove(photo.url + this.position);
        }

        // The loop stops at the first entry flagged 1, so each accepted click makes exactly one
        // listener call, true or false.
        boolean enable = false;
        for (Map.Entry<String, SelectPhotoData> entry : this.adapter.selectedPhotos.entrySet()) {
            if (entry.getValue().isSelect == 1) {
                enable = true;
                if (this.adapter.selectionListener != null)
                    this.adapter.selectionListener.onSelectionChanged(true);
                break;
            }
        }

        if (!enable) {
            if (this.adapter.selectionListener != null)
                this.adapter.selectionListener.onSelectionChanged(false);
        }
    }
}
