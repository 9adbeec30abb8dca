/*
 * Declares a Retrofit multipart POST that uploads one image part plus a text part named "name",
 * and yields the raw response body.
 */
package obririo.securitas.apmsecgps;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

interface Service {
    @Multipart
    @POST("/DMSNewService.svc/MultiPartImage")
    Call<ResponseBody> postImage(@Part MultipartBody.Part image, @Part("name") RequestBody name);


}
