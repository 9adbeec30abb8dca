/*
 * Declares the Retrofit calls the app makes. Methods with a fixed path resolve against the
 * client's base address, while methods taking @Url use the full address and the content-type
 * header the caller supplies.
 */
package obririo.securitas.rewamp.connectvity;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.NameValuePair;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import obririo.securitas.location.GPSResponse;
import obririo.securitas.location.GpsDataObj;
import obririo.securitas.rewamp.bean.ExReportData;
import obririo.securitas.util.FirstResponse;
import obririo.securitas.util.ImageData;
import obririo.securitas.util.ImageUploadResponse;

public interface WebServices {

    @GET("dmsservice.svc/GetTodayKM")
    Call<FirstResponse> getTotalDistance(@Query("IMEINO") String IMEINO, @Query("Eid") String Eid);

    @GET
    Call<ResponseBody> checkAppUpdate(@Header("content-type") String header, @Url String url);

    @GET
    Call<ResponseBody> checkUserType(@Header("content-type") String header, @Url String url);

    @GET
    Call<ResponseBody> verifyOptAndLogin(@Header("content-type") String header, @Url String url);

    @GET
    Call<ResponseBody> getOtpForLogin(@Header("content-type") String header, @Url String url);


    /**
     * The list is turned into the request body by the Retrofit's converter, Gson in APIClient.
     */
    @POST("dmsservice.svc/PushGPSDataJSON")
    Call<GPSResponse> postData(@Body List<GpsDataObj> data);


    @POST("dmsservice.svc/PushImage")
    Call<ImageUploadResponse> postImageAsBaseString(@Body List<ImageData> imageDatas);

    @GET
    Call<ResponseBody> connectToServer(@Header("content-type") String header, @Url String url);



    @POST("DMSNEWSERVICE.svc/APIExcception")
    Call<ResponseBody> postExceptionReport(@Body List<ExReportData> dataList);

    /**
     * The leading slash resolves this path from the host root, dropping any path segment in the
     * base URL.
     */
    @POST("/BPMMobile.svc/SaveDataA")
    Call<ResponseBody> postToServer(@Header("content-type") String header,@Body String dataString);

    /**
     * A RequestBody is sent as is, skipping the converters, so the caller sets its media type.
     */
    @POST
    Call<ResponseBody> postToServerNew(@Url String url, @Header("content-type") String header, @Body RequestBody dataString);

    /**
     * Overload posting a list of name-value pairs to the same endpoint through the converter.
     */
    @POST("/BPMMobile.svc/SaveDataA")
    Call<ResponseBody> postToServer(@Header("content-type") String header, @Body List<NameValuePair> params);
}
