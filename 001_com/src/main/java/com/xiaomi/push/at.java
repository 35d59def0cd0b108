/*
 * Reads fields and invokes methods by name through reflection, searching declared members up the
 * superclass chain and making each match accessible. For a method, it builds a class array from
 * the arguments, takes the first declared method whose name matches and whose parameters accept
 * those classes, and invokes it with the unwrapped values. The nested holder lets a caller state a
 * parameter type explicitly.
 */
package com.xiaomi.push;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class at {
    // Maps wrapper and primitive classes to their primitive class.
    private static final Map<Class<?>, Class<?>> a = new HashMap();

    static {
        // Mapping each primitive to itself lets the matcher compare a primitive parameter with
        // either a boxed or a primitive argument class through the same lookup.
        a.put(Boolean.class, Boolean.TYPE);
        a.put(Byte.class, Byte.TYPE);
        a.put(Character.class, Character.TYPE);
        a.put(Short.class, Short.TYPE);
        a.put(Integer.class, Integer.TYPE);
        a.put(Float.class, Float.TYPE);
        a.put(Long.class, Long.TYPE);
        a.put(Double.class, Double.TYPE);
        a.put(Boolean.TYPE, Boolean.TYPE);
        a.put(Byte.TYPE, Byte.TYPE);
        a.put(Character.TYPE, Character.TYPE);
        a.put(Short.TYPE, Short.TYPE);
        a.put(Integer.TYPE, Integer.TYPE);
        a.put(Float.TYPE, Float.TYPE);
        a.put(Long.TYPE, Long.TYPE);
        a.put(Double.TYPE, Double.TYPE);
    }

    /**
     * getDeclaredField sees only fields declared on that class, hence the climb; if no class up to
     * Object declares the field, NoSuchFieldException is thrown. A null instance reads a static
     * field.
     */
    public static <T> T a(Class<? extends Object> clazz, Object instance, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = null;
        Class current = clazz;
        // Walk up the class hierarchy until the field is found.
        while (field == null) {
            try {
                field = current.getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            }
            if (current == null) {
                throw new NoSuchFieldException();
            }
        }
        field.setAccessible(true);
        return (T) field.get(instance);
    }

    /**
     * Reads a static field. Any lookup or access failure yields null, which cannot be told apart
     * from a field whose value is null.
     */
    public static <T> T a(Class<? extends Object> clazz, String fieldName) {
        try {
            return a(clazz, null, fieldName);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public static <T> T a(Class<?> clazz, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (T) a(clazz, methodName, a(args)).invoke(null, a_5(args));
    }

    /**
     * Java prefers non-varargs overloads, so a call with just an object and a name lands here and
     * reads a field; a no-argument method must go through b. A Class passed as the object binds to
     * the static-field overload instead.
     */
    public static <T> T a(Object instance, String fieldName) {
        try {
            return a(instance.getClass(), instance, fieldName);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Any exception, including one thrown by the invoked method itself, becomes a null result.
     */
    public static <T> T a(Object instance, String methodName, Object... args) {
        try {
            return b(instance, methodName, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T a(String className, String fieldName) {
        try {
            return a(Class.forName(className), null, fieldName);
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
            return null;
        }
    }

    public static <T> T a(String className, String methodName, Object... args) {
        try {
            return a(Class.forName(className), methodName, args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stops at the first class from clazz upward that declares a match, and throws
     * NoSuchMethodException only when the top of the chain has none.
     */
    private static Method a(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method;
        Class current = clazz;
        while (true) {
            method = a(current.getDeclaredMethods(), methodName, parameterTypes);
            if (method == null) {
                if (current.getSuperclass() == null) {
                    throw new NoSuchMethodException();
                }
                current = current.getSuperclass();
            } else {
                break;
            }
        }
        method.setAccessible(true);
        return method;
    }

    /**
     * Returns the first match in getDeclaredMethods order, which is unspecified, so two overloads
     * that both accept the arguments may resolve either way.
     */
    private static Method a(Method[] methods, String methodName, Class<?>[] parameterTypes) {
        if (methodName == null) {
            throw new NullPointerException("Method name must not be null.");
        }
        for (Method method : methods) {
            if (method.getName().equals(methodName) && a(method.getParameterTypes(), parameterTypes)) {
                return method;
            }
        }
        return null;
    }

    /**
     * A null or empty argument-class array matches only a zero-parameter method, and a null entry
     * matches any parameter. Example: parameter int with argument Integer maps both to int and
     * matches; parameter long with argument Integer gives long against int and fails, so no
     * widening is done.
     */
    private static boolean a(Class<?>[] parameterTypes, Class<?>[] classes) {
        if (parameterTypes == null) {
            if (classes == null || classes.length == 0) {
                return true;
            }
            return false;
        } else if (classes == null) {
            if (parameterTypes.length == 0) {
                return true;
            }
            return false;
        } else if (parameterTypes.length != classes.length) {
            return false;
        } else {
            for (int i = 0; i < parameterTypes.length; i++) {
                if (!(classes[i] == null || parameterTypes[i].isAssignableFrom(classes[i]))) {
                    if (!a.containsKey(parameterTypes[i]) || !a.get(parameterTypes[i]).equals(a.get(classes[i]))) {
                        return false;
                    }
                    continue;
                }
            }
            return true;
        }
    }

    /**
     * Null or empty args yield a null array rather than an empty one, and the matcher treats both
     * as zero parameters.
     */
    private static Class<?>[] a(Object... args) {
        Class<?>[] parameterTypes = null;
        if (!(args == null || args.length <= 0)) {
            parameterTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> clazz;
                Object arg = args[i];
                // A holder supplies its declared class, so a null value can still pick a typed
                // overload; a plain null leaves the entry null, which matches anything.
                if (arg == null || !(arg instanceof a)) {
                    clazz = arg == null ? null : arg.getClass();
                } else {
                    clazz = ((a) arg).a;
                }
                parameterTypes[i] = clazz;
            }
        }
        return parameterTypes;
    }

    private static Object[] a_5(Object... args) {
        Object[] argumentValues = null;
        if (!(args == null || args.length <= 0)) {
            argumentValues = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null || !(arg instanceof a)) {
                    argumentValues[i] = arg;
                } else {
                    argumentValues[i] = ((a) arg).a_5;
                }
            }
        }
        return argumentValues;
    }

    /**
     * Like the static invoker, but the search starts at the instance's runtime class and the
     * method is invoked on the instance; a null instance throws before any lookup.
     */
    public static <T> T b(Object instance, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (T) a(instance.getClass(), methodName, a(args)).invoke(instance, a_5(args));
    }

    // Argument holder that carries an explicit parameter type for method lookup.
    public static class a<T> {
        /**
         * Class used for matching, in place of the runtime class of the value.
         */
        public Class<? extends T> a;
        public T a_5;

    }
}
