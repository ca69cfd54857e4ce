/*
 * Stand-in for Realm's io.realm.RealmResults. Like Realm's results it is live: it reads the store
 * again after every write, so objects stored or deleted later show up in it. Iterating walks a copy
 * taken when the loop starts.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final LinkedHashMap<String, Object> conditions;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, Class<E> clazz, LinkedHashMap<String, Object> conditions, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /**
     * Cached rows come back without checking the instance, so reading after close works until the
     * next write; Realm's results throw once their instance is closed.
     */
    private List<E> rows() {
        if (rows == null || version != realm.store.version) {
            rows = realm.select(clazz, conditions, sortField, sortOrder);
            version = realm.store.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, conditions, fieldName, sortOrder);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkInTransaction();
        List<E> deleted = new ArrayList<>(rows());
        for (E object : deleted) {
            object.deleteFromRealm();
        }
        return !deleted.isEmpty();
    }
}
