/*
 * Holds the status code used in locally built unauthorized responses.
 */
package com.bytedance.android.openlive.broadcast;

public class ResponseCode {

    public static final Long USER_UNAUTHORIZED = 4019002L;
}
