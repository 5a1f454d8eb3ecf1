package com.zz.hrhs.cabinet.Adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a List of rows; subclasses only write getView and read rows from data.
 */
public abstract class mMyDefaultBaseAdapter<T> extends BaseAdapter {

    protected List<T> data;

    public mMyDefaultBaseAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
