package zass.clientes.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import zass.clientes.bean.CheckAlreadyApiResponse.CheckAlreadyExistResponse;
import zass.clientes.bean.GetDeliveryChargeApiResponse;
import zass.clientes.bean.OnlineOrderApiRes;
import zass.clientes.bean.PersonalAssistOngoingApi;
import zass.clientes.bean.UploadImageApiResponse;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.applycouponapiresponse.ApplyCouponApiResponse;
import zass.clientes.bean.categorylist.CategoryListApiRespose;
import zass.clientes.bean.changenotificationapiresponse.ChangeNotificationStatus;
import zass.clientes.bean.checkusersignup.CheckUserSignUpApiReponse;
import zass.clientes.bean.couponlistapiresponse.CouponListApiResponse;
import zass.clientes.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import zass.clientes.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import zass.clientes.bean.displayprofileapiresponse.DisplayProfileApiResponse;
import zass.clientes.bean.exploredataapi.ExploreDataApiResponse;
import zass.clientes.bean.exploreviewall.ExploreViewAllResponse;
import zass.clientes.bean.faqapiresponse.FAQApiResponse;
import zass.clientes.bean.faqcategoryapiresponse.FAQCategoryApiRes;
import zass.clientes.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import zass.clientes.bean.feedbackapiresponse.FeedbackCategoryApiResponse;
import zass.clientes.bean.filtercategoryapiresponse.FilterCategoryResponse;
import zass.clientes.bean.filterdataresponse.FilterDataResponse;
import zass.clientes.bean.filterrestaurantapiresponse.FilterRestaurantApiResponse;
import zass.clientes.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import zass.clientes.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import zass.clientes.bean.generalapiresponse.GeneralDataApiResponse;
import zass.clientes.bean.getaccesstokenresponse.GetAceessTokenResponse;
import zass.clientes.bean.getaddressapireponse.GetAddressResponse;
import zass.clientes.bean.getcardapiresponse.GetCardListResponse;
import zass.clientes.bean.getcreditbalanceapiresponse.GetCreditBalanceResponse;
import zass.clientes.bean.getlanguagelistresponse.GetLanguageListResponse;
import zass.clientes.bean.getstatuscartapiresponse.GetStatusCartResponse;
import zass.clientes.bean.gettaxapiresponse.TaxApiResponse;
import zass.clientes.bean.googleapikeysapiresponse.GoogleApiKeyListApiResponse;
import zass.clientes.bean.itemdetailapiresponse.ItemDetailApiResponse;
import zass.clientes.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import zass.clientes.bean.languagelabelresponse.LanguageLabelResponse;
import zass.clientes.bean.listcartapiresponse.ListCartApiResponse;
import zass.clientes.bean.map_poliline.Result;
import zass.clientes.bean.mywalletapiresponse.MyWalletResponse;
import zass.clientes.bean.notificationsapiresponse.NotificationsApiReponse;
import zass.clientes.bean.orderdetailresponse.OrderDetailApiReponse;
import zass.clientes.bean.orderlistapiresponse.OrderListApiReponse;
import zass.clientes.bean.payamountapiresponse.PayAmountApiResponse;
import zass.clientes.bean.placeorderapiresponse.PlaceOrderApiReponse;
import zass.clientes.bean.restaurantdetailapiresponse.RestaurantDetailApiResponse;
import zass.clientes.bean.restaurantitemsapiresponse.RestaurantItemsResponse;
import zass.clientes.bean.restdetapires.RestDetailApiRes;
import zass.clientes.bean.reviewcategorylistapiresponse.RatingCategoryList;
import zass.clientes.bean.reviewlistapi.ReviewApiResponse;
import zass.clientes.bean.searchapiresponse.SearchApiResponse;
import zass.clientes.bean.searchlistresponse.SearchListApiResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import zass.clientes.bean.signinapiresponse.SignInApiResponse;
import zass.clientes.bean.signup.SignUpApiResponse;
import zass.clientes.bean.supportapiresponse.SupportApiReponse;
import zass.clientes.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import zass.clientes.bean.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;

public interface ApiService {

