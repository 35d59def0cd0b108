package com.bytedance.android.live.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a request whose answer may come as protobuf; its kind picks the server setting's switch. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PbRequest {
    PbRequestType value();

    enum PbRequestType {
        FEED,
        ROOM
    }
}
