/*
 * Adds a new recipient address or edits an existing one, chosen by the int extra flag. Flag 1
 * means add; flag 2 means edit, with a ShouJianBean.RowsBean extra named rowsBean pre-filling the
 * fields. The address field opens a province/city/county picker instead of taking typed text, and
 * the image toggles the default status between 0 and 1. Save trims the four fields and sends them,
 * with the id and status, to the presenter. setData then shows the server message, sets result
 * code RESGOTOINSERTADDRESS and closes the screen.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.InsertAddressPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.InsertAddressView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddressPickTask;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Contract.Resource;

public class InsertAddressActivity extends BaseMVPActivity<InsertAddressView,InsertAddressPresenter> implements InsertAddressView {

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.et_usename)
    EditText et_usename;
    @ViewInject(R.id.et_address)
    EditText et_address;
    @ViewInject(R.id.et_address_detail)
    EditText et_address_detail;
    @ViewInject(R.id.et_tel)
    EditText et_tel;
    @ViewInject(R.id.btn_baocun)
    Button btn_baocun;
    @ViewInject(R.id.iv_default)
    ImageView iv_default;

    /**
     * 1 means add, 2 means edit, and 0 when the extra is missing. Any value other than 1 is saved
     * through the edit branch.
     */
    private int flag ;
    /**
     * Id of the address being edited. It stays 0 unless initState copies it from the passed row.
     */
    int id;
    /**
     * Default-address flag sent on save, 0 for off and 1 for on. It starts at 0 for a new address.
     */
    int status;

    @Override
    public void setData(String data) {
        if (data!=null){
            // The reply is read as a response head, and its resMessage is shown before the screen
            // closes.
            ResultModel.HeadBean head = GsonTools.getObj(data, ResultModel.HeadBean.class);
            showToast(head.resMessage);
            // Returns RESGOTOINSERTADDRESS to the calling activity, and only when data is not
            // null.
            setResult(Resource.RESGOTOINSERTADDRESS);
            finish();
        }
    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public InsertAddressPresenter initPresenter() {
        return new InsertAddressPresenter();
    }

    @Override
    public InsertAddressView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_insert_address;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        btn_baocun.setOnClickListener(this);
        iv_default.setOnClickListener(this);
        // With focus turned off the field takes no typing; a click reaches onClick and opens the
        // picker instead.
        et_address.setFocusable(false);
        et_address.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        if (flag==1){
            tv_title.setText("添加新地址");
        }else if(flag==2){
            tv_title.setText("编辑地址");
            // If the extra is missing, rowsBean is null. The resulting exception in initState is
            // caught, so the fields stay empty and id stays 0.
            ShouJianBean.RowsBean rowsBean = (ShouJianBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
            initState(rowsBean);
        }
    }

    private void initState(ShouJianBean.RowsBean rowsBean) {
        try {
            et_usename.setText(rowsBean.userName);
            et_address.setText(rowsBean.address);
            et_address_detail.setText(rowsBean.detailAddress);
            et_tel.setText(rowsBean.tel);
            id = rowsBean.id;
            status = rowsBean.status;
            // A status other than 0 or 1 is kept in the field but leaves the image unchanged.
            if (status==0){
                iv_default.setBackgroundResource(R.mipmap.off);
            }else if (status==1){
                iv_default.setBackgroundResource(R.mipmap.on);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // This local id shadows the field id, which is why the edit branch reads this.id
        // explicitly.
        int id = v.getId();
        switch (id){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_baocun:
                //报存
                String username = et_usename.getText().toString().trim();
                String tel = et_tel.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                String address_detail = et_address_detail.getText().toString().trim();
                // New addresses pass -1 as the id. Any other flag, including a missing one (0),
                // takes the edit branch with this.id, which is 0 if no row was loaded.
                if (flag==1){
                    //flag =1 插入地址
                    mPresenter.insertAddress(this,-1,username,tel,address,address_detail,status);
                }else{
                    //flag = 2 编辑地址
                    mPresenter.insertAddress(this,this.id,username,tel,address,address_detail,status);
                }
                break;
            case R.id.iv_default:
                // Toggles from the current status, so an edited address starts from its loaded
                // value. For example, a loaded 1 becomes 0 on the first tap.
                if (status==0){
                    status = 1;
                    iv_default.setBackgroundResource(R.mipmap.on);
                }else {
                    status = 0;
                    iv_default.setBackgroundResource(R.mipmap.off);
                }
                LogUtils.i("status:"+status);
                break;
            case R.id.et_address:
                showAddress();
                break;
        }
    }

    private void showAddress() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(String province, String city, String county, String countyID) {
                // The names are joined with no separator, so 上海市, 上海市 and 静安区 become 上海市上海市静安区.
                // countyID is only logged, not stored.
                et_address.setText(province+city+county);
                LogUtils.i(countyID+"");
            }

            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }
        });
        task.execute("上海市", "上海市", "静安区");
    }
}
