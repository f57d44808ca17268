/*
 * Gson model that holds one StoreInfo object two levels down, under response and then storeInfo.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.StoreInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
매장 정보 조회
 */

public class StoreInfoResponse {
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

    /**
     * getResponse() is null when the reply lacks response, and getStoreInfo() is null when it
     * lacks storeInfo, so callers check both.
     */
    public static class Response {
        @SerializedName("storeInfo")
        @Expose
        private StoreInfo storeInfo;

        public StoreInfo getStoreInfo() {
            return storeInfo;
        }
    }
}
