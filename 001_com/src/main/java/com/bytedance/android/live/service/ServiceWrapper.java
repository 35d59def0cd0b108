package com.bytedance.android.live.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes a provider that the host hands in into the service interface that the SDK looks up. A
 * provider that implements the interface is that service itself; else the service is a proxy that
 * hands each call to the provider's public method of the same name and parameters, and answers
 * a call that the provider has no method for (or a missing provider) with nothing: null, false or
 * zero, the interface's default body where it has one.
 */
public final class ServiceWrapper {
    private ServiceWrapper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T wrap(final Object provider, final Class<T> serviceClass) {
        if (serviceClass.isInstance(provider)) {
            return (T) provider;
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return serviceClass.getName() + " of " + provider;
                    }
                }
                try {
                    if (provider != null) {
                        Method target;
                        try {
                            target = provider.getClass().getMethod(method.getName(), method.getParameterTypes());
                        } catch (NoSuchMethodException e) {
                            target = null;
                        }
                        if (target != null) {
                            target.setAccessible(true);
                            return target.invoke(provider, args);
                        }
                    }
                    if (method.isDefault()) {
                        return InvocationHandler.invokeDefault(proxy, method, args);
                    }
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return nothing(method.getReturnType());
            }
        };
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, handler);
    }

    private static Object nothing(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type.isPrimitive() && type != void.class) {
            return type == int.class ? (Object) 0 : type == short.class ? (Object) (short) 0 : (Object) (byte) 0;
        }
        return null;
    }
}
