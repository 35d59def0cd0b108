/*
 * Stand-in for the sign-in SDK's request base type.
 */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
}
