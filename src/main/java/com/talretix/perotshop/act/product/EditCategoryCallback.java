package com.talretix.perotshop.act.product;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.util.ToastUtil;

/**
 * Handles every category-editor request. editMode is used as a bit set of outstanding requests: 1
 * add, 2 delete, 4 update.
 */
class EditCategoryCallback implements ResultCallback {
    final EditCategoryActivity activity;

    EditCategoryCallback(EditCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        int requestCode = response.requestCode;
        if (requestCode == RequestCode.GET_SEX_CATEGORY) {
            GetSexCategoryResult result = (GetSexCategoryResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    activity.categoryAdapter.setData(result.getResponse_json().getData());
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        } else if (requestCode == RequestCode.DELETE_CATEGORY) {
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    // Deleted items are cleared only on success, so a failed delete keeps them for
                    // a retry.
                    activity.categoryAdapter.getDeletedItems().clear();
                    ToastUtil.show(activity, result.getMessage());
                    // An exact match means this was the last outstanding request, so the editor
                    // closes. Otherwise the bit is cleared: with adds and deletes pending, 3 ^ 2 =
                    // 1, and the later add reply then finishes.
                    if (activity.editMode == 2) {
                        activity.finish();
                    } else {
                        // XOR clears bit 2 only if it was set; a reply whose bit is not in
                        // editMode would set it.
                        activity.editMode = activity.editMode ^ 2;
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        } else if (requestCode == RequestCode.ADD_CATEGORY) {
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    activity.categoryAdapter.getAddedItems().clear();
                    ToastUtil.show(activity, result.getMessage());
                    // Same rule for adds: leave when only bit 1 remains, otherwise clear bit 1.
                    if (activity.editMode == 1) {
                        activity.finish();
                    } else {
                        activity.editMode = activity.editMode ^ 1;
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        } else if (requestCode == RequestCode.UPDATE_CATEGORY) {
            NormalResult  result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    ToastUtil.show(activity, result.getMessage());
                    // Updates use bit 4. No adapter list is cleared here.
                    if (activity.editMode == 4) {
                        activity.finish();
                    } else {
                        activity.editMode = activity.editMode ^ 4;
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        }
    }
}
