/*
 * Manages robot delivery destinations from two sources: the spots the user has saved, held in the
 * default Realm, and the spots the store offers, fetched over the network and grouped by building
 * and floor for the spinners. Screens observe robotSpotData, robotSpotList and willAddSpot.
 * Adding, changing the default and deleting run as async Realm transactions whose callbacks update
 * state or show a toast. setContext, setStoreItem and setBranchId must be called before loading or
 * changing spots, since the request and the callbacks read them. The Realm opened at construction
 * stays open until onCleared closes it.
 */
package com.welleto.cybermealticket.smartorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.model.RobotSpot;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotSpotListResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartOrderDestinationViewModel extends ViewModel {

    private Context context;
    private StoreItem storeItem;
    private final Realm realm = Realm.getDefaultInstance();
    private int branchId;

    public MutableLiveData<ArrayList<RobotSpotObject>> robotSpotData = new MutableLiveData<>();
    /**
     * Buildings are keyed in descending name order, and each maps its floors, in ascending level
     * order, to that floor's spots.
     */
    public MutableLiveData<Map<AvailableRobotSpotListResponse.BuildingSpot, Map<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot, ArrayList<RobotSpot>>>> robotSpotList = new MutableLiveData<>();

    /**
     * Spinner selections live here so they outlive the view across configuration changes.
     */
    public int buildingSpinnerPosition = 0;
    public int floorSpinnerPosition = 0;
    public int spotSpinnerPosition = 0;

    public MutableLiveData<RobotSpotObject> willAddSpot = new MutableLiveData<>();
    /**
     * Set only after changeBasicRobotSpot succeeds; loadSpotList does not fill it.
     */
    public RobotSpotObject basicRobotSpot = null;

    public interface OnChangeBasicRobotSpotListener {
        void onChange();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStoreItem(StoreItem storeItem) {
        this.storeItem = storeItem;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    /**
     * copyFromRealm detaches the results, so the posted list can be read after the Realm closes,
     * and edits to it do not write back.
     */
    public void loadSpotList() {

        RealmResults<RobotSpotObject> realmResults = realm.where(RobotSpotObject.class).findAll();
        robotSpotData.setValue((ArrayList<RobotSpotObject>) realm.copyFromRealm(realmResults));
    }

    public void loadAvailableRobotSpotList() {

        // Nothing is requested without a store item; its id is parsed with Integer.parseInt, so a
        // non-numeric id throws here.
        if (RetrofitClient.getInstance() != null && storeItem != null) {

            RetrofitClient.getSmartOrderAPIService().getRobotSpotList(Integer.parseInt(storeItem.getStoreId()), branchId).enqueue(new Callback<AvailableRobotSpotListResponse>() {
                @Override
                public void onResponse(Call<AvailableRobotSpotListResponse> call, Response<AvailableRobotSpotListResponse> response) {

                    if (response.isSuccessful() && response.body() != null) {

                        final AvailableRobotSpotListResponse successResponse = response.body();

                        // A TreeMap treats comparator-equal keys as the same key, so two buildings
                        // with the same name end up as one entry holding the later floor map; the
                        // same holds for floors of equal level below.
                        Map<AvailableRobotSpotListResponse.BuildingSpot, Map<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot, ArrayList<RobotSpot>>> resultMap = new TreeMap<>(new Comparator<AvailableRobotSpotListResponse.BuildingSpot>() {
                            @Override public int compare(AvailableRobotSpotListResponse.BuildingSpot o1, AvailableRobotSpotListResponse.BuildingSpot o2) {
                                return o2.getName().compareTo(o1.getName()); // 내림차순
                            }});

                        for (int i = 0; i < successResponse.getResponse().size(); i++) {

                            AvailableRobotSpotListResponse.BuildingSpot buildingSpot = successResponse.getResponse().get(i);

                            Map<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot, ArrayList<RobotSpot>> floorMap = new TreeMap<>((o1, o2) -> {
                                return Integer.compare(o1.getLevel(), o2.getLevel());
                            });

                            // Example: floors at levels 3 and 1 with spots [unused, used] and
                            // [unused] mark level 3 usable, level 1 not, and the building usable,
                            // and the floor map then iterates level 1 before level 3.
                            boolean isUsed = false;
                            // 빌딩 활성화 여부를 위한 flag, true : 활성화 가능 빌딩, false : 사용 불가능 빌딩

                            for (int k = 0; k < buildingSpot.getFloors().size(); k++) {

                                AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floorSpot = buildingSpot.getFloors().get(k);

                                boolean isUsable = false;
                                // floorSpot 활성화 여부를 위한 flag, true : 활성화 가능 floor, false : 사용 불가능 floor

                                for (int j = 0; j < floorSpot.getSpots().size(); j++) {

                                    if (floorSpot.getSpots().get(j).isUseYn()) {
                                        isUsable = true;
                                        // 한 개라도 사용 가능 배송지가 있다면 사용 가능
                                        break;
                                    }
                                }

                                // The computed flag overwrites the floor's own flag, and a floor
                                // with no spots ends up unusable.
                                floorSpot.setUseYn(isUsable);

                                floorMap.put(floorSpot, floorSpot.getSpots());

                                if (!isUsed && isUsable) {
                                    isUsed = true;
                                }
                            }

                            // A building with no floors is marked unusable.
                            buildingSpot.setUseYn(isUsed);

                            resultMap.put(buildingSpot, floorMap);
                        }

                        // Retrofit on Android delivers this callback on the main thread, which
                        // setValue requires.
                        robotSpotList.setValue(resultMap);
                    }
                }

                // A failed request leaves robotSpotList unchanged and reports nothing.
                @Override
                public void onFailure(Call<AvailableRobotSpotListResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * createObject uses the spot id as primary key, so adding an id that is already saved fails
     * the transaction and shows the error toast instead of updating willAddSpot.
     */
    public void addRobotSpot(RobotSpot robotSpot) {

        realm.executeTransactionAsync(realm -> {

            RobotSpotObject robotSpotObject = realm.createObject(RobotSpotObject.class, robotSpot.getId());
            robotSpotObject.setName(robotSpot.getName());
            robotSpotObject.setBasic(false);

        }, () -> {
            willAddSpot.setValue(robotSpot.toRealmObject());
        }, error -> {
            Log.e("addRobotSpot", error.toString());

            Toast.makeText(context, "배송지를 추가하는 과정에서 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Clears the current default spot and marks the given one within one transaction, so both
     * changes commit together. If the given id is no longer stored, the old default is still
     * cleared and no spot is left as default. On success, a choice page returns the spot to its
     * caller and closes; after every success basicRobotSpot is updated and the listener, which
     * must be non-null, is called.
     */
    public void changeBasicRobotSpot(RobotSpotObject robotSpot, boolean isChoicePageChange, OnChangeBasicRobotSpotListener listener) {

        realm.executeTransactionAsync(realm -> {

            // findFirst clears only one default, which is enough while at most one spot is
            // default.
            RobotSpotObject oldBasic = realm.where(RobotSpotObject.class).equalTo("isBasic", true).findFirst();

            if (oldBasic != null) {
                oldBasic.setBasic(false);
            }

            RobotSpotObject willBasics = realm.where(RobotSpotObject.class).equalTo("id", robotSpot.getId()).findFirst();

            if (willBasics != null) {
                willBasics.setBasic(true);
            }
        }, () -> {

            if (isChoicePageChange) {
                Intent intent = new Intent();
                intent.putExtra("selectedSpot", robotSpot.toOriginal());
                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                ((Activity)context).finish();
            }

            basicRobotSpot = robotSpot;
            listener.onChange();
        }, error -> {
            Log.e("changeBasicRobotSpot", error.toString());
            Toast.makeText(context, "기본 배송지를 변경하는 과정에서 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Deleting an id that is no longer stored does nothing, and with no success callback nothing
     * here refreshes robotSpotData afterwards.
     */
    public void deleteRobotSpot(RobotSpotObject robotSpot) {

        realm.executeTransactionAsync(realm -> {

            RobotSpotObject object = realm.where(RobotSpotObject.class).equalTo("id", robotSpot.getId()).findFirst();

            if (object != null) {
                object.deleteFromRealm();
            }
        }, error -> {
            Log.e("changeBasicRobotSpot", error.toString());
            Toast.makeText(context, "배송지를 삭제하는 과정에서 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Closes the Realm opened at construction, with a guard so that a second call does nothing.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (!realm.isClosed()) {
            realm.close();
        }
    }
}
