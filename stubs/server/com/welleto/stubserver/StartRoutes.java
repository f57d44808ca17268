// Stand-in server routes for the app's start path: URL domain, version, login, user info, usage log and the main screen's start-up calls.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;

import com.welleto.stubserver.StubServer.ApiError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StartRoutes {

    static void register(StubServer server) {
        StubServer.State state = server.state;
        server.route("/api/app/config/domain", call -> server.baseUrl());
        server.route("/api/app/version", call -> state.version);
        server.route("/api/app/log", call -> {
            state.list("appLogs").add(new LinkedHashMap<>(call.params));
            return null;
        });
        server.route("/api/login", call -> {
            String webId = call.require("webId");
            String password = call.get("passwd");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : state.list("employees")) {
                if (webId.equals(e.get("webId")) && (call.get("companyId").isEmpty() || call.get("companyId").equals(e.get("companyId")))) {
                    found.add(e);
                }
            }
            if (found.isEmpty()) throw new ApiError("ERROR_ID_NOT_FOUND", "아이디를 확인해 주세요.");
            if (found.size() > 1) {
                List<Object> companyList = new ArrayList<>();
                for (Map<String, Object> e : found) companyList.add(StubServer.open(state.company(e.get("companyId"))));
                return map("companyList", companyList);
            }
            Map<String, Object> employee = found.get(0);
            if (!password.equals(employee.get("password"))) {
                throw new ApiError("ERROR_PASSWORD_NOT_MATCHED", "비밀번호가 일치하지 않습니다.");
            }
            state.login(employee);
            employee.put("autoLoginYn", call.get("autoLoginYn"));
            employee.put("pushYn", call.get("pushYn").isEmpty() ? employee.get("pushYn") : call.get("pushYn"));
            return map("companyList", new ArrayList<>(), "empInfo", StubServer.open(employee), "companyInfo", StubServer.open(state.company(employee.get("companyId"))));
        });
        server.route("/api/employee/info", call -> {
            Map<String, Object> user = call.user();
            return map("employee", StubServer.open(user), "companyInfo", StubServer.open(state.company(user.get("companyId"))));
        });
        server.route("/api/employee/term", call -> {
            Map<String, Object> user = call.user();
            user.put("termYn", call.require("termYn"));
            user.put("thirdTermYn", call.get("thirdTermYn"));
            user.put("gpsTermYn", call.get("gpsTermYn"));
            return null;
        });
        server.route("/api/push/update", call -> {
            call.user().put("pushToken", call.require("pushToken"));
            return null;
        });
        server.route("/api/popup/list", call -> {
            call.user();
            return map("popupList", state.list("popups"));
        });
        server.route("/api/app/guide", call -> {
            call.user();
            return state.guide;
        });
        server.route("/api/ticket/list/v2", call -> {
            String empId = (String) call.user().get("empId");
            String status = call.get("ticketStatus");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : state.list("tickets")) {
                if (empId.equals(t.get("empId")) && (status.isEmpty() || status.equals(t.get("ticketStatus")))) mine.add(t);
            }
            return page(mine, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "ticketList");
        });
        server.route("/api/point/gift/receive", call -> {
            String empId = (String) call.user().get("empId");
            List<Map<String, Object>> received = new ArrayList<>();
            for (Map<String, Object> gift : state.list("gifts")) {
                if (empId.equals(gift.get("receiverId")) && !"Y".equals(gift.get("receivedYn"))) {
                    gift.put("receivedYn", "Y");
                    received.add(gift);
                }
            }
            return map("giftPointList", received);
        });
        server.route("/api/olivecoupon/insert", call -> {
            Map<String, Object> user = call.user();
            for (Map<String, Object> coupon : state.list("coupons")) {
                if (call.require("pinNumber").equals(coupon.get("pinNumber"))) {
                    if ("Y".equals(coupon.get("useYn"))) throw new ApiError("ERROR_ALREADY_USED", "이미 등록된 쿠폰입니다.");
                    coupon.put("useYn", "Y");
                    coupon.put("empId", user.get("empId"));
                    state.addOlivePoint(user, Long.parseLong(String.valueOf(coupon.get("price"))));
                    return map("couponInfo", coupon);
                }
            }
            throw new ApiError("ERROR_COUPON_NOT_FOUND", "쿠폰 번호를 확인해 주세요.");
        });
        server.page("/webview/popup/view", "공지사항");
        server.page("/webview/qna/list", "고객센터");
    }

    /** One page (1-based) of a list, as {listName: [...], hasNext}. */
    static Map<String, Object> page(List<Map<String, Object>> all, int pageIndex, int pageSize, String listName) {
        int from = Math.min(all.size(), Math.max(0, (pageIndex - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        return map(listName, new ArrayList<>(all.subList(from, to)), "hasNext", to < all.size());
    }
}
