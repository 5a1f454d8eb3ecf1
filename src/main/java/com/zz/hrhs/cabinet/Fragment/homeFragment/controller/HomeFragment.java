/*
 * Runs the home screen: a banner carousel above a list of the user's own and shared boxes, plus
 * actions on each box. Each resume requests banners. The banner reply requests the box list, and
 * the box reply requests process data. That reply reads the app's version code, checks permissions
 * and then runs a one-time version check that may show an update dialog. A broadcast receiver
 * reloads the list on two socket actions. Row buttons act on `equipment` by position, and sharing
 * uses the `id` stored when a row's share button was tapped.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeBean;
import com.zz.hrhs.cabinet.Activity.addCabinetActivity.addXuanZheActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.ManageActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.MyCabinetActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetListener;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model.ShareCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model.shareCabinetListner;
import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.controller.OpenCloseCabinetActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.SharedBox.SharedBoxActivity;
import com.zz.hrhs.cabinet.Adapter.ItemDivider;
import com.zz.hrhs.cabinet.Adapter.mhomeAdapter;
import com.zz.hrhs.cabinet.Base.BaseFragment;
import com.zz.hrhs.cabinet.Fragment.homeFragment.model.LunBoBean;
import com.zz.hrhs.cabinet.Fragment.homeFragment.model.LunboImpl;
import com.zz.hrhs.cabinet.Fragment.homeFragment.model.LunboListener;
import com.zz.hrhs.cabinet.Fragment.homeFragment.model.ProcessBean;
import com.zz.hrhs.cabinet.Fragment.homeFragment.model.VersionBean;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.LunBo.CycleViewPager;
import com.zz.hrhs.cabinet.MainActivity;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;
import com.zz.hrhs.cabinet.Utils.UpdateManage;
import com.zz.hrhs.cabinet.beans.Respone.ResponseEquipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的frangment
 */
