/*
 * Adds a cabinet without a community. The user picks a province, city and county, types a name and
 * an address, and submits. Picking an area stores the county id and also asks GetAreaPresenter for
 * that county's data. Submitting checks the inputs and calls UpLoadWuAddress with the name,
 * address and county id. A JSON reply carrying a boxid opens addActivity with that id and closes
 * this screen.
 */
package com.zz.hrhs.cabinet.Activity.addCabinetActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Adapter.MyStringAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddressPickTask;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.model.ResAreaBean;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.presenter.GetAreaPresenter;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.view.GetAreaView;
import com.zz.hrhs.cabinet.R;

import org.json.JSONObject;

public class WuFuWuActivtiy extends BaseMVPActivity<GetAreaView, GetAreaPresenter> implements GetAreaView {

    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_area)
    TextView tv_area;
    @ViewInject(R.id.btn_1)
    Button btn_1;
    @ViewInject(R.id.btn_2)
    Button btn_2;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_address_info)
    EditText et_address_info;

    private MyStringAdapter myStringAdapter;
    /**
     * Holds the last boxid read from a submit reply. It is set just before being passed on to
     * addActivity.
     */
    private String boxid;

    @Override
    public GetAreaPresenter initPresenter() {
        return new GetAreaPresenter();
    }

    @Override
    public GetAreaView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activivty_wufuwu;
    }

    @Override
    protected void initView() {
        // Fills every @ViewInject field from the inflated layout. The listeners set in
        // initListener need these views to be non-null.
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        // All four views share this activity's onClick, which dispatches on the view id.
        tv_area.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("无小区服务");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                showAddress();
                break;
            case R.id.btn_1:
                LogUtils.i("------------");
                // Both inputs are trimmed, so text made only of spaces counts as empty and is
                // rejected.
                String name = et_name.getText().toString().trim();
                String adress = et_address_info.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("名字不能空");
                    return;
                }
                if (TextUtils.isEmpty(adress)) {
                    showToast("地址不能空");
                    return;
                }
                // countyId is set only by picking an area, so typed text alone cannot get past
                // this check. The toast reuses the address message.
                if(countyId==null){
                    showToast("地址不能空");
                    return;
                }
                if (adress != null) {
                    mPresenter.UpLoadWuAddress(this,name,adress,countyId);
                }
                break;
            case R.id.btn_2:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * County id from the last area pick. It is null until the picker has returned one, and submit
     * sends it as the area.
     */
    String countyId;

    private void showAddress() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(String province, String city, String county,String countyID) {
                // The three names are joined with no separator, so 上海市 + 上海市 + 静安区 gives
                // 上海市上海市静安区.
                tv_area.setText(province + city + county);
                LogUtils.i(countyID);
                countyId =countyID;
                // setData(ResAreaBean) below is empty, so whatever area data this request yields
                // is not used on this screen.
                mPresenter.GetAreaData(WuFuWuActivtiy.this,countyID);
            }

            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }
        });
        //default display
        task.execute("上海市", "上海市", "静安区");
    }

    @Override
    public void setData(ResAreaBean areaBean) {

    }

    /**
     * This expects JSON with a string "boxid". Malformed JSON or a missing key throws, the stack
     * trace is printed, and the user stays here with a failure toast.
     */
    @Override
    public void setData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boxid = jsonObject.getString("boxid");
            Intent intent = new Intent(this, addActivity.class);
            intent.putExtra("boxid", boxid);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("添加失败");
        }
    }

    @Override
    public void setFailStatus() {

    }

}
