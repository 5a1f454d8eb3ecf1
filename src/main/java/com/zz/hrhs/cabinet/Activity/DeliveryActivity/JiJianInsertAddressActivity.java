/*
 * Adds or edits one sender record. initData reads the "flag" extra and, for flag 2, fills the
 * fields, the id and the default status from the serialized "rowsBean" row. The switch icon
 * toggles status between 0 and 1. The save button checks the ID card number before passing name,
 * phone, status and card to the presenter. setData takes the server reply, shows its message, sets
 * result RESGOTOINSERTADDRESS and closes, which makes JiJianActivity reload its list.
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
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.JiJianInsertAddressPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.JiJianInsertAddressView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.IDCardUtil;
import com.zz.hrhs.cabinet.Contract.Resource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One screen for adding (flag 1) and editing (flag 2) a sender. After the save reply it returns
 * RESGOTOINSERTADDRESS to JiJianActivity.
 */
public class JiJianInsertAddressActivity extends BaseMVPActivity<JiJianInsertAddressView, JiJianInsertAddressPresenter> implements JiJianInsertAddressView {

    @ViewInject(R.id.et_usename)
    EditText et_usename;

    @ViewInject(R.id.et_tel)
    EditText et_tel;

    @ViewInject(R.id.et_card)
    EditText et_card;

    @ViewInject(R.id.btn_baocun)
    Button btn_baocun;

    @ViewInject(R.id.iv_default)
    ImageView iv_default;

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * 1 means add, 2 means edit, and 0 means the extra is absent; it picks the title in initData
     * and the id sent on save.
     */
    private int flag;
    /**
     * Default-address switch state; it starts at 0 for a new sender and is overwritten from the
     * row when editing.
     */
    int status;
    /**
     * Id of the edited row; only initState sets it, so it stays 0 outside edit mode.
     */
    int id;

    @Override
    public void setData(String result) {
        try {
            // Any reply that parses as HeadBean closes the screen with RESGOTOINSERTADDRESS,
            // whatever its resCode; a parse exception is swallowed and the screen stays open.
            ResultModel.HeadBean bean = GsonTools.getObj(result, ResultModel.HeadBean.class);
            showToast(bean.resMessage);
            setResult(Resource.RESGOTOINSERTADDRESS);
            finish();
        } catch (Exception e) {

        }
    }


    @Override
    public void setFailStatus() {

    }

    @Override
    public JiJianInsertAddressPresenter initPresenter() {
        return new JiJianInsertAddressPresenter();
    }


    @Override
    public JiJianInsertAddressView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jijianinsert_address;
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
    }

    @Override
    protected void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            tv_title.setText("添加新寄件人");
        } else if (flag == 2) {
            tv_title.setText("编辑寄件人");
           JiJianBean.RowsBean rowsBean = (JiJianBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
            initState(rowsBean);
        }
    }

    //编辑状态回显数据
    private void initState(JiJianBean.RowsBean rowsBean) {
        if (rowsBean != null) {
            et_usename.setText(rowsBean.userName);
            et_tel.setText(rowsBean.tel);
            et_card.setText(rowsBean.idCard);
            id = rowsBean.id;
            status = rowsBean.status;
            // A status other than 0 or 1 leaves the icon as the layout draws it.
            if (status == 0) {
                iv_default.setBackgroundResource(R.mipmap.off);
            } else if (status == 1) {
                iv_default.setBackgroundResource(R.mipmap.on);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_default:
                // Any value other than 0 (for example 1) flips to 0, so after one tap status is
                // always 0 or 1.
                if (status == 0) {
                    status = 1;
                    iv_default.setBackgroundResource(R.mipmap.on);
                } else {
                    status = 0;
                    iv_default.setBackgroundResource(R.mipmap.off);
                }
                LogUtils.i("status:" + status);
                break;
            case R.id.btn_baocun:
                String username = et_usename.getText().toString().trim();
                String tel = et_tel.getText().toString().trim();
                String card = et_card.getText().toString().trim();
                // Only the ID card is checked here; name and phone go to the presenter trimmed but
                // otherwise as typed, even when empty.
                if (!IDCardUtil.isIDCard(card)) {
                    showToast("身份证号码错误");
                    return;
                }
                // A new sender is sent with id -1; any other flag, including a missing one, sends
                // the stored id.
                if (flag == 1) {
                    //添加
                    mPresenter.insertAddress(this, -1, username, tel, status, card);
                } else {
                    mPresenter.insertAddress(this, id, username, tel, status, card);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    //验证手机号
    public static boolean checkTelphone(String telnum) {
        if (telnum == null)
            return false;
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18: "13812345678" matches,
        // while "16812345678" or a 10-digit number fails.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(telnum);
        return m.matches();

    }
}
