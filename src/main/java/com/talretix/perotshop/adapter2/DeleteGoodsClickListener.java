/*
 * Toggles delete selection on one goods cell. The GoodsDeleteData in the clicked view's tag has
 * its isSelect flag flipped, the cell's delete icon follows, and the entry is stored in the
 * DeleteGoodsAdapter's selectedGoods map. Afterwards the adapter's selectListener, if set, learns
 * whether any stored entry is still flagged; no cap on the count applies.
 */
package com.talretix.perotshop.adapter2;

import android.view.View;

import com.talretix.perotshop.http.bean.GoodsDeleteData;
import com.talretix.perotshop.view.PhotoItemView;

import java.util.Map;

class DeleteGoodsClickListener implements View.OnClickListener {
    final DeleteGoodsAdapter adapter;
    final PhotoItemView itemView;
    final int position;

    DeleteGoodsClickListener(DeleteGoodsAdapter adapter, PhotoItemView view, int position) {
        this.adapter = adapter;
        this.itemView = view;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GoodsDeleteData data = (GoodsDeleteData) view.getTag();
        // 0 means unselected; any other value is treated as selected and cleared to 0.
        if (data.isSelect == 0) {
            data.isSelect = 1;
            this.itemView.setDeleteIconSelected(true);
        } else {
            data.isSelect = 0;
            this.itemView.setDeleteIconSelected(false);
        }
        // Stored on both select and deselect, keyed by product id and position: id "15" at
        // position 3 gives "15_3". Deselected goods stay with isSelect 0, so the check below reads
        // the flag, not the map size.
        this.adapter.selectedGoods.put(data.getProducts_id() + "_" + this.position, data);

        // The loop stops at the first flagged entry, so each click makes exactly one listener
        // call, true or false.
        boolean enable = false;
        for (Map.Entry<String, GoodsDeleteData> entry : this.adapter.selectedGoods.entrySet()) {
            if (entry.getValue().isSelect == 1) {
                enable = true;
                if (this.adapter.selectListener != null) {
                    this.adapter.selectListener.onSelectChanged(true);
                }
                break;
            }
        }

        if (!enable) {
            if (this.adapter.selectListener != null) {
                this.adapter.selectListener.onSelectChanged(false);
            }
        }
    }
}
