/*
 * Final step of the add flow: a single button that announces completion by sending a broadcast
 * with the Resource.OVER action to whatever is listening.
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

public class AddFiveFragment extends BaseFragment {
    @ViewInject(R.id.btn_over)

    Button btn_over;

    @Override
    public void init() {

    }

    @Override
    public void initListener() {
        // The fragment itself is the listener, so clicks land in onClick below.
        btn_over.setOnClickListener(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_addfive, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        if(v.getId() == R.id.btn_over){
            //发送广播 完成添加
            Intent intent = new Intent(Resource.OVER);
            // Sent through the fragment's context; the fragment does not change screens itself.
            context.sendBroadcast(intent);
        }
    }
}
