package com.bytedance.android.livehostapi.foundation.network;

/**
 * A request of the host network, run when it is fetched.
 */
public interface NetworkCall<T> {

    /** Readies the request before it is fetched. */
    void prepare();

    /** Runs the request and returns its response. */
    T fetch() throws Exception;
}
