/*
 * Shows a password prompt for one Wi-Fi network and, on confirm, joins it through a WifiAdmin. The
 * five-argument constructor stores the admin, SSID, configuration list and index. onCreate sizes
 * the window and wires the two buttons. The OK handler uses those stored values to build, add and
 * then connect the configuration before closing the dialog.
 */
package com.zz.hrhs.cabinet.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.WifiAdmin;

import java.util.ArrayList;

public class Wifi_Dialog extends Dialog {
    /**
     * Fraction of the screen width given to the dialog; 1 makes it as wide as the display.
     */
    private float mWp = 1;// 屏幕占比
    private int mGravity = Gravity.CENTER;// 弹窗显示位置
    WifiAdmin wifiAdmin;
    String ssid;
    Context context;

    public Wifi_Dialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    ArrayList<WifiConfiguration> mWifiConfiguration;
    int index;

    /**
     * Only this constructor fills the fields the OK button reads; index selects which entry of
     * mWifiConfiguration is connected.
     */
    public Wifi_Dialog(@NonNull Context context, WifiAdmin wifiAdmin, String ssid, ArrayList<WifiConfiguration> mWifiConfiguration, int index) {
        super(context);
        this.wifiAdmin = wifiAdmin;
        this.ssid = ssid;
        this.mWifiConfiguration = mWifiConfiguration;
        this.index=index;
    }


    protected Wifi_Dialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_dialog);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(mGravity);
        // The width is the display width scaled by mWp, e.g. 1080 px × 1 = 1080 px; the cast drops
        // any fraction.
        lp.width = (int) (width * mWp);
        lp.dimAmount = 0.5f;        //设置背景变暗程度
        dialogWindow.setAttributes(lp);

        Button btn_wifi_cancel = findViewById(R.id.btn_wifi_cancel);
        Button btn_wifi_ok = findViewById(R.id.btn_wifi_ok);
        final EditText editText = findViewById(R.id.et_password);
        btn_wifi_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed password is trimmed, so leading and trailing spaces are not part of
                // it. The network is added before connectConfiguration runs, and the dialog closes
                // only after both calls return.
                wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(ssid, editText.getText().toString().trim(), 3));
                wifiAdmin.connectConfiguration(mWifiConfiguration, index);
                Wifi_Dialog.this.dismiss();
            }
        });
        btn_wifi_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Wifi_Dialog.this.dismiss();
            }
        });
    }
}