    /**
     * Annotation values must be compile-time constants, so the wire names are kept here as
     * constants. Each value must match the server's field name exactly, and changing one changes
     * every request that uses it.
     */
    String app_type = "app_type";
    String code = "code";
    String image = "image";
    String device_id = "device_id";
    String consumer_id = "consumer_id";
    String item_id = "item_id";
    String qty = "qty";
    String item_options = "item_options";
    String restaurant_id = "restaurant_id";
    String user_id = "user_id";
    String coupon_code = "coupon_code";
    String amount = "amount";
    String latitude = "latitude";
    String longitude = "longitude";
    String date = "date";
    String time = "time";
    String comment = "comment";
    String type = "type";
    String restaurant_category_id = "restaurant_category_id";
    String page = "page";
    String searchKey = "searchKey";
    String searchKeyword = "searchKeyword";
    String email_verification_code = "email_verification_code";
    String card_number = "card_number";
    String card_name = "card_name";
    String exp_month = "exp_month";
    String exp_year = "exp_year";
    String cvc = "cvc";
    String email = "email";
    String mobile_country_code = "mobile_country_code";
    String mobile = "mobile";
    String password = "password";
    String old_password = "old_password";
    String new_password = "new_password";
    String conform_password = "conform_password";
    String payment_transaction_id = "payment_transaction_id";
    String stripe_card_id = "stripe_card_id";
    String stripe_profile_id = "stripe_profile_id";
    String faq_category_id = "faq_category_id";
    String value = "value";
    String id = "id";
    String diet_type_id = "diet_type_id";
    String cuisine_id = "cuisine_id";
    String payment_type_id = "payment_type_id";
    String distance = "distance";
    String login_address = "login_address";
    String login_latitude = "login_latitude";
    String login_longitude = "login_longitude";
    String address = "address";
    String location = "location";
    String quntity = "quntity";
    String from_user_id = "from_user_id";
    String to_user_id = "to_user_id";
    String from_user_type = "from_user_type";
    String to_user_type = "to_user_type";
    String rating_value = "rating_value";
    String user_type = "user_type";
    String app_user_id = "app_user_id";
    String order_id = "order_id";
    String rating = "rating";
    String cancelled_by = "cancelled_by";
    String address_id = "address_id";
    String title = "title";
    String floor = "floor";
    String feedback_category_id = "feedback_category_id";
    String feedback = "feedback";
    String referrer_id = "referrer_id";
    String item_instruction = "item_instruction";
    String item_category_id = "item_category_id";
    String place_order_json = "place_order_json";
    String request_type = "request_type";
    String message = "message";
    String social_id = "social_id";
    String register_type = "register_type";
    String device_type = "device_type";
    String name = "name";
    String action = "action";
    String device_name = "device_name";
    String payment_type = "payment_type";
    String profile_photo = "profile_photo";
    String device_token = "device_token";
    String otp = "otp";
    String login_log_id = "login_log_id";
    String lang_code = "lang_code";
    String explore_category_id = "explore_category_id";
    String coupon_id = "coupon_id";
    String apt_name = "apt_name";
    String city = "city";
    String landmark = "landmark";
    String deliver_to_latitude = "deliver_to_latitude";
    String deliver_to_longitude = "deliver_to_longitude";

    @FormUrlEncoded
    @POST("common/change-default-lng-code")
    Observable<Response<SendOtpApiResponse>> callChangeLanguageCodeApi(@Field(user_type) String user_type_,
                                                                       @Field(user_id) String consumer_id,
                                                                       @Field(code) String code_
                                                                       );

    /**
     * Positional mapping: the first argument is sent as "type" and the third as "request_type",
     * whatever the parameter names say.
     */
    @FormUrlEncoded
    @POST("notification/manage-notifications")
    @Streaming
    Observable<Response<NotificationsApiReponse>> callNotificationsList(@Field(type) String request_type_,
                                                                        @Field(user_id) String consumer_id,
                                                                        @Field(request_type) String type_,
                                                                        @Field(code) String code_);

    /**
     * The first argument is sent as "type", the second as "mobile", the third as
     * "mobile_country_code" and the fourth as "request_type". This form also sends "user_id".
     */
    @FormUrlEncoded
    @POST("auth/send-otp")
    Observable<Response<SendOtpApiResponse>> callSendOtpEdit(@Field(type) String request_type_,
                                                             @Field(mobile) String consumer_id,
                                                             @Field(mobile_country_code) String type_,
                                                             @Field(request_type) String val,
                                                             @Field(user_id) String user_id_,
                                                             @Field(code) String code_);

    /**
     * Same endpoint as callSendOtpEdit without "user_id", which is dropped from the body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("auth/send-otp")
    Observable<Response<SendOtpApiResponse>> callSendOtp(@Field(type) String request_type_, @Field(mobile) String consumer_id,
                                                         @Field(mobile_country_code) String type_, @Field(request_type) String val,
                                                         @Field(code) String code_);

    /**
     * The ApiService.code qualifier is needed because a parameter here is also named code.
     * Argument order: type, user_id, otp, mobile, mobile_country_code, request_type, code.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyOtp(@Field(type) String request_type_, @Field(user_id) String consumer_id,
                                                           @Field(otp) String type_, @Field(mobile) String val,
                                                           @Field(mobile_country_code) String code, @Field(request_type) String requestType,
                                                           @Field(ApiService.code) String code1);

    /**
     * Argument order: type, request_type, mobile, mobile_country_code, otp, code. Unlike
     * callVerifyOtp, this form sends no user_id.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyOtpByMobile(@Field(type) String request_type_, @Field(request_type) String request_type1,
                                                                   @Field(mobile) String type_, @Field(mobile_country_code) String val,
                                                                   @Field(otp) String code,
                                                                   @Field(ApiService.code) String code1);

    @FormUrlEncoded
    @POST("auth/verify-email-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyEmailCode(@Field(type) String type_,
                                                                 @Field(email) String email_,
                                                                 @Field(email_verification_code) String verificationCode,
                                                                 @Field(code) String code_);

    /**
     * The first argument is sent as "mobile_country_code", and the sixth as "type".
     */
    @FormUrlEncoded
    @POST("auth/check-user")
    Observable<Response<CheckUserSignUpApiReponse>> callCheckuserSignUp(@Field(mobile_country_code) String type_,
                                                                        @Field(mobile) String val,
                                                                        @Field(email) String email_,
                                                                        @Field(referrer_id) String referrer_id_,
                                                                        @Field(request_type) String request_type_,
                                                                        @Field(type) String type1,
                                                                        @Field(code) String code_);

