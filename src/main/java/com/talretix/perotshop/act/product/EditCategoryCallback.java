package com.talretix.perotshop.act.product;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.util.ToastUtil;

/**
 * Handles every category-editor request. saveFlags is used as a bit set of outstanding requests: 1
 * rename, 2 delete, 4 order.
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
                    activity.adapter.setCategories(result.getResponse_json().getData());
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
                    activity.adapter.getDeletedCategories().clear();
                    ToastUtil.show(activity, result.getMessage());
                    // An exact match means this was the last outstanding request, so the editor
                    // closes. Otherwise the bit is cleared: with renames and deletes pending, 3 ^ 2 =
                    // 1, and the later rename reply then finishes.
                    if (activity.saveFlags == 2) {
                        activity.finish();
                    } else {
                        // XOR clears bit 2 only if it was set; a reply whose bit is not in
                        // saveFlags would set it.
                        activity.saveFlags = activity.saveFlags ^ 2;
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        } else if (requestCode == RequestCode.UPDATE_CATEGORY) {
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    activity.adapter.getChangedNames().clear();
                    ToastUtil.show(activity, result.getMessage());
                    // Same rule for renames: leave when only bit 1 remains, otherwise clear bit 1.
                    if (activity.saveFlags == 1) {
                        activity.finish();
                    } else {
                        activity.saveFlags = activity.saveFlags ^ 1;
                    }
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        } else if (requestCode == RequestCode.UPDATE_CATEGORY_NUM) {
            NormalResult  result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    ToastUtil.show(activity, result.getMessage());
                    // The order uses bit 4. No adapter list is cleared here.
                    if (activity.saveFlags == 4) {
                        activity.finish();
                    } else {
                        activity.saveFlags = activity.saveFlags ^ 4;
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
