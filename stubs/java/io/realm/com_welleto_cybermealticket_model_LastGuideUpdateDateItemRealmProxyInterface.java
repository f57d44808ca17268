// Stand-in for the Realm-generated accessor interface of model.LastGuideUpdateDateItem.
package io.realm;

public interface com_welleto_cybermealticket_model_LastGuideUpdateDateItemRealmProxyInterface {
    String realmGet$lastUpdateDate();
    void realmSet$lastUpdateDate(String value);
}
