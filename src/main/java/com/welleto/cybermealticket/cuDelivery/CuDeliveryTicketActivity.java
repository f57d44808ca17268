/*
 * Shows a CU delivery reservation ticket. onCreate binds the views and calls requestAPIGetDetail,
 * which sends the ticket code to the ticket view API. On an OK result the store, ticket, CU
 * delivery record and fee list are mapped into fields, and updateView shows the image, store name,
 * order number and creation date. onClick drops taps that come too close together. The reservation
 * detail button hands ticketItem, cuItem and deliveryFeeList to CuDeliveryInfoActivity in
 * ticket-view mode, so until the response arrives it would pass the empty defaults. The refund
 * option only sends the user to the customer-service screen.
 */
package com.welleto.cybermealticket.cuDelivery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.baseOrder.BaseOrderTicketActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.CuDeliveryMapper;
import com.welleto.cybermealticket.mapper.DeliveryFeeMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.CuDeliveryItem;
import com.welleto.cybermealticket.model.DeliveryFeeItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.setting.SettingCSCenterActivity;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 예약 티켓 상세 화면
 */
public class CuDeliveryTicketActivity extends BaseOrderTicketActivity implements View.OnClickListener {
    protected ConstraintLayout constraintLayoutWhole;
    private ImageView imageViewImage;
    private TextView textViewStoreName;
    private TextView textViewSubText;
    protected Button buttonReservationDetail;
    private TextView textViewCreateDate;

    /**
     * Defaults stand until the API response replaces them; ticketItem may first be set from the
     * item extra.
     */
    private TicketItemRecord ticketItem = new TicketItemRecord();
    private CuDeliveryItem cuItem = new CuDeliveryItem();
    private StoreItem      storeItem = new StoreItem();
    /**
     * Final and only appended to, in the order the server sends the fees, which the detail screen
     * relies on when it picks entries 0, 1 and 2.
     */
    private final ArrayList<DeliveryFeeItem> deliveryFeeList = new ArrayList<>();

