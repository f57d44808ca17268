/*
 * Holds the state behind a popup that shows one store's menu for a chosen weekday and lets the
 * user reserve or cancel a meal. The caller sets the context and store first, then sets dayCount
 * (setDayCount seeds it with today) and calls requestAPIDayTypeMenuList. That request posts the
 * store id and weekday name, groups the returned items by meal code, and publishes an ordered list
 * through menuList and the date through reservationDate. requestAPIReservation then posts a toggle
 * for a tapped item and rewrites the breakfast, lunch and dinner statuses in the list already held
 * by menuList.
 */
package com.welleto.cybermealticket.cafeteria.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MenuItemMapper;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconMenuPopupViewModel extends ViewModel {

    /**
     * Used for the network check, the request queue, toasts and dialogs, so both request methods
     * need setContext called first.
     */
    private Context mContext;
    /**
     * Must be set before requestAPIDayTypeMenuList, which reads its store id directly.
     */
    private StoreItem storeInfo;

    /**
     * Receives the Volley error from either request, so the observer decides how a failed call is
     * reported.
     */
    public MutableLiveData<VolleyError> networkError = new MutableLiveData<>();

    /**
     * 리스트 day 카운트 초기 값은 0
     */
    public MutableLiveData<Integer> dayCount = new MutableLiveData<>(0);

    /**
     * Only addLimitCount and minusLimitCount change this counter, and nothing here bounds it.
     */
    public int limitCount = 0;

    /**
     * Both arrays are indexed by the dayCount value, Monday = 0 through Sunday = 6, so they must
     * keep the same order and length; dayStr entries are sent as the dayType parameter.
     */
    String[] dayStr = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};
    String[] dayStrConvert = {"월요일", "화요일", "수요일", "목요일", "금요일", "토요일", "일요일"};

    /**
     * Set from the menu response together with menuList, and copied onto every item of that
     * response.
     */
    public MutableLiveData<String> reservationDate = new MutableLiveData<>();
    /**
     * Holds the rows in fixed meal order; when the response has no recognised meal it holds a
     * single empty MenuItem instead.
     */
    public MutableLiveData<ArrayList<MenuItem>> menuList = new MutableLiveData<>();

    // 식사별 메뉴리스트 저장
    private final ArrayList<MenuItem> menuListBreakfast = new ArrayList<>();
    private final ArrayList<MenuItem> menuListLunch = new ArrayList<>();
    private final ArrayList<MenuItem> menuListLunch1 = new ArrayList<>();
    private final ArrayList<MenuItem> menuListDinner = new ArrayList<>();
    private final ArrayList<MenuItem> menuListNight = new ArrayList<>();
    private final ArrayList<MenuItem> menuListSnack = new ArrayList<>();
    private final ArrayList<MenuItem> menuListSpecial1 = new ArrayList<>();
    private final ArrayList<MenuItem> menuListSpecial2 = new ArrayList<>();


    /**
     * mContext 설정
     */
    public void setContext(Context mContext){
        this.mContext = mContext;
    }


    /**
     * storeInfo 반환
     */
    public StoreItem getStoreInfo() {
        return storeInfo;
    }

    /**
     * storeInfo 설정
     */
    public void setStoreInfo(StoreItem storeInfo) {
        this.storeInfo = storeInfo;
    }


    /**
     * 현재 요일 설정
     */
    public void setDayCount(){

        String[] day = {"SUNDAY","MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY"};
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes this
        // Sunday-first array; the loop then finds that name in the Monday-first dayStr. For a
        // Wednesday, 4 gives day[3] = "WEDNESDAY", matched at dayStr index 2, so dayCount becomes
        // 2.
        String dayName = day[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) -1];

        for (int i = 0 ; i < dayStr.length ; i++){
            if(dayStr[i].equals(dayName)){
                dayCount.setValue(i);
                break;
            }
        }
    }

    /**
     * 리스트 요일 카운트 증가
     */
    public void addLimitCount(){
        limitCount++;
    }

    /**
     * 리스트 요일 카운트 감소
     */
    public void minusLimitCount(){
        limitCount--;
    }

    /**
     * 식사 별 메뉴 리스트 초기화
     */
    public void resetMenuList(){
        menuListBreakfast.clear();
        menuListLunch.clear();
        menuListLunch1.clear();
        menuListDinner.clear();
        menuListNight.clear();
        menuListSnack.clear();
        menuListSpecial1.clear();
        menuListSpecial2.clear();
    }

    /**
     * 요일 한글 변환
     */
    public String toLocalizedDay(int position){
        // position must be 0 to 6, the same range as dayCount; anything else throws
        // ArrayIndexOutOfBoundsException.
        return dayStrConvert[position];
    }


    /**
     * 카페테리아 메뉴정보 요청 API
     */
    public void requestAPIDayTypeMenuList(){
        // With no network the method returns without queuing a request or touching any LiveData.
        if (!AppUtil.isNetworkCheck(mContext)) return;

        RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/store/ktering/menu/dayType";

        // param
        Map<String, String> mParams = new HashMap<>();
        mParams.put("storeId", storeInfo.getStoreId());

        // day 설정
        if(dayCount.getValue() != null){
            // dayCount starts at 0, so without setDayCount the request asks for MONDAY; a null
            // value returns before anything is queued.
            mParams.put("dayType", dayStr[dayCount.getValue()]);

        }else{
            return;
        }

        // The listener runs on the main thread, so setValue can be used on the LiveData fields
        // directly.
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                //데이터 받기
                JSONObject jObj = new JSONObject(response);
                String resultCode = jObj.getString("resultCode");

                if ("OK".equals(resultCode)) {

                    JSONObject jObjResponse = jObj.getJSONObject("response");

                    JSONArray jArrMenuList = jObjResponse.getJSONArray("menuList");   //식단 리스트 array
                    String reservationDate = jObjResponse.getString("reservationDate");

                    // 식사별 메뉴리스트 초기화
                    resetMenuList();

                    System.out.println(jArrMenuList);
                    // menuList Check
                    Map<String, MenuItem> mMenuList = new HashMap<>();
                    // Every item is stamped with the response's reservationDate, which
                    // requestAPIReservation later sends back for the tapped item.
                    for (int i = 0; i < jArrMenuList.length(); i++) {

                        MenuItem mItem = MenuItemMapper.getItemMapper(jArrMenuList.getJSONObject(i));
                        mItem.setReservationDate(reservationDate);

                        // Only the first item of each meal keeps its meal code; later items of the
                        // same meal get an empty code. For LUNCH, LUNCH, DINNER the lunch list
                        // becomes [LUNCH, ""] and the dinner list [DINNER]. Items with any other
                        // code are dropped. mMenuList only records which meals appeared; the
                        // stored item is never read.
                        switch (mItem.getMealCode()){
                            case "BREAKFAST":
                                mMenuList.put("BREAKFAST", mItem);
                                if(!menuListBreakfast.isEmpty()) mItem.setMealCode("");
                                menuListBreakfast.add(mItem);
                                break;
                            case "LUNCH":
                                mMenuList.put("LUNCH", mItem);
                                if(!menuListLunch.isEmpty()) mItem.setMealCode("");
                                menuListLunch.add(mItem);
                                break;
                            case "LUNCH1":
                                mMenuList.put("LUNCH1", mItem);
                                if(!menuListLunch1.isEmpty()) mItem.setMealCode("");
                                menuListLunch1.add(mItem);
                                break;
                            case "DINNER":
                                mMenuList.put("DINNER", mItem);
                                if(!menuListDinner.isEmpty()) mItem.setMealCode("");
                                menuListDinner.add(mItem);
                                break;
                            case "NIGHT":
                                mMenuList.put("NIGHT", mItem);
                                if(!menuListNight.isEmpty()) mItem.setMealCode("");
                                menuListNight.add(mItem);
                                break;
                            case "SNACK":
                                mMenuList.put("SNACK", mItem);
                                if(!menuListSnack.isEmpty()) mItem.setMealCode("");
                                menuListSnack.add(mItem);
                                break;
                            case "SPECIAL1":
                                mMenuList.put("SPECIAL1", mItem);
                                if(!menuListSpecial1.isEmpty()) mItem.setMealCode("");
                                menuListSpecial1.add(mItem);
                                break;
                            case "SPECIAL2":
                                mMenuList.put("SPECIAL2", mItem);
                                if(!menuListSpecial2.isEmpty()) mItem.setMealCode("");
                                menuListSpecial2.add(mItem);
                                break;
                        }
                    }

                   // Lists are joined in this fixed order, not the order of the response, so the
                   // output is grouped by meal.
                   ArrayList<MenuItem> listMenu = new ArrayList<>();

                    if(mMenuList.containsKey("BREAKFAST")){
                        listMenu.addAll(menuListBreakfast);
                    }

                    if(mMenuList.containsKey("LUNCH")){
                        listMenu.addAll(menuListLunch);
                    }

                    if (mMenuList.containsKey("LUNCH1")){
                        listMenu.addAll(menuListLunch1);
                    }

                    if(mMenuList.containsKey("DINNER")){
                        listMenu.addAll(menuListDinner);
                    }

                    if(mMenuList.containsKey("NIGHT")){
                        listMenu.addAll(menuListNight);
                    }

                    if(mMenuList.containsKey("SNACK")){
                        listMenu.addAll(menuListSnack);
                    }

                    if(mMenuList.containsKey("SPECIAL1")){
                        listMenu.addAll(menuListSpecial1);
                    }

                    if(mMenuList.containsKey("SPECIAL2")){
                        listMenu.addAll(menuListSpecial2);
                    }

                    // This also covers an empty menuList array, so the published list is never
                    // empty.
                    if(!(mMenuList.containsKey("BREAKFAST") || mMenuList.containsKey("LUNCH")
                                || mMenuList.containsKey("LUNCH1")
                                || mMenuList.containsKey("DINNER")
                                || mMenuList.containsKey("NIGHT")
                                || mMenuList.containsKey("SNACK")
                                || mMenuList.containsKey("SPECIAL1")
                                || mMenuList.containsKey("SPECIAL2"))){
                        listMenu.add(new MenuItem());

                    }

                    // Both values are published only on an OK result; any other result code leaves
                    // the previous menu and date in place.
                    menuList.setValue(listMenu);

                    this.reservationDate.setValue(reservationDate);



                }else if(AppManager.getInstance().isAnotherLogin(resultCode)){      //중복로그인
                    // When the result code marks a login from another device, a dialog is shown
                    // instead of a toast and the menu is not updated.
                    AppManager.getInstance().alertDialogAnotherLogin(mContext);
                }else if(AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(mContext, jObj);
                }else{  //result Code error
                    String message = BaseMapper.getString(jObj, "message");
                    UtilToast.getInstance().toastError(mContext, message);
                }
            } catch (Exception e) {
                // Any failure in parsing, including a missing key or an item the mapper rejects,
                // ends here and shows the exception text as a toast.
                UtilToast.getInstance().toastError(mContext, e.toString());
            }
        }, error -> networkError.setValue(error)) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                mHeaders.put("Accept", "application/json");

                String currentToken = CyberMealCons.getCurrentToken();
                // The Authorization header is added only when a token is stored; otherwise the
                // request goes out with the two fixed headers.
                if(currentToken.isEmpty()){
                    return mHeaders;
                }else{
                    mHeaders.put("Authorization", currentToken);
                }

                return mHeaders;
            }

            @Override
            protected Map<String, String> getParams() {
                // mParams is filled before the request is built, so the body carries exactly
                // storeId and dayType.
                return mParams;
            }

        };
        queue.add(request);
    }



    /**
     * 식사 예약/취소 요청 API
     */
    public void requestAPIReservation(MenuItem clickItem){
        if (!AppUtil.isNetworkCheck(mContext)) return;

        RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();

        String url = CyberMealCons.getURL() + "/api/store/ktering/menu/reservation";

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    //데이터 받기
                    JSONObject jObj = new JSONObject(response);
                    String resultCode = jObj.getString("resultCode");

                    // An OK result with no menu loaded yet falls to the else branch and toasts the
                    // response message.
                    if ("OK".equals(resultCode) && menuList.getValue() != null) {

                        JSONObject jObjResponse = jObj.getJSONObject("response");
                        JSONArray jArrReservationList = jObjResponse.getJSONArray("reservationList");

                        ArrayList<MenuItem> mList = menuList.getValue();

                        // An empty reservationList changes no status, but the list is still
                        // published again below.
                        if(jArrReservationList.length() > 0){

                            // A meal missing from a non-empty reservationList keeps this empty
                            // string, so its rows end up with an empty status.
                            String breakfastStatus = "";
                            String lunchStatus = "";
                            String dinnerStatus = "";

                            // If the list has two entries for the same meal, the later one's
                            // status wins.
                            for (int i = 0; i < jArrReservationList.length(); i++) {

                                MenuItem mItem = MenuItemMapper.getItemMapper(jArrReservationList.getJSONObject(i));
                                switch (mItem.getMealCode()){
                                    case "BREAKFAST":
                                        breakfastStatus = mItem.getReservationStatus();
                                        break;
                                    case "LUNCH":
                                        lunchStatus = mItem.getReservationStatus();
                                        break;
                                    case "DINNER":
                                        dinnerStatus = mItem.getReservationStatus();
                                        break;
                                }
                            }

                            // Only rows whose code is still BREAKFAST, LUNCH or DINNER are
                            // updated; rows blanked during the menu load and other meal codes keep
                            // their status.
                            for (int i = 0; i < mList.size(); i++) {
                                switch (mList.get(i).getMealCode()){
                                    case "BREAKFAST":
                                        mList.get(i).setReservationStatus(breakfastStatus);
                                        break;
                                    case "LUNCH":
                                        mList.get(i).setReservationStatus(lunchStatus);
                                        break;
                                    case "DINNER":
                                        mList.get(i).setReservationStatus(dinnerStatus);
                                        break;
                                }
                            }
                        }

                        // The same list object was changed in place, so setting it again is what
                        // notifies observers.
                        menuList.setValue(mList);

                    }else{

                        // 메시지 수신
                        String message = BaseMapper.getString(jObj, "message");
                        UtilToast.getInstance().toastError(mContext, message);
                    }
                }catch (JSONException e){
                    // JSON failures are only logged here, while the menu request shows them as a
                    // toast.
                    Log.e(this.getClass().toString(), Arrays.toString(e.getStackTrace()));
                }
            }
        }, error -> networkError.setValue(error)) {

            @Override
            protected Map<String, String> getParams() {
                // Creating Map String Params.
                Map<String, String> params = new HashMap<>();

                params.put("storeId", String.valueOf(clickItem.getStoreId()) );
                // Toggles the tapped item's status: "COMPLETE" sends "CANCEL", and any other
                // value, including an empty one, sends "COMPLETE".
                params.put("reservationStatus", clickItem.getReservationStatus().equals("COMPLETE") ? "CANCEL" : "COMPLETE" );
                params.put("reservationDate", clickItem.getReservationDate());
                params.put("mealCode", clickItem.getMealCode());

                return params;
            }

            @Override
            public Map<String, String> getHeaders()  {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("Content-Type",  "application/x-www-form-urlencoded; charset=UTF-8");
                mHeaders.put("Accept", "application/json");
                mHeaders.put("Authorization", CyberMealCons.getCurrentToken());
                return mHeaders;
            }

            @Override
            public String getBodyContentType() {
                // Matches the Content-Type header so Volley encodes getParams as a form body.
                return "application/x-www-form-urlencoded; charset=utf-8";
            }

        };
        // The request runs asynchronously; menuList and networkError change only when the response
        // or error arrives.
        queue.add(request);
    }
}
