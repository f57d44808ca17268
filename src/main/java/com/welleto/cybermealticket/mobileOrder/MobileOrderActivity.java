/*
 * Lists a store's menu for mobile ordering: a category fragment sits above a paged, searchable
 * RecyclerView, with a pay bar that shows the basket total. onCreate takes the store from the
 * intent and binds the basket to it. It then wires the views, adds the category fragment and
 * requests the first page. The scroll listener fetches further pages while hasNext is "true", and
 * the executedApi flag decides whether those pages carry the search text. Tapping a menu row opens
 * MobileOrderDetailActivity, and onResume rereads the basket total so items added there show on
 * return.
 */
package com.welleto.cybermealticket.mobileOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MobileOrderAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderActivity;
import com.welleto.cybermealticket.fragment.MenuCategoryFragment;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDialog;

public class MobileOrderActivity extends BaseOrderActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_order);
        setupDialog();

        // The store comes from the "storeItem" extra, and BasketManager is set up with it so that
        // basket totals and later basket screens refer to this store; the lines below read
        // storeItem directly.
        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
            BasketManager.getInstance().setup(storeItem);
        }
        buttonBack = (ImageButton) findViewById(R.id.buttonBack);

        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        // Notice button; the notice is also shown once on entry
        Button buttonNotice = findViewById(R.id.buttonNotice);
        if(storeItem.isUseNotice()) {
            buttonNotice.setVisibility(View.VISIBLE);
            buttonNotice.setOnClickListener(v -> {
                UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
            });
            UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
        }else{
            buttonNotice.setVisibility(View.GONE);
        }

        TextView textViewLineMsg = findViewById(R.id.textViewLineMsg);
        // Shows empty text when the store has no inline message.
        textViewLineMsg.setText(storeItem.getInlineMsg() != null ? storeItem.getInlineMsg() : "");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        textViewClose = (TextView) findViewById(R.id.textViewClose);
        textViewCloseTouch = (TextView) findViewById(R.id.textViewCloseTouch);
        imageViewClose = (ImageView) findViewById(R.id.imageViewClose);
        imageViewCloseTouch = (TextView) findViewById(R.id.imageViewCloseTouch);
        textViewXTouch = (TextView) findViewById(R.id.textViewXTouch);
        linearLayoutCall = (LinearLayout) findViewById(R.id.linearLayoutCall);
        ConstraintLayout layoutPay = findViewById(R.id.constraintLayoutPay);
        textViewTitle = findViewById(R.id.textViewTitle);

        frameLayout = (FrameLayout)findViewById(R.id.frameLayout);

        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        textViewCloseTouch.setOnClickListener(this);
        imageViewCloseTouch.setOnClickListener(this);

        textViewXTouch.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        linearLayoutCall.setOnClickListener(this);

        textViewRealPrice = findViewById(R.id.textViewRealPrice);
        findViewById(R.id.buttonPay).setOnClickListener(this);


        // Only the search action is handled: it sets executedApi so later pages keep the keyword
        // and requests the list with the same true flag as the initial load. It returns false so
        // default IME handling still runs; any other action returns true, which consumes it.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Search key on the keyboard runs a keyword search
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                executedApi = true;
                requestAPIList(true, "/api/store/menu/list", makeParams(true, editTextSearch.getText().toString()));
                return false;
            }
            return true;
        });

        // Show the clear icon only while there is search text
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(editTextSearch.getText().length() == 0)
                    imageViewClose.setVisibility(View.GONE);
                else
                    imageViewClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The adapter gets a fixed message string and the store. Its select listener opens the
        // detail screen only for MenuItem rows, passing both the store and the chosen menu, and
        // ignores any other row type.
        adapter = new MobileOrderAdapter(this, "\ub4f1\ub85d\ub41c \uba54\ub274\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", storeItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setSelectListener((item, position) -> {
            if (item instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) item;
                Intent intent = new Intent(this, MobileOrderDetailActivity.class);
                intent.putExtra("storeItem", storeItem);
                intent.putExtra("menuItem", menuItem);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // Paging stops once hasNext is anything but the exact string "true". The current_page
        // argument is not read, and every further request passes false as its first argument,
        // unlike the initial and search loads.
        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                // Load the next page, keeping the search keyword if a search was run
                if(hasNext.equals("true")) {
                    // search stays null unless executedApi is set; the clear icon resets that
                    // flag, so after clearing, further pages are requested without a keyword.
                    String search = null;
                    if (executedApi) {
                        search = editTextSearch.getText().toString();
                    }
                    requestAPIList(false, "/api/store/menu/list", makeParams(false, search));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Hide the keyboard when the list is touched
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            return false;
        });

        if(storeItem != null) {
            // The call row is shown only when the store phone passes
            // AppUtil.checkPhoneNumberValidation, so the call branch in onClick can only be
            // reached with such a number.
            if(AppUtil.checkPhoneNumberValidation(storeItem.getStorePhone())) {
                linearLayoutCall.setVisibility(View.VISIBLE);
            } else {
                linearLayoutCall.setVisibility(View.GONE);
            }
            // Subscription stores hide the pay bar
            if (storeItem.isSubscribe()) {
                layoutPay.setVisibility(View.GONE);
                textViewTitle.setText(getString(R.string.subscribe_menu));
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeItem.getStoreId());
        Fragment curationFragment = new MenuCategoryFragment();
        curationFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            // Adding again after a configuration change would stack a second MenuCategoryFragment
            // over the restored one in frameLayout; in that case the transaction is begun but
            // never committed.
            transaction.add(R.id.frameLayout, curationFragment);
            transaction.commit();
        }

        // First page of the whole menu with no keyword; it runs on every creation, recreation
        // included.
        requestAPIList(true, "/api/store/menu/list", makeParams(true, null));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume rather than once in onCreate, so items added in the detail screen
        // are reflected when the user comes back. The total is passed as a string through
        // AppUtil.getConvertNumberFormat and given a fixed suffix.
        textViewRealPrice.setText(String.format("%s\uc6d0", AppUtil.getConvertNumberFormat(String.valueOf(BasketManager.getInstance().getTotalPrice()))));
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();

        // With categories, closing the search restores the full menuItems list and fades the
        // fragment container in over 500 ms, making it visible only when the animation ends;
        // without categories it clears the text and reapplies filterMenu.
        if (vId == R.id.textViewCloseTouch) {
            if (hasCategory) {
                hiddenKeyboard();
                updateAdapter(menuItems, true);

                // Fade the category view back in
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(500);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        frameLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                frameLayout.startAnimation(alphaAnimation);
            } else {
                editTextSearch.setText("");
                filterMenu();
            }
        }
        else if (vId == R.id.imageViewCloseTouch) {
            // Empties the search text and clears executedApi so later page loads drop the keyword;
            // the list itself is not reloaded here.
            editTextSearch.setText("");
            executedApi = false;
        }
        else if (vId == R.id.buttonBack) {
            finish();
        }
        else if (vId == R.id.textViewXTouch) {
            // RESULT_FIRST_USER lets the caller tell this close button from the back button, which
            // finishes without setting a result.
            setResult(RESULT_FIRST_USER);
            finish();
        }
        else if (vId == R.id.buttonPay) {
            // An empty basket shows a short toast instead of opening the basket screen.
            if(BasketManager.getInstance().hasItems()) {
                Intent intent = new Intent(this, MobileOrderBasketActivity.class);
                if (storeItem != null)
                    intent.putExtra("storeItem", storeItem);
                startActivity(intent);
            }
            else {
              showToastShort("\uc8fc\ubb38\uba54\ub274\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694");
            }
        }
        else if (vId == R.id.linearLayoutCall) {
            AppManager.getInstance().phoneCallIntent(this, storeItem.getStorePhone());
        }
    }
}
