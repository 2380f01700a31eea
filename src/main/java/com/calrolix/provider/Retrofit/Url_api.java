package com.calrolix.provider.Retrofit;

public interface Url_api {

    //login
    String login = "transporter/login";
    String IP = "http://foodorders.example/";

    APIService apiService = ApiUtils.getServiceApi();

}
