/*
 * Opens AddCategoryActivity, using the context held by the CategoryAdapter that owns this
 * listener.
 */
package com.talretix.perotshop.adapter2;

import android.content.Intent;
import android.view.View;

import com.talretix.perotshop.act.product.AddCategoryActivity;

class AddCategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;

    AddCategoryClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, AddCategoryActivity.class);
        adapter.context.startActivity(i);
    }
}
