package com.zz.hrhs.cabinet.Activity;

import android.app.Activity;

import com.zwkj.basetool.utils.LogUtils;
import com.zwkj.basetool.utils.ToastUtils;
import com.zz.hrhs.cabinet.Http.ResultModel;
import com.zz.hrhs.cabinet.Utils.GsonTools;

public class parseHead {
    public void parseHead(String result,Activity activity){
        try {
            ResultModel.HeadBean heaBean = (ResultModel.HeadBean) GsonTools.getObj(result, ResultModel.HeadBean.class);
            LogUtils.i(heaBean.resMessage);
            ToastUtils.createToast(activity,result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
