/*
 * Lets the user pick employees to add to a joint payment and sends the chosen ids to the server.
 * The caller passes the starting list in the intent under "searchEmpList", and that list becomes
 * the shared selection in addEmpRecords. Two tab fragments ("all" at index 0 and "recent" at index
 * 1) use hasRecord and updateRecord to test and toggle entries. On confirm, the ids of approved
 * records are posted as a form request. On success, the selection is returned to the caller with
 * RESULT_OK and the activity finishes.
 */
package com.welleto.cybermealticket.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.fragment.TogetherPayAddEmployeeFragment;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTogetherAddEmployeeActivity extends AppCompatActivity {
    public TogetherPayAddEmployeeFragment togetherPayAddEmployeeFragment_recent;
    public TogetherPayAddEmployeeFragment togetherPayAddEmployeeFragment_all;

    /**
     * After onCreate this field refers to the same list object as addEmpRecords, so a change made
     * through either field is seen by both.
     */
    public ArrayList<SearchEmpRecord> items = new ArrayList<>();

    /**
     * Current selection: updateRecord toggles it, getEmpIds reads it when the request body is
     * built, and setResultActivity returns it. This initial empty list is replaced in onCreate.
     */
    private ArrayList<SearchEmpRecord> addEmpRecords = new ArrayList<>();

    //Tab Layout
    private TabLayout tabLayout;
    //Tab Adapter
    private MainAdapter mainAdapter;

    private ProgressDialogWithTimeout progressDialogWithTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee2);

        progressDialogWithTimeout = AppUtil.createSendingDialog(PayTogetherAddEmployeeActivity.this);

        Intent intent = getIntent();
        // The list sent by the caller is used as the selection itself, not a copy, so toggles
        // change the same list object.
        items = intent.getParcelableArrayListExtra("searchEmpList");
        addEmpRecords = items;

        ImageButton imageButtonBack = findViewById(R.id.buttonBack);
        imageButtonBack.setOnClickListener(view -> finish());

        ConstraintLayout constraintLayoutConfirm = findViewById(R.id.constraintLayoutConfirm);
        constraintLayoutConfirm.setOnClickListener(view -> {
            // A request is only sent when the selection holds at least two records. With zero or
            // one record, a toast asks the user to add employees instead.
            if (addEmpRecords.size() > 1){
                requestAPIAddEmp();
            }else {
                Toast.makeText(PayTogetherAddEmployeeActivity.this, "직원을 추가해주세요.", Toast.LENGTH_SHORT).show();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        mainAdapter = new MainAdapter(getSupportFragmentManager());
        ViewPager viewpager = (ViewPager) findViewById(R.id.mainviewpager);
        // Must run before setupWithViewPager, because the tabs take their count and titles from
        // the adapter set here.
        setupStoreViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Runs the same size check as the confirm click. It is public so code outside the activity can
     * trigger the confirm step.
     */
    public void okButton(){
        if (addEmpRecords.size() > 1){
            requestAPIAddEmp();
        }else {
            Toast.makeText(PayTogetherAddEmployeeActivity.this, "직원을 추가해주세요.", Toast.LENGTH_SHORT).show();
        }
    }

    //Adapter for Tab Layout
    static class MainAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments and titles are kept in parallel lists, so index i in one list matches index i
         * in the other. getItem returns the stored instance instead of creating one.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public MainAdapter(FragmentManager manager){
            super(manager);
        }

        @Override
        public Fragment getItem(int position){ return mFragmentList.get(position); }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    //Initialize the tabs
    private void setupStoreViewPager(ViewPager viewPager){
        mainAdapter = new MainAdapter(getSupportFragmentManager());

        // If a fragment is found under the "recent" or "all" tag and is a
        // TogetherPayAddEmployeeFragment, it is reused; otherwise a new one is created. Either
        // way, the fields point at the instances handed to the pager, which updateRecord later
        // reloads.
        Fragment restoredRecent = DelegationActivity.findRestoredFragment(getSupportFragmentManager(), "recent");
        Fragment restoredAll = DelegationActivity.findRestoredFragment(getSupportFragmentManager(), "all");
        togetherPayAddEmployeeFragment_recent = restoredRecent instanceof TogetherPayAddEmployeeFragment
                ? (TogetherPayAddEmployeeFragment) restoredRecent : new TogetherPayAddEmployeeFragment();
        togetherPayAddEmployeeFragment_all = restoredAll instanceof TogetherPayAddEmployeeFragment
                ? (TogetherPayAddEmployeeFragment) restoredAll : new TogetherPayAddEmployeeFragment();

        // Each fragment receives a "type" key ("recent" or "all") and a "noneStr" message in its
        // arguments.
        Bundle arg_recent = new Bundle();
        arg_recent.putString("type", "recent");
        arg_recent.putString("noneStr", "최근 검색한 직원이 없습니다.");
        togetherPayAddEmployeeFragment_recent.setArguments(arg_recent);

        Bundle arg_all = new Bundle();
        arg_all.putString("type", "all");
        arg_all.putString("noneStr", "검색 결과가 없습니다.");
        togetherPayAddEmployeeFragment_all.setArguments(arg_all);

        //전체
        mainAdapter.addFragment(togetherPayAddEmployeeFragment_all, getString(R.string.all));
        // Insertion order sets the tab indices: "all" is 0 and "recent" is 1. updateRecord's
        // nClickedTabIndex relies on this order.
        mainAdapter.addFragment(togetherPayAddEmployeeFragment_recent, "최근");
        mainAdapter.notifyDataSetChanged();

        viewPager.setAdapter(mainAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.VISIBLE);
        // With only two pages, a limit of one keeps the page that is not shown alive as well.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Joins the empId of every record whose isApproveYn is true, separated by commas. For example,
     * A (approved), B (not approved), C (approved) gives "A,C". If no record is approved, the
     * result is an empty string.
     */
    public String getEmpIds(){
        StringBuilder empIds = new StringBuilder();

        for (int i = 0; i< addEmpRecords.size(); i++){
            if (addEmpRecords.get(i).isApproveYn()){
                // An empty builder means no id has been written yet, so the first id is added
                // without a leading comma.
                if (empIds.toString().isEmpty()){
                    empIds = new StringBuilder(addEmpRecords.get(i).getEmpId());
                }else {
                    empIds.append(",");
                    empIds.append(addEmpRecords.get(i).getEmpId());
                }
            }
        }
        return empIds.toString();
    }

    public void requestAPIAddEmp(){
        // When show returns false, the method exits and no request is queued.
        boolean ret = progressDialogWithTimeout.show();
        if (!ret){
            return;
        }

        // Volley Queue 생성(앱에 1번만 실행되어야 함 - singleton으로 만들기.)
        RequestQueue requestQueue = APIManager.getInstance(PayTogetherAddEmployeeActivity.this).getRequestQueue();

        String urlStr = CyberMealCons.getURL();
        String url = urlStr + "/api/pay/employee/add";

        // POSTs to the base URL plus /api/pay/employee/add. On success the response body is not
        // read, and the selection is returned through setResultActivity. The finally block
        // dismisses the dialog even if that call throws.
        StringRequest req = new StringRequest(Request.Method.POST, url,
                response -> {
                    try{
                        setResultActivity();

                    } catch (Exception e) {
                        UtilToast.getInstance().toastError(PayTogetherAddEmployeeActivity.this, e.getLocalizedMessage());
                    }finally {
                        progressDialogWithTimeout.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e(getClass().toString(), error.getMessage());

                        UtilToast.getInstance().toastError(PayTogetherAddEmployeeActivity.this, error.getLocalizedMessage());
                        progressDialogWithTimeout.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("empIds", getEmpIds());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current token from CyberMealCons is sent as the Authorization header.
                headers.put("Authorization", CyberMealCons.getCurrentToken());

                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        requestQueue.add(req);
    }

    /**
     * Records are matched by empId only. A null or empty selection always gives false.
     */
    public boolean hasRecord(SearchEmpRecord searchEmpRecord){
        if (addEmpRecords != null && !addEmpRecords.isEmpty()) {
            int recSize = addEmpRecords.size();
            for (int i = 0; i < recSize; i++) {
                if (searchEmpRecord.getEmpId().equals(addEmpRecords.get(i).getEmpId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts as a toggle. The first record with the same empId is removed; if none matches, the
     * given record is appended. For example, [A,B] toggled with B gives [A], and toggled with C
     * gives [A,C]. A null list is replaced with a new one first.
     */
    public void updateRecord(SearchEmpRecord searchEmpRecord, int nClickedTabIndex){
        if (addEmpRecords == null){
            addEmpRecords = new ArrayList<>();
        }
        if (!addEmpRecords.isEmpty()){
            int start = 0;
            int recSize = addEmpRecords.size();
            boolean bFound = false;
            for (int i = start; i < recSize; i++) {
                if (searchEmpRecord.getEmpId().equals(addEmpRecords.get(i).getEmpId())) {
                    // The loop breaks right after the remove, so the index shift caused by
                    // removing never skips or misreads an element.
                    addEmpRecords.remove(i);
                    bFound = true;
                    break;
                }
            }

            if (!bFound){
                addEmpRecords.add(searchEmpRecord);
            }
        }else{
            addEmpRecords.add(searchEmpRecord);
        }

        // Only the fragment of the tab that was clicked is reloaded: 0 means "all" and 1 means
        // "recent". Any other value reloads neither.
        if (nClickedTabIndex == 0){
            togetherPayAddEmployeeFragment_all.reload();
        }else if (nClickedTabIndex == 1){
            togetherPayAddEmployeeFragment_recent.reload();
        }
    }

    public void setResultActivity(){
        Intent returnIntent = new Intent();
        // The selection is returned under the same "searchEmpList" key it was received with, so
        // the caller can read it back the same way.
        returnIntent.putParcelableArrayListExtra("searchEmpList", addEmpRecords);

        this.setResult(RESULT_OK, returnIntent);
        finish();
    }
}
