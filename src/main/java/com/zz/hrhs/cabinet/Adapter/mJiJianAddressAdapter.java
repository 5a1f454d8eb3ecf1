/*
 * List adapter for JiJianBean.RowsBean entries drawn with item_jijian. Each row shows the name, ID
 * card and phone, plus a marker chosen by status. The delete and edit areas of every row share the
 * one listener passed to the constructor. No position is attached to them, so the listener has to
 * work out which row was tapped by its own means.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

public class mJiJianAddressAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflator;
	/**
	 * This starts empty, but the constructor swaps it for the caller's list, which is kept by
	 * reference.
	 */
	public List<T> data = new ArrayList<>();
	Activity activity;
	View.OnClickListener listener;
	public mJiJianAddressAdapter(List<T> data, Activity activity, View.OnClickListener listener) {
		this.data = data;
		this.mInflator = activity.getLayoutInflater();
		this.activity = activity;
		this.listener = listener;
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
		// The position is used as the id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MyHodler myHodler = null;
		if (view == null) {
			// The item is inflated with no parent, so its root layout params are not applied from
			// a container.
			view = mInflator.inflate(R.layout.item_jijian, null);
			myHodler = new MyHodler();
			myHodler.tv_name = (TextView) view.findViewById(R.id.tv_name);
			myHodler.tv_tel = (TextView) view.findViewById(R.id.tv_tel);
			myHodler.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			myHodler.iv_address = (ImageView) view.findViewById(R.id.iv_address);
			myHodler.iv_bianji = (ImageView) view.findViewById(R.id.iv_bianji);
			myHodler.rl_bianji = (LinearLayout) view.findViewById(R.id.rl_bianji);
			myHodler.rl_delete = (LinearLayout) view.findViewById(R.id.rl_delete);
			myHodler.tv_jijian_card = (TextView) view.findViewById(R.id.tv_jijian_card);
			view.setTag(myHodler);
		} else {
			myHodler = (MyHodler) view.getTag();
		}
		JiJianBean.RowsBean rowsBean = (JiJianBean.RowsBean) data.get(i);
		myHodler.tv_name.setText(rowsBean.userName);
		myHodler.tv_jijian_card.setText(rowsBean.idCard);
		myHodler.tv_tel.setText(rowsBean.tel);
		// The listeners are set on every bind, reused views included, so each row always carries
		// the current listener.
		myHodler.rl_delete.setOnClickListener(listener);
		myHodler.rl_bianji.setOnClickListener(listener);

		// A status of 1 selects dz_select, and any other value, 0 included, selects dz_unselect.
		// Both branches set an image, so a recycled row never keeps the previous icon.
		if (rowsBean.status == 1){
			myHodler.iv_address.setImageResource(R.mipmap.dz_select);
		}else {
			myHodler.iv_address.setImageResource(R.mipmap.dz_unselect);
		}

			return view;
	}

	class MyHodler {
		TextView tv_name;
		TextView tv_tel;
		TextView tv_jijian_card;
		ImageView iv_delete;
		ImageView iv_address;
		ImageView iv_bianji;
		LinearLayout rl_bianji;
		LinearLayout rl_delete;
	}
}
