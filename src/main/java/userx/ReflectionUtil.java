/*
 * Reflection helpers that look up fields, zero-argument methods and classes by name and memoize
 * each successful lookup in a shared ConcurrentHashMap keyed by name strings. getFieldValue and
 * invokeMethod build on findField and findMethod and turn lookup or access failures into null, so
 * callers cannot tell a missing member from a null value.
 */
package userx;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectionUtil {
    public static final ConcurrentHashMap fieldCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap classCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();

    public static Object getFieldValue(Object obj, String fieldName) {
        Object value;
        try {
            Field field = findField(obj.getClass(), fieldName);
            if (field != null) {
                // Needed for private or protected fields; it is repeated on every read, including
                // for cached fields.
                field.setAccessible(true);
                value = field.get(obj);
            } else {
                value = null;
            }
        } catch (Exception ignored) {
            value = null;
        }
        return value;
    }

    public static Object invokeMethod(Object object, String methodName, Object... args) {
        Method method = findMethod(object.getClass(), methodName);
        if (method == null) {
            return null;
        }
        try {
            // findMethod resolves only parameterless methods, so passing any args makes invoke
            // throw and this call return null.
            return method.invoke(object, args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cache key is the class name and the field name.
     */
    public static Field findField(Class<?> cls, String fieldName) {
        String key = cls.getName() + "#" + fieldName;
        Field cachedField = (Field) fieldCache.get(key);
        if (cachedField != null) {
            return cachedField;
        }
        Class<?> clazz = cls;
        // Walks up the superclass chain so inherited fields are found; fields declared on Object
        // itself are never searched, and a miss is not cached.
        while (clazz != Object.class) {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                if (fieldName.equals(field.getName())) {
                    fieldCache.put(key, field);
                    return field;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    public static Method findMethod(Class<?> clazz, String methodName) {
        String key = clazz.getName() + "#" + methodName;
        Method cachedMethod = (Method) methodCache.get(key);
        if (cachedMethod != null) {
            return cachedMethod;
        }
        Method method;
        try {
            // getMethod finds public methods, including inherited ones. getDeclaredMethod below
            // then covers non-public methods declared on this class only. A miss in both is not
            // cached.
            method = clazz.getMethod(methodName, new Class[0]);
            methodCache.put(key, method);
        } catch (Exception ignored) {
            method = null;
        }
        if (method == null) {
            try {
                method = clazz.getDeclaredMethod(methodName, new Class[0]);
                methodCache.put(key, method);
            } catch (Exception ignored) {
            }
        }
        if (method != null) {
            try {
                method.setAccessible(true);
            } catch (Exception ignored) {
            }
        }
        return method;
    }

    /**
     * Keyed by the name; a failed load is not cached, so it is retried every call.
     */
    public static Class<?> loadClass(String className) {
        Class<?> aClass = (Class) classCache.get(className);
        if (aClass == null) {
            try {
                aClass = Class.forName(className);
                classCache.put(className, aClass);
            } catch (Exception ignored) {
            }
        }
        return aClass;
    }
}
