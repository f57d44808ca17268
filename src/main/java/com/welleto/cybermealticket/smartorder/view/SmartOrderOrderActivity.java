/*
 * Runs the order-confirmation screen for the smart-order basket. It lists the basket items and
 * lets the user choose either a store pickup spot or robot delivery. It then writes the chosen
 * spot and memo into the shared SmartOrderBasketManager before opening PayActivity. Store spots
 * arrive through storeSpotData and become radio buttons whose ids are the spot ids. Robot
 * destinations come either from saved spots in robotSpotData or from three chained spinners over
 * robotSpotList (building, then floor, then spot), which share buildingSpinnerPosition and
 * floorSpinnerPosition through the view model. For a direct order, leaving with the back button or
 * system back empties the basket.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderOrderBinding;
import com.welleto.cybermealticket.payment.PayActivity;
import com.welleto.cybermealticket.smartorder.adapter.OrderMenuRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.model.RobotSpot;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.smartorder.model.Spot;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel;
import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotSpotListResponse;

import java.util.ArrayList;
import java.util.Objects;

public class SmartOrderOrderActivity extends AppCompatActivity {

    private ActivitySmartOrderOrderBinding binding;
    private SmartOrderOrderViewModel viewModel;

    /**
     * Read from the "isDirectOrder" extra; when true, backing out removes every basket item.
     */
    private boolean isDirectOrder = false;

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. Only RESULT_OK with a non-null "selectedSpot" extra
     * changes the robot destination; any other result leaves selectedRobotSpot as it was.
     */
    private final ActivityResultLauncher resultLauncherDestination = getResultLauncher((ActivityResult result) -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                RobotSpot selectedSpot = result.getData().getParcelableExtra("selectedSpot");
                if (selectedSpot != null) {
                    viewModel.selectedRobotSpot = selectedSpot.toRealmObject();
                    binding.defaultSpotTextView.setText(viewModel.selectedRobotSpot.getName());
                }
            }
        }
    });

    /**
     * Uses the plain StartActivityForResult contract, so the callback receives the raw result code
     * and returned Intent.
     */
    ActivityResultLauncher getResultLauncher(ActivityResultCallback<ActivityResult> callback) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_order_order);
        binding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(SmartOrderOrderViewModel.class);
        viewModel.setContext(this);
        // The store item is read back through getStoreItem() whenever payment is opened.
        viewModel.setStoreItem(getIntent().getParcelableExtra("storeItem"));
        isDirectOrder = getIntent().getBooleanExtra("isDirectOrder", false);
        binding.setViewModel(viewModel);
        OrderMenuRecyclerAdapter adapter = new OrderMenuRecyclerAdapter(viewModel.getBasketMenuList());

        // LiveData hands its latest value to an observer when it is attached, so spot data set
        // before the observers below are registered is still delivered.
        viewModel.getSpotData();

        binding.basketMenuRecyclerView.setAdapter(adapter);

        binding.basketMenuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Both branches read get(0), so the basket must hold at least one item; with three items
        // the text is the first item's name followed by " 외 2건".
        if (viewModel.getBasketMenuList().size() > 1)
            binding.orderMenuSummaryTextView.setText(viewModel.getBasketMenuList().get(0).getName() + " 외 " + (viewModel.getBasketMenuList().size() - 1) + "건");
        else
            binding.orderMenuSummaryTextView.setText(viewModel.getBasketMenuList().get(0).getName());

        // Robot delivery shows the robot section and picks a destination; any other checked id is
        // a store spot button.
        binding.methodRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.robot_radioButton) {
                binding.robotLinearLayout.setVisibility(View.VISIBLE);

                // Above the limit the robot option stays selectable and is only relabelled and
                // turned red, since orderButton enforces the limit; a total amount of 11 turns the
                // texts red, while 10 keeps them black with a blue title.
                if (viewModel.getBasketMenuTotalAmount() <= 10) {
                    binding.robotRadioButton.setText("로봇 배송");
                    binding.robotRadioButton.setTextColor(Color.parseColor("#000000"));

                    binding.robotInfoTitleTextView.setTextColor(Color.parseColor("#5061FF"));
                    binding.robotInfoContent1TextView.setTextColor(Color.parseColor("#000000"));
                    binding.robotInfoContent2TextView.setTextColor(Color.parseColor("#000000"));
                } else {
                    binding.robotRadioButton.setText("로봇 배송 불가");
                    binding.robotRadioButton.setTextColor(Color.parseColor("#FF0000"));

                    binding.robotInfoTitleTextView.setTextColor(Color.parseColor("#FF0000"));
                    binding.robotInfoContent1TextView.setTextColor(Color.parseColor("#FF0000"));
                    binding.robotInfoContent2TextView.setTextColor(Color.parseColor("#FF0000"));
                }

                // The condition reduces to a non-null, non-empty list. The first spot marked basic
                // becomes the destination, and if none is basic the earlier selection is kept;
                // with no saved spots the selection is cleared, so the spinners or destination
                // screen must supply one.
                if (viewModel.robotSpotData.getValue() != null && !(viewModel.robotSpotData.getValue() != null && viewModel.robotSpotData.getValue().isEmpty())) {
                    for (RobotSpotObject spot : viewModel.robotSpotData.getValue()) {
                        if (spot.isBasic()) {
                            viewModel.selectedRobotSpot = spot;
                            binding.defaultSpotTextView.setText(spot.getName());
                            break;
                        }
                    }
                } else {
                    viewModel.selectedRobotSpot = null;
                }
            } else {
                // Store buttons got their ids from spot.getId() in the storeSpotData observer, so
                // matching ids recovers the Spot; with no match selectedSpot keeps its previous
                // value.
                binding.robotLinearLayout.setVisibility(View.GONE);

                if (viewModel.storeSpotData.getValue() != null) {
                    for (Spot spot : viewModel.storeSpotData.getValue()) {
                        if (spot.getId() == id) {
                            viewModel.selectedSpot = spot;
                            break;
                        }
                    }
                }
            }
        });

        binding.buildingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored so the floor and spot listeners can find this building again.
                viewModel.buildingSpinnerPosition = i;
                // Position i indexes the map's keys in iteration order, which must match the order
                // used to fill the building adapter in the robotSpotList observer; a null
                // robotSpotList value throws here.
                AvailableRobotSpotListResponse.BuildingSpot building = (AvailableRobotSpotListResponse.BuildingSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue()).keySet().toArray()[i];

                ArrayList<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot> floorList = new ArrayList<>();
                ArrayList<String> floorNameList = new ArrayList<>();
                for (AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floor : Objects.requireNonNull(Objects.requireNonNull(viewModel.robotSpotList.getValue()).get(building)).keySet()) {
                    floorList.add(floor);
                    // Labels are the level plus "F", so level 3 shows as "3F"; list order matches
                    // floorList so isEnabled can look entries up by position.
                    floorNameList.add(floor.getLevel() + "F");
                }

                ArrayAdapter<String> buildSpinnerAdapter = new ArrayAdapter<String>(SmartOrderOrderActivity.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, floorNameList) {
                    @Override
                    public boolean isEnabled(int position){
                        // Floors whose isUseYn is false cannot be tapped in the dropdown.
                        return floorList.get(position).isUseYn();
                    }
                };

                binding.floorSpinner.setAdapter(buildSpinnerAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen floor position is kept for the spot listener, and the building is
                // resolved again from the stored buildingSpinnerPosition.
                viewModel.floorSpinnerPosition = i;
                AvailableRobotSpotListResponse.BuildingSpot building = (AvailableRobotSpotListResponse.BuildingSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue()).keySet().toArray()[viewModel.buildingSpinnerPosition];
                AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floor = (AvailableRobotSpotListResponse.BuildingSpot.FloorSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue().get(building)).keySet().toArray()[i];

                ArrayList<RobotSpot> spotList = new ArrayList<>();
                ArrayList<String> spotNameList = new ArrayList<>();
                // Spot order here fixes which RobotSpot each spot spinner position stands for.
                for (RobotSpot spot : Objects.requireNonNull(Objects.requireNonNull(viewModel.robotSpotList.getValue().get(building)).get(floor))) {
                    spotList.add(spot);
                    spotNameList.add(spot.getName());
                }

                ArrayAdapter<String> buildSpinnerAdapter = new ArrayAdapter<String>(SmartOrderOrderActivity.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, spotNameList) {
                    @Override
                    public boolean isEnabled(int position){
                        return spotList.get(position).isUseYn();
                    }
                };
                binding.spotSpinner.setAdapter(buildSpinnerAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the path building, floor, spot from the two stored positions plus i,
                // using the same key order as the adapters.
                AvailableRobotSpotListResponse.BuildingSpot building = (AvailableRobotSpotListResponse.BuildingSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue()).keySet().toArray()[viewModel.buildingSpinnerPosition];
                AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floor = (AvailableRobotSpotListResponse.BuildingSpot.FloorSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue().get(building)).keySet().toArray()[viewModel.floorSpinnerPosition];
                // Entries not in use may still be selected automatically by the spinner; they are
                // never taken as the delivery spot.
                if (!building.isUseYn() || !floor.isUseYn() || !viewModel.robotSpotList.getValue().get(building).get(floor).get(i).isUseYn())
                    return;

                Log.i("spotSpinner", building.toString());
                Log.i("spotSpinner", floor.toString());
                Log.i("spotSpinner", viewModel.robotSpotList.getValue().get(building).get(floor).get(i).toRealmObject().toString());

                // toRealmObject gives the RobotSpotObject type that selectedRobotSpot holds, the
                // same type the destination-screen result produces.
                viewModel.selectedRobotSpot = viewModel.robotSpotList.getValue().get(building).get(floor).get(i).toRealmObject();
                binding.defaultSpotTextView.setText(viewModel.selectedRobotSpot.getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.destinationButton.setOnClickListener(view -> {
            // The view model is handed resultLauncherDestination, whose callback applies any spot
            // returned.
            viewModel.onClickChangeDestinationButton(resultLauncherDestination);
        });

        binding.orderButton.setOnClickListener(view -> {
            // Robot orders need a total amount of 10 or less and a selected spot. With saved spots
            // the selection is paid directly. Without them the spot from the spinners or
            // destination screen is used, and is saved first when requested. In the saved-spots
            // path a null selection does nothing and shows no message.
            int checkedButtonId = binding.methodRadioGroup.getCheckedRadioButtonId();
            if (checkedButtonId == R.id.robot_radioButton) {
                if (viewModel.getBasketMenuTotalAmount() <= 10) {
                    if (viewModel.robotSpotData.getValue() != null && !viewModel.robotSpotData.getValue().isEmpty()) {
                        if (viewModel.selectedRobotSpot != null) {
                            // The same selected spot is converted once for the basket and again
                            // for the address record passed to PayActivity.
                            SmartOrderBasketManager.getInstance().setPaySpot(viewModel.selectedRobotSpot.toOriginal().toSpot());
                            SmartOrderBasketManager.getInstance().setMemo(binding.memoEditText.getText().toString());
                            PayActivity.showPayActivity(this, viewModel.getStoreItem(), SmartOrderBasketManager.getInstance().getBasketMenuTotalPrice(), SmartOrderBasketManager.getInstance().getPayMenuText(), "", "", viewModel.selectedRobotSpot.toOriginal().toSpot().convertToAddressRecord(), null);
                        }
                    } else {
                        if (viewModel.selectedRobotSpot != null) {
                            if (binding.saveDestinationButton.isChecked()) {
                                // The createdSpot observer opens payment once the spot is saved.
                                viewModel.addRobotSpot(viewModel.selectedRobotSpot.toOriginal());
                                return;
                            }
                            SmartOrderBasketManager.getInstance().setPaySpot(viewModel.selectedRobotSpot.toOriginal().toSpot());
                            SmartOrderBasketManager.getInstance().setMemo(binding.memoEditText.getText().toString());
                            PayActivity.showPayActivity(this, viewModel.getStoreItem(), SmartOrderBasketManager.getInstance().getBasketMenuTotalPrice(), SmartOrderBasketManager.getInstance().getPayMenuText(), "", "", viewModel.selectedRobotSpot.toOriginal().toSpot().convertToAddressRecord(), null);
                        }
                    }
                } else {
                    // Shown when the total amount exceeds 10.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("음료는 최대 10잔까지만 배송 가능합니다.");
                    builder.setPositiveButton("확인", (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
            } else {
                // Store pickup needs a spot matched in the radio listener; otherwise an alert asks
                // the user to choose a method.
                if (viewModel.selectedSpot != null) {
                    SmartOrderBasketManager.getInstance().setPaySpot(viewModel.selectedSpot);
                    SmartOrderBasketManager.getInstance().setMemo(binding.memoEditText.getText().toString());
                    PayActivity.showPayActivity(this, viewModel.getStoreItem(), SmartOrderBasketManager.getInstance().getBasketMenuTotalPrice(), SmartOrderBasketManager.getInstance().getPayMenuText(), "", "", viewModel.selectedSpot.convertToAddressRecord(), null);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("이용 방법을 선택해주세요.");
                    builder.setPositiveButton("확인", (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
            }
        });

        // Hides the robot option entirely when robot ordering is unavailable.
        viewModel.isAvailableOrderRobot.observe(this, isAvailable -> {
            if (isAvailable) {
                binding.robotRadioButton.setVisibility(View.VISIBLE);
            } else {
                binding.robotRadioButton.setVisibility(View.GONE);
            }
        });

        viewModel.isFold.observe(this, isFold -> {
            if (isFold) {
                binding.basketMenuRecyclerView.setVisibility(View.GONE);
                // A vertical scale of -1 flips the fold arrow upside down instead of swapping its
                // image.
                binding.orderMenuFoldImageView.setScaleY(-1);
            } else {
                binding.basketMenuRecyclerView.setVisibility(View.VISIBLE);
                binding.orderMenuFoldImageView.setScaleY(1);
            }
        });

        viewModel.storeSpotData.observe(this, spotList -> {
            // Every child but the last is removed first, so a repeated emission replaces the store
            // buttons instead of duplicating them. The last child stays at the bottom. Each new
            // button is inserted at index 0, so spots end in reverse list order: [A, B] becomes B,
            // A, then the kept child.
            if (binding.methodRadioGroup.getChildCount() > 1)
                binding.methodRadioGroup.removeViews(0, binding.methodRadioGroup.getChildCount() - 1);

            for (Spot spot : spotList) {
                RadioButton rb = new RadioButton(SmartOrderOrderActivity.this);
                // The radio listener maps the checked id back to this spot; bottomMargin is in
                // pixels.
                rb.setId(spot.getId());
                rb.setText(spot.getName());
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                rprms.bottomMargin = 10;
                binding.methodRadioGroup.addView(rb, 0, rprms);
            }
        });

        viewModel.robotSpotData.observe(this, spots -> {
            // With saved spots the default-spot section shows the first basic spot; with none, the
            // spinner section for picking a new spot is shown instead.
            if (!spots.isEmpty()) {
                binding.defaultSpotLinearLayout.setVisibility(View.VISIBLE);
                binding.setSpotLinearLayout.setVisibility(View.GONE);

                for (RobotSpotObject spot : spots) {
                    if (spot.isBasic()) {
                        viewModel.selectedRobotSpot = spot;
                        binding.defaultSpotTextView.setText(spot.getName());
                        break;
                    }
                }
            } else {
                binding.defaultSpotLinearLayout.setVisibility(View.GONE);
                binding.setSpotLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        // The value maps each building to its floors and each floor to its list of RobotSpot; key
        // iteration order here defines the building spinner positions.
        viewModel.robotSpotList.observe(this, spots -> {
            ArrayList<AvailableRobotSpotListResponse.BuildingSpot> buildingList = new ArrayList<>();
            ArrayList<String> buildingNameList = new ArrayList<>();
            for (AvailableRobotSpotListResponse.BuildingSpot building : spots.keySet()) {
                buildingList.add(building);
                buildingNameList.add(building.getName());
            }

            ArrayAdapter<String> buildSpinnerAdapter = new ArrayAdapter<String>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, buildingNameList) {
                @Override
                public boolean isEnabled(int position){
                    // Buildings whose isUseYn is false cannot be tapped in the dropdown.
                    return buildingList.get(position).isUseYn();
                }
            };
            binding.buildingSpinner.setAdapter(buildSpinnerAdapter);
        });

        // Fires after addRobotSpot stores a new spot and opens payment with the stored spot
        // instead of the unsaved selection.
        viewModel.createdSpot.observe(this, spot -> {
            SmartOrderBasketManager.getInstance().setPaySpot(spot);
            SmartOrderBasketManager.getInstance().setMemo(binding.memoEditText.getText().toString());
            PayActivity.showPayActivity(this, viewModel.getStoreItem(), SmartOrderBasketManager.getInstance().getBasketMenuTotalPrice(), SmartOrderBasketManager.getInstance().getPayMenuText(), "", "", spot.convertToAddressRecord(), null);
        });

        viewModel.loadAvailableRobotSpotList();

        binding.backButton.setOnClickListener(view -> {
            if (isDirectOrder) {
                // Iterating from the last index down keeps each get(menuIndex) valid if every
                // removal shrinks the list.
                for (int menuIndex = SmartOrderBasketManager.getInstance().getBasketMenuList().size() - 1; menuIndex >= 0; menuIndex--)
                    SmartOrderBasketManager.getInstance().removeBasketMenu(SmartOrderBasketManager.getInstance().getBasketMenuList().get(menuIndex));
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The activity is already finishing when the basket cleanup below runs.
        super.onBackPressed();

        // Same basket cleanup as the back button, for the system back action.
        if (isDirectOrder) {
            for (int menuIndex = SmartOrderBasketManager.getInstance().getBasketMenuList().size() - 1; menuIndex >= 0; menuIndex--)
                SmartOrderBasketManager.getInstance().removeBasketMenu(SmartOrderBasketManager.getInstance().getBasketMenuList().get(menuIndex));
        }
    }
}
