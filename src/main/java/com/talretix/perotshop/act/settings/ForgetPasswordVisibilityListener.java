/*
 * Switches the password field on ForgetPasswordActivity between shown and masked as its check box
 * changes.
 */
package com.talretix.perotshop.act.settings;

import android.text.InputType;
import android.widget.CompoundButton;

class ForgetPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only passwordEdit is read from the activity.
     */
    final ForgetPasswordActivity forgetPasswordActivity;

    ForgetPasswordVisibilityListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked shows plain text. Unchecked adds the password variation to mask the input. The
        // class flag stays in both, since a variation needs a class.
        if (isChecked) {
            // setInputType replaces the whole type, so any other flags on passwordEdit are dropped
            // on each toggle.
            forgetPasswordActivity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            forgetPasswordActivity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }
}
