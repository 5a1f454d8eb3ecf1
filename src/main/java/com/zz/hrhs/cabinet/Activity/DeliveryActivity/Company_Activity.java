/*
 * Lists couriers fetched by the presenter and lets the user pick one. initData sets the title
 * texts and requests the data. setData fills the ListView through mCompanyAdapter and only then
 * wires item clicks. A click opens MyDeliveryActivity with the chosen row's id and name. The
 * right-hand text opens OrderListActivity, and the back area closes the screen.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.GetCompanyPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.GetCompnanyView;
import com.zz.hrhs.cabinet.Adapter.mCompanyAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;

public class Company_Activity extends BaseMVPActivity<GetCompnanyView,GetCompanyPresenter> implements GetCompnanyView {
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.tv_you)
    TextView tv_you;
    @ViewInject(R.id.lv_company)
    ListView lv_company;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    private mCompanyAdapter adapter;
    /**
     * Set by setData and given to the adapter, so both refer to the same list.
     */
    ArrayList<CompanyBean.RowsBean> companyList;


    @Override
    public void setData(CompanyBean companyBean) {
        try {
            // A null bean, null rows or a failed cast lands in the empty catch, leaving the list
            // without an adapter.
            companyList= (ArrayList<CompanyBean.RowsBean>) companyBean.rows;
            // With zero rows no adapter or item listener is set, so the list stays blank and taps
            // do nothing.
            if (companyList.size()>0){
                adapter = new mCompanyAdapter(companyList, Company_Activity.this);
                lv_company.setAdapter(adapter);
                // The listener is attached only after the adapter exists, because onItemClick
                // reads its items through adapter.getItem.
                lv_company.setOnItemClickListener(new MyOnItemClickListner());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public GetCompanyPresenter initPresenter() {
        return new GetCompanyPresenter();
    }

    @Override
    public GetCompnanyView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_you.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("选择快递");
        tv_you.setText("我的订单");
        mPresenter.getCompanyData(this);
    }

    @Override
    public void onClick(View v) {
        // initListener registers only ll_back and tv_you with this handler, so other ids fall
        // through the switch.
        switch (v.getId()){
            case R.id.tv_you:
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                break;
                case R.id.ll_back:
                    finish();
                    break;
        }
    }

    class MyOnItemClickListner implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter's data, and the cast expects mCompanyAdapter to return
            // RowsBean items.
            CompanyBean.RowsBean bean = (CompanyBean.RowsBean) adapter.getItem(position);
            Intent intent = new Intent(Company_Activity.this, MyDeliveryActivity.class);
            // The extra named CompanyBean carries only the row's id, not the bean itself; the name
            // goes separately under CompanyName.
            intent.putExtra("CompanyBean",bean.id);
            intent.putExtra("CompanyName",bean.name);
            startActivity(intent);
        }
    }

}
