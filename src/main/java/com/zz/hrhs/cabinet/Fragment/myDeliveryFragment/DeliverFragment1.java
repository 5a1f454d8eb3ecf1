/*
 * Builds a parcel order from four choices the user makes on one screen: a sender, a receiver, a
 * cabinet box and a courier company. The presenter loads default data into setData(MyDeliverBean),
 * which fills the sender and receiver and keeps the box list; the sender and receiver can be
 * replaced from the two picker screens through onActivityResult. Picking a box sets bid, which is
 * then sent to fetch companies, and those feed a second popup that sets kuaidiId. On the next
 * button the text fields are checked and the four stored ids go to creatOrder, whose reply opens
 * the payment success screen. The shared flag field decides whether returning to this fragment
 * clears the box and company choices.
 */
package com.zz.hrhs.cabinet.Fragment.myDeliveryFragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.view.AgreementActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.JiJianActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderListActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.PaySuccessActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.ShouJianActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.MyDeliveryPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.MyDeliveryView;
import com.zz.hrhs.cabinet.Adapter.mCompanyAdapter;
import com.zz.hrhs.cabinet.Adapter.mMyDeliveryCabinetAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPFragment;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;
import com.zz.hrhs.cabinet.Contract.Resource;

import java.util.ArrayList;

public class DeliverFragment1 extends BaseMVPFragment<MyDeliveryView,MyDeliveryPresenter> implements MyDeliveryView {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;
    @ViewInject(R.id.tv_ji_name)
    TextView tv_ji_name;
    @ViewInject(R.id.tv_ji_tel)
    TextView tv_ji_tel;
    @ViewInject(R.id.tv_ji_card)
    TextView tv_ji_card;
    @ViewInject(R.id.tv_shou_address)
    TextView tv_shou_address;
    @ViewInject(R.id.tv_shou_tel)
    TextView tv_shou_tel;
    @ViewInject(R.id.tv_shou_name)
    TextView tv_shou_name;
    @ViewInject(R.id.tv_guizi)
    TextView tv_guizi;
    @ViewInject(R.id.tv_you)
    TextView tv_you;
    @ViewInject(R.id.tv_xieyi)
    TextView tv_xieyi;
    @ViewInject(R.id.tv_company)
    TextView tv_company;
    @ViewInject(R.id.ll_company)
    LinearLayout ll_company;
    @ViewInject(R.id.ll_guzi)
    LinearLayout ll_guzi;
    @ViewInject(R.id.btn_next)
    Button btn_next;
    @ViewInject(R.id.cb)
    CheckBox cb;
    @ViewInject(R.id.rl_ji)
    RelativeLayout rl_ji;
    @ViewInject(R.id.rl_shou)
    RelativeLayout rl_shou;


    /**
     * Each id starts at -1 until a sender, receiver or company is chosen, and is sent to the
     * presenter as a string, so an unset id goes out as "-1".
     */
    private int experssId  = -1;
    private int  receiveId = -1;
    private int kuaidiId  = -1;
    private mMyDeliveryCabinetAdapter adapter;
    private mCompanyAdapter  Compnayadapter;
    /**
     * The box list shown in the cabinet popup; it is replaced by the reference from the default
     * data, not copied into.
     */
    private ArrayList<MyDeliverBean.BoxBean>  beanArrayList = new ArrayList<>();
    private ArrayList<CompanyBean.RowsBean> companyList;
    @Override
    public void setData(MyDeliverBean myDeliverBean) {
        if (myDeliverBean!=null){
            // Any exception in here is caught and ignored, so fields set before the failing step
            // stay set.
            try {
                beanArrayList.clear();
                beanArrayList = (ArrayList) myDeliverBean.getBox();
                MyDeliverBean.ExpressBean express = myDeliverBean.getExpress();
                MyDeliverBean.ReceiveBean receive = myDeliverBean.getReceive();
                if (express!=null && !express.equals("")){
                    experssId = express.getId();
                    tv_ji_name.setText(express.getUserName());
                    tv_ji_tel.setText(express.getTel());
                    tv_ji_card.setText(express.getIdCard());
                }
                if (receive!=null && !receive.equals("")){
                    receiveId = receive.getId();
                    tv_shou_name.setText(receive.getUserName());
                    tv_shou_tel.setText(receive.getTel());
                    // Address and detail address are joined with no separator, so "A" and "B" show
                    // as "AB".
                    tv_shou_address.setText(receive.getAddress()+receive.getDetailAddress());
                }
            }catch (Exception e){

            }


        }
    }

