/*
 * Dialog that lists the StoreMenuInfo entries passed in the "storeMenuInfoList" extra. Close and
 * cancel finish without a result. executeMenuChoice returns the adapter's selected item in the
 * "menuItem" extra with RESULT_OK. Nothing in this class calls executeMenuChoice, so some other
 * object has to invoke it.
 */
package com.welleto.cybermealticket.cafeteria;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MenuListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.StoreMenuInfo;

import java.util.ArrayList;

public class MenuListActivity extends BaseAppCompatActivity {

    ArrayList<StoreMenuInfo> storeMenuInfoList = new ArrayList<>();
    private MenuListAdapter menuListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();

        setContentView(R.layout.activity_menu_list);

        if (getIntent().hasExtra("storeMenuInfoList")) {
            // Without this extra, the adapter receives the empty list created when the field was
            // initialised.
            storeMenuInfoList = getIntent().getParcelableArrayListExtra("storeMenuInfoList");
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView textViewCancel = findViewById(R.id.textViewCancel);
        ImageButton buttonClose = findViewById(R.id.imageButtonClose);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuListAdapter = new MenuListAdapter(this, storeMenuInfoList);
        recyclerView.setAdapter(menuListAdapter);

        buttonClose.setOnClickListener(v -> finish());
        textViewCancel.setOnClickListener(v -> finish());
    }

    /**
     * Must only be called after onCreate, because menuListAdapter is null until then. It returns
     * whatever getSelectMenuItem reports and closes the dialog.
     */
    public void executeMenuChoice() {
        Intent intent = new Intent();
        intent.putExtra("menuItem", menuListAdapter.getSelectMenuItem());
        setResult(RESULT_OK, intent);
        finish();
    }
}
