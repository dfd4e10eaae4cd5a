package com.common.library.core.net.request;

import retrofit2.Call;

/**
 * Stand-in for the maker's HTTP client library (not served): a Retrofit call handed to ApiClient.
 */
public class ApiCall {
    private final Call<?> call;

    public ApiCall(Call<?> call) {
        this.call = call;
    }

    public Call<?> getCall() {
        return call;
    }
}
