/*
 * Makes the drawable at the right end of the name field act as a clear button: lifting a finger
 * over it empties the field.
 */
package com.talretix.perotshop.act.settings;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class ClearIconTouchListener implements View.OnTouchListener {
    final ChangeUserNameActivity changeUserNameActivity;

    ClearIconTouchListener(ChangeUserNameActivity changeUserNameActivity) {
        this.changeUserNameActivity = changeUserNameActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Clears the text when the right compound drawable is tapped
        Drawable drawable = changeUserNameActivity.nameEdit.getCompoundDrawables()[2];
        // A tap counts only on ACTION_UP with x past the drawable's left edge, and x is relative
        // to the view. Example: width 600, right padding 20 and icon 48 give a threshold of 532,
        // so x 540 clears the field and x 532 does not.
        if (!(drawable == null || motionEvent.getAction() != MotionEvent.ACTION_UP || motionEvent.getX() <= (changeUserNameActivity.nameEdit.getWidth() - changeUserNameActivity.nameEdit.getPaddingRight()) - drawable.getIntrinsicWidth())) {
            changeUserNameActivity.nameEdit.setText("");
        }
        // Returning false passes the event on, so the field still handles its own touches.
        return false;
    }
}
