/*
 * Shared constants: string keys each spelled as a full dotted name, small int codes, an app id and
 * a signing method name.
 */
package com.zz.hrhs.cabinet.Contract;

public class Resource {

    /**
     * Each WEBSOCKET_n value ends in its own constant name, which keeps all thirteen values
     * distinct.
     */
    public static final String WEBSOCKET_1 = "com.zz.hrhs.cabinet.Contract.Resource.WEBSOCKET_1";
    public static final String WEBSOCKET_2 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_2";
    public static final String WEBSOCKET_3 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_3";
    public static final String WEBSOCKET_4 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_4";
    public static final String WEBSOCKET_5 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_5";
    public static final String WEBSOCKET_6 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_6";
    public static final String WEBSOCKET_7 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_7";
    public static final String WEBSOCKET_8 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_8";
    public static final String WEBSOCKET_9 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_9";
    public static final String WEBSOCKET_10 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_10";
    public static final String WEBSOCKET_11 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_11";
    public static final String WEBSOCKET_12 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_12";
    public static final String WEBSOCKET_13 = "com.zzz.hrhs.cabinet.Contract.Resource.WEBSOCKET_13";

    /**
     * Each GOTO value also ends in its own constant name, so all seven are distinct.
     */
    public static final String GOTOHOME = "com.zzz.hrhs.cabinet.Contract.Resource.GOTOHOME";
    public static final String GOTOONE = "com.zz.hrhs.cabinet.Contract.Resource.GOTOONE";
    public static final String GOTOTWO = "com.zz.hrhs.cabinet.Contract.Resource.GOTOTWO";
    public static final String GOTOTHREE = "com.zz.hrhs.cabinet.Contract.Resource.GOTOTHREE";
    public static final String GOTOFOUR = "com.zz.hrhs.cabinet.Contract.Resource.GOTOFOUR";
    public static final String GOTOFIVE = "com.zz.hrhs.cabinet.Contract.Resource.GOTOFIVE";
    public static final String GOTOFAILD = "com.zz.hrhs.cabinet.Contract.Resource.GOTOFAILD";

    /**
     * OVER follows the same naming pattern as the keys above.
     */
    public static final String OVER = "com.zz.hrhs.cabinet.Contract.Resource.OVER";

    /**
     * The codes pair up by name. Each REQ code is odd and its RES partner is one higher:
     * INSERTADDRESS uses 1 and 2, JIJIAN uses 3 and 4, and SHOUJIAN uses 5 and 6.
     */
    public static final int REQGOTOINSERTADDRESS = 1;
    public static final int RESGOTOINSERTADDRESS = 2;
    public static final int REQGOTOJIJIAN = 3;
    public static final int RESGOTOJIJIAN = 4;
    public static final int REQGOTOSHOUJIAN = 5;
    public static final int RESGOTOSHOUJIAN = 6;


    /**
     * PAYSUCCESS and WXPAYSUCCESS keep the same full-name pattern, so the two values differ only
     * by the WX prefix on the last segment.
     */
    public static final String PAYSUCCESS = "com.zzz.hrhs.cabinet.Contract.Resource.PAYSUCCESS";

    public static final String WXPAYSUCCESS = "com.zzz.hrhs.cabinet.Contract.Resource.WXPAYSUCCESS";



    /**
     * 微信 获取 AppID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Algorithm name "MD5", in the form accepted by java.security.MessageDigest.getInstance.
     */
    public static final String SIGN_METHOD_MD5 = "MD5";

}
