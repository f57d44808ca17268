/*
 * Shows a paged list of employees for a pay-together screen, either searched by keyword or, when
 * the type argument is "recent", the recently used employees with the search bar hidden.
 * onCreateView builds the views and starts the first load. requestAPISearchEmp posts a form
 * request for one page, and its response handler maps the employee list into records and passes
 * them to updateAdapter. The fields lastIndex and hasNext hold the paging state shared by the
 * request, its callbacks and the endless-scroll listener that updateAdapter attaches on each
 * refresh. A request is only sent when the progress dialog's show() returns true, and every
 * callback path dismisses that dialog again.
 */
package com.welleto.cybermealticket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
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
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.payment.PayTogetherAddEmployeeActivity;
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

public class TogetherPayAddEmployeeFragment extends Fragment {
    /**
     * Bundle keys written by newInstance; onCreate reads back only the TYPE entry.
     */
    private static final String TYPE = "type";
    private static final String NONE_STR = "noneStr";
    /**
     * Stays an empty string when no arguments were set, which isHistory treats as search mode.
     */
    private String type = "";

    private RecyclerView mainrecyclerview;
    private SearchAddEmployeeAdapter searchAddEmployeeAdapter;

    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private EditText editTextSearch;

    /**
     * One-based page number sent as pageIndex: a refresh resets it to 1, and each further page
     * moves it by one.
     */
    private int lastIndex = 1;
    /**
     * Copied from the server's "hasNext" string; further pages are requested only while it equals
     * "true", and a refresh clears it to empty.
     */
    private String hasNext = "";

    public TogetherPayAddEmployeeFragment() {
        // Required empty public constructor
    }

