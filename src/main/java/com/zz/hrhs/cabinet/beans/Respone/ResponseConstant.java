/*
 * Holds the app's shared response constants. Each status entry is a two-element String array with
 * the numeric code at index 0 and a Chinese message at index 1. Alongside them sit pairs of
 * millisecond timeouts, a default paging pair and three key strings. Nothing is computed here:
 * callers read the arrays and fields directly.
 */
package com.zz.hrhs.cabinet.beans.Respone;

/**
 * @类描述：接口返回响应常量类
 */

public class ResponseConstant {
    /**
     * 操作成功
     */
    public static final String[] SUC = {"100000", "成功！"};
    /**
     * 时间相关请求响应时间间隔
     */
    public static final long[] SER_TIME_OUT = {300000L,1800000L};
    /**
     * 登录相关请求响应时间间隔
     */
    public static final long[] SESSION_TIME_OUT = {1800000L,7776000000L};// 1800000L ms
    /**
     * 短信发送间隔
     */
    public static final long SMS_TIME_OUT = 300000L;// 5min


    /**
     * A two-element int array whose index 0 is 1 and index 1 is 10, kept as the default pair for
     * page beans.
     */
    public static final int[] PAGEBEAN_DAFULT = {1, 10};

    /**
     * Error codes rise by one per entry, from 100001 to 100016. Each array keeps the same layout
     * as SUC: code first, then message.
     */
    public static final String[] JSON_ERR = {"100001", "生成json异常！"};
    public static final String[] JSON_PARSE_ERR = {"100002", "解析json异常！"};
    public static final String[] SER_ERR = {"100003", "服务器错误！"};
    public static final String[] PARAMS_ERR = {"100004", "参数缺失！"};
    public static final String[] SIGN_ERR = {"100005", "sign效验失败！"};
    public static final String[] DATE_FORMAT_ERR = {"100006", "格式化日期失败！"};
    public static final String[] STRINGTOBYTE_ERR = {"100007", "生成秘钥错误！"};
    public static final String[] NUM_FORMAT_ERR = {"100008", "格式化数字失败！"};
    public static final String[] DESKEY_ERR = {"100009", "加解密错误！"};
    public static final String[] BASE64_ERR = {"100010", "Base64编解码错误！"};
    public static final String[] BASE64PIC_ERR = {"100011", "图片Base64编解码错误！"};
    public static final String[] URLENCODE_ERR = {"100012", "url编解码错误！"};
    public static final String[] MD5_ERR = {"100013", "生成摘要错误！"};
    public static final String[] SERIAILZABLE_ERR = {"100014", "序列化对象失败！"};
    public static final String[] UNSERIAILZABLE_ERR = {"100015", "反序列化对象失败！"};
    public static final String[] TOKEN_ERR = {"100016", "认证失败！"};

    /**
     * This code starts with 8 rather than 1000, which keeps the TCP server error apart from the
     * numbered series above.
     */
    public static final String[] NETTY_ERR = {"800016", "Tcp服务器错误！"};
    /**
     * Each key is a compile-time constant String, so javac copies its value into every class that
     * references it.
     */
    public static final String TOKEN_SECRETKEY = "TOKEN_SECRET_PLACEHOLDER";//TOKEN
    public static final String LOGIN_SECRETKEY = "LOGIN_SECRET_PLACEHOLDER";// 登录
    public static final String SECRET_KEY = "POS_SECRET_PLACEHOLDER";// Pos秘钥

}
