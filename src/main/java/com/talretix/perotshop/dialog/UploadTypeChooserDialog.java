/*
 * Bottom sheet offering take-picture, choose-photo and cancel. The two choices report 0 or 1 to
 * UploadTypeCallback and then dismiss. Cancel, the back key and outside touches close it without
 * any callback. The context must be an Activity because of the cast in setupWindow, and
 * UploadTypeDialog reuses this dialog's callback interface.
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

public class UploadTypeChooserDialog extends Dialog implements View.OnClickListener{
    private TextView takePicView,choosePhotoView,cancelView;
    private Context context;
    private UploadTypeCallback callback;

    public UploadTypeChooserDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);
    }

    /**
     * Pins the window to the bottom at full display width; the cast throws unless the dialog was
     * built from an Activity.
     */
    private void setupWindow(){
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // Outside touches close the sheet without telling the callback.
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



    // the callback gets 0 for take picture, 1 for choose photo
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

            // Cancel only closes the sheet; unlike UploadTypeDialog, it reports nothing.
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_type_content);
        // The window is sized after the content is set, and the views are bound last, once the
        // layout is in place.
        setupWindow();
        initViews();
    }

    public UploadTypeChooserDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setCallback(UploadTypeCallback callback) {
        this.callback = callback;
    }

    /**
     * This dialog sends only 0 or 1, while UploadTypeDialog sends 0, 1 or 2 through the same
     * interface, so handlers shared by both should accept 2.
     */
    public interface UploadTypeCallback{
        void onTypeSelected(int type);
    }
}
