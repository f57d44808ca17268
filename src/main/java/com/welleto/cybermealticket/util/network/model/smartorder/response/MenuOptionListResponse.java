/*
 * Gson model for the menu option reply, with resultCode, message and a response object that wraps
 * the optionList array.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.MenuOption;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuOptionListResponse {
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
         * Holds the MenuOption entries in the order the reply sends them; it is null if the reply
         * has no optionList key.
         */
        @SerializedName("optionList")
        @Expose
        private ArrayList<MenuOption> optionList;

        public ArrayList<MenuOption> getOptionList() {
            return optionList;
        }
    }
}
