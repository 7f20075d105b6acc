/*
 * RecyclerView adapter base that shows either subclass content or one of five status rows chosen
 * by status. getItemCount and getItemViewType turn the status into a row count and view types,
 * onCreateViewHolder inflates and caches one view per status layout and hands other types to
 * createContentViewHolder, and onBindViewHolder binds only data rows. Subclasses supply the data
 * count, content types and binding, and setStatus switches the state.
 */
package com.talretix.perotshop.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.perotshop.R;

public abstract class StatusRecyclerAdapter extends
	RecyclerView.Adapter<CommonViewHolder> {
	private View loadingView;
	private View emptyView;
	private View errorView;
	private View loadingMoreView;
	private View loadingMoreErrorView;
	public Context context;
	/**
	 * 状态：10000 内容，10001 空，10002 加载中，10003 加载更多，
	 * 10004 错误，10005 加载更多失败
	 */
	protected int status;

	public StatusRecyclerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void onBindViewHolder(CommonViewHolder holder, int position) {
		// Status rows have nothing to bind; in the load-more states the last position is the
		// status row and is skipped.
		if (status == 10000) {
			bindContentViewHolder(holder, position);
		} else if ((status == 10005 ||
			status == 10003) &&
			position < getDataCount()) {
			bindContentViewHolder(holder, position);
		}
	}

	public void setStatus(int newStatus) {
		this.status = newStatus;
		// Refreshes the whole list because the count and view types all depend on status.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (status == 10001 ||
			status == 10004 ||
			status == 10002) {
			return 1;
		}
		if (status == 10003 ||
			status == 10005) {
			// One extra footer row: with 5 items and status 10003 the count is 6, and position 5
			// shows the loading-more view.
			return getDataCount() + 1;
		}

		return getDataCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (status == 10000) {
			return getContentViewType(position);
		}
		if (status == 10003 ||
			status == 10005) {
			if (position < getDataCount()) {
				return getContentViewType(position);
			} else {
				// The status code doubles as the view type, so subclass content types must avoid
				// 10001 to 10005.
				return status;
			}
		}
		return status;
	}

	@Override
	public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 10001: {
				// Each status view is inflated once per adapter and reused by every holder built
				// for that type.
				if (emptyView == null) {
					emptyView = LayoutInflater.from(context).inflate(
						R.layout.default_empty_content, parent, false);
				}
				return new CommonViewHolder(emptyView);
			}
			case 10002: {
				if (loadingView == null) {
					loadingView = LayoutInflater.from(context).inflate(
						R.layout.default_loading_content, parent, false);
				}
				return new CommonViewHolder(loadingView);
			}
			case 10004: {
				if (errorView == null) {
					errorView = LayoutInflater.from(context).inflate(
						R.layout.default_error_content, parent, false);
				}
				return new CommonViewHolder(errorView);
			}
			case 10003: {
				if (loadingMoreView == null) {
					loadingMoreView = LayoutInflater.from(context).inflate(
						R.layout.default_loading_more_content, parent, false);
				}
				return new CommonViewHolder(loadingMoreView);
			}
			case 10005: {
				if (loadingMoreErrorView == null) {
					loadingMoreErrorView = LayoutInflater.from(context).inflate(
						R.layout.default_loading_more_error_content, parent,
						false);
				}
				return new CommonViewHolder(loadingMoreErrorView);
			}
			default: {
				return createContentViewHolder(parent, viewType);
			}
		}
	}

	public abstract int getDataCount();

	public abstract CommonViewHolder createContentViewHolder(
		ViewGroup parent, int viewType
	);

	public abstract void bindContentViewHolder(
		CommonViewHolder holder, int position
	);

	public abstract int getContentViewType(int position);
}
