package com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay;

/**
 * 微信支付参数: the order id and the fields copied into the WeChat PayReq.
 */
public class WxPayBean {

    public String orderId;
    public RowsBean rows;

    public static class RowsBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
