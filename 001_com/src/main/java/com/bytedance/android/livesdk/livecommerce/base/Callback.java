/*
 * Single-method callback receiving a value of type F; S appears in no method.
 */
package com.bytedance.android.livesdk.livecommerce.base;

public interface Callback<S, F> { void accept(F f); }
