/*
 * Shows cabinets held in mineCabinetBean.RowsBean items in a list, in one of two modes chosen by
 * the constructor's type. getView inflates an item_myshare row or reuses one, labels it as owned
 * or as received depending on type, and maps the energy percentage to a battery icon. Delete taps
 * go to the onDeleteListner with the mode and the row index. Each item of the generic T list is
 * cast to RowsBean on every bind, so the list must hold only that type.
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

public class mMyShareAdapter<T> extends BaseAdapter {
    public List<T> data = new ArrayList<T>();
    private LayoutInflater mInflator;
    Activity activity;
    onDeleteListner listener;
    /**
     * A value of 1 selects the owned-cabinet look. Any other value selects the received-share
     * look, and the value is passed back unchanged on delete.
     */
    int type;

    public mMyShareAdapter(List<T> data, Activity activity,int type, onDeleteListner listener) {
        this.data = data;
        this.mInflator = activity.getLayoutInflater();
        this.activity=activity;
        this.type=type;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodler hodler = null;
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.item_myshare, null);
            hodler = new MyHodler();
            hodler.tv_myCabinet = (TextView) convertView.findViewById(R.id.tv_myCabinet);
            hodler.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            hodler.tv_electic = (TextView) convertView.findViewById(R.id.tv_electic);
            hodler.iv = (ImageView) convertView.findViewById(R.id.iv);
            hodler.iv_electic = (ImageView) convertView.findViewById(R.id.iv_electic);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        mineCabinetBean.RowsBean rowsBean = (mineCabinetBean.RowsBean) data.get(position);
        // With type 1 the delete text is hidden and the icon is shown; any other type does the
        // reverse, and the label prefix changes to match.
        if (type==1) {
            hodler.tv_delete.setVisibility(View.GONE);
            hodler.iv.setVisibility(View.VISIBLE);
            hodler.tv_myCabinet.setText("我的："+rowsBean.name);
        }else {
            hodler.tv_delete.setVisibility(View.VISIBLE);
            hodler.iv.setVisibility(View.GONE);
            hodler.tv_myCabinet.setText("收到分享："+rowsBean.name);
        }
        int energy = rowsBean.energy;

        // Each band covers a range that includes its upper bound. For example, energy 45 falls in
        // (40,50] and gets battery_40, and 31 to 40 shares battery_30 with 21 to 30. Values below
        // 0 or above 100 match no branch, so the image keeps whatever a recycled row last showed.
        if (energy == 0) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_0);
        } else if (energy > 0 && energy <= 10) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_10);
        } else if (energy > 10 && energy <= 20) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_20);
        } else if (energy > 20 && energy <= 30) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_30);
        } else if (energy > 30 && energy <= 40) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_30);
        } else if (energy > 40 && energy <= 50) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_40);
        } else if (energy > 50 && energy <= 60) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_50);
        } else if (energy > 60 && energy <= 70) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_60);
        } else if (energy > 70 && energy <= 80) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_70);
        } else if (energy > 80 && energy <= 90) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_80);
        } else if (energy > 90 && energy < 100) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_90);
        } else if (energy == 100) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_100);
        }
        hodler.tv_electic.setText(rowsBean.energy + "%");

        // A fresh listener is set on every bind, so a recycled row reports the position it now
        // shows, not the one it was created for.
        hodler.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ondeleteClick(type,position);
            }
        });
        return convertView;
    }

    /**
     * Callback for delete taps. It receives the adapter's type and the index of the tapped row.
     */
    public interface onDeleteListner{
        void ondeleteClick(int type,int index);
    }
    class MyHodler {
        TextView tv_myCabinet;
        ImageView iv;
        ImageView iv_electic;
        TextView tv_electic;
        TextView tv_delete;
    }
}
