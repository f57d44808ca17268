/*
 * Lists the gift coupons the user holds, in pages of 20. Every onResume tries to reload page one,
 * and a successful first load builds a fresh adapter. Scrolling or a swipe refresh asks for the
 * next page, but only while the last reply's hasNext was "true". requestAPISearchGiftHistory
 * shares pageIndex and hasNext with those listeners. mainAdapterSetting either replaces the
 * adapter or passes a page to the existing one, so a first load has to succeed before any later
 * page is shown.
 */
package com.welleto.cybermealticket.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.GiftCouponAdapter;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.GiftCouponItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 포인트선물 - 보유쿠폰
 */
public class GiftCouponFragment extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private GiftCouponAdapter adapter;

    /**
     * Equals 1 after a first load; each later load adds one before its request, so three scroll
     * loads after a reset send 2, 3 and 4.
     */
    private int pageIndex = 1;    // request page index
    /**
     * Server flag kept as a string, cleared on each first load so that paging waits for the new
     * reply.
     */
    private String hasNext = "";

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, after onCreateView has set up recyclerView, so the
        // list is rebuilt from page one each time.
        requestAPISearchGiftHistory( true );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.fragment_default, container, false );
        recyclerView = rootView.findViewById( R.id.recyclerView );

        EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // currentPage is ignored; the next page number comes from pageIndex.
                if( GiftCouponFragment.this.hasNext.equals("true"))
                    GiftCouponFragment.this.requestAPISearchGiftHistory( false );
            }
        };

        recyclerView.addOnScrollListener( onScrollListener );

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned off at once. The pull loads the next page rather than
            // reloading page one, and does nothing when no more pages remain.
            if( swipeRefreshLayout != null ) swipeRefreshLayout.setRefreshing(false);
            if( hasNext.equals( "true" ))
                requestAPISearchGiftHistory( false );
        });

        return rootView;
    }

    /*
        보유쿠폰 내역을 보여준다. ( 선물받은내역 )
     */
    public void requestAPISearchGiftHistory( boolean isFirst ){
        // When the network check fails, no request is made and pageIndex is unchanged;
        // requireContext throws if the fragment is detached.
        if( !AppUtil.isNetworkCheck( requireContext() )) return;

        // Incremented first and then overwritten on a first load, so 5 becomes 6 and then 1; on a
        // later load 1 becomes 2.
        pageIndex += 1;
        if( isFirst ){
            hasNext = "";
            pageIndex = 1;
        }

        RequestQueue requestQueue = APIManager.getInstance( requireContext() ).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/point/gift/coupon/list";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsoEnd = new JSONObject( response );
                        if( "OK".equals( jsoEnd.getString( "resultCode" ))){
                            JSONObject jsoResponse = jsoEnd.getJSONObject( "response" );
                            // A missing key throws JSONException, which is only printed, so the
                            // list stays untouched.
                            hasNext = jsoResponse.getString( "hasNext" );

                            JSONArray couponList = BaseMapper.getArrayList( jsoResponse, "couponList" );
                            ArrayList<GiftCouponItem> list = new ArrayList<>();

                            for( int i = 0; i < couponList.length(); i++ ){
                                GiftCouponItem giftCouponItem = GiftCouponItem.getMapper( couponList.getJSONObject( i ));
                                // Coupon rows are tagged view type 1, which is distinct from the 0
                                // used for the empty placeholder below.
                                giftCouponItem.setViewType( 1 );
                                list.add( giftCouponItem );
                            }

                            // 내역이 없으면 빈 화면용 항목을 넣는다
                            if( list.isEmpty()){
                                GiftCouponItem giftCouponItem = new GiftCouponItem();
                                giftCouponItem.setViewType( 0 );
                                list.add( giftCouponItem );
                            }

                            mainAdapterSetting( isFirst, list );
                            
                        }else{
                            // The toast is skipped when the fragment is no longer attached, since
                            // the reply may arrive after the fragment has left.
                            if( getContext() != null )
                                UtilToast.getInstance().toastError( getContext(), BaseMapper.getString( jsoEnd, "message" ));
                        }
                            
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse( VolleyError error ) {
                        // Network errors are only logged; no message is shown.
                        VolleyLog.e( getClass().toString(), "Error: " + error.getMessage() );
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the body, so it carries the value set above.
                params.put( "pageIndex", String.valueOf( pageIndex ));
                params.put( "pageSize", "20" );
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
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        requestQueue.add( stringRequest );
    }

    private void mainAdapterSetting(boolean isFirst, ArrayList<GiftCouponItem> list ){
        if( isFirst ){
            // A first page replaces the adapter, dropping rows from earlier loads.
            adapter = new GiftCouponAdapter( getContext(), list );
            recyclerView.setAdapter( adapter );
        }else{
            // Later pages go to the adapter created by the most recent first load.
            adapter.updateAdapter( list );
        }
    }
}
