package com.welleto.cybermealticket.util.network.service;

import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotOrderResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.AvailableRobotSpotListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.CancelTicketResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.CategoryListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.MenuListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.MenuOptionListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.SpotListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.StoreInfoResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.TicketDetailResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface: each method returns an unstarted Call that runs only on execute() or
 * enqueue(). Ticket, store and menu endpoints send their arguments as query parameters even on
 * POST, so there is no request body.
 */
public interface SmartOrderAPIService {

    /**
     * 티켓 - (1) 티켓 상세정보 조회
     *
     * @param ticketCode code
     * @return TicketDetailResponse
     */
    @POST("api/ticket/view")
    Call<TicketDetailResponse> getTicketDetail(@Query("ticketCode") String ticketCode);

    /**
     * 티켓 - (2) 티켓 취소
     *
     * @return CancelTicketResponse
     */
    @POST("api/ticket/cancel")
    Call<CancelTicketResponse> cancelTicket(@Query("ticketCode") String ticketCode, @Query("completeYn") String completeYn, @Query("orderYn") String orderYn);

    /**
     * 매장 - (1) 매장 상세정보 조회
     *
     * @return StoreInfoResponse
     */
    @POST("api/store/view")
    Call<StoreInfoResponse> getStoreInfo(@Query("storeId") int storeId);

    /**
     * 매장 - (2) 매장내 카테고리 리스트 조회
     *
     * @return CategoryListResponse
     */
    @POST("api/store/menu/category/list")
    Call<CategoryListResponse> getCategoryList(@Query("storeId") int storeId);

    /**
     * 매장 - (3) 매장내 카테고리별 메뉴 리스트 조회
     *
     * @return MenuListResponse
     */
    @POST("api/store/menu/list")
    Call<MenuListResponse> getMenuList(@Query("storeId") int storeId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("menuName") String menuName);

    /**
     * 매장 - (4) 메뉴별 메뉴 옵션 리스트 조회
     *
     * @return MenuOptionListResponse
     */
    @POST("api/store/menu/option/list")
    Call<MenuOptionListResponse> getMenuOptionList(@Query("menuId") int menuId);

    /**
     * 스팟 - (2) 매장내 로봇 스팟 목록 조회
     */
    @POST("api/spot/list")
    Call<SpotListResponse> getSpotList(@Query("storeId") int storeId, @Query("spotTypeList") String spotTypeList);

    /**
     * 스팟 - (3) 매장에 예약 가능한 로봇 스팟 목록 조회
     */
    @GET("api/store/{storeId}/spots")
    Call<AvailableRobotSpotListResponse> getAvailableRobotSpotList(@Path("storeId") int storeId);

    /**
     * 스팟 - (4) 매장 지점에 예약 가능한 로봇 스팟 목록 조회
     */
    @GET("api/store/{storeId}/branch/{branchId}/spots")
    Call<AvailableRobotSpotListResponse> getRobotSpotList(@Path("storeId") int storeId, @Path("branchId") int branchId);

    /**
     * 로봇 예약 상태조회
     */
    @GET("api/store/{storeId}/robot-order/status")
    Call<AvailableRobotOrderResponse> getAvailableRobotOrder(@Path("storeId") int storeId);


}
