/*
 * Shows one held gift coupon received through the intent and lets the user share it. onCreate
 * fills in the price, pin, sender, expiry and optional memo from the GiftCouponItem, and styles
 * the action button according to whether the coupon is used. Tapping that button on an unused
 * coupon asks the server for a coupon code. showCoupon then builds a text message ending in a gift
 * link and opens the system share chooser.
 */
package com.welleto.cybermealticket.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.GiftCouponItem;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilNumber;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 포인트선물 - 보유쿠폰상세화면
 */
public class GiftCouponDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the giftCouponItem extra, and read by both onClick and showCoupon.
     */
    private GiftCouponItem giftCouponItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_publish_coupon );

        setupDialog();
        if( getIntent().hasExtra( "giftCouponItem" ))
            giftCouponItem = getIntent().getParcelableExtra( "giftCouponItem" );

        // The toast appears only when the published extra is present and true.
        if( getIntent().hasExtra( "published" )){
            if( getIntent().getBooleanExtra( "published", false )){
                UtilToast.getInstance().toastError( this, getString( R.string.coupon_published ));
            }
        }

        TextView navTitle = findViewById( R.id.textViewNavTitle );
        TextView textViewTicketPoint = findViewById( R.id.textViewTicketPoint );
        TextView textViewSender = findViewById( R.id.textViewSender );
        TextView textViewTerm = findViewById( R.id.textViewTerm );
        TextView textViewTicketNumber = findViewById( R.id.textViewTicketNumber );
        TextView textViewMessageInput = findViewById( R.id.textViewMessageInput );
        TextView textViewMessage = findViewById( R.id.textViewMessage );
        TextView textViewEditName = findViewById( R.id.textViewEditName );
        TextView textViewTicketCount = findViewById( R.id.textViewTicketCount );
        TextView textViewOk = findViewById( R.id.textViewOk );

        findViewById( R.id.textViewOk ).setOnClickListener( this );
        findViewById( R.id.buttonBack ).setOnClickListener( this );

        // Hides the message input, name editor and ticket count views of the layout, which this
        // screen does not use.
        textViewMessageInput.setVisibility( View.GONE );
        textViewEditName.setVisibility( View.GONE );
        textViewTicketCount.setVisibility( View.GONE );

        navTitle.setText( getString( R.string.send_to_friend ));

        if( giftCouponItem != null ){
            // The price is grouped by UtilNumber and given a P suffix before it goes into the
            // olive_ticket_point string.
            String ticketPoint = getString( R.string.olive_ticket_point,
                    (UtilNumber.toDecimalFormat(giftCouponItem.getPrice()) + "P"));

            // Puts the pin on its own line under the label, framed by dashes.
            String ticketNumber = "쿠폰번호\n-" + giftCouponItem.getPinNumber() + "-";
            String sender = giftCouponItem.getEmpName();
            // Parses the end date as yyyy-MM-dd and rewrites it in the yyyy년 MM월 dd일 pattern; 까지
            // ("until") is appended next.
            String term = UtilDate.toFormat( "yyyy년 MM월 dd일", UtilDate.toDate( "yyyy-MM-dd", giftCouponItem.getEndDate()));
            String validTerm = term + "까지";

            textViewTicketPoint.setText( ticketPoint );
            textViewTicketNumber.setText( ticketNumber );
            textViewSender.setText( sender );
            textViewTerm.setText( validTerm );

            // The memo view keeps its layout state unless the memo is both non-null and non-empty.
            if( giftCouponItem.getMemo() != null && !"".equals( giftCouponItem.getMemo())) {
                textViewMessage.setVisibility(View.VISIBLE);
                textViewMessage.setText( giftCouponItem.getMemo());
            }

            //사용했는지 확인한다.
            //사용함 = 회색, 사용안함 : 빨간색
            if( giftCouponItem.isUsed()) {
                textViewOk.setBackgroundResource( R.drawable.round_background_gray );
                textViewOk.setText( getString( R.string.used ));
            }else{
                textViewOk.setBackgroundResource( R.drawable.round_full_red );
                textViewOk.setText( getString( R.string.point_gift ));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id == R.id.textViewOk ){
            // Used state is checked again here because the red or gray styling alone does not stop
            // the click.
            if( giftCouponItem.isUsed()){
                UtilToast.getInstance().toastError( this, getString( R.string.used_gift_coupon ));
            }else {
                // Nothing is sent when showDialog() returns false.
                if( !showDialog()) return;

                Map<String, String> params = new HashMap<>();
                params.put("couponCode", giftCouponItem.getCouponCode());
                params.put("uriEncodeYn", "Y");
                // Posts couponCode and uriEncodeYn=Y with the current token; the callback's
                // throwable argument is not read.
                APIManager.getInstance().requestAPI(this, "/webview/point/couponCode",
                        params, CyberMealCons.getCurrentToken(), (response, throwable) -> {
                            stopDialog();

                            try {
                                // Any parse failure, including a body that is not JSON, lands in
                                // the catch and shows the default error message. A non-OK
                                // resultCode shows the server message, or that same default when
                                // no message is given.
                                JSONObject jsoEnd = new JSONObject(response);
                                if ("OK".equals(BaseMapper.getString(jsoEnd, "resultCode"))) {
                                    JSONObject jsoResponse = BaseMapper.getJSONObject(jsoEnd, "response");
                                    String couponCode = BaseMapper.getString(jsoResponse, "couponCode");

                                    // The shared link uses the code returned by the server, not
                                    // the item's own couponCode.
                                    showCoupon(couponCode);

                                } else {
                                    UtilDialog.alertDialogMessage(this, null, BaseMapper.getString(jsoEnd, "message", getString(R.string.default_error_msg)));
                                }
                            } catch (Exception e) {
                                UtilDialog.alertDialogMessage(this, null, getString(R.string.default_error_msg));

                            }
                        });
            }
        }else if( id == R.id.buttonBack ){
            onBackPressed();
        }
    }

    private void showCoupon( String couponCode ){
        // The returned code is appended to the query string without changes.
        String couponGiftUrl = CyberMealCons.getURL() + "/webview/point/gift?couponCode=" + couponCode;

        // Built from the sender name with gift_from, the memo, the price in grouped points, the
        // raw end date, the pin and the usage strings, ending with the gift URL after a blank
        // line.
        String msg = giftCouponItem.getEmpName() + getString( R.string.gift_from ) + '\n'
                + giftCouponItem.getMemo() + '\n'
                + giftCouponItem.getEmpName() + " " + getString( R.string.from ) + '\n'
                + getString( R.string.coupon_name ) + " " + UtilNumber.toDecimalFormat( giftCouponItem.getPrice()) + "포인트"
                + getString( R.string.coupon_expiration_date ) + "~" + giftCouponItem.getEndDate()
                + getString( R.string.coupon_number ) + giftCouponItem.getPinNumber()
                + getString( R.string.coupon_where_to_use ) + getString( R.string.coupon_how_to_use )
                + "\n\n" + couponGiftUrl;

        Intent shareIntent = new Intent();
        shareIntent.setAction( Intent.ACTION_SEND );
        shareIntent.putExtra( Intent.EXTRA_TEXT, msg );
        shareIntent.setType( "text/plain" );
        shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        // createChooser makes the system show an app picker titled 공유 ("share") each time instead
        // of using a default app.
        startActivity( Intent.createChooser( shareIntent, "공유" ));
    }
}
