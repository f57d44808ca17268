/*
 * Keeps one process-wide shopping basket of menus for smart ordering, along with the chosen
 * delivery spot and memo, and turns them into the JSON order body. Screens add or remove menus
 * through the shared instance and read totals and a summary label from the same list. They then
 * call makeJsonParams, but only after setPaySpot, because the body reads the spot's fields. The
 * list object is never replaced, only cleared or mutated, so every holder of getBasketMenuList
 * sees the current basket.
 */
package com.welleto.cybermealticket.smartorder.viewmodel;

import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.model.MenuOption;
import com.welleto.cybermealticket.smartorder.model.Spot;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilNumber;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartOrderBasketManager {

    private final static String TAG = "KTRobotBasketManager";

    private final ArrayList<Menu> basketMenuList = new ArrayList<>();
    /**
     * Created eagerly at class load, so getInstance's null check only matters if this field is
     * ever reset; all callers share this one basket.
     */
    private static SmartOrderBasketManager manager = new SmartOrderBasketManager();

    private String memo;
    /**
     * Must be set before makeJsonParams, which reads its zip code, id, address, coordinates and
     * name.
     */
    private Spot paySpot;

    public static SmartOrderBasketManager getInstance() {
        if (manager == null) {
            manager = new SmartOrderBasketManager();
        }

        return manager;
    }

    /**
     * Empties the list in place rather than replacing it, so references already handed out, such
     * as a view model's field, stay valid and see an empty basket; memo and pay spot are kept.
     */
    public void clearData() {
        basketMenuList.clear();
    }

    /**
     * Returns the live list itself, not a copy, so changes made through it change the basket.
     */
    public ArrayList<Menu> getBasketMenuList() {
        return basketMenuList;
    }

    /**
     * Sums each menu's getCalculatedPrice; for menus at 5000 and 3000 the result is 8000, and an
     * empty basket gives 0.
     */
    public int getBasketMenuTotalPrice() {
        int payAmount = 0;

        for (Menu menu : basketMenuList) {

            payAmount += menu.getCalculatedPrice();
        }

        return payAmount;
    }

    /**
     * Builds a label from the first menu's name followed by the count of the remaining menus:
     * names A, B, C yield "A 외 2", a single menu yields just its name, and an empty basket yields
     * an empty string.
     */
    public String getPayMenuText() {
        String payMenuText = "";

        if (!basketMenuList.isEmpty()) {

            payMenuText = basketMenuList.get(0).getName();

            if (basketMenuList.size() > 1) {

                payMenuText += (" 외 " + (basketMenuList.size() - 1));
            }
        }

        return payMenuText;
    }

    /**
     * Writes the quantity and options onto the given menu object and stores that same object, so
     * adding one instance twice puts two references to it in the list, and later edits to the menu
     * change the basket entry.
     */
    public void addBasketMenuList(Menu menu, int qty, ArrayList<MenuOption> subOptions) {

        menu.setPurchaseCount(qty);
        menu.setSelectedSubOptions(subOptions);

        basketMenuList.add(menu);
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to menu and does nothing if none
     * matches.
     */
    public void removeBasketMenu(Menu menu) {
        basketMenuList.remove(menu);
    }

    public void setPaySpot(Spot paySpot) {
        this.paySpot = paySpot;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * totalAmount, realAmount and payAmount all carry the same basket total, pgAmount is 0, and
     * the point flags are passed through as given. Any exception while filling the object is
     * caught and printed, and the object built up to that point is still logged and returned; an
     * unset pay spot, for example, stops it right after subMemo.
     */
    public String makeJsonParams(StoreItem storeItem, String payWithCode, String usePointYn, String useOlivePointYn) {
        JSONObject orderObject = new JSONObject();

        try {
            orderObject.put("usePointYn", usePointYn); // 포인트 사용
            orderObject.put("useOlivePointYn", useOlivePointYn); // 올리브 포인트 사용

            orderObject.put("storeId", UtilNumber.toInt(storeItem.getStoreId())); //매장 아이디

            orderObject.put("totalAmount", getBasketMenuTotalPrice());
            orderObject.put("realAmount", getBasketMenuTotalPrice());
            orderObject.put("pointType", "POINT"); //포인트 타입은 POINT로만 입력하면됨
            orderObject.put("payAmount", getBasketMenuTotalPrice()); //포인트를 사용하지 않으므로 realAmount와 같이 넣어줌
            orderObject.put("pgAmount", 0); //PG 결제금액이 없으므로 0원

            orderObject.put("subMemo", memo);
            orderObject.put("zipCode", paySpot.getZipCode());

            // pointIds and policyIds are each sent as a one-element array holding 0.
            JSONArray pointIdArray = new JSONArray();
            pointIdArray.put(0);

            orderObject.put("pointIds", pointIdArray);

            JSONArray policyIdArray = new JSONArray();
            policyIdArray.put(0);

            orderObject.put("policyIds", policyIdArray);

            orderObject.put("orderYn", "Y");
            orderObject.put("completeYn", "Y");

            JSONArray mainMenuList = new JSONArray();

            // Each basket menu becomes one entry with its id, count, unit price and the options
            // chosen for it.
            for (com.welleto.cybermealticket.smartorder.model.Menu menu : basketMenuList) {
                JSONObject mainMenuObject = new JSONObject();

                mainMenuObject.put("menuId", menu.getId());
                mainMenuObject.put("menuCount", menu.getPurchaseCount());

                //메인 메뉴 인포메이션 추가.
                //할인가격이 있는 메뉴의 경우 할인가격을 파라미터로 전송하고, 일반 메뉴의 경우 가격을 파라메터로 전송한다.
                if (menu.getDiscountPrice() != null && menu.getDiscountPrice() != 0) {
                    mainMenuObject.put("price", menu.getDiscountPrice());
                } else {
                    mainMenuObject.put("price", menu.getPrice());
                }

                JSONArray subOptionList = new JSONArray();
                for (MenuOption subOption : menu.getSelectedSubOptions()) {

                    JSONObject subOptionObject = new JSONObject();
                    subOptionObject.put("optionId", subOption.getId());
                    subOptionObject.put("optionName", subOption.getName());
                    subOptionObject.put("optionPrice", subOption.getPrice());
                    // Each option's pay count is the menu's purchase count, so a menu ordered 3
                    // times sends each of its options with count 3.
                    subOptionObject.put("optionPayCount", menu.getPurchaseCount());

                    subOptionList.put(subOptionObject);
                }

                mainMenuObject.put("optionList", subOptionList);
                mainMenuList.put(mainMenuObject);
            }

            orderObject.put("menuList", mainMenuList);

            // When no code is given the key is left out entirely rather than sent as null.
            if (payWithCode != null) {
                orderObject.put("payWithCode", payWithCode);
            }

            orderObject.put("spotId", paySpot.getId());
            orderObject.put("address", paySpot.getAddress());
            orderObject.put("addressDetail", paySpot.getAddressDetail());
            orderObject.put("spotName", paySpot.getName());
            orderObject.put("longitude", paySpot.getLongitude());
            orderObject.put("latitude", paySpot.getLatitude());

            //픽업/포장이면 P, 홀이면 H, 그 외는 R
            if (paySpot.getName().contains("픽업") || paySpot.getName().contains("포장")) {
                orderObject.put("receiveType", "P");
            } else  if (paySpot.getName().contains("홀")) {
                orderObject.put("receiveType", "H");
            } else {
                orderObject.put("receiveType", "R");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        UtilLog.d(TAG, orderObject.toString());

        return orderObject.toString();
    }
}
