/*
 * Endpoint paths relative to the base URL, plus a shared APIService that is created when the
 * interface is first initialized.
 */
package com.calrolix.provider.Retrofit;

public interface Url_api {

    //login
    String login = "transporter/login";
    String logout = "transporter/logout";
    String commission = "transporter/commission";
    String shift = "transporter/shift";
    String transaction = "transporter/transaction";
    String profile = "transporter/profile";
    String IP = "https://foodorders.example/";

    APIService apiService = ApiUtils.getServiceApi();

}
