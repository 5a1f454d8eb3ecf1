package com.zz.hrhs.cabinet.Fragment.homeFragment.requestBean;

/**
 * Function： 首页请求参数
 */

public class RequestBeanHome {
}
