/*
 * Lists a store's menu page by page from the server and lets the user set item counts through the
 * adapter. It keeps a running total shown on screen and pushes it to the hosting PayActivity
 * through updateTicket. Count changes arrive as price amounts from the adapter callback and are
 * added to totalPrice. Pressing apply recomputes the total from every record before PayActivity
 * moves on. The first page loads with a refresh when the view is created, and later pages load on
 * scroll only while the server reports hasNext. The apply and recompute paths cast the context to
 * PayActivity.
 */
package com.welleto.cybermealticket.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PayCalMenuAdapter;
import com.welleto.cybermealticket.customui.ImageViewerActivity;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MenuItemMapper;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayCalMenuFragment extends Fragment {
    /**
     * Read from the "storeItem" argument. The image row, the image link and the storeId request
     * parameter all dereference it, so the argument has to be supplied.
     */
    private StoreItem storeItem;
    private PayCalMenuAdapter payCalMenuAdapter;
    private TextView textViewMenuTotal;
    /**
     * Running sum of the menu cost. calMenuTotalPrice replaces it, and updateMenuCount adjusts it
     * step by step.
     */
    private long totalPrice = 0;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private final int pageSize = 20;
    /**
     * 1-based page number of the last page requested. Only onLoadMore increments it.
     */
    private int lastIndex = 1;
    private boolean hasNext = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_calculator, container, false);
        if (getArguments() != null) {
            storeItem = getArguments().getParcelable("storeItem");
        }
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        textViewMenuTotal = view.findViewById(R.id.textViewMenuTotal);
        View textViewApply = view.findViewById(R.id.textViewApply);
        // The total is recomputed first, so PayActivity receives the final amount before it
        // switches to the fragment at index 1.
        textViewApply.setOnClickListener(v -> {
            calMenuTotalPrice();
            ((PayActivity) requireContext()).moveToPointFragment(1);
        });
        // Hidden unless the store has a non-empty menu image path. When tapped, that path is
        // appended to the base URL and opened in the image viewer.
        ConstraintLayout constraintLayoutMenuImage = view.findViewById(R.id.constraintLayoutMenuImage);
        constraintLayoutMenuImage.setVisibility(View.GONE);
        constraintLayoutMenuImage.setOnClickListener(v -> {
            String menuImageUrl = CyberMealCons.getURL() + storeItem.getMenuImageFileUrl();
            ImageViewerActivity.showView(requireContext(), menuImageUrl);
        });
        if (storeItem.getMenuImageFileUrl() != null && !storeItem.getMenuImageFileUrl().isEmpty()) {
            constraintLayoutMenuImage.setVisibility(View.VISIBLE);
        }
        // The adapter reports each count change as a Bundle whose "price" holds the amount to add.
        // Bundles without that key are ignored.
        payCalMenuAdapter = new PayCalMenuAdapter(requireContext(), (resultBundle) -> {
            if (resultBundle != null && resultBundle.containsKey("price")) {
                long price = resultBundle.getLong("price");
                updateMenuCount(price);
            }
        });
        recyclerView.setAdapter(payCalMenuAdapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearlayout = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearlayout);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current) {
                // Without a next page the scroll event does nothing, so lastIndex stops at the
                // last page loaded.
                if (hasNext) {
                    lastIndex++;
                    requestAPIMenuList(lastIndex, pageSize, false);
                }
            }
        });
        requestAPIMenuList(lastIndex, pageSize, true);
        return view;
    }

    /**
     * Rebuilds the total from every loaded record instead of trusting the running sum, using the
     * discount price when an item has one. For example, counter 2 with price 4500 and discount
     * 4000 adds 8000. If the total view is not yet set, it returns with totalPrice at 0 and
     * PayActivity is not told.
     */
    private void calMenuTotalPrice() {
        totalPrice = 0;
        MenuItem item;
        if (textViewMenuTotal == null) return;
        ArrayList<MenuItem> menuItemRecords = payCalMenuAdapter.getMenuItemRecords();
        if (menuItemRecords == null || menuItemRecords.isEmpty()) {
            textViewMenuTotal.setText("0");
            ((PayActivity) requireContext()).updateTicket(totalPrice);
            return;
        }
        long total = 0;
        for (int i = 0, count = menuItemRecords.size(); i < count; i++) {
            item = menuItemRecords.get(i);
            if (item.hasDiscountPrice()) {
                total += (item.getCounter() * item.getDiscountPrice());
            } else {
                total += (item.getCounter() * item.getPrice());
            }
        }
        String totalString = AppUtil.getConvertNumberFormat(String.valueOf(total));
        textViewMenuTotal.setText(totalString);
        totalPrice = total;
        ((PayActivity) requireContext()).updateTicket(totalPrice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if a request is still marked as sending, so it does not
        // outlive the fragment.
        if (progressDialogWithTimeout.isSending()) {
            progressDialogWithTimeout.dismiss();
        }
    }

    private void updateAdapter(ArrayList<MenuItem> menuItems, boolean isRefresh) {
        payCalMenuAdapter.updateItems(menuItems, isRefresh);
    }

    /**
     * The lastIndex parameter shadows the field; callers pass the page to fetch. isRefresh is true
     * only for the first load from onCreateView. When showNotDialog returns false, no request is
     * made.
     */
    public void requestAPIMenuList(int lastIndex, int pageSize, boolean isRefresh) {
        if (!progressDialogWithTimeout.showNotDialog()) return;
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(lastIndex));
        params.put("pageSize", String.valueOf(pageSize));
        String storeId = storeItem.getStoreId();
        params.put("storeId", storeId);
        APIManager.getInstance().requestAPI(requireContext(), "/api/store/menu/list", params,
                CyberMealCons.getCurrentToken(),
                (result, errorCode) -> {
                    try {
                        // The dialog is closed before parsing, so it goes away for every result
                        // code and on parse failures too.
                        progressDialogWithTimeout.dismiss();
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                        if ("OK".equals(resultCode)) {
                            JSONObject responseObject = BaseMapper.getJSONObject(jsonObject, "response");
                            JSONArray menuList = BaseMapper.getArrayList(responseObject, "menuList");
                            if (responseObject != null) {
                                // hasNext keeps its previous value when the response object is
                                // absent.
                                hasNext = BaseMapper.getBool(responseObject, "hasNext");
                            }
                            ArrayList<MenuItem> items = new ArrayList<>();
                            for (int i = 0; i < menuList.length(); i++) {
                                MenuItem record = MenuItemMapper.getItemMapper(menuList.getJSONObject(i));
                                // View type 1 marks an ordinary menu row; the image row added
                                // below uses 3.
                                record.setViewType(1);
                                if (!AppManager.getInstance().isPointType()) {
                                    // 포인트사용 안함일때 디폴트 1포인트
                                    record.setPrice(1);
                                }
                                items.add(record);
                            }
                            // 메뉴이미지
                            if (!hasNext && storeItem != null) {
                                if (storeItem.getMenuImageFileUrl() != null && !storeItem.getMenuImageFileUrl().isEmpty()) {
                                    MenuItem menuItem = new MenuItem();
                                    menuItem.setViewType(3);
                                    items.add(menuItem);
                                }
                            }
                            updateAdapter(items, isRefresh);
                        } else {
                            // Non-OK codes are checked in order: session taken by another login,
                            // then the server-check popup, otherwise the server's message as a
                            // toast.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(requireContext(), jsonObject);
                            } else {
                                UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject, "message"));
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or mapping failure ends up here and shows only the exception's
                        // message; the adapter is not updated.
                        e.printStackTrace();
                        UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Adds the amount from the adapter callback to the running total and reformats it. It forwards
     * the new total only when the context is a PayActivity.
     */
    public void updateMenuCount(long countBetweenZeroAndCount) {
        totalPrice = totalPrice + countBetweenZeroAndCount;
        String totalString = AppUtil.getConvertNumberFormat(String.valueOf(totalPrice));
        textViewMenuTotal.setText(totalString);
        if (requireContext() instanceof PayActivity) {
            ((PayActivity) requireContext()).updateTicket(totalPrice);
        }
    }

    /**
     * Resets the adapter through its own initMenuInfo and zeroes both the shown and the stored
     * total; PayActivity's ticket is not updated here.
     */
    public void initMenuInfo() {
        payCalMenuAdapter.initMenuInfo();
        textViewMenuTotal.setText("0");
        totalPrice = 0;
    }

    /**
     * Exposes the adapter's records so the caller can read the chosen counters.
     */
    public ArrayList<MenuItem> getMenuItems() {
        return payCalMenuAdapter.getMenuItemRecords();
    }
}
