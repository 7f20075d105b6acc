/*
 * Long-click handler that starts an ItemTouchHelper drag for its CategoryHolder through that
 * holder's helper.
 */
package com.talretix.perotshop.viewholder;

import android.util.Log;
import android.view.View;

class DragStartListener implements View.OnLongClickListener {

    final CategoryHolder holder;

    DragStartListener(CategoryHolder holder) {
        this.holder = holder;

    }

    @Override
    public boolean onLongClick(View v) {
        Log.e("zw", "onLongClick");
        holder.itemTouchHelper.startDrag(holder);
        // Returning true marks the long click as consumed.
        return true;
    }
}
