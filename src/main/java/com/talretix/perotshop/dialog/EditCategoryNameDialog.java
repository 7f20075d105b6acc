/*
 * Asks for a name: the text field takes input through a SpaceInputFilter, and confirm passes the
 * field's current text to EditNameCallback before dismissing, while cancel only dismisses. An
 * empty field still produces a confirm call, with an empty string.
 */
package com.talretix.perotshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.SpaceInputFilter;

public class EditCategoryNameDialog extends Dialog implements View.OnClickListener{
    private TextView confirmView,cancelView;
    private EditText nameEdit;
    private EditNameCallback callback;

    public EditCategoryNameDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);

    }

    private void initViews(){
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
        nameEdit = findViewById(R.id.editText);
        // setFilters replaces the field's whole filter array, so any length limit declared on this
        // field in the layout would no longer apply; further filters must be added to this array.
        nameEdit.setFilters(new InputFilter[]{new SpaceInputFilter()});
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                if (callback != null)
                    callback.onNameConfirm(nameEdit.getText().toString());
                dismiss();
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs this layout in place to find the buttons and the text field.
        setContentView(R.layout.edit_category_name);
        initViews();
    }

    public EditCategoryNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Optional; without it confirm only closes the dialog and the entered name is discarded.
     */
    public void setCallback(EditNameCallback callback) {
        this.callback = callback;
    }

    public interface EditNameCallback{
        void onNameConfirm(String name);
    }
}
