/*
 * Fetches one ticket's order details from the smart-order API and publishes the order through the
 * order LiveData for an observing view. The request runs asynchronously through Retrofit, so the
 * value arrives later on the callback rather than being returned by loadTicketInfo.
 */
package com.welleto.cybermealticket.smartorder.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welleto.cybermealticket.smartorder.model.Order;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.smartorder.response.TicketDetailResponse;
import com.welleto.cybermealticket.util.network.service.SmartOrderAPIService;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartOrderReceiveViewModel extends ViewModel {
    public MutableLiveData<Order> order = new MutableLiveData<>(); // 주문 정보
    /**
     * A plain public field rather than LiveData, so changes to it are not observed; it starts at
     * 180 seconds (three minutes).
     */
    public int remainSeconds = 180; // 남은 시간(초)

    /**
     * 서버에서 주문 정보를 구해오는 메소드.
     * @param ticketId 티켓 ID
     */
    public void loadTicketInfo(String ticketId) {
        // With no Retrofit client instance, nothing is requested and order keeps its current
        // value.
        if(RetrofitClient.getInstance() != null) {
            SmartOrderAPIService ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

            ktRobotAPIService.getTicketDetail(ticketId).enqueue(new Callback<TicketDetailResponse>() {
                @Override
                public void onResponse(Call<TicketDetailResponse> call, Response<TicketDetailResponse> response) {
                    // Objects.equals also tolerates a null code, so the explicit null check is
                    // redundant but harmless.
                    if(response.body() != null && response.body().getResultCode() != null && Objects.equals(response.body().getResultCode(), "OK")) {
                        TicketDetailResponse ticketDetailResponse = response.body();

                        // Without a response payload or order, and on network failure, observers
                        // receive no update.
                        if(ticketDetailResponse.getResponse() != null && ticketDetailResponse.getResponse().getOrder() != null) { // 정상적으로 응답을 받은 경우
                            order.setValue(ticketDetailResponse.getResponse().getOrder());
                        }
                    }
                }

                @Override
                public void onFailure(Call<TicketDetailResponse> call, Throwable t) {

                }
            });
        }
    }
}
