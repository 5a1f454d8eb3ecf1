// Stand-in for the zhangke websocket library's WebSocketSetting: the static settings that
// WebSocketService reads when it is started.
package com.zhangke.websocket;

public class WebSocketSetting {
    private static String connectUrl;
    private static IResponseDispatcher responseDispatcher;
    private static boolean reconnectWithNetworkChanged;

    public static void setConnectUrl(String url) {
        connectUrl = url;
    }

    public static String getConnectUrl() {
        return connectUrl;
    }

    public static void setResponseProcessDelivery(IResponseDispatcher dispatcher) {
        responseDispatcher = dispatcher;
    }

    public static IResponseDispatcher getResponseProcessDelivery() {
        return responseDispatcher;
    }

    public static void setReconnectWithNetworkChanged(boolean reconnect) {
        reconnectWithNetworkChanged = reconnect;
    }

    public static boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }
}
