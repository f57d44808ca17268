/*
 * Syncs help-guide content from Cloud Firestore into the default Realm database and answers local
 * queries over it. getGuideTypeList reads per-type update dates, keeps those for the company's
 * guide types, and stores them through saveUpdateDateList, which flags types whose remote date
 * moved forward. getNeedUpdateItems returns the flagged types. getGuideDataFromFireStoreAndSave
 * downloads each flagged type's collection, replaces its stored items through saveGuideItems,
 * clears the flag, and records the sync time. The remaining methods search, check or wipe the
 * stored items.
 */
package com.welleto.cybermealticket.manager;

import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.model.GuideItem;
import com.welleto.cybermealticket.model.LastGuideUpdateDateItem;
import com.welleto.cybermealticket.model.UpdateDateItem;
import com.welleto.cybermealticket.type.GuideType;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilLog;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DBManager {

    /**
     * Realm field that holds the Firestore collection name stamped on each GuideItem; the type
     * filters below query on it.
     */
    private final String COLLECTION_TYPE = "collectionType";
    private static DBManager manager;
    private final FirebaseFirestore fireStore = FirebaseFirestore.getInstance();

    private DBManager() {
    }

    public static DBManager getInstance() {
        if (manager == null) {
            manager = new DBManager();
        }
        return manager;
    }

    /**
     * Every query and transaction in this class goes through this, so all of them use the default
     * Realm configuration.
     */
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * With an empty type list, the listener fires at once and Firestore is not queried. Otherwise
     * every document in the update-date collection is read and kept only if its type is in the
     * list. Matches are saved synchronously inside the callback, and the listener is then called
     * with null after success and failure alike.
     */
    public void getGuideTypeList(final ArrayList<String> companyGuideTypeList,
                                 OnCompleteListener listener) {
        if (!companyGuideTypeList.isEmpty()) {
            fireStore.collection("guide_ce_update").get()
                    .addOnCompleteListener(task -> {
                        final ArrayList<UpdateDateItem> itemList = new ArrayList<>();
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                UpdateDateItem item = document.toObject(UpdateDateItem.class);
                                for (String type : companyGuideTypeList) {
                                    if (type.equals(item.getType())) {
                                        itemList.add(item);
                                        break;
                                    }
                                }
                            }
                        } else {
                            UtilLog.d("Error getting documents from FireStore : " + task.getException());
                        }
                        // Nothing is written when no document matched, so the stored flags stay as
                        // they were.
                        if (!itemList.isEmpty()) {
                            getInstance().saveUpdateDateList(itemList, false);
                        }
                        if (listener != null) {
                            listener.onComplete(null);
                        }
                    });
        } else {
            if (listener != null) {
                listener.onComplete(null);
            }
        }
    }

    /**
     * Starts one Firestore query per type, all in flight together, so the listener is called once
     * per completed query rather than once overall; an empty list starts no query and never calls
     * it.
     */
    public void getGuideDataFromFireStoreAndSave(RealmResults<UpdateDateItem> updateTypeList,
                                                 OnCompleteListener listener) {

        for (final UpdateDateItem item : updateTypeList) {
            fireStore.collection(item.getType()).get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    final ArrayList<GuideItem> guideItemList = new ArrayList<>();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        final GuideItem item1 = document.toObject(GuideItem.class);
                        String title = item1.getTitle();
                        // 제목이 없는 항목은 무시함
                        if (title != null && !title.isEmpty()) {
                            // Each kept item is stamped with its type's update date and its
                            // collection name, which clearByGuideType and the searches filter on.
                            item1.setUpdateDate(item.getUpdateDate());
                            item1.setCollectionType(item.getType());
                            // HEIGHT_FIT 여부
                            if (document.getBoolean("isHeightFit") != null) {
                                item1.setHeightFit(Boolean.TRUE.equals(document.getBoolean("isHeightFit")));
                            }

                            guideItemList.add(item1);
                        }
                    }
                    // If every document of a type lacks a title, nothing is cleared or rewritten,
                    // so the old items remain and the type's update flag is not reset.
                    if (guideItemList.size() > 0) {
                        // 변경된 guideItem 저장
                        saveGuideItems(guideItemList, item.toObject(), false);
                    }
                    // 마지막 업데이트 날짜 저장(데이터베이스)
                    saveLastUpdateDate(new LastGuideUpdateDateItem(UtilDate.getCurrentDateByString(null)), true);
                } else {
                    // On a failed query, the last-update date is not rewritten and the type stays
                    // flagged.
                    UtilLog.d("Error getting documents from FireStore : " + task.getException());
                }
                if (listener != null) {
                    listener.onComplete(null);
                }
            });
        }
    }


    /**
     * Deletes the type's old items in a separate synchronous transaction, then inserts the new
     * ones and saves updateDate with its flag cleared. In the async path, the delete has already
     * finished before the insert transaction is queued.
     */
    public void saveGuideItems(final ArrayList<GuideItem> items,
                               final UpdateDateItem updateDate, boolean isAsync) {
        if (isAsync) {
            clearByGuideType(updateDate.getType());
            getRealm().executeTransactionAsync(realm -> {
                realm.insertOrUpdate(items);
                // 데이터 업데이트 완료 후 updateDateItem 의 업데이트 상태 변경
                updateDate.setUpdate(false);
                realm.insertOrUpdate(updateDate);
            });
        } else {
            clearByGuideType(updateDate.getType());
            getRealm().executeTransaction(realm -> {
                realm.insertOrUpdate(items);
                // 데이터 업데이트 완료 후 updateDateItem 의 업데이트 상태 변경
                updateDate.setUpdate(false);
                realm.insertOrUpdate(updateDate);
            });
        }
    }

    /**
     * For each incoming type already stored, isUpdate becomes true when the new date is later or
     * the stored type is still pending. A type not yet stored keeps the flag it was parsed with.
     * All incoming items are then upserted.
     */
    public void saveUpdateDateList(ArrayList<UpdateDateItem> updateDateList, boolean isAsync) {
        // The stored dates are read before the incoming list is written, so comparisons are made
        // against the old values.
        RealmResults<UpdateDateItem> updateDateItemList = getRealm().where(UpdateDateItem.class).findAll();

        for (UpdateDateItem item1 : updateDateList) {
            for (UpdateDateItem item2 : updateDateItemList) {
                if (item2.getType().equals(item1.getType())) {
                    // 새로 가져온 업데이트 날짜와 디비에 저장된 업데이트 날짜 비교
                    item1.setUpdate(item2.isUpdate()
                            || UtilDate.firstIsLaterThanSecond(item1.getUpdateDate(), item2.getUpdateDate()));
                }
            }
        }

        if (isAsync) {
            getRealm().executeTransactionAsync(r -> r.insertOrUpdate(updateDateList));
        } else {
            getRealm().executeTransaction(realm -> realm.insertOrUpdate(updateDateList));
        }
    }


    /**
     * Types flagged by saveUpdateDateList and not yet cleared by saveGuideItems.
     */
    public RealmResults<UpdateDateItem> getNeedUpdateItems() {
        return getRealm().where(UpdateDateItem.class)
                .equalTo("isUpdate", true)
                .findAll();
    }

    /**
     * 타입에 대한 아이템이 있는지 확인
     * @param typeArr - 확인할 가이드 타입 리스트
     * @return - true : 해당하는 타입에 대한 아이템이 존재하는 경우
     *           false : 해당하는 타입에 대한 아이템이 하나도 없는 경우 */
    public boolean hasGuideItems(String[] typeArr) {
        return !getRealm().where(GuideItem.class)
                .in(COLLECTION_TYPE, typeArr).findAll().isEmpty();
    }

    /**
     * Substring match on title, limited to the company's current guide types, which AppManager
     * must already hold.
     */
    public RealmResults<GuideItem> searchItemsByTitle(String keyword) {
        String[] guideTypeArr = GuideType.getGuideTypeAsStringList(AppManager.getInstance()
                .getCompanyInfo().getGuideTypeList());
        return getRealm().where(GuideItem.class)
                .contains("title", keyword)
                .in(COLLECTION_TYPE, guideTypeArr)
                .findAll();
    }

    public void clear() {
        // Removes every object in the default Realm, including update dates and the last-update
        // record.
        getRealm().executeTransaction(Realm::deleteAll);
    }

    public void clearByGuideType(String guideType) {
        getRealm().executeTransaction(realm ->
                realm.where(GuideItem.class)
                        .equalTo(COLLECTION_TYPE, guideType).findAll().deleteAllFromRealm());
    }

    /**
     * Old records are deleted synchronously first, so at most one remains after the insert.
     */
    public void saveLastUpdateDate(LastGuideUpdateDateItem lastUpdateItem, boolean isAsync) {
        getRealm().executeTransaction(realm ->
                realm.where(LastGuideUpdateDateItem.class).findAll().deleteAllFromRealm());
        if (isAsync) {
            getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(lastUpdateItem));
        } else {
            getRealm().executeTransaction(realm -> realm.insertOrUpdate(lastUpdateItem));
        }
    }

    /**
     * Reads the single stored record; one must exist, because findFirst yields null when the table
     * is empty.
     */
    public String getLastUpdateDateAsString() {
        return ((LastGuideUpdateDateItem)getRealm()
                .where(LastGuideUpdateDateItem.class).findFirst()).getLastUpdateDate();
    }

}
