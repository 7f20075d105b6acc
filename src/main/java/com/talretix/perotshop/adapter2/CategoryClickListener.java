/*
 * Opens GoodsActivity for the category bean found in the tapped view's tag, passing its id as a
 * string extra under "categoryId".
 */
package com.talretix.perotshop.adapter2;

import android.content.Intent;
import android.view.View;

import com.talretix.perotshop.act.product.GoodsActivity;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GetSexCategoryResult.ResponseJsonBean.DataBean category =
                (GetSexCategoryResult.ResponseJsonBean.DataBean) view.getTag();
        Intent i = new Intent(this.adapter.context, GoodsActivity.class);
        // The empty-string concatenation turns the id into a String, e.g. 12 becomes "12", so it
        // must be read back as a string extra.
        i.putExtra("categoryId", "" + category.getCategory_id());
        this.adapter.context.startActivity(i);
    }
}
