/*
 * Wraps Java reflection so callers can read and write fields, call instance or static methods, and
 * build objects from a class or a class name. Most failures come back as null rather than as
 * exceptions. Every public static method first asks PatchProxy with its own index and, when the
 * call is reported as supported, returns that result instead of running its body. Arguments pass
 * through toClasses, which derives a type for each argument, and unwrapArgs, which derives its
 * value, so a Wrapper can force the declared type. Field and method lookup walks the class and
 * then its superclasses, and primitiveTypes lets boxed and primitive types match each other.
 */
package com.bytedance.android.livesdkapi.lazy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class Reflection2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each boxed type and each primitive type to its primitive, so paramsMatch can treat
     * Integer and int as the same parameter type. Other classes are absent and look up as null.
     */
    private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<>();

    static {
        primitiveTypes.put(Boolean.class, boolean.class);
        primitiveTypes.put(Byte.class, byte.class);
        primitiveTypes.put(Character.class, char.class);
        primitiveTypes.put(Short.class, short.class);
        primitiveTypes.put(Integer.class, int.class);
        primitiveTypes.put(Float.class, float.class);
        primitiveTypes.put(Long.class, long.class);
        primitiveTypes.put(Double.class, double.class);
        // Primitives map to themselves, so a declared primitive parameter is a key, and a
        // primitive type carried by a Wrapper resolves too.
        primitiveTypes.put(boolean.class, boolean.class);
        primitiveTypes.put(byte.class, byte.class);
        primitiveTypes.put(char.class, char.class);
        primitiveTypes.put(short.class, short.class);
        primitiveTypes.put(int.class, int.class);
        primitiveTypes.put(float.class, float.class);
        primitiveTypes.put(long.class, long.class);
        primitiveTypes.put(double.class, double.class);
    }

    /**
     * Pairs an argument value with the class used for method and constructor matching. A null
     * value, or an Integer meant for an int parameter, can then still be matched.
     */
    public static final class Wrapper<T> {

        public final Class<? extends T> type;
        public final T value;

        public Wrapper(Class<? extends T> type, T value) {
            this.type = type;
            this.value = value;
        }
    }

    public static <T> T getField(final Object instance, final String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, name}, null, changeQuickRedirect, true, 40782);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Returns null both when the field is missing or inaccessible and when its value is null.
        // A null instance still throws NullPointerException, because only the two reflective
        // exceptions are caught.
        try {
            return (T) readField(instance, name);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public static void setField(final Object instance, final String name, final Object value) {
        if (PatchProxy.proxy(new Object[]{instance, name, value}, null, changeQuickRedirect, true, 40787).isSupported) {
            return;
        }
        // A missing or inaccessible field leaves the instance unchanged and reports nothing to the
        // caller.
        try {
            writeField(instance, name, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    public static Object newInstanceByName(final String className,
                                           final Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, args}, null, changeQuickRedirect, true, 40778);
        if (result.isSupported) {
            return result.result;
        }
        try {
            // A second PatchProxy check with its own index guards the class-loading and
            // construction path.
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{className, args}, null, changeQuickRedirect, true, 40786);
            if (innerResult.isSupported) {
                return innerResult.result;
            }
            // An unknown class, no matching public constructor or a throwing constructor all end
            // in the catch and yield null.
            return createInstance(Class.forName(className), args);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T newInstance(final Class<?> cls,
                                    final Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, args}, null, changeQuickRedirect, true, 40779);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            // Uses the same exact-type public constructor lookup as newInstanceByName, and any
            // failure becomes null.
            return createInstance(cls, args);
        } catch (Exception e) {
            return null;
        }
    }

    // 用第一个声明的构造函数创建实例, 所有参数都填默认值
    public static <T> T createWithDefaults(final Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 40790);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 40791);
            if (innerResult.isSupported) {
                return (T) innerResult.result;
            }
            // Only the first entry of getDeclaredConstructors is used. It may be non-public, hence
            // setAccessible, and a class with several constructors gets whichever one the runtime
            // lists first.
            Constructor[] ctors = cls.getDeclaredConstructors();
            // An empty array, as for an interface, becomes an exception that the catch below turns
            // into null.
            if (ctors == null || ctors.length == 0) {
                throw new IllegalArgumentException("Can't get even one available constructor for " + cls);
            }
            Constructor ctor = ctors[0];
            ctor.setAccessible(true);
            Class<?>[] paramTypes = ctor.getParameterTypes();
            if (paramTypes == null || paramTypes.length == 0) {
                return (T) ctor.newInstance();
            }
            Object[] defaultArgs = new Object[paramTypes.length];
            for (int index = 0; index < paramTypes.length; index++) {
                Class<?> paramType = paramTypes[index];
                final Object defaultValue;
                // Each parameter type may get a patched default. Otherwise primitives and their
                // boxes get zero or false and every other type gets null, so a constructor (int,
                // String, boolean) receives {0, null, false}.
                PatchProxyResult valueResult = PatchProxy.proxy(new Object[]{paramType}, null, changeQuickRedirect, true, 40792);
                if (valueResult.isSupported) {
                    defaultValue = valueResult.result;
                } else if (int.class.equals(paramType) || Integer.class.equals(paramType)) {
                    defaultValue = 0;
                } else if (byte.class.equals(paramType) || Byte.class.equals(paramType)) {
                    defaultValue = (byte) 0;
                } else if (short.class.equals(paramType) || Short.class.equals(paramType)) {
                    defaultValue = (short) 0;
                } else if (long.class.equals(paramType) || Long.class.equals(paramType)) {
                    defaultValue = 0L;
                } else if (double.class.equals(paramType) || Double.class.equals(paramType)) {
                    defaultValue = 0d;
                } else if (float.class.equals(paramType) || Float.class.equals(paramType)) {
                    defaultValue = 0f;
                } else if (boolean.class.equals(paramType) || Boolean.class.equals(paramType)) {
                    defaultValue = false;
                } else if (char.class.equals(paramType) || Character.class.equals(paramType)) {
                    defaultValue = (char) 0;
                } else {
                    defaultValue = null;
                }
                defaultArgs[index] = defaultValue;
            }
            // A constructor that rejects these defaults, or an abstract class, throws here, and
            // the method returns null.
            return (T) ctor.newInstance(defaultArgs);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T invokeMethod(final Object obj, final String method,
                                     final Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, method, args}, null, changeQuickRedirect, true, 40784);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{obj, method, args}, null, changeQuickRedirect, true, 40776);
            if (innerResult.isSupported) {
                return (T) innerResult.result;
            }
            // Resolves the method on obj's runtime class, searching its superclasses, then invokes
            // it with the unwrapped values. A null obj, a missing method or a throwing target all
            // yield null, and so does a void method.
            return (T) findMethod(obj.getClass(), method, toClasses(args)).invoke(obj, unwrapArgs(args));
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T invokeStaticByName(final String className, final String method,
                                           final Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, method, args}, null, changeQuickRedirect, true, 40788);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            // Unlike invokeMethod, failures such as an unknown class or a missing method are
            // rethrown wrapped in RuntimeException.
            return invokeStatic(Class.forName(className), method, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T invokeStaticWithLoader(String className, String method, ClassLoader classLoader, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, method, classLoader, args}, null, changeQuickRedirect, true, 40789);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            // Loads and initializes the class through the given loader, so classes outside this
            // class's own loader can be reached. Failures are rethrown wrapped.
            return invokeStatic(Class.forName(className, true, classLoader), method, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T invokeStatic(final Class<?> cls, final String method,
                                      final Object... args)
            throws SecurityException, NoSuchMethodException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, method, args}, null, changeQuickRedirect, true, 40785);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A null receiver makes Method.invoke call the method statically.
        return (T) findMethod(cls, method, toClasses(args)).invoke(null, unwrapArgs(args));
    }

    private static <T> T createInstance(final Class<?> cls,
                                        final Object... args)
            throws SecurityException, NoSuchMethodException, IllegalArgumentException,
            InstantiationException, IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, args}, null, changeQuickRedirect, true, 40793);
        if (result.isSupported) {
            return (T) result.result;
        }
        // getConstructor sees only public constructors whose parameter types equal the argument
        // classes exactly. A bare Integer therefore does not match an int parameter, but a Wrapper
        // carrying int.class does. No arguments give a null array, which selects the no-argument
        // constructor.
        Constructor ctor = cls.getConstructor(toClasses(args));
        ctor.setAccessible(true);
        return (T) ctor.newInstance(unwrapArgs(args));
    }

    private static void writeField(final Object instance,
                                   final String name, final Object value)
            throws NoSuchFieldException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{instance, name, value}, null, changeQuickRedirect, true, 40783).isSupported) {
            return;
        }
        // Searches the runtime class and then each superclass for a declared field with that name.
        // For an instance of C whose field is declared in its parent B, the second pass finds it.
        Class<?> cls = instance.getClass();
        Field field = null;
        while (field == null) {
            try {
                field = cls.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
            // Running past the root of the chain means no class in it declares the field.
            if (cls == null) {
                throw new NoSuchFieldException();
            }
        }
        field.setAccessible(true);
        field.set(instance, value);
    }

    private static Object[] unwrapArgs(final Object... args) {
        final Object[] retval;
        // A null or empty argument list gives null, which Method.invoke and
        // Constructor.newInstance accept for zero parameters. Otherwise each Wrapper is replaced
        // by its value and other entries pass through.
        if (args != null && args.length > 0) {
            retval = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && args[i] instanceof Wrapper) {
                    retval[i] = ((Wrapper) args[i]).value;
                } else {
                    retval[i] = args[i];
                }
            }
        } else {
            retval = null;
        }
        return retval;
    }

    private static Method findMethod(final Class<?> cls, final String name,
                                     final Class<?>... params)
            throws NoSuchMethodException, SecurityException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, name, params}, null, changeQuickRedirect, true, 40796);
        if (result.isSupported) {
            return (Method) result.result;
        }
        // Declared methods include non-public ones, hence setAccessible before returning.
        Method method = findMatchingMethod(cls.getDeclaredMethods(), name, params);
        if (method != null) {
            method.setAccessible(true);
            return method;
        }
        // The chain ends when getSuperclass returns null, and reaching that point without a match
        // throws NoSuchMethodException.
        if (cls.getSuperclass() == null) {
            throw new NoSuchMethodException();
        }
        // 当前类找不到时继续在父类中查找
        return findMethod(cls.getSuperclass(), name, params);
    }

    private static Method findMatchingMethod(final Method[] methods, final String name,
                                             final Class<?>[] params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methods, name, params}, null, changeQuickRedirect, true, 40781);
        if (result.isSupported) {
            return (Method) result.result;
        }
        if (name == null) {
            throw new NullPointerException("Method name must not be null.");
        }
        // Returns the first name and parameter match in the order getDeclaredMethods gives, which
        // Java does not fix. Overloads that all accept the arguments may therefore resolve to any
        // one of them.
        for (Method method : methods) {
            if (method.getName().equals(name) && paramsMatch(method.getParameterTypes(), params)) {
                return method;
            }
        }
        return null;
    }

    private static boolean paramsMatch(final Class<?>[] original,
                                       final Class<?>[] given) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{original, given}, null, changeQuickRedirect, true, 40795);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null list on either side counts as zero parameters.
        if (original == null) {
            return given == null || given.length == 0;
        }
        if (given == null) {
            return original.length == 0;
        }
        if (original.length != given.length) {
            return false;
        }
        for (int i = 0; i < original.length; ++i) {
            // A position matches when the declared type accepts the argument class by assignment,
            // or when both map to the same primitive. For a declared int and an Integer argument,
            // assignment fails but both map to int, so it matches.
            if (!original[i].isAssignableFrom(given[i]) &&
                    !(primitiveTypes.containsKey(original[i]) &&
                            primitiveTypes.get(original[i]).equals(primitiveTypes.get(given[i])))) {
                return false;
            }
        }
        return true;
    }

    private static <T> T readField(final Object instance,
                                   final String name)
            throws NoSuchFieldException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, name}, null, changeQuickRedirect, true, 40794);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Walks the class chain as writeField does, and a field found in any superclass is read
        // from the same instance.
        Class<?> cls = instance.getClass();
        Field field = null;
        while (field == null) {
            try {
                field = cls.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
            if (cls == null) {
                throw new NoSuchFieldException();
            }
        }
        field.setAccessible(true);
        return (T) field.get(instance);
    }

    private static Class<?>[] toClasses(final Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 40780);
        if (result.isSupported) {
            return (Class[]) result.result;
        }
        final Class<?>[] retval;
        // Null or empty input gives null. A null element gives a null class, a Wrapper gives its
        // declared type and any other value gives its runtime class, so (5, Wrapper(int.class, 7))
        // gives {Integer, int}.
        if (args != null && args.length > 0) {
            retval = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    retval[i] = null;
                } else if (args[i] instanceof Wrapper) {
                    retval[i] = ((Wrapper) args[i]).type;
                } else {
                    retval[i] = args[i].getClass();
                }
            }
        } else {
            retval = null;
        }
        return retval;
    }
}
