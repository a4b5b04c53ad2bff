/*
 * Declares the server's endpoints for Retrofit. Each method becomes a POST to its path, resolved
 * against the base URL, with its @Field values form-encoded in the body. The reply is parsed into
 * the declared StatusResponse subclass. securecode always comes first, and in the callers shown
 * user_id comes from the USER_DATA preference. Calls are only built here and are sent when the
 * caller enqueues them.
 */
package zensavan.nebazar.WebServices;

import zensavan.nebazar.beanResponse.AddNewAddress;
import zensavan.nebazar.beanResponse.CategoryProducts;
import zensavan.nebazar.beanResponse.EarningTransaction;
import zensavan.nebazar.beanResponse.OrderCancelReq;
import zensavan.nebazar.beanResponse.OrderDetail;
import zensavan.nebazar.beanResponse.getAboutUS;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop server's endpoints. Every call posts a form and gets JSON back.
 */
public interface ServiceInterface {
    @FormUrlEncoded
    @POST("deliveryboy")
    Call<AddNewAddress> deliveryFormCall(@Field("securecode") String securecode, @Field("user_id") String user_id,
                                         @Field("fullname") String fullname, @Field("address1") String address1,
                                         @Field("address2") String address2, @Field("city") String city,
                                         @Field("phone") String phone);

    @FormUrlEncoded
    @POST("aboutus")
    Call<getAboutUS> getAboutUs(@Field("securecode") String securecode);

    @FormUrlEncoded
    @POST("earning")
    Call<EarningTransaction> getearningcall(@Field("securecode") String securecode, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("cancelrequest")
    Call<OrderCancelReq> cancelReqCall(@Field("securecode") String securecode, @Field("user_id") String user_id,
                                       @Field("order_id") String order_id, @Field("prod_id") String prod_id);

    @FormUrlEncoded
    @POST("orderdetails")
    Call<OrderDetail> orderDetailsCall(@Field("securecode") String securecode, @Field("user_id") String user_id,
                                       @Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("prodbycategory")
    Call<CategoryProducts> prodByCategoryCall(@Field("securecode") String securecode, @Field("cat_id") String cat_id);
}
