/*
 * Lets the user pick a building, a floor and a robot spot through three chained spinners, then add
 * the chosen spot to a destination list shown in a RecyclerView. robotSpotList holds a map from
 * building to a map from floor to a list of spots. Choosing a building rebuilds the floor spinner,
 * and choosing a floor rebuilds the spot spinner. Each listener stores its index on the view
 * model, and the add button reads the three indexes back to find the RobotSpot. Observers are
 * registered before both load calls, and going back returns basicRobotSpot as the "selectedSpot"
 * result.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderDestinationBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.adapter.DestinationRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.model.RobotSpot;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderDestinationViewModel;
import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotSpotListResponse;

import java.util.ArrayList;
import java.util.Objects;

public class SmartOrderDestinationActivity extends AppCompatActivity {

    private ActivitySmartOrderDestinationBinding binding;
    private SmartOrderDestinationViewModel viewModel;

    /**
     * The robotSpotData observer replaces this adapter on every emission, and the willAddSpot
     * observer appends to whichever adapter is current.
     */
    private DestinationRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_order_destination);
        binding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(SmartOrderDestinationViewModel.class);

        viewModel.setContext(this);
        viewModel.setStoreItem((StoreItem) getIntent().getParcelableExtra("storeItem"));
        // If the caller sent no "branchId" extra, the branch id defaults to 0.
        viewModel.setBranchId(getIntent().getIntExtra("branchId", 0));

        binding.setViewModel(viewModel);

        // The back button goes through onBackPressed so that the result intent is set before
        // finishing.
        binding.backButton.setOnClickListener(view -> onBackPressed());

        binding.buildingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is saved on the view model so the floor listener and the add button
                // can look up the same building later.
                viewModel.buildingSpinnerPosition = i;

                // The spinner index maps to a building by keySet order, which works because the
                // building names were built by walking this same keySet in the robotSpotList
                // observer.
                AvailableRobotSpotListResponse.BuildingSpot buildingSpot = (AvailableRobotSpotListResponse.BuildingSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue()).keySet().toArray()[i];

                ArrayList<AvailableRobotSpotListResponse.BuildingSpot.FloorSpot> floorList = new ArrayList<>();
                ArrayList<String> nameList = new ArrayList<>();

                for (AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floorSpot : Objects.requireNonNull(Objects.requireNonNull(viewModel.robotSpotList.getValue()).get(buildingSpot)).keySet()) {
                    floorList.add(floorSpot);
                    // Floors are labelled by level with an "F" suffix, so level 2 shows as "2F".
                    nameList.add(floorSpot.getLevel() + "F");
                }

                // Setting a new floor adapter for each building resets the floor selection, and
                // that selection drives the floor listener to rebuild the spot spinner.
                binding.floorSpinner.setAdapter(new ArrayAdapter<String>(SmartOrderDestinationActivity.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, nameList) {
                    @Override
                    public boolean isEnabled(int position) {
                        // When a floor's isUseYn is false, its drop-down row is disabled and
                        // cannot be picked.
                        return floorList.get(position).isUseYn();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewModel.floorSpinnerPosition = i;

                // The building comes from the saved buildingSpinnerPosition rather than from the
                // building spinner itself.
                AvailableRobotSpotListResponse.BuildingSpot buildingSpot = (AvailableRobotSpotListResponse.BuildingSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue()).keySet().toArray()[viewModel.buildingSpinnerPosition];
                AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floorSpot = (AvailableRobotSpotListResponse.BuildingSpot.FloorSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue().get(buildingSpot)).keySet().toArray()[i];

                ArrayList<RobotSpot> spotList = new ArrayList<>();
                ArrayList<String> nameList = new ArrayList<>();

                // Spots are listed in the floor's list order, so the spot index stored later
                // matches the get(index) lookup done by the add button.
                for (RobotSpot robotSpot : Objects.requireNonNull(Objects.requireNonNull(viewModel.robotSpotList.getValue().get(buildingSpot)).get(floorSpot))) {
                    spotList.add(robotSpot);
                    nameList.add(robotSpot.getName());
                }

                binding.spotSpinner.setAdapter(new ArrayAdapter<String>(SmartOrderDestinationActivity.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, nameList) {
                    @Override
                    public boolean isEnabled(int position) {
                        // When a spot's isUseYn is false, its row is disabled and the drop-down
                        // row below it is also shaded.
                        return spotList.get(position).isUseYn();
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {

                        View view = super.getDropDownView(position, convertView, parent);

                        // Grey out spots that are not in use
                        if (!spotList.get(position).isUseYn()) {
                            view.setBackgroundColor(Color.parseColor("#D9D9D9"));
                        }

                        return view;
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the index is kept here; the add button resolves it to a RobotSpot when
                // pressed.
                viewModel.spotSpinnerPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.addDestinationButton.setOnClickListener(view -> {
            // The selected spot is looked up through the three saved indexes, using the same
            // keySet and list orders the spinners were built from. For example, building 0, floor
            // 1 and spot 2 picks the third spot on the second floor of the first building.
            AvailableRobotSpotListResponse.BuildingSpot buildingSpot = (AvailableRobotSpotListResponse.BuildingSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue()).keySet().toArray()[viewModel.buildingSpinnerPosition];
            AvailableRobotSpotListResponse.BuildingSpot.FloorSpot floorSpot = (AvailableRobotSpotListResponse.BuildingSpot.FloorSpot) Objects.requireNonNull(viewModel.robotSpotList.getValue().get(buildingSpot)).keySet().toArray()[viewModel.floorSpinnerPosition];
            RobotSpot robotSpot = viewModel.robotSpotList.getValue().get(buildingSpot).get(floorSpot).get(viewModel.spotSpinnerPosition);

            // If robotSpotData has no value yet, the button adds nothing.
            if (viewModel.robotSpotData.getValue() != null) {
                // Reject a spot that is already in the destination list
                for (int i = 0; i < viewModel.robotSpotData.getValue().size(); i++) {

                    // Spots are matched by id, and the first match shows a toast and returns
                    // before anything is added.
                    if (robotSpot.getId() == viewModel.robotSpotData.getValue().get(i).getId()) {
                        Toast.makeText(this, "이미 추가된 배송지입니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                viewModel.addRobotSpot(robotSpot);
            }

        });

        binding.destinationRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Each new destination list gets a new adapter built around it, rather than updating the
        // old one.
        viewModel.robotSpotData.observe(this, robotSpots -> {
            adapter = new DestinationRecyclerAdapter(this, viewModel, robotSpots);
            binding.destinationRecyclerView.setAdapter(adapter);
        });

        // Each new robotSpotList value rebuilds the building spinner, and its selection then
        // cascades down through the floor and spot spinners.
        viewModel.robotSpotList.observe(this, buildingSpotListMap -> {

            ArrayList<AvailableRobotSpotListResponse.BuildingSpot> buildingList = new ArrayList<>();
            ArrayList<String> nameList = new ArrayList<>();

            for (AvailableRobotSpotListResponse.BuildingSpot buildingSpot : buildingSpotListMap.keySet()) {
                buildingList.add(buildingSpot);
                nameList.add(buildingSpot.getName());
            }

            binding.buildingSpinner.setAdapter(new ArrayAdapter<String>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, nameList) {
                @Override
                public boolean isEnabled(int position) {
                    // A building whose isUseYn is false is disabled in the drop-down.
                    return buildingList.get(position).isUseYn();
                }
            });
        });

        // New spots go to the adapter most recently created by the robotSpotData observer.
        viewModel.willAddSpot.observe(this, robotSpot -> adapter.addItem(robotSpot));

        // Both loads are started after every observer is registered, so the values they publish
        // reach the spinners and the list.
        viewModel.loadSpotList();
        viewModel.loadAvailableRobotSpotList();
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_OK with this intent even when no basic spot is set; in that case
        // the intent simply has no "selectedSpot" extra.
        Intent intent = new Intent();

        if (viewModel.basicRobotSpot != null) {
            intent.putExtra("selectedSpot", viewModel.basicRobotSpot.toOriginal());
        }

        setResult(RESULT_OK, intent);
        finish();
    }
}
