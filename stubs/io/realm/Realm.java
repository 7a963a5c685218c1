package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm for Android (io.realm), which does not run on the JVM: one in-memory store of
 * the objects themselves. An object with a public "id" field replaces the stored one with that id.
 */
public class Realm {
    private static final Realm defaultInstance = new Realm();
    final List<Object> objects = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void insertOrUpdate(Object object) {
        Object id = valueOf(object, "id");
        for (int i = 0; i < objects.size(); i++) {
            Object stored = objects.get(i);
            if (id != null && stored.getClass() == object.getClass() && id.equals(valueOf(stored, "id"))) {
                objects.set(i, object);
                return;
            }
        }
        objects.add(object);
    }

    public synchronized void delete(Class<?> clazz) {
        objects.removeIf(clazz::isInstance);
    }

    public synchronized void deleteAll() {
        objects.clear();
    }

    static Object valueOf(Object object, String fieldName) {
        try {
            Field field = object.getClass().getField(fieldName);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
