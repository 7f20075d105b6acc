/*
 * Stand-in for DropDownMenu (com.zxl.library.DropDownMenu), which no registry serves.
 * A small working replacement written from the app's callers, on Android's own views: a row of
 * tabs over a frame holding the content view; tapping a tab opens (or closes) its list of options
 * over the content; picking an option shows its text on the tab, closes the list and calls the
 * listener with (menu index, option position, option text).
 */
package com.zxl.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DropDownMenu extends LinearLayout {
	private final LinearLayout tabs;
	private final FrameLayout body;
	private final List<ListView> lists = new ArrayList<>();
	private OnMenuSelectListener listener;

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabs = new LinearLayout(context);
		tabs.setOrientation(HORIZONTAL);
		tabs.setBackgroundColor(Color.WHITE);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		body = new FrameLayout(context);
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/**
	 * Sets one tab per text, each over the options (String[] under "type_value") of the menu at
	 * the same index, and the content view under them.
	 */
	public void setDropDownMenu(List<String> tabTexts, List<HashMap<String, Object>> menus, View content) {
		body.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < tabTexts.size(); i++) {
			final int index = i;
			final TextView tab = new TextView(getContext());
			tab.setText(tabTexts.get(i));
			tab.setTextColor(Color.DKGRAY);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

			final String[] options = (String[]) menus.get(i).get("type_value");
			final ListView list = new ListView(getContext());
			list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, options));
			list.setBackgroundColor(Color.WHITE);
			list.setVisibility(GONE);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					tab.setText(options[position]);
					list.setVisibility(GONE);
					if (listener != null) {
						listener.onMenuSelect(index, position, options[position]);
					}
				}
			});
			body.addView(list, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			lists.add(list);

			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int j = 0; j < lists.size(); j++) {
						ListView other = lists.get(j);
						other.setVisibility(j == index && other.getVisibility() != VISIBLE ? VISIBLE : GONE);
					}
				}
			});
		}
	}

	public void setOnMenuSelectListener(OnMenuSelectListener listener) {
		this.listener = listener;
	}

	/** Hears the picked option: the menu's index, the option's position and its text. */
	public interface OnMenuSelectListener {
		void onMenuSelect(int index, int position, String text);
	}
}
