/*
 * Collects a star rating and a memo for a store and posts them to /api/rating/insert. onCreate
 * reads the store, the menu info, the ticket id, the message and the hide-rating flag from the
 * intent, then wires up the rating bar and the OK button. The bar's listener fills ratingGrade and
 * isUse, and the button only sends once isUse is true. The request adds mealCode and ticketId only
 * when they are present. On the reply, the screen either closes after a confirmation or hands the
 * error code to the app-wide handlers.
 */
package com.welleto.cybermealticket.cafeteria;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 매장 평가 페이지
 */
public class RatingActivity extends BaseAppCompatActivity {

  private StoreItem storeItem;
  private StoreMenuInfo storeMenuInfo;
  private String ticketId;
  /**
   * The whole-number grade that is actually sent: the listener snaps half stars down, and the
   * hide-rating path fixes it at 5.
   */
  private float ratingGrade = 0f;
  /**
   * Becomes true on the first rating change or when the bar is hidden; until then the OK button
   * does nothing.
   */
  private boolean isUse = false;
  private EditText editTextContent;
  private TextView buttonOk;
  private boolean isGoneRatting = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rating);
    setupDialog();

    if (getIntent().hasExtra("storeRecord")) {
      storeItem = getIntent().getParcelableExtra("storeRecord");
    }
    if (getIntent().hasExtra("storeMenuInfo")) {
      storeMenuInfo = getIntent().getParcelableExtra("storeMenuInfo");
    }

    if (getIntent().hasExtra("ticketId")) {
      ticketId = getIntent().getStringExtra("ticketId");
    }


    if(getIntent().hasExtra("msg")){
      TextView textViewMsg = (TextView)findViewById(R.id.textViewMsg);
      textViewMsg.setText(getIntent().getStringExtra("msg"));
    }
    //티켓 구매없이 사용한경우
    isGoneRatting = getIntent().getBooleanExtra("isGoneRatting", false);

    RatingBar ratingBar = (RatingBar)findViewById(R.id.ratingBar);

    //ratting 레이팅bar는 안보이게 처리한다.
    // 이경우에는 5대 무조건해서 pass 처리한다.
    if(isGoneRatting){
      isUse = true;
      ratingGrade = 5;
      ratingBar.setVisibility(View.GONE);
    }

    // This is the same view as ratingBar above, so the star colours and the listener are attached
    // to it even when it is hidden.
    RatingBar r = (RatingBar)findViewById(R.id.ratingBar);
    editTextContent = (EditText)findViewById(R.id.editTextContent);
    buttonOk = findViewById(R.id.buttonOk);

    // Layers 1 and 2 of a RatingBar's progress drawable are the secondary-progress and progress
    // stars, so only the partly and fully filled stars take the rating colour, while layer 0, the
    // empty-star background, is left untouched.
    LayerDrawable stars = (LayerDrawable) r.getProgressDrawable();
    stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.ratingBar), PorterDuff.Mode.SRC_ATOP);
    stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.ratingBar), PorterDuff.Mode.SRC_ATOP);

    r.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
      buttonOk.setBackground(ContextCompat.getDrawable(this, R.drawable.round_orange));
      isUse = true;

      // Half steps are rounded down so that only whole grades reach the server: 3.5 becomes 3 and
      // 0.5 becomes 0, while whole values pass through unchanged.
      if(rating == 0.5){
        ratingGrade = 0;
      }else if(rating == 1.5){
        ratingGrade = 1;
      }else if(rating == 2.5){
        ratingGrade = 2;
      }else if(rating == 3.5){
        ratingGrade = 3;
      }else if(rating == 4.5){
        ratingGrade = 4;
      }else{
        ratingGrade = rating;
      }


      // Writing the snapped value back fires this listener again with a whole number, which takes
      // the else branch and sets the same rating, so the repeat ends there.
      ratingBar1.setRating(ratingGrade);
    });

    buttonOk.setOnClickListener(view -> {

      if(isUse){

        // Only the hide-rating case requires text; a normal rating may be sent with an empty memo.
        if(isGoneRatting){
          if(editTextContent.getText().toString().isEmpty()){
            UtilDialog.alertDialogMessage(this, "", "내용을 입력해주세요");
            return;
          }
        }
        requestAPIRatingInsert();
      }
    });

    editTextContent.requestFocus();

  }

  private void requestAPIRatingInsert(){

    // When showDialog() returns false, the request stops before anything is built or sent.
    if(showDialog() == false) {
      return;
    }

    Map<String, String> items = new HashMap<String, String>();
    // storeItem is only set from the storeRecord extra, so that extra is required for this call.
    items.put("storeId", storeItem.getStoreId());

    if(storeMenuInfo != null && storeMenuInfo.getMealCode() != null) {
      items.put("mealCode", storeMenuInfo.getMealCode());
    }
    if(ticketId != null && !ticketId.isEmpty()) {
      items.put("ticketId", ticketId);
    }

    // The cast truncates the grade, so 4.0f is sent as "4".
    items.put("rating", String.valueOf((int) ratingGrade));
    items.put("memo", editTextContent.getText().toString());

    APIManager.getInstance().requestAPI(this, "/api/rating/insert", items, CyberMealCons.getCurrentToken(), (data, statusCode) -> {
      // The progress dialog is closed before parsing so that it goes away on every reply, whether
      // it succeeds or fails.
      stopDialog();

      try {
        JSONObject jsonObject = new JSONObject(data);
        String resultCode = jsonObject.getString("resultCode");
        if ("OK".equals(resultCode)) {
          UtilDialog.alertDialogMessage(this, null, "평가가 완료되었습니다", view -> {
            finish();
          });
        }
        else {
          // Non-OK codes are checked in order: the another-login case, then the server-check case,
          // and otherwise a toast showing the server's message field.
          if (AppManager.getInstance().isAnotherLogin(resultCode)) {
            AppManager.getInstance().alertDialogAnotherLogin(this);
          } else if (AppManager.getInstance().isServerCheck(resultCode)) {
            AppManager.getInstance().popupServerCheck(this, jsonObject);
          } else {
            String message = BaseMapper.getString(jsonObject, "message");
            UtilToast.getInstance().toastError(this, message);
          }
        }
      }
      catch(Exception e) {
        // Any failure while parsing or reading the reply shows the exception text and closes the
        // screen.
        UtilDialog.alertDialogMessage(this, null, e.getLocalizedMessage(), view -> {
          finish();
        });
      }
    });
  }
}
