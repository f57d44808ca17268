// Stand-in server routes for the smart (robot) order stores: menus, spots, order state.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleto.stubserver.StubServer.ApiError;
import com.welleto.stubserver.StubServer.Call;
import com.welleto.stubserver.StubServer.Handler;
import com.welleto.stubserver.StubServer.State;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Paths shared with other stores answer here for the smart-order stores (and tickets) only and pass the rest on (PayRoutes.shared). */
class SmartOrderRoutes {

    @SuppressWarnings("unchecked")
    static void register(StubServer server) {
        State state = server.state;
        Predicate<Call> byStore = call -> store(state, call.get("storeId")) != null;
        PayRoutes.shared(server, "/api/store/menu/category/list", byStore, call -> map("categoryList", of(state, "smartCategories", "storeId", call.get("storeId"))));
        PayRoutes.shared(server, "/api/store/menu/list", byStore, call -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            for (Map<String, Object> menu : of(state, "smartMenus", "storeId", call.get("storeId"))) {
                if (String.valueOf(menu.get("menuName")).contains(call.get("menuName"))) menus.add(menu);
            }
            return StartRoutes.page(menus, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "menuList");
        });
        PayRoutes.shared(server, "/api/store/menu/option/list", call -> state.find("smartMenus", "menuId", call.get("menuId")) != null,
                call -> map("optionList", of(state, "smartOptions", "menuId", call.get("menuId"))));
        PayRoutes.shared(server, "/api/spot/list", byStore, call -> {
            Map<String, Object> answer = map("lastSpotId", 0);
            for (String type : call.get("spotTypeList").split(",")) {
                if (type.isEmpty()) continue;
                List<Map<String, Object>> spots = new ArrayList<>();
                for (Map<String, Object> spot : of(state, "spots", "storeId", call.get("storeId"))) {
                    if (type.equals(spot.get("spotType"))) spots.add(spot);
                }
                answer.put(type.toLowerCase() + "SpotList", spots);
            }
            return answer;
        });
        for (Map<String, Object> store : state.list("stores")) {
            if (!"KT_ROBOT".equals(store.get("storeType"))) continue;
            String path = "/api/store/" + store.get("storeId");
            String branch = String.valueOf(store.getOrDefault("robotBranchId", ""));
            server.route(path + "/robot-order/status", call -> map("useYn", !branch.isEmpty(), "branchId", branch.isEmpty() ? 0 : Integer.parseInt(branch)));
            Handler spots = call -> buildings(state, store.get("storeId"));
            server.route(path + "/spots", spots);
            if (!branch.isEmpty()) server.route(path + "/branch/" + branch + "/spots", spots);
        }
        Predicate<Call> byTicket = call -> ticket(state, call.get("ticketCode")) != null;
        PayRoutes.shared(server, "/api/ticket/view", byTicket, call -> {
            Map<String, Object> ticket = ticket(state, call.get("ticketCode"));
            return map("ticketInfo", ticket, "orderInfo", ticket.get("order"), "ticketList", List.of(ticket),
                    "storeInfo", StubServer.open(store(state, ticket.get("storeId"))));
        });
        PayRoutes.shared(server, "/api/ticket/cancel", byTicket, call -> {
            Map<String, Object> ticket = ticket(state, call.get("ticketCode"));
            Map<String, Object> user = call.user();
            if (!user.get("empId").equals(ticket.get("empId"))) throw new ApiError("ERROR_TICKET_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
            if (!"REQUESTING".equals(ticket.get("orderStatus"))) throw new ApiError("ERROR_ORDER_STATUS", "매장에서 접수한 주문은 취소할 수 없습니다.");
            for (Object paid : (List<?>) ticket.get("policyPays")) {
                state.addBalance(user, ((Map<?, ?>) paid).get("policyId"), (Long) ((Map<?, ?>) paid).get("amount"));
            }
            state.addOlivePoint(user, Long.parseLong((String) ticket.get("oliveAmount")));
            status(ticket, "CANCEL");
            ticket.put("ticketStatus", "CANCEL");
            ((Map<String, Object>) ticket.get("order")).put("memo", "고객 요청으로 취소되었습니다.");
            return map("ticketInfo", ticket);
        });
        PayRoutes.shared(server, "/api/ticket/mobile/order/pay", call -> {
            JsonElement p = JsonParser.parseString(call.get("params").isEmpty() ? "{}" : call.get("params"));
            return p.isJsonObject() && store(state, p.getAsJsonObject().get("storeId")) != null;
        }, call -> map("ticketInfo", order(state, call.user(), JsonParser.parseString(call.get("params")).getAsJsonObject())));
        // Stub-only: the store's own system moves an order on (as its staff and robot would).
        server.route("/stub/smartorder/next", call -> {
            Map<String, Object> ticket = ticket(state, call.require("ticketCode"));
            if (ticket == null) throw new ApiError("ERROR_TICKET_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
            Map<String, Object> order = (Map<String, Object>) ticket.get("order");
            List<String> steps = List.of("REQUESTING", "PROCESSING", "PROCESSING_COMPLETE", "DELIVERY", "COMPLETE");
            int at = steps.indexOf(ticket.get("orderStatus"));
            if (at < 0 || at == steps.size() - 1) throw new ApiError("ERROR_ORDER_STATUS", "진행할 수 없는 주문입니다.");
            String next = steps.get(at + 1);
            if (next.equals("DELIVERY") && !"R".equals(order.get("receiveType"))) next = "COMPLETE";
            if (next.equals("PROCESSING")) order.put("duration", 10);
            if (next.equals("DELIVERY")) {
                order.put("tray", "2");
                order.put("pin", String.format("%04d", Long.parseLong((String) ticket.get("ticketId")) * 37 % 10000));
            }
            status(ticket, next);
            return map("ticketInfo", ticket);
        });
    }

    private static Map<String, Object> store(State state, Object storeId) {
        Map<String, Object> store = storeId == null ? null : state.find("stores", "storeId", storeId instanceof JsonElement ? ((JsonElement) storeId).getAsString() : storeId);
        return store != null && "KT_ROBOT".equals(store.get("storeType")) ? store : null;
    }

    private static Map<String, Object> ticket(State state, String ticketCode) {
        Map<String, Object> ticket = state.find("tickets", "ticketCode", ticketCode);
        return ticket != null && "KT_ROBOT".equals(ticket.get("storeType")) && ticket.get("order") != null ? ticket : null;
    }

    private static List<Map<String, Object>> of(State state, String list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : state.list(list)) {
            if (value.equals(String.valueOf(record.get(key)))) out.add(record);
        }
        return out;
    }

