/*
 * Declares the three home-screen requests; each reports asynchronously to the given LunboListener
 * instead of returning a value.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.model;

import android.content.Context;

/**
 * 首页轮播图数据请求
 */

public interface LunboModel {
    void getLunBo(Context context,LunboListener listener);
    void getProcess(Context context,LunboListener listener);
    void getVersion(Context context,String versionCode,LunboListener listener);
}
