/*
 * Shows the details of one order ticket and lets the user cancel it while it is in progress. On
 * creation the ticket record from the intent supplies the external order id. That id is used to
 * fetch the order from an external API, and the result fills the text views. Whether that fetch
 * succeeds or fails, a second request then loads the store by the record's store id and enables
 * the store-detail link. Cancelling goes through an in-layout confirm popup and then the app's own
 * cancel endpoint. On success the record's status becomes CANCEL and TicketManager shows the
 * ticket again.
 */
package com.welleto.cybermealticket.freshcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.FreshCodeTicketItemMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.FreshCodeTicketItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.type.TicketStatusType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 신선코드 티켓화면
 */
public class FreshCodeTicketActivity extends BaseAppCompatActivity {

    /**
     * Read from the "ticketItemRecord" extra. It supplies the external order id and store id for
     * both lookups, and its status is overwritten after a successful cancel.
     */
    private TicketItemRecord ticketItemRecord;
    private TextView textViewProductName, textViewTicketPrice, textViewTicketOrderDate,
            textViewTicketPlace, textViewDeliveryDate, textViewDeliveryStatus, textViewTicketCancel, textViewOK, textViewCancel;
    private LinearLayout linearLayoutStoreDetail;
    /**
     * Starts as an empty StoreItem. It is replaced only when the store lookup returns OK, and it
     * is what the store-detail click passes on.
     */
    protected StoreItem storeItem = new StoreItem();

