/*
 * Shows the message from a response head as a toast. The result string is parsed as
 * ResultModel.HeadBean, and its resMessage is logged and then shown. Any exception is only
 * printed.
 */
package com.zz.hrhs.cabinet.Activity;

import android.app.Activity;

import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Utils.ToastUtils;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Utils.GsonTools;

public class parseHead {
    /**
     * This is a method with the class's name, not a constructor, so callers must create a
     * parseHead and then call it.
     */
    public void parseHead(String result,Activity activity){
        try {
            ResultModel.HeadBean heaBean = GsonTools.getObj(result, ResultModel.HeadBean.class);
            LogUtils.i(heaBean.resMessage);
            ToastUtils.showToast(activity,heaBean.resMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
