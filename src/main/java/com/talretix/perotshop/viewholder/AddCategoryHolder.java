/*
 * Holds the add-category button of a list row and lets the owner attach its click handler; no data
 * is bound.
 */
package com.talretix.perotshop.viewholder;

import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;

public class AddCategoryHolder extends CommonViewHolder {
    private TextView addCategoryButton;

    public AddCategoryHolder(View view) {
        super(view);
        addCategoryButton = view.findViewById(R.id.addCategory);
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        addCategoryButton.setOnClickListener(listener);
    }
}
