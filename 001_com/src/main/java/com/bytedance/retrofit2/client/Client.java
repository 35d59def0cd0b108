/*
 * Creates an SsCall for a Request; creating it may throw IOException.
 */
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface Client {
    SsCall newSsCall(Request request) throws IOException;
}
