/*
 * Click listener that only dismisses the given AudioRecordDialog; the dialog attaches it to its
 * record view.
 */
package com.talretix.perotshop.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AudioRecordDialog dialog;

    DismissClickListener(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
