package com.talretix.perotshop.adapter2;

import com.talretix.perotshop.view.DeleteItemView;

class HistoryItemListener implements DeleteItemView.SlideDeleteListener
{
	final HistoryLabelAdapter adapter;
	
	HistoryItemListener(final HistoryLabelAdapter historyAdapter)
	{
		this.adapter = historyAdapter;
	}
	
	@Override
	public void onOpened(DeleteItemView view)
	{
		// Only the row opened before is closed, without a redraw that would lay this one out
		// closed again; this row is remembered as the open one.
		if (adapter.selectedItem != null && adapter.selectedItem != view)
			adapter.selectedItem.setOpen(false);
		adapter.selectedItem = view;
	}
	
	@Override
	public void onClosed(DeleteItemView view)
	{
	
	}
	
	@Override
	public void onItemClicked(DeleteItemView view, boolean isOpen)
	{
		// Tapping an open row runs its back action. A closed row becomes selectedItem, is marked
		// closed, and gets the front action.
		if (isOpen)
		{
			view.clickBack();
		} else
		{
			adapter.selectedItem = view;
			adapter.selectedItem.setOpen(false);
			view.clickFront();
			adapter.notifyDataSetChanged();
		}
	}
}
