// Stand-in for the Realm-generated accessor interface of model.GuideItem.
package io.realm;

public interface com_welleto_cybermealticket_model_GuideItemRealmProxyInterface {
    String realmGet$collectionType();
    boolean realmGet$isHeightFit();
    boolean realmGet$isUpdateDated();
    String realmGet$linkUrl();
    String realmGet$memo();
    String realmGet$title();
    String realmGet$type();
    String realmGet$updateDate();
    int realmGet$viewType();
    void realmSet$collectionType(String value);
    void realmSet$isHeightFit(boolean value);
    void realmSet$isUpdateDated(boolean value);
    void realmSet$linkUrl(String value);
    void realmSet$memo(String value);
    void realmSet$title(String value);
    void realmSet$type(String value);
    void realmSet$updateDate(String value);
    void realmSet$viewType(int value);
}
