/*
 * Gson model whose response is a list of buildings. Each building holds floors and each floor
 * holds RobotSpot entries, so callers walk building, then floor, then spot.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.RobotSpot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
로봇 주문이 가능한 스팟 전체 목록 조회
 */

public class AvailableRobotSpotListResponse {
    @SerializedName("resultCode")
    @Expose
    private String resultCode;
    @SerializedName("message")
    @Expose
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    @SerializedName("response")
    @Expose
    private ArrayList<BuildingSpot> response;

    public ArrayList<BuildingSpot> getResponse() {
        return response;
    }

    public static class BuildingSpot {
        @SerializedName("buildingName")
        @Expose
        private String name;

        @SerializedName("floors")
        @Expose
        private ArrayList<FloorSpot> floors;

        /**
         * Carries no Gson annotations and starts true; callers switch a building off with setUseYn
         * and read the flag back with isUseYn.
         */
        private boolean useYn = true;

        public String getName() {
            return name;
        }

        public ArrayList<FloorSpot> getFloors() {
            return floors;
        }

        public void setUseYn(boolean useYn){
            this.useYn = useYn;
        }

        public boolean isUseYn() {
            return useYn;
        }

        /**
         * One floor of a building: floorLevel maps to level, and spots lists the robot spots on
         * that floor.
         */
        public static class FloorSpot{
            @SerializedName("floorLevel")
            @Expose
            private int level;

            @SerializedName("spots")
            @Expose
            private ArrayList<RobotSpot> spots;

            /**
             * Per-floor flag that works like the one on BuildingSpot and starts true until
             * setUseYn changes it. The two flags are separate fields and do not affect each other.
             */
            private boolean useYn = true;

            public int getLevel() {
                return level;
            }

            public ArrayList<RobotSpot> getSpots() {
                return spots;
            }

            public void setUseYn(boolean useYn){
                this.useYn = useYn;
            }

            public boolean isUseYn() {
                return useYn;
            }
        }
    }
}
