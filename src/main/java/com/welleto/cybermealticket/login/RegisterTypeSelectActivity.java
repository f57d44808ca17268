/*
 * Lets the user choose a sign-up route and starts the matching next screen. The personal, company
 * and school rows each open TermsConditionActivity and pass a JoinType name under the "joinType"
 * key. Company and school also set isRegisterEmployee to true. The QR row opens ScannerActivity in
 * its registration-scan mode.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivityRegisterTypeSelectBinding;
import com.welleto.cybermealticket.type.JoinType;

public class RegisterTypeSelectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The data-binding object both inflates the layout and gives typed access to the clickable
        // rows that get wired below.
        final ActivityRegisterTypeSelectBinding binding
                = DataBindingUtil.setContentView(RegisterTypeSelectActivity.this, R.layout.activity_register_type_select);

        // Back only finishes this screen and starts no other activity.
        binding.buttonBack.setOnClickListener(v -> finish());

        // The personal route passes only the join type and omits the isRegisterEmployee extra that
        // the company and school routes set.
        binding.constraintLayoutPersonal.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterTypeSelectActivity.this, TermsConditionActivity.class);
            intent.putExtra("joinType", JoinType.PRIVATE.name());
            // CLEAR_TOP with SINGLE_TOP means that if the target activity is already in the task,
            // the activities above it are removed and it is reused rather than stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        binding.constraintLayoutCompany.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterTypeSelectActivity.this, TermsConditionActivity.class);
            intent.putExtra("joinType", JoinType.COMPANY.name());
            intent.putExtra("isRegisterEmployee", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        binding.constraintLayoutSchool.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterTypeSelectActivity.this, TermsConditionActivity.class);
            intent.putExtra("joinType", JoinType.SCHOOL.name());
            intent.putExtra("isRegisterEmployee", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        // ScannerActivity reads its mode using JoinType.getKey(), so the key used here must stay
        // the same as the one it reads, or the scanner falls back to its default sticker mode.
        binding.constraintLayoutQR.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterTypeSelectActivity.this, ScannerActivity.class);
            intent.putExtra(JoinType.getKey(), JoinType.QR_SCAN.name());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        // The personal row is made visible in code, whatever visibility the layout gives it.
        binding.constraintLayoutPersonal.setVisibility(View.VISIBLE);
    }
    
}
