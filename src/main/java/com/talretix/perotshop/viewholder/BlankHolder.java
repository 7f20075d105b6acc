/*
 * Row holder with no views or data of its own; it only wraps the given item view.
 */
package com.talretix.perotshop.viewholder;

import android.view.View;

import com.talretix.perotshop.base.CommonViewHolder;

public class BlankHolder extends CommonViewHolder {
    public BlankHolder(View view) {
        super(view);
    }
}
