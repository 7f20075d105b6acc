/*
 * Builds and sends the shop's JSON API calls. Each method fills a request bean and wraps it in a
 * BaseRequestData envelope. addCommonParams stamps the envelope with version, time, format and the
 * cached userid and token. ApiUtils.toJson then serializes the envelope into the query string, and
 * WebCache.load sends it with the result class to parse and a RequestCode naming the call. Methods
 * that need the seller id or role read the cached "user_info" LoginResult first, and if none is
 * cached they return without sending anything or invoking the callback. uploadHeadImage alone
 * sends a multipart form, with the common fields added as form parts.
 */
package com.talretix.perotshop.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.talretix.perotshop.net.http.Request;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.net.http.WebCache;
import com.talretix.perotshop.http.bean.AddCategoryData;
import com.talretix.perotshop.http.bean.BaseRequestData;
import com.talretix.perotshop.http.bean.CategoryDeleteData;
import com.talretix.perotshop.http.bean.CategorySaveData;
import com.talretix.perotshop.http.bean.ChangeCategoryNameData;
import com.talretix.perotshop.http.bean.ClerkRecommendResult;
import com.talretix.perotshop.http.bean.ConfirmLimitsResult;
import com.talretix.perotshop.http.bean.ForgetPasswordData;
import com.talretix.perotshop.http.bean.GetClerkRecommend;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.http.bean.GetShopsListData;
import com.talretix.perotshop.http.bean.GetSubAccountResult;
import com.talretix.perotshop.http.bean.GetVipData;
import com.talretix.perotshop.http.bean.LoginData;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.http.bean.PasswordData;
import com.talretix.perotshop.http.bean.PostGoodsData;
import com.talretix.perotshop.http.bean.PostImageResult;
import com.talretix.perotshop.http.bean.ProductsId;
import com.talretix.perotshop.http.bean.ProductsListData;
import com.talretix.perotshop.http.bean.ProductsListResult;
import com.talretix.perotshop.http.bean.ResetPasswordData;
import com.talretix.perotshop.http.bean.SellerId;
import com.talretix.perotshop.http.bean.SetHasVip;
import com.talretix.perotshop.http.bean.SetHeadResult;
import com.talretix.perotshop.http.bean.SetUserInfoData;
import com.talretix.perotshop.http.bean.SexCategoryData;
import com.talretix.perotshop.http.bean.ShareClothesData;
import com.talretix.perotshop.http.bean.ShopProductsResult;
import com.talretix.perotshop.http.bean.ShopsListResult;
import com.talretix.perotshop.http.bean.SubAccountData;
import com.talretix.perotshop.http.bean.SubAccountUserData;
import com.talretix.perotshop.http.bean.VerCodeData;
import com.talretix.perotshop.http.bean.VipListResult;
import com.talretix.perotshop.util.ApiUtils;
import com.talretix.perotshop.util.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerotApi {

    /**
     * Needs a cached login. The filter values come from `other`, which must be non-null, and any
     * key absent from that HashMap yields null for its field.
     */
    public static void getProductsList(String category_id, int page, int pagenum, HashMap<String, String> other, ResultCallback callback) {
        ProductsListData requestJson = new ProductsListData();
        // Returning here means the callback is never called, so a caller waiting on it gets no
        // failure signal.
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        requestJson.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        requestJson.setUser_role(mLoginResult.getResponse_json().getUser_role());


        // Paging is sent as strings, so page 2 and pagenum 20 become "2" and "20".
        requestJson.setPage(page + "");
        requestJson.setPagenum(pagenum + "");
        requestJson.setCategory_id(category_id);
        requestJson.setIsYoung(other.get("isYoung"));
        Log.e("zw", "hello");
        requestJson.setIsMid(other.get("isMid"));
        requestJson.setIsOld(other.get("isOld"));
        requestJson.setIsSlim(other.get("isSlim"));
        requestJson.setIsStd(other.get("isStd"));
        requestJson.setIsFat(other.get("isFat"));

        requestJson.setSex(other.get("sex"));

        BaseRequestData baseRequestData = new BaseRequestData();

        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_list");

        // This must run before ApiUtils.toJson, or the serialized envelope would lack the common
        // fields. It changes only baseRequestData, not request.
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(requestJson);
        // The whole envelope, common fields plus request_json, is sent as one JSON string in the
        // query string.
        request.setQueryString(ApiUtils.toJson(baseRequestData));

        WebCache.load(request, ProductsListResult.class, callback, RequestCode.PRODUCTS_LIST);
    }

    /**
     * No cached-login check here. The identity comes only from the userid and token that
     * addCommonParams reads, and the reply is parsed as a LoginResult.
     */
    public static void updateUserInfo(String content, String type, ResultCallback callback) {
        SetUserInfoData setUserInfoData = new SetUserInfoData();
        setUserInfoData.setContent(content);
        setUserInfoData.setType(type);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/userinfo_set");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(setUserInfoData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, LoginResult.class, callback, RequestCode.SET_USER_INFO);
    }

    /**
     * The reply is parsed as ConfirmLimitsResult, not NormalResult, under
     * RequestCode.CHECK_PASSWORD.
     */
    public static void checkPassword(String password, ResultCallback callback) {
        PasswordData passwordData = new PasswordData();
        passwordData.setPassword(password);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/check_password");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(passwordData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, ConfirmLimitsResult.class, callback, RequestCode.CHECK_PASSWORD);
    }

    /**
     * Shares its endpoint with getSexCategory but passes the caller's type and sex, and reports
     * under RequestCode.PRODUCT_CATEGORY so the two replies stay apart.
     */
    public static void getProductCategories(String categoryType, String sex, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        SexCategoryData requestJson = new SexCategoryData();
        requestJson.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        requestJson.setType(categoryType);
        requestJson.setSex(sex);
        requestJson.setUser_role(mLoginResult.getResponse_json().getUser_role());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_category");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(requestJson);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, GetSexCategoryResult.class, callback, RequestCode.PRODUCT_CATEGORY);
    }

    public static void getSexCategory(ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        SexCategoryData requestJson = new SexCategoryData();
        requestJson.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        // The type is fixed at "1" and no sex is set, unlike getProductCategories.
        requestJson.setType("1");
        requestJson.setUser_role(mLoginResult.getResponse_json().getUser_role());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_category");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(requestJson);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, GetSexCategoryResult.class, callback, RequestCode.GET_SEX_CATEGORY);
    }

    /**
     * Unlike the JSON calls, this sends a multipart form. The common fields go in first as form
     * parts, then the image under "head_image".
     */
    public static void uploadHeadImage(String imagePath, ResultCallback callback) {
        ArrayList<Request.FormPart> formParts = new ArrayList<>();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/user_headimage_set");
        addCommonFormParams(request, formParts);
        // The path is wrapped without any check that the file exists.
        formParts.add(new Request.FormPart("head_image", new File(imagePath)));
        request.formParts = formParts;
        WebCache.load(request, SetHeadResult.class, callback, RequestCode.SET_HEAD_IMAGE);
    }

    /**
     * The role goes out as type and the phone number as otheruserid, next to the new password.
     */
    public static void resetPassword(String password, String role, String phoneNumber, ResultCallback callback) {
        ResetPasswordData resetPasswordData = new ResetPasswordData();
        resetPasswordData.setType(role);
        resetPasswordData.setOtheruserid(phoneNumber);
        resetPasswordData.setNew_password(password);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/reset_password");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(resetPasswordData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.RESET_PASSWORD);
    }

    /**
     * Needs a cached login for the seller id that the new sub-account is attached to.
     */
    public static void addSubAccount(String phoneNumber, String code, String password, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        SubAccountData subAccountData = new SubAccountData();
        subAccountData.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        subAccountData.setPhonenumber(phoneNumber);
        subAccountData.setCode(code);
        subAccountData.setPassword(password);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/add_sub_user");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(subAccountData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.ADD_SUB_USER);
    }

    /**
     * Reuses CategoryDeleteData only as a wrapper for the list. deleteCategory builds the same
     * body but sends it to a different endpoint under a different RequestCode.
     */
    public static void updateCategoryCounts(List<GetSexCategoryResult.ResponseJsonBean.DataBean> data, ResultCallback callback) {
        CategoryDeleteData categoryDeleteData = new CategoryDeleteData();
        categoryDeleteData.setData(data);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_category_num_update");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(categoryDeleteData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.UPDATE_CATEGORY_NUM);
    }

    /**
     * No cached-login check. The envelope carries whatever userid and token the cache holds when
     * it is called.
     */
    public static void login(LoginData loginData, ResultCallback callback) {
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/user_login");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(loginData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, LoginResult.class, callback, RequestCode.LOGIN);
    }

    /**
     * Registers a product whose images were already uploaded. imageCache maps each key to a hosted
     * URL, and each key is matched by substring against the local source, device and cut paths to
     * fill the right URL field.
     */
    public static void uploadProduct(String srcPath, String srcDevicePath, String cutPath, String categoryId, PostImageResult imageCache,
                                     String sex, String ageSec, String shape, String shopUrl, String tags, ResultCallback callback) {
        PostGoodsData postGoodsData = new PostGoodsData();
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        postGoodsData.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        postGoodsData.setUser_role(mLoginResult.getResponse_json().getUser_role());
        postGoodsData.setCategory_id(categoryId);
        postGoodsData.setAge_sec(ageSec);
        postGoodsData.setShape(shape);
        // TextUtils.isEmpty treats null and "" alike, so an empty tag or shop URL is sent as "-1".
        postGoodsData.setTag(TextUtils.isEmpty(tags) ? "-1" : tags);
        postGoodsData.setImg_shop_url(!TextUtils.isEmpty(shopUrl) ? shopUrl : "-1");

        // Match the uploaded image URLs to the local paths they came from
        for (Map.Entry<String, String> entry : imageCache.getList().entrySet()) {

            // The check is made per entry, but srcDevicePath does not change, so every entry takes
            // the same branch.
            if (TextUtils.isEmpty(srcDevicePath)) {

                // Without a device image the source image also serves as the thumbnail
                if (srcPath.contains(entry.getKey())) {
                    // With no device image, the source image's URL fills both the main and the
                    // thumbnail (suo) URL.
                    postGoodsData.setImg_url(entry.getValue());
                    postGoodsData.setImg_suo_url(entry.getValue());

                } else if (cutPath.contains(entry.getKey())) {
                    postGoodsData.setImg_cut_url(entry.getValue());
                }
            } else {
                // Checks run in order: source, then cut, then device. A key found inside more than
                // one path goes to the first match, and a later entry matching the same path
                // overwrites an earlier one. For example, a key "123.jpg" with srcPath
                // "/sdcard/a/123.jpg" sets img_url.
                if (srcPath.contains(entry.getKey())) {
                    postGoodsData.setImg_url(entry.getValue());

                } else if (cutPath.contains(entry.getKey())) {
                    postGoodsData.setImg_cut_url(entry.getValue());
                } else if (srcDevicePath.contains(entry.getKey())) {
                    // With a device image, the thumbnail URL comes from the entry matching the
                    // device path, not from the source image.
                    postGoodsData.setImg_suo_url(entry.getValue());
                }
            }
        }

        postGoodsData.setSex(sex);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_upload");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(postGoodsData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));

        // Passes the three local paths on to WebCache.load with the result, under the same keys
        // postCutImage uses.
        Bundle bundle = new Bundle();
        bundle.putString("srcImage", srcPath);
        bundle.putString("srcDeviceImage", srcDevicePath);
        bundle.putString("cutImage", cutPath);
        WebCache.load(request, NormalResult.class, callback, RequestCode.UPLOAD_PRODUCT, bundle);
    }

    /**
     * No cached-login check. Paging is sent as strings.
     */
    public static void getShopList(int page, int pageNum, ResultCallback callback) {
        GetShopsListData getShopsListData = new GetShopsListData();
        getShopsListData.setPage(page + "");
        getShopsListData.setPagenum(pageNum + "");
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/shop_list");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(getShopsListData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, ShopsListResult.class, callback, RequestCode.SHOP_LIST);
    }

    /**
     * Sends only the outfit id. The reply is parsed as a plain NormalResult.
     */
    public static void getShareNum(String outfitId, ResultCallback callback) {
        ShareClothesData shareClothesData = new ShareClothesData();
        shareClothesData.setOutfit_id(outfitId);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/outfit/get_share_num");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(shareClothesData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.SHARE_NUM);
    }

    /**
     * Needs a cached login for the seller id. id is the int user_id whose member list is fetched,
     * and page and pageNum are sent as strings.
     */
    public static void getVipList(int page, int pageNum, int id, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        GetVipData getVipData = new GetVipData();
        getVipData.setPage(page + "");
        getVipData.setPagenum(pageNum + "");
        getVipData.setUser_id(id);
        getVipData.setSeller_id(mLoginResult.getResponse_json().getSeller_id());

        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/distribute_member_list");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(getVipData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, VipListResult.class, callback, RequestCode.MEMBER_LIST);
    }

    /**
     * Fills the fields every JSON call shares: version "1.0", the time from ApiUtils.currentTime,
     * format "json", and the cached userid and token. It returns the request it was given,
     * unchanged.
     */
    private static Request addCommonParams(Request request, BaseRequestData baseRequestData) {
        baseRequestData.setV("1.0");
        baseRequestData.setTime(ApiUtils.currentTime());
        baseRequestData.setFormat("json");
        baseRequestData.setUserid(CacheUtil.getString("userid"));
        baseRequestData.setToken(CacheUtil.getString("token"));
        return request;
    }

    /**
     * Adds the same five common fields as form parts, in the same order. Callers then append their
     * own parts after them.
     */
    private static Request addCommonFormParams(Request request, ArrayList<Request.FormPart> formParts) {
        formParts.add(new Request.FormPart("v", "1.0"));
        formParts.add(new Request.FormPart("time", ApiUtils.currentTime()));
        formParts.add(new Request.FormPart("format", "json"));
        formParts.add(new Request.FormPart("userid", CacheUtil.getString("userid")));
        formParts.add(new Request.FormPart("token", CacheUtil.getString("token")));
        return request;
    }

    /**
     * Sends the ids as one comma-joined string. For example, ["7","9","12"] becomes "7,9,12", and
     * an empty list sends "".
     */
    public static void deleteProducts(ArrayList<String> productIds, ResultCallback callback) {
        StringBuffer releaseIds = new StringBuffer();
        for (int i = 0; i < productIds.size(); i++) {
            // Only the last id skips the comma, so the string never ends in a separator.
            if (i == productIds.size() - 1) {
                releaseIds.append(productIds.get(i));
            } else {
                releaseIds.append(productIds.get(i));
                releaseIds.append(",");
            }
        }
        ProductsId productsId = new ProductsId();
        productsId.setProducts_id(releaseIds.toString());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_delete");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(productsId);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.DELETE_PRODUCTS);
    }

    /**
     * type is sent as smstype and selects which kind of code is texted to phoneNumber.
     */
    public static void sendVerCode(String phoneNumber, String type, ResultCallback callback) {
        VerCodeData verCodeData = new VerCodeData();
        verCodeData.setPhonenumber(phoneNumber);
        verCodeData.setSmstype(type);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/sms/smsSend");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(verCodeData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.SEND_SMS);
    }

    /**
     * Needs a cached login, and sends only the seller id.
     */
    public static void getSubAccountList(ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        SellerId sellerId = new SellerId();
        sellerId.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/sub_user_list");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(sellerId);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, GetSubAccountResult.class, callback, RequestCode.SUB_USER_LIST);
    }

    /**
     * Needs a cached login so the new category is created under the current seller id.
     */
    public static void addCategory(String name, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        AddCategoryData addCategoryData = new AddCategoryData();
        addCategoryData.setCategory_name(name);
        addCategoryData.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_category_add");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(addCategoryData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.ADD_CATEGORY);
    }

    /**
     * The caller's list is sent as-is under the delete endpoint.
     */
    public static void deleteCategory(List<GetSexCategoryResult.ResponseJsonBean.DataBean> info, ResultCallback callback) {
        CategoryDeleteData categoryDeleteData = new CategoryDeleteData();
        categoryDeleteData.setData(info);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_category_delete");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(categoryDeleteData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.DELETE_CATEGORY);
    }

    /**
     * SparseArray iterates in ascending key order, so entries for keys 5 and 2 go out as 2 then 5.
     * The keys themselves are dropped and only the values are sent.
     */
    public static void updateCategories(SparseArray<ChangeCategoryNameData> sparseArray, ResultCallback callback) {
        List<ChangeCategoryNameData> changeCategoryNameDataList = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            changeCategoryNameDataList.add(sparseArray.get(sparseArray.keyAt(i)));
        }

        CategorySaveData categorySaveData = new CategorySaveData();
        categorySaveData.setData(changeCategoryNameDataList);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/products_category_update");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(categorySaveData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.UPDATE_CATEGORY);
    }

    /**
     * Only the sub-account's userid is sent, as otheruserid. info must be non-null.
     */
    public static void deleteSubAccount(GetSubAccountResult.ResponseJsonBean.DataBean info, ResultCallback callback) {
        SubAccountUserData subAccountUserData = new SubAccountUserData();
        subAccountUserData.setOtheruserid(info.getUserid());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/delete_sub_user");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(subAccountUserData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.DELETE_SUB_USER);
    }

    /**
     * Needs no cached login. The phone number and SMS code identify the account whose password is
     * replaced.
     */
    public static void forgetPassword(String phoneNumber, String password, String code, ResultCallback callback) {
        ForgetPasswordData forgetPasswordData = new ForgetPasswordData();
        forgetPasswordData.setPhonenumber(phoneNumber);
        forgetPasswordData.setPassword(password);
        forgetPasswordData.setCode(code);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/setNewPassword");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(forgetPasswordData);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.SET_NEW_PASSWORD);
    }

    /**
     * Needs a cached login. The selected members' wmi ids are joined with commas before sending.
     */
    public static void distributeMember(int id, List<VipListResult.ResponseJsonBean.DataBean> info, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        SetHasVip setHasVip = new SetHasVip();
        setHasVip.setUser_id(id);
        setHasVip.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        String vipIds = "";
        // Each id gets a trailing comma, so ids 3 and 8 give "3,8," before trimming.
        for (int i = 0; i < info.size(); i++) {
            vipIds += info.get(i).getWmi_id() + ",";
        }
        // The isEmpty guard matters for an empty list: substring(0, -1) on "" would throw, and ""
        // is sent instead.
        if (!TextUtils.isEmpty(vipIds))
            vipIds = vipIds.substring(0, vipIds.length() - 1);
        setHasVip.setMemberIds(vipIds);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/distribute_member");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(setHasVip);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, NormalResult.class, callback, RequestCode.DISTRIBUTE_MEMBER);
    }

    /**
     * Needs a cached login. Sends paging as strings plus the seller id and the int user id whose
     * recommendations are listed.
     */
    public static void getClerkRecommend(int page, int pageNum, int id, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        GetClerkRecommend getClerkRecommend = new GetClerkRecommend();
        getClerkRecommend.setPage(page + "");
        getClerkRecommend.setPagenum(pageNum + "");
        getClerkRecommend.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        getClerkRecommend.setUser_id(id);
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/user/outfit_recommendList");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(getClerkRecommend);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, ClerkRecommendResult.class, callback, RequestCode.RECOMMEND_LIST);
    }

    /**
     * Reuses the GetClerkRecommend bean with paging and seller id but no user id. The reply is
     * parsed as ShopProductsResult.
     */
    public static void getMallProducts(int page, int pageNum, ResultCallback callback) {
        LoginResult mLoginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (mLoginResult == null)
            return;
        GetClerkRecommend getClerkRecommend = new GetClerkRecommend();
        getClerkRecommend.setPage(page + "");
        getClerkRecommend.setPagenum(pageNum + "");
        getClerkRecommend.setSeller_id(mLoginResult.getResponse_json().getSeller_id());
        BaseRequestData baseRequestData = new BaseRequestData();
        Request request = Request.create("http://api.shop.example/PerotService-M/products/mall_products");
        addCommonParams(request, baseRequestData);
        baseRequestData.setRequest_json(getClerkRecommend);
        request.setQueryString(ApiUtils.toJson(baseRequestData));
        WebCache.load(request, ShopProductsResult.class, callback, RequestCode.MALL_PRODUCTS);
    }
}
