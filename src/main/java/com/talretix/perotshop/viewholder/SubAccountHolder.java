/*
 * Shows a sub-account's nickname next to a detail button and a manager button. Both buttons carry
 * the bean as their tag, so the listeners set through the two setters can tell which account was
 * tapped.
 */
package com.talretix.perotshop.viewholder;

import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.http.bean.GetSubAccountResult;

public class SubAccountHolder extends CommonViewHolder {
    private TextView nameText;
    private TextView detailButton;
    private TextView managerButton;

    public SubAccountHolder(View view) {
        super(view);
        nameText = contentView.findViewById(R.id.clerkName);
        detailButton = contentView.findViewById(R.id.detailBtn);
        managerButton = contentView.findViewById(R.id.managerBtn);
    }

    public void setOnDetailClickListener(View.OnClickListener listener) {
        detailButton.setOnClickListener(listener);
    }

    public void setOnManagerClickListener(View.OnClickListener listener) {
        managerButton.setOnClickListener(listener);
    }

    /**
     * Only the tags and the text are set here; listeners are attached separately and can be shared
     * across rows.
     */
    public void bind(GetSubAccountResult.ResponseJsonBean.DataBean bean) {
        detailButton.setTag(bean);
        managerButton.setTag(bean);
        nameText.setText(bean.getNick_name());
    }
}
