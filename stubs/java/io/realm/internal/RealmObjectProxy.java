// Stand-in for Realm's generated-proxy interface (no class implements it in the stand-in store).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
