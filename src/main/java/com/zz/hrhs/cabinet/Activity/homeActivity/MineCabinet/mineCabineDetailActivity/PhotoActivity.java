/*
 * Shows one operation record's photos in a two-column grid together with who triggered it and
 * when. The record arrives as a serialized RowsBean in the "rowsBean" intent extra. initData takes
 * its image list, fills the name and time labels, and hands the list to the adapter that initView
 * already created. Tapping a photo opens it in a popup through PopupWindowUtils.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.OnItemClickListener;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.Adapter.PhotoAdapter;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.NowTimeUtils;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.item_Time)
    TextView item_Time;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    private PhotoAdapter photoAdapter;
    /**
     * Starts empty so the adapter can be built in initView; initData later points it at the
     * record's own list.
     */
    private ArrayList<MineCabinetDetailBean.RowsBean.ImgListBean> dataBeen = new ArrayList<>();

    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
        tv_title.setText("开关详情");
        photoAdapter = new PhotoAdapter(dataBeen, PhotoActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        MineCabinetDetailBean.RowsBean rowsBean = (MineCabinetDetailBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
        // The cast needs imgList to actually be an ArrayList; a missing extra makes rowsBean null
        // and this line throws.
        dataBeen = (ArrayList<MineCabinetDetailBean.RowsBean.ImgListBean>) rowsBean.imgList;
        tv_name.setText("触发对象："+rowsBean.operateName);
        // Type 4 gets the closing-time label; every other type, including unknown ones, gets the
        // opening-time label.
        if (rowsBean.type == 4) {
            item_Time.setText("关闭时间：" + NowTimeUtils.getFormat(rowsBean.operateTime));
        } else {
            item_Time.setText("开启时间：" + NowTimeUtils.getFormat(rowsBean.operateTime));
        }
        LogUtils.i("----------" + dataBeen.size());
        // The adapter was built over the earlier empty list, so the new list must be handed over
        // here for the grid to show it.
        photoAdapter.setData(dataBeen);
        photoAdapter.setOnItmeClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // dataBeen is read at click time, after the reassignment above, so postion indexes
                // the same list the adapter displays.
                popupWindowUtils.showPhoto(PhotoActivity.this, width, height, PhotoActivity.this, dataBeen.get(postion).imgsrc);

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

}