    /**
     * Argument order: register_type, social_id, email, name, code, device_id, device_token,
     * device_type, device_name, user_type, login_latitude, login_longitude, login_address,
     * referrer_id. The parameter names do not follow this order.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    Observable<Response<SignUpApiResponse>> callSignUPWithGoogle(@Field(register_type) String registerType,
                                                                 @Field(social_id) String social_id_,
                                                                 @Field(email) String val,
                                                                 @Field(name) String social,
                                                                 @Field(code) String code_,
                                                                 @Field(device_id) String deviceType,
                                                                 @Field(device_token) String devicetoken,
                                                                 @Field(device_type) String deviceIDedit,
                                                                 @Field(device_name) String deviceIDEdittext,
                                                                 @Field(user_type) String linearOfView,
                                                                 @Field(login_latitude) String login_latitude_,
                                                                 @Field(login_longitude) String login_longitude_,
                                                                 @Field(login_address) String login_address_,
                                                                 @Field(referrer_id) String referal);

    /**
     * Argument order: mobile, mobile_country_code, password, device_id, device_token, device_type,
     * device_name, user_type, code, then the three login location fields. The constants are
     * qualified where a parameter shares their name.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    Observable<Response<SignInApiResponse>> callSignInWithMobile(@Field(mobile) String type, @Field(mobile_country_code) String consumer_id,
                                                                 @Field(ApiService.password) String val,
                                                                 @Field(device_id) String code,
                                                                 @Field(device_token) String code1,
                                                                 @Field(device_type) String password,
                                                                 @Field(device_name) String deviceID,
                                                                 @Field(user_type) String deviceType,
                                                                 @Field(ApiService.code) String devicetoken,
                                                                 @Field(login_latitude) String login_latitude_,
                                                                 @Field(login_longitude) String login_longitude_,
                                                                 @Field(login_address) String login_address_
    );

    @FormUrlEncoded
    @POST("account/change-notification-status")
    Observable<Response<ChangeNotificationStatus>> callChangeNotificationStatus(@Field(type) String type_,
                                                                                @Field(user_id) String consumer_id,
                                                                                @Field(value) String val,
                                                                                @Field(code) String code_);

    /**
     * The first argument is sent as "user_id", the second as "old_password", the third as
     * "new_password", the fourth as "conform_password" and the fifth as "type".
     */
    @FormUrlEncoded
    @POST("auth/change-password")
    Observable<Response<SendOtpApiResponse>> callChangePassword(@Field(user_id) String type, @Field(old_password) String consumer_id,
                                                                @Field(new_password) String consumer_idas,
                                                                @Field(conform_password) String val,
                                                                @Field(ApiService.type) String conform_password_,
                                                                @Field(code) String code_);

    @HTTP(hasBody = true, method = "DELETE", path = "cart/remove-all-from-cart/{userType}/{id}")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callRemoveAllCartApi(@Path("userType") String userType,
                                                                  @Path("id") String id,
                                                                  @Field(code) String code_);

    @GET("coupon/get-coupon")
    Observable<Response<CouponListApiResponse>> callCoupanListApi(@Query(code) String key);

    @GET("common/get-tax")
    Observable<Response<TaxApiResponse>> callGetTaxApiResponseApi(@Query(code) String name);

    @GET("card/{id}")
    Observable<Response<GetCardListResponse>> callListCardApi(@Path("id") String id,
                                                              @Query(code) String key);

    /**
     * Same DELETE-with-body form as callRemoveAllCartApi. The cart_id is placed in the path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "cart/remove-from-cart/{userType}/{id}/{cart_id}")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callRemoveItemCartApi(@Path("userType") String userType,
                                                                   @Path("id") String id,
                                                                   @Path("cart_id") String cart_id,
                                                                   @Field(code) String code_);

    /**
     * The guest id and consumer id are placed in the path. Only "code" goes in the PUT body.
     */
    @FormUrlEncoded
    @PUT("cart/move-cart-from-guest/{guest_id}/{consumer_id}")
    Observable<Response<AddCartApiResponse>> callMoveCartToCustomerLoginApi(@Path("guest_id") String from_user_id,
                                                                            @Path("consumer_id") String to_user_id,
                                                                            @Field(code) String code_);


    /**
     * The first argument is sent as "app_user_id", the fourth as "rating" and the fifth as
     * "comment".
     */
    @FormUrlEncoded
    @POST("item/review-item")
    Observable<Response<SendOtpApiResponse>> callOrderItemReviewApi(@Field(app_user_id) String user_id,
                                                                    @Field(order_id) String order_id_,
                                                                    @Field(item_id) String item_id_,
                                                                    @Field(rating) String rating_value,
                                                                    @Field(comment) String user_type,
                                                                    @Field(code) String code_);

    /**
     * The third argument is sent as "feedback".
     */
    @FormUrlEncoded
    @POST("common/add-feedback")
    Observable<Response<SendOtpApiResponse>> callPostFeedbackApi(@Field(user_type) String user_type_,
                                                                 @Field(user_id) String user_id_,
                                                                 @Field(feedback) String order_id,
                                                                 @Field(code) String code_);


    /**
     * The whole order is sent as one form field, "place_order_json". The caller must serialise it
     * first.
     */
    @FormUrlEncoded
    @POST("order/place-order")
    Observable<Response<PlaceOrderApiReponse>> callPlaceOrderApi(@Field(place_order_json) String json,
                                                                 @Field(code) String code_);

    @GET("account/display-profile")
    Observable<Response<DisplayProfileApiResponse>> callDisplayProfile(@Query(user_id) String user_id_,
                                                                       @Query(type) String request_type,
                                                                       @Query(code) String code_);

