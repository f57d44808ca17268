/*
 * Lets the user pick one company from the list passed in the "companyList" extra and returns its
 * id to the caller. The list feeds a LoginEmpListAdapter shown in a RecyclerView. OK reads the
 * adapter's selected item and finishes with RESULT_OK and a "companyId" extra. Close and cancel
 * finish without setting a result, which a caller that checks for RESULT_OK treats as nothing
 * chosen.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.LoginEmpListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.CompanyInfoRecord;

import java.util.ArrayList;

public class LoginCompanyListActivity extends BaseAppCompatActivity {

    private ArrayList<CompanyInfoRecord> companyList = new ArrayList<>();
    private LoginEmpListAdapter loginEmpListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDialog();
        setContentView(R.layout.activity_login_company_list);

        // Without this extra the list stays empty and nothing can be selected.
        if(getIntent().hasExtra("companyList")){
            companyList = getIntent().getParcelableArrayListExtra("companyList");
        }

        TextView textViewCancel = (TextView) findViewById(R.id.textViewCancel);
        TextView textViewOk     = (TextView) findViewById(R.id.textViewOk);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(loginEmpListAdapter = new LoginEmpListAdapter(this, companyList));


        findViewById(R.id.imageButtonClose).setOnClickListener((View v)->{finish();});
        textViewCancel.setOnClickListener((View v)->{finish();});

        textViewOk.setOnClickListener((View v)->{

            // With nothing selected, a toast asks the user to choose a company and the screen
            // stays open.
            if(loginEmpListAdapter == null || loginEmpListAdapter.getSelectCompanyItem() == null) {
                Toast.makeText(this, "기업체을 선택해주세요", Toast.LENGTH_SHORT).show();
                return;
            }

            // String.valueOf turns the id into a string because LoginActivity reads it back with
            // getStringExtra.
            String companyId = String.valueOf(loginEmpListAdapter.getSelectCompanyItem().getCompanyId());
            Intent intent = new Intent();
            intent.putExtra("companyId", companyId);
            setResult(RESULT_OK, intent);

            finish();
        });

    }
}
