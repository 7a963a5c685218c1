/*
 * Matches on public fields by reflection, so a missing or non-public field reads as null; findAll
 * returns a snapshot list, unlike Realm's live RealmResults.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's io.realm.RealmQuery: filters the objects of one class in the in-memory Realm
 * by the public fields they hold.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public E findFirst() {
        synchronized (realm) {
            for (Object object : realm.objects) {
                if (matches(object)) {
                    return clazz.cast(object);
                }
            }
        }
        return null;
    }

    public List<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (realm) {
            for (Object object : realm.objects) {
                if (matches(object)) {
                    found.add(clazz.cast(object));
                }
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        if (!clazz.isInstance(object)) {
            return false;
        }
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(values.get(i), Realm.valueOf(object, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }
}
