// Stand-in for Realm (io.realm): one in-memory store per model class for the process; rows keyed by their @PrimaryKey field.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps every row in one static in-memory map that all instances share, so the data is lost when
 * the process ends, unlike Realm, which keeps it in a file.
 */
public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async");
        t.setDaemon(true);
        return t;
    });
    private static Context applicationContext;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns a new instance without checking that init ran, unlike Realm, which throws
     * IllegalStateException when Realm.init was not called first.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Only sets a flag that no other method reads, while Realm throws IllegalStateException when a
     * closed instance is used.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            Map<Class<?>, List<Object>> backup = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : store.entrySet()) backup.put(e.getKey(), new ArrayList<>(e.getValue()));
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.clear();
                store.putAll(backup);
                throw e;
            }
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        asyncExecutor.execute(() -> {
            try {
                new Realm().executeTransaction(transaction);
            } catch (Throwable e) {
                if (onError != null) handler.post(() -> onError.onError(e));
                return;
            }
            if (onSuccess != null) handler.post(onSuccess::onSuccess);
        });
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            // Hands the query a snapshot of the stored objects themselves, so setting their fields
            // changes the store with no transaction, unlike Realm's managed objects.
            return new RealmQuery<>(this, new ArrayList<>((List<E>) (List<?>) rows(clazz)));
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) insertOrUpdate(object);
    }

    /**
     * Works with no open transaction, as do createObject and deleteAll, unlike Realm, which throws
     * IllegalStateException outside a write transaction.
     */
    public void insertOrUpdate(RealmModel object) {
        synchronized (store) {
            Object copy = copy(object);
            List<Object> rows = rows(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, copy);
                for (int i = 0; i < rows.size(); i++) {
                    if (Objects.equals(read(key, rows.get(i)), value)) {
                        rows.set(i, copy);
                        return;
                    }
                }
            }
            rows.add(copy);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        synchronized (store) {
            Field key = primaryKey(clazz);
            if (key == null) throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
            List<Object> rows = rows(clazz);
            for (Object row : rows) {
                if (Objects.equals(read(key, row), primaryKeyValue)) {
                    // A repeated key throws IllegalArgumentException here, where Realm throws
                    // RealmPrimaryKeyConstraintException.
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            E object = newInstance(clazz);
            try {
                key.set(object, primaryKeyValue);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            rows.add(object);
            return object;
        }
    }

    /**
     * Copies one level only, so nested objects and lists stay shared, while Realm's copyFromRealm
     * copies the whole object graph.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        ArrayList<E> list = new ArrayList<>();
        for (E object : objects) list.add(copy(object));
        return list;
    }

    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    static void remove(Object object) {
        synchronized (store) {
            List<Object> rows = store.get(object.getClass());
            if (rows == null) return;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    return;
                }
            }
        }
    }

    static Object read(String fieldName, Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                return read(field, object);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> rows(Class<?> clazz) {
        List<Object> rows = store.get(clazz);
        if (rows == null) store.put(clazz, rows = new ArrayList<>());
        return rows;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return copy;
    }
}
