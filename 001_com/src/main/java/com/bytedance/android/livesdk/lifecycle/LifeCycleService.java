package com.bytedance.android.livesdk.lifecycle;

import com.bytedance.android.livesdkapi.lifecycle.ILifeCycleService;

/** The SDK's lifecycle service that LiveService$$livesdk registers; no file calls a member of it. */
public class LifeCycleService implements ILifeCycleService {
}
