// Stand-in server routes for the points and gifts: charge, refunds, receipts, gifts, gift coupons, exchange stores.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;

import com.welleto.stubserver.StubServer.ApiError;
import com.welleto.stubserver.StubServer.State;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class PointRoutes {

    static void register(StubServer server) {
        State state = server.state;
        server.route("/api/point/total", call -> {
            Map<String, Object> user = call.user();
            long total = companyTotal(state, user);
            return map("totalPoint", total, "availablePoint", total, "availableCumulativePoint", 0, "totalOlivePoint", olive(user),
                    "totalOliveMallPoint", 0, "unlimitedCumulativePolicyYn", "N");
        });

        // company point charge: policies, requests (auto-approved ones charge at once), their history
        server.route("/api/point/policy/list", call -> map("mealTimeList", new ArrayList<>(), "policyList", policies(state, call.user())));
        server.route("/api/point/refund/policy/list", call -> map("policyList", policies(state, call.user())));
        server.route("/api/point/request", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> policy = policy(state, user, call.require("policyId"));
            long point = call.getInt("requestPoint", 0);
            long unit = num(policy.get("chargeUnit"));
            if (point <= 0 || unit > 0 && point % unit != 0) throw new ApiError("ERROR_CHARGE_UNIT", "충전 단위를 확인해주세요.");
            if (num(policy.get("limitOnce")) > 0 && point > num(policy.get("limitOnce"))) throw new ApiError("ERROR_CHARGE_LIMIT", "1회 충전 한도를 초과하였습니다.");
            if (num(policy.get("chargeLimit")) > 0 && state.balance(user, policy.get("policyId")) + point > num(policy.get("chargeLimit"))) {
                throw new ApiError("ERROR_CHARGE_LIMIT", "충전 한도를 초과하였습니다.");
            }
            boolean auto = "Y".equals(policy.get("autoApproveYn"));
            Map<String, Object> request = map("requestId", state.nextId(), "empId", user.get("empId"), "policyId", policy.get("policyId"),
                    "policyName", policy.get("policyName"), "requestPoint", point, "requestStatus", auto ? "APPROVE" : "READY",
                    "memo", call.get("memo"), "createDate", State.now());
            state.list("chargeRequests").add(0, request);
            if (auto) charge(state, user, policy, point);
            return map("requestInfo", request);
        });
        server.route("/api/point/request/history", call -> page(call, mine(state, "chargeRequests", call.user()), "requestList"));
        server.route("/api/point/detail/list", call -> page(call, mine(state, "chargeHistory", call.user()), "historyList"));
        server.route("/api/barcode/point/charge", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> code = state.find("chargeBarcodes", "barcodeNumber", call.require("barcodeNumber"));
            if (code == null) throw new ApiError("ERROR_BARCODE_NOT_FOUND", "유효하지 않은 바코드입니다.");
            if ("Y".equals(code.get("usedYn"))) throw new ApiError("ERROR_BARCODE_USED", "이미 사용된 바코드입니다.");
            charge(state, user, policy(state, user, code.get("policyId")), num(code.get("point")));
            code.put("usedYn", "Y");
            code.put("empId", user.get("empId"));
            return null;
        });

        // tickets to points and refunds to an account
        server.route("/api/point/change", call -> {
            Map<String, Object> user = call.user();
            long point = call.getInt("changePoint", 0);
            long unit = num(state.company(user.get("companyId")).get("cardUnit"));
            if (point <= 0 || unit > 0 && point % unit != 0) throw new ApiError("ERROR_PARAMETER", "교환할 식권수량을 확인해주세요.");
            if (companyTotal(state, user) < point) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "보유 식권이 부족합니다.");
            long left = point;
            for (Map<String, Object> b : state.balances(user)) {
                long take = Math.min(left, num(b.get("remainPoint")));
                state.addBalance(user, b.get("policyId"), -take);
                left -= take;
            }
            state.addOlivePoint(user, point);
            return null;
        });
        server.route("/api/point/change/olive", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> policy = policy(state, user, call.require("policyId"));
            long point = call.getInt("changePoint", 0);
            if (point <= 0) throw new ApiError("ERROR_PARAMETER", "전환할 식권수량을 확인해주세요.");
            state.addBalance(user, policy.get("policyId"), -point);
            state.addOlivePoint(user, payAmount(policy, point, user, state));
            return null;
        });
        server.route("/api/point/refund/account", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> policy = policy(state, user, call.require("policyId"));
            long point = call.getInt("refundPoint", 0);
            if (point <= 0) throw new ApiError("ERROR_PARAMETER", "환불할 식권수량을 확인해주세요.");
            account(call);
            state.addBalance(user, policy.get("policyId"), -point);
            return map("refundInfo", refund(state, call, user, point, payAmount(policy, point, user, state)));
        });
        server.route("/api/olivegift/refund", call -> {
            Map<String, Object> user = call.user();
            long point = call.getInt("refundPoint", 0);
            if (point <= 0) throw new ApiError("ERROR_PARAMETER", "환불할 올리브포인트를 확인해주세요.");
            account(call);
            state.addOlivePoint(user, -point);
            long real = (long) Math.floor(point - num(state.company(user.get("companyId")).get("refundRate")) / 100.0 * point);
            return map("refundInfo", refund(state, call, user, point, real - real % 10));
        });
        server.route("/api/point/refund/list", call -> page(call, mine(state, "refunds", call.user()), "refundList"));

        // gifts between coworkers and gift coupons
        server.route("/api/point/gift/info", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> points = new ArrayList<>();
            for (Map<String, Object> b : state.balances(user)) {
                b.put("pointId", b.get("policyId"));
                if (num(b.get("remainPoint")) > 0) points.add(b);
            }
            return map("totalPoint", String.valueOf(companyTotal(state, user)), "totalOlivePoint", String.valueOf(olive(user)), "pointList", points);
        });
        server.route("/api/point/gift/send/v2", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> receiver = state.employee(call.require("empId"));
            if (receiver == null || receiver == user || !receiver.get("companyId").equals(user.get("companyId"))) {
                throw new ApiError("ERROR_EMPLOYEE_NOT_FOUND", "선물할 동료를 확인해주세요.");
            }
            long total = (long) call.getInt("giftPoint", 0) * call.getInt("count", 1);
            if (total <= 0) throw new ApiError("ERROR_PARAMETER", "선물할 포인트를 입력해주세요.");
            List<Map<String, Object>> sources = new ArrayList<>();
            if (!"N".equals(call.get("usePointYn"))) {
                List<String> ids = List.of(call.get("pointIds").split(","));
                for (Map<String, Object> b : state.balances(user)) {
                    if (ids.contains("0") || ids.contains(String.valueOf(b.get("policyId")))) sources.add(b);
                }
            }
            long available = sources.stream().mapToLong(b -> num(b.get("remainPoint"))).sum() + ("Y".equals(call.get("useOlivePointYn")) ? olive(user) : 0);
            if (available < total) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "선물 가능한 포인트가 부족합니다.");
            long left = total;
            for (Map<String, Object> b : sources) {
                long take = Math.min(left, num(b.get("remainPoint")));
                state.addBalance(user, b.get("policyId"), -take);
                state.addBalance(receiver, b.get("policyId"), take);
                left -= take;
            }
            state.addOlivePoint(user, -left);
            state.addOlivePoint(receiver, left);
            Map<String, Object> gift = map("giftId", state.nextId(), "senderId", user.get("empId"), "receiverId", receiver.get("empId"),
                    "receiverName", receiver.get("empName"), "receivedYn", "N", "historyType", "GIFT_RECEIVE", "targetName", user.get("empName"),
                    "point", String.valueOf(total), "memo", call.get("memo"), "createDate", State.now(), "viewType", "1");
            state.list("gifts").add(0, gift);
            state.list("pushes").add(0, map("pushId", state.nextId(), "empId", receiver.get("empId"), "pushType", "POINT_GIFT",
                    "pushTitle", "포인트 선물", "pushBody", user.get("empName") + "님이 " + total + "포인트를 선물했습니다.", "readYn", "N",
                    "deleteYn", "N", "createDate", State.now()));
            return map("giftInfo", gift);
        });
        server.route("/api/point/gift/history", call -> {
            Object empId = call.user().get("empId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : state.list("gifts")) {
                if (empId.equals(g.get("receiverId"))) rows.add(g);
                else if (empId.equals(g.get("senderId"))) {
                    Map<String, Object> sent = new LinkedHashMap<>(g);
                    sent.put("historyType", "GIFT_SEND");
                    sent.put("targetName", g.get("receiverName"));
                    rows.add(sent);
                }
            }
            return page(call, rows, "giftList");
        });
        server.route("/api/point/gift/send/coupon", call -> {
            Map<String, Object> user = call.user();
            long point = call.getInt("giftPoint", 0);
            int count = call.getInt("count", 0);
            if (point <= 0 || count <= 0) throw new ApiError("ERROR_PARAMETER", "쿠폰 포인트를 입력해 주세요.");
            state.addOlivePoint(user, -point * count);
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String id = state.nextId();
                Map<String, Object> coupon = map("couponId", id, "couponCode", "GC" + id, "couponName", "올리브 포인트 쿠폰",
                        "pinNumber", String.format("GIFT-%04d-%04d", Long.parseLong(id) % 10000, Math.abs(id.hashCode()) % 10000),
                        "price", String.valueOf(point), "publisherId", user.get("empId"), "empId", user.get("empId"),
                        "empName", call.get("empName").isEmpty() ? user.get("empName") : call.get("empName"), "memo", call.get("memo"),
                        "useYn", "N", "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusDays(7).toString(),
                        "pointStartDate", LocalDate.now().toString(), "pointEndDate", LocalDate.now().plusDays(7).toString(), "createDate", State.now());
                state.list("coupons").add(0, coupon);
                coupons.add(coupon);
            }
            return map("couponList", coupons, "couponInfo", coupons.get(0));
        });
        server.route("/api/point/gift/coupon/list", call -> {
            Object empId = call.user().get("empId");
            return page(call, filter(state.list("coupons"), c -> empId.equals(c.get("publisherId"))), "couponList");
        });
        server.route("/webview/point/couponCode", call -> {
            Object empId = call.user().get("empId");
            String[] code = call.require("couponCode").split(":"); // pinNumber:couponId:price
            Map<String, Object> coupon = state.find("coupons", "pinNumber", code[0]);
            if (coupon == null || code.length < 3 || !code[1].equals(coupon.get("couponId")) || num(code[2]) != num(coupon.get("price"))
                    || !empId.equals(coupon.get("publisherId"))) {
                throw new ApiError("ERROR_COUPON_NOT_FOUND", "쿠폰 정보를 찾을 수 없습니다.");
            }
            String share = String.valueOf(coupon.get("couponCode"));
            return map("couponCode", "Y".equals(call.get("uriEncodeYn")) ? URLEncoder.encode(share, StandardCharsets.UTF_8) : share);
        });

        // olive points bought by card (PG page) or transfer, their history, receipts and cancels
        server.route("/api/olivegift/list/v2", call -> {
            call.user();
            String type = call.get("oliveGiftType");
            return map("oliveGiftList", filter(state.list("oliveGiftProducts"), p -> type.isEmpty() || type.equals(p.get("oliveGiftType"))),
                    "appId", "WELLETO-APP", "vendorId", "WELLETO");
        });
        server.page("/api/olivegift/pay", "결제하기");
        server.page("/api/olivegift/pay/transfer", "결제하기");
        server.page("/user/point/charge", "포인트 충전");
        server.route("/stub/pg/olivegift/paid", call -> {
            Map<String, Object> user = call.user();
            long point = call.getInt("giftPoint", 0);
            if (point <= 0) throw new ApiError("ERROR_PARAMETER", "결제 금액을 확인해주세요.");
            return oliveGift(state, user, call.get("giftName").isEmpty() ? "올리브포인트" : call.get("giftName"), point, "NICEPG", "NICEPG_CARD");
        });
        server.route("/stub/pg/toss/charge", call -> {
            String token = new String(Base64.getMimeDecoder().decode(call.require("token").trim()), StandardCharsets.UTF_8);
            String empId = state.tokens.get(token);
            if (empId == null) throw new ApiError("ERROR_USER_NOT_FOUNDED", "사용자 정보를 찾을 수 없습니다.");
            long point = call.getInt("amount", 0);
            if (point <= 0) throw new ApiError("ERROR_PARAMETER", "충전 금액을 확인해주세요.");
            return oliveGift(state, state.employee(empId), "올리브포인트 충전", point, "TOSS", "Y".equals(call.get("vbank")) ? "TOSSPG_VBANK" : "TOSSPG_CARD");
        });
        server.route("/api/transfer/request", call -> {
            Map<String, Object> user = call.user();
            long unit = call.getInt("productUnit", 0);
            int count = Math.max(1, call.getInt("count", 1));
            if (unit <= 0 || call.get("vaccount").isEmpty()) throw new ApiError("ERROR_PARAMETER", "입금 계좌 정보가 없습니다.");
            Map<String, Object> transfer = map("transferId", state.nextId(), "userId", user.get("empId"), "empId", user.get("empId"),
                    "userName", user.get("empName"), "createDate", State.now(), "productType", call.get("productType"),
                    "productName", call.get("productName"), "productPoint", String.valueOf(unit), "productUnit", String.valueOf(unit),
                    "count", String.valueOf(count), "totalPrice", String.valueOf(unit * count), "status", "READY",
                    "bankName", call.get("bankName"), "vaccount", call.get("vaccount"), "orderId", call.get("orderId"));
            state.list("transfers").add(0, transfer);
            return map("transferInfo", transfer);
        });
        server.route("/stub/pg/transfer/paid", call -> {
            Map<String, Object> transfer = transfer(state, call);
            if (!"READY".equals(transfer.get("status"))) throw new ApiError("ERROR_TRANSFER_STATUS", "입금 대기 중인 주문이 아닙니다.");
            transfer.put("status", "COMPLETE");
            oliveGift(state, state.employee((String) transfer.get("empId")), (String) transfer.get("productName"), num(transfer.get("totalPrice")), "NICEPG", "TRANSFER");
            return map("transferInfo", transfer);
        });
        server.route("/api/transfer/info", call -> map("transferInfo", transfer(state, call)));
        server.route("/api/transfer/list", call -> page(call, mine(state, "transfers", call.user()), "transferList"));
        server.route("/api/olivegift/history", call -> {
            String status = call.get("statusType");
            return page(call, filter(mine(state, "oliveGifts", call.user()), g -> status.isEmpty() || status.equals(g.get("oliveGiftStatus"))), "giftList");
        });
        server.route("/api/olivegift/history/info", call -> map("oliveGiftInfo", myGift(state, call)));
        server.route("/api/olivegift/cancel", call -> {
            Map<String, Object> gift = myGift(state, call);
            if ("TOSS".equals(gift.get("pgType"))) throw new ApiError("ERROR_CANCEL_TYPE", "토스 결제는 환불 신청으로 취소해주세요.");
            return cancel(state, call, gift);
        });
        server.route("/api/olivegift/toss/company", call -> "Y".equals(state.company(call.user().get("companyId")).get("useTossYn")));
        server.route("/api/olivegift/toss/bank-codes", call -> {
            call.user();
            return state.list("tossBanks");
        });
        server.route("/api/olivegift/toss/cancel", call -> {
            Map<String, Object> gift = myGift(state, call);
            if (!"TOSS".equals(gift.get("pgType"))) throw new ApiError("ERROR_CANCEL_TYPE", "토스 결제가 아닙니다.");
            if (call.require("cancelReason").isBlank()) throw new ApiError("ERROR_PARAMETER", "환불사유를 입력해주세요.");
            if ("TOSSPG_VBANK".equals(gift.get("oliveGiftType"))) {
                String account = call.get("refundReceiveAccount");
                if (!account.contains("accountNumber") || account.matches(".*\"(accountNumber|holderName)\":\"\".*")) {
                    throw new ApiError("ERROR_REFUND_ACCOUNT", "환불 받을 계좌를 입력해주세요.");
                }
                gift.put("refundReceiveAccount", account);
            }
            gift.put("cancelReason", call.get("cancelReason"));
            return cancel(state, call, gift);
        });

        // exchange stores (400-499): goods, categories, the places under a parent store, delivery spots kept per user
        Predicate<StubServer.Call> ours = call -> call.get("storeId").matches("4\\d\\d");
        PayRoutes.shared(server, "/api/store/menu/list", ours, call -> page(call, filter(state.list("menus"), m -> call.get("storeId").equals(m.get("storeId"))
                && String.valueOf(m.get("menuName")).contains(call.get("menuName"))), "menuList"));
        PayRoutes.shared(server, "/api/store/menu/category/list", ours, call -> map("categoryList", filter(state.list("menuCategories"),
                c -> call.get("storeId").equals(c.get("storeId")))));
        PayRoutes.shared(server, "/api/store/list/v3", call -> call.get("parentStoreId").matches("4\\d\\d"), call -> {
            Object companyId = call.user().get("companyId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : state.list("stores")) {
                if (call.get("parentStoreId").equals(s.get("parentStoreId")) && companyId.equals(s.get("companyId"))
                        && String.valueOf(s.get("address")).contains(call.get("address"))) {
                    Map<String, Object> row = new LinkedHashMap<>(s);
                    row.put("viewType", 1);
                    rows.add(row);
                }
            }
            return page(call, rows, "storeList");
        });
        PayRoutes.shared(server, "/api/spot/list", ours, call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = PayRoutes.store(state, call.get("storeId"));
            boolean emp = String.valueOf(store.get("spotTypeList")).contains("EMP");
            return map("companySpotList", filter(state.list("spots"), s -> "COMPANY".equals(s.get("spotType")) && user.get("companyId").equals(s.get("companyId"))),
                    "storeSpotList", filter(state.list("spots"), s -> store.get("storeId").equals(s.get("storeId"))),
                    "employeeSpotList", emp ? mine(state, "employeeSpots", user) : List.of(), "lastSpotId", "");
        });
        server.route("/stub/identity/verified", call -> { // what the identity page records once the user is verified
            call.user().put("adultVerificationYn", "Y");
            return null;
        });
        server.route("/api/employee/delivery/spot/add", call -> {
            Map<String, Object> spot = spot(call, map("spotId", state.nextId(), "empId", call.user().get("empId"), "spotType", "EMP"));
            state.list("employeeSpots").add(spot);
            return map("spotInfo", spot);
        });
        server.route("/api/employee/delivery/spot/update", call -> map("spotInfo", spot(call, mySpot(state, call))));
        server.route("/api/employee/delivery/spot/remove", call -> {
            state.list("employeeSpots").remove(mySpot(state, call));
            return null;
        });
    }

    static Map<String, Object> mySpot(State state, StubServer.Call call) throws ApiError {
        Map<String, Object> spot = state.find("employeeSpots", "spotId", call.require("spotId"));
        if (spot == null || !call.user().get("empId").equals(spot.get("empId"))) throw new ApiError("ERROR_SPOT_NOT_FOUND", "배송지 정보를 찾을 수 없습니다.");
        return spot;
    }

    static Map<String, Object> spot(StubServer.Call call, Map<String, Object> spot) throws ApiError {
        for (String key : new String[]{"spotName", "address"}) spot.put(key, call.require(key));
        spot.put("addressDetail", call.get("addressDetail"));
        spot.put("zipCode", call.get("zipCode"));
        return spot;
    }

    static Map<String, Object> page(StubServer.Call call, List<Map<String, Object>> rows, String name) {
        return StartRoutes.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), name);
    }

    static long num(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long olive(Map<String, Object> user) {
        return num(user.getOrDefault("olivePoint", "0"));
    }

    static long companyTotal(State state, Map<String, Object> user) {
        return state.balances(user).stream().mapToLong(b -> num(b.get("remainPoint"))).sum();
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) if (keep.test(row)) out.add(row);
        return out;
    }

    static List<Map<String, Object>> mine(State state, String list, Map<String, Object> user) {
        return filter(state.list(list), r -> user.get("empId").equals(r.get("empId")));
    }

    /** The user's company policies with their balance and what was charged to them this month. */
    static List<Map<String, Object>> policies(State state, Map<String, Object> user) {
        String month = State.now().substring(0, 7);
        List<Map<String, Object>> out = state.balances(user);
        for (Map<String, Object> p : out) {
            p.put("currentChargePoint", filter(mine(state, "chargeHistory", user), h -> p.get("policyId").equals(h.get("policyId"))
                    && String.valueOf(h.get("createDate")).startsWith(month)).stream().mapToLong(h -> num(h.get("chargePoint"))).sum());
        }
        return out;
    }

    static Map<String, Object> policy(State state, Map<String, Object> user, Object policyId) throws ApiError {
        for (Map<String, Object> p : state.balances(user)) if (String.valueOf(policyId).equals(String.valueOf(p.get("policyId")))) return p;
        throw new ApiError("ERROR_POLICY_NOT_FOUND", "포인트 정책을 찾을 수 없습니다.");
    }

    static void charge(State state, Map<String, Object> user, Map<String, Object> policy, long point) throws ApiError {
        state.addBalance(user, policy.get("policyId"), point);
        state.list("chargeHistory").add(0, map("empId", user.get("empId"), "policyId", policy.get("policyId"), "policyName", policy.get("policyName"),
                "chargePoint", point, "remainPoint", state.balance(user, policy.get("policyId")), "createDate", State.now()));
    }

    /** What cards of a policy are worth after the policy's refund fee: points / cardUnit x cardRefundUnit x (100 - fee)%. */
    static long payAmount(Map<String, Object> policy, long point, Map<String, Object> user, State state) {
        long unit = Math.max(1, num(state.company(user.get("companyId")).get("cardUnit")));
        long cardUnit = num(policy.get("cardRefundUnit")) > 0 ? num(policy.get("cardRefundUnit")) : unit;
        return (long) (cardUnit * ((100.0 - Double.parseDouble(String.valueOf(policy.getOrDefault("cardRefundFees", "0")))) / 100.0) * (point / unit));
    }

    static void account(StubServer.Call call) throws ApiError {
        if (call.get("bankName").isEmpty() || call.get("accountNumber").isEmpty() || call.get("accountHolder").isEmpty()) {
            throw new ApiError("ERROR_PARAMETER", "환불 받을 계좌 정보를 입력해주세요.");
        }
    }

    static Map<String, Object> refund(State state, StubServer.Call call, Map<String, Object> user, long point, long real) {
        Map<String, Object> refund = map("refundId", state.nextId(), "empId", user.get("empId"), "refundPoint", String.valueOf(point),
                "realRefundPoint", String.valueOf(real), "bankName", call.get("bankName"), "accountNumber", call.get("accountNumber"),
                "accountHolder", call.get("accountHolder"), "memo", call.get("memo"), "refundStatus", "READY", "createDate", State.now(), "updateDate", State.now());
        state.list("refunds").add(0, refund);
        return refund;
    }

    /** A paid olive point charge: credits the points and records it with its card receipt. */
    static Map<String, Object> oliveGift(State state, Map<String, Object> user, String name, long point, String pgType, String type) throws ApiError {
        String id = state.nextId();
        state.addOlivePoint(user, point);
        Map<String, Object> gift = map("giftId", id, "pinNumber", "PIN" + id, "empId", user.get("empId"), "giftName", name,
                "giftPoint", point, "remainPoint", point, "pgType", pgType, "oliveGiftType", type, "oliveGiftStatus", "USING",
                "createDate", State.now(), "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusYears(5).toString(),
                "nicePgInfo", map("storeName", "웰레토", "storeNumber", "123-45-67890", "storeAgentName", "김웰레", "storeAddress", "서울특별시 중구 세종대로 110",
                        "storePhone", "02-1234-5678", "authCode", String.format("%08d", Long.parseLong(id)), "cardQuota", "00",
                        "cardName", type.endsWith("CARD") ? "웰레토카드" : "", "bankName", type.endsWith("CARD") ? "" : "웰레토은행"));
        state.list("oliveGifts").add(0, gift);
        return gift;
    }

    static Map<String, Object> myGift(State state, StubServer.Call call) throws ApiError {
        Map<String, Object> gift = state.find("oliveGifts", "pinNumber", call.require("pinNumber"));
        if (gift == null || !call.user().get("empId").equals(gift.get("empId"))) throw new ApiError("ERROR_GIFT_NOT_FOUND", "결제 내역을 찾을 수 없습니다.");
        return gift;
    }

    /** Cancels an unspent charge: takes its remaining points back. */
    static Object cancel(State state, StubServer.Call call, Map<String, Object> gift) throws ApiError {
        if (!"USING".equals(gift.get("oliveGiftStatus")) || num(gift.get("remainPoint")) <= 0) throw new ApiError("ERROR_CANCEL_STATUS", "취소할 수 없는 결제입니다.");
        state.addOlivePoint(call.user(), -num(gift.get("remainPoint")));
        gift.put("remainPoint", 0);
        gift.put("oliveGiftStatus", "CANCEL");
        return null;
    }

    static Map<String, Object> transfer(State state, StubServer.Call call) throws ApiError {
        Map<String, Object> transfer = state.find("transfers", "transferId", call.require("transferId"));
        if (transfer == null || !call.user().get("empId").equals(transfer.get("empId"))) throw new ApiError("ERROR_TRANSFER_NOT_FOUND", "주문 정보를 찾을 수 없습니다.");
        return transfer;
    }
}
