/*
 * Declares the request shapes that a Retrofit-style client turns into HTTP calls. Each method
 * takes its full address through @Url at call time and returns a Call whose response body stays
 * raw as TypedInput, so parsing is left to the caller. GET and POST each come in two overloads
 * that differ only by an extra RequestBody. Headers, query pairs, a length cap and an opaque
 * extra-info object travel as ordinary parameters.
 */
package com.bytedance.ilasdk.internal;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface NetWorkApi {

    /**
     * GET variant whose query map is declared with encode = true and whose first argument toggles
     * the client's common parameters, a flag the POST methods do not take.
     */
    @GET
    Call<TypedInput> doGetInput(@AddCommonParam boolean addCommonParam, @MaxLength int maxLengthIgnoreWhenResponseSmall, @Url String urlPath,
                         @QueryMap(encode = true) Map<String, String> query, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @GET
    Call<TypedInput> doGetInput(@AddCommonParam boolean addCommonParam, @MaxLength int maxLengthIgnoreWhenResponseSmall, @Url String urlPath,
                         @QueryMap(encode = true) Map<String, String> query, @HeaderList List<Header> headers, @Body RequestBody body, @ExtraInfo Object extraInfo);

    /**
     * POST variant with no body argument; its query map carries no encode setting and it has no
     * common-parameter toggle.
     */
    @POST
    Call<TypedInput> doPostInput(@MaxLength int maxLengthIgnoreWhenResponseSmall, @Url String urlPath,
                          @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    /**
     * POST variant that carries a RequestBody.
     */
    @POST
    Call<TypedInput> doPostInput(@MaxLength int maxLengthIgnoreWhenResponseSmall, @Url String urlPath,
                          @QueryMap Map<String, String> query, @HeaderList List<Header> headers, @Body RequestBody body, @ExtraInfo Object extraInfo);

}
