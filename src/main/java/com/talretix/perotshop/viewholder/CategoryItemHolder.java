/*
 * Shows a category's name and its item count, and tags the whole row with the bean so one click
 * listener on the row can read which category was tapped.
 */
package com.talretix.perotshop.viewholder;

import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;

public class CategoryItemHolder extends CommonViewHolder {
    private TextView categoryName;
    private TextView itemNum;

    public CategoryItemHolder(View view) {
        super(view);
        categoryName = view.findViewById(R.id.categoryName);
        itemNum = view.findViewById(R.id.itemNum);
    }

    public void bind(GetSexCategoryResult.ResponseJsonBean.DataBean bean) {
        categoryName.setText(bean.getCategory_name());
        // A count of 5 is shown as "5件".
        itemNum.setText(bean.getCount() + "件");
        getContentView().setTag(bean);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        getContentView().setOnClickListener(listener);
    }
}
