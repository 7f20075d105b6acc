/*
 * Recolours LoginActivity's login button after every text edit, based on the length of the phone
 * number field.
 */
package com.talretix.perotshop.act;

import android.text.Editable;
import android.text.TextWatcher;

import com.talretix.perotshop.R;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity act) {
        activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the whole phone field rather than the Editable that was passed in.
        String phoneNum = activity.phoneNumEdit.getText().toString();
        // More than 10 characters selects loginColor. For example, 11 digits give loginColor and
        // 10 give whiteBlackLine. Only the colour changes here.
        if (phoneNum.length() > 10) {
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.loginColor));
        }
        else {
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(R.color.whiteBlackLine));
        }
    }
}
