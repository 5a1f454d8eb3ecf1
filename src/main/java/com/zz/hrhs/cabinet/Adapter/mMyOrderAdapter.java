/*
 * Adapts a list of MyOrderBean entries to rows inflated from item_myorder, keeping the looked-up
 * text views in a holder stored as the row's tag so that recycled rows skip the lookups.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyOrderBean;
import com.zz.hrhs.cabinet.R;

import java.util.List;

public class mMyOrderAdapter extends mMyDefaultBaseAdapter<MyOrderBean> {
    Context context;

    public mMyOrderAdapter(List<MyOrderBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHodler hodler = null;
        // A new row is inflated only when no recycled view is offered. Later reuse reads the
        // holder back from the tag, so the tag must always hold a MyHodler.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myorder, null);
            hodler = new MyHodler();
            hodler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hodler.tv_delivery = (TextView) convertView.findViewById(R.id.tv_delivery);
            hodler.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        MyOrderBean myOrderBean = data.get(position);


        return convertView;
    }

    class MyHodler {
        TextView tv_time;
        TextView tv_order;
        TextView tv_delivery;
    }
}
