/*
 * Lists the users a cabinet is shared with, binding MyShareCabinetBean.RowsBean items into
 * item_share_user rows that show a name and a fingerprint icon. The caller supplies one click
 * listener. The adapter attaches it to the delete icon, the delete area and the fingerprint icon
 * of every row, and the listener tells the taps apart only by the View it receives. Items are cast
 * to RowsBean, so the list must hold that type.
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

import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.MyShareCabinetBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享管理
 */
public class mMyShareCabinetAdapter<T> extends BaseAdapter {
    public List<T> data = new ArrayList<T>();
    private LayoutInflater mInflator;
    Activity activity;
    View.OnClickListener deleteListener;

    public mMyShareCabinetAdapter(List<T> data, Activity activity, View.OnClickListener deleteListener) {
        this.data = data;
        this.mInflator = activity.getLayoutInflater();
        this.activity=activity;
        this.deleteListener=deleteListener;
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
        // Positions double as ids, so ids do not stay fixed across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodler hodler = null;
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.item_share_user, null);
            hodler = new MyHodler();
            hodler.tv_myCabinet = (TextView) convertView.findViewById(R.id.tv_myCabinet);
            hodler.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            hodler.iv_finger = (ImageView) convertView.findViewById(R.id.iv_finger);
            hodler.ll_delete=(LinearLayout)convertView.findViewById(R.id.ll_delete);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        MyShareCabinetBean.RowsBean rowsBean = (MyShareCabinetBean.RowsBean) data.get(position);
        hodler.tv_myCabinet.setText(rowsBean.name);
        int fingerprint = rowsBean.fingerprint;
         // A fingerprint value of 0 shows finger_hui, and any other value shows finger. Both are
         // set as the background, not as the image source.
         if (fingerprint==0) {
             hodler.iv_finger.setBackgroundResource(R.mipmap.finger_hui);
         }else {
             hodler.iv_finger.setBackgroundResource(R.mipmap.finger);
         }
        // The same listener is set again on each bind and is shared by all three views, so its
        // handler must branch on the clicked view.
        hodler.iv_delete.setOnClickListener(deleteListener);
        hodler.ll_delete.setOnClickListener(deleteListener);
        hodler.iv_finger.setOnClickListener(deleteListener);
        return convertView;
    }

    class MyHodler {
        TextView tv_myCabinet;
        ImageView iv_delete;
        ImageView iv_finger;
        LinearLayout ll_delete;
    }
}
