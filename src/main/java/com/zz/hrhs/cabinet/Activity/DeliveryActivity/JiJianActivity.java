package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.JiJianPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.JiJianView;
import com.zz.hrhs.cabinet.Adapter.mJiJianAddressAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Contract.Resource;

import java.util.List;

/**
 * Sender address list. Tapping a row hands that row back to the caller with result code RESGOTOJIJIAN and
 * closes; the add, edit and delete buttons work inside this screen.
 */
public class JiJianActivity extends BaseMVPActivity<JiJianView, JiJianPresenter> implements JiJianView {


    @ViewInject(R.id.btn_add_address)
    Button btn_add_address;

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;

    @ViewInject(R.id.lv_ji_address)
    ListView lv_ji_address;

    @ViewInject(R.id.et_search)
    EditText et_search;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.btn_search)
    Button btn_search;
    private mJiJianAddressAdapter jiJianAddressAdapter;
    private List<JiJianBean.RowsBean> jiJianBeanList;
    /**
     * Row index of the last delete request, for the log. setData(String, int) removes the row of
     * the id that the server confirms.
     */
    private int position;

    /**
     * 寄件人地址查询
     *
     * @param jiJianBean
     */
    @Override
    public void setData(JiJianBean jiJianBean) {
        try {
            // The list and its adapter are only replaced when rows are present, so the rows shown
            // stay the rows the edit and delete buttons index.
            if (jiJianBean.rows.size() > 0) {
                jiJianBeanList = jiJianBean.rows;
                jiJianAddressAdapter = new mJiJianAddressAdapter(jiJianBeanList, this, this);
                lv_ji_address.setAdapter(jiJianAddressAdapter);
                lv_ji_address.setOnItemClickListener(new myOnItemClickListener());

            }
        } catch (Exception e) {

        }
    }

    /**
     * 删除地址上绑定
     *
     * @param result
     */
    @Override
    public void setData(String result, int id) {
        try {
            JsonObject objects = new JsonObject();
            ResultModel.HeadBean bean = GsonTools.getObj(result, ResultModel.HeadBean.class);
            showToast(bean.resMessage);
            String rescode = bean.resCode;
            LogUtils.i(position + "position " + rescode);
            // Only resCode "100000" removes the row locally; any other code just shows the server
            // message.
            if (rescode.equals("100000")) {
                for (JiJianBean.RowsBean row : jiJianBeanList) {
                    if (row.id == id) {
                        jiJianBeanList.remove(row);
                        break;
                    }
                }
                jiJianAddressAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public JiJianPresenter initPresenter() {
        return new JiJianPresenter();
    }


    @Override
    public JiJianView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jijian;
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
        // The same request as the search button, sent with an empty term.
        mPresenter.getJiJianAddress(this, "");
        tv_title.setText("寄件人信息");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                //添加新寄件人地址
                Intent intent = new Intent(this, JiJianInsertAddressActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, Resource.REQGOTOINSERTADDRESS);
                break;
            // rl_bianji and rl_delete sit inside list rows; getPositionForView maps the clicked
            // view back to its row index.
            case R.id.rl_bianji:
                //编辑
                int positionForView = lv_ji_address.getPositionForView(v);
                JiJianBean.RowsBean rowsBean = jiJianBeanList.get(positionForView);
                Intent intent2 = new Intent(this, JiJianInsertAddressActivity.class);
                intent2.putExtra("flag", 2);
                intent2.putExtra("rowsBean", rowsBean);
                // Add and edit share request code REQGOTOINSERTADDRESS; both lead to the reload in onActivityResult.
                startActivityForResult(intent2, Resource.REQGOTOINSERTADDRESS);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_delete:
                //删除
                position = lv_ji_address.getPositionForView(v);
                int id = jiJianBeanList.get(position).id;
                mPresenter.deleteAddress(this, id);
                break;
            case R.id.btn_search:
                //进行查询
                String search = et_search.getText().toString().trim();
                mPresenter.getJiJianAddress(this, search);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // JiJianInsertAddressActivity returns RESGOTOINSERTADDRESS after a save, which triggers a fresh,
        // unfiltered load.
        if (requestCode == Resource.REQGOTOINSERTADDRESS && resultCode == Resource.RESGOTOINSERTADDRESS) {
            mPresenter.getJiJianAddress(this, "");
        }
    }

    private class myOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //回显数据
            JiJianBean.RowsBean rowsbean = (JiJianBean.RowsBean) jiJianAddressAdapter.getItem(position);
            //发送给订单页面
            Intent intent = new Intent();
            intent.putExtra("jijian", rowsbean);
            // RESGOTOJIJIAN is the value MyDeliveryActivity checks together with its request code
            // 3.
            setResult(Resource.RESGOTOJIJIAN, intent);
            finish();
        }
    }
}
