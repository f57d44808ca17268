/*
 * Gson model whose response bundles three parts of one reply: the ticket under ticketInfo, its
 * order under orderInfo and a list of tickets.
 */
package com.welleto.cybermealticket.util.network.model.smartorder.response;

import com.welleto.cybermealticket.smartorder.model.Order;
import com.welleto.cybermealticket.smartorder.model.Ticket;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
주문 상세, 결제 리스트 조회
 */

public class TicketDetailResponse {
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
        @SerializedName("ticketInfo")
        @Expose
        private Ticket ticket;

        public Ticket getTicket() {
            return ticket;
        }

        @SerializedName("orderInfo")
        @Expose
        private Order order;

        public Order getOrder() {
            return order;
        }

        /**
         * The JSON key ticketList is exposed as payments and uses the Ticket type for each entry.
         * The same class therefore describes both the main ticket and each payment row.
         */
        @SerializedName("ticketList")
        @Expose
        private ArrayList<Ticket> payments;

        public ArrayList<Ticket> getPayments() {
            return payments;
        }
    }
}
