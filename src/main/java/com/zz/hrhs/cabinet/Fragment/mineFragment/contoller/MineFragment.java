/*
 * Shows the signed-in user's name and the app version, and handles the logout, order-list and
 * notification taps. initView inflates fragment_mine and lets xUtils fill the annotated views, and
 * initListener routes the three taps to onClick. initData reads the stored token and username from
 * SwitchSp. Logout goes through LoginoutImpl, which calls back onSuccess or onError on this
 * fragment as its RegisterListener.
 */
package com.zz.hrhs.cabinet.Fragment.mineFragment.contoller;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderListActivity;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.notifyActivity;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.model.RegisterListener;
import com.zz.hrhs.cabinet.Base.BaseFragment;
import com.zz.hrhs.cabinet.Fragment.mineFragment.model.LoginoutImpl;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.SwitchSp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements RegisterListener {
    @ViewInject(R.id.iv_photo)
    private CircleImageView iv_photo;
    @ViewInject(R.id.btn_loginout)
    Button btn_loginout;
    @ViewInject(R.id.tv_goto_myOrder)
    TextView tv_goto_myOrder;
    @ViewInject(R.id.tv_username)
    TextView tv_username;
    @ViewInject(R.id.tv_version)
    TextView tv_version;
    @ViewInject(R.id.tv_notify)
    TextView tv_notify;
    /**
     * Read in initData; a later change to the stored token is not seen here until initData reads
     * it again.
     */
    private String token;
    @Override
    public void init() {

    }

    @Override
    public void initListener() {
        btn_loginout.setOnClickListener(this);
        tv_goto_myOrder.setOnClickListener(this);
        tv_notify.setOnClickListener(this);
    }
    @Override
    public View initView() {
        View view= View.inflate(context, R.layout.fragment_mine,null);
        // Fills the @ViewInject fields from this layout; they are null before this call.
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        iv_photo.setBackgroundResource(R.mipmap.logo1);
        token= SwitchSp.getInstance(context).getString("token",null);
        String username=SwitchSp.getInstance(context).getString("username",null);
        tv_username.setText(username);
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            // For example, versionName 1.2 displays as v1.2.
            tv_version.setText("v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version label keeps its layout text.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loginout:
                // Without a stored token the tap does nothing.
                if (token!=null){
                    try {
                        LoginoutImpl loginout=new LoginoutImpl();
                        loginout.loginout(token,context,this);
                    }catch (Exception e){
                        SwitchSp.getInstance(context).clearOne("password");
                        SwitchSp.getInstance(context).clearOne("username");
                        SwitchSp.getInstance(context).clearOne("Userid");
                        SwitchSp.getInstance(context).clearOne("token");
                        getActivity().finish();
                    }

                }
                break;
            case R.id.tv_goto_myOrder:
                Intent intent=new Intent(context, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_notify:
                Intent intent1=new Intent(context, notifyActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onSuccess(String data) {
        try {
            SwitchSp.getInstance(context).clearOne("password");
            SwitchSp.getInstance(context).clearOne("username");
            SwitchSp.getInstance(context).clearOne("Userid");
            SwitchSp.getInstance(context).clearOne("token");
            getActivity().finish();
        }catch (Exception e){

        }
    }

    @Override
    public void onError(String err) {

    }
}
