/*
 * Fetches the selectable delivery spots for a store and hands them to a caller-supplied callback.
 * The static request shows a loading dialog, sends the store id and spot types with the current
 * token, and stops the dialog when the reply arrives. On an OK reply it turns the company, store
 * and employee spot arrays into one AddressRecord list in that order, marking each group with a
 * default name, an option flag and a view type. Other result codes lead to an another-login
 * dialog, a server-check popup or an error toast.
 */
package com.welleto.cybermealticket.baseOrder;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.adapter.ExchangeAddressChoiceAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.listener.OnCallBackListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.AddressMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.type.SpotType;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 교환권 주소 선택 기본 Activity 클래스
 */
public class BaseExchangeAddressChoiceActivity extends BaseAppCompatActivity {
    /** 결과 key-선택된 spot */
    public static final String SELECT_ITEM = "AddressRecord";

    /** View 객체 */
    protected ImageButton imageButtonClose;
    protected TextView textViewTitle;
    protected TextView textViewAdd;
    protected TextView textViewCancel;
    protected RecyclerView recyclerView;

    /** Intent 변수 */
    protected StoreItem storeItem;

    /** 주소 item */
    protected ArrayList<AddressRecord> addressRecords = new ArrayList<>();

    /** adapter */
    protected ExchangeAddressChoiceAdapter exchangeAddressChoiceAdapter = null;

    /**
     * API-/api/spot/list 요청
     */
    public static void requestAPISpotList(BaseAppCompatActivity activity, StoreItem storeItem, OnCallBackListener onCallBackListener) {
        // 팝업 프로그레스 띄우기(로딩이 시작되었습니다)
        if (!activity.showDialog())
            return;

        // The request carries only the store id and the spot type list taken from the passed
        // StoreItem.
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeItem.getStoreId());
        params.put("spotTypeList", storeItem.getSpotTypeList());

        // spot type이 없으면 가맹점 타입으로 처리
        String spotType = params.get("spotTypeList");
        // A null or empty spot type list falls back to the STORE value, so the request always
        // names at least one spot type.
        if (spotType == null || spotType.isEmpty())
            params.put("spotTypeList", SpotType.STORE.getValue());

        // api 호출
        APIManager.getInstance().requestAPI(activity, "/api/spot/list", params, CyberMealCons.getCurrentToken(),
                (result, repeatReqContent) -> {
                    // 팝업 프로그레스 감추기(로딩이 완료되었습니다)
                    activity.stopDialog();

                    // Any exception while parsing or mapping, such as a reply that is not JSON,
                    // ends in an error toast with the exception message and a stack trace, and the
                    // callback is not called.
                    try {
                        JSONObject rootJson = new JSONObject(result);
                        String resultCode = BaseMapper.getString(rootJson, "resultCode");
                        // Only an exact "OK" result code counts as success; a missing result code
                        // falls into the error branch below.
                        if ("OK".equals(resultCode)) {
                            // 응답 결과
                            JSONObject response = BaseMapper.getJSONObject(rootJson, "response");
                            // All three groups go into this single list, so the callback receives
                            // company spots first, then store spots, then employee spots.
                            ArrayList<AddressRecord> address = new ArrayList<>();
                            // 회사 주소 list
                            JSONArray companySpotList = BaseMapper.getArrayList(response, "companySpotList");
                            if (companySpotList.length() > 0) {
                                for (int i = 0; i < companySpotList.length(); i++) {
                                    JSONObject data = companySpotList.getJSONObject(i);
                                    AddressRecord record = AddressMapper.getItemMapper(data);

                                    // An empty spot name is replaced with the group's default
                                    // label; a null name is kept, because "".equals(null) is
                                    // false.
                                    record.setSpotName("".equals(record.getSpotName()) ? "회사" : record.getSpotName());
                                    // Company and store spots get the option flag off; employee
                                    // spots are the only ones that get it on.
                                    record.setOptionOn(false);
                                    // The view type taken from SpotType records which of the three
                                    // groups each record came from.
                                    record.setViewType(SpotType.COMPANY.getTypeByInteger());

                                    address.add(record);
                                }
                            }
                            // 가맹점 주소 list
                            JSONArray storeSpotList = BaseMapper.getArrayList(response, "storeSpotList");
                            if (storeSpotList.length() > 0) {
                                for (int i = 0; i < storeSpotList.length(); i++) {
                                    JSONObject data = storeSpotList.getJSONObject(i);
                                    AddressRecord record = AddressMapper.getItemMapper(data);

                                    // Store spots follow the same naming rule as company spots,
                                    // with their own default label.
                                    record.setSpotName("".equals(record.getSpotName()) ? "가맹점" : record.getSpotName());
                                    record.setOptionOn(false);
                                    record.setViewType(SpotType.STORE.getTypeByInteger());

                                    address.add(record);
                                }
                            }

                            // 개인 주소 list
                            JSONArray employeeSpotList = BaseMapper.getArrayList(response, "employeeSpotList");
                            if (employeeSpotList.length() > 0) {
                                for (int i = 0; i < employeeSpotList.length(); i++) {
                                    JSONObject data = employeeSpotList.getJSONObject(i);
                                    AddressRecord record = AddressMapper.getItemMapper(data);

                                    record.setSpotName("".equals(record.getSpotName()) ? "개인" : record.getSpotName());
                                    // Employee spots are the only records built with the option
                                    // flag on.
                                    record.setOptionOn(true);
                                    record.setViewType(SpotType.EMP.getTypeByInteger());

                                    address.add(record);
                                }
                            }

                            // With a null listener the parsed list is dropped, although the
                            // loading dialog has already been stopped.
                            if (onCallBackListener != null) {
                                Bundle bundle = new Bundle();
                                // Receivers must read the list under the key "SPOT_LIST";
                                // putParcelableArrayList requires AddressRecord to be Parcelable.
                                bundle.putParcelableArrayList("SPOT_LIST", address);
                                onCallBackListener.onCallBack(bundle);
                            }
                        } else {
                            // 다른 단말에서 로그인 된 경우 예외처리
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(activity);
                            }
                            // 서버 점검 메시지
                            else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(activity, rootJson);
                            } else {
                                UtilToast.getInstance().toastError(activity, BaseMapper.getString(rootJson, "message"));
                            }
                        }
                    } catch (Exception e) {
                        UtilToast.getInstance().toastError(activity, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                });
    }
}
