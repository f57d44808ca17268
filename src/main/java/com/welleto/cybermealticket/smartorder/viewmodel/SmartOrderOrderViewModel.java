package com.welleto.cybermealticket.smartorder.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.model.RobotSpot;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.smartorder.model.Spot;
import com.welleto.cybermealticket.smartorder.view.SmartOrderDestinationActivity;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotOrderResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotSpotListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.SpotListResponse;
import com.welleto.cybermealticket.util.network.service.SmartOrderAPIService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 배달 앱 주문 정보를 담당하는 ViewModel 클래스입니다.
 */
public class SmartOrderOrderViewModel extends ViewModel {
    private Context context;
    private StoreItem storeItem;
    private SmartOrderAPIService ktRobotAPIService;
    private int branchId;
    /**
     * This Realm instance is opened when the ViewModel is created and is used both from Retrofit
     * callbacks and from the async transaction.
     */
    private final Realm realm = Realm.getDefaultInstance();
    /**
     * Holds the basket manager's list object itself, so changes made through the manager show up
     * here.
     */
    private final ArrayList<Menu> basketMenuList = SmartOrderBasketManager.getInstance().getBasketMenuList();
    public MutableLiveData<Boolean> isAvailableOrderRobot = new MutableLiveData<>();
    public MutableLiveData<Map<AvailableRobotSpotListResponse.BuildingSpot, Map<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot, ArrayList<RobotSpot>>>> robotSpotList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Spot>> storeSpotData;
    public MutableLiveData<ArrayList<RobotSpotObject>> robotSpotData;
    public MutableLiveData<Boolean> isFold = new MutableLiveData<>(false);
    public Integer buildingSpinnerPosition = 0;
    public Integer floorSpinnerPosition = 0;
    public Spot selectedSpot; // 사용자가 선택한 배송지 정보 (매장 및 장소 모두 포함)
    public RobotSpotObject selectedRobotSpot = null;
    public MutableLiveData<Spot> createdSpot = new MutableLiveData<>();

    /**
     * 액티비티 Context를 구하는 메소드
     * @return Context 변수
     */
    public Context getContext() {
        return context;
    }

    /**
     * 해당 ViewModel에서 액티비티 Context를 참조하기 위한 메소드. View(Activity)에서 사용.
     * @param context Context 변수
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 스토어 정보를 구하는 메소드.
     * @return 스토어 정보
     */
    public StoreItem getStoreItem() {
        return storeItem;
    }

    /**
     * 스토어 정보를 지정하는 메소드.
     * @param storeItem 스토어 정보
     */
    public void setStoreItem(StoreItem storeItem) {
        this.storeItem = storeItem;
    }

    /**
     * 사용자가 추가한 메뉴 목록을 접거나 펼치는 메소드.
     */
    public void toggleFoldMenuList() {
        // isFold starts as false, so getValue() is non-null unless something sets it to null.
        isFold.setValue(!isFold.getValue());
    }

    /**
     * 사용자가 장바구니에 담은 메뉴 목록을 구하는 메소드.
     * @return 메뉴 목록
     */
    public ArrayList<Menu> getBasketMenuList() {
        return basketMenuList;
    }

    /**
     * 사용자가 장바구니에 담은 메뉴 항목들의 전체 수를 구하는 메소드(아이스 아메리카노와 롱 아메리카노가 각각 하나씩 있을 경우 2를 반환).
     * @return 메뉴 항목들의 전체 수
     */
    public int getBasketMenuTotalAmount() {
        int totalAmount = 0;

        for(Menu tempMenu : basketMenuList) {
            // Sums purchase counts, not the number of entries. Example: 2 lattes plus 1 americano
            // gives 3.
            totalAmount += tempMenu.getPurchaseCount(); // 메뉴별 주문 갯수를 더해서 반환함
        }

        return totalAmount;
    }

    /**
     * 사용자가 장바구니에 담은 메뉴 항목들의 전체 가격을 구하는 메소드.
     * @return 메뉴 항목들의 전체 가격
     */
    public int getBasketMenuTotalPrice() {
        return SmartOrderBasketManager.getInstance().getBasketMenuTotalPrice();
    }

    /**
     * 스토어의 스팟 정보를 구하는 메소드. 스팟 LiveData가 없으면 새로 만든 뒤 항상 서버에서 스팟 정보를 다시 받아옴.
     */
    public void getSpotData() {
        // The LiveData objects are created only once, so observers attached after the first call
        // keep working. Spots are reloaded on every call.
        if(storeSpotData == null || robotSpotData == null) { // 매장의 스팟 정보가 비어 있을 시
            storeSpotData = new MutableLiveData<>();
            robotSpotData = new MutableLiveData<>();

            loadSpotList();
        } else {
            loadSpotList();
        }
    }