    private long mLastClickTime = 0;     // 빠른 클릭으로 두번 여는 경우 방지


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cu_delivery_ticket);

        setupDialog();

        // The passed ticket supplies only the ticket code for the request; the response replaces
        // the whole record.
        if (getIntent().hasExtra("item")) {
            ticketItem = getIntent().getParcelableExtra("item");
        }
        getIntent().hasExtra("isOptionAvailable");

        constraintLayoutWhole = findViewById(R.id.constraintLayoutWhole);
        ConstraintLayout constraintLayoutTicket = findViewById(R.id.constraintLayoutTicket);
        constraintLayoutWhole.setOnClickListener(this);
        constraintLayoutTicket.setBackground(getDrawable(R.drawable.ticket_round));

            imageViewImage = findViewById(R.id.imageViewStore);
            textViewStoreName = findViewById(R.id.textViewStoreName);
            textViewSubText = findViewById(R.id.textViewSubText);

            // This is the same view as textViewSubText. It holds the order number, and tapping it
            // copies that number.
            TextView textViewCopy = (TextView) findViewById(R.id.textViewSubText);
            textViewCopy.setOnClickListener(this);

            buttonReservationDetail = findViewById(R.id.buttonReservationDetail);
            buttonReservationDetail.setOnClickListener(this);
            textViewCreateDate = findViewById(R.id.textViewCreateDate);

            TextView textViewSpot = findViewById(R.id.textViewSpot);
            // The label is fixed here rather than taken from the API, and tapping it opens the
            // store search page.
            textViewSpot.setText("CU 편의점 찾아보기 클릭");
            textViewSpot.setOnClickListener(this);

        ImageButton buttonClose = findViewById(R.id.imageButtonClose);
        buttonClose.setOnClickListener(this);

        TextView textViewSelectOption = (TextView) findViewById(R.id.textViewSelectOption);
        textViewSelectOption.setOnClickListener(this);

        // The detail request is sent right after the listeners are set, so views exist before
        // updateView writes to them.
        requestAPIGetDetail();
    }

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one are ignored. A tap at 5000 ms is accepted,
        // one at 5600 ms is dropped, and one at 6100 ms is accepted, since only accepted taps move
        // mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();
        // Both the close button and the full-screen background leave through onBackPressed, so
        // they get the same fade transition.
        if (id == R.id.imageButtonClose || id == R.id.constraintLayoutWhole) {
            onBackPressed();
        } else if (id == R.id.textViewSelectOption) {
            showOptionDialog();
        } else if (id == R.id.buttonReservationDetail) {
            // The ticket-view flag makes the info screen hide its payment areas and read cuItem
            // and the fee list instead of string extras.
            Intent intent = new Intent(this, CuDeliveryInfoActivity.class);
            intent.putExtra("isTicketView", true);
            intent.putExtra("ticketItem", ticketItem);
            intent.putExtra("cuItem", cuItem);
            intent.putExtra("deliveryFeeList", deliveryFeeList);
            startActivity(intent);
        }
        // 티켓번호 복사하기
        else if (id == R.id.textViewSubText) {
            // The label shows cust_ord_no, and that is what is copied.
            copyText(cuItem.getCust_ord_no(), getString(R.string.ticket_number_copied));
        } else if (id == R.id.textViewSpot) {
            // The store finder page opens inside the app's web view with a fixed title.
            String url = "https://www.cupost.co.kr/GIS_STORE/views/m-search-cu.html";
            BaseWebViewActivity.showWebView(this, "CU택배 위치 찾기", url, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Set after finish so the fade animation replaces the default exit transition.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * 예약 상세 정보 요청
     */
    public void requestAPIGetDetail() {
        // Because of the short-circuit, no progress dialog is shown when the network check fails;
        // the request runs only when both checks pass.
        if (AppUtil.isNetworkCheck(this) && showDialog()) {
            Map<String, String> params = new HashMap<>();
            if (ticketItem != null) {
                // An empty ticket code is left out of the parameters instead of being sent blank.
                if (!"".equals(ticketItem.getTicketCode())) {
                    params.put("ticketCode", ticketItem.getTicketCode());
                }
            }

            APIManager.getInstance().requestAPI(this, "/api/ticket/view", params, CyberMealCons.getCurrentToken(), (response, resultCode) -> {
                // The dialog is closed before parsing, so it also closes when the response turns
                // out malformed.
                stopDialog();
                try {
                    JSONObject resJson = new JSONObject(response);
                    String result = resJson.getString("resultCode");

                    if ("OK".equals(result)) {
                        JSONObject data = resJson.getJSONObject("response");

                        storeItem = StoreMapper.getMapperItem(BaseMapper.getJSONObject(data, "storeInfo"));

                        // getJSONObject throws when a key is missing; the catch below turns that
                        // into an error toast.
                        JSONObject ticketInfo = data.getJSONObject("ticketInfo");
                        JSONObject cuDeliveryInfo = data.getJSONObject("cuDeliveryInfo");
                        JSONArray deliveryFeeJsonArray = BaseMapper.getArrayList(data, "deliveryFeeList");

                        ticketItem = TicketMapper.getMapperItem(ticketInfo);
                        // The store type is forced to CU delivery whatever the ticket info says.
                        ticketItem.setStoreType(StoreType.CU_DELIVERY.getValue());
                        cuItem = CuDeliveryMapper.getMapperItem(cuDeliveryInfo);

                        int deliveryFeeLength = deliveryFeeJsonArray.length();
                        for (int i = 0; i < deliveryFeeLength; i++) {
                            JSONObject object = deliveryFeeJsonArray.getJSONObject(i);
                            DeliveryFeeItem item = DeliveryFeeMapper.getMapperItem(object);
                            deliveryFeeList.add(item);
                        }

                        // Views are filled only on an OK result; other results keep the screen as
                        // laid out.
                        updateView();

                    } else if (AppManager.getInstance().isAnotherLogin(result)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(result)) {
                        AppManager.getInstance().popupServerCheck(this, resJson);
                    } else {
                        UtilToast.getInstance().toastError(this, BaseMapper.getString(resJson, "message"));
                    }
                } catch (Exception e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    e.printStackTrace();
                }
            });
        }
    }

    private void updateView() {
        // The image path from the store record is relative and gets the base URL prepended.
        String filename = CyberMealCons.getURL() + storeItem.getImageFileUrl();
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(this)
                        .load(filename)
                        .transform(new FitCenter(), new RoundedCorners(30));

        requestBuilder.into(imageViewImage);

        textViewStoreName.setText(ticketItem.getStoreName());

        String custOrdNo = cuItem.getCust_ord_no();
        // The order number is shown with a copy hint appended, for example 12345 becomes "12345
        // 복사".
        textViewSubText.setText(String.format("%s 복사", custOrdNo));

        textViewCreateDate.setText(ticketItem.getCreateDate());
    }


    /**
     * The refund question does not cancel anything: OK only opens the customer-service screen, and
     * cancel just closes the dialog.
     */
    private void showOptionDialog() {
        String title = "환불하시겠습니까?";
        String message = "CU편의점 택배 예약 환불관련은 1:1문의를 통해서 문의해주시면 처리 가능합니다.";
        String buttonOK = "확인";
        String buttonCancel = "취소";

        UtilDialog.alertDialogOKCancel(this, title, message, buttonOK, buttonCancel, v -> {
            Intent intentCS = new Intent(this, SettingCSCenterActivity.class);
            startActivity(intentCS);

        }, v -> {

        });
    }
}
