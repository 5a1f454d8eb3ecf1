/*
 * Screen for one cabinet that another user shared with the current user, with a single action that
 * gives the share back. initData reads a serialized RowsBean extra, copies its id, dev, uid,
 * fingerprint and type into fields, and shows the cabinet's name. A click on the delete row passes
 * those fields to mineCabinetImpl.deleteShareCabinet, with this activity as the listener. The
 * reply arrives in onSuccess(String), which shows the server's head message and closes the screen.
 * The injected views stay null until initView calls ViewUtils.inject, so it must run before
 * initData and initListener use them.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.SharedBox;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetListener;
import com.zz.hrhs.cabinet.Adapter.mMyShareAdapter;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedBoxActivity extends BaseActivity implements mineCabinetListener, mMyShareAdapter.onDeleteListner {


    @ViewInject(R.id.tv_name)
    TextView tv_name;


    @ViewInject(R.id.tv_title)
    TextView tv_title;

    private mineCabinetBean.RowsBean rb;

    @ViewInject(R.id.rl_delete)
    RelativeLayout rl_delete;

    /**
     * Copied from the row's type; the value 3 means the box is offline, and the delete click then
     * only shows a toast and sends no request.
     */
    int state;
    private mineCabinetImpl mineCabinet;


    private int id;
    private String dev;
    private int uid;
    private int fingerprint;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_shared_box;
    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_delete) {
            if (state == 3) {
                showToast("箱子不在线");
                return;
            }
            // uid and fingerprint are turned into strings by concatenation; the trailing "3" is a
            // fixed argument passed straight through to deleteShareCabinet.
            mineCabinet.deleteShareCabinet(SharedBoxActivity.this, id, dev, uid + "", fingerprint + "", "3", this);
        }
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("收到分享的柜子");
        mineCabinet = new mineCabinetImpl();
        // If the starting intent carried no RowsBean extra, rb is null and the next line throws
        // NullPointerException.
        rb = (mineCabinetBean.RowsBean) getIntent().getSerializableExtra("RowsBean");
        id = rb.id;
        dev = rb.dev;
        uid = rb.uid;
        fingerprint = rb.fingerprint;
        state = rb.type;
        tv_name.setText(rb.name);
    }

    @Override
    protected void initListener() {
        rl_delete.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String str) {
        if (str == null) {
            return;
        }
        try {
            // The reply may be a full envelope with a head field or just the head object; when
            // there is no head field, the inner catch parses the whole string as the head instead.
            try {
                JSONObject jsonObject = new JSONObject(str);
                str = jsonObject.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
                showToast(headBean.resMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
                showToast(headBean.resMessage);
            }

            // finish runs after either branch has shown its message; any other exception goes to
            // the empty outer catch, which leaves the screen open.
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(mineCabinetBean mCabinetBean) {

    }

    @Override
    public void ondeleteClick(int type, int position) {

    }
}
