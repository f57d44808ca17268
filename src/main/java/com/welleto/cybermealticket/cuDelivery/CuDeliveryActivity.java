/*
 * Runs a two-step delivery order form. On the first step the user enters sender and receiver
 * details, and the address fields are filled from AddressFindActivity results. Pressing pay
 * validates that step and starts a fresh instance of this same activity with isSecondPage set,
 * carrying every field as an intent extra. That second instance restores the fields, swaps to the
 * second scroll view and builds one weight radio button per fee item. It then collects product
 * data and two approval toggles, and passes everything to CuDeliveryInfoActivity once a second
 * validation succeeds.
 */
package com.welleto.cybermealticket.cuDelivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.baseOrder.BaseOrderActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.DeliveryFeeItem;
import com.welleto.cybermealticket.setting.AddressFindActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;

public class CuDeliveryActivity extends BaseOrderActivity implements View.OnClickListener {

    private TextView senderName, senderPhone, senderAddress, senderAddressDetail, senderZip, receiverName, receiverPhone, receiverAddress, receiverAddressDetail, receiverZip, deliveryMsg, productType, productPrice, productName;
    private EditText senderAddressText, receiverAddressText;
    /**
     * Approval flags start false in every instance and flip on each tap of their icon or label.
     * isValidateParamSecond refuses to continue until both are true.
     */
    private boolean isApproveNotice = false, isApproveDamage = false;

    /**
     * Index 0 is a placeholder, so the spinner listener clears productType for it. Only positions
     * 1 to 4 produce a product type the second-step validation accepts.
     */
    private final String [] items = {"-- 선택 --", "의류", "잡화/서적", "가전제품류", "식품/과일/곡물/한약"};
    /**
     * Fee items arrive from the launching intent and are forwarded unchanged to the second step.
     * There each item becomes a radio button, and its amount and value are read back on submit.
     */
    private ArrayList<DeliveryFeeItem> deliveryFeeList = new ArrayList<>();
    private RadioGroup productWeight;

    /**
     * Comes from the launching intent and selects the layout shown and which branch the pay button
     * takes. It is false for the first step and true for the instance that step starts.
     */
    private boolean isSecondPage = false;