    /**
     * 서버로부터 스토어 스팟 정보를, 로컬 Realm에서 로봇 스팟 정보를 구하는 메소드
     */
    private void loadSpotList() { // 공간(스팟) 정보 가져오기
        if(RetrofitClient.getInstance() != null && storeItem != null) {
            ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

            // storeId must be a numeric string, or parseInt throws. The query asks for both STORE
            // and ROBOT spot types.
            ktRobotAPIService.getSpotList(Integer.parseInt(storeItem.getStoreId()), "STORE,ROBOT").enqueue(new Callback<SpotListResponse>() {
                @Override
                public void onResponse(Call<SpotListResponse> call, Response<SpotListResponse> response) {
                    SpotListResponse spotListResponse = response.body();
                    // A missing body gives an empty store spot list. Robot spots still load from
                    // Realm afterwards.
                    ArrayList<Spot> tempList = spotListResponse != null && spotListResponse.getResponse() != null ?
                            spotListResponse.getResponse().getStoreSpotList() : new ArrayList<>();
                    storeSpotData.setValue(tempList); // 서버로부터 받은 스팟 정보를 이용하여 스팟 정보를 갱신함

                    if(realm.isClosed()) return;

                    // 로컬 Realm에 저장된 로봇 스팟 정보를 불러옴
                    RealmResults<RobotSpotObject> robotSpots = realm.where(RobotSpotObject.class).findAll();
                    // copyFromRealm detaches the results so they can be used outside this Realm's
                    // thread. The cast depends on the copy being an ArrayList.
                    robotSpotData.setValue((ArrayList<RobotSpotObject>) realm.copyFromRealm(robotSpots));
                }

                @Override
                public void onFailure(Call<SpotListResponse> call, Throwable t) {
                    Log.e("loadSpotList", t.toString());
                    storeSpotData.setValue(new ArrayList<>());

                    if(realm.isClosed()) return;

                    RealmResults<RobotSpotObject> robotSpots = realm.where(RobotSpotObject.class).findAll();
                    robotSpotData.setValue((ArrayList<RobotSpotObject>) realm.copyFromRealm(robotSpots));
                }
            });
        }
    }

