/*
 * Stand-in for Realm's io.realm.RealmList: a list field of a model class. Unmanaged it is a plain
 * list; the Realm stand-in stores its items along with the object that holds it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
