/*
 * Integer tags that a caller attaches to each request, so a shared callback can tell replies apart
 * by ApiResponse.requestCode. Several names are aliases of one value; for example, UPLOAD_AUDIO
 * and POST_IMAGE are both 24. A callback therefore cannot tell aliased requests apart by code
 * alone.
 */
package com.talretix.perotshop.api;

// 请求码：发起请求时传给WebCache，回调中用ApiResponse.requestCode区分是哪个请求的结果
public class RequestCode {

    public static final int LOGIN = 1;

    public static final int PRODUCTS_LIST = 2;

    public static final int SET_USER_INFO = 3;
    /**
     * Same value, 3, as SET_USER_INFO. The settings callbacks test this name, so set and update
     * replies look identical to them.
     */
    public static final int UPDATE_USER_INFO = SET_USER_INFO;

    public static final int CHECK_PASSWORD = 4;
    public static final int CONFIRM_LIMITS = CHECK_PASSWORD;

    public static final int PRODUCT_CATEGORY = 5;
    public static final int SEX_CATEGORY = PRODUCT_CATEGORY;
    /**
     * Three names share 5, so product-category and sex-category replies come back with the same
     * code.
     */
    public static final int GET_SEX_CATEGORY = PRODUCT_CATEGORY;

    public static final int SET_HEAD_IMAGE = 6;

    public static final int RESET_PASSWORD = 7;
    public static final int SET_NEW_PASSWORD = RESET_PASSWORD;

    public static final int ADD_SUB_USER = 8;
    public static final int ADD_SUB_ACCOUNT = ADD_SUB_USER;

    public static final int UPDATE_CATEGORY_NUM = 9;

    public static final int UPLOAD_PRODUCT = 10;
    public static final int POST_GOODS = UPLOAD_PRODUCT;

    public static final int SHOP_LIST = 11;
    public static final int SHOPS_LIST = SHOP_LIST;

    public static final int SHARE_NUM = 12;

    public static final int MEMBER_LIST = 13;
    public static final int VIP_LIST = MEMBER_LIST;

    public static final int DELETE_PRODUCTS = 14;

    public static final int SEND_SMS = 15;
    public static final int SEND_VER_CODE = SEND_SMS;
    public static final int SEND_VERIFY_CODE = SEND_SMS;

    public static final int SUB_USER_LIST = 16;
    public static final int SUB_ACCOUNT_LIST = SUB_USER_LIST;

    public static final int ADD_CATEGORY = 17;

    public static final int DELETE_CATEGORY = 18;

    public static final int UPDATE_CATEGORY = 19;

    public static final int DELETE_SUB_USER = 20;
    public static final int DELETE_SUB_ACCOUNT = DELETE_SUB_USER;

    public static final int DISTRIBUTE_MEMBER = 21;
    public static final int SAVE_CLERK_VIP = DISTRIBUTE_MEMBER;

    public static final int RECOMMEND_LIST = 22;
    public static final int CLERK_RECOMMEND = RECOMMEND_LIST;

    public static final int MALL_PRODUCTS = 23;
    public static final int SHOP_PRODUCTS = MALL_PRODUCTS;

    public static final int POST_IMAGE = 24;
    /**
     * UploadAudioCallback checks this name, which makes any POST_IMAGE reply reaching it look like
     * an audio upload.
     */
    public static final int UPLOAD_AUDIO = POST_IMAGE;
}
