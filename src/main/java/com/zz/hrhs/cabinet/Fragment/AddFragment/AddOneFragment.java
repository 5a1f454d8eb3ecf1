/*
 * First step of the add-cabinet flow: one screen whose next button broadcasts Resource.GOTOTHREE,
 * and the receiver of that broadcast switches steps. BaseFragment calls initView before
 * initListener, so btn_next is already injected when the listener is attached.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Base.BaseFragment;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;

/**
 * Step one of adding a cabinet: asks the user to power the device, then moves on to step three.
 */
public class AddOneFragment extends BaseFragment {
    @ViewInject(R.id.btn_next)
    Button btn_next;

    @Override
    public void init() {

    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_addone, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initListener() {
        btn_next.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            //发送广播 跳转到三
            Intent intent = new Intent(Resource.GOTOTHREE);
            // The broadcast carries no extras and goes out through the host activity's context.
            context.sendBroadcast(intent);
        }
    }
}
