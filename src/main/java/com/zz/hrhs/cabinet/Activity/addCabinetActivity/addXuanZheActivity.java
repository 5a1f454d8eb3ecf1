/*
 * Lets the user pick between two follow-up screens and closes itself once one is chosen. The three
 * click targets share onClick, which branches on the view id. Views are injected in initView and
 * must be in place before initListener attaches this activity as their click handler.
 */
package com.zz.hrhs.cabinet.Activity.addCabinetActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.R;

public class addXuanZheActivity extends BaseActivity {

    @ViewInject(R.id.btn_you)
    Button btn_you;

    @ViewInject(R.id.btn_wu)
    Button btn_wu;

    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addxuanzhe;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        btn_you.setOnClickListener(this);
        btn_wu.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_title.setText("选择小区服务");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_you:
                Intent intent1 = new Intent(this, YouFuWuActivtiy.class);
                startActivity(intent1);
                // Finishing right after the start removes this chooser from the back stack, so
                // leaving the next screen does not return here.
                finish();
                break;

            case R.id.btn_wu:
                Intent intent2 = new Intent(this, WuFuWuActivtiy.class);
                startActivity(intent2);
                finish();
                break;

            case R.id.ll_back:
               finish();
                break;
        }
    }
}
