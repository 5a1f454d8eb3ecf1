/*
 * Presents recipient addresses from ShouJianBean.RowsBean in item_shoujian rows: the name, the
 * phone number, the joined address, and a selected or unselected marker. Rows are inflated once
 * and reused through a holder kept in the tag. One listener supplied by the caller is attached to
 * each row's delete and edit areas, so it must branch on the clicked view. Each element of the
 * generic T list is cast to RowsBean in getView.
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

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

public class mShouJianAddressAdapter<T> extends BaseAdapter {
    public List<T> data = new ArrayList<T>();
    private LayoutInflater mInflator;
    Activity activity;
    View.OnClickListener listener;

    public mShouJianAddressAdapter(List<T> data, Activity activity, View.OnClickListener listener) {
        this.data = data;
        this.mInflator = activity.getLayoutInflater();
        this.activity=activity;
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
        // The id equals the position and is not tied to any field of the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodler hodler = null;
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.item_shoujian, null);
            hodler = new MyHodler();
            hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hodler.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            hodler.tv_shoujian_address = (TextView) convertView.findViewById(R.id.tv_shoujian_address);
            hodler.iv_address=(ImageView)convertView.findViewById(R.id.iv_address);
            hodler.rl_delete=(LinearLayout)convertView.findViewById(R.id.rl_delete);
            hodler.rl_bianji=(LinearLayout)convertView.findViewById(R.id.rl_bianji);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        ShouJianBean.RowsBean rowsBean = (ShouJianBean.RowsBean) data.get(position);
        hodler.tv_name.setText(rowsBean.userName);
        hodler.tv_tel.setText(rowsBean.tel);
        // address and detailAddress are joined with no separator, so "A" and "B" show as "AB". A
        // null part appears as the text "null", as Java string concatenation does.
        hodler.tv_shoujian_address.setText(rowsBean.address+rowsBean.detailAddress);
        hodler.rl_delete.setOnClickListener(listener);
        hodler.rl_bianji.setOnClickListener(listener);
        // A status of 1 marks the row with dz_select; every other value, including 0, shows
        // dz_unselect.
        if (rowsBean.status==1) {
            hodler.iv_address.setImageResource(R.mipmap.dz_select);
        }else {
            hodler.iv_address.setImageResource(R.mipmap.dz_unselect);
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, so rebinding a recycled row avoids
     * repeated findViewById calls.
     */
    class MyHodler {
        TextView tv_name;
        TextView tv_tel;
        TextView tv_shoujian_address;
        ImageView iv_delete;
        ImageView iv_bianji;
        ImageView iv_address;
        LinearLayout rl_delete;
        LinearLayout rl_bianji;
    }
}
