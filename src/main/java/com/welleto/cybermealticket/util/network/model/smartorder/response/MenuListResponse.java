/*
 * Gson model for the menu list reply. The response object holds the menuList array and a hasNext
 * flag next to the resultCode and message.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.Menu;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
카테고리별 메뉴 리스트 조회
 */

public class MenuListResponse {
    @SerializedName("resultCode")
    @Expose
    private String resultCode;

    @SerializedName("message")
    @Expose
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        /**
         * A boxed Boolean, so it is null rather than false when the reply omits hasNext; callers
         * that unbox it must check for null first.
         */
        @SerializedName("hasNext")
        @Expose
        private Boolean hasNext;

        @SerializedName("menuList")
        @Expose
        private ArrayList<Menu> menus;

        public Boolean getHasNext() {
            return hasNext;
        }

        public ArrayList<Menu> getMenus() {
            return menus;
        }
    }
}
