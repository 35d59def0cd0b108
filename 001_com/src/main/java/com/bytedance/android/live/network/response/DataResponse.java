package com.bytedance.android.live.network.response;

/**
 * A server answer that carries one item: status, the item (T) and the extra block. A status other
 * than 0 is a failure, and error then holds what "data" said about it.
 */
public class DataResponse<T> extends ApiResponse2<T> {
}
