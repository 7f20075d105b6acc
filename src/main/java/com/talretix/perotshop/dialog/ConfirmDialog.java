/*
 * Two-button confirmation dialog: confirm calls the optional ConfirmCallback and then dismisses,
 * cancel only dismisses. With no callback set, confirm simply closes the dialog.
 */
package com.talretix.perotshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener{
    private TextView confirmView,cancelView;
    private ConfirmCallback callback;

    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);

    }

    private void initViews(){
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                // The callback runs before dismiss is called, and a null callback is skipped.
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
        // The layout is set before initViews, because both button lookups depend on it.
        setContentView(R.layout.confirm_content);
        initViews();
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Can be set before or after show; it is read only when confirm is clicked.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmCallback{
        void onConfirm();
    }
}
