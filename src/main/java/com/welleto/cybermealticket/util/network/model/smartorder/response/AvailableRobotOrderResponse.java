/*
 * Gson maps the reply's resultCode, message and response keys here; the nested Response carries
 * the useYn flag and the branch id.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
로봇 서비스를 제공하는 매장인지 여부 조회
 */

public class AvailableRobotOrderResponse {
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
         * The JSON key useYn maps onto a Java boolean. If the key is absent the field stays false,
         * and branchId likewise stays 0.
         */
        @SerializedName("useYn")
        @Expose
        private boolean isUse;

        @SerializedName("branchId")
        @Expose
        private int branchId;

        public int getBranchId() {
            return branchId;
        }

        public boolean isUse() {
            return isUse;
        }
    }
}
