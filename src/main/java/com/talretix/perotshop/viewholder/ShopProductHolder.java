/*
 * Shows a product tile with its default image, its name and a check mark when the item is checked.
 * The data object is tagged on the item layout so the click listener can read it.
 */
package com.talretix.perotshop.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.AppRequestBuilder;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.GlideUtils;
import com.talretix.perotshop.http.bean.CheckShopProductsData;

public class ShopProductHolder extends CommonViewHolder {
    private LinearLayout itemLayout;
    private ImageView image;
    private TextView title;
    private ImageView icon;

    public ShopProductHolder(View view) {
        super(view);
        itemLayout = view.findViewById(R.id.item);
        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title);
        icon = view.findViewById(R.id.icon);
    }

    public void bind(CheckShopProductsData data) {
        AppRequestBuilder<Drawable> builder = GlideUtils.with(itemView.getContext().getApplicationContext()).load(data.getDataBean().getDefault_imgurl());
        // No transition animation is used, and the square default drawable is shown until the
        // image has loaded.
        builder.dontAnimate();
        builder.setPlaceholderResId(R.drawable.default_squre);
        builder.into(image);
        title.setText(data.getDataBean().getName());
        if (data.isChecked()){
            icon.setBackgroundResource(R.drawable.clerk_check);
        } else {
            // Resource id 0 clears the background, so an unchecked product shows no mark even when
            // the holder is reused.
            icon.setBackgroundResource(0);
        }
        itemLayout.setTag(data);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemLayout.setOnClickListener(listener);
    }
}
