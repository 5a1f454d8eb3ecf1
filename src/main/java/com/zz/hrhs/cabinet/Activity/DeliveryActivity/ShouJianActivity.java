package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.ShouJianPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.ShouJianView;
import com.zz.hrhs.cabinet.Adapter.mShouJianAddressAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Contract.Resource;

import java.util.List;

/**
 * Address list with search, add, edit and delete. Tapping a row returns it to the caller under
 * "shoujian" with result code RESGOTOSHOUJIAN.
 */
public class ShouJianActivity extends BaseMVPActivity<ShouJianView, ShouJianPresenter> implements ShouJianView {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.btn_search)
    Button btn_search;
    @ViewInject(R.id.btn_add_address)
    Button btn_add_address;
    @ViewInject(R.id.lv_ji_address)
    ListView lv_ji_address;
    private mShouJianAddressAdapter shouJianAddressAdapter;
    private List<ShouJianBean.RowsBean> shouJianBeanList;
    /**
     * Row index of the last delete tap, for the log. setData(String, int) removes the row of the
     * id whose delete the server reports as "100000".
     */
    private int position;

    @Override
    public void setData(ShouJianBean shouJianBean) {
        try {
        // When the reply has no rows, neither the list nor the adapter is replaced, so the rows
        // shown before stay on screen and stay the rows the buttons index.
        if (shouJianBean.rows.size() > 0) {
            shouJianBeanList = shouJianBean.rows;
            shouJianAddressAdapter = new mShouJianAddressAdapter(shouJianBeanList, ShouJianActivity.this, this);
            lv_ji_address.setAdapter(shouJianAddressAdapter);
            lv_ji_address.setOnItemClickListener(new myOnItemClickListener());
        }
        }catch (Exception e){

        }

    }

    @Override
    public void setData(String str, int id) {
        if (str != null) {
            // The reply is parsed as a bare HeadBean. Its message is shown whatever the result
            // code.
            ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
            showToast(headBean.resMessage);
            String rescode = headBean.resCode;
            LogUtils.i(position+"position "+rescode);
            // Only "100000" removes the row locally. Any other code leaves the list unchanged.
            if (rescode.equals("100000")) {
                for (ShouJianBean.RowsBean row : shouJianBeanList) {
                    if (row.id == id) {
                        shouJianBeanList.remove(row);
                        break;
                    }
                }
                shouJianAddressAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public ShouJianPresenter initPresenter() {
        return new ShouJianPresenter();
    }

    @Override
    public ShouJianView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shoujian;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        btn_add_address.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The same call with an empty string runs again after the editor returns RESGOTOINSERTADDRESS.
        mPresenter.getShouJianAddress(ShouJianActivity.this, "");
        tv_title.setText("收件人地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                Intent intent = new Intent(ShouJianActivity.this, InsertAddressActivity.class);
                // flag 1 opens the editor without a row, and flag 2 passes the row to change. Both
                // use request code REQGOTOINSERTADDRESS, so onActivityResult handles them alike.
                intent.putExtra("flag", 1);
                startActivityForResult(intent, Resource.REQGOTOINSERTADDRESS);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                String content = et_search.getText().toString().trim();
                mPresenter.getShouJianAddress(ShouJianActivity.this, content);
                break;
            // These ids belong to views inside list rows. getPositionForView maps the tapped view
            // back to its index in shouJianBeanList.
            case R.id.rl_delete:
                position = lv_ji_address.getPositionForView(v);
                int id = shouJianBeanList.get(position).id;
                mPresenter.deleteAddress(ShouJianActivity.this, id);
                break;
            case R.id.rl_bianji:
                int clickedPosition = lv_ji_address.getPositionForView(v);
                ShouJianBean.RowsBean rowsBean = shouJianBeanList.get(clickedPosition);
                Intent intent1 = new Intent(ShouJianActivity.this, InsertAddressActivity.class);
                intent1.putExtra("flag", 2);
                intent1.putExtra("rowsBean", rowsBean);
                startActivityForResult(intent1, Resource.REQGOTOINSERTADDRESS);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for REQGOTOINSERTADDRESS with RESGOTOINSERTADDRESS. Cancelling the editor leaves the list
        // as it is.
        if (requestCode == Resource.REQGOTOINSERTADDRESS && resultCode == Resource.RESGOTOINSERTADDRESS) {
            mPresenter.getShouJianAddress(ShouJianActivity.this, "");
        }
    }


    private class myOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShouJianBean.RowsBean rowsbean = (ShouJianBean.RowsBean) shouJianAddressAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("shoujian",rowsbean);
            // RESGOTOSHOUJIAN with the row under "shoujian" is what the caller receives.
            setResult(Resource.RESGOTOSHOUJIAN,intent);
            finish();
        }
    }
}
