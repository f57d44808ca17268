/*
 * Gson model for the ticket-cancel reply; it carries only a resultCode and a message, with no
 * response body.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelTicketResponse {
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
}
