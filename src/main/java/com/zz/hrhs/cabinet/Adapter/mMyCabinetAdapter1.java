/*
 * List adapter for shared cabinets, drawn with item_mycabinet1. Each row shows the name with the
 * 分享： prefix and an on/off icon chosen by type, in the same way as mMyCabinetAdapter. Only the
 * on/off listener is attached to a view. The host must identify the row itself, since no position
 * is stored on the icon.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

public class mMyCabinetAdapter1<T> extends BaseAdapter {
	private LayoutInflater mInflator;
	/**
	 * The constructor replaces this with the caller's list by reference. Elements must be
	 * mineCabinetBean.RowsBean.
	 */
	public List<T> data = new ArrayList<>();
	Activity activity;
	private View.OnClickListener mShareOnClickListener;
	private View.OnClickListener mOnOffOnClickListener;
	public mMyCabinetAdapter1(List<T> data, Activity activity, View.OnClickListener mShareOnClickListener, View.OnClickListener mOnOffOnClickListener) {
		this.mOnOffOnClickListener = mOnOffOnClickListener;
		this.mShareOnClickListener = mShareOnClickListener;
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
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {


		MyHodler myHodler = null;
		if (view == null) {
			// This layout is item_mycabinet1, and its ids differ from those of the own-cabinet
			// layout.
			view = mInflator.inflate(R.layout.item_mycabinet1, null);
			myHodler = new MyHodler();
			myHodler.tv_myCabinet = (TextView) view.findViewById(R.id.tv_myCabinet);
			myHodler.iv_Offline = (ImageView) view.findViewById(R.id.iv_Offline);
			myHodler.iv_info1 = (ImageView) view.findViewById(R.id.iv_info1);
			view.setTag(myHodler);
		} else {
			myHodler = (MyHodler) view.getTag();
		}
		mineCabinetBean.RowsBean cabinet = (mineCabinetBean.RowsBean) data.get(i);
		// Type 1 shows kai and type 2 shows guan. Type 3 swaps the toggle for the offline mark.
		// Other types show the toggle with the recycled row's icon.
		myHodler.iv_info1.setVisibility(View.VISIBLE);
		// Visibility is reset first because a recycled row may come from a type 3 cabinet, with
		// the toggle hidden and the offline mark shown.
		myHodler.iv_Offline.setVisibility(View.GONE);
		if (cabinet.type == 1) {
			myHodler.iv_info1.setImageResource(R.mipmap.kai);

		} else if (cabinet.type == 2) {
			myHodler.iv_info1.setImageResource(R.mipmap.guan);
		} else if (cabinet.type == 3) {
			myHodler.iv_info1.setVisibility(View.GONE);
			myHodler.iv_Offline.setVisibility(View.VISIBLE);
		}
		// The name is joined to the 分享： prefix by string concatenation, so a null name shows as
		// null.
		myHodler.tv_myCabinet.setText("分享：" + cabinet.name);
		// The listener goes on iv_info1, which type 3 rows hide as GONE, so offline cabinets give
		// no toggle tap.
		myHodler.iv_info1.setOnClickListener(mOnOffOnClickListener);
		return view;
	}

	class MyHodler {
		TextView tv_myCabinet;
		ImageView iv_Offline;
		ImageView iv_info1;
	}
}
