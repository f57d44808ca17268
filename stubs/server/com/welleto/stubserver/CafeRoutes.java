// Stand-in server routes for the cafeteria and order-ahead stores: beacon/QR pay, weekly menu, pre-buy, research, rating, curation, subscription, fresh code.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;

import com.welleto.stubserver.StubServer.ApiError;
import com.welleto.stubserver.StubServer.Handler;
import com.welleto.stubserver.StubServer.State;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CafeRoutes {

    static void register(StubServer server) {
        State state = server.state;
        server.route("/api/beacon/access", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = state.find("stores", "beaconKey", call.require("beaconKey"));
            if (store == null) throw new ApiError("ERROR_STORE_NOT_FOUND", "매장 정보를 찾을 수 없습니다.");
            boolean ate = false;
            for (Map<String, Object> t : state.list("tickets")) {
                ate |= user.get("empId").equals(t.get("empId")) && store.get("storeId").equals(t.get("storeId"))
                        && "COMPLETE".equals(t.get("ticketStatus")) && String.valueOf(t.get("updateDate")).startsWith(LocalDate.now().toString());
            }
            for (Map<String, Object> r : state.list("ratings")) {
                ate &= !(user.get("empId").equals(r.get("empId")) && store.get("storeId").equals(r.get("storeId")) && LocalDate.now().toString().equals(r.get("date")));
            }
            call.resultCode = "OK_ENTER";
            return map("availablePoint", companyPoint(state, user), "oliveTotalPoint", user.get("olivePoint"),
                    "availableCumulativePoint", 0, "unlimitedCumulativePolicyYn", "N", "ratingPossibleYn", ate ? "Y" : "N",
                    "storeMenuList", menus(state, store, LocalDate.now(), null));
        });
        // a shown code waits for the POS reader (PayRoutes' /stub/pos/pay), which /api/point/barcode then reports
        server.route("/api/employee/barcode/update", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = call.get("storeId").isEmpty() ? state.find("stores", "beaconKey", call.require("beaconKey"))
                    : PayRoutes.store(state, call.get("storeId"));
            if (store == null) throw new ApiError("ERROR_STORE_NOT_FOUND", "매장 정보를 찾을 수 없습니다.");
            state.list("barcodes").removeIf(b -> user.get("empId").equals(b.get("empId")) && b.get("ticketCode") == null);
            String code = call.require("barcode");
            state.list("barcodes").add(map("barcode", code.substring(0, Math.min(21, code.length())), "qrCode", code,
                    "empId", user.get("empId"), "storeId", store.get("storeId"), "mealCode", call.require("mealCode")));
            return null;
        });
        server.route("/api/ktering/checkPay", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            Map<String, Object> menu = state.find("cafeMenus", "menuId", call.require("menuId"));
            int count = call.getInt("buyCount", 1);
            long total = menu == null ? -1 : PayRoutes.num(menu.get("price")) * count;
            if (total != call.getInt("totalAmount", 0) || call.getInt("payAmount", 0) + call.getInt("oliveAmount", 0) != total) {
                throw new ApiError("ERROR_AMOUNT", "결제 금액이 올바르지 않습니다.");
            }
            Map<String, Object> code = state.find("barcodes", "barcode", call.require("barcode"));
            if (code == null || !user.get("empId").equals(code.get("empId")) || code.get("ticketCode") != null) {
                throw new ApiError("ERROR_BARCODE", "유효하지 않은 바코드입니다.");
            }
            Map<String, Object> ticket = PayRoutes.pay(state, user, store, total, 0, "Y", "Y", "0", "COMPLETE");
            ticket.putAll(map("menuName", menu.get("menuName"), "buyCount", String.valueOf(count), "cardCount", call.get("cardCount"),
                    "ratingPossibleYn", "Y".equals(store.get("ratingYn")) ? "Y" : "N"));
            code.put("ticketCode", ticket.get("ticketCode"));
            return null;
        });
        // weekly menu: the day of the coming week (today..+6) with that weekday, and the user's reservations on it
        server.route("/api/store/ktering/menu/dayType", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            LocalDate date = LocalDate.now();
            while (!date.getDayOfWeek().name().equals(call.require("dayType"))) date = date.plusDays(1);
            List<Map<String, Object>> menus = menus(state, store, date, null);
            for (Map<String, Object> m : menus) {
                Map<String, Object> r = reservation(state, user, store, date.toString(), m.get("mealCode"));
                m.put("reservationStatus", r == null ? "" : r.get("reservationStatus"));
                m.put("menuInvisibleYn", "N");
            }
            return map("menuList", menus, "reservationDate", date.toString());
        });
        server.route("/api/store/ktering/menu/reservation", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            String date = call.require("reservationDate"), status = call.require("reservationStatus");
            if (!LocalDate.parse(date).isAfter(LocalDate.now())) throw new ApiError("ERROR_RESERVATION_DATE", "당일 예약은 할 수 없습니다.");
            if (menus(state, store, LocalDate.parse(date), call.require("mealCode")).isEmpty()) {
                throw new ApiError("ERROR_MENU_NOT_FOUND", "예약할 수 있는 메뉴가 없습니다.");
            }
            Map<String, Object> r = reservation(state, user, store, date, call.get("mealCode"));
            if (r == null) state.list("mealReservations").add(r = map("empId", user.get("empId"), "storeId", store.get("storeId"),
                    "reservationDate", date, "mealCode", call.get("mealCode")));
            r.put("reservationStatus", status.equals("COMPLETE") ? "COMPLETE" : "CANCEL");
            List<Map<String, Object>> day = new ArrayList<>();
            for (Map<String, Object> x : state.list("mealReservations")) if (x.get("empId").equals(user.get("empId")) && x.get("reservationDate").equals(date)) day.add(x);
            return map("reservationList", day);
        });
        // pre-buy: menus of a date, paid ahead from company points, listed as QR codes until the POS takes them or the user cancels
        server.route("/api/store/ktering/menu/advance/date", call -> {
            call.user();
            LocalDate date = LocalDate.parse(call.require("advanceDate"));
            return map("menuList", menus(state, PayRoutes.store(state, call.require("storeId")), date, null), "advanceDate", millis(date));
        });
        server.route("/api/ktering/checkPay/advance", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            LocalDate date = LocalDate.parse(call.require("advanceDate"));
            if (date.isBefore(LocalDate.now().plusDays(PayRoutes.num(store.get("advanceCancelLimitDay"))))) {
                throw new ApiError("ERROR_ADVANCE_DATE", "사전구매 기간이 지난 날짜입니다.");
            }
            Map<String, Object> menu = null;
            for (Map<String, Object> m : menus(state, store, date, null)) if (m.get("menuId").equals(call.get("menuId"))) menu = m;
            int count = call.getInt("buyCount", 1);
            long total = menu == null ? -1 : PayRoutes.num(menu.get("price")) * count;
            if (total != call.getInt("totalAmount", 0)) throw new ApiError("ERROR_AMOUNT", "결제 금액이 올바르지 않습니다.");
            Map<String, Object> ticket = PayRoutes.pay(state, user, store, total, 0, "Y", "N", "0", "READY");
            ticket.putAll(map("menuName", menu.get("menuName"), "buyCount", String.valueOf(count), "advanceDate", date.toString()));
            Map<String, Object> advance = new LinkedHashMap<>(menu);
            advance.putAll(map("advanceId", state.nextId(), "empId", user.get("empId"), "ticketId", ticket.get("ticketId"),
                    "inputData", call.require("inputData"), "price", String.valueOf(total), "advanceDate", millis(date),
                    "availableAdvanceCancelDate", date.minusDays(PayRoutes.num(store.get("advanceCancelLimitDay"))) + " 23:59:59",
                    "spotName", call.get("spotName"), "address", call.get("address"), "latitude", call.get("latitude"),
                    "longitude", call.get("longitude"), "status", "READY"));
            state.list("advances").add(advance);
            return null;
        });
        server.route("/api/store/ktering/menu/advance/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : state.list("advances")) {
                if (a.get("empId").equals(user.get("empId")) && a.get("storeId").equals(call.get("storeId")) && "READY".equals(a.get("status"))) mine.add(a);
            }
            return map("menuList", mine);
        });
        server.route("/api/ktering/checkPay/advance/cancel", call -> {
            Map<String, Object> a = state.find("advances", "advanceId", call.require("advanceId"));
            if (a == null || !a.get("empId").equals(call.user().get("empId")) || !"READY".equals(a.get("status"))) {
                throw new ApiError("ERROR_ADVANCE_NOT_FOUND", "취소할 수 있는 사전구매가 없습니다.");
            }
            if (State.now().compareTo((String) a.get("availableAdvanceCancelDate")) > 0) throw new ApiError("ERROR_CANCEL_DATE", "취소 가능 기간이 지났습니다.");
            PayRoutes.refund(state, state.find("tickets", "ticketId", a.get("ticketId")));
            a.put("status", "CANCEL");
            return null;
        });
        // research: one vote per user and date (a new one replaces it); the menu must be served that day
        server.route("/api/ktering/checkPay/advance/research", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            LocalDate date = LocalDate.parse(call.require("researchDate"));
            if (date.isBefore(LocalDate.now())) throw new ApiError("ERROR_RESEARCH_DATE", "지난 날짜는 신청할 수 없습니다.");
            if (menus(state, store, date, null).stream().noneMatch(m -> m.get("menuId").equals(call.get("menuId")))) {
                throw new ApiError("ERROR_MENU_NOT_FOUND", "해당 날짜의 메뉴가 아닙니다.");
            }
            state.list("researchVotes").removeIf(v -> v.get("empId").equals(user.get("empId")) && v.get("researchDate").equals(date.toString()));
            state.list("researchVotes").add(map("empId", user.get("empId"), "storeId", store.get("storeId"), "menuId", call.get("menuId"),
                    "researchDate", date.toString()));
            return null;
        });
        // a rating (0-5 stars and a memo) of a store, a meal or a ticket; once per ticket
        server.route("/api/rating/insert", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            int rating = call.getInt("rating", -1);
            if (rating < 0 || rating > 5) throw new ApiError("ERROR_PARAMETER", "평점을 선택해 주세요.");
            Map<String, Object> ticket = call.get("ticketId").isEmpty() ? null : state.find("tickets", "ticketId", call.get("ticketId"));
            if (ticket != null && (!user.get("empId").equals(ticket.get("empId")) || "N".equals(ticket.get("ratingPossibleYn")))) {
                throw new ApiError("ERROR_RATING", "평가할 수 없는 식권입니다.");
            }
            if (ticket != null) ticket.put("ratingPossibleYn", "N");
            state.list("ratings").add(map("empId", user.get("empId"), "storeId", store.get("storeId"), "mealCode", call.get("mealCode"),
                    "ticketId", call.get("ticketId"), "rating", rating, "memo", call.get("memo"), "date", LocalDate.now().toString()));
            return null;
        });
        // curation: menus of a date (from advanceAvailableDay on), the user's bought days, one day's ticket, its cancel
        server.route("/api/store/ktering/menu/curation/date", call -> {
            Map<String, Object> store = PayRoutes.store(state, call.require("storeId"));
            LocalDate date = LocalDate.parse(call.require("advanceDate"));
            boolean open = !date.isBefore(LocalDate.now().plusDays(PayRoutes.num(store.get("advanceAvailableDay"))));
            return StartRoutes.page(open ? menus(state, store, date, null) : List.of(), call.getInt("pageIndex", 1), 100, "menuList");
        });
        server.route("/api/store/ktering/menu/curation/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : state.list("tickets")) {
                if (user.get("empId").equals(t.get("empId")) && call.get("storeId").equals(t.get("storeId")) && !"CANCEL".equals(t.get("ticketStatus"))) mine.add(t);
            }
            return map("curationList", mine);
        });
        server.route("/api/store/ktering/menu/curation/view", call -> {
            Map<String, Object> t = ticket(state, call.user(), "ticketId", call.require("ticketId"));
            return map("storeInfo", PayRoutes.store(state, t.get("storeId")), "curationInfo", order(t), "orderRequestCount", 0);
        });
        server.route("/api/ktering/checkPay/curation/cancel", call -> {
            Map<String, Object> t = ticket(state, call.user(), "ticketId", call.require("ticketId"));
            if (!LocalDate.parse((String) t.get("advanceDate")).isAfter(LocalDate.now())) throw new ApiError("ERROR_CANCEL_DATE", "취소 가능 기간이 지났습니다.");
            PayRoutes.refund(state, t);
            t.put("orderStatus", "CANCEL");
            return map("ticketInfo", t);
        });
        // order tickets: delivery, receipt, questions
        server.route("/api/order/delivery/info", call -> {
            Map<String, Object> t = ticket(state, call.user(), "orderId", call.require("orderId"));
            return t.get("invoiceNumber") == null ? map() : map("deliveryInfo", map("courierName", t.get("courierName"),
                    "invoiceNumber", t.get("invoiceNumber"), "courierInvoiceUrl", server.baseUrl() + "/webview/delivery?invoice=" + t.get("invoiceNumber")));
        });
        server.route("/api/ticket/mobile/order/complete", call -> {
            Map<String, Object> t = ticket(state, call.user(), "orderId", call.require("orderId"));
            if (!"COMPLETE".equals(t.get("orderStatus"))) throw new ApiError("ERROR_ORDER_STATUS", "준비가 완료된 주문만 수령할 수 있습니다.");
            t.put("orderStatus", "RECEIVE_COMPLETE");
            t.put("ticketStatus", "COMPLETE");
            return map("ticketInfo", t);
        });
        server.route("/api/qna/insert", call -> {
            Map<String, Object> user = call.user();
            ticket(state, user, "ticketId", call.require("ticketId"));
            state.list("qnas").add(map("qnaId", state.nextId(), "empId", user.get("empId"), "ticketId", call.get("ticketId"), "storeId",
                    call.get("storeId"), "questionTitle", call.require("questionTitle"), "questionBody", call.require("questionBody"), "createDate", State.now()));
            return null;
        });
        // the store's system moves an order on (stub-only): orderStatus, and a courier and invoice once shipped
        server.route("/stub/order/status", call -> {
            Map<String, Object> t = state.find("tickets", "orderId", call.require("orderId"));
            if (t == null) throw new ApiError("ERROR_TICKET_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
            t.put("orderStatus", call.require("orderStatus"));
            if (!call.get("invoiceNumber").isEmpty()) t.putAll(map("courierName", call.get("courierName"), "invoiceNumber", call.get("invoiceNumber")));
            return map("ticketInfo", t);
        });
        // the fresh-code partner's API (an outside host; the app reaches it through the setting "freshcode.host"): plain JSON
        Handler partner = call -> {
            if (call.path.startsWith("/freshcode/olive/v1/menus")) {
                Map<String, Object> page = StartRoutes.page(state.list("freshcodeMenus"), call.getInt("page", 1), call.getInt("size", 100), "menus");
                int size = call.getInt("size", 100), count = state.list("freshcodeMenus").size();
                return map("pagination", map("count", count, "page", call.getInt("page", 1), "size", size, "totalPage", (count + size - 1) / size), "menus", page.get("menus"));
            }
            Map<String, Object> t = state.find("tickets", "externalOrderId", call.path.substring(call.path.lastIndexOf('/') + 1));
            if (t == null) throw new ApiError("ERROR_NOT_FOUND", "order not found");
            Map<String, Object> info = StubServer.GSON.fromJson(String.valueOf(t.get("freshCodeInfo")), Map.class), spot = null;
            List<String> names = new ArrayList<>();
            for (Object ordered : (List<?>) info.get("menus")) {
                for (Map<String, Object> m : state.list("freshcodeMenus")) {
                    for (Object d : (List<?>) m.get("details")) {
                        if (PayRoutes.num(((Map<?, ?>) d).get("id")) == PayRoutes.num(((Map<?, ?>) ordered).get("detailId"))) names.add(m.get("name") + " " + ((Map<?, ?>) d).get("name"));
                    }
                }
            }
            for (Map<String, Object> sp : state.list("spots")) if (PayRoutes.num(sp.get("freshcodeSpotsId")) == PayRoutes.num(info.get("spotFridgeId"))) spot = sp;
            String status = "CANCEL".equals(t.get("ticketStatus")) ? "cancel" : "COMPLETE".equals(t.get("ticketStatus")) ? "complete" : "progress";
            return map("order", map("id", t.get("ticketId"), "name", String.join(", ", names), "orderDate", t.get("createDate"),
                    "payAmount", t.get("totalAmount"), "deliveryFee", 0, "deliveryTime", LocalDate.now().plusDays(1) + " 11:00",
                    "spotName", spot == null ? "" : spot.get("spotName"), "spotFridgeName", spot == null ? "" : spot.get("addressDetail"),
                    "status", status, "dateStatus", status));
        };
        server.outside("/freshcode/olive/v1/", partner);
        // the POS reader takes a pre-bought QR on its day (stub-only)
        server.route("/stub/pos/advance", call -> {
            Map<String, Object> a = state.find("advances", "inputData", call.require("barcode"));
            if (a == null || !"READY".equals(a.get("status")) || !a.get("advanceDate").equals(millis(LocalDate.now()))) {
                throw new ApiError("ERROR_BARCODE", "사용할 수 없는 QR입니다.");
            }
            a.put("status", "USED");
            Map<String, Object> ticket = state.find("tickets", "ticketId", a.get("ticketId"));
            ticket.put("ticketStatus", "COMPLETE");
            ticket.put("updateDate", State.now());
            return map("ticketInfo", ticket);
        });
    }

    static Map<String, Object> ticket(State state, Map<String, Object> user, String key, String value) throws ApiError {
        Map<String, Object> t = state.find("tickets", key, value);
        if (t == null || !user.get("empId").equals(t.get("empId"))) throw new ApiError("ERROR_TICKET_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
        return t;
    }

    /** The order part of a ticket (status, date, courier, products) as OrderItemMapper reads it. */
    static Map<String, Object> order(Map<String, Object> t) {
        Map<String, Object> o = new LinkedHashMap<>(t);
        o.put("orderProductList", t.getOrDefault("orderProductList", List.of()));
        o.put("menuList", o.get("orderProductList"));
        return o;
    }

    static long millis(LocalDate date) {
        return date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static Map<String, Object> reservation(State state, Map<String, Object> user, Map<String, Object> store, String date, Object mealCode) {
        for (Map<String, Object> r : state.list("mealReservations")) {
            if (r.get("empId").equals(user.get("empId")) && r.get("storeId").equals(store.get("storeId"))
                    && r.get("reservationDate").equals(date) && r.get("mealCode").equals(mealCode)) return r;
        }
        return null;
    }

    /** The employee's company points, all policies together. */
    static long companyPoint(State state, Map<String, Object> user) {
        long sum = 0;
        for (Map<String, Object> b : state.balances(user)) sum += PayRoutes.num(b.get("remainPoint"));
        return sum;
    }

    /** The store's menus of a day (menus without a dayType are served every day), optionally of one meal. */
    static List<Map<String, Object>> menus(State state, Map<String, Object> store, LocalDate date, String mealCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        String day = date.getDayOfWeek().name();
        for (Map<String, Object> m : state.list(store.get("storeType").equals("KTERING_BEACON") ? "cafeMenus" : "menus")) {
            if (store.get("storeId").equals(m.get("storeId")) && day.equals(m.getOrDefault("dayType", day))
                    && (mealCode == null || mealCode.equals(m.get("mealCode")))) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.put("dayType", day);
                copy.put("storeName", store.get("storeName"));
                out.add(copy);
            }
        }
        return out;
    }
}
