package com.zz.hrhs.cabinet.Utils;

import com.zz.hrhs.cabinet.Contract.Resource;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Builds the text that the SMS request's sign is made from. The caller hashes it with
 * MD5Utils.md5 and upper-cases the result.
 */
public class SignUtils {

    /**
     * Keys in ascending order, each followed by its value (pairs with an empty key or value are
     * left out). With "MD5" the secret is put at both ends, so {tel=138, type=2} and secret S give
     * "S" + "tel138type2" + "S"; with any other method only at the front.
     */
    public static String signTopRequest(Map<String, String> params, String secret, String signMethod) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder query = new StringBuilder();
        if (secret != null) {
            query.append(secret);
        }
        for (String key : keys) {
            String value = params.get(key);
            if (key != null && key.length() > 0 && value != null && value.length() > 0) {
                query.append(key).append(value);
            }
        }
        if (Resource.SIGN_METHOD_MD5.equals(signMethod) && secret != null) {
            query.append(secret);
        }
        return query.toString();
    }
}
