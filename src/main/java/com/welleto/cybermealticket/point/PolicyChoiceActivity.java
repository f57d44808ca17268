/*
 * Lists the "pointPolicyItemRecords" extra through PolicyChoiceAdapter. executePolicyChoice reads
 * the adapter's current selection and starts ChangeCardToMoneyActivity with a card count and a
 * mode flag taken from "which". It then returns the same policy with RESULT_OK and finishes.
 */
package com.welleto.cybermealticket.point;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PolicyChoiceAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;

import java.util.ArrayList;

/**
 * Picks the policy whose tickets are converted (which 0) or refunded (other which), then opens the
 * conversion screen for it and returns the choice as "selectPolicyItem ".
 */
public class PolicyChoiceActivity extends BaseAppCompatActivity {
    private PolicyChoiceAdapter adapter;
    private int which;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_choice);

        which = getIntent().getIntExtra("which", 0);
        ArrayList<PointPolicyItemRecord> items = getIntent().getParcelableArrayListExtra("pointPolicyItemRecords");
        if (items == null) items = new ArrayList<>();
        adapter = new PolicyChoiceAdapter(this, items);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.buttonBack).setOnClickListener(v -> onBackPressed());
    }

    public void executePolicyChoice() {
        // Once finishing has begun, a further call does nothing, so the conversion screen is not
        // started twice.
        if (isFinishing()) return;
        PointPolicyItemRecord item = adapter.getSelectPolicyItem();
        long cardUnit = AppManager.getInstance().getCompanyInfo().getCardUnit();

        Intent intent = new Intent(this, ChangeCardToMoneyActivity.class);
        // The card count is the remaining points divided by the company card unit, using integer
        // division; 25000 points at a unit of 10000 give 2. A zero unit sends 0 instead of
        // dividing by zero.
        intent.putExtra("cardNum", cardUnit != 0 ? item.getRemainPoint() / cardUnit : 0L);
        // Only which 0 sends true, and any other value sends false.
        intent.putExtra("changeCardToOlivePoint", which == 0);
        // This key ends in a space, and any screen reading it must use the exact string, space
        // included.
        intent.putExtra("selectPolicyItem ", item);
        startActivity(intent);

        Intent result = new Intent();
        result.putExtra("selectPolicyItem ", item);
        setResult(RESULT_OK, result);
        finish();
    }
}
