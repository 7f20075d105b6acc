/*
 * Uploads image files to the image service as one multipart form. Each file becomes an "image"
 * part, and a final "keyCode" part carries a user id and the current time, serialized and
 * encrypted. Both methods pass the request to WebCache.load under RequestCode.POST_IMAGE.
 * postCutImage also attaches a Bundle of local paths, labels and link.
 */
package com.talretix.perotshop.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.net.http.Request;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.net.http.WebCache;
import com.talretix.perotshop.http.bean.CutImageData;
import com.talretix.perotshop.http.bean.KeyCodeData;
import com.talretix.perotshop.http.bean.PostImageResult;
import com.talretix.perotshop.util.CryptoUtil;

import java.io.File;
import java.util.ArrayList;

public class ImagePostApi {

    public static void postImages(ArrayList<File> files, ResultCallback callback) {
        String url = "http://image.shop.example/ImageService/post/save";
        Request request = Request.create(url);
        ArrayList<Request.FormPart> formParts = new ArrayList<>();
        // Parts keep the list's order. An empty list still sends a request that holds only the
        // keyCode part.
        for (int i = 0; i < files.size(); i++) {
            formParts.add(new Request.FormPart("image", files.get(i)));
        }
        // The image service expects an AES-encrypted key code with the upload
        KeyCodeData keyCodeData = new KeyCodeData();
        keyCodeData.setUserId("YOUR_KEYCODE_USER_ID");
        // The time is read on each call, so no two uploads share the same key-code plaintext.
        keyCodeData.setTime(System.currentTimeMillis());
        // fastjson turns the bean into JSON before CryptoUtil.encrypt runs. Because this is
        // appended after the loop, keyCode is always the last form part.
        formParts.add(new Request.FormPart("keyCode", CryptoUtil.encrypt(JSON.toJSONString(keyCodeData), "YOUR_AES_KEY", "YOUR_AES_IV", "AES/CBC/PKCS5Padding")));
        // One call may carry many files, and it gets 60 seconds against the 10 that postCutImage
        // uses.
        request.timeoutSeconds = 60;
        request.formParts = formParts;
        WebCache.load(request, PostImageResult.class, callback, RequestCode.POST_IMAGE);
    }

    public static void postCutImage(CutImageData cutImageData, String binders, String link, ResultCallback callback){
        String url = "http://image.shop.example/ImageService/post/save";
        Request request = Request.create(url);
        ArrayList<Request.FormPart> formParts = new ArrayList<>();
        for (int i = 0; i < cutImageData.getFiles().size(); i++) {
            formParts.add(new Request.FormPart("image", cutImageData.getFiles().get(i)));
        }
        // The image service expects an AES-encrypted key code with the upload
        KeyCodeData keyCodeData = new KeyCodeData();
        keyCodeData.setUserId("YOUR_KEYCODE_USER_ID");
        keyCodeData.setTime(System.currentTimeMillis());
        formParts.add(new Request.FormPart("keyCode", CryptoUtil.encrypt(JSON.toJSONString(keyCodeData), "YOUR_AES_KEY", "YOUR_AES_IV", "AES/CBC/PKCS5Padding")));
        request.timeoutSeconds = 10;
        request.formParts = formParts;
        // These are the same srcImage, srcDeviceImage and cutImage keys that
        // PerotApi.uploadProduct puts in its own Bundle for WebCache.load.
        Bundle bundle = new Bundle();
        bundle.putString("srcImage", cutImageData.getSrcPath());
        bundle.putString("srcDeviceImage", cutImageData.getSrcDevicePath());
        bundle.putString("cutImage", cutImageData.getCutPath());
        bundle.putString("labels", binders);
        bundle.putString("link", link);
        WebCache.load(request, PostImageResult.class, callback, RequestCode.POST_IMAGE, bundle);
    }
}
