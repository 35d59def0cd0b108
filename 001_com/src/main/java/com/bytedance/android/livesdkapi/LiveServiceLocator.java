package com.bytedance.android.livesdkapi;

import com.bytedance.android.livesdkapi.service.LinkRouter;

/** Finds the live service and the SDK's other services by interface. */
public interface LiveServiceLocator {
    LinkRouter getLiveService();

    <T> T getService(Class<T> cls);
}
