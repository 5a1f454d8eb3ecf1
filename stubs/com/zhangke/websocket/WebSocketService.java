// Stand-in for the zhangke websocket library's WebSocketService: when started it opens an okhttp3
// WebSocket to WebSocketSetting.getConnectUrl() (ws://...) and hands each text message, on the
// main looper, to the configured IResponseDispatcher, which passes it to the listening
// AbsWebSocketActivity instances. Stopping the service closes the socket. With
// setReconnectWithNetworkChanged(true) a lost connection is opened again on a connectivity change.
package com.zhangke.websocket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketService extends Service {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final List<ResponseDelivery> LISTENERS = new ArrayList<>();

    private Handler main;
    private WebSocket socket;
    private String socketUrl;
    private boolean open;
    private BroadcastReceiver networkReceiver;

    static void addListener(ResponseDelivery listener) {
        LISTENERS.add(listener);
    }

    static void removeListener(ResponseDelivery listener) {
        LISTENERS.remove(listener);
    }

    /** Passes each event to every listener present at that moment. */
    private static final ResponseDelivery ALL = new ResponseDelivery() {
        @Override
        public void onConnected() {
            for (ResponseDelivery l : new ArrayList<>(LISTENERS)) l.onConnected();
        }

        @Override
        public void onConnectError(Throwable cause) {
            for (ResponseDelivery l : new ArrayList<>(LISTENERS)) l.onConnectError(cause);
        }

        @Override
        public void onDisconnected() {
            for (ResponseDelivery l : new ArrayList<>(LISTENERS)) l.onDisconnected();
        }

        @Override
        public void onMessageResponse(Response message) {
            for (ResponseDelivery l : new ArrayList<>(LISTENERS)) l.onMessageResponse(message);
        }

        @Override
        public void onSendMessageError(ErrorResponse message) {
            for (ResponseDelivery l : new ArrayList<>(LISTENERS)) l.onSendMessageError(message);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        main = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = WebSocketSetting.getConnectUrl();
        if (url != null && dispatcher() != null && !url.equals(socketUrl)) {
            close();
            connect(url);
        }
        if (WebSocketSetting.isReconnectWithNetworkChanged() && networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent i) {
                    if (socketUrl != null && !open) {
                        connect(socketUrl);
                    }
                }
            };
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so nothing can be sent through this service; in the library,
        // activities bind to the service to send text.
        return null;
    }

    private void close() {
        if (socket != null) {
            socket.close(1000, null);
        }
        socket = null;
        socketUrl = null;
        open = false;
    }

    private void connect(String url) {
        if (socket != null) {
            socket.cancel();
        }
        socketUrl = url;
        socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, okhttp3.Response response) {
                onMain(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        open = true;
                        dispatcher().onConnected(ALL);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                onMain(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        dispatcher().onMessageResponse(new Response(text), ALL);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                onMain(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        open = false;
                        dispatcher().onDisconnected(ALL);
                    }
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, final Throwable t, okhttp3.Response response) {
                onMain(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        open = false;
                        dispatcher().onConnectError(t, ALL);
                    }
                });
            }
        });
    }

    /** Runs the event on the main looper, unless it comes from a socket this service has let go. */
    private void onMain(final WebSocket from, final Runnable event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (from == socket) {
                    event.run();
                }
            }
        });
    }

    /** The dispatcher set in WebSocketSetting; the service connects only once one is set. */
    private static IResponseDispatcher dispatcher() {
        return WebSocketSetting.getResponseProcessDelivery();
    }
}
