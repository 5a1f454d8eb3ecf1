/*
 * List adapter for cabinet boxes of type MyDeliverBean.BoxBean, drawn with item_pop_mydelivery.
 * Each row shows the box name and a full address built from its parts, reusing views through a
 * holder kept in the tag.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

public class mMyDeliveryCabinetAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflator;
	/**
	 * The constructor replaces this with the caller's list by reference. getView casts its
	 * elements to MyDeliverBean.BoxBean.
	 */
	public List<T> data = new ArrayList<>();
	Activity activity;
	public mMyDeliveryCabinetAdapter(List<T> data, Activity activity) {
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
		// The position serves as the id.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		MyHodler myHodler = null;
		if (view == null) {
			view = mInflator.inflate(R.layout.item_pop_mydelivery, null);
			myHodler = new MyHodler();
			myHodler.tv_cabinet_name = (TextView) view.findViewById(R.id.tv_cabinet_name);
			myHodler.tv_cabinet_address = (TextView) view.findViewById(R.id.tv_cabinet_address);
			view.setTag(myHodler);
		} else {
			myHodler = (MyHodler) view.getTag();
		}
		MyDeliverBean.BoxBean boxBean = (MyDeliverBean.BoxBean) data.get(i);

		myHodler.tv_cabinet_name.setText(boxBean.name);
		// The province, city, county, community and address are concatenated with no separators.
		// Any null part appears as the text null within the address.
		myHodler.tv_cabinet_address.setText(boxBean.provinceName + boxBean.cityName + boxBean.countyName + boxBean.getCommunityName() + boxBean.address);
		return view;
	}

	class MyHodler {
		TextView tv_cabinet_name;
		TextView tv_cabinet_address;
	}
}
