/*
 * A plain getter and setter bean that fastjson turns into the JSON sent to the page. Both fields
 * are strings, so the status travels as text rather than as a number.
 */
package com.talretix.perotshop.http.bean;

/**
 * Sent to the page after an audio upload: status "1" with the file URL, or "0" with an empty URL.
 */
public class AudioRecordPostData {

    private String audioFileUrl;
    private String status;

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
