/*
 * Shows or masks the password field on the add-manager screen as its checkbox changes. Checked
 * sets plain text input, and unchecked restores the text class combined with the password
 * variation, which hides the characters again.
 */
package com.talretix.perotshop.act.settings;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final AddManagerActivity activity;

    PasswordVisibilityListener(AddManagerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }else{
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
