/*
 * List adapter for cabinet operation records, drawn with item_cabinet_detail. Each row shows a
 * labelled time derived from operateTime, the operator name, and the first photo loaded by Glide.
 * Each branch sets or clears its view, so recycled rows never show values left over from another
 * record.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.NowTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class mMyCabinetDetailAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflator;
	/**
	 * The constructor swaps this for the caller's list by reference. Elements must be
	 * MineCabinetDetailBean.RowsBean.
	 */
	public List<T> data = new ArrayList<>();
	Activity activity;
	private View.OnClickListener mShareOnClickListener;
	public mMyCabinetDetailAdapter(List<T> data, Activity activity) {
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
			view = mInflator.inflate(R.layout.item_cabinet_detail, null);
			myHodler = new MyHodler();
			myHodler.tv_name = (TextView) view.findViewById(R.id.tv_name);
			myHodler.item_Time = (TextView) view.findViewById(R.id.item_Time);
			myHodler.iv = (ImageView) view.findViewById(R.id.iv);
			view.setTag(myHodler);
		} else {
			myHodler = (MyHodler) view.getTag();
		}
		MineCabinetDetailBean.RowsBean cabinet = (MineCabinetDetailBean.RowsBean) data.get(i);
		// A type of 4 is labelled 关闭时间 (closing time). Every other type is labelled 开启时间 (opening
		// time). Both labels format operateTime through NowTimeUtils.getFormat.
		if (cabinet.type == 4) {
			myHodler.item_Time.setText("关闭时间：" + NowTimeUtils.getFormat(cabinet.operateTime));
		} else {
			myHodler.item_Time.setText("开启时间：" + NowTimeUtils.getFormat(cabinet.operateTime));
		}
		// A null operateName clears the recycled row's previous text.
		if (cabinet.operateName != null) {
			myHodler.tv_name.setText("触发对象：" + cabinet.operateName);
		} else {
			myHodler.tv_name.setText("");
		}
		// The cast requires imgList to be a non-null ArrayList, because its size is read next.
		ArrayList<MineCabinetDetailBean.RowsBean.ImgListBean> imgList = (ArrayList<MineCabinetDetailBean.RowsBean.ImgListBean>) cabinet.imgList;
		// Only the first image is shown. With an empty list, the recycled row's image is cleared.
		if (imgList.size() > 0) {
			// Glide.with(activity) ties the load to the activity's lifecycle. For example, a
			// record with three images shows only the one at index 0.
			Glide.with(activity).load(imgList.get(0).imgsrc).into(myHodler.iv);
		} else {
			// clear cancels any pending load for this ImageView and empties it, so a reused row
			// drops the previous record's photo.
			Glide.with(activity).clear(myHodler.iv);
		}

		return view;
	}

	class MyHodler {
		TextView tv_name;
		TextView item_Time;
		ImageView iv;
	}
}
