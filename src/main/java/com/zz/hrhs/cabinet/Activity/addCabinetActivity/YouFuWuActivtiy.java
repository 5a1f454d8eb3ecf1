/*
 * Adds a cabinet in a community. The user picks an area, then a community from that area's list,
 * types a name and an address, and submits. Picking an area asks GetAreaPresenter for that area's
 * data, and setData(ResAreaBean) keeps its rows as areaList, which the community popup lists
 * through MyStringAdapter. A community click stores the community's id and shows its name.
 * Submitting sends both, with the name and address, through UpLoadAdress. A JSON reply with a
 * boxid then opens addActivity and closes this screen.
 */
package com.zz.hrhs.cabinet.Activity.addCabinetActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class YouFuWuActivtiy extends BaseMVPActivity<GetAreaView, GetAreaPresenter> implements GetAreaView {


    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_area)
    TextView tv_area;
    @ViewInject(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @ViewInject(R.id.btn_1)
    Button btn_1;
    @ViewInject(R.id.btn_2)
    Button btn_2;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_address_info)
    EditText et_address_info;
    /**
     * Holds the communities of the picked area. It is null until setData(ResAreaBean) first stores
     * a list.
     */
    private ArrayList<ResAreaBean.RowsBean> areaList;
    /**
     * The adapter is rebuilt each time the popup opens. The item listener reads the clicked row
     * back from this same adapter, so positions line up with areaList.
     */
    private MyStringAdapter myStringAdapter;
    /**
     * Created in initData and reused by every opening of the community popup. Opening the popup
     * before initData runs would hit a null field.
     */
    private PopupWindowUtils popupWindowUtils;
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
        return R.layout.activivty_youfuwu;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        tv_area.setOnClickListener(this);
        tv_xiaoqu.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("有小区服务");
        popupWindowUtils = new PopupWindowUtils();
    }

    /**
     * Community id from the popup, and -1 until a community of the picked area is picked. It is
     * sent as its decimal string, so 42 becomes "42".
     */
    int communityRowId=-1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                showAddress();
                break;
            case R.id.tv_xiaoqu:
                // A list that was never loaded and an empty list both stop here with a toast
                // instead of showing an empty popup.
                if(areaList==null||areaList.size()<=0) {
                    showToast("暂无小区信息");
                    return;
                }
                myStringAdapter=new MyStringAdapter(areaList,this);
                popupWindowUtils.showPopupArea(this, tv_xiaoqu, myStringAdapter,new MyOnItemClickListner());
                break;
            case R.id.btn_1:
                String name = et_name.getText().toString().trim();
                String adress = et_address_info.getText().toString().trim();
                // The community name is read back from the label, which the last popup click or
                // area change set.
                String xiaoqu = tv_xiaoqu.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    showToast("名字不能空");
                    return;
                }
                if(TextUtils.isEmpty(adress)){
                    showToast("地址不能空");
                    return;
                }
                // Only the label text is checked for a selection. communityRowId itself is not validated.
                if(TextUtils.isEmpty(xiaoqu)){
                    showToast("请选择小区");
                    return;
                }
                if(xiaoqu!=null){
                    mPresenter.UpLoadAdress(this,name,adress,""+communityRowId,xiaoqu);
                }else   showToast("请选择小区");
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
     * An inner class, so it can write communityRowId and tv_xiaoqu of the enclosing screen.
     */
    class MyOnItemClickListner implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is cast to RowsBean, the element type of the list the adapter was built
            // from. A row with id 7 sets communityRowId to 7 and puts its communityName on the
            // label.
            ResAreaBean.RowsBean community= (ResAreaBean.RowsBean) myStringAdapter.getItem(position);
            communityRowId=community.id;
            tv_xiaoqu.setText(community.communityName);
            popupWindowUtils.DissmissPW();
        }
    }



    private void showAddress() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(String province, String city, String county,String countyID) {
                tv_area.setText(province + city + county);
                LogUtils.i(countyID);
                // The county id is not stored here. Picking a new area clears communityRowId and the community
                // label, so a community of the previous area is not submitted with the new one.
                communityRowId = -1;
                tv_xiaoqu.setText("");
                mPresenter.GetAreaData(YouFuWuActivtiy.this,countyID);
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
        try {
            // The cast checks at run time that rows is an ArrayList. Any other list type, or a
            // null areaBean, throws into the empty catch, and areaList keeps its earlier value,
            // which may be null or the previous area's list.
            areaList = (ArrayList<ResAreaBean.RowsBean>) areaBean.rows;
        }catch (Exception e){

        }
    }

    @Override
    public void setData(String json) {
        // This is the same boxid handoff as the no-community screen, and a parse failure shows the
        // same toast.
        try {
            JSONObject jsonObject=new JSONObject(json);
            boxid = jsonObject.getString("boxid");
            Intent intent = new Intent(this, addActivity.class);
            intent.putExtra("boxid",boxid);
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