    /**
     * Multipart form: every part is a RequestBody, so plain strings have to be wrapped by the
     * caller.
     */
    @Multipart
    @POST("account/update-profile")
    Observable<Response<UpdateProfileApiResponse>> callUpdateProfileName(@Part(user_id) RequestBody user_id_,
                                                                         @Part(type) RequestBody type_,
                                                                         @Part(name) RequestBody name_,
                                                                         @Part(code) RequestBody code_);

    @Multipart
    @POST("account/update-profile-photo")
    Observable<Response<UpdateProfilePhotoApiResponse>> callUpdateProfilePhoto(@Part(user_id) RequestBody user_id_,
                                                                               @Part(type) RequestBody type_,
                                                                               @Part MultipartBody.Part photo,
                                                                               @Part(code) RequestBody code_);

    /**
     * Argument order: order_id, from_user_id, to_user_id, from_user_type, to_user_type,
     * rating_value, comment, code.
     */
    @FormUrlEncoded
    @POST("rating/order-rating")
    Observable<Response<SendOtpApiResponse>> callRatingToRestauarnt(@Field(order_id) String order_id_,
                                                                    @Field(from_user_id) String device_id,
                                                                    @Field(to_user_id) String item_id,
                                                                    @Field(from_user_type) String qty,
                                                                    @Field(to_user_type) String ques,
                                                                    @Field(rating_value) String val,
                                                                    @Field(comment) String sug,
                                                                    @Field(code) String code_);


    @HTTP(hasBody = true, method = "DELETE", path = "account/delete-user")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callRemoveAccount(@Field(user_id) String user_id_,
                                                               @Field(type) String request_type,
                                                               @Field(code) String code_);


    @GET("restaurant/get-restaurant-category")
    Observable<Response<CategoryListApiRespose>> callResCategoryApi(@Query(code) String code_);

    @GET("explore/get-explore-data")
    Observable<Response<ExploreDataApiResponse>> callExploreDataApi(@Query(latitude) String key1,
                                                                    @Query(longitude) String key2,
                                                                    @Query(code) String key3,
                                                                    @Query(restaurant_category_id) String key4,
                                                                    @Query(page) String key5);

    /**
     * Same endpoint as callExploreDataApi with "searchKey" added. A null key sends the same query
     * as the non-search form.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreDataApiResponse>> callExploreDataSearchApi(@Query(latitude) String key1,
                                                                          @Query(longitude) String key2,
                                                                          @Query(code) String key3,
                                                                          @Query(searchKey) String key,
                                                                          @Query(restaurant_category_id) String key4,
                                                                          @Query(page) String key5);

    /**
     * Same path as the explore calls but parsed into ExploreViewAllResponse. The literal
     * "searchKey" equals the searchKey constant.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreViewAllResponse>> callExploreViewAllApi(@Query(latitude) String lat,
                                                                       @Query(longitude) String lng,
                                                                       @Query(date) String currentDate,
                                                                       @Query(time) String time_,
                                                                       @Query(restaurant_category_id) String key5,
                                                                       @Query(page) String pg,
                                                                       @Query(code) String code_,
                                                                       @Query("searchKey") String key);

    /**
     * This is the only wallet call here that sends no "code".
     */
    @GET("account/get-customer-wallet-history")
    Observable<Response<MyWalletResponse>> callGetCustomerWalletHistory(@Query(user_id) String user_id_);

    /**
     * Both Stripe ids are placed in the path. The PATCH body carries only "code".
     */
    @PATCH("card/set-default/{stripe_profile_id}/{stripe_card_id}")
    @FormUrlEncoded
    Observable<Response<GetCardListResponse>> callSetDefaultCardApi(@Path("stripe_profile_id") String stripe_profile_id,
                                                                    @Path("stripe_card_id") String stripe_id,
                                                                    @Field(code) String key);

    @GET("consumer/search")
    Observable<Response<SearchApiResponse>> callSearchList(@Query(latitude) String key1,
                                                           @Query(longitude) String key2,
                                                           @Query("searchKeyword") String key3,
                                                           @Query(code) String key4);


    /**
     * DELETE with a form body. Unlike callSetDefaultCardApi, the Stripe ids go in the body here.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "card/delete-card")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callDeleteCardApi(@Field(stripe_profile_id) String stripe_profile_id_,
                                                               @Field(stripe_card_id) String stripe_id,
                                                               @Field(code) String key);


    /**
     * Update form of manage-delivery-address. The server tells the operations apart by
     * request_type and type, and only this form sends address_id.
     */
    @POST("consumer/manage-delivery-address")
    @FormUrlEncoded
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressUpdate(@Field(consumer_id) String consumer_id_,
                                                                               @Field(request_type) String request_type_,
                                                                               @Field(type) String type_,
                                                                               @Field(latitude) String lat,
                                                                               @Field(longitude) String lng,
                                                                               @Field(address) String address_,
                                                                               @Field(floor) String floor_,
                                                                               @Field(landmark) String landmark_,
                                                                               @Field(title) String title_,
                                                                               @Field(address_id) String address_id_,
                                                                               @Field(code) String code_);


