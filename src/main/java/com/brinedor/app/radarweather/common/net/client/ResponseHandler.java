package com.brinedor.app.radarweather.common.net.client;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiClient;
import com.common.library.core.net.request.ApiResponse;

import retrofit2.Response;

/**
 * Passes a successful reply's body on as ApiResponse data; an HTTP error or a failed call goes
 * to onFailure with its code (-1 when there was no reply) and message.
 */
public class ResponseHandler implements ApiClient.Handler {

    @Override
    public <T> void onResponse(Response<T> response, ApiCallback<ApiResponse<T>> callback) {
        if (response.isSuccessful()) {
            callback.onSuccess(new ApiResponse<>(response.body()));
        } else {
            callback.onFailure(response.code(), response.message());
        }
    }

    @Override
    public <T> void onError(Throwable error, ApiCallback<ApiResponse<T>> callback) {
        callback.onFailure(-1, error.getMessage());
    }
}