public class HomeFragment extends BaseFragment implements PopupWindowUtils.OnItemClickListner, mineCabinetListener
        , LunboListener, PopupWindowUtils.ShareClickListner, mhomeAdapter.OnButtonClickListener, shareCabinetListner {


    @ViewInject(R.id.cycle_view)
    private CycleViewPager mCycleViewPager;//轮播图的控件
    /**
     * Banner rows from the last banner reply; the banner click listener indexes into this list, so
     * it must match what the pager shows.
     */
    List<LunBoBean.RowsBean> mList = new ArrayList<>();
    @ViewInject(R.id.rl_cabinet)
    RecyclerView rl_cabinet;//recycle
    private PopupWindowUtils popupWindowUtils;
    private LunboImpl lunbo;
    /**
     * Created at field init and replaced on every banner reply; reloads, deletes and opens always
     * go through whichever instance is current.
     */
    private mineCabinetImpl mineCabinet = new mineCabinetImpl();
    private mhomeAdapter mhomeAdapter;
    @ViewInject(R.id.ll_add)
    LinearLayout ll_add;
    private MyReceiver receiver;
    /**
     * Stays 0 until the process reply fills it from PackageInfo; check() sends it as text.
     */
    private int versionCode;
    @ViewInject(R.id.sp)
    Space sp;
    ArrayList<ResponseEquipment> equipments = new ArrayList<>();
    /**
     * Milliseconds within which a repeated add tap is ignored by isFastClick.
     */
    private static final int MIN_DELAY_TIME = 1500;
    /**
     * Request code for the own-box manage screen; onActivityResult tests only the result code,
     * against RESGOTONEXT.
     */
    public static final int REQGOTONEXT = 0x11;
    public static final int RESGOTONEXT = 0x12;
    /**
     * Static, so every instance of this fragment shares one fast-click window.
     */
    private static long lastClickTime;

    @Override
    public void init() {

    }

    @Override
    public void initListener() {
        // Only the add button is wired here; row buttons reach OnItemClick through the adapter,
        // and btn_agree from the agreement popup is handled in onClick too.
        ll_add.setOnClickListener(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_home, null);
        // ViewInject fields stay null until this runs, so anything touching rl_cabinet, ll_add or
        // mCycleViewPager depends on it.
        ViewUtils.inject(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new banner model and adapter are built on every resume, so returning to the screen
        // refetches banners and, through the banner reply, the box list.
        lunbo = new LunboImpl();
        lunbo.getLunBo(context, this);
        // The adapter gets this fragment as its button listener, which is how row taps reach
        // OnItemClick.
        mhomeAdapter = new mhomeAdapter(context, this);
        rl_cabinet.setLayoutManager(new LinearLayoutManager(context));
        rl_cabinet.setAdapter(mhomeAdapter);
        // The divider receives the list size at resume time, before the new list has loaded. It
        // replaces the divider of the previous resume, so they do not pile up.
        if (rl_cabinet.getItemDecorationCount() > 0) {
            rl_cabinet.removeItemDecorationAt(0);
        }
        rl_cabinet.addItemDecoration(new ItemDivider(context, 0, equipment.size()));

    }

    @Override
    public void initData() {

        popupWindowUtils = new PopupWindowUtils();
        // Listens for two socket actions; the receiver is unregistered in onDestroy, and the pair
        // must stay matched because unregistering a receiver that was never registered throws.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_2,
                Resource.WEBSOCKET_8);
        receiver = new MyReceiver();
        context.registerReceiver(receiver, intentFilter);

    }

    /**
     * Reached from the process reply. On Android 6.0+, if storage or coarse location is missing,
     * it requests both and leaves the version check to onRequestPermissionsResult; otherwise it
     * checks at once.
     */
    public void checkPermissions() {
        /**
         * 低版本的手机6.0以上的手机
         * 在低版本的API中权限的申请是写入AndroidManifest.xml中,也就是说默认为授权状态
         *
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//6.0以上
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};
                LogUtils.i("1111111111111");
                // Request code 10 is the only one onRequestPermissionsResult acts on.
                requestPermissions(permissions, 10);
            } else {
                LogUtils.i("222222222222222");
                check("" + versionCode);
            }
        } else {
            LogUtils.i("33333333333333");
            check("" + versionCode);
        }
    }

    //跳转到权限设置界面
    private void gotoAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up open the app's details page by package URI; API 8 and below use the legacy
        // InstalledAppDetails component with the package name as an extra.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        startActivity(localIntent);
    }

    //权限监听回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // grantResults[0] is storage, the first permission requested, so the location result
            // does not affect this branch; an empty array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("4444444444");
                check("" + versionCode);
            } else {
                LogUtils.i("5555555555");
                //没有存储权限
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Confirm opens the app's settings page; cancel only closes the dialog, so the
                // version check is not run.
                builder.setTitle("是否打开手机存储权限？无存储权限，系统无法升级");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoAppDetailSettingIntent();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    }

    /**
     * 广播
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the two actions in the filter from initData trigger a reload.
            if (action.equals(Resource.WEBSOCKET_2)
                    || action.equals(Resource.WEBSOCKET_8)) {
                // mineCabinet exists from the start, so a refresh before or without a banner
                // answer still reloads the list.
                loadCabinets();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }

    public void loadCabinets() {
        // The reply arrives in onSuccess(mineCabinetBean), which rebuilds the list and then chains
        // the process request.
        mineCabinet.getMyCabinet(context, this);
    }

    //点击事件的监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // A tap within 1500 ms of the previous tap is dropped, and each tap, dropped or
                // not, restarts the window.
                if (isFastClick() == false) {
                    byte[] bytes = {3};
                    // Requests the agreement text; the reply arrives in onSuccess(AgreeBean),
                    // which shows the agreement popup.
                    lunbo.getData(context, bytes, this);
                }
                break;
            case R.id.rl_mange:
                Intent intent1 = new Intent(context, ManageActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_share:
                int position = (int) rl_cabinet.getChildItemId(v);
                int id = equipment.get(position).id;
                String dev = equipment.get(position).dev;
                popupWindowUtils.showShare(context, dev, getActivity(), width, heigh, this);
                break;

            case R.id.btn_agree:
                // The agreement popup is closed before moving on to the box-type choice screen.
                popupWindowUtils.DissmissPW();
                Intent intent2 = new Intent(context, addXuanZheActivity.class);
                startActivity(intent2);
                break;
        }
    }

    //判断是不是快速点击
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // Example: last tap at 10 000 ms and this one at 11 000 ms gives 1000 < 1500, a fast
        // click; a tap at 12 000 ms is 1000 after 11 000 and is fast again. The first call
        // compares against 0 and is never fast.
        boolean flag = (currentClickTime - lastClickTime) < MIN_DELAY_TIME ? true : false;
        lastClickTime = currentClickTime;
        return flag;
    }

    //返回的设备数据
    ArrayList<mineCabinetBean.RowsBean> equipment = new ArrayList<mineCabinetBean.RowsBean>();

    @Override
    public void onSuccess(mineCabinetBean mCabinetBean) {
        // A fresh list is built on every reply, so the adapter and the row handlers index the
        // latest result.
        equipment = new ArrayList<>();
        try {
            popupWindowUtils.DissmissPW();
            // Both lists must be non-null; a null one throws, and the catch skips the rest,
            // including getProcess.
            if (mCabinetBean.sharebox.size() <= 0 && mCabinetBean.mybox.size() <= 0) {
                showToast("暂无箱子信息");
                if (mhomeAdapter != null) {
                    mhomeAdapter.setData(equipment);
                }
            } else {
                // Shared boxes go in first, but the sort reorders the combined list;
                // Collections.sort is stable, so insertion order only settles rows with equal type
                // and bid.
                equipment.addAll(mCabinetBean.sharebox);
                equipment.addAll(mCabinetBean.mybox);
                Collections.sort(equipment, new compared());
                mhomeAdapter.setData(equipment);
            }

            // Runs after both the empty and the filled branch, so the version flow starts once any
            // box reply is handled without error.
            lunbo.getProcess(context,this);
        } catch (Exception e) {

        }

    }


    /**
     * model的回调
     * 返回参数设备信息
     */
    @Override
    public void onSuccess(String msg) {

        // A null reply is ignored and leaves the popup open.
        if (msg == null) {
            return;
        }
        try {
            String head;
            try {
                // A reply with a head field is read from that field; a reply that is not such a
                // JSON object throws JSONException and is parsed as the head itself.
                JSONObject jsonObject = new JSONObject(msg);
                head = jsonObject.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                this.showToast(headBean.resMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                ResultModel.HeadBean headBean = GsonTools.getObj(msg, ResultModel.HeadBean.class);
                this.showToast(headBean.resMessage);
            }
            // Restores full window opacity before dismissing the popup; if the fragment is
            // detached, getActivity() is null and the outer catch ends the handler.
            android.view.WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().setAttributes(params);

            popupWindowUtils.DissmissPW();
        } catch (Exception e) {

        }

    }

    /**
     * 轮播图监听回调
     *
     * @param lunBoBean
     */
    @Override
    public void onSuccess(LunBoBean lunBoBean) {
        try {
            // Indicators and a 2000 ms slide delay are set on every reply, even when there are no
            // banners.
            mCycleViewPager.setIndicators(R.mipmap.ad_select, R.mipmap.ad_unselect);
            mCycleViewPager.setDelay(2000);
            mList = lunBoBean.rows;
            // The pager only gets data when there is at least one banner, but the box list is
            // requested either way.
            if (mList.size() > 0) {
                mCycleViewPager.setData(mList, mAdCycleViewListener);
            }
            // A fresh model is created on every banner callback, replacing the one loadCabinets() uses.
            mineCabinet = new mineCabinetImpl();
            mineCabinet.getMyCabinet(context, this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(ProcessBean processBean) {
        try {
            //获取APP版本号，等参数
            PackageManager manager = context.getPackageManager();
            // A failure here, such as a detached fragment, is printed and skips the permission and
            // version steps.
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = info.versionCode;
            LogUtils.i("aaaaaaaaaaaaaaaaa");
            checkPermissions();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 更新弹框的回调
     *
     * @param versionBean
     */
    @Override
    public void onSuccess(VersionBean versionBean) {
        try {
            // Only type "1" offers an update; any other value just logs, and a null type throws
            // into the catch.
            if (versionBean.type.equals("1")) {
                //需要更新
                showUpdataDialog(versionBean.rows);
            } else {
                LogUtils.i("最新版本");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(AgreeBean agreeBean) {
        try {
            popupWindowUtils.DissmissPW();
            // Shows the content of the first agreement row; an empty rows list throws and no popup
            // appears.
            popupWindowUtils.showArgeement(context, width, heigh, getActivity(), this, agreeBean.rows.get(0).content);
        } catch (Exception e) {

        }
    }

    /**
     * 更新提示弹框
     */
    public void showUpdataDialog(final VersionBean.RowsBean rowsBean) {
        // Cancel only dismisses; update dismisses and then hands rowsBean.apkUrl to UpdateManage
        // for its download dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_version, null);

        dialog.setView(view);
        dialog.setCancelable(true);

        TextView tv_new_version = (TextView) view.findViewById(R.id.tv_new_version);
        TextView tv_updata = (TextView) view.findViewById(R.id.tv_updata);
        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_new_version.setText(rowsBean.versionName);
        tv_description.setText(rowsBean.updateDescription);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UpdateManage updateManage = new UpdateManage(context, rowsBean.apkUrl);
                updateManage.showDownloadDialog();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Width is set after show so it overrides the dialog's default size; a 1080 px wide
        // display gives 1080 * 4 / 5 = 864 px.
        dialog.getWindow().setLayout(activity.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 轮播图的监听
     * 角标事件的监听
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new
            CycleViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(LunBoBean.RowsBean info, int position, View imageView) {
                    // When the pager cycles, its position is one above the mList index, so
                    // position 1 maps to mList[0]; otherwise the position is used as is.
                    if (mCycleViewPager.isCycle()) {
                        position = position - 1;
                    }
                    // The link is passed under "url", which LunBoActivity reads.
                    String bannerurl = mList.get(position).bannerurl;
                    Intent intent = new Intent(context, LunBoActivity.class);
                    intent.putExtra("url", bannerurl);
                    startActivity(intent);
                }
            };


    //版本更新的接口
    private void check(String versionCode) {

        // MainActivity.ischeck is static and is set before the request, so the version query runs
        // at most once while the flag stays true, however often resume or permission results reach
        // here.
        if (MainActivity.ischeck == false) {
            MainActivity.ischeck = true;
            lunbo.getVersion(context, versionCode, this);
        }

    }

    /**
     * 分享的回调
     */
    @Override
    public void onSuccessShare(String msg) {

        if (msg == null) {
            return;
        }
        try {
            String head;
            try {
                // Parsed the same way as onSuccess(String), but the popup and window opacity are
                // left unchanged.
                JSONObject jsonObject = new JSONObject(msg);
                head = jsonObject.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                this.showToast(headBean.resMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                ResultModel.HeadBean headBean = GsonTools.getObj(msg, ResultModel.HeadBean.class);
                this.showToast(headBean.resMessage);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Model errors are dropped: no toast and no popup dismissal.
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * 列表项的点击，type 为 2 的箱子直接开箱
     *
     * @param cabinet
     */
    @Override
    public void onItemClick(mineCabinetBean.RowsBean cabinet) {
        try {
            if (cabinet.type == 2) {
                String devStr = cabinet.dev;
                mineCabinet.OpenCabinet(context, devStr, 1, this);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 分享弹框的点击事件
     *
     * @param username 用户名
     */
    @Override
    public void OKOnClickListener(String username) {
        try {
            LogUtils.i(username + " username");
            ShareCabinetImpl shareCabinet = new ShareCabinetImpl();
            // id is the field set by the rl_share branch of OnItemClick, so the share targets the
            // last row whose share button was tapped; it stays -1 if there was none.
            shareCabinet.getMyShare(context, id, username, this);
            popupWindowUtils.DissmissPW();
        } catch (Exception e) {

        }

    }

    boolean is = true;

    //删除箱子和分享箱子
    @Override
    public void OnItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.rl_delete:
                // position indexes equipment, the same list given to the adapter, so rows and data
                // line up.
                mineCabinetBean.RowsBean cabinet = equipment.get(position);
                int state = cabinet.type;
                int id = cabinet.id;
                String dev = cabinet.dev;
                int uid = cabinet.uid;
                int fingerprint = cabinet.fingerprint;
                // A type 3 box is reported offline and nothing is sent.
                if (state == 3) {
                    showToast("箱子不在线");
                    return;
                }
                mineCabinet.deleteShareCabinet(context, id, dev, uid + "", fingerprint + "", "3", this);
                break;
            case R.id.rl_share:
                // this.id is needed because the local id declared in the delete case shares the
                // switch scope and shadows the field.
                this.id = equipment.get(position).id;
                dev = equipment.get(position).dev;
                popupWindowUtils.showShare(context, dev, getActivity(), width, heigh, this);
                break;
            case R.id.rl:
                Intent intent = new Intent(context, OpenCloseCabinetActivity.class);
                mineCabinetBean.RowsBean rowsBean = equipment.get(position);
                intent.putExtra("rowsBean", rowsBean);
                startActivity(intent);
                break;
            case R.id.rl_mange:
                mineCabinetBean.RowsBean rb = equipment.get(position);
                // flag 1 opens the own-box manager for a result; any other flag opens the
                // shared-box screen without waiting for one.
                if (rb.flag == 1) {
                    Intent intent1 = new Intent(context, MyCabinetActivity.class);
                    intent1.putExtra("rowsBean", rb);
                    startActivityForResult(intent1, REQGOTONEXT);
                } else {
                    Intent intent1 = new Intent(context, SharedBoxActivity.class);
                    intent1.putExtra("RowsBean", rb);
                    startActivity(intent1);
                }
                break;
        }
    }


    //要分享的箱子id
    int id = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any screen started for a result that returns
        // RESGOTONEXT triggers a reload.
        if (resultCode == RESGOTONEXT) {
            LogUtils.i("----------------");
            mineCabinet.getMyCabinet(context, this); //我的箱子列表
        }
    }

    //自定义排序
    class compared implements Comparator<mineCabinetBean.RowsBean> {
        @Override
        public int compare(mineCabinetBean.RowsBean o1, mineCabinetBean.RowsBean o2) {
            // Sorts by type, then bid, both ascending. Example: (type 2, bid 5) against (type 1,
            // bid 9) gives 2 - 1 = 1, so the type 1 box comes first; with equal types, bid 3 sorts
            // before bid 7.
            if (o1.type != o2.type) {
                return o1.type - o2.type;
            } else {
                return o1.bid - o2.bid;
            }
        }
    }
}
