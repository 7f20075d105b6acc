/*
 * Shows a layout whose close icon only dismisses the dialog. It also holds a confirmed flag that
 * starts false and changes only through setConfirmed, for callers to read with isConfirmed; no
 * handler in this dialog sets it.
 */
package com.talretix.perotshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.talretix.perotshop.R;

public class CloseDialog extends Dialog implements View.OnClickListener{
    private ImageView closeView;
    private Context context;
    private boolean confirmed;

    public CloseDialog(@NonNull Context context) {
        // Delegates with the dialog_custom theme, so the two-argument constructor stores the
        // context and resets confirmed in both cases.
        this(context, R.style.dialog_custom);
    }

    private void initViews(){
        closeView = findViewById(R.id.closeView);
        closeView.setOnClickListener(this);

    }

    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeView:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be in place before initViews, since it looks the close icon up by id.
        setContentView(R.layout.normal_dialog_content);
        initViews();
    }

    public CloseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        confirmed = false;
    }

    public void setConfirmed(boolean isCon){
        confirmed = isCon;
    }
}
