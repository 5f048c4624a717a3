package com.prisaro.mcopsdk.mcop;

import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Url;

/**
 * The gateway call as retrofit sends it: POST {base}/gw/{api}/{version} with the data params as
 * a JSON body (see /work/tools/GATEWAY_CONTRACT.md).
 */
interface McopService {

    @POST
    Call<ResponseBody> call(@Url String url, @Header("x-ttid") String ttid, @Header("x-sid") String sid,
                            @Header("x-method") String method, @Header("x-t") String timestamp,
                            @Header("x-sign") String sign, @Body RequestBody body);
}
