/*
 * Lets the user search coworkers and pick one to receive a point gift. onCreate wires up the list
 * and loads the first page. The search button reloads from page one, and a scroll listener fetches
 * later pages while the server reports more. Each call to requestAPISearchEmp posts a form request
 * built from the shared page index and the search text, then gives the parsed records to the
 * adapter as either a first page or a follow-up page. Tapping a row asks for confirmation and then
 * opens NewPointMoveActivity with that record.
 */
package com.welleto.cybermealticket.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.SearchAddEmployeeAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 포인트선물 - 동료찾기
 */
public class FindCoworkerActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EditText editTextSearch;
    private SearchAddEmployeeAdapter adapter;

    /**
     * Handed to the adapter at construction; fetched pages reach the adapter through
     * updateAdapter, not by being added here.
     */
    private final ArrayList<SearchEmpRecord> coworkerList = new ArrayList<>();
    /**
     * Starts at 1 and grows by one for each follow-up request, so the second load triggered by
     * scrolling sends pageIndex 2.
     */
    private int lastIndex = 1;    // request page index
    /**
     * Only the exact string "true" lets onLoadMore fetch more. It is cleared on every first-page
     * load so that a stale value cannot start paging before the new reply arrives.
     */
    private String hasNext = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_find_coworker );
        setupDialog();
        findViewById(R.id.buttonBack).setOnClickListener( v -> finish() );

        recyclerView = findViewById( R.id.recyclerView );
        editTextSearch = findViewById( R.id.editTextSearch );

        findViewById( R.id.imageButtonSearch ).setOnClickListener( this );

        adapter = new SearchAddEmployeeAdapter(this, coworkerList, 1 );
        // The cast holds because only SearchEmpRecord lists are ever given to this adapter here.
        adapter.setMainOnClickListener((itemView, item) -> {
            SearchEmpRecord record = (SearchEmpRecord) item;

            UtilDialog.alertDialogOKCancel( this, getString( R.string.point_gift ),
                    getString( R.string.send_gift_to, record.getEmpName()),
                    getString( R.string.ok ),
                    getString( R.string.cancel ),
                    v -> {
                        // Runs only on the dialog's OK button. The record travels under the extra
                        // key "selectEmployeeItem", so a rename must be matched wherever that key
                        // is read.
                        Intent mIntent = new Intent( this, NewPointMoveActivity.class );
                        mIntent.putExtra( "selectEmployeeItem", record );
                        startActivity( mIntent );
                    });
        });
        recyclerView.setLayoutManager( new LinearLayoutManager( this));
        recyclerView.setAdapter( adapter );

        requestAPISearchEmp( true, false );
    }

    @Override
    public void onClick(View v) {
        if( v.getId() == R.id.imageButtonSearch ){
            // Restarts paging from page one with the current text, going through the first-page
            // path in updateAdapter.
            requestAPISearchEmp( true,false );
        }
    }

    private String searchWords(){
        // Falls back to an empty keyword when the view is not bound, so getParams never sends
        // null.
        return editTextSearch != null ? editTextSearch.getText().toString() : "";
    }

    //update adapter to the arraylist and setup scroll event listener
    private void updateAdapter( ArrayList<SearchEmpRecord> data, boolean isFirst){
        adapter.updateAdapter( data, isFirst );
        if( isFirst ){
            // Attached only on a first-page load; earlier scroll listeners are cleared so each
            // new search keeps a single one.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener( new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore(int currentPage) {
                    // currentPage from the scroll helper is ignored; the page number comes from
                    // lastIndex, which requestAPISearchEmp advances.
                    if( FindCoworkerActivity.this.hasNext.equals( "true" ))
                        FindCoworkerActivity.this.requestAPISearchEmp( false, false);
                }
            });
        }
    }

    /**
     * @param isFirst   첫 페이지부터 다시 조회
     * @param isHistory 선물한 내역
     */
    public void requestAPISearchEmp(boolean isFirst, boolean isHistory){
        // Returns before touching lastIndex or hasNext when showDialog() returns false, so a
        // refused call leaves the paging state unchanged.
        if( !showDialog()) return;

        // A first load resets to page 1 and clears hasNext; a follow-up load moves one page on,
        // for example from 3 to 4.
        if( isFirst ){
            hasNext = "";
            lastIndex = 1;
        }else{
            lastIndex += 1;
        }

        // 요청
        RequestQueue requestQueue = APIManager.getInstance( this ).getRequestQueue();
        // isHistory also drops searchKeyword from the parameters.
        String url = CyberMealCons.getURL() + (isHistory ? "/api/pay/employee/history" : "/api/pay/employee/list");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    stopDialog();
                    try {
                        JSONObject jsonObj = new JSONObject( response );
                        // org.json getString throws when a key is absent, so a reply missing
                        // resultCode, response, employeeList or hasNext goes to the catch block's
                        // error toast and leaves the list unchanged.
                        String resultCode = jsonObj.getString( "resultCode" );

                        if( "OK".equals(resultCode) ){    //성공
                            JSONObject resultObject = jsonObj.getJSONObject( "response" );
                            JSONArray employeeList = resultObject.getJSONArray( "employeeList" );
                            // Stored before the adapter update so that the next scroll check sees
                            // the new value.
                            hasNext = resultObject.getString( "hasNext" );

                            ArrayList<SearchEmpRecord> arrayList = new ArrayList<>();
                            for( int index = 0; index < employeeList.length(); index++){
                                JSONObject itemJson = employeeList.getJSONObject( index );
                                SearchEmpRecord record = SearchEmpMapper.getMapperItem( itemJson );
                                record.setViewType(1002);
                                arrayList.add( record );
                            }

                            updateAdapter(arrayList, isFirst);

                        }else if( AppManager.getInstance().isAnotherLogin( resultCode )){   //다른기기 로그인
                            // Non-OK codes are checked in order: another-device login, then the
                            // server-check code. Anything else shows the server's message as a
                            // toast.
                            AppManager.getInstance().alertDialogAnotherLogin( this );
                        }else if( AppManager.getInstance().isServerCheck( resultCode )){
							AppManager.getInstance().popupServerCheck(this, jsonObj);
						}else{
                            String resultMessage = BaseMapper.getString( jsonObj,
                                    "message" );
                            UtilToast.getInstance().toastError( this, resultMessage );
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError( this, e.getLocalizedMessage() );
                        e.printStackTrace();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse( VolleyError error ) {
                        stopDialog();
                        VolleyLog.e(getClass().toString(), error.getMessage() );
                        UtilToast.getInstance().toastError( FindCoworkerActivity.this, error.getLocalizedMessage() );
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String , String> params=new HashMap<>();
                // Volley calls getParams when it builds the body, so the page index and keyword
                // are read then; by that point lastIndex has already been moved on above.
                params.put( "pageIndex", String.valueOf(FindCoworkerActivity.this.lastIndex));
                // Pages hold 50 rows, and the server's hasNext decides whether another page is
                // requested.
                params.put( "pageSize", "50");
                if( !isHistory ){
                    params.put( "searchKeyword", FindCoworkerActivity.this.searchWords());
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8" );
                headers.put( "Accept", "application/json" );
                headers.put( "Authorization", CyberMealCons.getCurrentToken());

                return headers;
            }
            @Override
            public String getBodyContentType() {
                // Matches the Content-Type header, so the params map is sent form-encoded.
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        requestQueue.add( stringRequest );
    }
}
