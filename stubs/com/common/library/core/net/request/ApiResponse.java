package com.common.library.core.net.request;

/**
 * Stand-in for the maker's HTTP client library (not served): the parsed body of a reply.
 */
public class ApiResponse<T> {
    private final T data;

    public ApiResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
