/*
 * Collects goods attributes as comma-separated 0/1 flag strings: sex from a radio group, age and
 * body type from the first three check boxes of two layouts. Confirm passes the three strings to
 * AttributeCallback and, unlike the other dialogs here, does not dismiss, so the caller has to
 * close it. The dialog is not cancelable, so the back key does not close it either.
 */
package com.talretix.perotshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.talretix.perotshop.R;

import java.util.HashMap;

public class GoodsAttributeDialog extends Dialog implements View.OnClickListener{
    private RadioGroup sexGroup;
    private LinearLayout ageLayout, bodyTypeLayout;
    private Button confirmButton;
    private AttributeCallback callback;
    /**
     * Maps each sex radio-button id to its two-flag string; filled in initViews.
     */
    private HashMap<Integer, String> sexValues = new HashMap<>();

    public GoodsAttributeDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);

    }

    /**
     * Builds "a,b,c" from the first three children of ageLayout, 1 for checked and 0 otherwise;
     * for example, only the first and third checked gives "1,0,1". Those children must be
     * CheckBoxes or the cast throws, and with fewer than three children getChildAt returns null
     * and the call throws.
     */
    private String getAgeValue() {
        String value;
        if (((CheckBox) ageLayout.getChildAt(0)).isChecked()) {
            value = "1,";
        } else {
            value = "0,";
        }
        if (((CheckBox) ageLayout.getChildAt(1)).isChecked())
            value += "1,";
        else
            value += "0,";
        if (((CheckBox) ageLayout.getChildAt(2)).isChecked())
            value += "1";
        else
            value += "0";
        return value;
    }

    /**
     * Same encoding for the body-type boxes; for example, none checked gives "0,0,0" and all
     * checked gives "1,1,1".
     */
    private String getBodyTypeValue() {
        String value;
        if (((CheckBox) bodyTypeLayout.getChildAt(0)).isChecked()) {
            value = "1,";
        } else {
            value = "0,";
        }
        if (((CheckBox) bodyTypeLayout.getChildAt(1)).isChecked())
            value += "1,";
        else
            value += "0,";
        if (((CheckBox) bodyTypeLayout.getChildAt(2)).isChecked())
            value += "1";
        else
            value += "0";
        return value;
    }

    private void initViews() {
        // Reading these three values, the first flag stands for man and the second for woman, and
        // "all" sets both.
        sexValues.put(R.id.allSex, "1,1");
        sexValues.put(R.id.man, "1,0");
        sexValues.put(R.id.woman, "0,1");
        sexGroup = findViewById(R.id.sex);
        ageLayout = findViewById(R.id.age);
        bodyTypeLayout = findViewById(R.id.bodyType);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        // Back and outside touches no longer close the dialog; only the caller's dismiss does.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (callback != null) {
                    // getCheckedRadioButtonId returns -1 when no button is checked, so sex is null
                    // then. The dialog stays open after the callback returns.
                    callback.onAttributesConfirm(sexValues.get(sexGroup.getCheckedRadioButtonId()),getAgeValue(),getBodyTypeValue());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_attribute);
        initViews();
    }

    public GoodsAttributeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCallback(AttributeCallback callback) {
        this.callback = callback;
    }

    public interface AttributeCallback {
        void onAttributesConfirm(String sex, String age, String bodyType);
    }
}
