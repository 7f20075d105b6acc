/*
 * Fills a member row with avatar, name and phone, and picks the check box's left drawable from the
 * check status. Status 2 shows the has-clerk unchecked image plus the clerk's name, status 3 the
 * no-clerk unchecked image, and any other value the checked image. The bean is tagged on the check
 * box for the click listener.
 */
package com.talretix.perotshop.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.GlideUtils;
import com.talretix.perotshop.http.bean.VipListResult;

public class VipHolder extends CommonViewHolder {
    private ImageView userHead;
    private TextView userName;
    private TextView userPhone;
    private TextView clerkName;
    private CheckBox checkBox;

    public VipHolder(View view) {
        super(view);
        userHead = contentView.findViewById(R.id.userHead);
        userName = contentView.findViewById(R.id.userName);
        userPhone = contentView.findViewById(R.id.userPhone);
        clerkName = contentView.findViewById(R.id.clerkName);
        checkBox = contentView.findViewById(R.id.checkBtn);
    }

    public void bind(VipListResult.ResponseJsonBean.DataBean bean, View.OnClickListener listener) {
        GlideUtils.with(itemView.getContext()).load(bean.getWmi_head_url()).into(userHead);
        userName.setText(bean.getWmi_name());
        userPhone.setText(bean.getWmi_phone_number());
        // The clerk name is hidden on every bind, so a reused row shows it only for status 2.
        clerkName.setVisibility(View.GONE);
        Drawable leftDrawable = itemView.getContext().getResources().getDrawable(R.drawable.clerk_check);
        // setCompoundDrawables draws a drawable with its existing bounds, so each chosen drawable
        // gets bounds set to its minimum size first.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        if (bean.getCheck_status() == 2) {
            leftDrawable = itemView.getContext().getResources().getDrawable(R.drawable.has_clerk_uncheck);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            clerkName.setVisibility(View.VISIBLE);
            clerkName.setText(bean.getCheck_name());
        } else if (bean.getCheck_status() == 3) {
            leftDrawable = itemView.getContext().getResources().getDrawable(R.drawable.unhas_clerk_uncheck);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        }
        // Only the left slot is filled; the other three slots are cleared.
        checkBox.setCompoundDrawables(leftDrawable, null, null, null);
        checkBox.setOnClickListener(listener);
        checkBox.setTag(bean);

    }
}
