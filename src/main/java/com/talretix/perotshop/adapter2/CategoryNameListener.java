/*
 * Applies a name typed in the rename dialog to the category in a row view's tag. An empty name, or
 * one already used by any category in the adapter's list, is rejected with a toast, and an
 * unchanged name does nothing. An accepted name is recorded in the adapter's changedNames under
 * the category id, written into the category bean and shown by refreshing the list.
 */
package com.talretix.perotshop.adapter2;

import android.text.TextUtils;

import com.talretix.perotshop.dialog.EditCategoryNameDialog;
import com.talretix.perotshop.http.bean.ChangeCategoryNameData;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.view.DeleteItemCategoryView;

class CategoryNameListener implements EditCategoryNameDialog.EditNameCallback {
    final DeleteItemListener deleteItemListener;
    final DeleteItemCategoryView view;

    CategoryNameListener(DeleteItemListener deleteItemListener, DeleteItemCategoryView view) {
        this.deleteItemListener = deleteItemListener;
        this.view = view;
    }

    @Override
    public void onNameConfirm(String newName) {
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.show(this.deleteItemListener.adapter.context, "分类名称不能为空");
            return;
        }

        GetSexCategoryResult.ResponseJsonBean.DataBean category =
                (GetSexCategoryResult.ResponseJsonBean.DataBean) this.view.getTag();
        // Built before the checks but stored only if the name is accepted.
        ChangeCategoryNameData data = new ChangeCategoryNameData();
        data.setCategory_id(category.getCategory_id());
        // Same name as now: returns silently and records nothing.
        if (newName.equals(category.getCategory_name())) {
            return;
        } else {
            // 检测是否存在此名称的分类
            for (int i = 0; i < deleteItemListener.adapter.categories.size(); i++) {
                String name = deleteItemListener.adapter.categories
                        .get(i)
                        .getCategory_name();
                if (newName.equals(name)) {
                    ToastUtil.show(this.deleteItemListener.adapter.context, "分类名称已存在");
                    return;
                }
            }

            data.setCategory_name(newName);
            // SparseArray.put replaces by key, so renaming one category twice keeps only the
            // latest name.
            this.deleteItemListener.adapter.changedNames.put(category.getCategory_id(), data);
            // Updating the bean in place lets the next bind show the new name and lets later
            // duplicate checks see it.
            category.setCategory_name(newName);
            this.deleteItemListener.adapter.notifyDataSetChanged();
        }
    }
}
