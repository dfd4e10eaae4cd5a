package com.common.library.core.net.request;

import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the maker's HTTP client library (not served): runs a Retrofit call on OkHttp's
 * threads and answers through the handler on the main thread.
 */
public class ApiClient {

    /**
     * Turns a finished call into the callback's onSuccess or onFailure.
     */
    public interface Handler {
        <T> void onResponse(Response<T> response, ApiCallback<ApiResponse<T>> callback);

        <T> void onError(Throwable error, ApiCallback<ApiResponse<T>> callback);
    }

    private static ApiClient instance;

    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    public static synchronized ApiClient get() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(final Handler handler, ApiCall apiCall, final ApiCallback<ApiResponse<T>> callback) {
        ((Call<T>) apiCall.getCall()).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                mainHandler.post(() -> handler.onResponse(response, callback));
            }

            @Override
            public void onFailure(Call<T> call, final Throwable error) {
                mainHandler.post(() -> handler.onError(error, callback));
            }
        });
    }
}
