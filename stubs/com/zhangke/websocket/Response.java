// Stand-in for the zhangke websocket library's Response: one text message received.
package com.zhangke.websocket;

public class Response {
    private final String responseText;

    public Response(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }
}
