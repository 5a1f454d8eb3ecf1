package com.zz.hrhs.cabinet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Fragment.AddFragment.four.model.ResAreaBean;

import java.util.List;

/**
 * Community list for the drop-down popup: one text row per community, showing its name.
 * getItem returns the ResAreaBean.RowsBean of the row.
 */
public class MyStringAdapter extends mMyDefaultBaseAdapter<ResAreaBean.RowsBean> {
    Context context;

    public MyStringAdapter(List<ResAreaBean.RowsBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        ResAreaBean.RowsBean rowsBean = data.get(position);
        textView.setText(rowsBean == null ? "" : rowsBean.communityName);
        return convertView;
    }
}