    /**
     * 서버로부터 스토어 로봇 가용성 유무 및 스팟 정보를 돌려받는 메소드
     */
    public void loadAvailableRobotSpotList() {
        if(RetrofitClient.getInstance() != null && storeItem != null) {
            ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

            ktRobotAPIService.getAvailableRobotOrder(Integer.parseInt(storeItem.getStoreId())).enqueue(new Callback<AvailableRobotOrderResponse>() {
                @Override
                public void onResponse(Call<AvailableRobotOrderResponse> call, Response<AvailableRobotOrderResponse> response) {
                    if(response.isSuccessful() && response.body() != null) { // 호출에 성공하면
                        AvailableRobotOrderResponse availableRobotOrderResponse = response.body();

                        // Robot ordering is disabled when the response says so or carries no answer.
                        if(availableRobotOrderResponse.getResponse() == null || !availableRobotOrderResponse.getResponse().isUse()) { // 로봇 주문을 지원하지 않는 경우 예외 처리함
                            isAvailableOrderRobot.setValue(false);
                        } else {
                            isAvailableOrderRobot.setValue(true); // 로봇 주문을 지원하는 경우
                            // branchId is saved for onClickChangeDestinationButton; it stays 0
                            // until this succeeds.
                            branchId = availableRobotOrderResponse.getResponse().getBranchId();

                            ktRobotAPIService.getRobotSpotList(Integer.parseInt(storeItem.getStoreId()), availableRobotOrderResponse.getResponse().getBranchId())
                                    .enqueue(new Callback<AvailableRobotSpotListResponse>() {
                                        @Override
                                        public void onResponse(Call<AvailableRobotSpotListResponse> call, Response<AvailableRobotSpotListResponse> response) {
                                            if(response.isSuccessful() && response.body() != null) {
                                                AvailableRobotSpotListResponse availableRobotSpotListResponse = response.body();

                                                Map<AvailableRobotSpotListResponse.BuildingSpot, Map<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot, ArrayList<RobotSpot>>> filteredSpotList =
                                                        new TreeMap<>((buildingSpot1, buildingSpot2) -> buildingSpot2.getName().compareTo(buildingSpot1.getName())); // 빌딩 이름 내림차순 정렬

                                                if(availableRobotSpotListResponse.getResponse() != null) {
                                                    for(int i = 0; i < availableRobotSpotListResponse.getResponse().size(); i++) {
                                                        AvailableRobotSpotListResponse.BuildingSpot buildingSpot = availableRobotSpotListResponse.getResponse().get(i);
                                                        Map<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot, ArrayList<RobotSpot>> filteredFloorSpotList =
                                                                new TreeMap<>((floorSpot1, floorSpot2) -> Integer.compare(floorSpot1.getLevel(), floorSpot2.getLevel())); // 층수 오름차순 정렬

                                                        boolean buildingUseYn = false; // 빌딩 내 매장에 적어도 하나의 로봇 스팟이라도 주문이 가능한지 여부

                                                        for(int j = 0; j < buildingSpot.getFloors().size(); j++) {
                                                            AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floorSpot = buildingSpot.getFloors().get(j);

                                                            boolean floorUseYn = false;

                                                            for(int k = 0; k < floorSpot.getSpots().size(); k++) { // 층 내에 주문 가능한 스팟이 하나라도 있는지 확인
                                                                if(floorSpot.getSpots().get(k).isUseYn()) {
                                                                    floorUseYn = true;
                                                                    break;
                                                                }
                                                            }

                                                            // A floor is usable when at least one of its spots
                                                            // is usable. An empty floor is unusable.
                                                            floorSpot.setUseYn(floorUseYn);

                                                            filteredFloorSpotList.put(floorSpot, floorSpot.getSpots());

                                                            if(!buildingUseYn && floorUseYn) {
                                                                buildingUseYn = true;
                                                            }
                                                        }

                                                        // A building is usable when any of its floors is
                                                        // usable.
                                                        buildingSpot.setUseYn(buildingUseYn);

                                                        filteredSpotList.put(buildingSpot, filteredFloorSpotList);
                                                    }
                                                }

                                                robotSpotList.setValue(filteredSpotList);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<AvailableRobotSpotListResponse> call, Throwable t) {

                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onFailure(Call<AvailableRobotOrderResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 로봇 스팟을 Realm 데이터베이스에 저장하는 메소드
     * @param robotSpot 스팟 정보
     */
    public void addRobotSpot(RobotSpot robotSpot) {
        realm.executeTransactionAsync(r -> {
            // The spot id becomes the primary key. Adding an id that already exists fails inside
            // the transaction and is reported through the error callback.
            RobotSpotObject newRobotSpot = r.createObject(RobotSpotObject.class, robotSpot.getId());

            newRobotSpot.setName(robotSpot.getName());
            newRobotSpot.setBasic(true);
        }, () -> createdSpot.setValue(robotSpot.toSpot()), error -> {
            Log.e("addRobotSpot", error.toString());

            // Runs on the calling thread's looper. It needs context to be set, or the Toast call
            // fails.
            Toast.makeText(context, "배송지를 추가하는 과정에서 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * "매장 정보" 버튼을 클릭했을 때를 처리하는 메소드.
     */
    public void onClickStoreInfoButton() {
        if(context != null && storeItem != null) {
            Intent storeIntent = new Intent(context, NewStoreDetailActivity.class);

            storeIntent.putExtra("storeItem", storeItem);

            context.startActivity(storeIntent);
        }
    }

    /**
     * "메뉴 접기" 버튼을 클릭했을 때를 처리하는 메소드.
     */
    public void onClickFoldMenuButton() {
        toggleFoldMenuList();
    }

    /**
     * "배송지 변경" 버튼을 클릭했을 때를 처리하는 메소드.
     */
    public void onClickChangeDestinationButton(ActivityResultLauncher resultLauncher) { // 배송지 변경 버튼 클릭 정의
        if(context != null) {
            Intent destinationIntent = new Intent(context, SmartOrderDestinationActivity.class);

            destinationIntent.putExtra("storeItem", storeItem);
            // Sends 0 if loadAvailableRobotSpotList has not succeeded yet.
            destinationIntent.putExtra("branchId", branchId); // 로봇 스팟 조회에 필요한 지점 아이디 정보 전달

            // With a launcher the destination result comes back to the caller; without one, any
            // result is lost.
            if(resultLauncher != null) {
                resultLauncher.launch(destinationIntent);
            } else {
                context.startActivity(destinationIntent);
            }
        }
    }

    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }
}
