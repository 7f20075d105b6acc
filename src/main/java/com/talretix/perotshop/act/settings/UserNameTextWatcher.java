/*
 * Keeps originalName equal to the last name-field text that had no emoji. When an edit adds emoji,
 * the field is reset to that saved text, the cursor moves to its end, and a toast asks for new
 * input.
 */
package com.talretix.perotshop.act.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.talretix.perotshop.util.ApiUtils;
import com.talretix.perotshop.util.ToastUtil;

class UserNameTextWatcher implements TextWatcher {
    final ChangeUserNameActivity changeUserNameActivity;

    UserNameTextWatcher(ChangeUserNameActivity changeUserNameActivity) {
        this.changeUserNameActivity = changeUserNameActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reject input containing emoji by restoring the last accepted name
        if (ApiUtils.containsEmoji(changeUserNameActivity.nameEdit.getText().toString())) {
            // setText re-enters this watcher, which then checks the restored text in turn.
            changeUserNameActivity.nameEdit.setText(changeUserNameActivity.originalName);
            // Puts the cursor after the restored text so typing continues at the end.
            changeUserNameActivity.nameEdit.setSelection(changeUserNameActivity.nameEdit.getText().toString().length());
            ToastUtil.show(changeUserNameActivity, "包含表情,请重新输入");
            return;
        }
        // Each accepted edit becomes the fallback for the next rejected one.
        changeUserNameActivity.originalName = changeUserNameActivity.nameEdit.getText().toString();
    }
}
