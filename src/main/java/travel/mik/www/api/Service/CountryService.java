/*
 * Declares the Retrofit endpoints for countries, tour packages, bookings, orders, login and staff.
 * Each call returns an RxJava Observable of raw Gson JSON, which callers map themselves. Paths
 * resolve against the Retrofit base URL, except getTourDetails, whose URL is given on each call.
 */
package travel.mik.www.api.Service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import travel.mik.www.parameters.SearchParams;
import travel.mik.www.parameters.StaffParameter;
import travel.mik.www.parameters.TourDetailsParameter;
import travel.mik.www.parameters.bookingparameters.Booking;
import travel.mik.www.repository.model.ApiKey;
import travel.mik.www.repository.model.LoginDetails;

public interface CountryService {

    /**
     * The key is sent as the "api-key" query parameter.
     */
    @GET("api/countries")
    Observable<JsonArray> getCountries(@Query("api-key") String apikey);

    @POST
    Observable<JsonObject> getTourDetails(@Url String url, @Body ApiKey apiKey);

    @POST("api/tour-packages/info")
    Observable<JsonObject> getTourInfo(@Body TourDetailsParameter tourDetailsParameter);

    @POST("api/tour-packages/booking")
    Observable<JsonObject> getBookingDetails(@Body Booking booking);

    /**
     * Each map entry becomes one query parameter. JsonElement lets the body be either an object or
     * an array.
     */
    @GET("api/orders")
    Observable<JsonElement> getMyBookingDetails(@QueryMap Map<String, String> params);

    @GET("api/orders/{order_id}?")
    Observable<JsonObject> getMyBookingInformation(@Path("order_id") String orderId, @Query("email") String email, @Query("key") String key, @Query("api-key") String apikey);

    @POST("api/login")
    Observable<JsonObject> getApiKey(@Body LoginDetails loginDetails);

    @POST("api/tour-packages/search")
    Observable<JsonObject> getSearchResults(@Body SearchParams searchParams);

    /**
     * The leading slash resolves the path from the host root, dropping any path segment in the
     * base URL.
     */
    @POST("/api/staff")
    Observable<JsonArray> getStaffList(@Body StaffParameter staffParameter);
}
