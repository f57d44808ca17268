/*
 * Shows one meal ticket as a card with its store, order and delivery details and lets the user act
 * on it. setupView binds the views, reads the ticket code, ticket id and pre-buy flag from the
 * Intent, then loads the ticket from one of two endpoints depending on whether a ticket id was
 * given. The response is mapped into the shared storeItem, orderItem, orderItems and ticketItem
 * fields, which updateView then renders and the click handlers later read. Clicks go through one
 * debounced onClick that opens store details, a map, delivery tracking, the order menu list, a
 * receive-complete confirmation or an option menu (screenshot, refund, inquiry). All four API
 * calls return early when showDialog() reports false, end their callbacks with stopDialog(), and
 * branch on resultCode between success, another-login, server-check and an error message.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.OrderItemMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.DeliveryItem;
import com.welleto.cybermealticket.model.OrderItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.subscribe.MemoWithTitleActivity;
import com.welleto.cybermealticket.type.OrderStatusType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilPermission;
import com.welleto.cybermealticket.util.UtilQrBarcode;
import com.welleto.cybermealticket.util.UtilScreenShot;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several views register this activity as their click listener, so all of their taps arrive in
 * onClick and are told apart by view id.
 */
public class BaseOrderTicketActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Pixel size of the barcode bitmap made from the ticket code in updateView: 840 wide by 160
     * high.
     */
    private static final int WIDTH = 840;
    private static final int HEIGHT = 160;

    /**
     * Both identifiers come from Intent extras and stay empty when absent; a non-empty ticketId
     * picks the curation endpoints, otherwise ticketCode is sent.
     */
    private String ticketCode = "";
    private String ticketId = "";
    /**
     * The records start as empty instances so updateView and the click handlers have objects to
     * call before the load finishes; a successful info response replaces them.
     */
    private TicketItemRecord ticketItem = new TicketItemRecord();
    private OrderItemRecord orderItem = new OrderItemRecord();
    private ArrayList<OrderItemRecord> orderItems = new ArrayList<>();
    private StoreItem storeItem = new StoreItem();
    /**
     * When true, a successful refund returns RESULT_OK with the ticket code to the caller and
     * closes instead of reopening the ticket.
     */
    private boolean isFromPreBuy = false;

    protected LinearLayout linearLayoutStoreInfo;
    protected Button buttonOption;
    protected ImageView imageViewStoreOrProduct;
    protected TextView textViewStoreNameOrMenus;

    protected TextView textViewSubText;
    protected Button buttonOrderMenus;
    protected Button buttonDeliverySearch;
    protected ImageView imageViewBarcode;
    protected TextView textViewPinNumber;
    protected ConstraintLayout constraintLayoutCreateDate;
    protected TextView textViewCreateDate;
    protected ConstraintLayout constraintLayoutValidDate;
    protected TextView textViewValidDate;
    protected ConstraintLayout constraintLayoutDeliveryDate;
    protected TextView textViewDeliveryDate;
    protected ConstraintLayout constraintLayoutSpot;
    protected TextView textViewSpotTitle;
    protected TextView textViewSpot;
    protected Button buttonGoSpot;
    protected ImageButton imageButtonClose;
    protected Button buttonConfirm;

    /**
     * Each identifier is overwritten only when its extra is present, so the empty-string defaults
     * survive otherwise; the pre-buy flag defaults to false.
     */
    private void setupValues() {
        if (getIntent().hasExtra("ticketCode"))
            ticketCode = getIntent().getStringExtra("ticketCode");
        if (getIntent().hasExtra("ticketId"))
            ticketId = getIntent().getStringExtra("ticketId");

        isFromPreBuy = getIntent().getBooleanExtra("isFromPreBuy", false);
    }

    /**
     * The order matters: setupValues must run before requestAPITicketInfo, which reads ticketCode
     * and ticketId, and every view must be bound before the request's callback calls updateView.
     */
    protected void setupView() {
        setContentView(R.layout.activity_mobile_order_ticket);
        setupDialog();

        setupValues();

        // Tapping the area around the ticket card closes the screen, just like the close button.
        findViewById(R.id.constraintLayoutWhole).setOnClickListener(view -> finish());

        linearLayoutStoreInfo = findViewById(R.id.linearLayoutStoreInfo);
        linearLayoutStoreInfo.setOnClickListener(this);

        ConstraintLayout constraintLayoutTicketContentBg = findViewById(R.id.constraintLayoutTicketContentBg);
        constraintLayoutTicketContentBg.setBackground(AppCompatResources.getDrawable(this, R.drawable.ticket_round));

        buttonOption = findViewById(R.id.buttonOption);
        buttonOption.setOnClickListener(this);
        // Hidden until updateView knows the ticket status; it stays hidden for completed or
        // cancelled tickets.
        buttonOption.setVisibility(View.GONE);

        findViewById(R.id.imageButtonClose).setOnClickListener(view -> finish());

        imageViewStoreOrProduct = findViewById(R.id.imageViewStoreOrProduct);
        imageViewStoreOrProduct.setOnClickListener(this);
        textViewStoreNameOrMenus = findViewById(R.id.textViewStoreNameOrMenus);
        textViewSubText = findViewById(R.id.textViewSubText);

        buttonOrderMenus = findViewById(R.id.buttonOrderMenus);
        buttonOrderMenus.setOnClickListener(this);
        buttonDeliverySearch = findViewById(R.id.buttonDeliverySearch);
        buttonDeliverySearch.setOnClickListener(this);
        // Hidden by default; updateView shows it unless the ticket reports delivery as hidden.
        buttonDeliverySearch.setVisibility(View.GONE);

        imageViewBarcode = findViewById(R.id.imageViewBarcode);
        textViewPinNumber = findViewById(R.id.textViewPinNumber);
        // Copies the raw ticket code, not the spaced display text, and does nothing while the code
        // is null or empty, as it is on the empty placeholder record before loading.
        textViewPinNumber.setOnClickListener(view -> {
            if (ticketItem == null || ticketItem.getTicketCode() == null || ticketItem.getTicketCode().length() == 0)
                return;

            copyText(ticketItem.getTicketCode(), getString(R.string.ticket_number_copied));
        });

        constraintLayoutCreateDate = findViewById(R.id.constraintLayoutCreateDate);
        textViewCreateDate = findViewById(R.id.textViewCreateDate);
        // The created-date row is always shown, while the valid-date and delivery-date rows start
        // hidden and only updateView can reveal them.
        constraintLayoutCreateDate.setVisibility(View.VISIBLE);

        constraintLayoutValidDate = findViewById(R.id.constraintLayoutValidDate);
        textViewValidDate = findViewById(R.id.textViewValidDate);
        constraintLayoutValidDate.setVisibility(View.GONE);

        constraintLayoutDeliveryDate = findViewById(R.id.constraintLayoutDeliveryDate);
        textViewDeliveryDate = findViewById(R.id.textViewDeliveryDate);
        constraintLayoutDeliveryDate.setVisibility(View.GONE);

        constraintLayoutSpot = findViewById(R.id.constraintLayoutSpot);
        textViewSpotTitle = findViewById(R.id.textViewSpotTitle);
        textViewSpot = findViewById(R.id.textViewSpot);
        buttonGoSpot = findViewById(R.id.buttonGoSpot);
        buttonGoSpot.setOnClickListener(this);

        buttonConfirm = findViewById(R.id.buttonConfirm);
        buttonConfirm.setOnClickListener(this);
        // Hidden by default; updateView shows it only for mobile-order stores whose order status
        // is COMPLETE.
        buttonConfirm.setVisibility(View.GONE);

        // Runs last, after every view is bound and the identifiers are read.
        requestAPITicketInfo();
    }

    /**
     * Renders the loaded records; it runs only from the info callback, after ticketItem has been
     * enriched with store type, request count and courier data.
     */
    private void updateView() {
        linearLayoutStoreInfo.setVisibility((storeItem == null) ? View.GONE : View.VISIBLE);
        buttonOption.setVisibility(ticketItem.isOrderComplete() || ticketItem.isCancel() ? View.GONE : View.VISIBLE);
        // The image URL is the app's base URL joined with the ticket's relative file path; Glide
        // fits it inside the view and rounds its corners with a radius of 30.
        String imagePath = CyberMealCons.getURL() + ticketItem.getImageFileUrl();
        Glide.with(this)
                .load(imagePath)
                .transform(new FitCenter(), new RoundedCorners(30))
                .into(imageViewStoreOrProduct);

        textViewStoreNameOrMenus.setText(ticketItem.getTicketStoreAndMenus(orderItems));
        textViewSubText.setText(ticketItem.getTicketSubStatusAndInfo(storeItem.isOrderNumberInvisible()));
        textViewSubText.setTextColor(getResources().getColor(ticketItem.getTicketStatusColor()));
        buttonDeliverySearch.setVisibility((ticketItem.isHiddenDelivery()) ? View.GONE : View.VISIBLE);

        // Encodes the ticket code into a 840 by 160 barcode bitmap.
        imageViewBarcode.setImageBitmap(UtilQrBarcode.createBarcodeBarcode(ticketItem.getTicketCode(), WIDTH, HEIGHT));
        textViewCreateDate.setText(ticketItem.getCreateDate());
        // The valid-date row appears only for gift-type stores, formatted with the pattern
        // yyyy.MM.dd.
        if (StoreType.GIFT.getValue().equals(storeItem.getStoreType())) {
            constraintLayoutValidDate.setVisibility(View.VISIBLE);
            textViewValidDate.setText(UtilDate.toFormat("yyyy.MM.dd", new Date(ticketItem.getValidDate())));
        }
        // The delivery-date row appears only when the order date is non-empty; every '-' becomes
        // '.', and a non-empty order time is added after a space.
        if (orderItem.getOrderDate() != null && !"".equals(orderItem.getOrderDate())) {
            constraintLayoutDeliveryDate.setVisibility(View.VISIBLE);
            String orderDate = orderItem.getOrderDate().replaceAll("-", ".");
            String orderTime = orderItem.getOrderTime();
            if (orderTime != null && !"".equals(orderTime)) {
                orderDate += " " + orderItem.getOrderTime();
            }
            textViewDeliveryDate.setText(orderDate);
        }

        // The ticket code is passed through getTextAppendSpace with 4 and followed by a copy
        // label, while a tap on this text still copies the unformatted code.
        textViewPinNumber.setText(String.format("%s 복사", ticketItem.getTextAppendSpace(4, ticketItem.getTicketCode())));

        textViewSpot.setText(ticketItem.getSpotFull());

        // For stores that are not mobile-order, the confirm button keeps the GONE state set in
        // setupView.
        if(storeItem.isMobileOrder()) {
            String orderStatus = ticketItem.getOrderStatus();
            buttonConfirm.setVisibility(OrderStatusType.COMPLETE.getValue().equals(orderStatus) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores any click within 1000 ms of the last accepted one: an accepted click at 5000 ms
        // followed by one at 5600 ms gives a gap of 600, so the second is dropped, while one at
        // 6100 ms passes and becomes the new reference.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1_000)
            return;
        mLastClickTime = SystemClock.elapsedRealtime();

        if (view.getId() == R.id.linearLayoutStoreInfo) {
            // 가맹점 상세 정보
            Intent intent = new Intent(this, NewStoreDetailActivity.class);
            // The whole loaded store record is handed to the detail screen as an extra.
            intent.putExtra("storeItem", storeItem);
            startActivity(intent);
        } else if (view.getId() == R.id.buttonConfirm) {
            // Receive-complete is sent only after the user confirms this dialog.
            UtilDialog.alertDialogOKCancel(this, "수령 완료하기", "수령 완료 하시겠습니까?", "수령완료", "취소", v -> requestAPIReceiveComplete());
        } else if (view.getId() == R.id.buttonGoSpot) {
            // Opens the map screen with the pickup spot's name, address and coordinates taken from
            // the ticket.
            WebViewMapActivity.showActivity(this, getString(R.string.show_map), ticketItem.getSpotName(), ticketItem.getAddress(), ticketItem.getLatitude(), ticketItem.getLongitude());
        } else if (view.getId() == R.id.buttonDeliverySearch) {
            requestAPICheckDelivery();
        } else if (view.getId() == R.id.buttonOrderMenus) {
            // Builds the menu text from the loaded order lines plus the order date and time.
            UtilDialog.alertDialogMessage(this, "주문메뉴", ticketItem.getTicketOrderMenus(orderItems, orderItem.getOrderDate(), orderItem.getOrderTime()));
        } else if (view.getId() == R.id.imageViewStoreOrProduct) {
            // 이미지 클릭 시 동작 없음
        } else if (view.getId() == R.id.buttonOption) {
            // The option labels come from the ticket, so the set of choices depends on its state.
            AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setTitle("선택해주세요");
            dlg.setItems(ticketItem.getOptionMenus(), (dialog, index) -> {
                // The chosen label is looked up again by index, which relies on getOptionMenus
                // returning the same array order each time; actions are matched by comparing that
                // label with string resources.
                String selectedItemStr = ticketItem.getOptionMenus()[index];
                if (getString(R.string.save).equals(selectedItemStr)) {
                    // The screenshot is taken only when storage permission is already held;
                    // otherwise this choice does nothing here.
                    if (UtilPermission.hasStoragePermission(this)) {
                        UtilScreenShot.takeScreenShot(this, this);
                    }
                } else if (getString(R.string.refund_msg_title).equals(selectedItemStr)) {
                    // Refund is sent only after the user confirms the cancel dialog.
                    UtilDialog.alertDialogOKCancel(this, getString(R.string.ticket_cancel_title), getString(R.string.ticket_cancel_msg), "환불하기", "취소", v -> requestAPITicketUpdate());
                } else if (getString(R.string.questions).equals(selectedItemStr)) {
                    // Opens the inquiry screen for this ticket; its result comes back through
                    // resultLauncherMemo.
                    MemoWithTitleActivity.show(this, ticketItem, resultLauncherMemo);
                }
            });
            dlg.setPositiveButton("닫기", null).show();

        }
    }

    /**
     * Cancels or refunds the ticket: curation stores send ticketId to the curation cancel
     * endpoint, other stores send ticketCode with completeYn and orderYn set to Y.
     */
    private void requestAPITicketUpdate() {
        if (!showDialog()) {
            return;
        }

        String url;
        HashMap<String, String> params = new HashMap<>();

        if(storeItem.isCuration()) {
            params.put("ticketId" , ticketId);
            url = "/api/ktering/checkPay/curation/cancel";
        } else {
            params.put("ticketCode" , ticketCode);
            params.put("completeYn" , "Y"); // 수령완료
            params.put("orderYn" , "Y"); // 주문완료
            url = "/api/ticket/cancel";
        }

        APIManager.getInstance().requestAPI(this, url, params, CyberMealCons.getCurrentToken(), (responseString, errorCode) -> {
            stopDialog();

            try {
                JSONObject responseJson = new JSONObject(responseString);
                // Uses JSONObject.getString, so a missing resultCode throws and ends in the error
                // toast of the catch block.
                String resultCode = responseJson.getString("resultCode");

                if ("OK".equals(resultCode)) {
                    // From the pre-buy flow the caller gets the ticket code back; otherwise the
                    // updated ticket from the response is shown.
                    if (isFromPreBuy) {
                        setResult(RESULT_OK, new Intent().putExtra("ticketCode", ticketItem.getTicketCode()));
                        finish();
                    } else {
                        JSONObject response = BaseMapper.getJSONObject(responseJson, "response");
                        // ticketItemRecord is null when the response object is missing, and it is
                        // passed to showTicket as it is.
                        TicketItemRecord ticketItemRecord = (response != null) ? TicketMapper.getMapperItem(BaseMapper.getJSONObject(response, "ticketInfo")) : null;
                        TicketManager.showTicket(this, ticketItemRecord, true);
                    }
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, responseJson);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(responseJson, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the ticket: a non-empty ticketId selects the curation view endpoint, otherwise the
     * ticket code goes to the regular ticket view.
     */
    private void requestAPITicketInfo() {
        if (!showDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String url;
        if(ticketId != null && !"".equals(ticketId)) {
            params.put("ticketId", ticketId);
            url = "/api/store/ktering/menu/curation/view";
        } else {
            params.put("ticketCode", ticketCode);
            url = "/api/ticket/view";
        }
        APIManager.getInstance().requestAPI(this, url, params, CyberMealCons.getCurrentToken(), (responseString, errorCode) -> {
            stopDialog();
            try {
                JSONObject responseJson = new JSONObject(responseString);
                String resultCode = BaseMapper.getString(responseJson, "resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject response = BaseMapper.getJSONObject(responseJson, "response");
                    // The store is mapped first because its isCuration flag decides which keys the
                    // rest of the response is read from.
                    if (response != null)
                        storeItem = StoreMapper.getMapperItem(BaseMapper.getJSONObject(response, "storeInfo"));
                    JSONObject orderInfo = null;
                    // For curation stores one curationInfo object feeds both orderItem and
                    // ticketItem, and its menuList becomes the order lines.
                    if (storeItem.isCuration()) {
                        if (response != null) {
                            orderInfo = BaseMapper.getJSONObject(response, "curationInfo");
                            orderItem = OrderItemMapper.getMapperItem(orderInfo);
                            // getJSONObject throws when curationInfo is missing, which ends in the
                            // catch toast and skips updateView.
                            ticketItem = TicketMapper.getMapperItem(response.getJSONObject("curationInfo"));
                        }
                        ArrayList<OrderItemRecord> tempItems = new ArrayList<>();
                        JSONArray menuList = BaseMapper.getArrayList(orderInfo, "menuList");
                        for (int index = 0; index < menuList.length(); index++) {
                            OrderItemRecord tempItem = OrderItemMapper.getMapperItem(menuList.getJSONObject(index));
                            tempItems.add(tempItem);
                        }
                        orderItems = tempItems;
                    } else {
                        // Other stores use separate orderInfo and ticketInfo objects, and
                        // orderProductList supplies the order lines.
                        if (response != null) {
                            orderInfo = BaseMapper.getJSONObject(response, "orderInfo");
                            orderItem = OrderItemMapper.getMapperItem(orderInfo);
                            ticketItem = TicketMapper.getMapperItem(response.getJSONObject("ticketInfo"));
                        }
                        ArrayList<OrderItemRecord> tempItems = new ArrayList<>();
                        JSONArray orderProductList = BaseMapper.getArrayList(orderInfo, "orderProductList");
                        for (int index = 0; index < orderProductList.length(); index++) {
                            OrderItemRecord tempItem = OrderItemMapper.getMapperItem(orderProductList.getJSONObject(index));
                            tempItems.add(tempItem);
                        }
                        orderItems = tempItems;
                    }
                    // Defaults to 0 when the response or the key is missing.
                    int orderRequestCount = ((response != null)) ? BaseMapper.getInt(response, "orderRequestCount", 0) : 0;

                    // These values come from the store and order records but are copied onto
                    // ticketItem before updateView runs.
                    ticketItem.setStoreType(storeItem.getStoreType());
                    ticketItem.setOrderRequestCount(orderRequestCount);
                    ticketItem.setCourierName(orderItem.getCourierName());
                    ticketItem.setInvoiceNumber(orderItem.getInvoiceNumber());

                    updateView();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, responseJson);
                } else {
                    // Falls back to the default error text when the response has no message.
                    UtilDialog.alertDialogMessage(this, null, BaseMapper.getString(responseJson, "message", getString(R.string.default_error_msg)));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Looks up courier tracking for the ticket's order by sending its orderId.
     */
    private void requestAPICheckDelivery() {
        if (!showDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(ticketItem.getOrderId()));
        APIManager.getInstance().requestAPI(this, "/api/order/delivery/info", params, CyberMealCons.getCurrentToken(), (responseString, errorCode) -> {
            stopDialog();

            try {
                JSONObject responseJson = new JSONObject(responseString);
                String resultCode = BaseMapper.getString(responseJson, "resultCode");

                if ("OK".equals(resultCode)) {
                    JSONObject response = BaseMapper.getJSONObject(responseJson, "response");
                    JSONObject deliveryJson = (response != null) ? BaseMapper.getJSONObject(response, "deliveryInfo") : null;
                    // With no deliveryInfo in the response, only a no-data message is shown.
                    if (deliveryJson == null) {
                        UtilDialog.alertDialogMessage(this, null, getString(R.string.none_delivery_data), null);
                    } else {
                        DeliveryItem deliveryItem = DeliveryItem.getMapper(deliveryJson);
                        // If the user confirms, the invoice number is copied first and then the
                        // courier's tracking page opens in WebViewMapActivity with the delivery
                        // record.
                        UtilDialog.alertDialogOKCancel(this, getString(R.string.delivery_tracking), getString(R.string.look_up_description) + "\n(택배사 : " + deliveryItem.getCourierName() + "송장번호 : " + deliveryItem.getInvoiceNumber() + ")", getString(R.string.look_up), getString(R.string.cancel), v -> {
                            copyText(deliveryItem.getInvoiceNumber(), getString(R.string.invoice_number_copied));
                            Intent intent = new Intent(this, WebViewMapActivity.class);
                            intent.putExtra("deliveryItem", deliveryItem);
                            intent.putExtra("url", deliveryItem.getCourierInvoiceUrl());
                            startActivity(intent);
                        });
                    }
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, responseJson);
                } else {
                    UtilDialog.alertDialogMessage(this, null, BaseMapper.getString(responseJson, "message", getString(R.string.default_error_msg)));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Marks the mobile order as received and shows the ticket returned by the server.
     */
    private void requestAPIReceiveComplete() {
        if (!showDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(ticketItem.getOrderId()));
        APIManager.getInstance().requestAPI(this, "/api/ticket/mobile/order/complete", params, CyberMealCons.getCurrentToken(), (responseString, errorCode) -> {
            try {
                JSONObject responseJson = new JSONObject(responseString);
                String resultCode = BaseMapper.getString(responseJson, "resultCode");

                if ("OK".equals(resultCode)) {
                    JSONObject response = BaseMapper.getJSONObject(responseJson, "response");
                    // This local ticketItem shadows the field, so the field is left unchanged and
                    // the refreshed ticket goes only to TicketManager.showTicket.
                    TicketItemRecord ticketItem = (response != null) ? TicketMapper.getMapperItem(BaseMapper.getJSONObject(response, "ticketInfo")) : null;
                    TicketManager.showTicket(this, ticketItem, true);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, responseJson);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(responseJson, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            } finally {
                // Here stopDialog runs in finally, after the result has been handled, whether
                // parsing succeeded or threw.
                stopDialog();
            }
        });
    }

    // 문의 등록 결과 처리
    private final ActivityResultLauncher resultLauncherMemo = getResultLauncher(result -> {
        // Only RESULT_OK produces the confirmation dialog; any other result from the inquiry
        // screen is ignored.
        if (result.getResultCode() == RESULT_OK) {
            UtilDialog.alertDialogMessage(this, getString(R.string.question_registered_successfully), getString(R.string.check_question_path));
        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default exit animation with a fade-in and fade-out after finishing.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
