/*
 * Stand-in for Realm's io.realm.RealmQuery over the in-memory store of the Realm stand-in.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final LinkedHashMap<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Unknown field names throw only when the query runs, not here as in Realm.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, new LinkedHashMap<>(conditions), null, null);
    }

    public E findFirst() {
        List<E> rows = realm.select(clazz, conditions, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
