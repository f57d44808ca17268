// Stand-in for Realm's RealmObject base class (in-memory store in Realm).
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Quietly ignores an object that is not stored, while Realm throws IllegalStateException for
     * an unmanaged object.
     */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
