/*
 * Drives a RecyclerView of the user's cabinets, building each row from item_home_mycabinet and
 * binding it to a mineCabinetBean.RowsBean. The adapter owns its list: setData replaces the
 * contents and triggers a full redraw, and onBindViewHolder reads from that list by position.
 * Binding sets the switch or offline icon and the name color from type, the battery icon and text
 * color from energy, and which action areas are shown from flag. Every tap on an action area or on
 * the row itself goes to the OnButtonClickListener given at construction, together with the tapped
 * view and the bound position.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;

public class mhomeAdapter extends RecyclerView.Adapter<mhomeAdapter.MyViewHolder> {
    Context context;
     /**
      * setData copies elements into this list instead of keeping the caller's list, so changes the
      * caller makes later do not reach the adapter.
      */
     ArrayList<mineCabinetBean.RowsBean> data = new ArrayList<mineCabinetBean.RowsBean>();

    public mhomeAdapter( Context context,OnButtonClickListener listener) {
        this.context = context;
        this.listener = listener;
        data = new ArrayList<mineCabinetBean.RowsBean>();
    }

    /**
     * Clears the list, copies in every element of newData and calls notifyDataSetChanged, so every
     * visible row is bound again. newData must not be null, because addAll would throw, and
     * passing an empty list empties the view.
     */
    public void setData(ArrayList<mineCabinetBean.RowsBean> newData) {
        if (data.size() > 0) {
            data.clear();
        }
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent twice.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_mycabinet, parent, false));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder hodler, final int position) {
        final mineCabinetBean.RowsBean rowsBean = data.get(position);
        int energy = rowsBean.energy;
        int type = rowsBean.type;
        int flag = rowsBean.flag;
        hodler.tv_electic.setText(rowsBean.energy + "%");
        hodler.tv_myCabinet.setText(rowsBean.name);
        // Type 1 shows the kai switch with a green_energy name. Type 2 shows guan with the
        // cycle_image_bg color. Any other value hides the switch and shows the offline icon.
        if (type == 1)  {
            hodler.iv_switch.setVisibility(View.VISIBLE);
            hodler.iv_Offline.setVisibility(View.GONE);
            hodler.iv_switch.setImageResource(R.mipmap.kai);
            hodler.tv_myCabinet.setTextColor(ContextCompat.getColor(context, R.color.green_energy));
        } else if (type == 2) {
            hodler.iv_switch.setVisibility(View.VISIBLE);
            hodler.iv_Offline.setVisibility(View.GONE);
            hodler.iv_switch.setImageResource(R.mipmap.guan);
            hodler.tv_myCabinet.setTextColor(ContextCompat.getColor(context, R.color.cycle_image_bg));

        } else {
            hodler.iv_switch.setVisibility(View.GONE);
            hodler.iv_Offline.setVisibility(View.VISIBLE);
            hodler.tv_myCabinet.setTextColor(ContextCompat.getColor(context, R.color.cycle_image_bg));
        }

        // Uses the same banded mapping as the share list and adds a text color: energy up to 20 is
        // red and anything above is green. For example, 15 falls in (10,20] and gives battery_20
        // in red, while 25 gives battery_30 in green. Values outside 0 to 100 change neither the
        // icon nor the color.
        if (energy == 0) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_0);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.red));
        } else if (energy > 0 && energy <= 10) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_10);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.red));
        } else if (energy > 10 && energy <= 20) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_20);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.red));
        } else if (energy > 20 && energy <= 30) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_30);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 30 && energy <= 40) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_30);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 40 && energy <= 50) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_40);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 50 && energy <= 60) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_50);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 60 && energy <= 70) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_60);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 70 && energy <= 80) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_70);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 80 && energy <= 90) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_80);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy > 90 && energy < 100) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_90);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        } else if (energy == 100) {
            hodler.iv_electic.setImageResource(R.mipmap.battery_100);
            hodler.tv_electic.setTextColor(context.getResources().getColor(R.color.green_energy));
        }

        // A flag of 1 shows the share and manage areas and hides delete; any other flag shows only
        // delete. Hidden areas may keep a listener from an earlier bind, but they cannot be tapped
        // while GONE.
        if (flag == 1) {
            hodler.rl_share.setVisibility(View.VISIBLE);
            hodler.rl_mange.setVisibility(View.VISIBLE);
            hodler.rl_delete.setVisibility(View.GONE);
            // Listeners are created again on each bind so that the captured position matches the
            // item now shown.
            hodler.rl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(hodler.rl_share, position);
                }
            });
            hodler.rl_mange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(hodler.rl_mange, position);
                }
            });
        } else {
            hodler.rl_share.setVisibility(View.GONE);
            hodler.rl_mange.setVisibility(View.GONE);
            hodler.rl_delete.setVisibility(View.VISIBLE);
            hodler.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(hodler.rl_delete, position);
                }
            });
        }

        // Taps on the whole row are reported with rl as the view, which lets the listener tell a
        // row tap from an action tap.
        hodler.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(hodler.rl, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the internal list, which stays empty until setData is called.
        return data.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets content on
     * the cached references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_switch;
        private ImageView iv_Offline;
        private ImageView iv_share;
        private ImageView iv_mange;
        private ImageView iv_electic;
        private TextView tv_myCabinet;
        private TextView tv_share;
        private TextView tv_mange;
        private TextView tv_electic;
        private RelativeLayout rl_share;
        private RelativeLayout rl_mange;
        private RelativeLayout rl_delete;
        private LinearLayout rl;
        private LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_switch = (ImageView) itemView.findViewById(R.id.iv_switch);
            iv_Offline = (ImageView) itemView.findViewById(R.id.iv_Offline);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            iv_mange = (ImageView) itemView.findViewById(R.id.iv_mange);
            iv_electic = (ImageView) itemView.findViewById(R.id.iv_electic);
            tv_myCabinet = (TextView) itemView.findViewById(R.id.tv_myCabinet);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
            tv_mange = (TextView) itemView.findViewById(R.id.tv_mange);
            tv_electic = (TextView) itemView.findViewById(R.id.tv_electic);
            rl_share = (RelativeLayout) itemView.findViewById(R.id.rl_share);
            rl_mange = (RelativeLayout) itemView.findViewById(R.id.rl_mange);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            rl = (LinearLayout) itemView.findViewById(R.id.rl);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);

        }
    }


    /**
     * v is the clicked child (rl_share, rl_mange, rl_delete or rl), and position is the adapter position
     * from the last bind.
     */
    public interface OnButtonClickListener {
        void OnItemClick(View v, int position);
    }

    /**
     * Set only by the constructor and called from every click handler, so a null listener would
     * make any tap throw.
     */
    OnButtonClickListener listener;
}
