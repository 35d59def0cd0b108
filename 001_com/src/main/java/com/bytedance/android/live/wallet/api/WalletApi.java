package com.bytedance.android.live.wallet.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.wallet.model.PaymentOrder;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.cjpay.CjPayOrder;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.wallet.model.ChannelOption;
import com.bytedance.android.live.wallet.model.OrderStatus;
import com.bytedance.android.live.wallet.model.StatusResult;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;

import io.reactivex.Observable;

/**
 * The wallet's server requests: the user's wallet (balance and cells), the diamond packages that
 * can be bought, and the pre-order of a purchase.
 */
public interface WalletApi {
    @GET("/webcast/wallet_api/wallet_info/")
    Observable<ApiResponse2<WalletInfo>> getWalletInfo(@Query(a = "sec_user_id") String secUserId);

    /** Whether the viewer has not charged yet, with the first charge offer (the path is chosen: no file gives it). */
    @GET("/webcast/wallet_api/first_charge/")
    Observable<ApiResponse2<FirstChargeInfo>> getFirstChargeInfo();

    /** The wallet page's banners (the path is chosen: no file gives it). */
    @GET("/webcast/wallet_api/banner/")
    Observable<ApiResponse2<com.bytedance.android.live.wallet.model.BannerResponse>> getWalletBanners();

    @GET("/webcast/wallet_api/diamond_list/")
    Observable<DiamondPanelResponse> getWebcastDiamondList(@Query(a = "type") int type);

    @FormUrlEncoded
    @POST("/webcast/wallet_api/diamond_buy/")
    Observable<ApiResponse2<PaymentOrder>> createPreOrder(@Field(a = "diamond_id") long diamondId,
                                                          @Field(a = "way") int way,
                                                          @Field(a = "source") int source,
                                                          @Field(a = "currency") String currency,
                                                          @Field(a = "room_id") long roomId,
                                                          @Field(a = "custom_price") long customPrice);

    /** The same pre-order, answered with the order data that the direct-pay SDK pays. */
    @FormUrlEncoded
    @POST("/webcast/wallet_api/diamond_buy/")
    Observable<ApiResponse2<CjPayOrder>> createCjPreOrder(@Field(a = "diamond_id") long diamondId,
                                                          @Field(a = "way") int way,
                                                          @Field(a = "source") int source,
                                                          @Field(a = "currency") String currency,
                                                          @Field(a = "room_id") long roomId,
                                                          @Field(a = "custom_price") long customPrice);

    /** The state of a purchase's order: status 0 once the payment reached the server (the path is chosen: no file gives it). */
    @GET("/webcast/wallet_api/order_status/")
    Observable<ApiResponse2<OrderStatus>> getOrderStatus(@Query(a = "order_id") String orderId);

    // The wallet dialogs' requests (their paths are chosen: no file gives them).

    /** The pay channels that can pay a package (PaymentDialog). */
    @GET("/webcast/wallet_api/pay_channels/")
    Observable<ListResponse<ChannelOption>> getPayChannels(@Query(a = "diamond_id") long diamondId);

    /** The packages that the user's income can buy, at their exchange price in cents (ExchangeDialog). */
    @GET("/webcast/wallet_api/exchange_list/")
    Observable<ListResponse<DiamondProduct>> getExchangeList();

    /** Exchanges income for a package's diamonds; the answer names the exchange order (TransferDialog). */
    @FormUrlEncoded
    @POST("/webcast/wallet_api/exchange/")
    Observable<ApiResponse2<PaymentOrder>> exchange(@Field(a = "diamond_id") long diamondId);

    /** The state of an exchange order: Status 0 done (TransferDialog). */
    @GET("/webcast/wallet_api/exchange_status/")
    Observable<ApiResponse2<StatusResult>> getExchangeStatus(@Query(a = "order_id") String orderId);

    /** Withdraws an income kind's amount (in cents): status 0 done (WithdrawDialog). */
    @FormUrlEncoded
    @POST("/webcast/wallet_api/withdraw/")
    Observable<ApiResponse2<OrderStatus>> withdraw(@Field(a = "tag") String tag, @Field(a = "amount") long amount);
}
