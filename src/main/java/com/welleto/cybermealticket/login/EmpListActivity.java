/*
 * Shows a list of employees passed in by the caller and returns the one the user picks. The list
 * comes from the employeeList parcelable extra, and EmpListAdapter tracks the selection. OK
 * returns the selection as the employeeItemRecord extra with RESULT_OK, while close and cancel
 * just finish.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.EmpListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.EmployeeItemRecord;

import java.util.ArrayList;

public class EmpListActivity extends BaseAppCompatActivity {

    /**
     * Replaced by the intent's list when that extra is present; otherwise the screen shows no
     * rows.
     */
    private ArrayList<EmployeeItemRecord> employeeList = new ArrayList<>();

    private EmpListAdapter empListAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDialog();
        setContentView(R.layout.activity_emp_list);
        if(getIntent().hasExtra("employeeList")){
            employeeList = getIntent().getParcelableArrayListExtra("employeeList");
        }

        TextView cancelTextView = findViewById(R.id.textViewCancel);
        TextView okTextView = findViewById(R.id.textViewOk);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        empListAdapter = new EmpListAdapter(this, employeeList);
        recyclerView.setAdapter(empListAdapter);

        findViewById(R.id.imageButtonClose).setOnClickListener((v)->{
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            finish();
        });
        cancelTextView.setOnClickListener((v)->{
            finish();
        });
        okTextView.setOnClickListener((v)->{
            // With nothing selected, the screen stays open and only shows a toast.
            if(empListAdapter == null || empListAdapter.getSelectEmployeeItem() == null){
                Toast.makeText(EmpListActivity.this, "사용자를 선택해주세요", Toast.LENGTH_SHORT).show();
                return;
            }
            EmployeeItemRecord employeeItemRecord = empListAdapter.getSelectEmployeeItem();

            Intent intent = new Intent();
            intent.putExtra("employeeItemRecord", employeeItemRecord);
            // The caller reads the chosen record from the employeeItemRecord extra.
            setResult(RESULT_OK, intent);
            finish();
        });
    }


}
