/*
 * Removes the category bean held in the clicked view's tag from the adapter's working list, keeps
 * it in deletedCategories for the caller, and refreshes the list.
 */
package com.talretix.perotshop.adapter2;

import android.view.View;

import com.talretix.perotshop.http.bean.GetSexCategoryResult;

class DeleteTagClickListener implements View.OnClickListener {
    final DeleteCategoryAdapter adapter;

    DeleteTagClickListener(DeleteCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GetSexCategoryResult.ResponseJsonBean.DataBean data =
                (GetSexCategoryResult.ResponseJsonBean.DataBean) view.getTag();
        this.adapter.categories.remove(data);
        // The open-row list is emptied without closing views, since the whole list is refreshed
        // right after.
        this.adapter.clearSelectedViews();
        this.adapter.deletedCategories.add(data);
        this.adapter.notifyDataSetChanged();
    }
}
