/*
 * Fills a recommended-outfit card. It loads the outfit image through GlideUtils, sets the role
 * badge's text and colour, and builds a two-line text holding the view count and the recommend
 * time.
 */
package com.talretix.perotshop.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.GlideUtils;
import com.talretix.perotshop.http.bean.ClerkRecommendResult;

public class ClerkRecommendHolder extends CommonViewHolder {
    private ImageView outfitImage;
    private TextView roleText;
    private TextView timesText;

    public ClerkRecommendHolder(View view) {
        super(view);
        outfitImage = contentView.findViewById(R.id.imageView);
        roleText = contentView.findViewById(R.id.clerkOrManager);
        timesText = contentView.findViewById(R.id.times);
    }

    public void bind(ClerkRecommendResult.ResponseJsonBean.DataBean bean) {
        GlideUtils.with(itemView.getContext()).load(bean.getOutfit_url()).into(outfitImage);
        // Role 1 gets the manager label and role 2 the clerk label, each with its own colour. Any
        // other value leaves the badge text and colour unchanged.
        if (bean.getOutfit_userRole() == 1) {
            roleText.setText("店长");
            roleText.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_67ADFB));
        } else if (bean.getOutfit_userRole() == 2) {
            roleText.setText("店员");
            roleText.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_FA6F61));
        }
        StringBuffer buffer = new StringBuffer("观看次数：");
        // An empty or null count is shown as 0. For example, a count of "12" gives "观看次数：12次" on
        // the first line and the recommend time on the second.
        if (TextUtils.isEmpty(bean.getOutfit_count())) {
            buffer.append("0");
        } else {
            buffer.append(bean.getOutfit_count());
        }
        buffer.append("次\n").append(bean.getOutfit_recommend_time());
        timesText.setText(buffer.toString());
    }
}
