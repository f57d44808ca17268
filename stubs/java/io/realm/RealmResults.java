// Stand-in for Realm's RealmResults: a list of stored rows.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A fixed snapshot that also accepts add, unlike Realm's live results, which reject add.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> rows) {
        super(rows);
        this.realm = realm;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, new ArrayList<>(this));
    }

    public boolean deleteAllFromRealm() {
        for (E row : this) Realm.remove(row);
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
