// Stand-in server routes for the stores and tickets: store lists, map, favourites, store detail, food court, ticket history, mobile coupons, mobile order, CU delivery.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;

import com.welleto.stubserver.StubServer.ApiError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StoreRoutes {

    static void register(StubServer server) {
        StubServer.State state = server.state;
        server.route("/api/banner/list", call -> map("bannerList", state.list("banners")));
        server.route("/api/store/category", call -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : state.list("storeCategories")) {
                if (call.get("storeCategoryType").isEmpty() || call.get("storeCategoryType").equals(c.get("storeCategoryType"))) {
                    out.add(map("categoryId", Integer.parseInt(String.valueOf(c.get("categoryId"))), "categoryName", c.get("categoryName")));
                }
            }
            return out;
        });
        // 맛집 / 쿠폰 / 즐겨찾기 lists: storeType (ALL = every top-level store but coupon brands), favoriteYn, areaYn, gpsYn, storeCategoryId
        server.route("/api/store/list/v4", call -> {
            Map<String, Object> user = guestOrUser(call);
            String type = call.get("storeType");
            double[] from = origin(state, user, call);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : visible(state, user)) {
                if (!topLevel(s)) continue;
                if (type.isEmpty() || type.equals("ALL") ? "GIFT".equals(s.get("storeType")) : !type.equals(s.get("storeType"))) continue;
                if (!call.get("storeCategoryId").isEmpty() && !call.get("storeCategoryId").equals(s.get("categoryId"))) continue;
                if ("Y".equals(call.get("favoriteYn")) && !favorite(state, user, s)) continue;
                if ("Y".equals(call.get("areaYn")) && !favoriteArea(state, user, s)) continue;
                out.add(s);
            }
            out.sort(Comparator.comparingDouble(s -> distance(from, s)));
            return StartRoutes.page(views(state, user, out), call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "storeList");
        });
        // store search by name
        server.route("/api/store/list", call -> {
            Map<String, Object> user = guestOrUser(call);
            String keyword = call.get("searchKeyword").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : visible(state, user)) {
                if (!keyword.isEmpty() && String.valueOf(s.get("storeName")).contains(keyword)) out.add(s);
            }
            return StartRoutes.page(views(state, user, out), call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "storeList");
        });
        // food court: the stores under parentStoreId, by storeType
        server.route("/api/store/list/v2", call -> {
            Map<String, Object> user = guestOrUser(call);
            String type = call.get("storeType");
            String parent = call.get("parentStoreId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : visible(state, user)) {
                if (!parent.isEmpty() && (!parent.equals(s.get("parentStoreId")) || parent.equals(s.get("storeId")))) continue;
                if (!type.isEmpty() && !type.equals("ALL") && !type.equals(s.get("storeType"))) continue;
                if ("Y".equals(call.get("favoriteYn")) && !favorite(state, user, s)) continue;
                out.add(s);
            }
            return StartRoutes.page(views(state, user, out), call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "requestAPIStoreList");
        });
        server.route("/api/store/list/map", call -> {
            Map<String, Object> user = call.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : visible(state, user)) {
                double lat = number(s.get("latitude")), lng = number(s.get("longitude"));
                if (!topLevel(s) || Double.isNaN(lat) || Double.isNaN(lng) || lat < number(call.get("minLatitude")) || lat > number(call.get("maxLatitude"))
                        || lng < number(call.get("minLongitude")) || lng > number(call.get("maxLongitude"))) continue;
                Map<String, Object> view = view(state, user, s);
                view.put("latitude", lat);
                view.put("longitude", lng);
                out.add(view);
            }
            return out;
        });
        server.route("/api/store/favorite", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = store(state, call.require("storeId"));
            state.list("favorites").removeIf(f -> user.get("empId").equals(f.get("empId")) && store.get("storeId").equals(f.get("storeId")));
            if ("Y".equals(call.require("favoriteYn"))) state.list("favorites").add(map("empId", user.get("empId"), "storeId", store.get("storeId")));
            return null;
        });
        server.route("/api/store/view", call -> {
            Map<String, Object> user = guestOrUser(call);
            Map<String, Object> store = store(state, call.require("storeId"));
            List<Map<String, Object>> fees = new ArrayList<>();
            for (Map<String, Object> f : state.list("deliveryFees")) if (store.get("storeId").equals(f.get("storeId"))) fees.add(f);
            return map("storeInfo", view(state, user, store), "deliveryFeeList", fees, "imageList", images(state, store));
        });
        server.route("/api/store/image/list", call -> map("imageList", images(state, store(state, call.require("storeId")))));
        server.page("/webview/map/store", "매장 위치");
        registerTickets(server);
        registerCoupons(server);
        server.route("/api/store/menu/list", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : state.list("menus")) {
                if (call.require("storeId").equals(m.get("storeId")) && String.valueOf(m.get("menuName")).contains(call.get("menuName"))) out.add(m);
            }
            return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "menuList");
        });
        server.route("/api/store/menu/category/list", call -> map("categoryList", of(state, "menuCategories", "storeId", call.require("storeId"))));
        // pickup / delivery spots of a store by type (STORE, COMPANY, ...; EMPLOYEE: the user's own)
        server.route("/api/spot/list", call -> {
            Map<String, Object> answer = map("lastSpotId", 0);
            for (String type : call.get("spotTypeList").split(",")) {
                List<Map<String, Object>> spots = new ArrayList<>();
                for (Map<String, Object> spot : state.list("spots")) {
                    if (type.equals(spot.get("spotType")) && (type.equals("EMPLOYEE") ? call.user().get("empId").equals(spot.get("empId"))
                            : call.get("storeId").equals(spot.get("storeId")))) spots.add(spot);
                }
                answer.put(type.toLowerCase() + "SpotList", spots);
            }
            return answer;
        });
        server.route("/api/store/menu/option/list", call -> map("optionList", of(state, "menuOptions", "menuId", call.require("menuId"))));
    }

    static List<Map<String, Object>> of(StubServer.State state, String list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : state.list(list)) if (value.equals(String.valueOf(r.get(key)))) out.add(r);
        return out;
    }

    /** Mobile coupons: goods of a GIFT brand store, and the user's bought coupons (GIFT tickets made by /api/mobile/goods/pay). */
    static void registerCoupons(StubServer server) {
        StubServer.State state = server.state;
        server.route("/api/olivecoupon/list", call -> discountCoupons(state, call));
        server.route("/api/mobile/goods/list", call -> {
            call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : state.list("mobileGoods")) {
                if (call.require("brandId").equals(g.get("brandId")) && String.valueOf(g.get("goodsName")).contains(call.get("goodsName"))) out.add(g);
            }
            return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 50), "mobileCouponList");
        });
        server.route("/api/mobile/goods/storage/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : state.list("tickets")) if (user.get("empId").equals(t.get("empId")) && t.get("couponNumber") != null) out.add(coupon(t));
            return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "storageList");
        });
        server.route("/api/mobile/goods/storage/view", call -> map("couponInfo", coupon(coupon(state, call.user(), "couponId", call.require("couponId")))));
        server.route("/api/mobile/goods/cancel", call -> {
            Map<String, Object> coupon = coupon(state, call.user(), "pinNumber", call.require("pinNumber"));
            if (!"NOT_USED".equals(coupon.get("couponStatus")) || number(coupon.get("endDate")) < System.currentTimeMillis()) {
                throw new ApiError("ERROR_COUPON_STATUS", "환불할 수 없는 쿠폰입니다.");
            }
            cancel(state, coupon);
            coupon.put("couponStatus", "CANCELED");
            return null;
        });
    }

    /** The user's discount coupons not yet used (list "discountCoupons": empId, couponId, couponName, dcPrice, couponStatus...). */
    static Object discountCoupons(StubServer.State state, StubServer.Call call) throws ApiError {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : state.list("discountCoupons")) {
            if (user.get("empId").equals(c.get("empId")) && ("ALL".equals(call.get("searchType")) || "NOT_USED".equals(c.get("couponStatus")))) out.add(c);
        }
        return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 100), "couponList");
    }

    /** The user's coupon whose key (couponId: its ticket id, or pinNumber) has this value. */
    static Map<String, Object> coupon(StubServer.State state, Map<String, Object> user, String key, String value) throws ApiError {
        for (Map<String, Object> t : state.list("tickets")) {
            if (user.get("empId").equals(t.get("empId")) && t.get("couponNumber") != null && value.equals(String.valueOf(coupon(t).get(key)))) return t;
        }
        throw new ApiError("ERROR_COUPON_NOT_FOUND", "쿠폰 정보를 찾을 수 없습니다.");
    }

    static Map<String, Object> coupon(Map<String, Object> ticket) {
        Map<String, Object> out = new LinkedHashMap<>(ticket);
        out.putIfAbsent("couponId", ticket.get("ticketId"));
        return out;
    }

    /** Ticket history, the ticket screen and its status changes. */
    static void registerTickets(StubServer server) {
        StubServer.State state = server.state;
        // dates (yyyy-MM-dd, by createDate) and one store narrow the history; the plain list is StartRoutes'
        shared(server, "/api/ticket/list/v2", call -> !call.get("startDate").isEmpty() || !call.get("storeId").isEmpty(), call -> {
            Map<String, Object> user = call.user();
            String from = call.get("startDate"), to = call.get("endDate"), storeId = call.get("storeId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : state.list("tickets")) {
                String day = String.valueOf(t.get("createDate")).substring(0, 10);
                if (!user.get("empId").equals(t.get("empId")) || !storeId.isEmpty() && !storeId.equals(String.valueOf(t.get("storeId")))) continue;
                if (!from.isEmpty() && (day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0)) continue;
                out.add(t);
            }
            return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "ticketList");
        });
        server.route("/api/ticket/view", call -> {
            Map<String, Object> ticket = ticket(state, call.user(), call.require("ticketCode"));
            Map<String, Object> store = state.find("stores", "storeId", ticket.get("storeId"));
            List<Object> fees = new ArrayList<>();
            for (Map<String, Object> f : state.list("deliveryFees")) if (String.valueOf(ticket.get("storeId")).equals(f.get("storeId"))) fees.add(f);
            Object info = ticket.get("cuDeliveryInfo");
            if (info != null && !(info instanceof Map)) {
                // a CU booking as the payment stored it (JSON): CU gives it its booking number
                Map<String, Object> booking = StubServer.GSON.fromJson(info instanceof String ? (String) info : StubServer.GSON.toJson(info), Map.class);
                if (booking != null && "".equals(booking.getOrDefault("cust_ord_no", ""))) booking.put("cust_ord_no", "CU" + ticket.get("ticketCode"));
                ticket.put("cuDeliveryInfo", booking);
            }
            return map("ticketInfo", ticket, "orderInfo", ticket.get("orderId") == null ? null : ticket,
                    "storeInfo", store == null ? null : view(state, call.user(), store), "menuList", ticket.getOrDefault("menuList", new ArrayList<>()),
                    "ticketList", List.of(ticket), "deliveryFeeList", fees, "cuDeliveryInfo", ticket.get("cuDeliveryInfo"),
                    "orderRequestCount", waiting(state, ticket));
        });
        server.route("/api/ticket/complete", call -> {
            Map<String, Object> ticket = call.get("ticketCode").isEmpty() ? order(state, call) : ticket(state, call.user(), call.require("ticketCode"));
            if (!"READY".equals(ticket.get("ticketStatus")) && !"REQUESTING".equals(ticket.get("ticketStatus"))) {
                throw new ApiError("ERROR_TICKET_STATUS", "이미 처리된 식권입니다.");
            }
            ticket.put("ticketStatus", "COMPLETE");
            Map<String, Object> store = state.find("stores", "storeId", ticket.get("storeId"));
            ticket.put("ratingPossibleYn", store != null && "Y".equals(store.get("ratingYn")) ? "Y" : "N");
            ticket.put("updateDate", StubServer.State.now());
            return map("ticketInfo", ticket);
        });
        server.route("/api/ticket/cancel", call -> map("ticketInfo", cancel(state, ticket(state, call.user(), call.require("ticketCode")))));
        server.route("/api/order/cancel", call -> map("ticketInfo", cancel(state, order(state, call))));
        server.route("/api/ticket/view/policy", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> ticket = state.find("tickets", "ticketId", call.require("ticketId"));
            if (ticket == null || !user.get("empId").equals(ticket.get("empId"))) throw new ApiError("ERROR_TICKET_NOT_FOUND", "식권 정보를 찾을 수 없습니다.");
            List<Object> out = new ArrayList<>();
            for (Object paid : (List<?>) ticket.getOrDefault("policyPays", new ArrayList<>())) {
                Map<?, ?> pay = (Map<?, ?>) paid;
                Map<String, Object> policy = state.find("policies", "policyId", pay.get("policyId"));
                out.add(map("policyId", pay.get("policyId"), "policyName", policy == null ? "" : policy.get("policyName"), "payAmount", String.valueOf((long) number(pay.get("amount")))));
            }
            return map("ticketList", out);
        });
    }

    /** An order's waiting number: the store's orders still waiting (REQUESTING, PROCESSING) up to and including this one. */
    static long waiting(StubServer.State state, Map<String, Object> ticket) {
        List<Map<String, Object>> tickets = state.list("tickets");
        return tickets.subList(tickets.indexOf(ticket), tickets.size()).stream().filter(t -> ticket.get("storeId").equals(t.get("storeId"))
                && String.valueOf(t.get("orderStatus")).matches("REQUESTING|PROCESSING")).count();
    }

    /** The user's ticket with this code. */
    static Map<String, Object> ticket(StubServer.State state, Map<String, Object> user, String ticketCode) throws ApiError {
        Map<String, Object> ticket = state.find("tickets", "ticketCode", ticketCode);
        if (ticket == null || !user.get("empId").equals(ticket.get("empId"))) throw new ApiError("ERROR_TICKET_NOT_FOUND", "식권 정보를 찾을 수 없습니다.");
        return ticket;
    }

    /** The user's ticket of the order with the orderId sent. */
    static Map<String, Object> order(StubServer.State state, StubServer.Call call) throws ApiError {
        Map<String, Object> ticket = state.find("tickets", "orderId", call.require("orderId"));
        if (ticket == null || !call.user().get("empId").equals(ticket.get("empId"))) throw new ApiError("ERROR_TICKET_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
        return ticket;
    }

    /** Cancels a ticket not yet used (an order: not yet taken by the store) and gives back what it took (company points by policy, olive points). */
    static Map<String, Object> cancel(StubServer.State state, Map<String, Object> ticket) throws ApiError {
        if ("CANCEL".equals(ticket.get("ticketStatus"))) throw new ApiError("ERROR_TICKET_STATUS", "이미 취소된 식권입니다.");
        if (ticket.get("orderId") != null) {
            if (!"REQUESTING".equals(ticket.get("orderStatus"))) {
                throw new ApiError("ERROR_ORDER_STATUS", "매장에서 접수한 주문은 취소할 수 없습니다.");
            }
            ticket.put("orderStatus", "CANCEL");
        } else if ("COMPLETE".equals(ticket.get("ticketStatus"))) {
            throw new ApiError("ERROR_TICKET_STATUS", "사용 완료된 식권은 취소할 수 없습니다.");
        }
        Map<String, Object> user = state.employee((String) ticket.get("empId"));
        for (Object paid : (List<?>) ticket.getOrDefault("policyPays", new ArrayList<>())) {
            state.addBalance(user, ((Map<?, ?>) paid).get("policyId"), (long) number(((Map<?, ?>) paid).get("amount")));
        }
        double olive = number(ticket.get("oliveAmount"));
        if (olive > 0) state.addOlivePoint(user, (long) olive);
        ticket.put("ticketStatus", "CANCEL");
        ticket.put("updateDate", StubServer.State.now());
        return ticket;
    }

    /** Answers path for the calls that mine() accepts and passes the others to the handler registered before. */
    @SuppressWarnings("unchecked")
    static void shared(StubServer server, String path, java.util.function.Predicate<StubServer.Call> mine, StubServer.Handler handler) {
        StubServer.Handler before;
        try {
            java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            before = ((Map<String, StubServer.Handler>) routes.get(server)).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.route(path, call -> mine.test(call) || before == null ? handler.handle(call) : before.handle(call));
    }

    static Map<String, Object> guestOrUser(StubServer.Call call) throws ApiError {
        return call.token.isEmpty() ? null : call.user();
    }

    static Map<String, Object> store(StubServer.State state, String storeId) throws ApiError {
        Map<String, Object> store = state.find("stores", "storeId", storeId);
        if (store == null) throw new ApiError("ERROR_STORE_NOT_FOUND", "매장 정보를 찾을 수 없습니다.");
        return store;
    }

    /** Stores the user (or a guest) may see: those of no company or of the user's company. */
    static List<Map<String, Object>> visible(StubServer.State state, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : state.list("stores")) {
            Object company = s.get("companyId");
            if (company == null || "".equals(company) || user != null && company.equals(user.get("companyId"))) out.add(s);
        }
        return out;
    }

    /** Not a store inside a food court. */
    static boolean topLevel(Map<String, Object> s) {
        Object parent = s.get("parentStoreId");
        return parent == null || "".equals(parent) || parent.equals(s.get("storeId"));
    }

    static boolean favorite(StubServer.State state, Map<String, Object> user, Map<String, Object> s) {
        if (user == null) return false;
        for (Map<String, Object> f : state.list("favorites")) {
            if (user.get("empId").equals(f.get("empId")) && s.get("storeId").equals(f.get("storeId"))) return true;
        }
        return false;
    }

    /** The store lies in one of the user's favourite regions (list "areaFavorites": empId, areaId). */
    static boolean favoriteArea(StubServer.State state, Map<String, Object> user, Map<String, Object> s) {
        if (user == null) return false;
        for (Map<String, Object> f : state.list("areaFavorites")) {
            if (user.get("empId").equals(f.get("empId")) && String.valueOf(f.get("areaId")).equals(String.valueOf(s.get("areaId")))) return true;
        }
        return false;
    }

    static Map<String, Object> view(StubServer.State state, Map<String, Object> user, Map<String, Object> s) {
        Map<String, Object> view = new LinkedHashMap<>(s);
        view.put("favoriteYn", favorite(state, user, s) ? "Y" : "N");
        return view;
    }

    static List<Map<String, Object>> views(StubServer.State state, Map<String, Object> user, List<Map<String, Object>> stores) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : stores) out.add(view(state, user, s));
        return out;
    }

    static List<Map<String, Object>> images(StubServer.State state, Map<String, Object> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : state.list("storeImages")) if (store.get("storeId").equals(i.get("storeId"))) out.add(i);
        return out;
    }

    /** Where distances are measured from: the given GPS fix (gpsYn=Y), else the user's company. */
    static double[] origin(StubServer.State state, Map<String, Object> user, StubServer.Call call) {
        if ("Y".equals(call.get("gpsYn")) && !Double.isNaN(number(call.get("latitude")))) {
            return new double[] {number(call.get("latitude")), number(call.get("longitude"))};
        }
        Map<String, Object> company = user == null ? null : state.company(user.get("companyId"));
        return company == null ? null : new double[] {number(company.get("latitude")), number(company.get("longitude"))};
    }

    static double distance(double[] from, Map<String, Object> s) {
        double lat = number(s.get("latitude")), lng = number(s.get("longitude"));
        if (from == null) return 0;
        if (Double.isNaN(lat) || Double.isNaN(lng)) return Double.MAX_VALUE;
        return Math.hypot(lat - from[0], (lng - from[1]) * Math.cos(Math.toRadians(lat)));
    }

    static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
