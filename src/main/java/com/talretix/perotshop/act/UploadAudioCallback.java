/*
 * Turns an upload reply into an AudioRecordPostData and hands it as JSON to the page's
 * UploadAudioComplete handler on the static WebActivity.webView. An UploadAudioResponder is given
 * for the page's answer. Success fills in the status and URL from the reply. Failure fills in
 * status "0" and shows a toast on the activity.
 */
package com.talretix.perotshop.act;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.AudioRecordPostData;
import com.talretix.perotshop.http.bean.PostImageResult;
import com.talretix.perotshop.util.ToastUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Reports the outcome of an audio upload back to the page.
 */
class UploadAudioCallback implements ResultCallback {
    /**
     * Context for the toasts shown on failure.
     */
    final WebActivity webActivity;
    UploadAudioCallback(WebActivity activity) {
        webActivity=activity;
    }
    /**
     * UPLOAD_AUDIO shares its value with POST_IMAGE, so any image-upload reply routed to this
     * callback is also handled as an audio result.
     */
    @Override
    public void onResult(ApiResponse response) {
        // Other request codes sharing this callback are ignored.
        if (response.requestCode== RequestCode.UPLOAD_AUDIO){
            //语音上传结果
            AudioRecordPostData data=new AudioRecordPostData();
            // data for this code must be a PostImageResult or null, since the cast is made before
            // the null check.
            PostImageResult result=(PostImageResult)response.data;
            if (result!=null){
                // Appending "" turns the code into text, so the compare works whatever type
                // getCode returns.
                if ("200".equals(result.getCode()+"")){
                    // Status "1" is set before the URL is looked up. A success with an empty list
                    // therefore reports "1" with a null URL, and fastjson leaves null fields out
                    // of the JSON by default.
                    data.setStatus("1");
                    // A raw Set is used, so each entry has to be cast below.
                    Set set=result.getList().entrySet();
                    // Only the first map value is used as the audio URL. If the map is empty, no
                    // URL is set.
                    for (Iterator it = set.iterator(); it.hasNext();) {
                        Map.Entry<String, String>entry=(Map.Entry)it.next();
                        data.setAudioFileUrl(entry.getValue());
                        break;
                    }
                }else{
                    // A failed response sends status "0" with an empty URL and shows the server
                    // message.
                    data.setStatus("0");
                    data.setAudioFileUrl("");
                    ToastUtil.showToast(webActivity,result.getMessage());
                }
            }else{
                // A null result also sends status "0". The page is told in every case.
                data.setStatus("0");
                data.setAudioFileUrl("");
                ToastUtil.showToast(webActivity,"\u8bf7\u6c42\u5931\u8d25");
            }
            //上传录音成功或失败回调
            WebActivity.webView
                    .callHandler("UploadAudioComplete", JSON.toJSONString(data),
                            new UploadAudioResponder(this));
        }
    }
}
