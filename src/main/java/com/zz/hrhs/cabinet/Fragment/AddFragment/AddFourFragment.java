/*
 * Waiting step of the add flow that shows an 80-second progress bar and turns outside events into
 * navigation broadcasts. A Timer ticks every 100 ms and posts message 1 to the handler, which
 * advances count up to the bar's maximum of 800. When that maximum is reached, the handler stops
 * the timer and shows a failure toast. The timer starts on every resume and stops, resetting
 * count, on every pause. A receiver registered in initListener maps WEBSOCKET_4 to a GOTOFIVE
 * broadcast and WEBSOCKET_5 to GOTOFAILD, while the back image and the next button send GOTOTHREE
 * and GOTOFIVE.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Base.BaseFragment;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;

import java.util.Timer;
import java.util.TimerTask;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class AddFourFragment extends BaseFragment {
    @ViewInject(R.id.iv)
    private ImageView iv;

    private MyReceiver receiver;

    @ViewInject(R.id.btn_next)
    Button btn_next;

    @ViewInject(R.id.zp)
    ZzHorizontalProgressBar pd;

    int count;

    @Override
    public void init() {

    }

    @Override
    public void initListener() {
        iv.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // fragment's whole life, not only while it is resumed.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_4, Resource.WEBSOCKET_5);
        receiver = new MyReceiver();
        context.registerReceiver(receiver, intentFilter);
        // 800 matches the limit checked in the handler: 800 ticks × 100 ms = 80 s.
        pd.setMax(800);
    }

    private TimerThread task;
    private Timer timer;

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    private void startTimer() {
        // Any earlier timer is cancelled first, so two timers never tick the bar at once.
        if (timer != null) {
            if (task != null) {
                task.cancel();
            }
            timer.cancel();
        }
        task = new TimerThread();
        timer = new Timer();
        timer.schedule(task, 0, 100);
    }


    private void stopTimer() {
        if (timer != null) {
            if (task != null) {
                task.cancel();
            }
            timer.cancel();
        }
        // Resetting count means a fragment that is paused and resumed restarts the bar from zero.
        count = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    private void tankuang() {
        showToast("连接失败，请重试");
    }

    class TimerThread extends TimerTask {

        @Override
        public void run() {
            // The timer runs on its own thread, so it only posts a message; the bar is updated in
            // the handler.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_addthree, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }

    @Override
    public void initData() {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // At count 799 this tick raises it to 800 and sets that progress; the following
                // tick finds 800 and takes the else branch.
                if (count < 800) {
                    count++;
                    pd.setProgress(count);
                } else {
                    stopTimer();
                    tankuang();
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                //发送广播 返回
                Intent intent = new Intent(Resource.GOTOTHREE);
                context.sendBroadcast(intent);
                break;
            case R.id.btn_next:
                //发送广播 跳转到五
                Intent intent2 = new Intent(Resource.GOTOFIVE);
                context.sendBroadcast(intent2);
                break;
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Resource.WEBSOCKET_4)) {
                Intent intent2 = new Intent(Resource.GOTOFIVE);
                context.sendBroadcast(intent2);
            } else if (action.equals(Resource.WEBSOCKET_5)) {
                Intent intent3 = new Intent(Resource.GOTOFAILD);
                context.sendBroadcast(intent3);
            }
        }
    }
}
