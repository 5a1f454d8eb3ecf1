/*
 * Runs a reply through ParseJson and converts the returned string to the given class with
 * GsonTools, returning null whenever ParseJson returns null.
 */
package com.zz.hrhs.cabinet.Activity;

import android.content.Context;

import com.zz.hrhs.cabinet.Utils.GsonTools;

public class ParseJsonObj {
    public static Object ParseJson(String jsonStr, Context context, Class clazz){
        String json = ParseJson.parse(jsonStr, context);
        if (json!=null){
            return GsonTools.getObj(json,clazz);
        }
        return null;
    }
}
