/*
 * Deletes one history label on click: the label is taken from the clicked view's tag, and the
 * shortened list is saved under "history_label". remove(Object) drops only the first equal entry,
 * and a tag that is not in the list changes nothing.
 */
package com.talretix.perotshop.adapter2;

import android.view.View;

import com.talretix.perotshop.util.CacheUtil;

class HistoryRemoveListener implements View.OnClickListener
{
	final HistoryLabelAdapter historyAdapter;
	
	HistoryRemoveListener(HistoryLabelAdapter adapter)
	{
		historyAdapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		historyAdapter.historyLabels.remove(v.getTag());
		CacheUtil.putList("history_label", historyAdapter.historyLabels);
		// No row stays marked open, so the redraw closes every row.
		historyAdapter.selectedItem = null;
		historyAdapter.notifyDataSetChanged();
	}
}