    //[ ALERT - START ]
    private TextView textViewTitle, textViewMessage;
    /**
     * Confirm popup drawn inside this activity's layout rather than as a separate dialog; showing
     * and hiding it is done through its visibility.
     */
    private ConstraintLayout constraintLayoutPopup;
    //[ ALERT - END ]

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_code_ticket);
        setupDialog();

        if (getIntent().hasExtra("ticketItemRecord")){
            ticketItemRecord = getIntent().getParcelableExtra("ticketItemRecord");
        }

        ConstraintLayout constraintLayoutTouch = findViewById(R.id.constraintLayoutTouch);
        textViewProductName = findViewById(R.id.textViewProductName);
        textViewTicketPrice = findViewById(R.id.textViewTicketPrice);
        textViewTicketOrderDate = findViewById(R.id.textViewTicketOrderDate);
        textViewTicketPlace = findViewById(R.id.textViewTicketPlace);
        textViewDeliveryDate = findViewById(R.id.textViewDeliveryDate);
        textViewDeliveryStatus = findViewById(R.id.textViewDeliveryStatus);
        textViewTicketCancel = findViewById(R.id.textViewTicketCancel);
        textViewOK = findViewById(R.id.textViewOK);
        textViewCancel = findViewById(R.id.textViewCancel);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewMessage = findViewById(R.id.textViewMessage);
        constraintLayoutPopup = findViewById(R.id.constraintLayoutPopup);
        textViewTicketCancel.setVisibility(View.GONE);                 //진행중인 주문에서만 표시

        linearLayoutStoreDetail = findViewById(R.id.linearLayoutStoreDetail);

        constraintLayoutTouch.setOnClickListener(view -> {
            finish();
        });

        textViewTicketCancel.setOnClickListener(view -> {
            showConfirmAlert();
        });

        // Both network loads start here. The store lookup is chained after this call, so it never
        // runs if this request returns early.
        requestAPIFreshCodeTicketInfo(ticketItemRecord);
    }

    private void setupView(FreshCodeTicketItem item){
        textViewProductName.setText(item.getName());
        // The pay amount is turned into a string, passed through AppUtil's number formatting, and
        // suffixed with the won unit 원.
        textViewTicketPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPayAmount()))));
        textViewTicketOrderDate.setText(item.getOrderDate());
        textViewTicketPlace.setText(item.getSpotFridgeName());
        textViewDeliveryDate.setText(item.getDeliveryTime());
        textViewDeliveryStatus.setText(item.getStatusStr());
        // Only orders the item reports as in progress get the cancel button; for any other order
        // it stays hidden from onCreate.
        if ( item.isFreshCodeProgress()){
            textViewTicketCancel.setVisibility(View.VISIBLE);
        }

    }

    //[ REQUEST API - START ]
    private void requestAPIFreshCodeTicketInfo(TicketItemRecord ticketItemRecord){
        // Without a network or when the loading dialog cannot be shown, nothing is requested, and
        // that includes the chained store lookup.
        if ( !AppUtil.isNetworkCheck(this) || !showDialog()){
            return;
        }

        // The server follows the dev flag (or the setting "freshcode.host"); the external order id
        // is appended as the last path segment.
        String urlPath = System.getProperty("freshcode.host", CyberMealCons.isDev()?"https://dev2-api.freshcode.me":"https://api.freshcode.me") + "/olive/v1/orders/";
        // With host H and external order id "123", the request goes to H + "/olive/v1/orders/123".
        urlPath += ticketItemRecord.getExternalOrderId();
        APIManager.getInstance(this).requestAPIOfExternal(this, urlPath, null, CyberMealCons.FRESHCODE_TOKEN, 0, (response, statusCode) -> {

            // The loading dialog is dismissed before parsing, so it closes whether parsing
            // succeeds or throws.
            stopDialog();
            try{

                JSONObject jsonResult = new JSONObject(response);
                // The order fields are read from the "order" object of the response; a missing key
                // or a body that is not JSON lands in the catch below.
                JSONObject jsonObject = jsonResult.getJSONObject("order");
                FreshCodeTicketItem ticketItem = FreshCodeTicketItemMapper.getMapperItem(jsonObject);
                setupView(ticketItem);

            }catch (Exception e){
                // On any parse or mapping error, an alert is shown and dismissing it closes the
                // screen.
                showAlert("알림", "식권정보를 가져오지 못했습니다.\n다시 시도해 주세요.", false, (v,k)->{
                    finish();
                });
            }finally {
                // Runs in finally, so the store lookup is sent even after a failed ticket load,
                // while the failure alert is still up.
                requestAPIStoreInfo(ticketItemRecord.getStoreId());
            }
        });
    }

    private void showConfirmAlert(){
        if (!setupConfirmAlert()){
            return;
        }

        // setOnClickListener replaces any earlier listener, so opening the popup again does not
        // stack handlers.
        textViewCancel.setOnClickListener(view -> {
            constraintLayoutPopup.setVisibility(View.GONE);
        });
        textViewOK.setOnClickListener(view -> {
            // canCloseAlert hides the popup and returns true, so the cancel request follows right
            // after the popup closes.
            if ( canCloseAlert() ){
                requestAPIFreshCodeOrderCancel();
            }
        });
    }

    private boolean setupConfirmAlert(){
        textViewTitle.setText("주문취소");
        textViewTitle.setVisibility(View.VISIBLE);
        textViewMessage.setText("주문을 취소하시겠습니까?");
        textViewMessage.setMovementMethod(new ScrollingMovementMethod());
        textViewOK.setText("예");
        textViewCancel.setVisibility(View.VISIBLE);
        textViewCancel.setText("아니요");
        constraintLayoutPopup.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean canCloseAlert(){
        constraintLayoutPopup.setVisibility(View.GONE);
        return true;
    }

    //주문취소서비스
    private void requestAPIFreshCodeOrderCancel(){
        if (!showDialog()) {
            return;
        }

        Map<String,String> map = new HashMap<>();
        // The cancel endpoint identifies the order by the same external order id used for the
        // detail fetch.
        map.put("orderId", this.ticketItemRecord.getExternalOrderId());
        APIManager.getInstance(this).requestAPI(this, "/api/freshCode/order/cancel", map, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            stopDialog();
            try{

                JSONObject jsonResult = new JSONObject(response);
                String resultcode = jsonResult.getString("resultCode");
                if ( "OK".equals(resultcode)){

                    // The status is changed locally on the record before it is handed to
                    // TicketManager to show the ticket again.
                    this.ticketItemRecord.setStatus(TicketStatusType.CANCEL.getValue());
                    TicketManager.showTicket(this, this.ticketItemRecord, true);
                }else{
                    // A non-OK result code shows the server's "message" field as an error toast;
                    // the record is left unchanged.
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonResult, "message"));
                }


            }catch (Exception e){
                // JSON failures, such as a missing resultCode, surface as a toast with the
                // exception text.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
    //[ REQUEST API - END ]

    //[ 매장정보가져오기 - START ]
    private void requestAPIStoreInfo(String storeId){
        // Uses showNotDialog as the gate here instead of showDialog; if it returns false, the
        // store lookup is skipped and the link is never configured.
        if (!showNotDialog()) {
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("storeId", storeId);
        APIManager.getInstance().requestAPI(this, "/api/store/view", map, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            stopDialog();
            try{

                JSONObject jsonResult = new JSONObject(response);
                String resultcode = jsonResult.getString("resultCode");
                if ( "OK".equals(resultcode)){

                    JSONObject jsonObject = jsonResult.getJSONObject("response");
                    // The store comes from response.storeInfo; only this OK branch updates
                    // storeItem and sets up the detail link.
                    storeItem = StoreMapper.getMapperItem(jsonObject.getJSONObject("storeInfo"));
                    setUpStoreDetailButton();
                }else if (AppManager.getInstance().isAnotherLogin(resultcode)){
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }else if (AppManager.getInstance().isServerCheck(resultcode)){
                    AppManager.getInstance().popupServerCheck(this, jsonResult);
                } else{
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonResult, "message"));
                }


            }catch (Exception e){
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
    //[ 매장정보가져오기 - END ]

    private void setUpStoreDetailButton(){
        // The link is shown when storeItem holds a value and hidden when it is null.
        if (storeItem == null){
            linearLayoutStoreDetail.setVisibility(View.GONE);
        } else{
            linearLayoutStoreDetail.setVisibility(View.VISIBLE);
        }
        if (linearLayoutStoreDetail != null){
            // The click reads storeItem when tapped, so it always sends the last store that was
            // loaded.
            linearLayoutStoreDetail.setOnClickListener(view->{
                Intent intent = new Intent(this, NewStoreDetailActivity.class);
                intent.putExtra("storeItem", storeItem);
                startActivity(intent);
            });
        }
    }
}
