package com.bytedance.android.live.base.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls a static method by class and method name, loading the class through a given class loader
 * (a plugin's).
 */
public class JavaCallsUtils {

    /**
     * Answers the method's result, or null when the class or a matching public static method can't
     * be found or the call throws.
     */
    public static Object callStaticMethodWithClassLoader(String className, String methodName,
                                                         ClassLoader classLoader, Object... args) {
        try {
            Class<?> clazz = Class.forName(className, true, classLoader);
            for (Method method : clazz.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(methodName)
                        && accepts(method.getParameterTypes(), args)) {
                    return method.invoke(null, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
