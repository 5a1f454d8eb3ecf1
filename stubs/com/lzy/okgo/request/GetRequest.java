// Stand-in for OkGo 2.x GetRequest: sends its params as the URL's query string.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(u.build()).get().build();
    }
}
