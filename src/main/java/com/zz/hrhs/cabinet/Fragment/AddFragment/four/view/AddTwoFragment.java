/*
 * Screen for adding an address. The user picks a province, city and county, then a community from
 * the list fetched for that county, types a name and a detailed address, and submits. Picking an
 * area calls GetAreaData, whose reply fills areaList. Tapping the community field shows areaList
 * in a popup, and choosing an item stores its id in communityRowId and its name in tv_xiaoqu.
 * Submitting checks the text fields and calls UpLoadAdress, and the boxid in the reply is
 * broadcast with the Resource.GOTOTHREE action.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Adapter.MyStringAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPFragment;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddressPickTask;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.model.ResAreaBean;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.presenter.GetAreaPresenter;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTwoFragment extends BaseMVPFragment<GetAreaView, GetAreaPresenter> implements GetAreaView {
    @ViewInject(R.id.tv_area)
    TextView tv_area;

    @ViewInject(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @ViewInject(R.id.et_name)
    EditText et_name;

    @ViewInject(R.id.et_address_info)
    EditText et_address_info;
    @ViewInject(R.id.btn_1)
    Button btn_1;

    /**
     * Null until the first community list arrives through setData(ResAreaBean). Each later reply
     * replaces it.
     */
    private ArrayList<ResAreaBean.RowsBean> areaList;

    /**
     * Rebuilt on every tap of the community field. The item listener reads the picked row from it,
     * so it must be the adapter the popup is showing.
     */
    private MyStringAdapter myStringAdapter;
    private PopupWindowUtils popupWindowUtils;


    /**
     * Row id of the community last picked in the popup. It is -1 until a pick is made and again
     * after a new area is picked, and is sent as its decimal string.
     */
    int communityRowId = -1;
    /**
     * Set only from the upload reply in setData(String).
     */
    private String boxid;

    @Override
    public void initListener() {
        tv_area.setOnClickListener(this);
        tv_xiaoqu.setOnClickListener(this);
        btn_1.setOnClickListener(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_addfour, null);
        // Binds the @ViewInject fields to the inflated layout. initListener uses them, so this
        // must happen first.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        popupWindowUtils = new PopupWindowUtils();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                showAddress();

                break;
            case R.id.tv_xiaoqu:
                // The popup opens only when a community list has arrived and has at least one row.
                // Otherwise a toast says there is no community information.
                if (areaList != null && areaList.size() > 0) {
                    myStringAdapter = new MyStringAdapter(areaList, context);
                    popupWindowUtils.showPopupArea(context, tv_xiaoqu, myStringAdapter, new MyOnItemClickListner());
                }else{
                    showToast("暂无小区信息");
                }
                break;
            case R.id.btn_1://确认添加
                String name = et_name.getText().toString().trim();
                String adress = et_address_info.getText().toString().trim();
                // The community name text is sent as the communityName field. Its row id goes separately
                // through communityRowId.
                String communityName = tv_xiaoqu.getText().toString().trim();
                // The fields are checked in order: name, detailed address, then community. The
                // first empty one shows its toast and stops the submit.
                if(TextUtils.isEmpty(name)){
                    showToast("名字不能空");
                    return;
                }
                if(TextUtils.isEmpty(adress)){
                    showToast("地址不能空");
                    return;
                }
                if(TextUtils.isEmpty(communityName)){
                    showToast("请选择小区");
                    return;
                }

                if(communityName==null&&boxid==null){
                    showToast("请选择小区");
                }else{
                    mPresenter.UpLoadAdress(context,name, adress, communityRowId+"",communityName);
                }
                break;
        }

    }


    private void showAddress() {
        AddressPickTask task = new AddressPickTask(getActivity());
        // Province and county levels are both shown in the picker.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(String province, String city, String county, String cid) {
                tv_area.setText(province + city + county);
                LogUtils.i("" + cid);
                // cid is the picked area's id. The community list fetched with it comes back
                // through setData(ResAreaBean); the community picked for an earlier area is cleared.
                communityRowId = -1;
                tv_xiaoqu.setText("");
                mPresenter.GetAreaData(context, cid);

            }

            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }
        });
        task.execute("上海市", "上海市", "黄浦区");

    }


    @Override
    public void setData(ResAreaBean areaBean) {
        // The cast needs rows to be an ArrayList at runtime. Any other List type throws
        // ClassCastException.
        areaList = (ArrayList<ResAreaBean.RowsBean>) areaBean.rows;
    }

    /**
     * Expects a JSON object with a boxid field. If the reply is malformed or has no boxid,
     * getString throws, a failure toast is shown and no broadcast is sent.
     */
    @Override
    public void setData(String msg) {
        // The outer catch shows the same failure toast for exceptions other than JSONException,
        // such as one thrown while sending the broadcast.
        try {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                boxid = jsonObject.getString("boxid");
                // Receivers registered for Resource.GOTOTHREE get the box id as the String extra
                // "boxid".
                Intent intent = new Intent(Resource.GOTOTHREE);
                intent.putExtra("boxid", boxid);
                context.sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("添加失败");
            }
        } catch (Exception e) {
            showToast("添加失败");
        }
    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public GetAreaPresenter initPresenter() {
        return new GetAreaPresenter();
    }

    @Override
    public GetAreaView attachView() {
        return this;
    }


    /**
     * Holds a single string in box, which is read and written through getBoxid and setBoxid.
     */
    public class Boxid {
        public String box;

        public String getBoxid() {
            return box;
        }

        public void setBoxid(String boxid) {
            this.box = boxid;
        }
    }

    class MyOnItemClickListner implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter that was built from areaList when the popup opened. The
            // cast needs its items to be RowsBean.
            ResAreaBean.RowsBean community = (ResAreaBean.RowsBean) myStringAdapter.getItem(position);
            communityRowId = community.id;
            tv_xiaoqu.setText(community.communityName);
            // Closes the popup once the community id and name are stored.
            popupWindowUtils.DissmissPW();
        }
    }


}
