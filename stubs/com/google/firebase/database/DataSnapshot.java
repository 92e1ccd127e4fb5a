/*
 * Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database), which the
 * registry does not serve. Written for this app from its callers, not from the library.
 *
 * What it does: an unchangeable copy of one node of the in-memory tree kept by the stand-in
 * FirebaseDatabase, taken when the event was raised. getValue() gives the raw value (a Map for a
 * node with children, else String, Long, Double or Boolean; null where nothing is stored);
 * getValue(Class) converts it: String/number/boolean values directly, maps into beans made with
 * their no-arg constructor and filled through public setters (setXxx for key "xxx") or public
 * fields; keys without a setter or field are skipped.
 * What it doesn't do: priorities, exists()/hasChild()/ref() and the other members the app does
 * not call; a value of the wrong kind (e.g. a number read as String) throws, as the real SDK does.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * A node keyed "0", "1", ... still comes back as a Map here, while the real SDK gives such
     * array-like nodes as a List.
     */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    public DataSnapshot child(String path) {
        String normalized = FirebaseDatabase.normalize(path);
        String[] keys = FirebaseDatabase.segments(normalized);
        return new DataSnapshot(keys.length == 0 ? key : keys[keys.length - 1],
                FirebaseDatabase.at(value, normalized));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    private static Object convert(Object v, Type type) {
        Class<?> c = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (v == null) {
            return null;
        }
        if (c == Object.class) {
            return v;
        }
        if (c == String.class) {
            if (v instanceof String) {
                return v;
            }
        } else if (c == Boolean.class || c == boolean.class) {
            if (v instanceof Boolean) {
                return v;
            }
        } else if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (v instanceof Number) {
                Number n = (Number) v;
                if (c == Long.class || c == long.class) return n.longValue();
                // There is no range check, so a Long of 2147483648 read as int gives -2147483648
                // here; the real SDK throws for values outside 32 bits.
                if (c == Integer.class || c == int.class) return n.intValue();
                if (c == Double.class || c == double.class) return n.doubleValue();
                if (c == Float.class || c == float.class) return n.floatValue();
                if (c == Short.class || c == short.class) return n.shortValue();
                if (c == Byte.class || c == byte.class) return n.byteValue();
                if (c == Number.class) return n;
            }
        } else if (c.isEnum()) {
            if (v instanceof String) {
                for (Object constant : c.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(v)) {
                        return constant;
                    }
                }
            }
        } else if (v instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) v;
            Type[] args = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments() : null;
            if (c.isAssignableFrom(HashMap.class)) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    out.put((String) e.getKey(), args == null ? e.getValue() : convert(e.getValue(), args[1]));
                }
                return out;
            }
            if (c.isAssignableFrom(ArrayList.class)) {
                List<Object> out = new ArrayList<>();
                for (Object item : map.values()) {
                    out.add(args == null ? item : convert(item, args[0]));
                }
                return out;
            }
            return toBean(map, c);
        }
        throw new IllegalArgumentException("Failed to convert a value of type "
                + v.getClass().getName() + " to " + c.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String prop = (String) e.getKey();
                Method setter = null;
                for (Method m : c.getMethods()) {
                    if (m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())
                            && m.getName().equalsIgnoreCase("set" + prop)) {
                        setter = m;
                        break;
                    }
                }
                if (setter != null) {
                    Object arg = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (arg != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, arg);
                    }
                    continue;
                }
                for (Field f : c.getFields()) {
                    if (f.getName().equals(prop) && !Modifier.isStatic(f.getModifiers())) {
                        Object arg = convert(e.getValue(), f.getGenericType());
                        if (arg != null || !f.getType().isPrimitive()) {
                            f.set(bean, arg);
                        }
                    }
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(c.getName() + " has no constructor without arguments", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize " + c.getName(), e);
        }
    }
}