    /**
     * Passing "recent" as type gives the history list; any other value gives the keyword search
     * list.
     */
    public static TogetherPayAddEmployeeFragment newInstance(String noneStr, String type) {
        TogetherPayAddEmployeeFragment fragment = new TogetherPayAddEmployeeFragment();
        Bundle args = new Bundle();
        args.putString(NONE_STR, noneStr);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

        View view = inflater.inflate(R.layout.fragment_addemployee_all, container, false);
        ConstraintLayout constraintLayoutSearch = view.findViewById(R.id.constraintLayoutSearch);
        editTextSearch = view.findViewById(R.id.editTextSearch);
        // The Done key calls okButton on the host, so the host must be a
        // PayTogetherAddEmployeeActivity or the cast throws; other actions return false and keep
        // their default handling.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ((PayTogetherAddEmployeeActivity) requireContext()).okButton();
                handled = true;
            }
            return handled;
        });
        ImageButton imageButtonSearch = view.findViewById(R.id.imageButtonSearch);

        // Focuses the search box and forces the soft keyboard open; onPause and onDestroy hide it
        // again.
        editTextSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // This runs before the adapter is created below. Volley delivers the response later on the
        // main thread, after onCreateView has returned and the adapter exists. History mode loads
        // its own list below instead.
        if (!isHistory()) requestAPISearchEmp(true, false);

        // The search button always restarts from page 1 in search mode, and the keyword is read
        // through searchWords when the request builds its parameters.
        imageButtonSearch.setOnClickListener(v ->  requestAPISearchEmp(true, false));

        mainrecyclerview = view.findViewById(R.id.recyclerView);
        mainrecyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The last argument passes 0 to the adapter in history mode and 1 in search mode.
        searchAddEmployeeAdapter = new SearchAddEmployeeAdapter(requireContext(), new ArrayList<>(), isHistory() ? 0 : 1);
        mainrecyclerview.setAdapter(searchAddEmployeeAdapter);
        mainrecyclerview.setHasFixedSize(true);

        //최근 사용한 직원이면 검색창 비노출
        if (isHistory()) {
            //최근 사용한 직원 불러오기
            requestAPISearchEmp(true, true);
            constraintLayoutSearch.setVisibility(View.GONE);
        }
        else {
            constraintLayoutSearch.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // editTextSearch is still null if onCreateView never ran, and then there is no keyboard to
        // hide.
        if (editTextSearch != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(requireContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard opened in onCreateView, using the search box's window token.
        if (editTextSearch != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(requireContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
        }
    }

    /**
     * Redraws the rows already held without fetching; the null check covers a call made before
     * onCreateView has built the adapter.
     */
    public void reload() {
        if (searchAddEmployeeAdapter != null) {
            searchAddEmployeeAdapter.notifyDataSetChanged();
        }
    }

    private boolean isHistory() {
        // The null check is needed because getString in onCreate returns null when the TYPE key is
        // absent.
        return type != null && type.equals("recent");
    }

    private String searchWords() {
        // Gives an empty keyword before the view exists, so a request built then searches with an
        // empty string.
        return editTextSearch != null ? editTextSearch.getText().toString() : "";
    }

    private void updateAdapter(ArrayList<SearchEmpRecord> objects, boolean isRefresh) {
        // Passes the new rows and the refresh flag to the adapter, then on a refresh replaces the
        // scroll listener.
        searchAddEmployeeAdapter.updateAdapter(objects, isRefresh);

        // Only a refresh registers an endless-scroll listener. Later pages go through that
        // listener, from the same list as the first, and it asks for more only while hasNext is
        // "true".
        if (isRefresh) {
            // Clearing first drops the listener from the previous refresh, so only one listener is
            // attached to the list at a time.
            mainrecyclerview.clearOnScrollListeners();
            mainrecyclerview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore(int currentPage) {
                    if (hasNext.equals("true")) {
                        // currentPage is ignored; the page comes from lastIndex, which
                        // requestAPISearchEmp raises, and isHistory() is read when the scroll
                        // happens.
                        requestAPISearchEmp(false, isHistory());
                    }
                }
            });
        }
    }

    /**
     * A refresh starts again at page 1, and otherwise the next page is fetched; isHistory picks
     * the history endpoint and leaves out the keyword. Example: after pages 1 and 2 are loaded, a
     * scroll raises lastIndex to 3, and a non-OK answer or a failed request lowers it back to 2,
     * so the next scroll asks for page 3 again.
     */
    public void requestAPISearchEmp(boolean isRefresh, boolean isHistory) {
        // When show() returns false, nothing is sent and lastIndex and hasNext stay unchanged.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        if (isRefresh) {
            lastIndex = 1;
            hasNext = "";
        }
        else {
            // The page number moves forward before the request is sent. A failed request moves it
            // back.
            lastIndex++;
        }

        RequestQueue queue = APIManager.getInstance(requireContext()).getRequestQueue();
        // The endpoint follows the isHistory argument rather than the fragment's type, so the
        // caller decides which list is loaded.
        final StringRequest request = new StringRequest(
                Request.Method.POST,
                CyberMealCons.getURL() + (isHistory ? "/api/pay/employee/history" : "/api/pay/employee/list"),
                response -> {
                    try {
                        // A screen left before the answer has nothing to show it on.
                        if (getContext() == null) return;
                        JSONObject object = new JSONObject(response);
                        // A reply without resultCode throws JSONException here and is shown by the
                        // catch below.
                        String resultCode = object.getString("resultCode");
                        // A next page that failed is asked for again on the next scroll.
                        if (!"OK".equals(resultCode) && !isRefresh) lastIndex--;
                        if ("OK".equals(resultCode)) {
                            JSONObject jObject = object.getJSONObject("response");
                            JSONArray jsonArray = jObject.getJSONArray("employeeList");
                            // hasNext changes only on an OK answer, so after a failure the scroll
                            // listener keeps the earlier value.
                            hasNext = jObject.getString("hasNext");
                            ArrayList<SearchEmpRecord> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SearchEmpRecord searchEmpRecord = SearchEmpMapper.getMapperItem(jsonArray.getJSONObject(i));
                                // Every row is given view type 1001 before it reaches the adapter.
                                searchEmpRecord.setViewType(1001);
                                lists.add(searchEmpRecord);
                            }
                            // An empty employeeList still reaches updateAdapter and, on a refresh,
                            // still attaches a new scroll listener.
                            updateAdapter(lists, isRefresh);
                        }
                        else {
                            // Non-OK codes are checked in order: another-login alert, then
                            // server-check popup, and otherwise a toast with the server's message.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                            }
                            else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(requireContext(), object);
                            }
                            else {
                                UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(object, "message"));
                            }
                        }
                    } catch (JSONException ex) {
                        // A reply that is not valid JSON, or that lacks a key read above, ends
                        // here with the parser's message shown as a toast.
                        UtilToast.getInstance().toastError(requireContext(), ex.getLocalizedMessage());
                    }
                    finally {
                        // Runs on every path, including the early return when the fragment has
                        // lost its context.
                        progressDialogWithTimeout.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e(getClass().toString(), error.getMessage());
                        // A failed next page hands its page number back, as the non-OK branch
                        // does.
                        if (!isRefresh) lastIndex--;
                        // getContext() is checked because the fragment may already be detached
                        // when the error arrives.
                        if (getContext() != null)
                            UtilToast.getInstance().toastError(getContext(), error.getLocalizedMessage());
                        progressDialogWithTimeout.dismiss();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Form fields: the page number from lastIndex at the time the body is built, a
                // fixed page size of 50, and the keyword in search mode only.
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageIndex", String.valueOf(lastIndex));
                params.put("pageSize", "50");
                if (!isHistory) {
                    params.put("searchKeyword", searchWords());
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Each request carries the token held by CyberMealCons at build time as its
                // Authorization header.
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(request);
    }
}
