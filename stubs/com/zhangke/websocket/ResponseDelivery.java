// Stand-in for the zhangke websocket library's ResponseDelivery: where a dispatcher hands the
// websocket events on (in this stand-in, to every open AbsWebSocketActivity).
package com.zhangke.websocket;

public interface ResponseDelivery {
    void onConnected();

    void onConnectError(Throwable cause);

    void onDisconnected();

    void onMessageResponse(Response message);

    void onSendMessageError(ErrorResponse message);
}
