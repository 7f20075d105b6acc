/*
 * Toggles masking of ForgetPasswordActivity's confirm-password field from a checkbox. Checked
 * shows plain text, unchecked masks it again. Only passwordAgainEdit is changed.
 */
package com.talretix.perotshop.act.settings;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ForgetPasswordActivity activity;

    PasswordToggleListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // The password variation flag combined with the text class is what makes the field
            // mask its characters.
            activity.passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
