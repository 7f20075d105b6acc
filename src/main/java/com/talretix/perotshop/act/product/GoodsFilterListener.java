/*
 * Turns a drop-down filter choice into query keys in the activity's shared filterMap and then
 * reloads the goods. The sex options write sex, the age ranges write the isYoung, isMid and isOld
 * flags, and the body options write the isSlim, isStd and isFat flags. Each group is written as a
 * whole, so exactly one flag in it is 1. The map persists between choices, so filters from
 * different menus combine, and the scroll listener's later page requests reuse them. An option
 * text that matches no case changes nothing and skips the reload.
 */
package com.talretix.perotshop.act.product;

import com.zxl.library.DropDownMenu;

import java.util.Arrays;

class GoodsFilterListener implements DropDownMenu.OnMenuSelectListener {
    final GoodsActivity activity;

    GoodsFilterListener(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSelect(int menuIndex, int optionIndex, String value) {
        // value is the option's display text, so these labels must match the menu entries exactly.
        switch (value) {
            // 全部 drops the keys of its own menu (0 sex, 1 age, 2 body); the other menus' stay.
            case "全部":
                if (menuIndex == 0) {
                    activity.filterMap.remove("sex");
                } else if (menuIndex == 1) {
                    activity.filterMap.keySet().removeAll(Arrays.asList("isYoung", "isMid", "isOld"));
                } else {
                    activity.filterMap.keySet().removeAll(Arrays.asList("isSlim", "isStd", "isFat"));
                }
                activity.loadGoods();
                break;
            // Male maps to sex "0" and female to sex "1".
            case "男":
                activity.filterMap.put("sex", "0");
                activity.loadGoods();
                break;
            case "女":
                activity.filterMap.put("sex", "1");
                activity.loadGoods();
                break;
            // Each age choice rewrites all three flags. For example, 30-40 gives isYoung 0, isMid
            // 1 and isOld 0, so no earlier range lingers.
            case "20-30":
                activity.filterMap.put("isYoung", "1");
                activity.filterMap.put("isMid", "0");
                activity.filterMap.put("isOld", "0");
                activity.loadGoods();
                break;
            case "30-40":
                activity.filterMap.put("isYoung", "0");
                activity.filterMap.put("isMid", "1");
                activity.filterMap.put("isOld", "0");
                activity.loadGoods();
                break;
            case "40-50":
                activity.filterMap.put("isYoung", "0");
                activity.filterMap.put("isMid", "0");
                activity.filterMap.put("isOld", "1");
                activity.loadGoods();
                break;
            // Body options follow the same rule: one flag set to 1 and the other two set to 0.
            case "瘦":
                activity.filterMap.put("isSlim", "1");
                activity.filterMap.put("isStd", "0");
                activity.filterMap.put("isFat", "0");
                activity.loadGoods();
                break;
            case "中":
                activity.filterMap.put("isSlim", "0");
                activity.filterMap.put("isStd", "1");
                activity.filterMap.put("isFat", "0");
                activity.loadGoods();
                break;
            case "胖":
                activity.filterMap.put("isSlim", "0");
                activity.filterMap.put("isStd", "0");
                activity.filterMap.put("isFat", "1");
                activity.loadGoods();
                break;
        }
    }
}
