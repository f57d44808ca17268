// Stand-in server routes for the account area: log in, sign-up, find id/password, settings, My Page, push list, events.
package com.welleto.stubserver;

import static com.welleto.stubserver.StubServer.map;
import static com.welleto.stubserver.StubServer.open;

import com.welleto.stubserver.StubServer.ApiError;
import com.welleto.stubserver.StubServer.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountRoutes {

    static final String[] SETTINGS = {"autoLoginYn", "empCardPayYn", "nfcYn", "barcodeYn", "pushYn", "eventPushYn", "pointGiftYn", "gpsYn",
            "mobilePhoneVerificationYn"};

    static void register(StubServer server) {
        State state = server.state;
        Random random = new Random();

        // session and profile
        server.route("/api/logout", call -> {
            call.user();
            state.tokens.remove(call.token);
            return null;
        });
        server.route("/api/employee/update", call -> {
            Map<String, Object> user = call.user();
            if (call.params.containsKey("mobilePhone")) phone(call);
            for (String key : new String[]{"mobilePhone", "empName", "email"}) if (call.params.containsKey(key)) user.put(key, call.get(key));
            return map("employee", open(user));
        });
        server.route("/api/employee/setting/update", call -> {
            Map<String, Object> user = call.user();
            for (String key : SETTINGS) if (call.params.containsKey(key)) user.put(key, call.require(key));
            return null;
        });
        server.route("/api/employee/setting/info", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> info = map("userId", user.get("webId"), "empId", user.get("empId"));
            for (String key : SETTINGS) info.put(key, user.getOrDefault(key, key.equals("pointGiftYn") || key.equals("nfcYn") ? "N" : "Y"));
            return map("settingInfo", info);
        });
        server.route("/api/employee/changePw", call -> {
            Map<String, Object> user = call.user();
            if (!call.get("passwd").equals(user.get("password"))) throw new ApiError("ERROR_PASSWORD_NOT_MATCHED", "현재 비밀번호가 일치하지 않습니다.");
            user.put("password", call.require("newPasswd"));
            call.message = "비밀번호가 변경되었습니다."; // the app shows this message
            return null;
        });
        server.route("/api/employee/user/delete", call -> {
            Map<String, Object> user = call.user();
            state.list("employees").remove(user);
            state.tokens.values().removeIf(user.get("empId")::equals);
            return null;
        });
        server.route("/api/employee/company/change", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> company = state.company(call.require("companyId"));
            if (company == null) throw new ApiError("ERROR_COMPANY_NOT_FOUND", "소속 정보를 찾을 수 없습니다.");
            user.put("companyId", company.get("companyId"));
            user.put("companyName", company.get("companyName"));
            return null;
        });
        server.route("/api/employee/empCard/update", call -> {
            call.user().put("empCard", call.require("empCard"));
            return null;
        });

        // sign-up
        server.route("/api/employee/join/confirmNumber", call -> map("confirmNumber", issueCode(state, random, phone(call), null)));
        server.route("/api/employee/checkCode", call -> {
            Map<String, Object> company = null;
            for (Map<String, Object> c : state.list("companies")) {
                if (!call.require("companyCode").isBlank() && call.get("companyCode").equalsIgnoreCase(String.valueOf(c.get("companyCode")))) company = c;
            }
            if (company == null) throw new ApiError("ERROR_COMPANY_CODE", "코드를 다시 확인해주세요.");
            return map("companyInfo", open(company), "departList", ofCompany(state, "departs", company), "positionList", ofCompany(state, "positions", company));
        });
        server.route("/api/employee/checkCode/confirm", call -> {
            Map<String, Object> company = state.company(call.require("companyId"));
            if (company == null || !call.get("confirmKey").equals(company.get("confirmKey"))) throw new ApiError("ERROR_CONFIRM_KEY", "인증코드가 일치하지 않습니다.");
            return null;
        });
        server.route("/api/employee/insert", call -> {
            Map<String, Object> company = state.company(call.require("companyId"));
            if (company == null) throw new ApiError("ERROR_COMPANY_NOT_FOUND", "소속 정보를 찾을 수 없습니다.");
            Map<String, Object> emp = newMember(state, call, company);
            emp.put("empNo", call.get("empNo"));
            Map<String, Object> depart = state.find("departs", "departId", call.get("departId"));
            Map<String, Object> position = state.find("positions", "positionId", call.get("positionId"));
            emp.put("departName", depart == null ? "" : depart.get("departName"));
            emp.put("positionName", position == null ? "" : position.get("positionName"));
            return null;
        });
        server.route("/api/employee/user/insert", call -> {
            Map<String, Object> company = state.find("companies", "companyType", "USER");
            return map("companyId", newMember(state, call, company).get("companyId"));
        });

        // find id / password
        server.route("/api/employee/confirmNumber", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : state.list("employees")) {
                if (call.require("empName").equals(e.get("empName")) && phone(call).equals(e.get("mobilePhone"))
                        && (call.get("companyId").isEmpty() || call.get("companyId").equals(e.get("companyId")))) found.add(e);
            }
            if (found.isEmpty()) throw new ApiError("ERROR_USER_NOT_MATCHED", "일치하는 회원정보가 없습니다.");
            if (found.size() > 1) {
                List<Object> companies = new ArrayList<>();
                for (Map<String, Object> e : found) companies.add(open(state.company(e.get("companyId"))));
                return map("companyList", companies);
            }
            return map("confirmNumber", issueCode(state, random, phone(call), found.get(0)));
        });
        server.route("/api/employee/findId/mobile", call -> {
            Map<String, Object> emp = checkCode(state, call);
            return map("webId", emp.get("webId"), "createDate", emp.getOrDefault("createDate", "2025-01-01 09:00:00"));
        });
        server.route("/api/employee/checkUser/mobile", call -> {
            Map<String, Object> emp = checkCode(state, call);
            emp.put("resetAllowed", "Y");
            return map("empId", emp.get("empId"), "companyInfo", open(state.company(emp.get("companyId"))));
        });
        server.route("/api/member/findId/email", call -> {
            Map<String, Object> emp = byEmail(state, call);
            return map("webId", emp.get("webId"), "createDate", emp.getOrDefault("createDate", "2025-01-01 09:00:00"));
        });
        server.route("/api/member/checkUser/email", call -> {
            byEmail(state, call).put("resetAllowed", "Y");
            return map();
        });
        server.route("/api/employee/resetPw", call -> {
            Map<String, Object> emp = call.get("empId").isEmpty() ? state.find("employees", "webId", call.require("userId")) : state.employee(call.get("empId"));
            if (emp == null || !"Y".equals(emp.get("resetAllowed"))) throw new ApiError("ERROR_NOT_CERTIFIED", "본인 확인 후 비밀번호를 변경해주세요.");
            emp.put("password", call.require("passwd"));
            emp.remove("resetAllowed");
            return null;
        });

        // My Page: push list, university rows, receipts, leave, mobile employee card
        server.route("/api/push/list", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : pushes(state, call.user())) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(p);
                if (String.valueOf(p.get("linkUrl")).startsWith("/")) row.put("linkUrl", server.baseUrl() + "/ce" + p.get("linkUrl"));
                out.add(row);
            }
            return StartRoutes.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 50), "pushList");
        });
        server.route("/api/push/read", call -> {
            for (Map<String, Object> p : pushes(state, call.user())) if (call.require("pushId").equals(p.get("pushId"))) p.put("readYn", "Y");
            return null;
        });
        server.route("/api/push/list/readAll", call -> {
            for (Map<String, Object> p : pushes(state, call.user())) p.put("readYn", "Y");
            return null;
        });
        server.route("/api/push/delete", call -> {
            List<String> ids = List.of(call.require("pushIds").split(","));
            for (Map<String, Object> p : pushes(state, call.user())) if (ids.contains(String.valueOf(p.get("pushId")))) p.put("deleteYn", "Y");
            return null;
        });
        server.route("/api/employee/policyGroup", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> group = state.find("studentGroups", "empId", user.get("empId"));
            if (group == null) throw new ApiError("ERROR_NOT_SCHOLARSHIP", "기숙사생 또는 근로장학생 명단에서 확인되지 않습니다.");
            user.put("studentType", group.get("studentType"));
            return null;
        });
        server.route("/api/student/delete/work", call -> {
            Map<String, Object> user = call.user();
            String type = String.valueOf(user.get("studentType"));
            if (!type.equals("WORK") && !type.equals("BOTH")) throw new ApiError("ERROR_NOT_WORK_STUDENT", "근로장학생이 아닙니다.");
            user.put("studentType", type.equals("BOTH") ? "DORMITORY" : "STUDENT");
            return null;
        });
        server.route("/api/receipts/insert", call -> {
            Map<String, Object> user = call.user();
            if ("Y".equals(user.get("receiptsYn"))) throw new ApiError("ERROR_ALREADY_REQUESTED", "이미 신청하셨습니다.");
            state.list("receipts").add(map("empId", user.get("empId"), "mobilePhone", phone(call), "createDate", State.now()));
            user.put("receiptsYn", "Y");
            return null;
        });
        server.route("/api/employee/leave", call -> {
            Map<String, Object> user = call.user();
            if ("Y".equals(user.get("leaveYn"))) throw new ApiError("ERROR_ALREADY_LEAVE", "이미 퇴사 신청을 하셨습니다.");
            long owed = 0;
            for (Map<String, Object> t : state.list("tickets")) {
                if (user.get("empId").equals(t.get("empId")) && !"CANCEL".equals(t.get("ticketStatus"))) owed += Long.parseLong(String.valueOf(t.get("totalAmount")));
            }
            Map<String, Object> leave = map("empId", user.get("empId"), "amount", String.valueOf(owed),
                    "account", state.company(user.get("companyId")).getOrDefault("leaveAccount", ""), "confirmYn", "N");
            state.list("leaves").add(leave);
            user.put("leaveYn", "Y");
            return leave;
        });
        server.route("/api/employee/leave/info", call -> {
            Map<String, Object> leave = state.find("leaves", "empId", call.user().get("empId"));
            if (leave == null) throw new ApiError("ERROR_NOT_LEAVE", "퇴사 신청 내역이 없습니다.");
            return leave;
        });
        server.route("/api/employee/mobile/empCard/update", call -> {
            Map<String, Object> user = call.user();
            if (!call.require("mobileEmpCard").matches("MEC\\d{21}")) throw new ApiError("ERROR_PARAMETER", "사원증 번호가 올바르지 않습니다.");
            // a one-time code that a POS pays (/stub/pos/pay) and /api/point/barcode then reports
            state.list("barcodes").removeIf(b -> user.get("empId").equals(b.get("empId")) && b.get("ticketCode") == null);
            state.list("barcodes").add(0, map("barcode", call.get("mobileEmpCard"), "empId", user.get("empId"), "usePointYn", call.get("usePointYn"),
                    "useOlivePointYn", call.get("useOlivePointYn"), "pointIds", call.get("pointIds"), "policyIds", call.get("policyIds")));
            return null;
        });

        // favourite regions and address search
        server.route("/api/area/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> tops = new ArrayList<>();
            for (Map<String, Object> a : state.list("areas")) {
                if (!"0".equals(a.get("parentAreaId"))) continue;
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> c : state.list("areas")) {
                    if (a.get("areaId").equals(c.get("parentAreaId"))) children.add(area(state, c, user, new ArrayList<>()));
                }
                tops.add(area(state, a, user, children));
            }
            return map("areaList", tops);
        });
        server.route("/api/area/favorite/add", call -> {
            Map<String, Object> user = call.user();
            if (state.find("areas", "areaId", call.require("areaId")) == null) throw new ApiError("ERROR_AREA_NOT_FOUND", "지역 정보를 찾을 수 없습니다.");
            if (!favorite(state, user, call.get("areaId"))) state.list("areaFavorites").add(map("empId", user.get("empId"), "areaId", call.get("areaId")));
            return null;
        });
        server.route("/api/area/favorite/remove", call -> {
            Object empId = call.user().get("empId");
            state.list("areaFavorites").removeIf(f -> empId.equals(f.get("empId")) && call.get("areaId").equals(f.get("areaId")));
            return null;
        });
        server.route("/api/address/list", call -> {
            call.user();
            String keyword = call.require("searchKeyword").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : state.list("addresses")) {
                if (String.valueOf(a.get("address")).contains(keyword) && ("Y".equals(call.get("containIslandMountainYn")) || !"Y".equals(a.get("islandYn")))) found.add(a);
            }
            return StartRoutes.page(found, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), "addressList");
        });

        // Olive events of the user's company, entered with a ticket
        server.route("/api/event/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : call.require("ticketIds").split(",")) {
                Map<String, Object> t = state.find("tickets", "ticketId", id);
                if (t != null && user.get("empId").equals(t.get("empId")) && "Y".equals(t.get("oliveEventYn"))) out.addAll(events(server, user));
            }
            return map("eventList", out);
        });
        server.route("/api/event/list/all", call -> map("eventList", events(server, call.user())));
        server.route("/api/event/enter", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> ticket = state.find("tickets", "ticketId", call.require("ticketId"));
            Map<String, Object> event = state.find("events", "eventId", call.require("eventId"));
            if (ticket == null || event == null || !user.get("empId").equals(ticket.get("empId")) || !"Y".equals(ticket.get("oliveEventYn"))) {
                throw new ApiError("ERROR_EVENT_NOT_AVAILABLE", "응모할 수 없는 이벤트입니다.");
            }
            if ("Y".equals(ticket.get("oliveEventEnterYn"))) throw new ApiError("ERROR_EVENT_ALREADY_ENTERED", "이미 응모하셨습니다.");
            int winners = 0;
            for (Map<String, Object> e : state.list("eventEntries")) if (event.get("eventId").equals(e.get("eventId")) && "Y".equals(e.get("winYn"))) winners++;
            boolean win = winners < Integer.parseInt(String.valueOf(event.get("winLimit"))) && random.nextInt(100) < Integer.parseInt(String.valueOf(event.get("winRate")));
            Map<String, Object> entry = map("eventId", event.get("eventId"), "empId", user.get("empId"), "message", call.get("message"), "winYn", win ? "Y" : "N",
                    "empName", user.get("empName"), "payedStoreName", ticket.get("storeName"), "payedTicketCode", ticket.get("ticketCode"));
            state.list("eventEntries").add(entry);
            ticket.put("oliveEventEnterYn", "Y");
            return map("eventResult", entry);
        });
        server.route("/api/event/win/list", call -> {
            call.user();
            List<Map<String, Object>> winners = new ArrayList<>();
            for (Map<String, Object> e : state.list("eventEntries")) if (call.require("eventId").equals(e.get("eventId")) && "Y".equals(e.get("winYn"))) winners.add(e);
            return map("winnerList", winners);
        });
        server.route("/system/setting", call -> {
            call.user();
            return state.list("systemSettings");
        });
    }

    static List<Map<String, Object>> pushes(State state, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> p : state.list("pushes")) if (user.get("empId").equals(p.get("empId")) && !"Y".equals(p.get("deleteYn"))) mine.add(p);
        return mine;
    }

    static boolean favorite(State state, Map<String, Object> user, Object areaId) {
        for (Map<String, Object> f : state.list("areaFavorites")) if (user.get("empId").equals(f.get("empId")) && areaId.equals(f.get("areaId"))) return true;
        return false;
    }

    static Map<String, Object> area(State state, Map<String, Object> a, Map<String, Object> user, List<Map<String, Object>> children) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(a);
        out.put("userId", user.get("webId"));
        out.put("favoriteYn", favorite(state, user, a.get("areaId")) ? "Y" : "N");
        out.put("areaList", children);
        return out;
    }

    /** The company's running events, their pages as full addresses of this server. */
    static List<Map<String, Object>> events(StubServer server, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        String today = State.now().substring(0, 10);
        for (Map<String, Object> e : server.state.list("events")) {
            if (user.get("companyId").equals(e.get("companyId")) && !"Y".equals(e.get("deleteYn"))
                    && today.compareTo(String.valueOf(e.get("startDate"))) >= 0 && today.compareTo(String.valueOf(e.get("endDate"))) <= 0) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(e);
                row.put("eventUrl", server.baseUrl() + "/ce" + e.get("eventUrl"));
                out.add(row);
            }
        }
        return out;
    }

    static String phone(StubServer.Call call) throws ApiError {
        String phone = call.get("mobilePhone").replace("-", "");
        if (!phone.matches("01\\d{8,9}")) throw new ApiError("ERROR_PARAMETER", "휴대폰번호를 확인해주세요.");
        return phone;
    }

    /** A new six-digit code for the phone (and the employee it finds, if any), remembered in list "confirmNumbers". */
    static String issueCode(State state, Random random, String phone, Map<String, Object> emp) {
        String code = String.format("%06d", random.nextInt(1000000));
        state.list("confirmNumbers").add(map("mobilePhone", phone, "confirmNumber", code, "empId", emp == null ? "" : emp.get("empId")));
        return code;
    }

    /** The employee whose code (issued for this phone) was typed. */
    static Map<String, Object> checkCode(State state, StubServer.Call call) throws ApiError {
        for (Map<String, Object> c : state.list("confirmNumbers")) {
            if (phone(call).equals(c.get("mobilePhone")) && call.require("confirmNumber").equals(c.get("confirmNumber"))) {
                Map<String, Object> emp = state.employee(String.valueOf(c.get("empId")));
                if (emp != null && call.get("empName").equals(emp.get("empName"))) return emp;
            }
        }
        throw new ApiError("ERROR_CONFIRM_NUMBER", "인증번호가 일치하지 않습니다.");
    }

    static Map<String, Object> byEmail(State state, StubServer.Call call) throws ApiError {
        for (Map<String, Object> e : state.list("employees")) {
            if (call.require("username").equals(e.get("empName")) && call.require("email").equalsIgnoreCase(String.valueOf(e.get("email")))) return e;
        }
        throw new ApiError("ERROR_USER_NOT_MATCHED", "일치하는 회원정보가 없습니다.");
    }

    static List<Map<String, Object>> ofCompany(State state, String list, Map<String, Object> company) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : state.list(list)) {
            if (r.get("companyId") == null || company.get("companyId").equals(r.get("companyId"))) out.add(r);
        }
        return out;
    }

    /** A new member of the company from the sign-up form; the id must be new in the company. */
    static Map<String, Object> newMember(State state, StubServer.Call call, Map<String, Object> company) throws ApiError {
        String webId = call.require("webId");
        if (call.require("empName").isBlank()) throw new ApiError("ERROR_PARAMETER", "empName 값이 없습니다.");
        for (Map<String, Object> e : state.list("employees")) {
            if (webId.equals(e.get("webId")) && company.get("companyId").equals(e.get("companyId"))) throw new ApiError("ERROR_DUPLICATE_ID", "이미 사용중인 아이디입니다.");
        }
        String phone = call.get("mobilePhone");
        boolean verified = state.find("confirmNumbers", "mobilePhone", phone) != null;
        Map<String, Object> emp = map("empId", state.nextId(), "webId", webId, "password", call.require("passwd"), "empName", call.get("empName"),
                "email", call.get("email"), "mobilePhone", phone, "companyId", company.get("companyId"), "companyName", company.get("companyName"),
                "departName", "", "positionName", "", "empNo", "", "termYn", "Y", "thirdTermYn", call.get("thirdTermYn"), "gpsTermYn", call.get("gpsTermYn"),
                "mobilePhoneVerificationYn", verified ? "Y" : "N", "pushYn", "Y", "eventPushYn", "Y", "autoLoginYn", "Y", "leaveYn", "N",
                "receiptsYn", "N", "studentType", "", "empCard", "", "olivePoint", "0", "createDate", State.now());
        state.list("employees").add(emp);
        return emp;
    }
}
