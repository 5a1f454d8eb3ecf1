/*
 * List adapter over CompanyBean.RowsBean that puts each row's name into an item_company view. The
 * list itself goes to mMyDefaultBaseAdapter, which holds it as data. This class supplies only
 * getView, with holder-based view recycling.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.R;

import java.util.List;

public class mCompanyAdapter extends mMyDefaultBaseAdapter<CompanyBean.RowsBean> {
	Context context;
	public mCompanyAdapter(List<CompanyBean.RowsBean> data, Context context) {
		super(data);
		this.context = context;
	}
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		MyHodler myHodler=null;
		if (view==null){
			// With a null root, View.inflate returns the inflated item view itself. A holder is
			// then attached for reuse.
			view=View.inflate(context,R.layout.item_company,null);
			myHodler=new MyHodler();
			myHodler.tv_delivery=(TextView) view.findViewById(R.id.tv_delivery);
			view.setTag(myHodler);
		}else {
			myHodler=(MyHodler)view.getTag();
		}
		CompanyBean.RowsBean rowsBean= data.get(position);
		// Null elements are tolerated: the name is set only when the row exists.
		if (rowsBean != null){
			myHodler.tv_delivery.setText(rowsBean.name);
		}

		return view;
	}
	class MyHodler {
		ImageView iv_company;
		TextView tv_description;
		TextView tv_price;
		TextView tv_delivery;
	}
}
