/*
 * Shows or masks the confirm-password field on the add-manager screen as its checkbox changes.
 * Checked switches to plain text input, and unchecked restores the text class combined with the
 * password variation, which hides the characters.
 */
package com.talretix.perotshop.act.settings;

import android.text.InputType;
import android.widget.CompoundButton;

class ConfirmPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final AddManagerActivity activity;

    ConfirmPasswordVisibilityListener(AddManagerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            activity.passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }else{
            activity.passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