    /**
     * Add form of the same endpoint: it carries the same fields as the update form except
     * address_id.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressAdd(@Field(consumer_id) String consumer_id_,
                                                                            @Field(request_type) String request_type_,
                                                                            @Field(type) String type_,
                                                                            @Field(latitude) String lat,
                                                                            @Field(longitude) String lng,
                                                                            @Field(address) String address_,
                                                                            @Field(floor) String floor_,
                                                                            @Field(landmark) String landmark_,
                                                                            @Field(title) String title_,
                                                                            @Field(code) String code_);

    /**
     * List form of manage-delivery-address. It sends only the id, the selectors and code.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingList(@Field(consumer_id) String consumer_id_,
                                                                      @Field(request_type) String request_type_,
                                                                      @Field(type) String type_,
                                                                      @Field(code) String key);


    /**
     * The first argument is sent as "request_type" and the second as "consumer_id". This is the
     * reverse of the parameter names.
     */
    @POST("consumer/manage-delivery-address")
    @FormUrlEncoded
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressManageMent(@Field(request_type) String consumer_id_,
                                                                                   @Field(consumer_id) String request_type_,
                                                                                   @Field(address_id) String asc,
                                                                                   @Field(type) String type_,
                                                                                   @Field(code) String key);



    @GET("order/get-order-list")
    Observable<Response<OrderListApiReponse>> callOrderList(@Query(request_type) String type,
                                                            @Query(consumer_id) String key,
                                                            @Query(code) String code_);

    @GET("order/get-order-details")
    Observable<Response<OrderDetailApiReponse>> callOrderDetail(@Query(order_id) String key,
                                                                @Query(code) String code_);


    /**
     * The first argument is sent as "app_type" and the fourth as "user_type".
     */
    @POST("common/feed-back")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callPostFeedback(@Field(app_type) String user_type_,
                                                              @Field(code) String code_,
                                                              @Field(user_id) String user_id_,
                                                              @Field(user_type) String userType,
                                                              @Field(feedback) String feedback_,
                                                              @Field(feedback_category_id) String fed_cat_id);

    /**
     * The card details are sent as plain form fields in the request body.
     */
    @POST("card/add-card")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callAddCardApi(@Field(consumer_id) String consumer_id_,
                                                            @Field(card_number) String card_number_,
                                                            @Field(card_name) String card_name_,
                                                            @Field(exp_month) String exp_month_,
                                                            @Field(exp_year) String exp_year_,
                                                            @Field(cvc) String cvc_,
                                                            @Field(code) String code_);

    @GET("consumer/get-credit")
    Observable<Response<GetCreditBalanceResponse>> callGetCreditBalanceApi(@Query(consumer_id) String consumer_id_,
                                                                           @Query(code) String key);

    /**
     * The fourth argument is sent as "payment_transaction_id".
     */
    @FormUrlEncoded
    @POST("card/pay-amount")
    Observable<Response<PayAmountApiResponse>> callPaymentAmountApi(@Field(type) String type_,
                                                                    @Field(amount) String amount_,
                                                                    @Field(consumer_id) String consumer_id_,
                                                                    @Field(payment_transaction_id) String str,
                                                                    @Field(stripe_card_id) String cardId,
                                                                    @Field(stripe_profile_id) String profileId,
                                                                    @Field(code) String key);


    @GET("restaurant/get-restaurant-details")
    Observable<Response<RestaurantDetailApiResponse>> callRestaurantDetails(@Query(restaurant_id) String details,
                                                                            @Query(code) String k1,
                                                                            @Query(consumer_id) String k2,
                                                                            @Query(latitude) String lat,
                                                                            @Query(longitude) String lon);

    @GET("common/rating/restaurant/{restaurant_id}/{type}")
    Observable<Response<ReviewApiResponse>> callRestaurantReviewListApi(@Path("restaurant_id") String restaurantId,
                                                                        @Path("type") String type,
                                                                        @Query(code) String code_);

    /**
     * The argument order is order_id, code, cancelled_by. Here code is not last.
     */
    @FormUrlEncoded
    @POST("consumer/cancel-order-counsumer")
    Observable<Response<SendOtpApiResponse>> callOrderCancelApi(@Field(order_id) String orderID,
                                                                @Field(code) String key,
                                                                @Field(cancelled_by) String cancelledBy);


    @GET("item/get-item-by-category")
    Observable<Response<RestaurantItemsResponse>> callRestaurantItemWithCategory(@Query(item_category_id) String category_id,
                                                                                 @Query(code) String code_);

    @FormUrlEncoded
    @POST("explore/get-filter-restaurant-category")
    Observable<Response<FilterCategoryResponse>> callFilterCategoryList(@Field(latitude) String lat,
                                                                        @Field(longitude) String lng,
                                                                        @Field(code) String code_);

    /**
     * Argument order: page, diet_type_id, cuisine_id, payment_type_id, distance, latitude,
     * longitude, code, searchKey, date, time. A null filter value is left out of the body.
     */
    @FormUrlEncoded
    @POST("explore/apply-filter")
    Observable<Response<FilterRestaurantApiResponse>> callFilterRestaurantApi(@Field(ApiService.page) String page,
                                                                              @Field(diet_type_id) String diets,
                                                                              @Field(cuisine_id) String cuiion_type,
                                                                              @Field(payment_type_id) String payment_info,
                                                                              @Field(distance) String distance_type,
                                                                              @Field(latitude) String lat,
                                                                              @Field(longitude) String logit,
                                                                              @Field(code) String code_,
                                                                              @Field(searchKey) String key,
                                                                              @Field(date) String currentDate,
                                                                              @Field(time) String currentTime);

    @GET("explore/search")
    Observable<Response<SearchListApiResponse>> callSearchListApi(@Query(latitude) String key1,
                                                                  @Query(longitude) String key2,
                                                                  @Query(code) String key3,
                                                                  @Query(searchKeyword) String key4);


