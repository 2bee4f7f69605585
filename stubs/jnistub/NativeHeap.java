// Stand-in for the native heap of the engines' C++ objects (NLE editor and template, VE media, ILA scanner,
// highlight detector). The engines are native renderers and are not rebuilt: each object their SWIG wrappers
// create is kept here as a Java object under the pointer the wrapper holds. A struct keeps its fields by name, a
// std::vector its items, a std::map or std::set its sorted entries, a director its Java object, so what the Java
// side creates, sets, adds and reads back holds. The *JNI stand-ins route every plain call through call().
package jnistub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeHeap {
    /** One native object. */
    public static final class Obj {
        public final String type;
        public final Map<String, Object> fields = new HashMap<>();
        /** Values kept only while the object lives: not copied, not written to JSON. */
        public final Map<String, Object> transients = new HashMap<>();
        public List<Object> list;
        public TreeMap<Object, Object> map;
        public Object director;
        Obj iterOf;
        Object iterKey = END;

        Obj(String type) {
            this.type = type;
        }

        public synchronized List<Object> list() {
            if (list == null) list = new ArrayList<>();
            return list;
        }

        /**
         * Map and set entries use the keys' Java natural order instead of C++ operator<, so if
         * keys of different Java types are put in one map, TreeMap throws ClassCastException,
         * where a C++ map could not hold them at all.
         */
        synchronized TreeMap<Object, Object> map() {
            if (map == null) map = new TreeMap<>();
            return map;
        }

        int size() {
            return map != null ? map.size() : list().size();
        }
    }

    private static final Object END = new Object();
    // Pointers start far above the numbers the engines' callers pass as plain values.
    private static final AtomicLong next = new AtomicLong(0x7a0000000000L);
    private static final Map<Long, Obj> heap = new ConcurrentHashMap<>();
    private static final Obj globals = new Obj("");

    private NativeHeap() {
    }

    /**
     * A pointer is a counter value, each 16 above the last, not an address, and nothing here ever
     * removes an entry from the heap, so every object allocated stays readable for the life of the
     * process.
     */
    public static long alloc(String type) {
        long p = next.addAndGet(16);
        heap.put(p, new Obj(type));
        return p;
    }

    /** The object at p, or null for 0 or an unknown pointer. */
    public static Obj obj(long p) {
        return p == 0 ? null : heap.get(p);
    }

    static Obj obj(Object p) {
        return p instanceof Long ? heap.get(p) : null;
    }

    public static boolean isPointer(Object o) {
        return o instanceof Long && heap.containsKey(o);
    }

    public static Object get(long p, String field) {
        Obj o = obj(p);
        return o == null ? null : o.fields.get(field);
    }

    public static void put(long p, String field, Object value) {
        Obj o = obj(p);
        if (o != null) o.fields.put(field, value);
    }

    /** The struct-valued field, created empty on first read as the C++ member is. */
    public static long member(long p, String field) {
        Obj o = obj(p);
        if (o == null) return 0;
        synchronized (o) {
            Object v = o.fields.get(field);
            if (!isPointer(v)) {
                v = alloc(field);
                o.fields.put(field, v);
            }
            return (Long) v;
        }
    }

    /** A deep copy: nested objects are copied too, as the engines' clone() copies a node's subtree. */
    public static long copy(long p) {
        return copy(p, true);
    }

    /** A deep copy; newIds gives each copied object an id ("uuid") of its own. */
    public static long copy(long p, boolean newIds) {
        Obj o = obj(p);
        if (o == null) return 0;
        long c = alloc(o.type);
        Obj n = heap.get(c);
        synchronized (o) {
            for (Map.Entry<String, Object> e : o.fields.entrySet()) n.fields.put(e.getKey(), copyValue(e.getValue(), newIds));
            if (o.list != null) for (Object v : o.list) n.list().add(copyValue(v, newIds));
            if (o.map != null) for (Map.Entry<Object, Object> e : o.map.entrySet()) n.map().put(e.getKey(), copyValue(e.getValue(), newIds));
            n.director = o.director;
        }
        if (newIds && n.fields.get("uuid") instanceof String) n.fields.put("uuid", java.util.UUID.randomUUID().toString());
        return c;
    }

    /**
     * Puts a copy of state's content into live, as the engine restores a saved model: an object under live that has
     * an id ("uuid") the state holds keeps its pointer and takes the state's content; the rest are copies.
     */
    @SuppressWarnings("unchecked")
    public static void restore(long live, long state) {
        Map<Object, Long> byId = new HashMap<>();
        for (long p : tree(live)) if (obj(p).fields.get("uuid") != null) byId.put(obj(p).fields.get("uuid"), p);
        long c = copy(state, false);
        Map<Object, Object> to = new HashMap<>();
        to.put(c, live);
        List<Long> copies = tree(c);
        for (long p : copies) if (p != c && byId.containsKey(obj(p).fields.get("uuid"))) to.put(p, byId.get(obj(p).fields.get("uuid")));
        for (long p : copies) {
            Obj o = obj(p), target = obj(to.getOrDefault(p, p));
            Object id = p == c ? target.fields.get("uuid") : null;
            Map<String, Object> fields = new HashMap<>();
            for (Map.Entry<String, Object> e : o.fields.entrySet()) fields.put(e.getKey(), relink(e.getValue(), to));
            synchronized (target) {
                target.fields.clear();
                target.fields.putAll(fields);
                if (id != null) target.fields.put("uuid", id);
                target.list = o.list == null ? null : (List<Object>) relink(o.list, to);
                target.map = o.map == null ? null : (TreeMap<Object, Object>) relink(o.map, to);
            }
        }
    }

    /** p and the objects it holds, each once (a director's Java object is not followed). */
    private static List<Long> tree(long p) {
        List<Long> out = new ArrayList<>();
        List<Object> todo = new ArrayList<>(List.of(p));
        java.util.Set<Object> seen = new java.util.HashSet<>();
        while (!todo.isEmpty()) {
            Object v = todo.remove(todo.size() - 1);
            if (v instanceof List) todo.addAll((List<?>) v);
            else if (v instanceof Map) todo.addAll(((Map<?, ?>) v).values());
            else if (isPointer(v) && obj(v).director == null && seen.add(v)) {
                out.add((Long) v);
                Obj o = obj(v);
                synchronized (o) {
                    todo.addAll(o.fields.values());
                    if (o.list != null) todo.addAll(o.list);
                    if (o.map != null) todo.addAll(o.map.values());
                }
            }
        }
        return out;
    }

    private static Object relink(Object v, Map<Object, Object> to) {
        return mapLeaves(v, x -> to.getOrDefault(x, x));
    }

    private static Object copyValue(Object v, boolean newIds) {
        return mapLeaves(v, x -> isPointer(x) && obj(x).director == null ? (Object) copy((Long) x, newIds) : x);
    }

    /** v with its lists and maps copied and each other value in them (or v itself) put through leaf. */
    @SuppressWarnings("unchecked")
    private static Object mapLeaves(Object v, java.util.function.UnaryOperator<Object> leaf) {
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object e : (List<Object>) v) l.add(mapLeaves(e, leaf));
            return l;
        }
        if (v instanceof Map) {
            Map<Object, Object> m = v instanceof TreeMap ? new TreeMap<>() : new HashMap<>();
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) v).entrySet()) m.put(e.getKey(), mapLeaves(e.getValue(), leaf));
            return m;
        }
        return leaf.apply(v);
    }

    /** The Java object a director wrapper connected for pointer p (a listener, delegate, callback), or null. */
    public static Object director(long p) {
        Obj o = obj(p);
        return o == null ? null : o.director;
    }

    public static long newList(String type, Iterable<?> items) {
        long p = alloc(type);
        for (Object v : items) heap.get(p).list().add(v);
        return p;
    }

    public static List<Object> items(long p) {
        Obj o = obj(p);
        return o == null ? new ArrayList<>() : o.list();
    }

    /**
     * A plain call of a wrapper of class cls (package pkg): member cls_op, new_cls or delete_cls, or a global
     * (cls ""). Constructors, deletes, upcasts, casts, clones, directors, vector, map and set operations and
     * field accessors (x_set, x_get, setX, getX, hasX, isX) work on the object; anything else answers nothing.
     */
    public static Object call(String pkg, String cls, String op, boolean wantsPointer, Object... raw) {
        if (raw == null) raw = new Object[] {null};
        List<Object> a = plain(raw);
        if (op.startsWith("new")) return construct(cls, a);
        // Deletes, ownership changes and director disconnects do nothing here. Unlike C++ delete,
        // the object stays in the heap and its pointer still reads back its fields. After a
        // disconnect, the connected Java object also stays in director.
        if (op.equals("delete") || op.equals("change_ownership") || op.endsWith("director_disconnect")) return null;
        if (op.endsWith("Upcast")) return a.get(0);
        if (op.equals("director_connect")) {
            obj(a.get(1)).director = raw[0];
            return null;
        }
        if (op.equals("dynamicCast")) return cast(pkg, cls, a.get(0));
        Obj self = cls.isEmpty() ? globals : null;
        int first = 0;
        if (self == null && !a.isEmpty() && a.get(0) instanceof Long) {
            self = obj(a.get(0));
            first = 1;
        }
        if (self == null) return null;
        List<Object> args = a.subList(first, a.size());
        synchronized (self) {
            if (self.iterOf != null) return iterate(self, op, args);
            Object r = container(self, op, args);
            if (r != NONE) return r;
            return field(self, op, args, wantsPointer);
        }
    }

    private static final Object NONE = new Object();

    /** Drops the wrapper objects SWIG passes beside each pointer to keep it alive. */
    private static List<Object> plain(Object[] raw) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < raw.length; i++) {
            Object v = raw[i];
            boolean companion = i > 0 && raw[i - 1] instanceof Long && v != null && !(v instanceof Number)
                    && !(v instanceof String) && !(v instanceof Boolean) && !(v instanceof Character) && !v.getClass().isArray();
            if (!companion) out.add(v);
        }
        return out;
    }

    private static Object construct(String cls, List<Object> a) {
        if (a.size() == 1 && isPointer(a.get(0)) && obj(a.get(0)).type.equals(cls)) return copy((Long) a.get(0));
        long p = alloc(cls);
        if (cls.startsWith("Pair") && a.size() == 2) {
            // A pair made from its two values.
            heap.get(p).fields.put("first", a.get(0));
            heap.get(p).fields.put("second", a.get(1));
        } else if (a.size() == 2 && a.get(0) instanceof Integer) {
            for (int i = 0; i < (Integer) a.get(0); i++) heap.get(p).list().add(a.get(1));
        }
        return p;
    }

    /**
     * The cast is decided from the Java wrapper classes' hierarchy, or from an exact type-name
     * match when either class cannot be loaded, not from C++ RTTI. As with a failed dynamic_cast,
     * which gives null, the answer is 0.
     */
    private static Object cast(String pkg, String cls, Object p) {
        Obj o = obj(p);
        if (o == null) return 0L;
        try {
            Class<?> to = Class.forName(pkg + "." + cls);
            Class<?> from = Class.forName(pkg + "." + o.type);
            return to.isAssignableFrom(from) ? p : (Object) 0L;
        } catch (ClassNotFoundException e) {
            return o.type.equals(cls) ? p : (Object) 0L;
        }
    }

    private static Object container(Obj self, String op, List<Object> a) {
        switch (op) {
            // capacity answers the current size, while std::vector::capacity can be larger, and
            // reserve below allocates nothing.
            case "capacity":
            case "doSize":
            case "size":
            case "sizeImpl":
                return self.size();
            case "isEmpty":
            case "empty":
                return self.size() == 0;
            case "reserve":
                return null;
            case "clear":
                if (self.map != null) self.map.clear();
                self.list().clear();
                return null;
            case "doGet":
            case "get":
            case "getitem":
                return a.isEmpty() ? NONE : self.list().get(index(self, a.get(0)));
            case "doSet":
            case "set":
            case "setitem":
                return a.size() < 2 ? NONE : self.list().set(index(self, a.get(0)), a.get(1));
            case "doAdd":
            case "add":
            case "push_back":
            case "append":
                if (a.size() == 2) self.list().add((Integer) a.get(0), a.get(1));
                else self.list().add(a.get(0));
                return null;
            case "doRemove":
            case "delitem":
                return self.list().remove(index(self, a.get(0)));
            case "doRemoveRange":
                self.list().subList((Integer) a.get(0), (Integer) a.get(1)).clear();
                return null;
            // On an empty vector, front and back throw IndexOutOfBoundsException from the
            // ArrayList here; in C++ they are undefined behaviour.
            case "front":
                return self.list().get(0);
            case "back":
                return self.list().get(self.list().size() - 1);
            case "resize":
                while (self.list().size() > ((Number) a.get(0)).intValue()) self.list().remove(self.list().size() - 1);
                while (self.list().size() < ((Number) a.get(0)).intValue()) self.list().add(a.size() > 1 ? a.get(1) : null);
                return null;
            case "addImpl":
                return self.map().put(a.get(0), Boolean.TRUE) == null;
            case "containsImpl":
            case "has_key":
                return self.map().containsKey(a.get(0));
            case "removeImpl":
                return self.map().remove(a.get(0)) != null;
            case "putUnchecked":
                self.map().put(a.get(0), a.get(1));
                return null;
            case "removeUnchecked":
                self.map().remove(obj(a.get(0)).iterKey);
                return null;
            case "begin":
                return iterator(self, self.map().isEmpty() ? END : self.map().firstKey());
            case "end":
                return iterator(self, END);
            case "find":
                return iterator(self, self.map().containsKey(a.get(0)) ? a.get(0) : END);
            case "hasNextImpl":
                return obj(a.get(0)).iterKey != END;
            default:
                return NONE;
        }
    }

    private static int index(Obj self, Object i) {
        int n = ((Number) i).intValue();
        if (n < 0 || n >= self.list().size()) throw new IndexOutOfBoundsException("vector index out of range");
        return n;
    }

    private static long iterator(Obj of, Object key) {
        long p = alloc("iterator");
        heap.get(p).iterOf = of;
        heap.get(p).iterKey = key;
        return p;
    }

    private static Object iterate(Obj it, String op, List<Object> a) {
        TreeMap<Object, Object> m = it.iterOf.map();
        switch (op) {
            case "getNextUnchecked":
                return iterator(it.iterOf, nextKey(m, it.iterKey));
            case "incrementUnchecked":
                it.iterKey = nextKey(m, it.iterKey);
                return null;
            case "isNot":
                Obj other = obj(a.get(0));
                return other == null || other.iterOf != it.iterOf || other.iterKey != it.iterKey && !it.iterKey.equals(other.iterKey);
            case "getKey":
            case "derefUnchecked":
                return it.iterKey;
            case "getValue":
                return m.get(it.iterKey);
            case "setValue":
                m.put(it.iterKey, a.get(0));
                return null;
            default:
                return null;
        }
    }

    private static Object nextKey(TreeMap<Object, Object> m, Object key) {
        Object k = key == END ? null : m.higherKey(key);
        return k == null ? END : k;
    }

    private static Object field(Obj self, String op, List<Object> a, boolean wantsPointer) {
        String name;
        if (op.endsWith("_set") || op.endsWith("_get")) {
            name = op.substring(0, op.length() - 4);
            if (op.endsWith("_set")) {
                self.fields.put(name, a.get(0));
                return null;
            }
        } else if (op.length() > 3 && (op.startsWith("get") || op.startsWith("set") || op.startsWith("has"))
                && Character.isUpperCase(op.charAt(3))) {
            name = Character.toLowerCase(op.charAt(3)) + op.substring(4);
            if (op.startsWith("set") && a.size() == 1) {
                self.fields.put(name, a.get(0));
                return null;
            }
            if (op.startsWith("has")) return self.fields.containsKey(name);
            if (!a.isEmpty()) return null;
            return self.fields.get(name);
        } else if (op.length() > 2 && op.startsWith("is") && Character.isUpperCase(op.charAt(2)) && a.isEmpty()) {
            return self.fields.get(Character.toLowerCase(op.charAt(2)) + op.substring(3));
        } else {
            // Any other method runs no engine code and answers null, so a query the engines would
            // compute reads back as an unset value.
            return null;
        }
        Object v = self.fields.get(name);
        // A struct-typed field read with wantsPointer is created empty on its first read, where
        // the C++ member exists from construction. For example, reading "transform" on a new
        // object allocates an object of type "transform" and stores its pointer under that name.
        if (wantsPointer && !isPointer(v)) {
            v = alloc(name);
            self.fields.put(name, v);
        }
        return v;
    }

    /** The object at p and all it reaches, as JSON; each value keeps its Java type. */
    public static String toJson(long p) {
        try {
            return ((JSONObject) encode(p)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new object graph read from toJson's form; 0 when json holds none. */
    public static long fromJson(String json) {
        try {
            return json == null || json.isEmpty() ? 0 : (Long) decode(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object encode(Object v) throws JSONException {
        if (isPointer(v)) {
            Obj o = obj(v);
            JSONObject j = new JSONObject().put("@", o.type);
            JSONObject f = new JSONObject();
            for (Map.Entry<String, Object> e : new TreeMap<>(o.fields).entrySet()) f.put(e.getKey(), encode(e.getValue()));
            j.put("f", f);
            if (o.list != null) j.put("l", encode(o.list));
            if (o.map != null) j.put("m", encode(new ArrayList<Object>(o.map.entrySet())));
            return j;
        }
        if (v instanceof List || v instanceof Map.Entry) {
            JSONArray a = new JSONArray();
            if (v instanceof Map.Entry) {
                a.put(encode(((Map.Entry<?, ?>) v).getKey())).put(encode(((Map.Entry<?, ?>) v).getValue()));
            } else {
                for (Object e : (List<?>) v) a.put(encode(e));
            }
            return a;
        }
        if (v instanceof Map) {
            JSONObject m = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), encode(e.getValue()));
            return new JSONObject().put("@map", m);
        }
        if (v == null) return JSONObject.NULL;
        String tag = v instanceof Long ? "j" : v instanceof Integer ? "i" : v instanceof Float ? "f" : v instanceof Double ? "d"
                : v instanceof Boolean ? "z" : "s";
        return tag + ":" + v;
    }

    private static Object decode(Object v) throws JSONException {
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(decode(((JSONArray) v).get(i)));
            return l;
        }
        if (v instanceof JSONObject) {
            JSONObject j = (JSONObject) v;
            if (j.has("@map")) {
                TreeMap<String, Object> m = new TreeMap<>();
                JSONObject mj = j.getJSONObject("@map");
                for (java.util.Iterator<String> k = mj.keys(); k.hasNext(); ) {
                    String key = k.next();
                    m.put(key, decode(mj.get(key)));
                }
                return m;
            }
            long p = alloc(j.getString("@"));
            Obj o = heap.get(p);
            JSONObject f = j.getJSONObject("f");
            for (java.util.Iterator<String> k = f.keys(); k.hasNext(); ) {
                String key = k.next();
                o.fields.put(key, decode(f.get(key)));
            }
            if (j.has("l")) o.list = new ArrayList<>((List<?>) decode(j.get("l")));
            if (j.has("m")) {
                for (Object e : (List<?>) decode(j.get("m"))) o.map().put(((List<?>) e).get(0), ((List<?>) e).get(1));
            }
            return p;
        }
        if (v == JSONObject.NULL) return null;
        String s = (String) v;
        String x = s.substring(2);
        switch (s.charAt(0)) {
            case 'j': return Long.parseLong(x);
            case 'i': return Integer.parseInt(x);
            case 'f': return Float.parseFloat(x);
            case 'd': return Double.parseDouble(x);
            case 'z': return Boolean.parseBoolean(x);
            default: return x;
        }
    }

    // Conversions of call() answers to the JNI method's return type; a missing value is the C++ default.

    public static long ptr(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    public static long j(Object o) {
        return ptr(o);
    }

    public static int i(Object o) {
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public static short h(Object o) {
        return (short) i(o);
    }

    public static byte b(Object o) {
        return (byte) i(o);
    }

    public static char c(Object o) {
        return o instanceof Character ? (Character) o : (char) i(o);
    }

    public static float f(Object o) {
        return o instanceof Number ? ((Number) o).floatValue() : 0f;
    }

    public static double d(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0d;
    }

    public static boolean z(Object o) {
        if (o instanceof Number) return ((Number) o).longValue() != 0;
        return o instanceof Boolean && (Boolean) o;
    }

    public static String s(Object o) {
        return o == null ? "" : o.toString();
    }
}
