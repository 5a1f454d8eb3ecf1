/*
 * Central table of server endpoints that the app builds its requests from. BaseUrl adds the http
 * scheme and the /api prefix to SERVER, and most endpoint constants are BaseUrl plus a path. A
 * few, such as the agreement text and the payment-parameter endpoints, hang off BaseUrl2, which
 * has the scheme and host but no /api. Every constant is static final and built from SERVER when
 * the class is initialised, so the system property only takes effect if it is set before this
 * class is first used.
 */
package com.zz.hrhs.cabinet.Activity.http;

public class BaseURL {
    // The server's host:port; the system property cabinet.server points the app at another server.
    public static final String SERVER = System.getProperty("cabinet.server", "203.0.113.10:7813");
    /**
     * IP names a different port and is not built from SERVER, so setting the cabinet.server
     * property does not change it.
     */
    public static final String IP = "203.0.113.10:7302";
    public static final String BaseUrl = "http://" + SERVER + "/api";
    /**
     * Scheme-relative form: two slashes followed by host and port, with no scheme and no /api
     * prefix.
     */
    public static final String BaseUrl1 = "//" + SERVER;
    public static final String BaseUrl2 = "http://" + SERVER;
    /**
     * Uses the ws scheme on the same host and port as SERVER, and ends in a slash.
     */
    public static final String WebSocketUrl = "ws://" + SERVER + "/websocket/";
    public static final String LoginOutUrl = BaseUrl + "/logout";//退出登录

    public static final String RegisterUrl = BaseUrl + "/reguser";//注册
    public static final String GetSmsUrl = BaseUrl + "/getsmscode";//获取短信验证码
    public static final String LoginUrl = BaseUrl + "/login";//登录
    public static final String GetAreaUrl = BaseUrl + "/findcommunity";//获取小区
    public static final String GetShouJianAddressUrl = BaseUrl + "/receiveAddress";//寄件箱----------------------------------------获取用户收件地址
    public static final String AddAddressUrl = BaseUrl + "/addReceiveAddress";//寄件箱----------------------添加用户收件箱地址
    public static final String DeleteAddressUrl = BaseUrl + "/delReceiveAddress";//寄件箱---------------------删除用户收件箱地址
    public static final String GetJiJianAddressUrl = BaseUrl + "/expressAddress";//寄件箱--------------------获取收件箱地址
    public static final String AddJiJianAddressUrl = BaseUrl + "/addExpressAddress";//寄件箱-----------------增添收件箱地址
    public static final String DeleteJiJianAddressUrl = BaseUrl + "/delExpressAddress";//寄件箱---------------删除收件箱地址
    public static final String UPDATAVERSION = BaseUrl + "/updateVersion";//检查更新
    public static final String GETAGREEMENTURL = BaseUrl2 + "/manager/selectEditorContent2";  //获取快递协议
    public static final String OrderListUrl=BaseUrl+"/orderList"; //获取订单列表

    //获取订单详情

    public static final String OrderInforUrl=BaseUrl+"/orderDetail";
    public static final String CreateOrderUrl1=BaseUrl+"/createOrder1";
    public static final String GetCompanyUrl = BaseUrl + "/kuaidilist";//获取快递公司
    public static final String ChangePsdUrl = BaseUrl + "/updatepass";//修改密码
    public static final String FindIdUrl = BaseUrl + "/findboxid";//登录找回dev
    public static final String AddFingerUrl = BaseUrl + "/addfingerprint";
    public static final String DeleteFingerUrl = BaseUrl + "/deletefingerprint";
    public static final String MineCabinetUrl = BaseUrl + "/mybox";//我的柜子
    public static final String ShareCabinetUrl = BaseUrl + "/sharebox";
    public static final String DeleteShareCabinetUrl = BaseUrl + "/retrieveBox";
    public static final String OpenUrl = BaseUrl + "/openbox";
    public static final String CloseUrl = BaseUrl + "/closebox";
    public static final String LunBoUrl = BaseUrl + "/banner";
    public static final String ProcessUrl = BaseUrl + "/process";
    public static final String BOXSTATUSURL = BaseUrl + "/boxStatus";
    public static final String MineCabinetDetailUrl = BaseUrl + "/operateDetail";
    public static final String ShareCabinetDetailUrl = BaseUrl + "/shareDetail";
    public static final String DeleteMyCabinetUrl = BaseUrl + "/deleteBox";
    public static final String ABOUT_US = BaseUrl + "/aboutus";//关于我们
    public static final String GETKUAIDIURL = BaseUrl + "/getKuaidi";//获取快递详情
    /**
     * Built on BaseUrl2, so this payment path also sits outside /api, like its V1 counterpart
     * below.
     */
    public static final String WXOrderInforUrl=BaseUrl2+"/pay/orderPay"; //获取微信支付参数

    public static final String CreateOrderUrl=BaseUrl+"/createOrder";     //向平台 申请支付订单

    public static final String AppCheckUrl=BaseUrl+"/appCheckPay";     //验证app端 支付返回数据

    public static final String DefaultMessageUrl=BaseUrl+"/defaultMessage";  //获取默认短信信息

    /**
     * Posts to saveBoxAddressNoCommunity, a different server path from UploadAddressUrl on the
     * next line, even though both share the same comment.
     */
    public static final String NoCOMMUNITYURL=BaseUrl+"/saveBoxAddressNoCommunity"; //上传商户 地址
    public static final String UploadAddressUrl=BaseUrl+"/saveBoxAddress";  //上传商户 地址

    //*************************V1接口地址*******************

    public static final String WXOrderInforUrlV1=BaseUrl2+"/pay/orderPayV1";  //获取支付参数——————————V1

    //支付时客户端回调
    public static final String AppCheckUrlV1=BaseUrl+"/appCheckPayV1";
    //到平台下单

    public static final String CreateOrderUrlV1=BaseUrl+"/createOrderV1";

    //****************************

}
