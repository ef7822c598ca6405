/*
 * Retrofit interface for GET requests to a caller-given URL, returning the body as a String
 * through the scalars converter or as a raw ResponseBody.
 */
package com.pelrivo.humansdk;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

interface ApiService {
    @GET
    Call<String> fetchString(
        @Url String url
    );

    @GET
    Call<ResponseBody> fetchResponseBody(
        @Url String url
    );

    static final Retrofit api = createApi();
    static Retrofit createApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(HumanKit.baseUrl);
        builder.addConverterFactory(ScalarsConverterFactory.create());
        return builder.build();
    }
}
