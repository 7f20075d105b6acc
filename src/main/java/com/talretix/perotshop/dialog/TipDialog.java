/*
 * Confirm/cancel dialog with a text area for a message: confirm calls the optional TipCallback and
 * then dismisses, cancel only dismisses.
 */
package com.talretix.perotshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;

public class TipDialog extends Dialog implements View.OnClickListener{
    private TextView confirmView,cancelView,contentView;
    private TipCallback callback;

    public TipDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);
    }

    private void initViews(){
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
        contentView = findViewById(R.id.tipContent);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                // Callback first, then dismiss; a null callback makes confirm act like cancel.
                if (callback != null)
                    callback.onConfirm();
                dismiss();
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before initViews looks up the buttons and the content view.
        setContentView(R.layout.tip_content);
        initViews();
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCallback(TipCallback callback) {
        this.callback = callback;
    }

    /**
     * contentView is assigned only in onCreate, which runs on the first show() or create().
     * Calling this earlier throws a NullPointerException, so it must be called after the dialog is
     * shown.
     */
    public void setContent(String cnt){
        contentView.setText(cnt);
    }

    public interface TipCallback{
        void onConfirm();
    }
}
