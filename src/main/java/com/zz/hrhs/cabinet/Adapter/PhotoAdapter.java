/*
 * RecyclerView adapter that shows image records as item_photo cells, each loaded by Glide from its
 * imgsrc. The constructor and setData both copy the incoming list into the adapter's own list.
 * setData replaces the contents and refreshes every cell. A tap on a cell goes to mClickListener
 * with the cell view and its position, so setOnItmeClickListener must be called before any cell
 * can be tapped.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.OnItemClickListener;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {
    /**
     * The adapter owns this list. Caller lists are copied into it, so later changes to those lists
     * do not reach the adapter until setData is called again.
     */
    List<MineCabinetDetailBean.RowsBean.ImgListBean> data = new ArrayList<>();

    Context context;
    //item点击监听
    public OnItemClickListener mClickListener;

    public PhotoAdapter(List<MineCabinetDetailBean.RowsBean.ImgListBean> data, Context context) {
        this.context = context;
        this.data.addAll(data);

    }

    /**
     * 获取数据，再刷新
     */
    public void setData(List<MineCabinetDetailBean.RowsBean.ImgListBean> data) {
        LogUtils.i("MyAdapter1集合大小aaa:" + data.size());

        // The list is cleared before adding, so setData replaces the contents rather than
        // appending. An empty argument leaves no cells.
        if (this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        LogUtils.i("MyAdapter11集合大小aaa:" + this.data.size());
        // This is a full refresh: every visible cell is rebound through onBindViewHolder.
        notifyDataSetChanged();//提示数据改变
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The cell is inflated against parent without being attached, so the layout params of
        // item_photo apply, and RecyclerView attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 设置控件显示的数据
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        LogUtils.i("********"+data.size());
        // DiskCacheStrategy.RESOURCE keeps the decoded and transformed image on disk rather than
        // the original download. Because into() targets the holder's ImageView, a rebound cell
        // replaces any earlier load.
        Glide.with(context).load(data.get(position).imgsrc).apply(options).into(holder.iv_jilu);
    }

    //回调接口OnItemClickListener
    public void setOnItmeClickListener(OnItemClickListener recycleViewItmeClickListener) {

        mClickListener = recycleViewItmeClickListener;
    }
    @Override
    public int getItemCount() {
        return  data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_jilu;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_jilu = itemView.findViewById(R.id.iv_jilu);
            //添加点击监听
            itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // getPosition is read at tap time, so it gives where the cell is when clicked
                    // rather than where it was when the holder was created.
                    mClickListener.onItemClick(itemView,getPosition());
                }
            });
        }
    }
}
