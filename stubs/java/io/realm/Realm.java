/*
 * Stand-in for Realm's io.realm.Realm, which needs its native library and cannot run under
 * Robolectric. It keeps the objects in memory, one store per configured file name, shared by every
 * instance opened with that name for as long as the process lives. As with Realm, an instance is
 * cached per thread and name and counted: getInstance hands out the cached one and close releases
 * it once every getInstance has been paired with a close. Objects are keyed by the field marked
 * with @PrimaryKey, found by reflection, and the store hands out the stored objects themselves, so
 * changes made to them inside a transaction are what later queries see. Writes outside a
 * transaction throw, as they do in Realm; a failed transaction is not rolled back.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Realm, nothing ties an instance or its objects to the thread that opened it, and stored
 * objects stay readable after their instance is closed; the library throws in both cases.
 */
public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    /**
     * One store per file name.
     */
    private static final Map<String, Store> STORES = new HashMap<>();

    /**
     * The open instance of each file name on each thread.
     */
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    /**
     * The rows of one file: a table per model class, keyed by primary key value in insertion
     * order, and a counter that every write moves on so results know to read again.
     */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
        long version;

        LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private final RealmConfiguration configuration;
    final Store store;
    private int referenceCount;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context appContext = context.getApplicationContext();
            applicationContext = appContext != null ? appContext : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Not in Realm: empties every file, as a fresh install has them, so that each test starts alike.
     */
    public static void deleteAllFiles() {
        synchronized (STORES) {
            for (Store store : STORES.values()) {
                store.tables.clear();
                store.version++;
            }
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Only the file name picks the store, so two configurations with the same name but other
        // settings share it silently; Realm throws when a file is opened with a configuration that
        // differs from the one already open.
        String name = configuration.getRealmFileName();
        Map<String, Realm> open = INSTANCES.get();
        Realm realm = open.get(name);
        if (realm == null) {
            Store store;
            synchronized (STORES) {
                store = STORES.get(name);
                if (store == null) {
                    store = new Store();
                    STORES.put(name, store);
                }
            }
            realm = new Realm(configuration, store);
            open.put(name, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    /**
     * Only this instance's flag is checked, so two threads may write at once; Realm's write
     * transaction takes a lock that makes a second writer wait.
     */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getRealmFileName());
        }
        inTransaction = true;
    }

    /**
     * Nothing is published here: each write has already changed the shared store and moved its
     * version, so other threads see it before the commit, whereas Realm shows a transaction's
     * writes elsewhere only once it commits.
     */
    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            inTransaction = false;
            throw e;
        }
    }

    /**
     * Stores a copy of an unmanaged object, or updates the stored object with the same primary key,
     * and returns the stored one. Linked objects and lists of them are stored the same way.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        E stored = copyOrUpdate(object);
        store.version++;
        return stored;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined.");
        }
        LinkedHashMap<Object, RealmObject> table = store.table(clazz);
        if (table.containsKey(primaryKeyValue)) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        write(key, object, primaryKeyValue);
        object.attach(this, table, primaryKeyValue);
        table.put(primaryKeyValue, object);
        store.version++;
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    @Override
    public void close() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        referenceCount--;
        if (referenceCount <= 0) {
            closed = true;
            inTransaction = false;
            Map<String, Realm> open = INSTANCES.get();
            if (open.get(configuration.getRealmFileName()) == this) {
                open.remove(configuration.getRealmFileName());
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * The stored objects of a class that match every condition (field name to value), sorted by one
     * field when a sort field is given.
     */
    <E extends RealmObject> List<E> select(Class<E> clazz, LinkedHashMap<String, Object> conditions,
                                           final String sortField, final Sort sortOrder) {
        checkIfValid();
        List<Field> fields = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            fields.add(field(clazz, condition.getKey()));
            values.add(condition.getValue());
        }
        List<E> rows = new ArrayList<>();
        for (RealmObject object : store.table(clazz).values()) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                Object value = read(fields.get(i), object);
                match = value == null ? values.get(i) == null : value.equals(values.get(i));
            }
            if (match) {
                object.realm = this;
                rows.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            final Field field = field(clazz, sortField);
            Collections.sort(rows, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E o1, E o2) {
                    Comparable<Object> a = (Comparable<Object>) read(field, o1);
                    Comparable<Object> b = (Comparable<Object>) read(field, o2);
                    int order;
                    if (a == null || b == null) {
                        order = a == b ? 0 : (a == null ? -1 : 1);
                    } else {
                        order = a.compareTo(b);
                    }
                    return sortOrder == Sort.DESCENDING ? -order : order;
                }
            });
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyOrUpdate(E object) {
        if (object.table != null && object.realm != null && object.realm.store == store) {
            object.realm = this;
            return object;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        Object id = read(key, object);
        LinkedHashMap<Object, RealmObject> table = store.table(clazz);
        E stored = (E) table.get(id);
        if (stored == null) {
            stored = newInstance(clazz);
            stored.attach(this, table, id);
            table.put(id, stored);
        }
        stored.realm = this;
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmObject) {
                value = copyOrUpdate((RealmObject) value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmObject ? copyOrUpdate((RealmObject) item) : item);
                }
                value = list;
            }
            write(field, stored, value);
        }
        return stored;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName(), e);
        }
    }
}
