/*
 * Declares the Retrofit endpoints for the transporter account, with paths taken from the Url_api
 * constants and resolved against the base URL passed to RetrofitClient. Authenticated calls take
 * the whole Authorization header value; CommisionActivity builds it as token_type, a space, then
 * access_token. login returns a raw ResponseBody, which ResponseResult parses into a JSONObject,
 * while the other calls deserialize into model classes.
 */
package com.calrolix.provider.Retrofit;

import com.calrolix.provider.model.Message;
import com.calrolix.provider.model.Profile;
import com.calrolix.provider.model.Shift;
import com.calrolix.provider.model.commissionrespose.CommissionResponse;
import com.calrolix.provider.model.inserttransaction.request.InsertTransactionRequest;
import com.calrolix.provider.model.inserttransaction.response.InsertTransactionResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {

    @POST(Url_api.login)
    Call<ResponseBody> login(@Header("Content-Type") String content_type,
                             @Body RequestBody body);

    /**
     * start_date and end_date are sent as query parameters; CommisionActivity passes them as
     * yyyy-MM-dd strings.
     */
    @GET(Url_api.commission)
    Call<CommissionResponse> getMyCommission(@Header("Authorization") String authorization,
                                             @Query("start_date") String start_date,
                                             @Query("end_date") String end_date);

    @POST(Url_api.logout)
    Call<Message> logout(@Header("Authorization") String authorization);

    @POST(Url_api.transaction)
    Call<InsertTransactionResponse> InsertTransactionResponse(@Header("Authorization") String authorization,
                                                              @Body InsertTransactionRequest request);

    @GET(Url_api.shift)
    Call<Shift> getShift(@Header("Authorization") String authorization);

    @POST(Url_api.profile)
    Call<Profile> updateProfile(@Header("Authorization") String authorization, @Body Profile profile);

}
