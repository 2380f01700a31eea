package com.calrolix.provider.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIService {

    @POST(Url_api.login)
    Call<ResponseBody> login(@Header("Content-Type") String content_type,
                             @Body RequestBody body);

}
