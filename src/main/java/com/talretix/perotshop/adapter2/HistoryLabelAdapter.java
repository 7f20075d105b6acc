/*
 * Lists saved search labels, kept in CacheUtil under "history_label", as swipe-to-delete rows
 * inflated from sub_account_content and held in an AccountHolder. selectedItem is the one row
 * treated as open. It is shared with HistoryItemListener, which updates it on swipe and click, and
 * with HistoryRemoveListener, which clears it after a delete. Each change to the list is saved to
 * the cache and then redrawn.
 */
package com.talretix.perotshop.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.view.DeleteItemView;
import com.talretix.perotshop.viewholder.AccountHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryLabelAdapter extends StatusRecyclerAdapter
{
	private View.OnClickListener itemClickListener;
	private View.OnClickListener removeListener = new HistoryRemoveListener(this);
	/**
	 * Package-private because the item and remove listeners in this package read and replace it;
	 * null means no row is open.
	 */
	DeleteItemView selectedItem;
	private DeleteItemView.SlideDeleteListener deleteItemListener = new HistoryItemListener(this);
	/**
	 * Loaded when the adapter is built; the cache may hold no list, so the constructor replaces
	 * null with an empty list.
	 */
	List<String> historyLabels = CacheUtil.getList("history_label", String.class);
	
	/**
	 * @param context 上下文对象
	 */
	public HistoryLabelAdapter(Context context)
	{
		super(context);
		if (historyLabels == null)
			historyLabels = new ArrayList<>();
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
				View root = LayoutInflater.from(context).inflate(R.layout.sub_account_content, parent, false);
				holder = new AccountHolder(root);
				break;
		}
		return holder;
	}
	
	@Override
	public void bindContentViewHolder(CommonViewHolder holder, int position)
	{
		int type = getContentViewType(position);
		if (type == 10000)
		{
			AccountHolder accountHolder = (AccountHolder) holder;
			accountHolder.bind(deleteItemListener, historyLabels.get(position));
			// Each bound row is given the currently open row, so redraws stay in step with
			// selectedItem.
			accountHolder.closeOtherItems(selectedItem);
			// One shared removeListener serves every row.
			accountHolder.setOnDeleteClickListener(removeListener);
			// itemClickListener stays null until setItemClickListener is called.
			accountHolder.setOnAccountClickListener(itemClickListener);
		}
	}
	
	@Override
	public int getDataCount()
	{
		return historyLabels == null ? 0 : historyLabels.size();
	}
	
	/**
	 * 添加搜索项
	 * @param label 搜索项
	 */
	public void addLabel(String label)
	{
		// Duplicates are ignored by an exact equals scan. With ["a","b"], adding "b" changes
		// nothing, while adding "c" saves ["a","b","c"] and redraws.
		for (int i = 0; i < historyLabels.size(); i++)
		{
			if (historyLabels.get(i).equals(label))
				return;
		}
		historyLabels.add(label);
		CacheUtil.putList("history_label", historyLabels);
		this.notifyDataSetChanged();
	}
	
	/**
	 * 点击事件
	 * @param l 点击事件
	 */
	public void setItemClickListener(View.OnClickListener l)
	{
		itemClickListener = l;
	}
}
