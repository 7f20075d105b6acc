/*
 * Hosts an AudioRecordView in a horizontally centred dialog, handing it an audio file created when
 * the dialog is built. The view's dismiss click goes to DismissClickListener, and its recording
 * result goes to RecordResultListener, which reports to callback and closes the dialog. Any
 * dismissal ends in onDismiss, which stops the view. recordView and audioFile are set only in
 * onCreate, so setHaveFile and getAudioFile need the dialog to have been created first.
 */
package com.talretix.perotshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;

import com.talretix.perotshop.R;
import com.talretix.perotshop.util.FileUtil;
import com.talretix.perotshop.view.AudioRecordView;

import java.io.File;

public class AudioRecordDialog extends Dialog implements DialogInterface.OnDismissListener {
    private AudioRecordView recordView;
    /**
     * Package-visible so RecordResultListener can call it; may stay null, in which case results
     * are dropped.
     */
    AudioRecordCallback callback;
    private File audioFile;

    public AudioRecordDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new file is created on each onCreate, and getAudioFile returns that latest file.
        audioFile = FileUtil.createAudioFile();
        recordView = new AudioRecordView(getContext(),audioFile);
        setContentView(recordView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);
        recordView.setOnDismissListener(new DismissClickListener(this));
        recordView.setAudioRecordListener(new RecordResultListener(this));
        // Registering itself means a back press, an outside touch or an explicit dismiss all reach
        // onDismiss and stop the recording.
        setOnDismissListener(this);
    }

    public AudioRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        recordView.stop();
    }

    public void setHaveFile(boolean haveFile) {
        recordView.setIsHaveFile(haveFile);
    }

    public void setCallback(AudioRecordCallback callback) {
        this.callback = callback;
    }

    public interface AudioRecordCallback {
        void onRecordFinish(float duration);
        void onRecordCancel();
    }

    public File getAudioFile(){
        return audioFile;
    }
}
