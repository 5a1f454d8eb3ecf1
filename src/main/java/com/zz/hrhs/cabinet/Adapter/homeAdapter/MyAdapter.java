/*
 * Binds a list of cabinet rows to single-text list items. A view holder stored in each row's tag
 * lets recycled rows skip the view lookup, and each row's type picks its background and label.
 */
package com.zz.hrhs.cabinet.Adapter.homeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Adapter.mMyDefaultBaseAdapter;
import com.zz.hrhs.cabinet.R;

import java.util.List;

public class MyAdapter extends mMyDefaultBaseAdapter<mineCabinetBean.RowsBean> {
    Context context;

    public MyAdapter(List<mineCabinetBean.RowsBean> data, Context context) {
        super(data);
        this.context = context;

    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MyHodler hodler = null;

        // A null view means there is no row to reuse, so the layout is inflated and its text view
        // is looked up only once.
        if (view == null) {

            view = View.inflate(context, R.layout.item_dialog_equip, null);
            hodler = new MyHodler();
            hodler.tv_equip_name = (TextView) view.findViewById(R.id.tv_equip_name);
            view.setTag(hodler);

        } else {
            hodler = (MyHodler) view.getTag();
        }

        mineCabinetBean.RowsBean cabinet = data.get(i);

        // Type 2 puts "打开" before the name and type 3 appends "离线"; any other value, including 0,
        // appends "已开启". Every branch sets both background and text, so a recycled row keeps
        // nothing from its previous use.
        int state = cabinet.type;
        if (state == 2) {
            hodler.tv_equip_name.setBackgroundResource(R.drawable.shape_login);
            hodler.tv_equip_name.setText("打开" + cabinet.name );
        } else if (state == 3) {
            hodler.tv_equip_name.setBackgroundResource(R.drawable.shape_huise_2);
            hodler.tv_equip_name.setText(cabinet.name + "离线");
        } else{
            hodler.tv_equip_name.setBackgroundResource(R.drawable.shape_dialog);
            hodler.tv_equip_name.setText(cabinet.name + "已开启");
        }

        return view;
    }


    class MyHodler {

        TextView tv_equip_name;

    }


}
