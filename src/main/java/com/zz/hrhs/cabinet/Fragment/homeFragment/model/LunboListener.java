/*
 * Receives LunboImpl results: one onSuccess overload per reply bean, picked by the bean's declared
 * type, plus onError text.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.model;

import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeBean;

/**
 * 轮播图请求
 */

public interface LunboListener {
    void onSuccess(LunBoBean bean);
    void onSuccess(ProcessBean bean);
    void onSuccess(VersionBean bean);
    void onSuccess(AgreeBean bean);
    void onError(String err);
}