    /** The store's robot destinations as buildings -> floors -> spots. */
    private static List<Map<String, Object>> buildings(State state, Object storeId) {
        Map<String, Map<String, List<Object>>> tree = new LinkedHashMap<>();
        for (Map<String, Object> spot : of(state, "spots", "storeId", String.valueOf(storeId))) {
            if (!"ROBOT".equals(spot.get("spotType"))) continue;
            tree.computeIfAbsent((String) spot.get("buildingName"), k -> new LinkedHashMap<>())
                    .computeIfAbsent((String) spot.get("floorLevel"), k -> new ArrayList<>())
                    .add(map("spotId", spot.get("spotId"), "spotName", spot.get("spotName"), "useYn", Boolean.parseBoolean((String) spot.get("useYn"))));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        tree.forEach((building, floors) -> {
            List<Object> floorList = new ArrayList<>();
            floors.forEach((level, spots) -> floorList.add(map("floorLevel", Integer.parseInt(level), "spots", spots)));
            out.add(map("buildingName", building, "floors", floorList));
        });
        return out;
    }

    /** Checks the basket against the menus and options, takes the points and adds the ticket with its order (REQUESTING). */
    private static Map<String, Object> order(State state, Map<String, Object> user, JsonObject p) throws ApiError {
        Map<String, Object> store = store(state, p.get("storeId"));
        if (!"Y".equals(store.get("receiveOrderYn"))) throw new ApiError("ERROR_STORE_CLOSED", "지금은 주문을 받지 않습니다.");
        Map<String, Object> spot = state.find("spots", "spotId", p.has("spotId") ? p.get("spotId").getAsString() : "");
        if (spot == null || !store.get("storeId").equals(spot.get("storeId"))) throw new ApiError("ERROR_SPOT_NOT_FOUND", "받으실 곳을 선택해 주세요.");
        if ("ROBOT".equals(spot.get("spotType")) && !Boolean.parseBoolean((String) spot.get("useYn"))) {
            throw new ApiError("ERROR_SPOT_NOT_AVAILABLE", "지금은 배송할 수 없는 곳입니다.");
        }
        long total = 0;
        int count = 0;
        List<Object> products = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("menuList")) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> menu = state.find("smartMenus", "menuId", item.get("menuId").getAsString());
            if (menu == null || !menu.get("storeId").equals(store.get("storeId"))) throw new ApiError("ERROR_MENU_NOT_FOUND", "메뉴 정보를 찾을 수 없습니다.");
            if (!"SALE".equals(menu.get("menuStatus"))) throw new ApiError("ERROR_MENU_SOLD_OUT", menu.get("menuName") + "은(는) 품절입니다.");
            int qty = item.get("menuCount").getAsInt();
            int unit = Integer.parseInt((String) menu.get("discountPrice"));
            if (unit == 0) unit = Integer.parseInt((String) menu.get("price"));
            if (qty < 1 || qty > 20 || item.get("price").getAsInt() != unit) throw new ApiError("ERROR_PARAMETER", "주문 정보가 올바르지 않습니다.");
            List<Map<String, Object>> groups = of(state, "smartOptions", "menuId", (String) menu.get("menuId"));
            List<Object> options = new ArrayList<>();
            int optionTotal = 0;
            for (Map<String, Object> group : groups) {
                Map<?, ?> chosen = null;
                for (JsonElement o : item.getAsJsonArray("optionList")) {
                    for (Object sub : (List<?>) group.get("subOptionList")) {
                        if (((Map<?, ?>) sub).get("optionId").equals(o.getAsJsonObject().get("optionId").getAsString())) chosen = (Map<?, ?>) sub;
                    }
                }
                if (chosen == null) throw new ApiError("ERROR_OPTION_REQUIRED", group.get("optionName") + " 옵션을 선택해 주세요.");
                int price = Integer.parseInt((String) chosen.get("optionPrice"));
                optionTotal += price;
                options.add(map("optionId", Integer.parseInt((String) chosen.get("optionId")), "optionName", chosen.get("optionName"), "optionPrice", price));
            }
            total += (long) (unit + optionTotal) * qty;
            count += qty;
            products.add(map("productId", Integer.parseInt((String) menu.get("menuId")), "productName", menu.get("menuName"), "payCount", qty,
                    "price", unit, "imageFileUrl", menu.get("imageFileUrl"), "orderProductOptionList", options));
        }
        if (products.isEmpty() || p.get("totalAmount").getAsLong() != total) throw new ApiError("ERROR_PARAMETER", "주문 금액이 올바르지 않습니다.");
        String receiveType = p.has("receiveType") ? p.get("receiveType").getAsString() : "P";
        if ("R".equals(receiveType) && count > 10) throw new ApiError("ERROR_ROBOT_LIMIT", "음료는 최대 10잔까지만 배송 가능합니다.");
        boolean points = "Y".equals(p.has("usePointYn") ? p.get("usePointYn").getAsString() : "Y");
        boolean olive = "Y".equals(p.has("useOlivePointYn") ? p.get("useOlivePointYn").getAsString() : "N");
        long olivePoint = olive ? Long.parseLong(String.valueOf(user.getOrDefault("olivePoint", "0"))) : 0;
        long available = olivePoint;
        List<Map<String, Object>> balances = points ? state.balances(user) : List.of();
        for (Map<String, Object> b : balances) available += Long.parseLong((String) b.get("remainPoint"));
        if (available < total) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "포인트가 부족합니다.");
        long rest = total;
        List<Object> policyPays = new ArrayList<>();
        for (Map<String, Object> b : balances) {
            long take = Math.min(rest, Long.parseLong((String) b.get("remainPoint")));
            if (take <= 0) continue;
            state.addBalance(user, b.get("policyId"), -take);
            policyPays.add(map("policyId", b.get("policyId"), "amount", take));
            rest -= take;
        }
        state.addOlivePoint(user, -rest);
        Map<String, Object> ticket = state.newTicket(user, store, "COMPLETE", total);
        ticket.put("payAmount", String.valueOf(total - rest));
        ticket.put("oliveAmount", String.valueOf(rest));
        ticket.put("orderId", ticket.get("ticketId"));
        ticket.put("spotId", spot.get("spotId"));
        ticket.put("spotName", spot.get("spotName"));
        ticket.put("addressDetail", p.has("addressDetail") && !p.get("addressDetail").isJsonNull() ? p.get("addressDetail").getAsString() : "");
        ticket.put("subMemo", p.has("subMemo") ? p.get("subMemo").getAsString() : "");
        ticket.put("menuName", ((Map<?, ?>) products.get(0)).get("productName") + (products.size() > 1 ? " 외 " + (products.size() - 1) : ""));
        ticket.put("policyPays", policyPays);
        long waiting = 1 + StoreRoutes.waiting(state, ticket); // this order and the store's orders still waiting before it
        ticket.put("order", map("orderNumber", String.valueOf(waiting), "orderProductList", products, "totalAmount", total,
                "memo", "", "receiveType", receiveType, "duration", 0, "tray", null, "pin", null, "createDate", ticket.get("createDate")));
        ticket.put("orderNumber", String.valueOf(waiting));
        status(ticket, "REQUESTING");
        return ticket;
    }

    @SuppressWarnings("unchecked")
    private static void status(Map<String, Object> ticket, String status) {
        ticket.put("orderStatus", status);
        ((Map<String, Object>) ticket.get("order")).put("orderStatus", status);
        ticket.put("updateDate", State.now());
    }
}
