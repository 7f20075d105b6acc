/*
 * Adapter view holder that exposes the item view it was built with as contentView.
 */
package com.talretix.perotshop.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonViewHolder extends RecyclerView.ViewHolder {

	protected View contentView;

	public View getContentView() {
		return contentView;
	}

	public CommonViewHolder(View itemView) {
		super(itemView);
		this.contentView = itemView;
	}

}
