package com.bytedance.android.livesdkapi.service;

/** The live service that the SDK registers for its host, as {@code LiveServiceLocator} answers it. */
public interface LinkRouter {
}
