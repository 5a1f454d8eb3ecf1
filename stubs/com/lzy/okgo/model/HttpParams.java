// Stand-in for OkGo 2.x HttpParams: ordered string parameters of a request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** isReplace is accepted for the callers' form; a key put again always replaces its value. */
    public void put(String key, String value, boolean... isReplace) {
        urlParamsMap.put(key, value);
    }
}