    /**
     * Kept as fields so setupCheckImageButton can redraw them when the matching flag changes.
     */
    private ImageButton imageButtonNotice, imageButtonDamage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cu_delivery);

        setupDialog();

        // When present, storeItem replaces the inherited field and is handed to BasketManager
        // before any view reads store data from it.
        if (getIntent().hasExtra("storeItem")) {
            this.storeItem = getIntent().getParcelableExtra("storeItem");
            BasketManager.getInstance().setup(storeItem);
        }
        // The empty default list stays in place when the extra is absent, so the second step would
        // then build no weight buttons.
        if (getIntent().hasExtra("deliveryFeeList"))
            deliveryFeeList = getIntent().getParcelableArrayListExtra("deliveryFeeList");

        buttonBack = findViewById(R.id.buttonBack);

        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        Button btnNotice = findViewById(R.id.buttonNotice);
        // The notice button appears only when the store enables it, and opens a dialog with the
        // store's notice title and body.
        if (storeItem.isUseNotice()) {
            btnNotice.setVisibility(View.VISIBLE);
            btnNotice.setOnClickListener(view -> UtilDialog.alertDialogMessage(CuDeliveryActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody()));
        } else {
            btnNotice.setVisibility(View.GONE);
        }
        TextView textLineMsg = findViewById(R.id.textViewLineMsg);
        textLineMsg.setText(storeItem.getInlineMsg() != null ? storeItem.getInlineMsg() : "");
        textViewXTouch = findViewById(R.id.textViewXTouch);
        linearLayoutCall = findViewById(R.id.linearLayoutCall);
        textViewTitle = findViewById(R.id.textViewTitle);
        senderName = findViewById(R.id.senderName);
        senderPhone = findViewById(R.id.senderPhone);
        senderAddress = findViewById(R.id.senderAddress);
        senderAddressDetail = findViewById(R.id.senderAddressDetail);
        senderAddressText = findViewById(R.id.senderAddressText);
        senderZip = findViewById(R.id.senderZip);
        receiverName = findViewById(R.id.receiverName);
        receiverPhone = findViewById(R.id.receiverPhone);
        receiverAddress = findViewById(R.id.receiverAddress);
        receiverAddressDetail = findViewById(R.id.receiverAddressDetail);
        receiverAddressText = findViewById(R.id.receiverAddressText);
        receiverZip = findViewById(R.id.receiverZip);
        deliveryMsg = findViewById(R.id.deliveryMsg);
        productType = findViewById(R.id.productType);
        productPrice = findViewById(R.id.productPrice);
        productName = findViewById(R.id.productName);
        productWeight = findViewById(R.id.productWeight);
        ScrollView scrollView = findViewById(R.id.scrollView);
        ScrollView scrollView1 = findViewById(R.id.scrollView1);

        imageButtonNotice = findViewById(R.id.imageButtonNotice);
        imageButtonDamage = findViewById(R.id.imageButtonDamage);

        // These fields cannot take keyboard focus, so they are filled only by their click
        // handlers: the address search screen or the spinner.
        senderAddressText.setFocusable(false);
        receiverAddressText.setFocusable(false);
        productType.setFocusable(false);

        Spinner spinner = findViewById(R.id.spinner);

        // The same dropdown layout is used for both the closed view and the dropdown rows.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setSelected(false);
        // Passing false selects the placeholder without animation before the listener is attached
        // below.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: picking position 2 puts items[2] into productType, while picking
                // position 0 writes an empty string, which isValidateParamSecond then rejects.
                if (i > 0) {
                    productType.setText(items[i]);
                } else {
                    productType.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                productType.setText("");
            }
        });

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Sender and receiver searches send the same extra but use separate launchers, so each
        // result fills only its own group of fields.
        senderAddressText.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddressFindActivity.class);
            intent.putExtra("containIslandMountainYn", "N");
            addressSenderActivityResultLauncher.launch(intent);
        });
        receiverAddressText.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddressFindActivity.class);
            intent.putExtra("containIslandMountainYn", "N");
            addressReceiverActivityResultLauncher.launch(intent);
        });
        // Tapping the read-only product type text opens the hidden spinner's dropdown instead.
        productType.setOnClickListener(view -> spinner.performClick());

        // One onClick method serves all of these views and tells them apart by view id.
        textViewXTouch.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        findViewById(R.id.linearLayoutCall).setOnClickListener(this);
        findViewById(R.id.buttonPay).setOnClickListener(this);

        findViewById(R.id.imageButtonNotice).setOnClickListener(this);
        findViewById(R.id.imageButtonDamage).setOnClickListener(this);
        findViewById(R.id.textViewNotice).setOnClickListener(this);
        findViewById(R.id.textViewDamage).setOnClickListener(this);
        findViewById(R.id.textViewNoticeArrow).setOnClickListener(this);

        // The call row is shown only when the store phone passes AppUtil's validation, so the call
        // click in onClick can only come from a visible row.
        if (storeItem != null) {
            textViewTitle.setText(storeItem.getStoreName());
            if (AppUtil.checkPhoneNumberValidation(storeItem.getStorePhone())) {
                linearLayoutCall.setVisibility(View.VISIBLE);
            } else {
                linearLayoutCall.setVisibility(View.GONE);
            }
        }

        // Only the instance started by the first step carries this extra. It copies the first-step
        // values back into the same views so they can be forwarded again on submit.
        if (getIntent().hasExtra("isSecondPage")) {
            isSecondPage = getIntent().getBooleanExtra("isSecondPage", false);
            if (isSecondPage) {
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
                deliveryMsg.setText(getIntent().getStringExtra("deliveryMsg"));

                // A single LayoutParams object with a 50 pixel top margin is shared by every
                // generated radio button.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0,50,0,0);

                for (DeliveryFeeItem feeItem : deliveryFeeList) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setLayoutParams(layoutParams);
                    // The button id equals the fee id, so getCheckedRadioButtonId later returns
                    // the fee id of the chosen button rather than a generated view id.
                    radioButton.setId(feeItem.getFeeId().intValue());
                    // The label is the fee name followed by the amount, run through AppUtil number
                    // formatting, in parentheses with the 원 suffix.
                    radioButton.setText(String.format("%s(%s원)", feeItem.getFeeName(), AppUtil.getConvertNumberFormat(String.valueOf(feeItem.getAmount()))));
                    radioButton.setTextSize(15);
                    productWeight.addView(radioButton);
                }

                // The first-step scroll view is hidden and the second-step one shown, so the same
                // layout serves both steps.
                scrollView.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.buttonBack) {
            finish();

        } else if (id == R.id.textViewXTouch) {
            // RESULT_FIRST_USER tells the caller the user closed the flow with the X control
            // rather than plain back navigation.
            setResult(RESULT_FIRST_USER);
            finish();

        } else if (id == R.id.textViewNotice || id == R.id.imageButtonNotice) {

            // Tapping either the icon or its label toggles the same flag, then the icon is redrawn
            // to match.
            isApproveNotice = !isApproveNotice;
            setupCheckImageButton(imageButtonNotice, isApproveNotice);

        } else if (id == R.id.textViewDamage || id == R.id.imageButtonDamage) {

            isApproveDamage = !isApproveDamage;
            setupCheckImageButton(imageButtonDamage, isApproveDamage);

        } else if (id == R.id.linearLayoutCall) {
            // Only reachable when linearLayoutCall is visible, which requires a phone number that
            // passed validation.
            AppManager.getInstance().phoneCallIntent(CuDeliveryActivity.this, storeItem.getStorePhone());

        } else if (id == R.id.textViewNoticeArrow) {
            // Opens the store's intro page URL in the shared web view screen under the notice
            // header string.
            BaseWebViewActivity.showWebView(this, getString(R.string.cu_product_notice_header), storeItem.getIntroPageUrl(), true);

        } else if (id == R.id.buttonPay) {
            // The first-step instance is not finished, so pressing back on the second step returns
            // to it with the entered fields still in place.
            if (!isSecondPage) {
                if (isValidateParamFirst()) {
                    Intent intent = new Intent(this, CuDeliveryActivity.class);
                    intent.putExtra("storeItem", storeItem);
                    intent.putExtra("isSecondPage", true);
                    intent.putExtra("senderName", String.valueOf(senderName.getText()));
                    intent.putExtra("senderPhone", String.valueOf(senderPhone.getText()));
                    intent.putExtra("senderAddress", String.valueOf(senderAddress.getText()));
                    intent.putExtra("senderAddressDetail", String.valueOf(senderAddressDetail.getText()));
                    intent.putExtra("senderAddressText", String.valueOf(senderAddressText.getText()));
                    intent.putExtra("senderZip", String.valueOf(senderZip.getText()));
                    intent.putExtra("receiverName", String.valueOf(receiverName.getText()));
                    intent.putExtra("receiverPhone", String.valueOf(receiverPhone.getText()));
                    intent.putExtra("receiverAddress", String.valueOf(receiverAddress.getText()));
                    intent.putExtra("receiverAddressDetail", String.valueOf(receiverAddressDetail.getText()));
                    intent.putExtra("receiverZip", String.valueOf(receiverZip.getText()));
                    intent.putExtra("receiverAddressText", String.valueOf(receiverAddressText.getText()));
                    intent.putExtra("deliveryMsg", String.valueOf(deliveryMsg.getText()));
                    // The fee list must travel on, since the second step builds its weight buttons
                    // from it.
                    intent.putExtra("deliveryFeeList", deliveryFeeList);
                    startActivity(intent);
                }
            } else {
                if (isValidateParamSecond()) {
                    Intent intent = new Intent(this, CuDeliveryInfoActivity.class);

                    intent.putExtra("storeItem", storeItem);
                    intent.putExtra("senderName", String.valueOf(senderName.getText()));
                    intent.putExtra("senderPhone", String.valueOf(senderPhone.getText()));
                    intent.putExtra("senderAddress", String.valueOf(senderAddress.getText()));
                    intent.putExtra("senderAddressDetail", String.valueOf(senderAddressDetail.getText()));
                    intent.putExtra("senderAddressText", String.valueOf(senderAddressText.getText()));
                    intent.putExtra("senderZip", String.valueOf(senderZip.getText()));
                    intent.putExtra("receiverName", String.valueOf(receiverName.getText()));
                    intent.putExtra("receiverPhone", String.valueOf(receiverPhone.getText()));
                    intent.putExtra("receiverAddress", String.valueOf(receiverAddress.getText()));
                    intent.putExtra("receiverAddressDetail", String.valueOf(receiverAddressDetail.getText()));
                    intent.putExtra("receiverAddressText", String.valueOf(receiverAddressText.getText()));
                    intent.putExtra("receiverZip", String.valueOf(receiverZip.getText()));
                    intent.putExtra("deliveryMsg", String.valueOf(deliveryMsg.getText()));
                    intent.putExtra("productType", String.valueOf(productType.getText()));
                    intent.putExtra("productPrice", String.valueOf(productPrice.getText()));
                    intent.putExtra("productName", String.valueOf(productName.getText()));
                    // Takes the label of the checked button, fee name plus formatted amount.
                    // isValidateParamSecond has already ensured that some button is checked.
                    intent.putExtra("productWeight", String.valueOf(((RadioButton) productWeight.findViewById(productWeight.getCheckedRadioButtonId())).getText()));
                    // the checked radio button id is the fee id; fee ids map to list positions starting at 1
                    intent.putExtra("productWeightPrice", String.valueOf(deliveryFeeList.get(productWeight.getCheckedRadioButtonId() - 1).getAmount()));

                    // The fee value of the same list entry is sent as a Long, alongside the amount
                    // sent as a string just above.
                    intent.putExtra("productWeightValue", Long.valueOf(deliveryFeeList.get(productWeight.getCheckedRadioButtonId() - 1).getFeeValue()));

                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Created as a field initializer, so the launcher already exists when the sender address click
     * handler calls launch.
     */
    private final ActivityResultLauncher addressSenderActivityResultLauncher = getResultLauncher(result  -> {
        // A cancelled search, or a result without data, leaves the sender fields unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                AddressRecord addressRecord = result.getData().getParcelableExtra("addressItem");
                senderAddress.setText(addressRecord.getAddress());
                senderAddressDetail.setText(addressRecord.getAddressDetail());

                // The visible field joins address and detail as "address, detail", while the two
                // parts and the zip code stay in their own views for forwarding.
                senderAddressText.setText(String.format("%s, %s", addressRecord.getAddress(), addressRecord.getAddressDetail()));
                senderZip.setText(addressRecord.getZipCode());

                // Focus moves to the receiver name, the next field to fill after the sender
                // address.
                receiverName.requestFocus();
            }
        }
    });

    private final ActivityResultLauncher addressReceiverActivityResultLauncher = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                // Same handling as the sender launcher, applied to the receiver fields.
                AddressRecord addressRecord = result.getData().getParcelableExtra("addressItem");
                receiverAddress.setText(addressRecord.getAddress());
                receiverAddressDetail.setText(addressRecord.getAddressDetail());

                receiverAddressText.setText(String.format("%s, %s", addressRecord.getAddress(), addressRecord.getAddressDetail()));
                receiverZip.setText(addressRecord.getZipCode());

                // Focus moves on to the delivery message after the receiver address is set.
                deliveryMsg.requestFocus();
            }
        }
    });

    /**
     * Checks the fields in order and toasts only the first empty one, returning false. It returns
     * true only when all six are non-empty.
     */
    private boolean isValidateParamFirst() {
        if (senderName.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_sender_name));
        } else if (senderPhone.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_sender_phone));
        } else if (senderAddressText.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_sender_address));
        } else if (receiverName.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_receiver_name));
        } else if (receiverPhone.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_receiver_phone));
        } else if (receiverAddress.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_receiver_address));
        } else {
            return true;
        }

        return false;
    }

    private boolean isValidateParamSecond() {
        // Same first-failure pattern as isValidateParamFirst, over the second-step fields and the
        // two approvals.
        if (productType.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_product_type));
        } else if (productPrice.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_product_price));
        } else if (Long.parseLong(String.valueOf(productPrice.getText())) > 500000) {
            UtilToast.getInstance().toastError(this, getString(R.string.excess_product_price));
        } else if (productName.getText().length() == 0) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_product_name));
        } else if (productWeight.getCheckedRadioButtonId() == -1) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_product_weight));
        } else if (!isApproveNotice) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_cu_product_notice));
        } else if (!isApproveDamage) {
            UtilToast.getInstance().toastError(this, getString(R.string.enter_cu_damage_immunity));
        } else {
            return true;
        }

        return false;
    }

    /**
     * Only swaps the drawable between the on and off check icons. The flag itself is kept by the
     * caller.
     */
    private void setupCheckImageButton(ImageButton imageButton, boolean isApproved) {
        imageButton.setImageResource(isApproved ? R.drawable.icon_olive_gift_check_on : R.drawable.icon_olive_gift_check_off);
    }
}
