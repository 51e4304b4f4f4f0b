/*
 * Retrofit endpoint declarations: a paged comment fetch that posts a raw body, and a form-encoded
 * video lookup by id.
 */
package com.quaralio.djjoan.Remote;

import com.quaralio.djjoan.Model.MessageBoard;
import com.quaralio.djjoan.Model.Video;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    @POST("VideoComment/comment")
    Call<MessageBoard> GetMessageFromApi(@Query("page") int message, @Body RequestBody body);

    /**
     * Retrofit requires FormUrlEncoded for the Field parameter below.
     */
    @FormUrlEncoded
    @POST("EmbeddedVideo/")
    Call<Video> GetVideoApi(@Field("id") String videolink);
}