    /**
     * Result of getCompanyData for the chosen box; the adapter built here is also the one
     * MyCompanyOnItemClickListener reads items from.
     */
    @Override
    public void setData(CompanyBean companyBean) {
        try {
            companyList = (ArrayList) companyBean.rows;
            // The popup only opens when there is at least one company. An empty or missing list
            // gives a toast instead.
            if (companyList!=null && companyList.size()>0){
                Compnayadapter = new mCompanyAdapter(companyList, getActivity());
                popupWindowUtils.showCabinet(context,  width,  heigh,  ll_company, Compnayadapter,new MyCompanyOnItemClickListener());
            }else {
                showToast("暂无快递公司");
            }

        }catch (Exception e){

        }


    }

    /**
     * Reply to creatOrder: the box and company ids go back to -1, and the order code from the
     * reply is passed on as "orderId".
     */
    @Override
    public void setData(ResCheckPayBean resCheckPayBean) {
        try {
            bid  = -1;
            kuaidiId = -1;
            String rows = resCheckPayBean.rows;
            String code = resCheckPayBean.code;
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("orderId",code);
            startActivity(intent);

        }catch (Exception e){

        }



    }



    @Override
    public void setFailStatus() {

    }

    /**
     * The fragment acts as its own presenter view, so every presenter reply arrives in one of the
     * setData overloads above.
     */
    @Override
    public MyDeliveryPresenter initPresenter() {
        return  new MyDeliveryPresenter();
    }

