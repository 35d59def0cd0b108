/*
 * Calls a static method by class and method name, choosing the overload from the argument types.
 * invokeStatic builds the type list, findMethod walks up from the class, matchMethod takes the
 * first declared method whose name and parameters pass paramsMatch, and the method is invoked with
 * a null receiver. Every failure comes back as null.
 */
package com.bytedance.monitor.reflect;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReflectiveInvoker {
   // Maps wrapper and primitive types to their primitive type so boxed arguments match primitive parameters.
   private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap();

   static {
      primitiveTypes.put(Boolean.class, Boolean.TYPE);
      primitiveTypes.put(Byte.class, Byte.TYPE);
      primitiveTypes.put(Character.class, Character.TYPE);
      primitiveTypes.put(Short.class, Short.TYPE);
      primitiveTypes.put(Integer.class, Integer.TYPE);
      primitiveTypes.put(Float.class, Float.TYPE);
      primitiveTypes.put(Long.class, Long.TYPE);
      primitiveTypes.put(Double.class, Double.TYPE);
      // Primitive keys map to themselves, so a TypedArgument declaring int.class matches both int
      // and Integer parameters.
      primitiveTypes.put(Boolean.TYPE, Boolean.TYPE);
      primitiveTypes.put(Byte.TYPE, Byte.TYPE);
      primitiveTypes.put(Character.TYPE, Character.TYPE);
      primitiveTypes.put(Short.TYPE, Short.TYPE);
      primitiveTypes.put(Integer.TYPE, Integer.TYPE);
      primitiveTypes.put(Float.TYPE, Float.TYPE);
      primitiveTypes.put(Long.TYPE, Long.TYPE);
      primitiveTypes.put(Double.TYPE, Double.TYPE);
   }

   /**
    * Returns null for an unknown class, no match, a null name, or any exception from invoke,
    * including one thrown by the target. The cast to T is unchecked.
    */
   public static <T> T invokeStatic(String className, String methodName, Object... args) {
      Class targetClass;
      Method method;
      try {
         targetClass = Class.forName(className);
         Class[] argTypes;
         if (args != null && args.length > 0) {
            argTypes = new Class[args.length];

            for(int i = 0; i < args.length; ++i) {
               Object arg = args[i];
               Class argType;
               // A TypedArgument supplies its own type, so type String.class with value null still
               // matches bar(String). A bare null leaves its type null, so null values need a
               // TypedArgument.
               if (arg != null && arg instanceof TypedArgument) {
                  argType = ((TypedArgument)arg).type;
               } else if (arg == null) {
                  argType = null;
               } else {
                  argType = arg.getClass();
               }

               argTypes[i] = argType;
            }
         } else {
            // No arguments gives a null type list, which paramsMatch accepts only for methods with
            // no parameters.
            argTypes = null;
         }

         method = findMethod(targetClass, methodName, argTypes);
      } catch (Exception e) {
         return null;
      }

      Object[] argValues;
      if (args != null && args.length > 0) {
         argValues = new Object[args.length];

         try {
            for(int i = 0; i < args.length; ++i) {
               Object arg = args[i];
               if (arg != null && arg instanceof TypedArgument) {
                  argValues[i] = ((TypedArgument)arg).value;
               } else {
                  argValues[i] = arg;
               }
            }
         } catch (Exception e) {
            return null;
         }
      } else {
         argValues = null;
      }

      try {
         // The receiver is null, so an instance method with a matching signature is still found,
         // but invoking it throws and the call returns null.
         T result = (T)method.invoke((Object)null, argValues);
         return result;
      } catch (Exception e) {
         return null;
      }
   }

   // Searches the class and then its superclasses for a matching declared method.
   private static Method findMethod(Class<?> type, String name, Class<?>... argTypes) throws NoSuchMethodException, SecurityException {
      Method method;
      for(method = matchMethod(type.getDeclaredMethods(), name, argTypes); method == null; method = matchMethod(type.getDeclaredMethods(), name, argTypes)) {
         // getSuperclass is null past Object and for interfaces. That ends the search with
         // NoSuchMethodException, which invokeStatic turns into null.
         if (type.getSuperclass() == null) {
            throw new NoSuchMethodException();
         }

         type = type.getSuperclass();
      }

      method.setAccessible(true);
      return method;
   }

   private static Method matchMethod(Method[] methods, String name, Class<?>[] argTypes) {
      if (name != null) {
         int count = methods.length;
         int index = 0;

         Method method;
         while(true) {
            if (index >= count) {
               method = null;
               break;
            }

            method = methods[index];
            // Takes the first match in getDeclaredMethods order, which the JDK leaves unspecified,
            // so when two overloads both accept the arguments either may be chosen.
            if (method.getName().equals(name) && paramsMatch(method.getParameterTypes(), argTypes)) {
               break;
            }

            ++index;
         }

         return method;
      } else {
         throw new NullPointerException("Method name must not be null.");
      }
   }

   private static boolean paramsMatch(Class<?>[] paramTypes, Class<?>[] argTypes) {
      boolean result = false;
      if (paramTypes == null) {
         result = true;
         if (argTypes != null) {
            if (argTypes.length == 0) {
               result = true;
            } else {
               result = false;
            }
         }

         return result;
      } else if (argTypes == null) {
         if (paramTypes.length == 0) {
            result = true;
         }

         return result;
      } else if (paramTypes.length != argTypes.length) {
         return false;
      } else {
         int i = 0;

         while(true) {
            if (i >= paramTypes.length) {
               result = true;
               break;
            }

            // For example, an int parameter with an Integer argument fails isAssignableFrom, but
            // both map to int and match. A long parameter with an Integer argument maps to long
            // versus int and fails, because no widening is done.
            if (!paramTypes[i].isAssignableFrom(argTypes[i]) && (!primitiveTypes.containsKey(paramTypes[i]) || !((Class)primitiveTypes.get(paramTypes[i])).equals(primitiveTypes.get(argTypes[i])))) {
               result = false;
               break;
            }

            ++i;
         }

         return result;
      }
   }

   /**
    * Pairs a value with the type it should match as: paramsMatch sees the type, and invoke
    * receives the value.
    */
   public static final class TypedArgument<T> {
      public Class<? extends T> type;
      public T value;
   }
}
