/*
 * ListView adapter for order rows built from item_order_list. Each row shows the day of
 * createTime, the name and checkCode. Rows are recycled through a holder saved in the view tag.
 * The class is generic, but getView casts every element to OrderListBean.RowsBean, so the list may
 * hold only that type.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderListBean;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.NowTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter<T> extends BaseAdapter{
	private LayoutInflater mInflator;
	/**
	 * The constructor replaces this list with the caller's list by reference. Later changes the
	 * caller makes to that list appear after notifyDataSetChanged.
	 */
	public List<T> data =new ArrayList<>();
	Activity  activity;
	public OrderAdapter(List<T> data, Activity activity){
		this.data = data;
		this.mInflator = activity.getLayoutInflater();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position also serves as the id, so ids follow positions rather than items.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		MyHodler  myHodler=null;
		if (view==null){
			view=mInflator.inflate(R.layout.item_order_list,null);
			myHodler=new MyHodler();
			myHodler.tv_time=(TextView)view.findViewById(R.id.tv_time);
			myHodler.tv_delivery=(TextView) view.findViewById(R.id.tv_delivery);
			myHodler.tv_order=(TextView) view.findViewById(R.id.tv_order1);
			view.setTag(myHodler);
		}else {
			// For a reused row, the holder saved at first inflation is taken back, which avoids
			// repeating the findViewById lookups.
			myHodler=(MyHodler)view.getTag();
		}
		OrderListBean.RowsBean rowsBean = (OrderListBean.RowsBean) data.get(i);
		myHodler.tv_time.setText(NowTimeUtils.getDayFormat(rowsBean.createTime));
		myHodler.tv_delivery.setText(rowsBean.name);
		// Appending "" turns checkCode into a String, so setText shows the value itself and never
		// takes a number as a resource id.
		myHodler.tv_order.setText(rowsBean.checkCode+"");
		return view;
	}

	class MyHodler {
		TextView tv_time;
		TextView tv_delivery;
		TextView tv_orderId;
		TextView tv_order;
	}
}
