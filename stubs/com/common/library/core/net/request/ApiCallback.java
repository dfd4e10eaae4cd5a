package com.common.library.core.net.request;

/**
 * Stand-in for the maker's HTTP client library (not served): the answer to one request.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
