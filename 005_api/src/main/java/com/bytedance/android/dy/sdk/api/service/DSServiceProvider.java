/*
 * Abstract two-way adapter between one package's service object and the shared DSService form. The
 * type and service name it carries are what the manager keys registration on, and fromService may
 * receive null when no registered provider could wrap the source.
 */
package com.bytedance.android.dy.sdk.api.service;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

import java.lang.reflect.Type;

/**
 * 服务提供者
 */
@DSApiVersion(312)
public abstract class DSServiceProvider {
    private final Type type;
    private final String packageName;
    private final String serviceName;

    public DSServiceProvider(Type type, String packageName, String serviceName) {
        this.type = type;
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    public Type getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * 根据service转换成服务实例类型
     */
    abstract public Object fromService(DSService target);

    /**
     * 根据服务实例类型创建service
     */
    abstract public DSService toService(Object obj);
}
