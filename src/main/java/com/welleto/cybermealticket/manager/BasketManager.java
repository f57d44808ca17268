/*
 * Holds one process-wide shopping basket for a single store and turns it into the JSON bodies sent
 * when paying. Ordinary items sit in a flat list. Date-bound (advance) items are grouped into one
 * AdvanceOrderItem per date string, and the store, delivery spot, chosen date and time, and memo
 * are kept beside them. setup() binds the basket to a store and empties it when the store id
 * changes, and the add, update and remove methods edit the lists in place. The makeJsonParams*
 * builders read all of that state, so the store, and for most builders the spot, must be set
 * before a payload is built.
 */
package com.welleto.cybermealticket.manager;

import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.AdvanceOrderItem;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilNumber;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BasketManager {
    private static final String TAG = "BasketManager";

    /**
     * Created eagerly when the class loads; every caller of getInstance shares this one instance
     * and the lists it holds.
     */
    private static BasketManager manager = new BasketManager();

    public static BasketManager getInstance() {
        if (manager == null) {
            manager = new BasketManager();
        }
        return manager;
    }

    /**
     * Store the basket is bound to; null until the first setup call, and null again after clear().
     */
    private StoreItem storeItem = null;

    /**
     * Items for immediate ordering, in insertion order; the same menu can appear more than once,
     * so remove and update address entries by position.
     */
    private final ArrayList<MenuItem> basketMenuList = new ArrayList<>();
    /**
     * Advance items, one group per date key; addAdvance never creates a second group for a date
     * already present.
     */
    private final ArrayList<AdvanceOrderItem> basketAdvanceList = new ArrayList<>();

    /**
     * Delivery spot; getMinOrderPrice and every builder except makeJsonParamsTicketV2 read it.
     */
    private AddressRecord spotItem = null;

    private String selectDate;
    private String selectTime;
    /**
     * Starts empty and clear() resets it to empty; getSubMemo also maps null to "".
     */
    private String subMemo = "";

    /**
     * Binds to a store with no date, so the stored selectDate becomes null.
     */
    public void setup(StoreItem item) {
        setup(item, null);
    }

    /**
     * There are three cases. With no store yet, item is adopted and the advance groups are
     * dropped, but any immediate items are kept. With a different store id, everything is wiped
     * through clear(), the advance groups are dropped, and then item is adopted. With the same
     * store or a null item, the basket is left untouched.
     */
    public void setup(StoreItem item, String selectedDate) {
        if (storeItem == null) {
            this.storeItem = item;
            clearBasketAdvanceList();
        } else {
            if(item != null) {
                if (!storeItem.getStoreId().equals(item.getStoreId())) {
                    // clear() sets storeItem to null, so the new store must be assigned after it.
                    clear();
                    clearBasketAdvanceList();
                    this.storeItem = item;
                }
            }
        }
        // Runs in every branch, so the date is overwritten even with null.
        this.selectDate = selectedDate;
    }

    /**
     * Returns the live list rather than a copy, so caller edits change the basket directly.
     */
    public ArrayList<MenuItem> getBasketMenuList() {
        return basketMenuList;
    }

    public ArrayList<AdvanceOrderItem> getAdvanceBasketMenuList() {
        return basketAdvanceList;
    }

    public StoreItem getStoreItem() {
        return storeItem;
    }

    public AddressRecord getSpotItem() {
        return spotItem;
    }

    public void setSpotItem(AddressRecord spotItem) {
        this.spotItem = spotItem;
    }

    /**
     * Looks only at the immediate list; advance groups are checked by hasAdvanceItems.
     */
    public boolean hasItems() {
        return !basketMenuList.isEmpty();
    }

    public boolean hasAdvanceItems() {

        return !basketAdvanceList.isEmpty();
    }

    /**
     * Resets the store, immediate list, spot, time and memo, but leaves selectDate and the advance
     * groups alone.
     */
    private void clear() {
        storeItem = null;
        basketMenuList.clear();
        spotItem = null;
        selectTime = null;
        subMemo = "";
    }

    /**
     * Always runs the private reset; advance groups are dropped only for CURATION stores, so other
     * types keep any advance items.
     */
    public void clear(final StoreType type) {

        clear();

        // 예약
        if (type == StoreType.CURATION) {
            clearBasketAdvanceList();
        }

    }

    public void clearBasketMenuList() {
        basketMenuList.clear();
    }
    public void clearBasketAdvanceList() {
        basketAdvanceList.clear();
    }

    /**
     * Writes the options, count, date and view type 1 onto the caller's MenuItem and stores that
     * same object, so later edits by the caller show up in the basket. The item goes into the
     * first group whose date equals keyDate, or into a new group. The same menu may appear twice
     * in one group.
     */
    public void addAdvance(String keyDate, MenuItem item, int count, ArrayList<MenuOptionItem> options) {
        item.setOptionItems(options);
        item.setPurchaseCount(count);
        item.setAdvanceDate(keyDate);
        item.setViewType(1);
        boolean isAdd = true;

        for(AdvanceOrderItem advanceOrderItem : basketAdvanceList) {
            // Exact string match, so two spellings of one day produce two separate groups.
            if(advanceOrderItem.getAdvanceDate().equals(keyDate)) {
                advanceOrderItem.getMenuList().add(item);
                isAdd = false;
                break;
            }
        }

        if(isAdd) {
            AdvanceOrderItem advanceOrderItem = new AdvanceOrderItem();
            advanceOrderItem.setAdvanceDate(keyDate);
            advanceOrderItem.getMenuList().add(item);
            basketAdvanceList.add(advanceOrderItem);
        }
    }

    /**
     * Sets the count on every item with the same menu id inside the matching date group. Both the
     * int purchase count and the string menu count are written so they stay in step. Nothing
     * happens when the date or menu id is absent.
     */
    public void updateAdvance(String keyDate, MenuItem item, int count) {

        for(AdvanceOrderItem advanceOrderItem : basketAdvanceList) {
            if(advanceOrderItem.getAdvanceDate().equals(keyDate)) {
                for(MenuItem menuItem : advanceOrderItem.getMenuList()) {
                    if(menuItem.getMenuId() == item.getMenuId()) {
                        menuItem.setPurchaseCount(count);
                        menuItem.setMenuCount(String.valueOf(count));
                    }
                }
            }
        }
    }

    /**
     * Removes one item from the group for keyDate and returns after the first change.
     */
    public void removeAdvance(String keyDate, MenuItem item) {

        for(int i = 0 ; i < basketAdvanceList.size() ; i++) {
            AdvanceOrderItem advanceOrderItem = basketAdvanceList.get(i);
            if(advanceOrderItem.getAdvanceDate().equals(keyDate)) {
                // A group of one item or none is dropped whole without comparing menu ids, so
                // removing the last item of a date removes that date's entry.
                if(advanceOrderItem.getMenuList().size() <= 1) {
                    basketAdvanceList.remove(i);
                    return;
                }

                // Otherwise only the first item with the same menu id is removed.
                for(int j = 0 ; j < advanceOrderItem.getMenuList().size() ; j++) {
                    if(advanceOrderItem.getMenuList().get(j).getMenuId() == item.getMenuId()) {
                        advanceOrderItem.getMenuList().remove(j);
                        return;
                    }
                }
            }
        }
    }


    /**
     * Like addAdvance, it writes options and count onto the caller's object and appends it, with
     * no merging of duplicates.
     */
    public void add(MenuItem item, int count, ArrayList<MenuOptionItem> options) {
        item.setOptionItems(options);
        item.setPurchaseCount(count);
        basketMenuList.add(item);
    }

    /**
     * The menu id must match the entry at position index. For example, with the list [A, B, A],
     * remove(A, 2) drops the last A, while remove(A, 1) removes nothing because B sits at position
     * 1.
     */
    public void remove(MenuItem item, int index) {
        for (int i = 0; i < basketMenuList.size(); i++) {
            if (basketMenuList.get(i).getMenuId() == item.getMenuId() && i == index) {
                basketMenuList.remove(i);
                break;
            }
        }
    }

    /**
     * Uses the same position-plus-id check as remove: only the entry at index is changed, and only
     * when its menu id matches.
     */
    public void update(MenuItem item, int count, int index) {
        for (int i = 0; i < basketMenuList.size(); i++) {
            MenuItem menuItem = basketMenuList.get(i);
            if (menuItem.getMenuId() == item.getMenuId() && i == index) {
                menuItem.setPurchaseCount(count);
                break;
            }
        }
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    /**
     * Reads from the spot, so setSpotItem must have been called first.
     */
    public int getMinOrderPrice() {
        return spotItem.getMinOrderPrice();
    }

    public String getSubMemo() {
        if (subMemo == null || subMemo.isEmpty()) {
            return "";
        } else {
            return subMemo;
        }
    }

    public void setSubMemo(String subMemo) {
        this.subMemo = subMemo;
    }

    /**
     * CURATION stores (store type string equal to StoreType.CURATION's value) are priced from the
     * advance groups, and everything else from the immediate list. With no store bound, the
     * immediate list is used. Example: two items with getTotalOrder 5000 and 3000 give 8000.
     */
    public long getTotalPrice() {
        if (storeItem != null &&
                storeItem.getStoreType().equals(StoreType.CURATION.getValue())) {
            return getAdvanceTotalPrice();
        } else {
            long totalPrice = 0;
            for (MenuItem item : basketMenuList) {
                totalPrice += item.getTotalOrder();
            }
            return totalPrice;
        }
    }

    /**
     * Sums getTotalOrder over every item in every date group, whatever the store type.
     */
    public long getAdvanceTotalPrice() {
        long totalPrice = 0;

        for (AdvanceOrderItem item : basketAdvanceList) {
            for (MenuItem menuItem : item.getMenuList()) {
                totalPrice += menuItem.getTotalOrder();
            }
        }
        return totalPrice;
    }

    /**
     * Label built from the first menu name, its option text for subscription stores, and " 외 "
     * plus the count of remaining items; three items give "X 외 2". Immediate items take
     * precedence, and an empty basket gives "".
     */
    public String getPayMenuText() {
        String text = "";
        if (!basketMenuList.isEmpty()) {
            text = basketMenuList.get(0).getMenuName();

            // storeItem must be set whenever the immediate list is non-empty.
            if (storeItem.isSubscribe()) {
                text += " " + basketMenuList.get(0).getOptionText();
            }

            if (basketMenuList.size() > 1) {
                text += " 외 " + (basketMenuList.size() - 1);
            }
        } else if (!basketAdvanceList.isEmpty() && basketAdvanceList.get(0).getMenuList() != null
                && !basketAdvanceList.get(0).getMenuList().isEmpty()) {

            // Used only when the immediate list is empty. The count here is of date groups, not
            // items, so two dates of three items each give "Y 외 1".
            text = basketAdvanceList.get(0).getMenuList().get(0).getMenuName();

            if (basketAdvanceList.size() > 1) {
                text += " 외 " + (basketAdvanceList.size() - 1);
            }
        }
        return text;
    }

    /**
     * Payload for an immediate order paid from the basket's own total: totalAmount, realAmount and
     * payAmount all equal getTotalPrice(), pgAmount is 0, and the point and policy ids are fixed
     * to a single 0. Any exception, including one from a null store or spot, is caught, and the
     * fields written so far are still returned as a JSON string.
     */
    public String makeJsonParams(String payMethod, String usePointYn, String useOlivePointYn) {
        JSONObject params = new JSONObject();
        try {
            params.put("usePointYn", usePointYn);
            params.put("useOlivePointYn", useOlivePointYn);
            params.put("storeId", UtilNumber.toInt(storeItem.getStoreId()));
            params.put("totalAmount", getTotalPrice());
            params.put("realAmount", getTotalPrice());
            params.put("pointType", "POINT");
            params.put("payAmount", getTotalPrice());
            params.put("pgAmount", 0);
            params.put("subMemo", subMemo);
            params.put("zipCode", spotItem.getZipCode());

            JSONArray jsonPointIds = new JSONArray();
            jsonPointIds.put(0);
            params.put("pointIds", jsonPointIds);

            JSONArray jsonPolicyIds = new JSONArray();
            jsonPolicyIds.put(0);
            params.put("policyIds", jsonPolicyIds);

            params.put("orderYn", "Y");
            params.put("completeYn", "Y");

            // Date and time are sent only when the store uses them; a null value leaves the key
            // out, because org.json's put with a null value removes the name.
            if (storeItem.isUseDeliveryDate()) {
                params.put("orderDate", selectDate);
            }

            if (storeItem.isUseDeliveryTime()) {
                params.put("orderTime", selectTime);
            }

            JSONArray jsonMenuList = new JSONArray();
            for (MenuItem menuItem : basketMenuList) {
                JSONObject jsonMenu = new JSONObject();
                jsonMenu.put("menuId", menuItem.getMenuId());
                jsonMenu.put("menuCount", menuItem.getPurchaseCount());
                // This builder sends getRealPrice(), while the ticket and subscription builders
                // send getPrice().
                jsonMenu.put("price", menuItem.getRealPrice());

                JSONArray jsonOptions = new JSONArray();
                // Each option repeats its menu's purchase count as its pay count.
                for (MenuOptionItem optionItem : menuItem.getOptionItems()) {
                    JSONObject jsonOption = new JSONObject();
                    jsonOption.put("optionId", optionItem.getOptionId());
                    jsonOption.put("optionName", optionItem.getOptionName());
                    jsonOption.put("optionPrice", optionItem.getOptionPrice());
                    jsonOption.put("optionPayCount", menuItem.getPurchaseCount());
                    jsonOptions.put(jsonOption);
                }
                jsonMenu.put("optionList", jsonOptions);
                jsonMenuList.put(jsonMenu);
            }

            params.put("menuList", jsonMenuList);
            if (payMethod != null) {
                params.put("payWithCode", payMethod);
            }

            params.put("spotId", spotItem.getSpotId());
            params.put("address", spotItem.getFullAddressWithComma());
            params.put("spotName", spotItem.getSpotName());
            params.put("longitude", spotItem.getLongitude());
            params.put("latitude", spotItem.getLatitude());

        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilLog.d(TAG, params.toString());
        return params.toString();
    }


    /**
     * The caller computes the money: totalAmount fills totalAmount, realAmount and payAmount, and
     * pgAmount and usePgYn pass straight through. orderYn is "N", and no spot, address or zip code
     * is sent, so this builder works without a spot set.
     */
    public String makeJsonParamsTicketV2(String payMethod, String usePointYn, String useOlivePointYn,
                                         long[] pointIds, long[] policyIds, long totalAmount,
                                         long pgAmount, String usePgYn) {
        JSONObject params = new JSONObject();
        try {

            params.put("storeId", UtilNumber.toInt(storeItem.getStoreId()));
            params.put("totalAmount", totalAmount);

            JSONArray jsonPointIds = new JSONArray();
            // Point and policy ids are copied from the given arrays in their given order.
            for (long pointId : pointIds) {
                jsonPointIds.put(pointId);
            }

            JSONArray jsonPolicyIds = new JSONArray();
            for (long plicyId : policyIds) {
                jsonPolicyIds.put(plicyId);
            }

            params.put("pointIds", jsonPointIds);
            params.put("policyIds", jsonPolicyIds);
            params.put("usePointYn", usePointYn);
            params.put("useOlivePointYn", useOlivePointYn);
            if (payMethod != null) {
                params.put("payWithCode", payMethod);
            }
            params.put("subMemo", subMemo);
            params.put("pointType", "POINT");
            params.put("orderYn", "N");
            params.put("completeYn", "Y");

            JSONArray jsonMenuList = new JSONArray();
            for (MenuItem menuItem : basketMenuList) {
                JSONObject jsonMenu = new JSONObject();
                jsonMenu.put("menuId", menuItem.getMenuId());
                jsonMenu.put("menuCount", menuItem.getPurchaseCount());
                jsonMenu.put("price", menuItem.getPrice());

                JSONArray jsonOptions = new JSONArray() ;
                for (MenuOptionItem optionItem : menuItem.getOptionItems()) {
                    JSONObject jsonOption = new JSONObject();
                    jsonOption.put("optionId", optionItem.getOptionId());
                    jsonOption.put("optionName", optionItem.getOptionName());
                    jsonOption.put("optionPrice", optionItem.getOptionPrice());
                    jsonOption.put("optionPayCount" , menuItem.getPurchaseCount());
                    jsonOptions.put(jsonOption);
                }
                jsonMenu.put("optionList", jsonOptions);
                jsonMenuList.put(jsonMenu);
            }
            params.put("menuList", jsonMenuList);

            params.put("realAmount", totalAmount);
            params.put("payAmount", totalAmount);
            params.put("pgAmount", pgAmount);
            params.put("usePgYn", usePgYn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilLog.d(TAG, params.toString());
        return params.toString();
    }

    /**
     * Mixes basket and caller amounts: totalAmount and realAmount come from getTotalPrice(), while
     * payAmount and pgAmount come from the arguments. Ids are copied as in the ticket builder, and
     * the spot fields are included, so the spot must be set.
     */
    public String makeJsonParamsSubscribe(String payMethod, String usePointYn, String useOlivePointYn,
                                          long[] pointIds, long[] policyIds, long payAmount,
                                          long pgAmount, String usePgYn) {
        JSONObject params = new JSONObject();
        try {
            params.put("storeId", UtilNumber.toInt(storeItem.getStoreId()));
            params.put("totalAmount", getTotalPrice());

            JSONArray jsonPointIds = new JSONArray();
            for (long pointId : pointIds) {
                jsonPointIds.put(pointId);
            }

            JSONArray jsonPolicyIds = new JSONArray();
            for (long plicyId : policyIds) {
                jsonPolicyIds.put(plicyId);
            }

            params.put("pointIds", jsonPointIds);
            params.put("policyIds", jsonPolicyIds);
            params.put("usePointYn", usePointYn);
            params.put("useOlivePointYn", useOlivePointYn);
            if (payMethod != null) {
                params.put("payWithCode", payMethod);
            }

            params.put("subMemo", subMemo);
            params.put("zipCode", spotItem.getZipCode());
            params.put("pointType", "POINT");
            params.put("orderYn", "Y");
            params.put("completeYn", "Y");

            JSONArray jsonMenuList = new JSONArray();
            for (MenuItem menuItem : basketMenuList) {
                JSONObject jsonMenu = new JSONObject();
                jsonMenu.put("menuId", menuItem.getMenuId());
                jsonMenu.put("menuCount", menuItem.getPurchaseCount());
                jsonMenu.put("price", menuItem.getPrice());

                JSONArray jsonOptions = new JSONArray() ;
                for (MenuOptionItem optionItem : menuItem.getOptionItems()) {
                    JSONObject jsonOption = new JSONObject();
                    jsonOption.put("optionId", optionItem.getOptionId());
                    jsonOption.put("optionName", optionItem.getOptionName());
                    jsonOption.put("optionPrice", optionItem.getOptionPrice());
                    jsonOption.put("optionPayCount" , menuItem.getPurchaseCount());
                    jsonOptions.put(jsonOption);
                }
                jsonMenu.put("optionList", jsonOptions);
                jsonMenuList.put(jsonMenu);
            }

            params.put("menuList", jsonMenuList);
            params.put("realAmount", getTotalPrice());
            params.put("payAmount", payAmount);
            params.put("pgAmount", pgAmount);
            params.put("usePgYn", usePgYn);
            params.put("address", spotItem.getFullAddressWithComma());
            params.put("spotId", spotItem.getSpotId());
            params.put("spotName", spotItem.getSpotName());
            params.put("longitude", spotItem.getLongitude());
            params.put("latitude", spotItem.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilLog.d(TAG, params.toString());
        return params.toString();
    }

    /**
     * Builds a JSON array with one order object per date group, in group order. Each object's
     * totalAmount and payAmount are that group's getTotalOrder(), while realAmount is
     * getTotalPrice() for the whole basket. For example, groups of 4000 and 6000 in a CURATION
     * store give totals of 4000 and 6000, each with realAmount 10000. An empty advance list yields
     * "[]".
     */
    public String makeJsonParamsCuration(String payMethod, String usePointYn, String useOlivePointYn) {
        JSONArray advanceParams = new JSONArray();
        try {
            for (AdvanceOrderItem item : basketAdvanceList) {
                JSONObject params = new JSONObject();

                params.put("pgAmount", 0);
                params.put("usePointYn", usePointYn);
                params.put("completeYn", "Y");
                params.put("useOlivePointYn", useOlivePointYn);

                JSONArray jsonPolicyIds = new JSONArray();
                jsonPolicyIds.put(0);
                params.put("policyIds", jsonPolicyIds);
                params.put("totalAmount", item.getTotalOrder());
                params.put("payAmount", item.getTotalOrder());

                JSONArray jsonPointIds = new JSONArray();
                jsonPointIds.put(0);
                params.put("pointIds", jsonPointIds);

                params.put("subMemo", subMemo);
                params.put("zipCode", spotItem.getZipCode());

                JSONArray jsonMenuList = new JSONArray();
                for (MenuItem menuItem : item.getMenuList()) {
                    JSONObject jsonMenu = new JSONObject();
                    jsonMenu.put("menuId", menuItem.getMenuId());
                    jsonMenu.put("menuCount", menuItem.getPurchaseCount());
                    // Here price is the item's total order amount, not its unit price, and each
                    // menu also carries its own store id, name and type name.
                    jsonMenu.put("price", menuItem.getTotalOrder());
                    jsonMenu.put("storeId", menuItem.getStoreId());
                    jsonMenu.put("menuName", menuItem.getMenuName());
                    jsonMenu.put("menuTypeName", menuItem.getMenuTypeName());

                    JSONArray jsonOptions = new JSONArray();
                    for (MenuOptionItem optionItem : menuItem.getOptionItems()) {
                        JSONObject jsonOption = new JSONObject();
                        jsonOption.put("optionId", optionItem.getOptionId());
                        jsonOption.put("optionName", optionItem.getOptionName());
                        jsonOption.put("optionPrice", optionItem.getOptionPrice());
                        jsonOption.put("optionPayCount", menuItem.getPurchaseCount());
                        jsonOptions.put(jsonOption);
                    }
                    jsonMenu.put("optionList", jsonOptions);
                    jsonMenuList.put(jsonMenu);
                }

                params.put("menuList", jsonMenuList);
                params.put("advanceDate", item.getAdvanceDate());
                params.put("orderYn", "Y");
                params.put("pointType", "POINT");
                params.put("storeId", UtilNumber.toInt(storeItem.getStoreId()));
                params.put("realAmount", getTotalPrice());
                if (payMethod != null) {
                    params.put("payWithCode", payMethod);
                }

                params.put("address", spotItem.getFullAddressWithComma());
                params.put("spotId", spotItem.getSpotId());
                params.put("spotName", spotItem.getSpotName());
                params.put("longitude", spotItem.getLongitude());
                params.put("latitude", spotItem.getLatitude());

                advanceParams.put(params);
            }

        } catch (Exception e) {
            // An exception stops the loop, and the groups already added are still returned.
            e.printStackTrace();
        }
        UtilLog.d(TAG, advanceParams.toString());
        return advanceParams.toString();
    }


}
