/*
 * Callback interface that receives a StatusBean once a status request succeeds.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.view;

import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.model.StatusBean;

public interface statusListener {

    void onSuccess(StatusBean mCabinetBean);//请求成功加载数据
}
