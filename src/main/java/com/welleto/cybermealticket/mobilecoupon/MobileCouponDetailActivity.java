/*
 * Shows one mobile coupon for a store and starts payment for it. Depending on the company's ticket
 * pay setting, the screen shows either a pay area or a message area. For a coop store, paying
 * opens PayActivity at once; for other stores the user must first accept a notice dialog. An OK
 * result from payment is passed back to this screen's caller, and the screen closes.
 */
package com.welleto.cybermealticket.mobilecoupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.mobilecoupon.adapter.MobileCouponDetailAdapter;
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

/**
 * 모바일쿠폰 상세 화면
 */
public class MobileCouponDetailActivity extends BaseAppCompatActivity {

    /**
     * Both come from the launching intent and are read without null checks, so both extras must be
     * present.
     */
    private StoreItem storeItem;
    private MobileCouponStoreItem mobileCouponItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_sms_detail);

        setupDialog();

        Intent intent = getIntent();
        storeItem = intent.getParcelableExtra("storeItem");
        mobileCouponItem = intent.getParcelableExtra("mobileCouponItem");

        ImageButton buttonBack = (ImageButton)findViewById(R.id.buttonBack);
        TextView textViewStoreName = (TextView)findViewById(R.id.textViewStoreName);
        buttonBack.setOnClickListener(view -> finish());

        textViewStoreName.setText(storeItem.getStoreName());

        ConstraintLayout constraintLayoutPay = (ConstraintLayout)findViewById(R.id.constraintLayoutPay);
        ConstraintLayout constraintLayoutMessage = (ConstraintLayout)findViewById(R.id.constraintLayoutMessage);
        // Exactly one of the pay area and the message area is visible, chosen by the company's
        // ticket pay setting.
        constraintLayoutPay.setVisibility(CyberMealCons.COMPANY_INFO.isUseTicketPayYn() ? View.VISIBLE : View.GONE);
        constraintLayoutMessage.setVisibility(CyberMealCons.COMPANY_INFO.isUseTicketPayYn() ? View.GONE : View.VISIBLE);

        TextView textViewRealPrice = (TextView)findViewById(R.id.textViewRealPrice);
        textViewRealPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(mobileCouponItem.getPrice())));

        Button buttonPay = (Button)findViewById(R.id.buttonPay);
        buttonPay.setOnClickListener(view -> {

            // Coop stores go straight to payment. Other stores must accept the notice dialog
            // first.
            if(storeItem.isCoop())
                showPayment();
            else
                showNoticeAlertDialog();
        });

        // The list always has two rows: a header with image, title and price, and a footer with
        // the coupon description.
        ArrayList<MobileCouponStoreItem> items = new ArrayList<>();

        // 헤더 항목
        MobileCouponStoreItem headerItem = new MobileCouponStoreItem();
        headerItem.setViewType(1);
        headerItem.setImageUrl(mobileCouponItem.getImageUrl());
        headerItem.setTitle(mobileCouponItem.getTitle());
        headerItem.setPrice(mobileCouponItem.getPrice());
        items.add(headerItem);


        MobileCouponStoreItem couponFooter = new MobileCouponStoreItem();

        // Footer view type is 3 for coop stores and 2 otherwise, matching the same isCoop branch
        // used by the pay button.
        if(storeItem.isCoop()) {
            // 복지몰 활성화 이면
            couponFooter.setViewType(3);
        } else {
            // 복지몰이 아닌 경우 예외 화면
            couponFooter.setViewType(2);
        }


        couponFooter.setDesc(mobileCouponItem.getDesc());
        items.add(couponFooter);


        MobileCouponDetailAdapter mobileCouponDetailAdapter = new MobileCouponDetailAdapter(this, items);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mobileCouponDetailAdapter);
    }

    /**
     * Builds a confirmation dialog from dialog_confirm. Its fixed text asks the user to confirm
     * the notes and product description, and warns that the product cannot be extended, cancelled
     * or refunded. The back key cannot dismiss it. Submit closes the dialog and opens payment, and
     * cancel only closes it.
     */
    public void showNoticeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MobileCouponDetailActivity.this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_confirm, null);
        builder.setView(dialogView);

        TextView textViewDetail = (TextView) dialogView.findViewById(R.id.textViewDetail);
        textViewDetail.setText(String.format("%s\n%s", "모바일쿠폰 유의사항 및 상품설명을 확인하셨으면 결제하기 버튼을 선택해주세요", "(해당 상품의 경우 기간연장 및 취소 환불이 불가한 상품입니다.)"));
        Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        btn_submit.setText("결제하기");

        AlertDialog alertDialog = builder.create();
        // 뒤로가기 버튼 눌렀을 때 dialog 꺼지지 않게 하기
        alertDialog.setCancelable(false);
        alertDialog.show();

        btn_submit.setOnClickListener((View view) -> {
            alertDialog.dismiss();
            showPayment();
        });

        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btn_cancel.setText("취소");

        btn_cancel.setOnClickListener(view -> {
            try {
                alertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Passes an OK result from PayActivity, with its data, to the caller and closes. The coupon
     * list screen's own launcher then receives it and forwards it the same way.
     */
    private final ActivityResultLauncher payActivityResultLauncher = getResultLauncher(result ->
    {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    });

    /**
     * Sends the coupon, the store and isExchange=true. REORDER_TO_FRONT brings a PayActivity
     * already running in the task to the front instead of starting a new instance.
     */
    private void showPayment() {
        Intent intent = new Intent(MobileCouponDetailActivity.this, PayActivity.class);
        intent.putExtra("mobileCouponItem", mobileCouponItem);
        intent.putExtra("storeItem", storeItem);
        intent.putExtra("isExchange", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        payActivityResultLauncher.launch(intent);
    }

}
