/*
 * Fills a JsonBean subclass from org.json data by reflection over its public fields, including
 * inherited ones. Both fromJson overloads create the bean through createInstance, so the target
 * needs a public no-argument constructor or the result is null. Each field takes one of four
 * routes chosen from its declared type: primitives and Strings take the raw JSON value under the
 * field's name, Lists are built element by element, and any other type is parsed as a nested bean
 * by a recursive call. A failure on one field is swallowed so the remaining fields still fill.
 */
package com.android.ttcjpaysdk.base.json;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonBeanParser {
    
    public static <T extends JsonBean> T fromJson(String json, Class<T> clazz) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            return fromJson(jsonObj, clazz);
        } catch (Exception e) {
            // Malformed JSON, or any other exception below, yields a bean with default field
            // values instead of an error.
            return createInstance(clazz);
        }
    }
    
    public static <T extends JsonBean> T fromJson(JSONObject jsonObj, Class<T> clazz) {
        T bean = createInstance(clazz);
        if (null == bean) {
            return bean;
        }
        
        // A null object still returns the empty bean, not null, whenever the class can be
        // instantiated.
        if (jsonObj == null) {
            return bean;
        }
        
        Field[] publicFields = getPublicFields(clazz);
        if (null == publicFields) {
            return bean;
        }
        if (publicFields.length <= 0) {
            return bean;
        }

        for (Field field : publicFields) {
            try {
                field.setAccessible(true);

                Class<?> cls = field.getType();
                if (cls.isPrimitive()) {
                    Object obj = jsonObj.opt(field.getName());

                    if (obj != null) {
                        // A JSON value of the wrong type, such as a string for an int field, makes
                        // set throw, and the field keeps its default.
                        field.set(bean, obj);
                    }
                } else {
                    // The declared type itself is instantiated, so a field typed as the List
                    // interface or as a class without a no-argument constructor throws here and is
                    // skipped; a concrete type such as ArrayList works.
                    Object obj = cls.newInstance();
                    if (obj instanceof List) {
                        ParameterizedType genericType = (ParameterizedType) field.getGenericType();
                        Class<?> genericClass = (Class<?>) genericType.getActualTypeArguments()[0];

                        JSONArray jsonArr = jsonObj.optJSONArray(field.getName());
                        if (null != jsonArr) {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONArray itemArr = jsonObj.optJSONArray(field.getName());
                                if (null != itemArr) {
                                    // Non-object elements are dropped, so [{...}, 3, {...}] gives
                                    // a list of two beans.
                                    JSONObject itemObj = itemArr.optJSONObject(i);
                                    if (null != itemObj) {
                                        Object genericObj = fromJson(itemObj, (Class<? extends JsonBean>) genericClass);
                                        if (null != genericObj) {
                                            ((List<Object>) obj).add(genericObj);
                                        }
                                    }   
                                }
                            }
                            field.set(bean, obj);
                        }
                    } else {
                        if (obj instanceof String) {
                            obj = jsonObj.opt(field.getName());

                            if (obj != null) {
                                field.set(bean, obj);
                            }                           
                        } else {
                            JSONObject childObj = jsonObj.optJSONObject(field.getName());
                            if (null != childObj) {
                                obj = fromJson(childObj, (Class<? extends JsonBean>) cls);
                                if (null != obj) {
                                    field.set(bean, obj);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        
        return bean;
    }
    
    private static <T extends JsonBean> Field[] getPublicFields(Class<T> clazz) {
        try {
            return clazz.getFields();
        } catch (Exception e) {
            return null;
        }
    }
    
    private static <T extends JsonBean> T createInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
