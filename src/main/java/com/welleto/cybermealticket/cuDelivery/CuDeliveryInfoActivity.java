/*
 * Shows a summary of a CU parcel delivery (product, weight class, sender, receiver, message) in
 * one of two modes. With a storeItem extra it is part of the ordering flow: the basket is set up
 * for that store, each field is filled from string extras, and the pay button reads those texts
 * back and forwards them with the parsed price and weight value to PayActivity. Without storeItem
 * it expects ticketItem and cuItem extras from the reservation ticket screen. When isTicketView is
 * also true, the payment areas are hidden and the fields are refilled from cuItem and the passed
 * fee list.
 */
package com.welleto.cybermealticket.cuDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.baseOrder.BaseOrderActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.model.CuDeliveryItem;
import com.welleto.cybermealticket.model.DeliveryFeeItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class CuDeliveryInfoActivity extends BaseOrderActivity implements View.OnClickListener {

    private TextView  productType;
    private TextView  productPrice;
    private TextView  productName;
    private TextView  productWeight;
    private TextView  productWeightPrice;
    /**
     * Taken from the productWeightValue extra, defaulting to 0 when absent, and forwarded
     * unchanged to PayActivity.
     */
    private Long      productWeightValue;

    private TextView  senderName;
    private TextView  senderPhone;
    private TextView  senderAddress;
    private TextView  senderAddressDetail;
    private TextView  senderZip;

    private TextView receiverName;
    private TextView receiverPhone;
    private TextView receiverAddress;
    private TextView receiverAddressDetail;
    private TextView receiverZip;

    private TextView deliveryMsg;

    /**
     * These defaults are replaced by intent extras; deliveryFeeList is only replaced in ticket
     * view when that extra is present.
     */
    private TicketItemRecord ticketItem = new TicketItemRecord();
    private CuDeliveryItem      cuItem = new CuDeliveryItem();
    private ArrayList<DeliveryFeeItem> deliveryFeeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cu_delivery_info);

        setupDialog();

        // TextView Name 설정
        TextView textViewStoreName = findViewById(R.id.textViewStoreName);

        // The presence of this extra selects the mode. storeItem, inherited from
        // BaseOrderActivity, is assigned only here, so the later null check on it tells the order
        // flow from the reservation view.
        if (getIntent().hasExtra("storeItem")){
            storeItem = getIntent().getParcelableExtra("storeItem");
            // The shared basket is pointed at this store before anything else reads it in the
            // order flow.
            BasketManager.getInstance().setup(storeItem);
            textViewStoreName.setText(storeItem.getStoreName());
            // 공지사항
            Button buttonNotice = findViewById(R.id.buttonNotice);
            if (storeItem.isUseNotice()) {
                buttonNotice.setVisibility(View.VISIBLE);
                buttonNotice.setOnClickListener(btn -> {
                    // 팝업
                    UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
                });
            } else {
                buttonNotice.setVisibility(View.GONE);
            }
            // 인라인 메시지
            TextView textViewLineMsg = findViewById(R.id.textViewLineMsg);
            // A missing inline message shows as an empty line instead of keeping whatever text the
            // layout had.
            textViewLineMsg.setText(storeItem.getInlineMsg() != null ? storeItem.getInlineMsg() : "");
        }
        // CU예약일때
        else {
            // In this branch ticketItem is dereferenced immediately for the store name, so the
            // caller must pass it; cuItem is only read later, in ticket view.
            cuItem = getIntent().getParcelableExtra("cuItem");

            ticketItem = getIntent().getParcelableExtra("ticketItem");
            textViewStoreName.setText(ticketItem.getStoreName());
        }

        buttonBack = findViewById(R.id.buttonBack);
        ConstraintLayout constraintLayout3 = findViewById(R.id.constraintLayout3);
        ConstraintLayout constraintLayoutPay= findViewById(R.id.constraintLayoutPay);

        textViewXTouch = findViewById(R.id.textViewXTouch);
        linearLayoutCall = findViewById(R.id.linearLayoutCall);

        textViewTitle = findViewById(R.id.textViewTitle);

        productType = findViewById(R.id.productType);
        productPrice = findViewById(R.id.productPrice);
        TextView productPriceText = findViewById(R.id.productPriceText);

        productName = findViewById(R.id.productName);
        productWeight = findViewById(R.id.productWeight);
        productWeightPrice = findViewById(R.id.productWeightPrice);
        TextView productWeightPriceText = findViewById(R.id.productWeightPriceText);

        senderName = findViewById(R.id.senderName);
        senderPhone = findViewById(R.id.senderPhone);
        senderAddress = findViewById(R.id.senderAddress);
        senderAddressDetail = findViewById(R.id.senderAddressDetail);
        TextView senderAddressText = findViewById(R.id.senderAddressText);
        senderZip = findViewById(R.id.senderZip);

        receiverName = findViewById(R.id.receiverName);
        receiverPhone = findViewById(R.id.receiverPhone);
        receiverAddress = findViewById(R.id.receiverAddress);
        receiverAddressDetail = findViewById(R.id.receiverAddressDetail);
        TextView receiverAddressText = findViewById(R.id.receiverAddressText);
        receiverZip = findViewById(R.id.receiverZip);

        deliveryMsg = findViewById(R.id.deliveryMsg);


        textViewXTouch.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        findViewById(R.id.linearLayoutCall).setOnClickListener(this);
        findViewById(R.id.buttonPay).setOnClickListener(this);


        // Same mode test as above: the call button is handled only when a store was passed, since
        // its phone number comes from storeItem.
        if (storeItem != null){
            textViewTitle.setText(storeItem.getStoreName());
            // The call button is visible only when the store's phone number passes the app's
            // validation.
            if (AppUtil.checkPhoneNumberValidation(storeItem.getStorePhone())) {
                linearLayoutCall.setVisibility(View.VISIBLE);
            } else {
                linearLayoutCall.setVisibility(View.GONE);
            }
        }
        else {
            textViewTitle.setText(ticketItem.getStoreName());
        }

        // In ticket view these string extras are not sent, so getStringExtra returns null and the
        // fields stay blank until cuItem overwrites them below.
        productType.setText(getIntent().getStringExtra("productType"));

        productName.setText(getIntent().getStringExtra("productName"));

        productPrice.setText(getIntent().getStringExtra("productPrice"));

        // The formatted price gets the won suffix, while productPrice keeps the raw string that
        // onClick forwards.
        productPriceText.setText(String.format("%s원", AppUtil.getConvertNumberFormat(getIntent().getStringExtra("productPrice"))));

        productWeight.setText(getIntent().getStringExtra("productWeight"));
        productWeightPrice.setText(getIntent().getStringExtra("productWeightPrice"));
        // Only this display copy is formatted; onClick parses the unformatted text in
        // productWeightPrice, so that one must stay plain digits.
        productWeightPriceText.setText(AppUtil.getConvertNumberFormat(getIntent().getStringExtra("productWeightPrice")));

        senderName.setText(getIntent().getStringExtra("senderName"));
        senderPhone.setText(getIntent().getStringExtra("senderPhone"));
        senderAddress.setText(getIntent().getStringExtra("senderAddress"));
        senderAddressDetail.setText(getIntent().getStringExtra("senderAddressDetail"));
        senderAddressText.setText(getIntent().getStringExtra("senderAddressText"));
        senderZip.setText(getIntent().getStringExtra("senderZip"));

        receiverName.setText(getIntent().getStringExtra("receiverName"));
        receiverPhone.setText(getIntent().getStringExtra("receiverPhone"));
        receiverAddress.setText(getIntent().getStringExtra("receiverAddress"));
        receiverAddressDetail.setText(getIntent().getStringExtra("receiverAddressDetail"));
        receiverAddressText.setText(getIntent().getStringExtra("receiverAddressText"));
        receiverZip.setText(getIntent().getStringExtra("receiverZip"));

        productWeightValue = getIntent().getLongExtra("productWeightValue", 0);

        deliveryMsg.setText(getIntent().getStringExtra("deliveryMsg"));


        // 예약티켓일때
        if (getIntent().hasExtra("isTicketView")){

            // Both checks must pass: the extra has to exist and be true, otherwise the order-flow
            // values above stay.
            boolean isTicketView = getIntent().getBooleanExtra("isTicketView", false);

            // 총결제금액 영역, 결제하기 버튼 안보임
            if (isTicketView){
                // Hiding the total and pay areas makes the screen read-only for an already booked
                // reservation.
                constraintLayout3.setVisibility(View.GONE);
                constraintLayoutPay.setVisibility(View.GONE);

                productType.setText(cuItem.getGoods());

                productName.setText(cuItem.getGoods_info());

                // getGoods_price() is converted with toString before formatting, so it must not be
                // null here.
                productPriceText.setText(String.format("%s원", AppUtil.getConvertNumberFormat(cuItem.getGoods_price().toString())));

                if (getIntent().hasExtra("deliveryFeeList")){
                    deliveryFeeList = getIntent().getParcelableArrayListExtra("deliveryFeeList");
                }

                // The weight limit picks a fee by fixed position, so the fee list must come in the
                // order 2, 5, 20: limit_wgt 5 uses entry 1, for example.
                String deliveryType = "";
                Long deliveryAmount = null;
                if ( cuItem.getLimit_wgt() == 2) {
                    deliveryType = deliveryFeeList.get(0).getFeeName();
                    deliveryAmount = deliveryFeeList.get(0).getAmount();
                }
                else if (cuItem.getLimit_wgt() == 5) {
                    deliveryType = deliveryFeeList.get(1).getFeeName();
                    deliveryAmount = deliveryFeeList.get(1).getAmount();
                }
                else if (cuItem.getLimit_wgt() == 20) {
                    deliveryType = deliveryFeeList.get(2).getFeeName();
                    deliveryAmount = deliveryFeeList.get(2).getAmount();
                }
                // For a fee named Small with amount 3000 the label reads Small(3000); if limit_wgt
                // is none of 2, 5 or 20, the type stays empty and the amount null, giving
                // "(null)".
                productWeight.setText(String.format("%s(%d)", deliveryType, deliveryAmount));

                senderName.setText(cuItem.getSend_name());
                senderPhone.setText(cuItem.getSend_tel());

                // The two address parts are joined with a comma and a space into the single
                // address line.
                senderAddressText.setText(String.format("%s, %s", cuItem.getSend_addr1(), cuItem.getSend_addr2()));

                receiverName.setText(cuItem.getReceive_name());
                receiverPhone.setText(cuItem.getReceive_tel());

                receiverAddressText.setText(String.format("%s, %s", cuItem.getReceive_addr1(), cuItem.getReceive_addr2()));

                deliveryMsg.setText(cuItem.getMsg());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatch uses view ids because this one listener is registered on all four clickable
        // views.
        int id = v.getId();
        if (id == R.id.buttonBack) {
            finish();
        } else if (id == R.id.textViewXTouch) {
            // Result code 1 lets the caller tell the close tap apart from the back button, which
            // finishes without setting a result.
            setResult(1);
            finish();
        } else if (id == R.id.buttonPay) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("storeItem", storeItem);

            // String.valueOf turns each displayed CharSequence into a String, so PayActivity
            // receives exactly what the screen shows.
            intent.putExtra("productType", String.valueOf(productType.getText()));
            intent.putExtra("productPrice", String.valueOf(productPrice.getText()));
            intent.putExtra("productName", String.valueOf(productName.getText()));
            intent.putExtra("productWeight", String.valueOf(productWeight.getText()));

            intent.putExtra("senderName", String.valueOf(senderName.getText()));
            intent.putExtra("senderPhone", String.valueOf(senderPhone.getText()));
            intent.putExtra("senderAddress", String.valueOf(senderAddress.getText()));
            intent.putExtra("senderAddressDetail", String.valueOf(senderAddressDetail.getText()));
            intent.putExtra("senderZip", String.valueOf(senderZip.getText()));

            intent.putExtra("receiverName", String.valueOf(receiverName.getText()));
            intent.putExtra("receiverPhone", String.valueOf(receiverPhone.getText()));
            intent.putExtra("receiverAddress", String.valueOf(receiverAddress.getText()));
            intent.putExtra("receiverAddressDetail", String.valueOf(receiverAddressDetail.getText()));
            intent.putExtra("receiverZip", String.valueOf(receiverZip.getText()));

            intent.putExtra("deliveryMsg", String.valueOf(deliveryMsg.getText()));

            // The total is parsed from the raw weight price text. Long.valueOf accepts only a
            // plain integer string, so a formatted or empty value would throw here.
            intent.putExtra("totalPrice", Long.valueOf(String.valueOf(productWeightPrice.getText())));

            // The weight value is passed as the boxed Long read in onCreate.
            intent.putExtra("productWeightValue", productWeightValue);

            startActivity(intent);
        } else if (id == R.id.linearLayoutCall) {
            // The number is read from storeItem, which is only set in the order flow.
            AppManager.getInstance().phoneCallIntent(this, storeItem.getStorePhone());
        }
    }
}
