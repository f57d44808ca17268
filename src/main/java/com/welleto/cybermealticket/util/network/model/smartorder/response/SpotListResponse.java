/*
 * Gson model whose response carries two separate lists from the same reply: store spots as Spot
 * objects and robot spots as RobotSpot objects.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.RobotSpot;
import com.welleto.cybermealticket.smartorder.model.Spot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpotListResponse {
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
     * Either list can be null on its own when its key, storeSpotList or robotSpotList, is missing
     * from the reply.
     */
    public static class Response {
        @SerializedName("storeSpotList")
        @Expose
        private ArrayList<Spot> storeSpotList;

        @SerializedName("robotSpotList")
        @Expose
        private ArrayList<RobotSpot> robotSpotList;

        public ArrayList<Spot> getStoreSpotList() {
            return storeSpotList;
        }

        public ArrayList<RobotSpot> getRobotSpotList() {
            return robotSpotList;
        }
    }
}