    /**
     * Mobile form of reset-password. It is told apart from callResetPassword by sending mobile and
     * mobile_country_code instead of email.
     */
    @POST("auth/reset-password")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callResetPasswordWithMobile(@Field(type) String type_,
                                                                         @Field(request_type) String type2,
                                                                         @Field(mobile) String type3,
                                                                         @Field(mobile_country_code) String type4,
                                                                         @Field(new_password) String type5,
                                                                         @Field(conform_password) String val,
                                                                         @Field(code) String key);


    @POST("auth/reset-password")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callResetPassword(@Field(type) String type_,
                                                               @Field(request_type) String type2,
                                                               @Field(email) String type3,
                                                               @Field(new_password) String type4,
                                                               @Field(conform_password) String val,
                                                               @Field(code) String key);

    /**
     * The fifth argument is sent as "mobile_country_code". This call and callForgotPassword send
     * "lang_code" and no "code".
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Observable<Response<ForgotPasswordMobileApiResponse>> callForgotPasswordWithmobile(@Field(type) String type_, @Field(lang_code) String type2,
                                                                                       @Field(request_type) String type3, @Field(mobile) String val,
                                                                                       @Field(mobile_country_code) String code);


    @POST("auth/forgot-password")
    @FormUrlEncoded
    Observable<Response<ForgotPasswordApiResponse>> callForgotPassword(@Field(type) String type_, @Field(lang_code) String type2,
                                                                       @Field(request_type) String type3, @Field(email) String val);

    /**
     * This call sends no "code" field.
     */
    @FormUrlEncoded
    @POST("consumer/check-social-account")
    Observable<Response<SignUpApiResponse>> callCheckSocialID(@Field(register_type) String key, @Field(social_id) String val);

    /**
     * Email form of sign-in. Argument order: email, password, device_id, device_token,
     * device_type, device_name, user_type, code, then the three login location fields.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    Observable<Response<SignInApiResponse>> callSignIn(@Field(email) String type, @Field(ApiService.password) String consumer_id,
                                                       @Field(device_id) String val,
                                                       @Field(device_token) String code,
                                                       @Field(device_type) String password,
                                                       @Field(device_name) String deviceID,
                                                       @Field(user_type) String deviceType,
                                                       @Field(ApiService.code) String devicetoken,
                                                       @Field(login_latitude) String login_latitude_,
                                                       @Field(login_longitude) String login_longitude_,
                                                       @Field(login_address) String login_address_
    );

    /**
     * Argument order: register_type, email, mobile, mobile_country_code, otp, code, password,
     * device_id, device_token, device_type, device_name, user_type, name, referrer_id, social_id.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    Observable<Response<SignUpApiResponse>> callSignUP(@Field(register_type) String key,
                                                       @Field(email) String val,
                                                       @Field(mobile) String code,
                                                       @Field(mobile_country_code) String password,
                                                       @Field(otp) String deviceID,
                                                       @Field(ApiService.code) String deviceType,
                                                       @Field(ApiService.password) String devicetoken,
                                                       @Field(device_id) String k01,
                                                       @Field(device_token) String k1,
                                                       @Field(device_type) String k4,
                                                       @Field(device_name) String k5,
                                                       @Field(user_type) String k6,
                                                       @Field(name) String k7,
                                                       @Field(referrer_id) String k8,
                                                       @Field(social_id) String socialId);

    /**
     * The first argument is sent as "order_id" and the third as "app_user_id".
     */
    @FormUrlEncoded
    @POST("order/review-delivery-boy")
    Observable<Response<SendOtpApiResponse>> callRatingToDriver(@Field(order_id) String user_type,
                                                                @Field(user_id) String user_id_,
                                                                @Field(app_user_id) String op,
                                                                @Field(ApiService.user_type) String userType,
                                                                @Field(rating) String ratingValue,
                                                                @Field(comment) String commentText,
                                                                @Field(code) String code_);

    @GET("common/feed-back-category")
    Observable<Response<FeedbackCategoryApiResponse>> callGetFeedbackCategoryApi(@Query(app_type) String user_type,
                                                                                 @Query(code) String code_);

    /**
     * A Call can be executed synchronously with execute(), unlike the Observable form below, which
     * hits the same endpoint.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(@Field(user_id) String user);

    @POST("token/generate-token")
    @FormUrlEncoded
    Observable<Response<GetAceessTokenResponse>> callGetAccessToken(@Field(user_id) String user);

    /**
     * A Single without a Response wrapper signals an error on a non-2xx reply instead of emitting
     * it. The boolean sensor value is sent as the text "true" or "false".
     */
    @GET("maps/api/geocode/json")
    Single<GetAddressResponse> getAddress(@Query("latlng") String latlng, @Query("sensor") final boolean sensor,
                                          @Query("key") String key);

    /**
     * All five values are sent as query parameters. Origin and destination are passed as
     * ready-made strings.
     */
    @GET("maps/api/directions/json")
    Single<Result> getDirections(@Query("mode") String mode, @Query("transit_routing_preference") String routing_preference,
                                 @Query("origin") String origin, @Query("destination") String destination, @Query("key") String key);


    /**
     * The reply is parsed as AddCartApiResponse, not as raw file bytes.
     */
    @POST("order/download-pdf")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callDownloadInvoicePDF(@Field(order_id) String order_id_,
                                                                    @Field(code) String key);

    @POST("order/send-email")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callSendEmailReceipt(@Field(order_id) String order_id_,
                                                                  @Field(code) String key);

