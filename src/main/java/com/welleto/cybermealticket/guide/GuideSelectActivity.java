/*
 * Shows a searchable list of guides in a dimmed, portrait, dialog-style screen backed by a
 * GuideAdapter. On creation, guideCheckAndUpdate decides whether the locally stored guides need
 * refreshing. If they do, DBManager first loads the company's guide types, then fetches and saves
 * any items needing update, and only then runs the first search. Otherwise the list is shown at
 * once with an empty query. All later filtering goes through adapter.search, triggered by typing,
 * by tapping the field, and by clearing it.
 */
package com.welleto.cybermealticket.guide;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.GuideAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.DBManager;
import com.welleto.cybermealticket.setting.SettingCSCenterActivity;
import com.welleto.cybermealticket.type.GuideType;
import com.welleto.cybermealticket.util.UtilDate;

import io.realm.RealmResults;

import java.util.ArrayList;

public class GuideSelectActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Search input whose text changes drive adapter.search.
     */
    private EditText editTextSearch;
    /**
     * Created in onCreate before any list data is loaded. Every path through onCreate ends by
     * calling search on it.
     */
    private GuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();

        // The exception is swallowed, so the screen still opens, just without the portrait lock.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (IllegalStateException e) {
        }

        // Fresh LayoutParams replace the window attributes, dimming whatever is behind this screen
        // to 0.7 on the 0 to 1 scale.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.7f;
        getWindow().setAttributes(lpWindow);

        // The mobile-order option layout is reused; its hidden search bar is made visible below.
        setContentView(R.layout.activity_mobile_order_option);

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        TextView textViewOK = findViewById(R.id.textViewOK);
        editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.setOnClickListener(this);
        LinearLayout linearLayoutSearch = findViewById(R.id.linearLayoutSearch);

        textViewOK.setOnClickListener(this);
        findViewById(R.id.imageViewExit).setOnClickListener(this);
        findViewById(R.id.imageViewCancel).setOnClickListener(this);

        linearLayoutSearch.setVisibility(View.VISIBLE);

        textViewTitle.setText(getString(R.string.guide));
        textViewOK.setText(getString(R.string.ask));

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke. The adapter is assigned just below, before the user
                // can type.
                adapter.search(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adapter = new GuideAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerViewSettings(recyclerView);

        // All three branches finish with adapter.search(""), so the full list appears only after
        // any needed sync completes.
        if (guideCheckAndUpdate()) {
            ArrayList types = GuideType.getGuideTypeList(AppManager.getInstance().getCompanyInfo().getGuideTypeList());
            DBManager.getInstance().getGuideTypeList(types, result -> {
                // Items are queried only after the guide types have loaded. An empty result skips
                // the fetch-and-save step.
                RealmResults results = DBManager.getInstance().getNeedUpdateItems();
                if (!results.isEmpty()) {
                    DBManager.getInstance().getGuideDataFromFireStoreAndSave(results, flag -> {
                        adapter.search("");
                    });
                }
                else {
                    adapter.search("");
                }
            });
        }
        else {
            adapter.search("");
        }
    }

    private void recyclerViewSettings(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textViewOK) {
            // Back is called right after launching the support screen, so returning from it does
            // not land on this guide list.
            startActivity(new Intent(this, SettingCSCenterActivity.class));
            onBackPressed();
        } else if (id == R.id.editTextSearch) {
            String keyWord = editTextSearch.getText().toString();
            adapter.search(keyWord);
        } else if (id == R.id.imageViewCancel) {
            // Setting empty text fires the TextWatcher, which searches with "" and restores the
            // full list.
            editTextSearch.setText("");
        } else if (id == R.id.imageViewExit) {
            onBackPressed();
        }
    }

    /**
     * Returns true when guides must be refreshed; the first check that holds wins. The checks are:
     * no stored items for the company's types, no stored last-update date, a company update date
     * later than the stored one, or the current date later than the stored one. So a refresh is
     * skipped only when the stored date is not earlier than now according to
     * UtilDate.firstIsLaterThanSecond.
     */
    public boolean guideCheckAndUpdate() {
        String[] types = GuideType.getGuideTypeAsStringList(AppManager.getInstance().getCompanyInfo().getGuideTypeList());
        if (!DBManager.getInstance().hasGuideItems(types)) {
            return true;
        }

        String lastUpdateDate = DBManager.getInstance().getLastUpdateDateAsString();
        if (lastUpdateDate == null) {
            return true;
        }

        String restaurantUpdateDate = AppManager.getInstance().getCompanyInfo().getGuideUpdateDate();
        // A null company date skips only this comparison; the current-date check still runs.
        if (restaurantUpdateDate != null && UtilDate.firstIsLaterThanSecond(restaurantUpdateDate, lastUpdateDate)) {
            return true;
        }

        String currentDate = UtilDate.getCurrentDateByString(null);
        return UtilDate.firstIsLaterThanSecond(currentDate, lastUpdateDate);
    }
}
