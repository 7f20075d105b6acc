/*
 * Shows a shop's products as rows for linking and keeps one checked choice. Each DataBean is
 * wrapped in a CheckShopProductsData with a checked flag. getCheckedTargetUrl and getCheckedName
 * read the first checked entry, or return null when none is checked. checkProduct moves the check
 * to the given entry, and the shared click listener is passed to every row.
 */
package com.talretix.perotshop.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.CheckShopProductsData;
import com.talretix.perotshop.http.bean.ShopProductsResult;
import com.talretix.perotshop.viewholder.ShopProductHolder;

import java.util.ArrayList;
import java.util.List;

public class LinkGoodsAdapter extends StatusRecyclerAdapter
{
	/**
	 * Starts as an empty list, so calls on it before any data arrives find no entries instead of
	 * failing.
	 */
	private List<CheckShopProductsData> products = new ArrayList<>();
	private View.OnClickListener clickListener;
	private boolean selectable = true;
	
	public LinkGoodsAdapter(Context context)
	{
		super(context);
	}
	
	@Override
	public int getContentViewType(int position)
	{
		return 10000;
	}
	
	@Override
	public CommonViewHolder createContentViewHolder(ViewGroup parent, int viewType)
	{
		CommonViewHolder holder = null;
		switch (viewType)
		{
			case 10000:
				View root = LayoutInflater.from(context).inflate(R.layout.link_goods_item, parent, false);
				holder = new ShopProductHolder(root);
				break;
		}
		return holder;
	}
	
	/**
	 * Returns the first checked entry's target url, or null when no entry is checked.
	 */
	public String getCheckedTargetUrl()
	{
		for (int i = 0; i < products.size(); i++)
		{
			if (products.get(i).isChecked())
				return products.get(i).getDataBean().getTarget_url();
		}
		return null;
	}
	
	public String getCheckedName()
	{
		for (int i = 0; i < products.size(); i++)
		{
			if (products.get(i).isChecked())
				return products.get(i).getDataBean().getName();
		}
		return null;
	}
	
	public List<CheckShopProductsData> getProducts()
	{
		return products;
	}
	
	@Override
	public void bindContentViewHolder(CommonViewHolder holder, int position)
	{
		int viewType = getContentViewType(position);
		if (viewType == 10000)
		{
			ShopProductHolder productHolder = (ShopProductHolder) holder;
			productHolder.bind(products.get(position));
			productHolder.setOnItemClickListener(clickListener);
		}
	}
	
	@Override
	public int getDataCount()
	{
		return products == null ? 0 : products.size();
	}
	
	/**
	 * 设置点击事件
	 * @param l 点击事件
	 */
	public void setClickListener(View.OnClickListener l)
	{
		clickListener = l;
	}
	
	/**
	 * 添加商品列表
	 */
	public void addProducts(List<ShopProductsResult.ResponseJsonBean.DataBean> datas)
	{
		// Only the first batch added to an empty list gets a checked item. A first batch of 3
		// gives [true, false, false], and a later batch of 2 is appended unchecked. If the first
		// batch is empty, nothing is checked and the next batch is treated as the first.
		if (products == null || products.size() == 0)
		{
			for (int i = 0; i < datas.size(); i++)
			{
				CheckShopProductsData data = new CheckShopProductsData();
				data.setDataBean(datas.get(i));
				if (i == 0)
					data.setChecked(true);
				else
					data.setChecked(false);
				products.add(data);
			}
		}else
		{
			for (int i = 0; i < datas.size(); i++)
			{
				CheckShopProductsData data = new CheckShopProductsData();
				data.setDataBean(datas.get(i));
				data.setChecked(false);
				products.add(data);
			}
		}

		this.notifyDataSetChanged();
	}

	/**
	 * 设置是否可以选择
	 * @param selectable 是否可选的布尔值
	 */
	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}
	
	/**
	 * 选择选中的商品
	 * @param data 代表商品的数据
	 */
	public void checkProduct(CheckShopProductsData data)
	{
		// Every list entry other than the one equal to data is unchecked, and data itself is
		// marked checked. If data is not in the list, all entries end up unchecked.
		for (int i = 0; i < products.size(); i++)
		{
			if (products.get(i).equals(data))
				data.setChecked(true);
			else
				products.get(i).setChecked(false);
		}
		this.notifyDataSetChanged();
	}
}
