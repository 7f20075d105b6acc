/*
 * Row holder with no views or behaviour beyond wrapping the given item view.
 */
package com.talretix.perotshop.viewholder;

import android.view.View;

import com.talretix.perotshop.base.CommonViewHolder;

public class EmptyHolder extends CommonViewHolder {
    public EmptyHolder(View view) {
        super(view);
    }
}
