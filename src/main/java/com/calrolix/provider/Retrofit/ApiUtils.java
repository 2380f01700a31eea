package com.calrolix.provider.Retrofit;

public class ApiUtils {
    // a run may point it at another server through the calrolix.base_url system property
    public static final String Base_Url = System.getProperty("calrolix.base_url", "https://foodorders.example/");


    public static APIService getServiceApi() {

        return RetrofitClient.getClient(Base_Url).create(APIService.class);
    }
}
