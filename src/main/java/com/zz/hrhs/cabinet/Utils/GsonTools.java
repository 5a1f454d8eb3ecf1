package com.zz.hrhs.cabinet.Utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects through one shared Gson.
 */
public class GsonTools {

    private static final Gson gson = new Gson();

    public static String getJsonByGson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Throws Gson's JsonSyntaxException when the text is not JSON of that shape; callers catch it.
     */
    public static <T> T getObj(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
