/*
 * Holds what one crop produces for upload: the files to send, plus three path strings for the
 * source as given, the source on the device, and the cropped output.
 */
package com.talretix.perotshop.http.bean;

import java.io.File;
import java.util.List;

/**
 * The files of one cropped picture to upload and the local paths they came from.
 */
public class CutImageData {

    /**
     * This is a list, so one crop can carry several files.
     */
    private List<File> files;
    private String srcPath;
    private String srcDevicePath;
    private String cutPath;

    public List<File> getFiles() {
        return files;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getSrcDevicePath() {
        return srcDevicePath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setSrcDevicePath(String srcDevicePath) {
        this.srcDevicePath = srcDevicePath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
