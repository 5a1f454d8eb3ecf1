/*
 * Holds one WebSocket message split into a head string and a body string.
 */
package com.zz.hrhs.cabinet.Activity.http;

public class WebSocketResult {


    public String head;
    public String body;

}
