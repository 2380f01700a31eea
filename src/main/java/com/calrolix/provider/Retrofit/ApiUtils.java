package com.calrolix.provider.Retrofit;

public class ApiUtils {
    public static final String Base_Url = "http://foodorders.example/";


    public static APIService getServiceApi() {

        return RetrofitClient.getClient(Base_Url).create(APIService.class);
    }
}