    /**
     * Takes no parameters. Neither this call nor callGeneralDataApi sends "code".
     */
    @GET("common/google-api-list")
    Observable<Response<GoogleApiKeyListApiResponse>> callGoogleApiKeys();

    @POST("common/get-faq-category")
    @FormUrlEncoded
    Observable<Response<FAQCategoryApiRes>> callFaqCategoriesApi(@Field(request_type) String requestType,
                                                                 @Field(code) String key);

    @POST("common/get-faq")
    @FormUrlEncoded
    Observable<Response<FAQApiResponse>> callFaqQuestionApi(@Field(faq_category_id) String faqCategoryId,
                                                            @Field(code) String key);

    @GET("order/get-additional-cost")
    Observable<Response<GeneralDataApiResponse>> callGeneralDataApi();

    /**
     * The only parameter is "action"; no "code" is sent.
     */
    @GET("language/get-languages")
    Observable<Response<GetLanguageListResponse>> callLanguageListApi(@Query(action) String key3);

    @GET("language/get-language-labels")
    Observable<Response<LanguageLabelResponse>> callLanguageLabelListApi(@Query(code) String key3, @Query(type) String type_);

    /**
     * The third argument is sent as "deliver_to_longitude".
     */
    @FormUrlEncoded
    @POST("order/deliveryBoy_charge")
    Observable<Response<DeliveryChargeApiResponse>> callDeliveryChargeApi(@Field(restaurant_id) String rest_id,
                                                                          @Field(deliver_to_latitude) String deliver_to_latitude_,
                                                                          @Field(deliver_to_longitude) String k2,
                                                                          @Field(code) String key);

    @GET("account/get-profile")
    Observable<Response<ProfileApiResponse>> callDeliveryBoyProfileDataApi(@Query(user_id) String user_id_,
                                                                           @Query(type) String request_type,
                                                                           @Query(code) String code_);

    @FormUrlEncoded
    @POST("order/online-payment")
    Observable<Response<OnlineOrderApiRes>> callOrderOnlinePaymentApi(@Field(place_order_json) String place_order_json_,
                                                                      @Field(code) String key);


    /**
     * The third argument is sent as "amount".
     */
    @FormUrlEncoded
    @POST("coupon/verify-coupon")
    Observable<Response<ApplyCouponApiResponse>> callApplyCouponCodeApi(@Field(user_id) String user_id_,
                                                                        @Field(coupon_code) String key,
                                                                        @Field(amount) String rest_id,
                                                                        @Field(code) String key2);

    @FormUrlEncoded
    @POST("coupon/delete-coupon")
    Observable<Response<SendOtpApiResponse>> callRemoveCouponCodeApi(@Field(user_id) String user_id_,
                                                                     @Field(coupon_id) String key,
                                                                     @Field(code) String key2);

    @GET("explore/get-filter-attribute")
    Observable<Response<FilterDataResponse>> callFilterAttributeApi(@Query(restaurant_category_id) String key1,
                                                                    @Query(code) String key2);

    @GET("item/get-item-details")
    Observable<Response<ItemDetailApiResponse>> callItemDetail(@Query(item_id) String user_id,
                                                               @Query(code) String key2);

    /**
     * Logged-in form: it identifies the user by consumer_id. callRestaurantDetailGuestApi sends
     * device_id on the same path instead.
     */
    @GET("restaurant/restaurant")
    Observable<Response<RestDetailApiRes>> callRestaurantDetailApi(@Query(restaurant_id) String user_id,
                                                                   @Query(consumer_id) String rest_id,
                                                                   @Query(latitude) String key2,
                                                                   @Query(longitude) String key3,
                                                                   @Query(code) String key4,
                                                                   @Query(searchKey) String key);

    @GET("restaurant/restaurant")
    Observable<Response<RestDetailApiRes>> callRestaurantDetailGuestApi(@Query(restaurant_id) String user_id,
                                                                        @Query(device_id) String deviceId,
                                                                        @Query(latitude) String key2,
                                                                        @Query(longitude) String key3,
                                                                        @Query(code) String key4,
                                                                        @Query(searchKey) String key);


    /**
     * All three path segments are filled in the order sendFrom, sendTo, id.
     */
    @GET("rating/get-rating-category/{sendFrom}/{sendTo}/{id}")
    Observable<Response<RatingCategoryList>> callGetReviewCategoryApi(@Path("sendFrom") String user_id,
                                                                      @Path("sendTo") String rest_id,
                                                                      @Path("id") String key2,
                                                                      @Query(code) String key3);

    @GET("order/delivery-charge")
    Observable<Response<GetDeliveryChargeApiResponse>> callgetDeliveryCharge(@Query(restaurant_id) String rest_id,
                                                                             @Query(latitude) String key2,
                                                                             @Query(longitude) String key3,
                                                                             @Query(code) String key4);


    @GET("common/get-contact-details")
    Observable<Response<SupportApiReponse>> callgetSupportApi(@Query(action) String user_id,
                                                              @Query(code) String key2);


    @GET("consumer/get-restaurant-with-category")
    Observable<Response<ItemViewAllApiReponse>> callItemViewAllList(@Query(latitude) String key1,
                                                                    @Query(longitude) String key2,
                                                                    @Query(page) String pg,
                                                                    @Query(consumer_id) String key5,
                                                                    @Query(explore_category_id) String key4,
                                                                    @Query(code) String key4_1);