    @Override
    public MyDeliveryView attachView() {
        return this;
    }
    private CompoundButton.OnCheckedChangeListener checkboxlister= new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                cb.setChecked(true);
            }else {
                cb.setChecked(false);
            }
        }
    };
    /**
     * Set to 1 only before opening the agreement screen, so that onVisibleToUser keeps the box and
     * company choices on the way back; 0 means they get cleared.
     */
    int flag;

    @Override
    public void initListener() {
        tv_you.setOnClickListener(this);
        rl_ji.setOnClickListener(this);
        rl_shou.setOnClickListener(this);
        ll_guzi.setOnClickListener(this);
        ll_company.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        cb.setOnCheckedChangeListener(checkboxlister);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_mydelivery1, null);
        ViewUtils.inject(this,view);
        return view;
    }
    private PopupWindowUtils popupWindowUtils;
    /**
     * The title texts are fixed here, and the default data request goes out before the popup
     * helper is created; the default data callback does not use that helper.
     */
    @Override
    public void initData() {
        tv_title.setText("我的快递");
        tv_you.setText("我的订单");
        ll_back.setVisibility(View.GONE);
        mPresenter.getDefaultData(context);
        popupWindowUtils = new PopupWindowUtils();
    }

    /**
     * When flag is 0 the box and company texts are emptied, which blocks btn_next and ll_company
     * until the user picks again, because both check those texts. When flag is 1 the texts stay
     * and flag returns to 0, so only the next return is spared.
     */
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        if (flag ==0){
            tv_guizi.setText("");
            tv_company.setText("");
        }else {
            flag = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_ji:
                Intent intent1 = new Intent(context, JiJianActivity.class);
                startActivityForResult(intent1,Resource.REQGOTOJIJIAN);
                break;
            case R.id.rl_shou:
                Intent intent2 = new Intent(context, ShouJianActivity.class);
                startActivityForResult(intent2,Resource.REQGOTOSHOUJIAN);
                break;
            case R.id.tv_xieyi:
                flag = 1;
                // Passed to the agreement screen as its "type" extra.
                byte[] bytes = {4};
                Intent intent3 = new Intent(context, AgreementActivity.class);
                intent3.putExtra("type",bytes);
                startActivity(intent3);
                break;
            case R.id.btn_next:
                //创建订单
                if (!cb.isChecked()){
                    showToast("请同意平台协议");
                    return;
                }
                String jiTel= tv_ji_tel.getText().toString();
                String shouTel= tv_shou_tel.getText().toString();
                String guiziName= tv_guizi.getText().toString();
                String companyName= tv_company.getText().toString();
                if (TextUtils.isEmpty(jiTel)){
                    showToast("请选择寄件人信息");
                }else if (TextUtils.isEmpty(shouTel)){
                    showToast("请选择收件人信息");
                }else if (TextUtils.isEmpty(guiziName)){
                    showToast("请选择柜子");
                }else if (TextUtils.isEmpty(companyName)){
                    showToast("请选择快递公司");
                }else {
                    // Ids become strings by concatenation, for example bid 12 becomes "12". They
                    // come from the stored fields, not from the checked texts.
                    mPresenter.creatOrder(context,bid+"",experssId+"",receiveId+"",kuaidiId+"");
                }


                break;
            case R.id.tv_you:
                Intent intent = new Intent(context, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_guzi:
                // The popup needs a non-empty box list from the default data. A new adapter is
                // built on each tap and stored in the field that MyOnItemClickListener reads.
                if (beanArrayList!=null && beanArrayList.size()>0){
                    adapter = new mMyDeliveryCabinetAdapter<>(beanArrayList, getActivity());
                    popupWindowUtils.showCabinet(context,  width,  heigh,  ll_guzi, adapter,new MyOnItemClickListener());
                }else {
                    showToast("暂无箱子信息");
                }
                break;
            case R.id.ll_company:
                //按选中的柜子ID获取快递公司
                String trim = tv_guizi.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    showToast("请先选中柜子");
                }else {
                    mPresenter.getCompanyData(context,bid+"");
                }
                break;

        }
    }

    /**
     * A result is applied only when both the request code and that screen's own result code match;
     * other results leave the fields unchanged. Each picker returns a serializable row under its
     * own key, "shoujian" or "jijian".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==Resource.REQGOTOSHOUJIAN){
            if (resultCode==Resource.RESGOTOSHOUJIAN){
                //收件人信息
                ShouJianBean.RowsBean shoujian = (ShouJianBean.RowsBean) data.getSerializableExtra("shoujian");
                tv_shou_name.setText(shoujian.userName);
                tv_shou_tel.setText(shoujian.tel);
                tv_shou_address.setText(shoujian.address+shoujian.detailAddress);
                receiveId = shoujian.id;
            }
        }else if (requestCode==Resource.REQGOTOJIJIAN){
           if (resultCode==Resource.RESGOTOJIJIAN){
                //寄件人信息:
               JiJianBean.RowsBean rowsbean = (JiJianBean.RowsBean) data.getSerializableExtra("jijian");
               tv_ji_name.setText(rowsbean.userName);
               tv_ji_tel.setText(rowsbean.tel);
               experssId = rowsbean.id;
               tv_ji_card.setText(rowsbean.idCard);
            }
        }
    }
    //柜子选中
    int bid = -1;
    /**
     * Reads the tapped box from the adapter built in the ll_guzi click, shows its name, keeps its
     * id for company lookup and order creation, then closes the popup.
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MyDeliverBean.BoxBean boxBean = (MyDeliverBean.BoxBean) adapter.getItem(position);
            tv_guizi.setText(boxBean.name);
            bid = boxBean.id;
            popupWindowUtils.DissmissPW();
        }
    }
    //保存快递公司ID
    class MyCompanyOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Same pattern for companies: the tapped row's name is shown and its id is stored for
         * creatOrder before the popup closes.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CompanyBean.RowsBean company = (CompanyBean.RowsBean) Compnayadapter.getItem(position);
            tv_company.setText(company.name);
            kuaidiId = company.id;
            popupWindowUtils.DissmissPW();
        }
    }
}
