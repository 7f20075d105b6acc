/*
 * Shows goods as a grid of PhotoItemViews for multi-select deletion. Each product is copied into a
 * GoodsDeleteData whose isSelect flag (0 or 1) controls the delete icon. Each row gets a new
 * DeleteGoodsClickListener holding this adapter, the view and the position. The selectedGoods map
 * and the isSelect flags together decide which ids getSelectedProductIds returns. The selection
 * listener is stored here so other classes can fetch it.
 */
package com.talretix.perotshop.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.talretix.perotshop.base.CommonViewHolder;
import com.talretix.perotshop.base.StatusRecyclerAdapter;
import com.talretix.perotshop.http.bean.GoodsDeleteData;
import com.talretix.perotshop.http.bean.ProductsListResult;
import com.talretix.perotshop.view.PhotoItemView;
import com.talretix.perotshop.viewholder.PlaceholderHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除分组adapter
 */
public class DeleteGoodsAdapter extends StatusRecyclerAdapter
{
	private List<GoodsDeleteData> goodsList;
	/**
	 * Package-private, so other classes in this package can add and remove entries; only the
	 * entries with isSelect equal to 1 count as selected.
	 */
	HashMap<String, GoodsDeleteData> selectedGoods = new HashMap<>();
	OnSelectChangeListener selectListener;
	
	public interface OnSelectChangeListener
	{
		void onSelectChanged(boolean hasSelection);
	}
	
	/**
	 * 清除选中
	 */
	public void clearSelection()
	{
		// Only empties the map; each item's isSelect flag stays as it is, and nothing is redrawn.
		selectedGoods.clear();
	}
	
	/**
	 * 获取商品的id，多选
	 *
	 * @return 商品ids
	 */
	public ArrayList<String> getSelectedProductIds()
	{
		ArrayList<String> ids = new ArrayList<>();
		// Order follows HashMap iteration, not list order. An entry whose isSelect is 0 is
		// skipped, so a map of three entries with one flag set yields one id.
		for (Map.Entry<String, GoodsDeleteData> entry : selectedGoods.entrySet())
		{
			GoodsDeleteData data = entry.getValue();
			if (data.isSelect == 1)
				ids.add(data.getProducts_id());
		}
		
		return ids;
	}
	
	public List<GoodsDeleteData> getGoodsList()
	{
		// Returns the live list, which may be null before the first addProducts call.
		return goodsList;
	}
	
	/**
	 * @param context 上下文对象
	 */
	public DeleteGoodsAdapter(Context context)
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
				PhotoItemView photoItemView = new PhotoItemView(context);
				holder = new PlaceholderHolder(photoItemView);
				break;
		}
		return holder;
	}
	
	/**
	 * 取消全选
	 */
	public void deselectAll()
	{
		// Sets isSelect to 0 only on items in the map and keeps those entries. Afterwards
		// getSelectedProductIds returns an empty list while the map keeps its size.
		for (Map.Entry<String, GoodsDeleteData> entry : selectedGoods.entrySet())
		{
			GoodsDeleteData data = entry.getValue();
			if (data.isSelect == 1)
				data.isSelect = 0;
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public void bindContentViewHolder(CommonViewHolder holder, int position)
	{
		int viewType = getContentViewType(position);
		if (viewType == 10000)
		{
			PhotoItemView photoItemView = (PhotoItemView) holder.getContentView();
			photoItemView.setDeleteImageData(goodsList.get(position));
			// A flag of 0 shows the icon unselected, and any other value shows it selected.
			if (goodsList.get(position).isSelect == 0)
			{
				photoItemView.setDeleteIconSelected(false);
			} else
			{
				photoItemView.setDeleteIconSelected(true);
			}
			// A new listener is made on each bind, so it always carries the row's current
			// position.
			DeleteGoodsClickListener clickListener = new DeleteGoodsClickListener(this, photoItemView, position);
			photoItemView.setItemClickListener(clickListener);
		}
	}
	
	/**
	 * 添加删除分组数据
	 */
	public void addProducts(List<ProductsListResult.ResponseJsonBean.DataBean> datas)
	{
		// Only the product id and image url are copied into each GoodsDeleteData.
		List<GoodsDeleteData> resultDatas = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++)
		{
			GoodsDeleteData goodsDeleteData = new GoodsDeleteData();
			goodsDeleteData.setProducts_id(datas.get(i).getProducts_id());
			goodsDeleteData.setProducts_img_url(datas.get(i).getProducts_img_url());
			resultDatas.add(goodsDeleteData);
		}
		// An empty or null list is replaced by the new batch, and otherwise the batch is appended;
		// for example, 20 items plus a batch of 10 gives 30.
		if (goodsList != null && goodsList.size() != 0)
		{
			goodsList.addAll(resultDatas);
		}
		else
		{
			goodsList = resultDatas;
		}
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public int getDataCount()
	{
		return goodsList == null ? 0 : goodsList.size();
	}
	
	public void setSelectListener(OnSelectChangeListener selectListener)
	{
		this.selectListener = selectListener;
	}
	
	/**
	 * 获取选择监听
	 */
	public OnSelectChangeListener getSelectListener()
	{
		return selectListener;
	}
}
