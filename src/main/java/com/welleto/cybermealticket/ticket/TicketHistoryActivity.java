/*
 * Lets the user search ticket history between two picked dates, optionally for one store passed as
 * the "storeItem" extra. It hosts a MainTicketFragment, which first loads its unfiltered list on
 * its own and is added on first creation or looked up again after recreation. Both dates start as
 * the current time, and each picker updates its field and redraws the labels through setup(), but
 * nothing is fetched until search is pressed. The search button validates the range before calling
 * the fragment's requestAPITicketList() with it.
 */
package com.welleto.cybermealticket.ticket;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.CustomDatePickerDialog;
import com.welleto.cybermealticket.databinding.ActivityTicketHistoryBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.Date;

public class TicketHistoryActivity extends BaseAppCompatActivity {

    private ActivityTicketHistoryBinding binding;
    private StoreItem storeItem;
    private MainTicketFragment mainTicketFragment;
    private Date startDate = new Date();
    private Date endDate = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_history);

        setupDialog();

        if (getIntent().hasExtra("storeItem")) {
            this.storeItem = getIntent().getParcelableExtra("storeItem");
        }

        binding.buttonBack.setOnClickListener((v) -> finish());
        binding.textViewStartDate.setOnClickListener((v) -> {
            CustomDatePickerDialog.show(this, startDate, (date) -> {
                this.startDate = date;
                setup(startDate, endDate);
            });
        });
        binding.textViewEndDate.setOnClickListener((v) -> {
            CustomDatePickerDialog.show(this, endDate, (date) -> {
                this.endDate = date;
                setup(startDate, endDate);
            });
        });
        binding.buttonSearch.setOnClickListener((v) -> {
            // 조회기간이 3개월을 초과한 경우
            if(UtilDate.addMonth(startDate,3).getTime() < endDate.getTime()) {
                UtilToast.getInstance().toastError(TicketHistoryActivity.this,"조회기간은 3개월 내에서만 가능합니다");
            }
            else if(UtilDate.getBeforeDate(startDate,endDate,"yyyy.MM.dd").getTime() == startDate.getTime()) {
                // mainTicketFragment is assigned at the end of onCreate, so this handler relies on
                // the fragment added or found there being non-null.
                mainTicketFragment.requestAPITicketList(true, startDate, endDate);
            }
            else{
                // 조회기간 확인 안내 toast
                UtilToast.getInstance().toastError(TicketHistoryActivity.this,"조회기간을 확인해주세요");
            }
        });
        setup(this.startDate, this.endDate);

        MainTicketFragment ticketFragment = new MainTicketFragment();

        Bundle args = new Bundle();
        args.putBoolean("isSearch", true);
        // With a store present the fragment narrows every request to that store's id.
        if (this.storeItem != null) {
            args.putParcelable("storeItem", this.storeItem);
        }
        ticketFragment.setArguments(args);

        // The fragment is added on first creation only; a recreated activity reuses the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainerView, ticketFragment).commit();
        } else {
            ticketFragment = (MainTicketFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        }
        mainTicketFragment = ticketFragment;
    }

    void setup(Date startDate, Date endDate) {
        // substring(2) drops the first two characters, turning the four-digit year of yyyy.MM.dd
        // into a yy.MM.dd label.
        binding.textViewStartDate.setText(UtilDate.toFormat("yyyy.MM.dd", startDate).substring(2));
        binding.textViewEndDate.setText(UtilDate.toFormat("yyyy.MM.dd", endDate).substring(2));
    }
}
