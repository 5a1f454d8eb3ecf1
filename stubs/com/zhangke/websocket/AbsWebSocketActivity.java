// Stand-in for the zhangke websocket library's AbsWebSocketActivity: an AppCompat activity that,
// while it exists, receives the events of WebSocketService (after the configured dispatcher) on
// the main looper. Subclasses implement onMessageResponse and onSendMessageError.
package com.zhangke.websocket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class AbsWebSocketActivity extends AppCompatActivity implements ResponseDelivery {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSocketService.addListener(this);
    }

    @Override
    protected void onDestroy() {
        WebSocketService.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectError(Throwable cause) {
    }

    @Override
    public void onDisconnected() {
    }
}
