// Stand-in server routes for the payment: pay at a store, PG top-up, pay together, delegation, barcode pay.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleto.stubserver.StubServer.ApiError;
import com.welleto.stubserver.StubServer.Call;
import com.welleto.stubserver.StubServer.Handler;
import com.welleto.stubserver.StubServer.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The pay endpoints serve every store; shared paths answer for the payment stores (200-299) and pass the rest on. */
class PayRoutes {

    static void register(StubServer server) {
        State state = server.state;
        shared(server, "/api/store/menu/list", call -> call.get("storeId").matches("2\\d\\d"), call -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            for (Map<String, Object> m : state.list("menus")) {
                if (call.get("storeId").equals(m.get("storeId")) && String.valueOf(m.get("menuName")).contains(call.get("menuName"))) menus.add(m);
            }
            return StartRoutes.page(menus, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "menuList");
        });
        server.route("/api/point/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> points = new ArrayList<>();
            for (Map<String, Object> b : state.balances(user)) {
                b.put("pointId", b.get("policyId"));
                b.put("availableYn", "Y");
                if (num(b.get("remainPoint")) > 0) points.add(b);
            }
            long total = points.stream().mapToLong(b -> num(b.get("remainPoint"))).sum(), olive = num(user.get("olivePoint"));
            List<Object> oliveRows = olive > 0 ? List.of(map("pointId", "0", "policyName", "올리브 포인트", "remainPoint", olive, "viewType", 10)) : List.of();
            return map("mealTimeList", List.of(), "pointList", points, "cumulativePolicyList", List.of(), "cardList", List.of(),
                    "olivePointList", oliveRows, "oliveMallPointList", List.of(), "totalPoint", total, "availablePoint", total,
                    "totalOlivePoint", olive, "availableCumulativePoint", 0, "unlimitedCumulativePolicyYn", "N",
                    "availableCafePoint", total, "availableCafeOverPoint", 0);
        });

        // pay at a store (and the orders of the other areas)
        server.route("/api/ticket/pay", call -> {
            Map<String, Object> store = store(state, call.require("storeId"));
            long total = call.getInt("totalAmount", 0);
            checkMenus(state, store, call.get("menuIds"), call.get("menuCounts"), total);
            boolean order = "Y".equals(call.get("orderYn"));
            Map<String, Object> ticket = pay(state, call.user(), store, total, call.getInt("pgAmount", 0), call.get("usePointYn"),
                    call.get("useOlivePointYn"), call.get("pointIds"), "Y".equals(call.get("completeYn")) ? "COMPLETE" : "READY");
            ticket.put("menuName", menuName(state, call.get("menuIds"), call.get("menuCounts")));
            if (order) order(state, ticket, call.params);
            return map("ticketInfo", ticket);
        });
        server.route("/api/mobile/goods/pay", call -> map("ticketInfo", goods(state, call.user(), call.require("goodsId"), call.getInt("totalAmount", 0),
                call.getInt("pgAmount", 0), call.get("usePointYn"), call.get("useOlivePointYn"), call.get("pointIds"), null)));
        shared(server, "/api/ticket/mobile/order/pay", call -> !"KT_ROBOT".equals(jsonStore(state, call)), call -> map("ticketInfo", jsonPay(state, call.user(), json(call.get("params")), null)));
        server.route("/api/ticket/subscribe/order/pay", call -> map("ticketInfo", jsonPay(state, call.user(), json(call.get("params")), null)));
        server.route("/api/ticket/pay/v2", call -> {
            Map<String, Object> ticket = jsonPay(state, call.user(), json(call.get("params")), null);
            ticket.put("cuDeliveryInfo", json(call.get("cuDeliveryParams")));
            return map("ticketInfo", ticket);
        });
        server.route("/api/ktering/checkPay/curation", call -> {
            Map<String, Object> user = call.user();
            JsonElement all = JsonParser.parseString(call.require("params"));
            for (JsonElement day : all.isJsonArray() ? all.getAsJsonArray() : new JsonArray()) {
                Map<String, Object> ticket = jsonPay(state, user, day.getAsJsonObject(), null);
                ticket.put("advanceDate", str(day.getAsJsonObject(), "advanceDate"));
            }
            return null;
        });
        server.route("/api/freshCode/order", call -> {
            Map<String, Object> store = store(state, call.require("storeId"));
            Map<String, Object> ticket = pay(state, call.user(), store, call.getInt("totalAmount", 0), call.getInt("pgAmount", 0),
                    call.get("usePointYn"), call.get("useOlivePointYn"), call.get("pointIds"), "READY");
            ticket.put("externalOrderType", "FRESHCODE");
            ticket.put("externalOrderId", "FC" + ticket.get("ticketId"));
            ticket.put("freshCodeInfo", call.get("freshCodeInfo"));
            return map("ticketInfo", ticket);
        });
        server.route("/api/freshCode/order/cancel", call -> {
            Map<String, Object> ticket = state.find("tickets", "externalOrderId", call.require("orderId"));
            if (ticket == null || !call.user().get("empId").equals(ticket.get("empId"))) throw new ApiError("ERROR_TICKET_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
            refund(state, ticket);
            return null;
        });

        // pay together: request, answers of the coworkers, completion by the requester
        server.route("/api/ticket/paywith", call -> payWith(state, call, store(state, call.require("storeId")), call.get("payAmounts"), null));
        server.route("/api/mobile/goods/payWith", call -> payWith(state, call, null, call.get("points"), goods(state, call.require("goodsId"))));
        server.route("/api/ticket/paywith/status", call -> {
            Map<String, Object> user = call.user(), p = payWithOf(state, call, false);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : members(p)) {
                Map<String, Object> e = state.employee((String) m.get("empId"));
                rows.add(map("empId", e.get("empId"), "empName", e.get("empName"), "empNickname", "", "departName", e.get("departName"),
                        "mobilePhone", e.get("mobilePhone"), "birthDay", "", "payAmount", m.get("payAmount"), "point", m.get("payAmount"),
                        "approveYn", m.get("approveYn"), "payWithCode", p.get("payWithCode"), "totalAmount", p.get("totalAmount")));
            }
            Map<String, Object> info = new java.util.LinkedHashMap<>(p);
            info.remove("members");
            info.put("approveAllYn", approvedAll(p) ? "Y" : "N");
            info.put("payAmount", p.get("totalAmount"));
            info.put("point", share(p, user));
            return map("payWithInfo", info, "delegatorList", rows);
        });
        server.route("/api/ticket/paywith/approve", call -> {
            Map<String, Object> user = call.user(), p = payWithOf(state, call, true);
            long share = share(p, user);
            if (available(state, user) < share) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "결제 가능한 포인트가 부족합니다.");
            member(p, user).put("approveYn", "Y");
            return null;
        });
        server.route("/api/ticket/paywith/deny", call -> {
            Map<String, Object> user = call.user(), p = payWithOf(state, call, true);
            p.put("payWithStatus", "CANCEL");
            for (Map<String, Object> m : members(p)) {
                if (!user.get("empId").equals(m.get("empId"))) push(state, m.get("empId"), "PAY_WITH_CANCEL", user.get("empName") + "님이 함께결제를 취소했습니다.", p);
            }
            return null;
        });
        server.route("/api/ticket/paywith/push", call -> {
            Map<String, Object> user = call.user(), p = payWithOf(state, call, true);
            Map<String, Object> m = member(p, state.employee(call.require("empId")));
            if (!user.get("empId").equals(p.get("creatorId")) || "Y".equals(m.get("approveYn"))) throw new ApiError("ERROR_PARAMETER", "알림을 보낼 수 없습니다.");
            push(state, m.get("empId"), "PAY_WITH_REQUEST", user.get("empName") + "님이 함께결제를 요청했습니다. (" + p.get("storeName") + ")", p);
            return null;
        });
        Handler complete = call -> {
            Map<String, Object> p = state.find("payWiths", "payWithCode", call.require("payWithCode"));
            if (p != null && p.get("goodsId") == null) checkMenus(state, store(state, p.get("storeId")), call.get("menuIds"), call.get("menuCounts"), num(p.get("totalAmount")));
            List<Object> paid = complete(state, call, payWithOf(state, call, true));
            Map<String, Object> ticket;
            if (p.get("goodsId") != null) {
                ticket = goods(state, call.user(), (String) p.get("goodsId"), num(p.get("totalAmount")), 0, "N", "N", "0", paid);
            } else {
                ticket = pay(state, call.user(), store(state, p.get("storeId")), num(p.get("totalAmount")), 0, "N", "N", "0",
                        "Y".equals(call.get("completeYn")) ? "COMPLETE" : "READY", paid);
                ticket.put("menuName", menuName(state, call.get("menuIds"), call.get("menuCounts")));
                if ("Y".equals(call.get("orderYn"))) order(state, ticket, call.params);
            }
            ticket.put("payWithYn", "Y");
            return map("ticketInfo", ticket);
        };
        server.route("/api/ticket/paywith/complete", complete);
        server.route("/api/mobile/goods/payWith/complete", complete);
        server.route("/api/order/paywith/complete", complete);
        server.route("/api/ticket/mobile/order/paywith/complete", call -> {
            JsonObject params = json(call.require("params"));
            call.params.put("payWithCode", str(params, "payWithCode"));
            Map<String, Object> p = payWithOf(state, call, true);
            if ("KT_ROBOT".equals(jsonStore(state, call))) throw new ApiError("ERROR_PARAMETER", "함께결제를 할 수 없는 매장입니다.");
            if (num(str(params, "totalAmount")) != num(p.get("totalAmount"))) throw new ApiError("ERROR_PARAMETER", "결제 금액이 함께결제 금액과 다릅니다.");
            Map<String, Object> ticket = jsonPay(state, call.user(), params, complete(state, call, p));
            ticket.put("payWithCode", p.get("payWithCode"));
            ticket.put("payWithYn", "Y");
            return map("ticketInfo", ticket);
        });

        // coworkers: search, recently chosen, favourites
        server.route("/api/pay/employee/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : state.list("employees")) {
                if (e != user && e.get("companyId").equals(user.get("companyId")) && String.valueOf(e.get("empName")).contains(call.get("searchKeyword").trim())) out.add(coworker(e));
            }
            return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 50), "employeeList");
        });
        server.route("/api/pay/employee/history", call -> StartRoutes.page(related(state, "payRecents", call.user()), call.getInt("pageIndex", 1),
                call.getInt("pageSize", 50), "employeeList"));
        server.route("/api/pay/employee/add", call -> {
            Map<String, Object> user = call.user();
            for (Map<String, Object> e : coworkers(state, user, call.get("empIds"))) {
                state.list("payRecents").removeIf(r -> user.get("empId").equals(r.get("empId")) && e.get("empId").equals(r.get("targetId")));
                state.list("payRecents").add(0, map("empId", user.get("empId"), "targetId", e.get("empId")));
            }
            return null;
        });
        server.route("/api/pay/employee/favorite/list", call -> StartRoutes.page(related(state, "payFavorites", call.user()), call.getInt("pageIndex", 1),
                call.getInt("pageSize", 50), "favoriteList"));
        server.route("/api/pay/employee/favorite/add", call -> {
            Map<String, Object> user = call.user(), e = coworkers(state, user, call.require("empId")).get(0);
            if (!state.list("payFavorites").removeIf(r -> user.get("empId").equals(r.get("empId")) && e.get("empId").equals(r.get("targetId")))) {
                state.list("payFavorites").add(map("empId", user.get("empId"), "targetId", e.get("empId")));
            }
            return null;
        });

        // delegation: "delegations" records (empId delegates paying to delegatorId)
        server.route("/api/pay/delegator/list", call -> delegations(state, call, "empId", "delegatorId", "delegatorList"));
        server.route("/api/pay/delegator/reverse", call -> delegations(state, call, "delegatorId", "empId", "delegatedList"));
        server.route("/api/pay/delegator/add", call -> {
            Map<String, Object> user = call.user();
            for (Map<String, Object> e : coworkers(state, user, call.require("empIds"))) {
                if (delegation(state, user, e.get("empId")) == null) {
                    state.list("delegations").add(map("empId", user.get("empId"), "delegatorId", e.get("empId"), "approveYn", "Y", "createDate", State.now()));
                }
            }
            return null;
        });
        server.route("/api/pay/delegator/update", call -> {
            String approveYn = call.require("approveYn");
            if (!approveYn.matches("[YN]")) throw new ApiError("ERROR_PARAMETER", "approveYn 값이 올바르지 않습니다.");
            found(delegation(state, call.user(), call.require("delegatorId"))).put("approveYn", approveYn);
            return null;
        });
        server.route("/api/pay/delegator/remove", call -> {
            state.list("delegations").remove(found(delegation(state, call.user(), call.require("empId"))));
            return null;
        });

        // barcode pay: the POS side (stub-only) charges the employee of a shown barcode (empId, or a code registered in "barcodes",
        // whose payment /api/point/barcode then reports)
        server.route("/stub/pos/pay", call -> {
            String barcode = call.require("barcode");
            Map<String, Object> code = state.find("barcodes", "barcode", barcode);
            Map<String, Object> user = state.employee(code != null ? (String) code.get("empId") : barcode);
            if (user == null) throw new ApiError("ERROR_BARCODE_NOT_FOUND", "유효하지 않은 바코드입니다.");
            if (code != null && code.get("ticketCode") != null) throw new ApiError("ERROR_BARCODE_USED", "이미 결제된 바코드입니다.");
            // the points chosen when the code was shown (the mobile card's switches and list); a plain code takes every kind
            Map<String, Object> choice = code != null && code.get("usePointYn") != null ? code : map("usePointYn", "Y", "useOlivePointYn", "Y", "pointIds", "0");
            Map<String, Object> store = store(state, call.require("storeId"));
            Map<String, Object> ticket = pay(state, user, store, call.getInt("amount", 0), 0, (String) choice.get("usePointYn"),
                    (String) choice.get("useOlivePointYn"), (String) choice.get("pointIds"), "COMPLETE");
            ticket.put("ratingPossibleYn", "Y".equals(store.get("ratingYn")) ? "Y" : "N");
            if (code != null) code.put("ticketCode", ticket.get("ticketCode"));
            return map("ticketInfo", ticket);
        });
        server.route("/api/point/barcode", call -> {
            Map<String, Object> code = state.find("barcodes", "barcode", call.require("barcode"));
            if (code == null || code.get("ticketCode") == null || !call.user().get("empId").equals(code.get("empId"))) {
                throw new ApiError("ERROR_NOT_PAID", "결제 대기중입니다.");
            }
            return map("ticketCode", code.get("ticketCode"));
        });
    }

    /** Takes the payment from the user's points (company points of pointIds, "0" = all, then olive points) and adds the ticket. */
    static Map<String, Object> pay(State state, Map<String, Object> user, Map<String, Object> store, long total, long pgAmount,
                                   String usePointYn, String useOlivePointYn, String pointIds, String status) throws ApiError {
        return pay(state, user, store, total, pgAmount, usePointYn, useOlivePointYn, pointIds, status, null);
    }

    /** As above; paid (not null) = the company points already taken for it (a completed pay-together). */
    static Map<String, Object> pay(State state, Map<String, Object> user, Map<String, Object> store, long total, long pgAmount,
                                   String usePointYn, String useOlivePointYn, String pointIds, String status, List<Object> paid) throws ApiError {
        if ("N".equals(store.get("receiveOrderYn"))) throw new ApiError("ERROR_STORE_CLOSED", "지금은 주문을 받지 않습니다.");
        if (total <= 0) throw new ApiError("ERROR_PARAMETER", "결제 금액을 입력해 주세요.");
        if (pgAmount > 0) throw new ApiError("ERROR_PG_NOT_PAID", "카드 결제가 완료되지 않았습니다.");
        boolean company = !"N".equals(usePointYn) && !"N".equals(store.get("companyPointYn"));
        boolean olive = "Y".equals(useOlivePointYn) && !"N".equals(store.get("useOlivePointYn"));
        List<String> ids = Arrays.asList((pointIds == null || pointIds.isEmpty() ? "0" : pointIds).split(","));
        List<Map<String, Object>> sources = new ArrayList<>();
        if (company) for (Map<String, Object> b : state.balances(user)) if (ids.contains("0") || ids.contains(String.valueOf(b.get("policyId")))) sources.add(b);
        long have = sources.stream().mapToLong(b -> num(b.get("remainPoint"))).sum();
        if (paid == null && have + (olive ? num(user.get("olivePoint")) : 0) < total) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "결제 가능한 포인트가 부족합니다.");
        long rest = paid == null ? total : 0;
        List<Object> policyPays = paid == null ? new ArrayList<>() : paid;
        for (Map<String, Object> b : paid == null ? sources : List.<Map<String, Object>>of()) {
            long take = Math.min(rest, num(b.get("remainPoint")));
            if (take <= 0) continue;
            state.addBalance(user, b.get("policyId"), -take);
            policyPays.add(map("policyId", b.get("policyId"), "amount", take));
            rest -= take;
        }
        state.addOlivePoint(user, -rest);
        Map<String, Object> ticket = state.newTicket(user, store, status, total);
        ticket.put("point", String.valueOf(total - rest));
        ticket.put("payAmount", String.valueOf(total - rest));
        ticket.put("oliveAmount", String.valueOf(rest));
        ticket.put("policyPays", policyPays);
        return ticket;
    }

    /** Gives back what a ticket took (company points by policy, olive points) and cancels it. */
    static void refund(State state, Map<String, Object> ticket) throws ApiError {
        if ("CANCEL".equals(ticket.get("ticketStatus"))) throw new ApiError("ERROR_TICKET_STATUS", "이미 취소된 주문입니다.");
        Map<String, Object> user = state.employee((String) ticket.get("empId"));
        for (Object paid : (List<?>) ticket.get("policyPays")) state.addBalance(user, ((Map<?, ?>) paid).get("policyId"), (Long) ((Map<?, ?>) paid).get("amount"));
        state.addOlivePoint(user, num(ticket.get("oliveAmount")));
        ticket.put("ticketStatus", "CANCEL");
    }

    /** The order that goes with a ticket of an exchange (ORDER) store: delivery address and memo. */
    static void order(State state, Map<String, Object> ticket, Map<String, String> p) {
        ticket.put("orderId", ticket.get("ticketId"));
        ticket.put("orderStatus", "REQUESTING");
        for (String key : List.of("address", "spotName", "spotId", "zipCode", "latitude", "longitude", "subMemo")) if (p.containsKey(key)) ticket.put(key, p.get(key));
        state.list("orders").add(0, map("orderId", ticket.get("orderId"), "ticketId", ticket.get("ticketId"), "empId", ticket.get("empId"),
                "storeId", ticket.get("storeId"), "orderStatus", "REQUESTING", "address", ticket.get("address"), "createDate", State.now()));
    }

    /** Payments sent as one JSON "params" (basket orders): pays totalAmount and keeps the order on the ticket. */
    static Map<String, Object> jsonPay(State state, Map<String, Object> user, JsonObject p, List<Object> paid) throws ApiError {
        Map<String, Object> store = store(state, str(p, "storeId"));
        JsonArray menus = p.has("menuList") ? p.getAsJsonArray("menuList") : new JsonArray();
        String pointIds = p.has("pointIds") && p.get("pointIds").isJsonArray() ? p.get("pointIds").toString().replaceAll("[\\[\\]\\s\"]", "") : "0";
        Map<String, Object> ticket = pay(state, user, store, (long) num(str(p, "totalAmount")), (long) num(str(p, "pgAmount")),
                str(p, "usePointYn"), str(p, "useOlivePointYn"), pointIds, "Y".equals(str(p, "completeYn")) ? "COMPLETE" : "READY", paid);
        List<Object> products = new ArrayList<>();
        for (JsonElement e : menus) {
            JsonObject m = e.getAsJsonObject();
            Map<String, Object> menu = state.find("menus", "menuId", str(m, "menuId"));
            products.add(map("productId", str(m, "menuId"), "productName", menu != null ? menu.get("menuName") : str(m, "menuName"), "payCount", str(m, "menuCount"),
                    "price", str(m, "price"), "orderProductOptionList", m.has("optionList") ? m.get("optionList") : new JsonArray()));
        }
        if (!products.isEmpty()) ticket.put("menuName", ((Map<?, ?>) products.get(0)).get("productName") + (products.size() > 1 ? " 외 " + (products.size() - 1) : ""));
        ticket.put("orderId", ticket.get("ticketId"));
        ticket.put("orderStatus", "REQUESTING");
        ticket.put("orderProductList", products);
        if ("MOBILE_ORDER".equals(store.get("storeType"))) {
            ticket.put("orderNumber", String.valueOf(state.list("tickets").stream().filter(t -> store.get("storeId").equals(t.get("storeId"))).count()));
        }
        for (String key : List.of("spotId", "spotName", "address", "addressDetail", "zipCode", "subMemo", "orderDate", "orderTime", "payWithCode")) {
            if (p.has(key)) ticket.put(key, str(p, key));
        }
        return ticket;
    }

    /** A mobile coupon bought from a GIFT store's goods: a GIFT ticket with the coupon's pin. */
    static Map<String, Object> goods(State state, Map<String, Object> user, String goodsId, long total, long pgAmount,
                                     String usePointYn, String useOlivePointYn, String pointIds, List<Object> paid) throws ApiError {
        Map<String, Object> goods = goods(state, goodsId);
        long price = num(goods.getOrDefault("sellPrice", goods.get("price")));
        if (total != price) throw new ApiError("ERROR_PARAMETER", "결제 금액이 상품 금액과 다릅니다.");
        Map<String, Object> store = state.find("stores", "storeId", goods.get("brandId"));
        Map<String, Object> ticket = pay(state, user, store != null ? store : map("storeId", goods.get("brandId"), "storeName", goods.get("brandName"),
                "storeType", "GIFT"), total, pgAmount, usePointYn, useOlivePointYn, pointIds, "READY", paid);
        ticket.put("storeType", "GIFT");
        ticket.put("goodsName", goods.get("goodsName"));
        ticket.put("couponStatus", "NOT_USED");
        ticket.put("imageUrl", goods.get("imageUrl"));
        ticket.put("brandName", goods.get("brandName"));
        ticket.put("endDate", String.valueOf(System.currentTimeMillis() + 90L * 24 * 3600 * 1000));
        ticket.put("couponNumber", String.format("%012d", num(ticket.get("ticketId")) * 104729));
        ticket.put("pinNumber", ticket.get("couponNumber"));
        ticket.put("couponId", ticket.get("ticketId"));
        ticket.put("periodDate", goods.get("periodDate"));
        return ticket;
    }

    static Map<String, Object> goods(State state, String goodsId) throws ApiError {
        Map<String, Object> goods = state.find("mobileGoods", "goodsId", goodsId);
        if (goods == null) throw new ApiError("ERROR_GOODS_NOT_FOUND", "상품 정보를 찾을 수 없습니다.");
        return goods;
    }

    /** A pay-together request: the requester (first) and the coworkers with their shares; the coworkers are asked by push. */
    static Object payWith(State state, Call call, Map<String, Object> store, String amounts, Map<String, Object> goods) throws ApiError {
        Map<String, Object> user = call.user();
        String[] ids = call.require("empIds").split(","), shares = amounts.split(",");
        long total = goods != null ? num(goods.getOrDefault("sellPrice", goods.get("price"))) : call.getInt("totalAmount", 0), sum = 0;
        if (ids.length < 2 || ids.length != shares.length || !user.get("empId").equals(ids[0])) throw new ApiError("ERROR_PARAMETER", "함께 결제할 직원을 확인해 주세요.");
        List<Object> members = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> e = state.employee(ids[i]);
            if (e == null || !e.get("companyId").equals(user.get("companyId")) || i > 0 && ids[i].equals(ids[0])) throw new ApiError("ERROR_EMPLOYEE_NOT_FOUND", "직원 정보를 찾을 수 없습니다.");
            long share = num(shares[i]);
            if (share < 0) throw new ApiError("ERROR_PARAMETER", "결제 금액을 확인해 주세요.");
            sum += share;
            members.add(map("empId", ids[i], "payAmount", share, "approveYn", i == 0 ? "Y" : "N"));
        }
        if (total <= 0 || sum != total) throw new ApiError("ERROR_PARAMETER", "나눈 금액의 합이 결제 금액과 다릅니다.");
        if (available(state, user) < num(shares[0])) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "결제 가능한 포인트가 부족합니다.");
        Map<String, Object> p = map("payWithCode", "PW" + state.nextId(), "creatorId", user.get("empId"), "creatorName", user.get("empName"),
                "storeId", store != null ? store.get("storeId") : goods.get("brandId"), "storeName", store != null ? store.get("storeName") : goods.get("goodsName"),
                "goodsId", goods != null ? goods.get("goodsId") : null, "totalAmount", total, "pointType", call.get("pointType"),
                "payWithStatus", "READY", "members", members, "createDate", State.now());
        state.list("payWiths").add(0, p);
        for (int i = 1; i < ids.length; i++) push(state, ids[i], "PAY_WITH_REQUEST", user.get("empName") + "님이 함께결제를 요청했습니다. (" + p.get("storeName") + ")", p);
        return map("payWithInfo", map("payWithCode", p.get("payWithCode"), "payAmount", num(shares[0])));
    }

    /** The caller's pay-together request (the caller must take part); open=true: it must still wait for answers. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> payWithOf(State state, Call call, boolean open) throws ApiError {
        Map<String, Object> user = call.user(), p = state.find("payWiths", "payWithCode", call.require("payWithCode"));
        if (p == null || member(p, user) == null) throw new ApiError("ERROR_PAYWITH_NOT_FOUND", "함께결제 정보를 찾을 수 없습니다.");
        if (!open) return p;
        if (!"READY".equals(p.get("payWithStatus"))) throw new ApiError("ERROR_PAYWITH_STATUS", "이미 처리된 함께결제입니다.");
        return p;
    }

    /** Completes the requester's pay-together (all approved): takes every share from its member's company points; returns the requester's. */
    static List<Object> complete(State state, Call call, Map<String, Object> p) throws ApiError {
        Map<String, Object> user = call.user();
        if (!user.get("empId").equals(p.get("creatorId"))) throw new ApiError("ERROR_PARAMETER", "요청자만 결제할 수 있습니다.");
        if (!approvedAll(p)) throw new ApiError("ERROR_PAYWITH_NOT_APPROVED", "결제대기 중인 사람이 있습니다.");
        for (Map<String, Object> m : members(p)) {
            if (available(state, state.employee((String) m.get("empId"))) < num(m.get("payAmount"))) {
                throw new ApiError("ERROR_NOT_ENOUGH_POINT", state.employee((String) m.get("empId")).get("empName") + "님의 포인트가 부족합니다.");
            }
        }
        List<Object> pays = new ArrayList<>();
        for (Map<String, Object> m : members(p)) {
            Map<String, Object> e = state.employee((String) m.get("empId"));
            long rest = num(m.get("payAmount"));
            for (Map<String, Object> b : state.balances(e)) {
                long take = Math.min(rest, num(b.get("remainPoint")));
                if (take <= 0) continue;
                state.addBalance(e, b.get("policyId"), -take);
                pays.add(map("empId", e.get("empId"), "policyId", b.get("policyId"), "amount", take));
                rest -= take;
            }
            if (!m.get("empId").equals(p.get("creatorId"))) push(state, m.get("empId"), "PAY_WITH_COMPLETE", user.get("empName") + "님과의 함께결제가 완료되었습니다.", p);
        }
        p.put("payWithStatus", "COMPLETE");
        p.put("payWithPays", pays);
        List<Object> mine = new ArrayList<>();
        for (Object pay : pays) if (user.get("empId").equals(((Map<?, ?>) pay).get("empId"))) mine.add(pay);
        return mine;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> p) {
        return (List<Map<String, Object>>) (List<?>) p.get("members");
    }

    static Map<String, Object> member(Map<String, Object> p, Map<String, Object> user) {
        for (Map<String, Object> m : members(p)) if (user != null && user.get("empId").equals(m.get("empId"))) return m;
        return null;
    }

    static long share(Map<String, Object> p, Map<String, Object> user) {
        return num(member(p, user).get("payAmount"));
    }

    static boolean approvedAll(Map<String, Object> p) {
        return members(p).stream().allMatch(m -> "Y".equals(m.get("approveYn")));
    }

    static long available(State state, Map<String, Object> user) {
        return state.balances(user).stream().mapToLong(b -> num(b.get("remainPoint"))).sum();
    }

    static void push(State state, Object empId, String type, String body, Map<String, Object> p) {
        state.list("pushes").add(0, map("pushId", state.nextId(), "empId", empId, "pushType", type, "pushTitle", "함께결제",
                "pushBody", body, "payWithCode", p.get("payWithCode"), "linkUrl", "", "readYn", "N", "deleteYn", "N", "createDate", State.now()));
    }

    static Map<String, Object> coworker(Map<String, Object> e) {
        return map("empId", e.get("empId"), "empName", e.get("empName"), "empNickname", "", "departName", e.get("departName"),
                "mobilePhone", e.get("mobilePhone"), "birthDay", "", "approveYn", "N", "payAmount", 0, "point", 0);
    }

    /** The user's coworkers among the ids (comma list): same company, not the user. */
    static List<Map<String, Object>> coworkers(State state, Map<String, Object> user, String ids) throws ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> e = state.employee(id.trim());
            if (e == null || e == user || !e.get("companyId").equals(user.get("companyId"))) throw new ApiError("ERROR_EMPLOYEE_NOT_FOUND", "직원 정보를 찾을 수 없습니다.");
            out.add(e);
        }
        return out;
    }

    static List<Map<String, Object>> related(State state, String list, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : state.list(list)) if (user.get("empId").equals(r.get("empId"))) out.add(coworker(state.employee((String) r.get("targetId"))));
        return out;
    }

    static Object delegations(State state, Call call, String mine, String other, String name) throws ApiError {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : state.list("delegations")) {
            if (!user.get("empId").equals(d.get(mine))) continue;
            Map<String, Object> row = coworker(state.employee((String) d.get(other)));
            row.put("approveYn", d.get("approveYn"));
            out.add(row);
        }
        return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 50), name);
    }

    static Map<String, Object> delegation(State state, Map<String, Object> user, Object delegatorId) {
        for (Map<String, Object> d : state.list("delegations")) {
            if (user.get("empId").equals(d.get("empId")) && String.valueOf(delegatorId).equals(d.get("delegatorId"))) return d;
        }
        return null;
    }

    static Map<String, Object> found(Map<String, Object> record) throws ApiError {
        if (record == null) throw new ApiError("ERROR_DELEGATOR_NOT_FOUND", "위임 정보를 찾을 수 없습니다.");
        return record;
    }

    static Map<String, Object> store(State state, Object storeId) throws ApiError {
        Map<String, Object> store = state.find("stores", "storeId", storeId);
        if (store == null) throw new ApiError("ERROR_STORE_NOT_FOUND", "매장 정보를 찾을 수 없습니다.");
        return store;
    }

    /** The menus sent with a payment (comma lists) must be the store's and add up to the amount (stores with menus in "menus"). */
    static void checkMenus(State state, Map<String, Object> store, String menuIds, String counts, long total) throws ApiError {
        if (menuIds == null || menuIds.isEmpty() || state.find("menus", "storeId", store.get("storeId")) == null) return;
        String[] ids = menuIds.split(","), n = counts.split(",");
        long sum = 0;
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> m = state.find("menus", "menuId", ids[i]);
            if (m == null || !store.get("storeId").equals(m.get("storeId")) || i >= n.length) throw new ApiError("ERROR_MENU_NOT_FOUND", "메뉴 정보를 찾을 수 없습니다.");
            sum += (num(m.get("discountPrice")) > 0 ? num(m.get("discountPrice")) : num(m.get("price"))) * num(n[i]);
        }
        if (sum != total) throw new ApiError("ERROR_PARAMETER", "결제 금액이 메뉴 금액과 다릅니다.");
    }

    static String menuName(State state, String menuIds, String counts) {
        if (menuIds == null || menuIds.isEmpty()) return "";
        String[] ids = menuIds.split(","), n = counts.split(",");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> m = state.find("menus", "menuId", ids[i]);
            out.append(i > 0 ? "," : "").append(m == null ? ids[i] : m.get("menuName")).append("(").append(i < n.length ? n[i] : "1").append("개)");
        }
        return out.toString();
    }

    static JsonObject json(String text) throws ApiError {
        JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
        if (!e.isJsonObject()) throw new ApiError("ERROR_PARAMETER", "params 값이 올바르지 않습니다.");
        return e.getAsJsonObject();
    }

    static String jsonStore(State state, Call call) {
        try {
            Map<String, Object> store = state.find("stores", "storeId", str(json(call.get("params")), "storeId"));
            return store == null ? "" : String.valueOf(store.get("storeType"));
        } catch (RuntimeException | ApiError e) {
            return "";
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static long num(Object value) {
        return PointRoutes.num(value);
    }

    /** Answers path for the calls that mine() accepts and passes the others to the handler registered before, if any. */
    @SuppressWarnings("unchecked")
    static void shared(StubServer server, String path, Predicate<Call> mine, Handler handler) {
        Handler before;
        try {
            java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            before = ((Map<String, Handler>) routes.get(server)).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.route(path, call -> {
            if (mine.test(call) || before == null) return handler.handle(call);
            return before.handle(call);
        });
    }
}
