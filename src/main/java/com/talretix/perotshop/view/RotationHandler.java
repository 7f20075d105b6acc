/*
 * Each message sets the dialog's rotation to offsetX. When offsetX is non-negative and no
 * animation runs, it also scales the dialog linearly: 0 gives 1.0, 45 gives 0.57 and 90 gives
 * 0.14.
 */
package com.talretix.perotshop.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RotationHandler extends Handler {
    final AgeDialogView dialogView;

    RotationHandler(AgeDialogView dialogView, Looper looper) {
        super(looper);
        this.dialogView = dialogView;
    }

    @Override
    public void handleMessage(Message message) {
        dialogView.setRotation(dialogView.offsetX);
        if (dialogView.offsetX >= 0 && !dialogView.isAnimating) {
            dialogView.setScaleX((90 - dialogView.offsetX) / 90.0F * 0.86F + 0.14F);
            dialogView.setScaleY((90 - dialogView.offsetX) / 90.0F * 0.86F + 0.14F);
        }
    }
}
