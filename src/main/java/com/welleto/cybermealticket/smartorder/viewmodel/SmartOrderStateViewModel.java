/*
 * Holds the state of one smart-order ticket for a screen. getTicketInfo asks the smart-order
 * service for a ticket's detail and publishes its ticket, order and payment list through three
 * LiveData fields. cancelTicket requests a cancellation and reports success through
 * isCancelTicket. Both calls run asynchronously through Retrofit's enqueue, so results reach
 * observers of the LiveData later, not the callers. Neither method does anything when
 * RetrofitClient has no instance.
 */
package com.welleto.cybermealticket.smartorder.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welleto.cybermealticket.smartorder.model.Order;
import com.welleto.cybermealticket.smartorder.model.Ticket;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.smartorder.response.CancelTicketResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.TicketDetailResponse;
import com.welleto.cybermealticket.util.network.service.SmartOrderAPIService;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartOrderStateViewModel extends ViewModel {
    /**
     * Each of ticket, order and payments is set only when its part of an OK response is non-null,
     * so a part missing from a later response leaves the earlier value in place.
     */
    public MutableLiveData<Ticket> ticket = new MutableLiveData<>();
    public MutableLiveData<Order> order = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Ticket>> payments = new MutableLiveData<>();

    /**
     * Only ever set to true, after a cancel answered with result code "OK"; a non-OK code or a
     * failed call leaves it unchanged, so observers never see false from this class.
     */
    public MutableLiveData<Boolean> isCancelTicket = new MutableLiveData<>();

    public void getTicketInfo(String ticketId) {
        if (RetrofitClient.getInstance() != null) {
            SmartOrderAPIService ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

            Call<TicketDetailResponse> call = ktRobotAPIService.getTicketDetail(ticketId);
            call.enqueue(new Callback<TicketDetailResponse>() {
                @Override
                public void onResponse(Call<TicketDetailResponse> call, Response<TicketDetailResponse> response) {
                    // A missing body or result code publishes nothing, and so does any result code
                    // other than "OK", which Objects.equals compares without risk of a null
                    // dereference.
                    if (response.body() != null && response.body().getResultCode() != null) {
                        if (Objects.equals(response.body().getResultCode(), "OK")) {
                            if (response.body().getResponse() != null) {
                                if (response.body().getResponse().getTicket() != null) {
                                    // Calling setValue here works because Retrofit on Android
                                    // delivers enqueue callbacks on the main thread.
                                    ticket.setValue(response.body().getResponse().getTicket());
                                }
                                if (response.body().getResponse().getOrder() != null) {
                                    order.setValue(response.body().getResponse().getOrder());
                                }
                                if (response.body().getResponse().getPayments() != null) {
                                    payments.setValue(response.body().getResponse().getPayments());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TicketDetailResponse> call, Throwable t) {
                    // error case
                }
            });
        }
    }

    public void cancelTicket(String ticketId) {
        if (RetrofitClient.getInstance() != null) {
            SmartOrderAPIService ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

            // The ticket id is the only caller-supplied argument; the two "Y" values are sent
            // unchanged on every cancel.
            Call<CancelTicketResponse> call = ktRobotAPIService.cancelTicket(ticketId, "Y", "Y");
            call.enqueue(new Callback<CancelTicketResponse>() {
                @Override
                public void onResponse(Call<CancelTicketResponse> call, Response<CancelTicketResponse> response) {
                    if (response.body() != null && response.body().getResultCode() != null) {
                        if (Objects.equals(response.body().getResultCode(), "OK")) {
                            isCancelTicket.setValue(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CancelTicketResponse> call, Throwable t) {
                    // error case
                }
            });
        }
    }
}