    /**
     * The first argument fills {userType} and the second fills {id}.
     */
    @GET("cart/get-current-cart-status/{userType}/{id}")
    Observable<Response<GetStatusCartResponse>> callGetStatusCartApi(@Path("userType") String user_id,
                                                                     @Path("id") String rest_id,
                                                                     @Query(code) String key2);



    /**
     * The second argument is sent as "mobile_country_code", the third as "mobile" and the fourth
     * as "amount". This call sends no "code".
     */
    @POST("consumer/send-money-customer")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callTransferMoneyToCustomerWalletApi(@Field(consumer_id) String user_id,
                                                                                  @Field(mobile_country_code) String rest_id,
                                                                                  @Field(mobile) String key2,
                                                                                  @Field(amount) String key3);

    /**
     * The first argument fills {cartID}. The second is sent as "qty" and the third as
     * "item_options".
     */
    @POST("cart/update-cart/{cartID}")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callUpdateItemCartApi(@Path("cartID") String user_id,
                                                                   @Field(qty) String rest_id,
                                                                   @Field(item_options) String key2,
                                                                   @Field(code) String key3);

    @POST("url/from-file")
    @Multipart
    Observable<Response<UploadImageApiResponse>> callPersonalPhotoUpload(@Part MultipartBody.Part file, @Part(code) RequestBody code_);



    /**
     * {user} in the path selects the kind of user. device_id and consumer_id are both sent, and a
     * null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("cart/add-to-cart/{user}")
    Observable<Response<AddCartApiResponse>> callAddItemCartApi(@Path("user") String user_id,
                                                                @Field(device_id) String deviceId,
                                                                @Field(consumer_id) String consumerID,
                                                                @Field(item_id) String item_id_,
                                                                @Field(qty) String qty_,
                                                                @Field(item_options) String item_options_,
                                                                @Field(restaurant_id) String restaurant_id_,
                                                                @Field(item_instruction) String item_instruction_,
                                                                @Field(code) String code_);

    @FormUrlEncoded
    @POST("cart/add-new-same-item/{userType}")
    Observable<Response<AddCartApiResponse>> callAddNewItemApi(@Path("userType") String userType,
                                                               @Field(device_id) String deviceId,
                                                               @Field(consumer_id) String consumerID,
                                                               @Field(item_id) String item_id_,
                                                               @Field(qty) String qty_,
                                                               @Field(item_options) String item_options_,
                                                               @Field(restaurant_id) String restaurant_id_,
                                                               @Field(code) String code_);

    /**
     * This form sends no item_options, unlike callAddNewItemApi.
     */
    @FormUrlEncoded
    @POST("cart/repeat-previous-item-options/{userType}")
    Observable<Response<AddCartApiResponse>> callAddPreviousItemApi(@Path("userType") String userType,
                                                                    @Field(device_id) String deviceId,
                                                                    @Field(consumer_id) String consumerID,
                                                                    @Field(item_id) String item_id_,
                                                                    @Field(qty) String qty_,
                                                                    @Field(restaurant_id) String restaurant_id_,
                                                                    @Field(code) String code_);

    /**
     * List form of manage-fav-restaurant. It is told apart from the removal form by request_type
     * and by having no restaurant_id.
     */
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    Observable<Response<FavouriteRestaurantResponse>> callFavouriteRestaurantListing(@Field(request_type) String userType,
                                                                                     @Field(consumer_id) String deviceId,
                                                                                     @Field(code) String k2,
                                                                                     @Field(latitude) String k3,
                                                                                     @Field(longitude) String k4);

    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    Observable<Response<FavouriteRestaurantResponse>> callRemoveFavouriteRestaurant(@Field(request_type) String userType,
                                                                                    @Field(consumer_id) String deviceId,
                                                                                    @Field(restaurant_id) String consumerID,
                                                                                    @Field(code) String key,
                                                                                    @Field(latitude) String k3,
                                                                                    @Field(longitude) String k4);


    /**
     * The first argument is sent as "type", the second as "user_id" and the third as "order_id".
     * This call sends no "code".
     */
    @FormUrlEncoded
    @POST("notification/chat_notification")
    Observable<Response<SendOtpApiResponse>> callChatNotificationApi(@Field(type) String userType,
                                                                     @Field(user_id) String deviceId,
                                                                     @Field(order_id) String consumerID,
                                                                     @Field(message) String message_,
                                                                     @Field(image) String image_);

    /**
     * The language code fills the last path segment, and no "code" query is sent.
     */
    @GET("cart/list-cart-items/{id}/{userType}/{languagecode}")
    Observable<Response<ListCartApiResponse>> callListCartItemApi(@Path("id") String id,
                                                                  @Path("userType") String userId,
                                                                  @Path("languagecode") String key);

    @FormUrlEncoded
    @POST("auth/consumer-logout")
    Observable<Response<SendOtpApiResponse>> callLogoutApi(@Field(user_id) String id,
                                                                  @Field(device_token) String token,
                                                                  @Field(code) String key);

    @GET("cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}")
    Observable<Response<CheckAlreadyExistResponse>> callCheckAlreadyExistApi(@Path("userid") String userid,
                                                                  @Path("userType") String userType,
                                                                  @Path("itemid") String itemid,
                                                                     @Query(code) String key);

    /**
     * The literals "id" and "user_type" equal the id and user_type constants.
     */
    @GET("personal-assist/order/ongoing")
    Observable<Response<PersonalAssistOngoingApi>> callPersonalAssistOngoing(@Query(code) String key,
                                                                             @Query("id") String consumerId,
                                                                             @Query("user_type") String userType);



}
