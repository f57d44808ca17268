/*
 * Holds one event result or winner row, built from a JSON object by getMapper, plus a view type
 * that list code sets afterwards. isWin reads the win flag, and winnerSecuredName produces a
 * masked name for display.
 */
package com.welleto.cybermealticket.model;

import com.welleto.cybermealticket.mapper.BaseMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of an event entry, or one winner of an event's winner list.
 */
public class EventResultItem {
    /**
     * The string fields start empty, so items made with the no-argument constructor, such as a
     * placeholder row, never hold null.
     */
    private String winYn = "";
    private String empName = "";
    private String payedStoreName = "";
    private String payedTicketCode = "";
    private int viewType;

    public EventResultItem() {
    }

    public void setWinYn(String winYn) {
        this.winYn = winYn;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPayedStoreName() {
        return payedStoreName;
    }

    public void setPayedStoreName(String payedStoreName) {
        this.payedStoreName = payedStoreName;
    }

    public String getPayedTicketCode() {
        return payedTicketCode;
    }

    public void setPayedTicketCode(String payedTicketCode) {
        this.payedTicketCode = payedTicketCode;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static EventResultItem getMapper(JSONObject object) throws JSONException {
        EventResultItem item = new EventResultItem();
        item.setWinYn(BaseMapper.getString(object, "winYn"));
        item.setEmpName(BaseMapper.getString(object, "empName"));
        item.setPayedStoreName(BaseMapper.getString(object, "payedStoreName"));
        item.setPayedTicketCode(BaseMapper.getString(object, "payedTicketCode"));
        return item;
    }

    public boolean isWin() {
        // Only an exact "Y" counts as a win; an empty or lower-case flag counts as a loss.
        return "Y".equals(winYn);
    }

    /**
     * 당첨자 이름 가림 처리 (홍길동 -> 홍*동, 홍길 -> 홍*)
     */
    public String winnerSecuredName() {
        // Names of zero or one character are returned unmasked.
        if (empName.length() < 2) {
            return empName;
        }
        StringBuilder sb = new StringBuilder().append(empName.charAt(0));
        // Masks every character between the first and the last; for example, "ABCD" yields A, two
        // stars, then D.
        for (int i = 1; i < empName.length() - 1; i++) {
            sb.append('*');
        }
        // A two-character name has no middle, so the loop adds nothing and a star replaces the
        // last character: "AB" becomes "A*".
        return empName.length() == 2 ? sb.append('*').toString() : sb.append(empName.charAt(empName.length() - 1)).toString();
    }
}
