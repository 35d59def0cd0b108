package com.bytedance.android.livesdkapi.request;

/** A listener of the live SDK's events, handed to requests that may report them. */
public interface LiveEventListener {
}
