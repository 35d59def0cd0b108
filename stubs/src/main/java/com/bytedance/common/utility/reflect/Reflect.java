// Stands in for Reflect of the common utility library (com.bytedance.common.utility), which no
// registry serves: reads fields and calls methods of an object by name.
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflect {
    private final Object object;
    private final Class<?> type;

    private Reflect(Object object, Class<?> type) {
        this.object = object;
        this.type = type;
    }

    public static Reflect on(Object object) {
        return new Reflect(object, object == null ? Object.class : object.getClass());
    }

    /** The value of the field {@code name} of the object or its class (types are not checked). */
    public Reflect field(String name, Class<?>[] types) throws ReflectiveOperationException {
        Field field = find(name);
        field.setAccessible(true);
        Object value = field.get(java.lang.reflect.Modifier.isStatic(field.getModifiers()) ? null : object);
        return on(value);
    }

    /** Calls the method {@code name} taking {@code types} with {@code args}. */
    public Reflect call(String name, Class<?>[] types, Object[] args) throws ReflectiveOperationException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return on(method.invoke(object, args));
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    public Object get() {
        return object;
    }

    private Field find(String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
