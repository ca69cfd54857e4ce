/*
 * Stand-in for Realm's io.realm.RealmObject, the base of the model classes. An object is managed
 * once the Realm stand-in has stored it; deleting it takes it out of its store.
 */
package io.realm;

import java.util.Map;

public abstract class RealmObject {

    /**
     * The instance that last handed this object out, the table holding it and its key there; all
     * null while the object is unmanaged or after it was deleted.
     */
    Realm realm;
    Map<Object, RealmObject> table;
    Object key;

    void attach(Realm realm, Map<Object, RealmObject> table, Object key) {
        this.realm = realm;
        this.table = table;
        this.key = key;
    }

    public final void deleteFromRealm() {
        if (table == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.checkIfValid();
        realm.checkInTransaction();
        table.remove(key);
        realm.store.version++;
        realm = null;
        table = null;
        key = null;
    }
}
