/*
 * Third step of the add-cabinet flow, an MVP view paired with GetCabinetIDPresenter. initData
 * shows the boxid argument if there is one, and otherwise asks the presenter for the id, which
 * comes back through setData. The next button broadcasts Resource.GOTOFOUR. BaseFragment runs
 * initView before initData, so tv_boxid is injected before either path writes to it.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.two.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPFragment;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.model.ResCabinetIDBean;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.presenter.GetCabinetIDPresenter;
import com.zz.hrhs.cabinet.R;

/**
 * Step three: shows the id of the cabinet being added (the "boxid" argument, or the one fetched
 * from the server when the argument is missing) and leads on to step four.
 */
public class AddThreeFragment extends BaseMVPFragment<GetCabinetIDView, GetCabinetIDPresenter> implements GetCabinetIDView {
    @ViewInject(R.id.tv_boxid)
    TextView tv_boxid;

    @ViewInject(R.id.btn_next)
    Button btn_next;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_addtwo, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initListener() {
        btn_next.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Missing arguments and a missing key both give null and lead to the server fetch; an
        // empty string is shown as it is.
        String boxid = getArguments() == null ? null : getArguments().getString("boxid");
        if (boxid != null) {
            tv_boxid.setText(boxid);
        } else {
            mPresenter.getCabinetID(context);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            //发送广播 跳转到四
            Intent intent = new Intent(Resource.GOTOFOUR);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void setData(ResCabinetIDBean resCabinetIDBean) {
        if (resCabinetIDBean != null) {
            // Appending "" yields a String, so the CharSequence overload of setText is used
            // whatever type boxid has.
            tv_boxid.setText(resCabinetIDBean.boxid + "");
        }
    }

    @Override
    public GetCabinetIDPresenter initPresenter() {
        return new GetCabinetIDPresenter();
    }

    @Override
    public GetCabinetIDView attachView() {
        return this;
    }
}
