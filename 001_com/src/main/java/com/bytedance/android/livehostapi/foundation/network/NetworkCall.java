package com.bytedance.android.livehostapi.foundation.network;

/**
 * A request of the host network, run when it is fetched.
 */
public interface NetworkCall<T> {

    /** Readies the request before it is fetched. */
    void prepare();

    /** Runs the request and returns its response. */
    T fetch() throws Exception;

    /** Runs the request now: {@link #fetch()}, whose failures come as IOExceptions. */
    default T execute() throws java.io.IOException {
        try {
            return fetch();
        } catch (java.io.IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }
}
