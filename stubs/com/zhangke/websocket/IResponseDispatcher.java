// Stand-in for the zhangke websocket library's IResponseDispatcher: sees each websocket event
// first (on the main looper) and passes it on to the delivery.
package com.zhangke.websocket;

public interface IResponseDispatcher {
    void onConnected(ResponseDelivery delivery);

    void onConnectError(Throwable cause, ResponseDelivery delivery);

    void onDisconnected(ResponseDelivery delivery);

    void onMessageResponse(Response message, ResponseDelivery delivery);

    void onSendMessageError(ErrorResponse error, ResponseDelivery delivery);
}
