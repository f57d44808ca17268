/*
 * Settings screen that shows a back button and a list rendered by MobileEmpCardAdapter; the back
 * button just closes the screen.
 */
package com.welleto.cybermealticket.mobilecard;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MobileEmpCardAdapter;
import com.welleto.cybermealticket.adapter.MyPageAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.databinding.ActivityMobileEmpNoCardSettingBinding;
import com.welleto.cybermealticket.model.LayoutItem;

import java.util.ArrayList;

public class MobileEmpNoCardSettingActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMobileEmpNoCardSettingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_emp_no_card_setting);

        setupDialog();

        binding.buttonBack.setOnClickListener(v -> finish());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new MobileEmpCardAdapter(this, generateLayoutItems()));
    }

    /**
     * The list holds exactly one item, built with MyPageAdapter's ROW view type, so the adapter
     * draws a single row.
     */
    private ArrayList<LayoutItem> generateLayoutItems() {
        ArrayList<LayoutItem> layoutItems = new ArrayList<>();
        layoutItems.add(new LayoutItem(MyPageAdapter.ViewHolderType.ROW));
        return layoutItems;
    }
}
