/*
 * Watches the signature field on SignActivity. onTextChanged updates the counter as n/50.
 * afterTextChanged rolls the text back to the last accepted value when it contains emoji;
 * otherwise it records the text as accepted and cuts it to 50 characters, showing a tip when it
 * does.
 */
package com.talretix.perotshop.act.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talretix.perotshop.util.ApiUtils;
import com.talretix.perotshop.util.ToastUtil;

class SignTextWatcher implements TextWatcher {
    final SignActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        // emoji are rejected by restoring the last accepted text
        if (ApiUtils.containsEmoji(this.activity.signEdit.getText().toString())) {
            // This setText fires the watcher again. The restored text has no emoji, so the second
            // pass takes the else branch and records it unchanged.
            this.activity.signEdit.setText(this.activity.originalSign);
            this.activity.signEdit.setSelection(this.activity.signEdit.getText().toString().length());
            ToastUtil.show(this.activity, "包含表情,请重新输入");
        } else {
            // The text is recorded before the length cut, so a 53-character entry is stored whole
            // at first. The setText below then triggers another pass that stores the 50-character
            // version.
            this.activity.originalSign = this.activity.signEdit.getText().toString();
            if (this.activity.signEdit.getText().toString().length() > 50) {
                this.activity.tipText.setVisibility(View.VISIBLE);
                this.activity.signEdit.setText(this.activity.signEdit.getText().toString().substring(0, 50));
                this.activity.signEdit.setSelection(this.activity.signEdit.getText().toString().length());
            } else if (this.activity.signEdit.getText().toString().length() < 50) {
                this.activity.tipText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    SignTextWatcher(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // charSequence is the whole field text, so pasting 60 characters briefly shows 60/50 until
        // the cut updates the counter to 50/50.
        this.activity.textNumText.setText(charSequence.length() + "/50");
    }
}
