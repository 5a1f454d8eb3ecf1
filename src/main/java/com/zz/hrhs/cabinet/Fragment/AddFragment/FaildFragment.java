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
 * Shown when the device reports that it could not join the network; the button starts the flow
 * again at step one.
 */
public class FaildFragment extends BaseFragment {
    @ViewInject(R.id.btn_retry)
    Button btn_retry;

    @Override
    public void init() {

    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_faild, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initListener() {
        btn_retry.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            //发送广播 重新开始
            Intent intent = new Intent(Resource.GOTOONE);
            context.sendBroadcast(intent);
        }
    }
}
