/*
 * Declares the Retrofit endpoints the app calls. Every method takes its address through @Url, so
 * one interface serves any path and the caller picks the endpoint. The generic PostRequest and
 * GetRequest overloads return a raw ResponseBody that callers parse themselves, with or without an
 * AccessToken header and a body. The multipart methods upload images together with form fields and
 * return parsed model objects. Each method returns a Call that has not run yet, so the caller
 * chooses execute or enqueue.
 */
package com.app.mlab.api;

import com.app.mlab.model.SimpleMessageResponseModel;
import com.app.mlab.model.UserResponseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface APIService {
    /**
     * The JSON content type is fixed by the annotation; the caller builds the RequestBody and is
     * responsible for its content.
     */
    @Headers("Content-Type:application/json")
    @POST()
    Call<ResponseBody> PostRequest(@Url String url);

    @Headers("Content-Type:application/json")
    @POST()
    Call<ResponseBody> PostRequest(@Url String url, @Body RequestBody body);

    /**
     * The token travels in a header named AccessToken, not in Authorization.
     */
    @Headers("Content-Type:application/json")
    @POST()
    Call<ResponseBody> PostRequest(@Header("AccessToken") String authHeader, @Url String url);

    @Headers("Content-Type:application/json")
    @POST()
    Call<ResponseBody> PostRequest(@Header("AccessToken") String authHeader, @Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @GET()
    Call<ResponseBody> GetRequest(@Header("AccessToken") String authHeader, @Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @GET()
    Call<ResponseBody> GetRequest(@Header("AccessToken") String authHeader, @Url String url);

    @Headers("Content-Type:application/json")
    @GET()
    Call<ResponseBody> GetRequest(@Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @GET()
    Call<ResponseBody> GetRequest(@Url String url);

    /**
     * The file part has no name in the annotation, so its form name comes from the
     * MultipartBody.Part itself. DeviceType is an Integer rather than a RequestBody, so Retrofit's
     * converter turns it into its part.
     */
    @Multipart
    @POST()
    Call<UserResponseModel> UpdateProfilePost(@Header("AccessToken") String authHeader, @Url String url, @Part MultipartBody.Part file, @Part("FirstName") RequestBody fname, @Part("LastName") RequestBody lname, @Part("Mobile") RequestBody mobile, @Part("Email") RequestBody email, @Part("DeviceType") Integer devicetype, @Part("DeviceToken") RequestBody token);

    /**
     * Each element of Images becomes a separate part. The Double fields for coordinates and rent
     * go through the converter, while the text fields are sent as the caller's RequestBody values.
     */
    @Multipart
    @POST()
    Call<SimpleMessageResponseModel> AddStudioRequest(@Header("AccessToken") String authHeader, @Url String url,
                                                      @Part MultipartBody.Part[] Images, @Part("BusinessRule") RequestBody BusinessRule,
                                                      @Part("BusinessName") RequestBody BusinessName, @Part("BusinessAddress") RequestBody BusinessAddress,
                                                      @Part("Latitude") Double Latitude, @Part("Longitude") Double Longitude, @Part("BusinessLink") RequestBody BusinessLink,
                                                      @Part("BusinessContactNo") RequestBody BusinessContactNo, @Part("BusinessDescription") RequestBody BusinessDescription,
                                                      @Part("BusinessRentAmount") Double BusinessRentAmount, @Part("StartTime") RequestBody StartTime,
                                                      @Part("EndTime") RequestBody EndTime, @Part("BusinessComment") RequestBody BusinessComment
    );

    /**
     * Takes the same fields as AddStudioRequest plus BusinessId. The parameter BusinessImageId is
     * sent under the part name BusinessImageDelete.
     */
    @Multipart
    @POST()
    Call<SimpleMessageResponseModel> UpdateStudioRequest(@Header("AccessToken") String authHeader, @Url String url,
                                                         @Part MultipartBody.Part[] Images, @Part("BusinessRule") RequestBody BusinessRule,
                                                         @Part("BusinessId") RequestBody BusinessId, @Part("BusinessName") RequestBody BusinessName,
                                                         @Part("BusinessAddress") RequestBody BusinessAddress,
                                                         @Part("Latitude") Double Latitude, @Part("Longitude") Double Longitude, @Part("BusinessLink") RequestBody BusinessLink,
                                                         @Part("BusinessContactNo") RequestBody BusinessContactNo, @Part("BusinessDescription") RequestBody BusinessDescription,
                                                         @Part("BusinessRentAmount") Double BusinessRentAmount, @Part("StartTime") RequestBody StartTime,
                                                         @Part("EndTime") RequestBody EndTime, @Part("BusinessComment") RequestBody BusinessComment,
                                                         @Part("BusinessImageDelete") RequestBody BusinessImageId
    );
}
