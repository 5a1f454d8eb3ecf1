/*
 * List adapter for the user's own cabinets, drawn with item_mycabinet. Each row shows the name
 * with the 我的： prefix, an on/off icon chosen by type, and a share text. The host passes two
 * listeners, one for the share text and one for the toggle icon. Every row shares them, and they
 * are set again on each bind, so the host must identify the row itself.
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

public class mMyCabinetAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflator;
	/**
	 * This starts empty, but the constructor replaces it with the caller's list by reference. The
	 * elements must be mineCabinetBean.RowsBean, because getView casts them.
	 */
	public List<T> data = new ArrayList<>();
	Activity activity;
	private View.OnClickListener mShareOnClickListener;
	private View.OnClickListener mOnOffOnClickListener;
	public mMyCabinetAdapter(List<T> data, Activity activity, View.OnClickListener mShareOnClickListener, View.OnClickListener mOnOffOnClickListener) {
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
			view = mInflator.inflate(R.layout.item_mycabinet, null);
			myHodler = new MyHodler();
			myHodler.tv_myCabinet = (TextView) view.findViewById(R.id.tv_myCabinet);
			myHodler.tv_share = (TextView) view.findViewById(R.id.tv_share);
			myHodler.tv_Offline = (ImageView) view.findViewById(R.id.tv_Offline);
			myHodler.iv_info = (ImageView) view.findViewById(R.id.iv_info);
			view.setTag(myHodler);
		} else {
			myHodler = (MyHodler) view.getTag();
		}
		// If an element is of another type, this cast throws ClassCastException.
		mineCabinetBean.RowsBean cabinet = (mineCabinetBean.RowsBean) data.get(i);
		// Type 1 shows kai and type 2 shows guan. Type 3 hides the toggle and shows the offline
		// mark. Any other type shows the toggle with the icon as the recycled row had it.
		myHodler.iv_info.setVisibility(View.VISIBLE);
		// The toggle and the offline mark are reset before the type check, because a reused view
		// may still have the hidden toggle and visible mark from a type 3 row.
		myHodler.tv_Offline.setVisibility(View.GONE);
		if (cabinet.type == 1) {
			myHodler.iv_info.setImageResource(R.mipmap.kai);

		} else if (cabinet.type == 2) {
			myHodler.iv_info.setImageResource(R.mipmap.guan);
		} else if (cabinet.type == 3) {
			myHodler.iv_info.setVisibility(View.GONE);
			myHodler.tv_Offline.setVisibility(View.VISIBLE);
		}
		// The name is prefixed with 我的：, so a null name shows as the text null after it.
		myHodler.tv_myCabinet.setText("我的：" + cabinet.name);
		myHodler.tv_share.setOnClickListener(mShareOnClickListener);
		// The toggle listener sits on iv_info. Type 3 rows hide that view as GONE, so an offline
		// cabinet cannot be toggled from its row.
		myHodler.iv_info.setOnClickListener(mOnOffOnClickListener);
		return view;
	}

	class MyHodler {
		TextView tv_myCabinet;
		TextView tv_share;
		ImageView tv_Offline;
		ImageView iv_info;
	}
}
