/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database client),
 * which the registry does not serve. Written for this app from its callers, not from the library.
 *
 * What it does: keeps one JSON-like tree in memory in the app's process (nested sorted maps whose
 * leaves are String, Long, Double or Boolean). References read and write it; value listeners get
 * the current value once right after they are attached and again whenever the value at their path
 * changes, always on the main thread (posted to a Handler on the main Looper).
 * What it doesn't do: no server, no persistence, no sync between processes, no queries, no auth or
 * security rules; the tree starts empty and lives as long as the process (a test can clear it with
 * getReference().setValue(null)).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Children sort like the real database: integer keys first by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Keys of up to 18 digits count as integers here, so "3000000000" sorts by value; the
            // real database sorts only 32-bit integer keys that way.
            boolean ia = a.matches("-?\\d{1,18}");
            boolean ib = b.matches("-?\\d{1,18}");
            if (ia && ib) {
                int c = Long.compare(Long.parseLong(a), Long.parseLong(b));
                return c != 0 ? c : a.compareTo(b);
            }
            if (ia != ib) {
                return ia ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCounter;

    private static class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(part);
            }
        }
        return out.toString();
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Walks a tree value down a path; null where a node is missing. */
    static Object at(Object node, String path) {
        for (String key : segments(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    synchronized Object read(String path) {
        return copy(at(root, path));
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        Object stored = toTree(value, System.currentTimeMillis());
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) {
            before.add(copy(at(root, r.path)));
        }
        String[] keys = segments(path);
        if (keys.length == 0) {
            root = stored;
        } else {
            if (!(root instanceof Map)) {
                root = new TreeMap<String, Object>(KEY_ORDER);
            }
            List<Map<String, Object>> chain = new ArrayList<>();
            Map<String, Object> node = (Map<String, Object>) root;
            for (int i = 0; i < keys.length - 1; i++) {
                chain.add(node);
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>(KEY_ORDER);
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            chain.add(node);
            if (stored == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], stored);
            }
            // a node without children does not exist: drop emptied parents
            for (int i = chain.size() - 1; i > 0; i--) {
                if (chain.get(i).isEmpty()) {
                    chain.get(i - 1).remove(keys[i - 1]);
                }
            }
            if (((Map<String, Object>) root).isEmpty()) {
                root = null;
            }
        }
        List<Registration> current = new ArrayList<>(registrations);
        for (int i = 0; i < current.size(); i++) {
            Object after = copy(at(root, current.get(i).path));
            if (!Objects.equals(before.get(i), after)) {
                post(current.get(i), after);
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        Registration r = new Registration(path, listener);
        registrations.add(r);
        post(r, copy(at(root, path)));
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private void post(final Registration r, final Object value) {
        final String[] keys = segments(r.path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(r)) {
                        return;
                    }
                }
                r.listener.onDataChange(new DataSnapshot(keys.length == 0 ? null : keys[keys.length - 1], value));
            }
        });
    }

    /** A unique key that sorts after every key made before it in this process. */
    synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushCounter = 0;
        } else {
            pushCounter++;
        }
        String time = Long.toString(lastPushTime, 36);
        String count = Integer.toString(pushCounter, 36);
        // The fixed width keeps text order equal to time order: the base-36 time is padded to 9
        // digits and the counter to 4 (counter 5 gives "0005"). Real push IDs are 20 characters
        // with a random tail.
        return "-" + "000000000".substring(time.length()) + time + "0000".substring(Math.min(4, count.length())) + count;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    /**
     * Turns what the app writes into tree form: numbers become Long or Double, maps and lists
     * become sorted maps (list items keyed "0", "1", ...), beans become maps of their public
     * getters and fields, ServerValue.TIMESTAMP becomes the write time, and null or empty values
     * mean "no node".
     */
    static Object toTree(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Characters are stored here as one-letter strings, while the real SDK refuses to
        // serialize them.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            if (ServerValue.TIMESTAMP.equals(value)) {
                return now;
            }
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not Strings are turned into text here, while the real SDK throws
                // for maps with keys that are not Strings.
                putChild(out, String.valueOf(e.getKey()), toTree(e.getValue(), now));
            }
        } else if (value instanceof Collection || value.getClass().isArray()) {
            // Arrays are stored like lists here, while the real SDK refuses to serialize arrays.
            Collection<?> items = value instanceof Collection ? (Collection<?>) value
                    : java.util.Arrays.asList((Object[]) value);
            int i = 0;
            for (Object item : items) {
                putChild(out, String.valueOf(i++), toTree(item, now));
            }
        } else {
            try {
                for (Method m : value.getClass().getMethods()) {
                    String name = m.getName();
                    if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                            || name.equals("getClass")) {
                        continue;
                    }
                    String prop = null;
                    if (name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class) {
                        prop = name.substring(3);
                    } else if (name.startsWith("is") && name.length() > 2
                            && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                        prop = name.substring(2);
                    }
                    if (prop != null) {
                        putChild(out, decapitalize(prop), toTree(m.invoke(value), now));
                    }
                }
                for (Field f : value.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !out.containsKey(f.getName())) {
                        putChild(out, f.getName(), toTree(f.get(value), now));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), e);
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static void putChild(Map<String, Object> out, String key, Object child) {
        if (child != null) {
            out.put(key, child);
        }
    }

    static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
