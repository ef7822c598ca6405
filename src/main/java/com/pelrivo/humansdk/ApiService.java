package com.pelrivo.humansdk;

import okhttp3.ResponseBody;

import retrofit2.z.y;

interface ApiService {
    @retrofit2.z.f_2
    retrofit2.d<String> fetchString(
        @y String url
    );

    @retrofit2.z.f_2
    retrofit2.d<ResponseBody> fetchResponseBody(
        @y String url
    );

    /**
     * Built once when the interface is initialized, so HumanKit.baseUrl must already be set by
     * then.
     */
    static final retrofit2.t api = createApi();
    static retrofit2.t createApi() {
        retrofit2.t.b builder = new retrofit2.t.b();
        builder.b(HumanKit.baseUrl);
        builder.a(retrofit2.y.b.k.f());
        return builder.d();
    }
}
