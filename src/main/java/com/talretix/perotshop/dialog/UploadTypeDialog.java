/*
 * Same full-width bottom sheet and layout as UploadTypeChooserDialog, reporting through the same
 * UploadTypeCallback. The difference is the cancel button, which also reports 2 before dismissing.
 * The back key and outside touches still close it without any callback, so 2 marks only a tap on
 * cancel. The context must be an Activity because of the cast in setupWindow.
 */
package com.talretix.perotshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talretix.perotshop.R;

public class UploadTypeDialog extends Dialog implements View.OnClickListener{
    private TextView takePicView,choosePhotoView,cancelView;
    private Context context;
    /**
     * The callback type is borrowed from UploadTypeChooserDialog, so one handler can serve either
     * dialog.
     */
    private UploadTypeChooserDialog.UploadTypeCallback callback;

    public UploadTypeDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);
    }

    private void setupWindow(){
        getWindow().setGravity(Gravity.BOTTOM);
        // Throws ClassCastException unless the dialog was built with an Activity; the width then
        // matches the display.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // An outside touch closes the sheet without sending 2.
        setCanceledOnTouchOutside(true);
    }

    private void initViews(){
        takePicView = findViewById(R.id.takePic);
        choosePhotoView = findViewById(R.id.choosePhoto);
        cancelView = findViewById(R.id.cancel);
        takePicView.setOnClickListener(this);
        choosePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }



    // the callback gets 0 for take picture, 1 for choose photo, 2 for cancel
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.takePic:
                if (callback != null)
                    callback.onTypeSelected(0);
                dismiss();
                break;

            case R.id.choosePhoto:
                if (callback != null)
                    callback.onTypeSelected(1);
                dismiss();
                break;

            case R.id.cancel:
                if (callback != null)
                    callback.onTypeSelected(2);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with UploadTypeChooserDialog, so the ids bound in initViews must exist
        // there.
        setContentView(R.layout.upload_type_content);
        setupWindow();
        initViews();
    }

    public UploadTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setCallback(UploadTypeChooserDialog.UploadTypeCallback callback) {
        this.callback = callback;
    }
}
