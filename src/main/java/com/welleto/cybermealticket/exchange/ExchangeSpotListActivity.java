/*
 * Shows a dimmed, portrait list of delivery spots passed in by the caller, and returns either the
 * spot the user picks or the edited list. Rows come from the "addressRecords" extra. Picking a row
 * sends it back as "AddressRecord", the GPS link opens a map, and a row menu edits or deletes a
 * spot. Adding or editing goes through AddressFindActivity, and its result is posted by
 * requestAPIUpdateAddress; on success the local addressRecords list is patched to match and the
 * adapter is refreshed. Closing by button, cancel or back returns the whole list, so the caller
 * can keep these changes.
 */
package com.welleto.cybermealticket.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ExchangeAddressChoiceAdapter;
import com.welleto.cybermealticket.baseOrder.BaseExchangeAddressChoiceActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.AddressMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.setting.AddressFindActivity;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.type.SpotType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeSpotListActivity extends BaseExchangeAddressChoiceActivity implements View.OnClickListener
{

    /**
     * Request codes that tell onActivityResult whether the address screen was opened to add a new
     * spot or to edit an existing one.
     */
    public static final int REQUEST_CODE_ADDRESS    = 9872;
    public static final int REQUEST_CODE_ADDRESS_UPDATE    = 9873;

    /**
     * The list is cast to ArrayList for the extra, so callers must pass an ArrayList. With a
     * launcher the caller receives the result; without one the activity is started and no result
     * reaches the caller.
     */
    public static void show(Context context, List<AddressRecord> addressRecords, StoreItem storeItem, String closeButtonTitle, ActivityResultLauncher<Intent> activityResultLauncher)
    {
        Intent intent = new Intent(context, ExchangeSpotListActivity.class);
        intent.putExtra("addressRecords", (ArrayList<AddressRecord>) addressRecords);
        intent.putExtra("storeItem", storeItem);
        intent.putExtra("closeButtonTitle", closeButtonTitle);

        if(activityResultLauncher != null)
        {
            activityResultLauncher.launch(intent);
        }
        else
        {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupDialog();
        // Fixing the orientation can throw IllegalStateException; it is ignored so the screen
        // still opens.
        try
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (IllegalStateException ignored){ }

        // Dims the content behind this dialog-like window to 70%.
        WindowManager.LayoutParams layoutParamsDimAmount = new WindowManager.LayoutParams();
        layoutParamsDimAmount.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParamsDimAmount.dimAmount  = 0.7f ;
        getWindow().setAttributes(layoutParamsDimAmount);


        setContentView(R.layout.activity_exchange_address_choice);

        recyclerView        = findViewById(R.id.recyclerView);
        textViewCancel      = findViewById(R.id.textViewCancel);
        textViewAdd         = findViewById(R.id.textViewAdd);


        textViewAdd.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);
        findViewById(R.id.imageButtonClose).setOnClickListener(this);

        // Each extra is read only when present, so a missing one leaves the inherited field as it
        // was.
        if(getIntent().hasExtra("addressRecords"))
        {
            addressRecords = getIntent().getParcelableArrayListExtra("addressRecords");
        }

        if(getIntent().hasExtra("closeButtonTitle"))
        {
            textViewCancel.setText(getIntent().getStringExtra("closeButtonTitle"));
        }

        if(getIntent().hasExtra("storeItem"))
        {
            storeItem = getIntent().getParcelableExtra("storeItem");
        }

        // The add button is made visible only for stores that include employee spots; otherwise it
        // keeps its layout visibility.
        if (storeItem != null && storeItem.isIncludeEmpSpot())
        {
            textViewAdd.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        exchangeAddressChoiceAdapter = new ExchangeAddressChoiceAdapter(this, (view, data) -> {

            int id = view.getId();
            if (id == R.id.constraintLayout)
            {
                if(data instanceof AddressRecord)
                {
                    AddressRecord addressRecord = (AddressRecord) data;
                    // A delivery spot whose minimum order exceeds the basket total is refused, and
                    // the error shows the formatted minimum. For example, a minimum of 10000
                    // against an 8000 total shows the error and keeps the screen open, while a
                    // total of exactly 10000 passes.
                    if (addressRecord.isDelivery() && addressRecord.getMinOrderPrice() > BasketManager.getInstance().getTotalPrice()) {
                        UtilToast.getInstance().toastError(this, getText(R.string.error_less_then_minimum_price) + AppUtil.getConvertNumberFormat(String.valueOf(addressRecord.getMinOrderPrice())));
                        return;
                    }

                    // The chosen record is returned under "AddressRecord", which is distinct from
                    // the "addressRecords" list returned on close.
                    Intent intent = new Intent();
                    intent.putExtra("AddressRecord", addressRecord);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            }
            else if (id == R.id.textViewGps)
            {
                if (data instanceof AddressRecord)
                {
                    AddressRecord addressRecord = (AddressRecord) data;

                    WebViewMapActivity.showActivity(this, getString(R.string.show_map),
                            addressRecord.getSpotName(),
                            addressRecord.getAddress(),
                            addressRecord.getLatitude(),
                            addressRecord.getLongitude() );
                }
            }
        });
        exchangeAddressChoiceAdapter.setOnMenuClickListener((view, data) -> {


            // Taps within 1000 ms of the previous accepted tap are ignored, so a double tap opens
            // only one menu.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            final String[] versionArray = new String[] {"수정하기", "삭제하기"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // The first option opens the address screen with this record for editing. The second
            // asks for confirmation and then deletes the spot by its id.
            builder.setItems(versionArray, (dialog, which) -> {
                if(which == 0){
                    AddressRecord addressRecord = (AddressRecord) data;
                    Intent i = new Intent(this, AddressFindActivity.class);
                    i.putExtra("isAddressNameRequired", true);
                    i.putExtra("addressRecord",addressRecord);
                    startActivityForResult(i, REQUEST_CODE_ADDRESS_UPDATE);

                }
                else if(which==1){
                    AddressRecord addressRecord = (AddressRecord) data;
                    Map<String, String> pram = new HashMap<>();
                    pram.put("spotId",addressRecord.getSpotId());
                    UtilDialog.alertDialogOKCancel(this, getString(R.string.delete), getString(R.string.delete_item), getString(R.string.ok), getString(R.string.cancel), v -> {
                        requestAPIUpdateAddress("/api/employee/delivery/spot/remove", pram);
                    });
                }
            });
            builder.setPositiveButton("닫기", null).show();

        });
        exchangeAddressChoiceAdapter.update(addressRecords);
        recyclerView.setAdapter(exchangeAddressChoiceAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is handled, and the returned record arrives as "addressItem".
        // An add sends no spotId and defaultYn N; an edit sends the spotId so the server knows
        // which spot to change.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == REQUEST_CODE_ADDRESS)
            {
                if(data != null)
                {
                    AddressRecord addressRecord  = data.getParcelableExtra("addressItem");
                    Map<String, String> params = new HashMap<>();
                    params.put("spotName", addressRecord.getSpotName());
                    params.put("address", addressRecord.getAddress());
                    params.put("addressDetail", addressRecord.getAddressDetail());
                    params.put("defaultYn", "N");
                    params.put("zipCode", addressRecord.getZipCode());
                    requestAPIUpdateAddress("/api/employee/delivery/spot/add", params);

                }
            }
            else if (requestCode == REQUEST_CODE_ADDRESS_UPDATE)
            {
                if(data != null)
                {
                    AddressRecord addressRecord  = data.getParcelableExtra("addressItem");
                    Map<String, String> params = new HashMap<>();
                    params.put("spotId", addressRecord.getSpotId());
                    params.put("spotName", addressRecord.getSpotName());
                    params.put("address", addressRecord.getAddress());
                    params.put("addressDetail", addressRecord.getAddressDetail());
                    params.put("zipCode", addressRecord.getZipCode());
                    requestAPIUpdateAddress("/api/employee/delivery/spot/update", params);
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back returns the current list in the same way as the close buttons, rather than a plain
        // cancel.
        sendDataAndFinish();
    }

    /**
     * The caller receives RESULT_OK even though nothing was picked. It can tell this case by the
     * "addressRecords" extra, which carries the list with any adds, edits and removals made here.
     */
    private void sendDataAndFinish()
    {
        Intent intent = new Intent();
        intent.putExtra("addressRecords", addressRecords);
        setResult(Activity.RESULT_OK, intent);
        finish();

        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.imageButtonClose || id == R.id.textViewCancel)
        {
            sendDataAndFinish();
        }
        else if (id == R.id.textViewAdd)
        {
            Intent i = new Intent(this, AddressFindActivity.class);
            i.putExtra("isAddressNameRequired", true);
            startActivityForResult(i, REQUEST_CODE_ADDRESS);

        }
    }

    /**
     * Posts one spot change and, on "OK", applies the same change to addressRecords, choosing the
     * change by apiName. Nothing is sent when showDialog returns false. The dialog is stopped
     * first in the callback, so it closes on both the success and the error paths.
     */
    protected void requestAPIUpdateAddress(final String apiName, final Map<String, String> params)
    {
        if(!showDialog())
        {
            return;
        }

        APIManager.getInstance().requestAPI(this, apiName, params, CyberMealCons.getCurrentToken(), (response, volleyError) ->
        {
            stopDialog();

            try
            {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                // Non-OK codes go to AppManager's dialogs when it recognises them; otherwise the
                // server's message is toasted, and parse errors are toasted as well.
                if("OK".equals(resultCode))
                {
                    switch (apiName){
                        case "/api/employee/delivery/spot/add" :
                            // The new spot from response.spotInfo is marked as an employee spot
                            // with its option menu on, and appended at the end.
                            AddressRecord addressRecord = AddressMapper.getItemMapper(jsonObject.getJSONObject("response").getJSONObject("spotInfo"));
                            addressRecord.setOptionOn(true);
                            addressRecord.setViewType(SpotType.EMP.getTypeByInteger());
                            addressRecords.add(addressRecord);
                            break;
                        case "/api/employee/delivery/spot/update" :

                            // Every entry whose spotId matches the server's spotInfo is replaced
                            // by the freshly mapped record.
                            for(int i = 0; i < addressRecords.size(); i++)
                            {
                                AddressRecord record3 = AddressMapper.getItemMapper(jsonObject.getJSONObject("response").getJSONObject("spotInfo"));
                                record3.setOptionOn(true);
                                record3.setViewType(SpotType.EMP.getTypeByInteger());
                                if (addressRecords.get(i).getSpotId().equals(record3.getSpotId()))
                                {
                                    addressRecords.set(i, record3);
                                }

                            }
                            break;

                        case "/api/employee/delivery/spot/remove" :

                            // Removes the first entry with the deleted spotId; breaking out right
                            // away avoids stepping over the index that just shifted.
                            for(int i = 0; i < addressRecords.size(); i++)
                            {
                                if (addressRecords.get(i).getSpotId().equals(params.get("spotId")))
                                {
                                    addressRecords.remove(i);
                                    break;
                                }

                            }
                            break;
                    }
                    // The adapter is refreshed after any of the three successful calls.
                    exchangeAddressChoiceAdapter.update(addressRecords);

                }
                else if(AppManager.getInstance().isAnotherLogin(resultCode))
                {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }
                else if(AppManager.getInstance().isServerCheck(resultCode))
                {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                }
                else
                {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                }
            }
            catch (Exception e)
            {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

}
