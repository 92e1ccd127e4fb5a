/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method builds one request from its annotations, resolving the relative
 * path against the base URL of the Retrofit instance that created it. The string constants at the
 * top are the wire names for form fields, query parameters and multipart parts, so one constant
 * fixes the same key in every method that uses it. Nearly all methods return an RxJava Observable
 * of a Retrofit Response, so HTTP error statuses arrive as values while transport and parse
 * failures arrive as errors. Several endpoint paths are shared by two to four methods that differ
 * in the fields they send and in caller-supplied values such as request_type.
 */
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

/**
 * Methods here carry no bodies, so every request detail lives in the annotations. Changing a path
 * string, key constant or parameter order changes the request the server receives, not just Java
 * code. With the RxJava 2 call adapter, each returned Observable is cold: nothing is sent until
 * subscription, and subscribing twice sends the request twice. Response-wrapped results need
 * isSuccessful() checked before body() is read, because a 4xx or 5xx reply still reaches onNext,
 * with a null body and the payload in errorBody().
 */
public interface ApiService {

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
    /**
     * searchKey and searchKeyword are distinct keys, and the explore and restaurant calls use the
     * first while the two search calls use the second. Swapping them would send the search text
     * under a key those endpoints do not read in the shown mappings.
     */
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
    /**
     * The key text is sent verbatim as conform_password by the change and reset password calls, so
     * it must stay as spelled for those requests to keep their current form.
     */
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
    /**
     * place_order_json names a single form field whose value is a whole JSON document serialized
     * by the caller. Both the place-order and online-payment calls send the order this way instead
     * of as separate fields.
     */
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

    /**
     * Sends user_type, user_id and code as an application/x-www-form-urlencoded body. The reply is
     * parsed into SendOtpApiResponse, the shared result type that many status-only calls in this
     * interface also reuse.
     */
    @FormUrlEncoded
    @POST("common/change-default-lng-code")
    Observable<Response<SendOtpApiResponse>> callChangeLanguageCodeApi(@Field(user_type) String user_type_,
                                                                       @Field(user_id) String userId,
                                                                       @Field(code) String code_
                                                                       );

    @FormUrlEncoded
    @POST("notification/manage-notifications")
    @Streaming
    Observable<Response<NotificationsApiReponse>> callNotificationsList(@Field(ApiService.type) String type,
                                                                        @Field(user_id) String userId,
                                                                        @Field(request_type) String requestType,
                                                                        @Field(code) String code_);

    @FormUrlEncoded
    @POST("auth/send-otp")
    Observable<Response<SendOtpApiResponse>> callSendOtpEdit(@Field(ApiService.type) String type,
                                                             @Field(ApiService.mobile) String mobile,
                                                             @Field(mobile_country_code) String mobileCountryCode,
                                                             @Field(request_type) String requestType,
                                                             @Field(user_id) String user_id_,
                                                             @Field(code) String code_);

    /**
     * Five-field variant of the send-otp request, with no user id. The mobile number and its
     * country code travel as two separate keys, and any one passed as null is omitted from the
     * body, not sent as an empty value.
     */
    @FormUrlEncoded
    @POST("auth/send-otp")
    Observable<Response<SendOtpApiResponse>> callSendOtp(@Field(ApiService.type) String type, @Field(ApiService.mobile) String mobile,
                                                         @Field(mobile_country_code) String mobileCountryCode, @Field(request_type) String requestType,
                                                         @Field(code) String code_);

    /**
     * Verifies an OTP with user_id included. Form fields are written in parameter order, so this
     * body starts type, user_id, otp; since the order of keys in a url-encoded form carries no
     * meaning, the order difference from callVerifyOtpByMobile is cosmetic.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyOtp(@Field(ApiService.type) String type, @Field(user_id) String userId,
                                                           @Field(ApiService.otp) String otp, @Field(ApiService.mobile) String mobile,
                                                           @Field(mobile_country_code) String mobileCountryCode, @Field(request_type) String requestType,
                                                           @Field(ApiService.code) String code1);

    /**
     * Same verify-otp path and response type as callVerifyOtp but without user_id, so the mobile
     * number and country code are the only identity sent alongside the otp value.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyOtpByMobile(@Field(ApiService.type) String type, @Field(request_type) String request_type1,
                                                                   @Field(ApiService.mobile) String mobile, @Field(mobile_country_code) String mobileCountryCode,
                                                                   @Field(ApiService.otp) String otp,
                                                                   @Field(ApiService.code) String code1);

    /**
     * Checks an email verification code. The code the user typed goes under
     * email_verification_code, and the separate code key carries the same caller value that most
     * other calls also pass.
     */
    @FormUrlEncoded
    @POST("auth/verify-email-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyEmailCode(@Field(type) String type_,
                                                                 @Field(email) String email_,
                                                                 @Field(email_verification_code) String verificationCode,
                                                                 @Field(code) String code_);

    /**
     * Sends the mobile, email and referrer together with request_type and type in one form, and
     * parses the result into CheckUserSignUpApiReponse instead of the shared OTP type. Null
     * arguments are dropped, so a mobile-only check can pass null email.
     */
    @FormUrlEncoded
    @POST("auth/check-user")
    Observable<Response<CheckUserSignUpApiReponse>> callCheckuserSignUp(@Field(mobile_country_code) String mobileCountryCode,
                                                                        @Field(ApiService.mobile) String mobile,
                                                                        @Field(email) String email_,
                                                                        @Field(referrer_id) String referrer_id_,
                                                                        @Field(request_type) String request_type_,
                                                                        @Field(type) String type1,
                                                                        @Field(code) String code_);

    /**
     * Shares auth/consumer/sign-up with callSignUP but sends social_id, name and login location
     * and no password, mobile or OTP. register_type is whatever the caller passes; nothing in the
     * method fixes a provider.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    Observable<Response<SignUpApiResponse>> callSignUPWithGoogle(@Field(register_type) String registerType,
                                                                 @Field(social_id) String social_id_,
                                                                 @Field(ApiService.email) String email,
                                                                 @Field(ApiService.name) String name,
                                                                 @Field(code) String code_,
                                                                 @Field(device_id) String deviceId,
                                                                 @Field(device_token) String devicetoken,
                                                                 @Field(device_type) String deviceType,
                                                                 @Field(device_name) String deviceName,
                                                                 @Field(user_type) String userType,
                                                                 @Field(login_latitude) String login_latitude_,
                                                                 @Field(login_longitude) String login_longitude_,
                                                                 @Field(login_address) String login_address_,
                                                                 @Field(referrer_id) String referal);

    /**
     * Mobile-plus-password sign-in on the same path as callSignIn, differing only in mobile and
     * mobile_country_code replacing email. Device fields and login latitude, longitude and address
     * go in the same form, and all 12 values are strings, so coordinates must be formatted by the
     * caller.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    Observable<Response<SignInApiResponse>> callSignInWithMobile(@Field(ApiService.mobile) String mobile, @Field(mobile_country_code) String mobileCountryCode,
                                                                 @Field(ApiService.password) String password,
                                                                 @Field(device_id) String deviceId,
                                                                 @Field(device_token) String deviceToken,
                                                                 @Field(device_type) String deviceType,
                                                                 @Field(device_name) String deviceName,
                                                                 @Field(user_type) String userType,
                                                                 @Field(ApiService.code) String code,
                                                                 @Field(login_latitude) String login_latitude_,
                                                                 @Field(login_longitude) String login_longitude_,
                                                                 @Field(login_address) String login_address_
    );

    /**
     * Toggles a notification setting by posting value for the given user; the caller decides what
     * value means, as it is forwarded as a plain string.
     */
    @FormUrlEncoded
    @POST("account/change-notification-status")
    Observable<Response<ChangeNotificationStatus>> callChangeNotificationStatus(@Field(type) String type_,
                                                                                @Field(user_id) String userId,
                                                                                @Field(ApiService.value) String value,
                                                                                @Field(code) String code_);

    /**
     * Both new_password and conform_password are sent, so any equality check between them happens
     * on the server or in the caller, not here.
     */
    @FormUrlEncoded
    @POST("auth/change-password")
    Observable<Response<SendOtpApiResponse>> callChangePassword(@Field(user_id) String userId, @Field(old_password) String oldPassword,
                                                                @Field(new_password) String newPassword,
                                                                @Field(conform_password) String conformPassword,
                                                                @Field(ApiService.type) String type,
                                                                @Field(code) String code_);

    @HTTP(hasBody = true, method = "DELETE", path = "cart/remove-all-from-cart/{userType}/{id}")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callRemoveAllCartApi(@Path("userType") String userType,
                                                                  @Path("id") String id,
                                                                  @Field(code) String code_);

    /**
     * GET with code as the only query parameter, e.g. code "c1" yields coupon/get-coupon?code=c1;
     * a null code drops the parameter and requests the bare path.
     */
    @GET("coupon/get-coupon")
    Observable<Response<CouponListApiResponse>> callCoupanListApi(@Query(ApiService.code) String code);

    /**
     * Same single-query shape as the coupon list: the code value is appended as ?code= and the
     * body is parsed into TaxApiResponse.
     */
    @GET("common/get-tax")
    Observable<Response<TaxApiResponse>> callGetTaxApiResponseApi(@Query(ApiService.code) String code);

    /**
     * The id is placed directly under card/ as a path segment, so id "7" requests card/7?code=...,
     * and it must not be null.
     */
    @GET("card/{id}")
    Observable<Response<GetCardListResponse>> callListCardApi(@Path("id") String id,
                                                              @Query(ApiService.code) String code);

    @HTTP(hasBody = true, method = "DELETE", path = "cart/remove-from-cart/{userType}/{id}/{cart_id}")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callRemoveItemCartApi(@Path("userType") String userType,
                                                                   @Path("id") String id,
                                                                   @Path("cart_id") String cart_id,
                                                                   @Field(code) String code_);

    @FormUrlEncoded
    @PUT("cart/move-cart-from-guest/{guest_id}/{consumer_id}")
    Observable<Response<AddCartApiResponse>> callMoveCartToCustomerLoginApi(@Path("guest_id") String guestId,
                                                                            @Path("consumer_id") String consumerId,
                                                                            @Field(code) String code_);


    /**
     * Posts a per-item review keyed by app_user_id, order_id and item_id. Rating travels as a
     * string, so numeric formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("item/review-item")
    Observable<Response<SendOtpApiResponse>> callOrderItemReviewApi(@Field(app_user_id) String appUserId,
                                                                    @Field(order_id) String order_id_,
                                                                    @Field(item_id) String item_id_,
                                                                    @Field(ApiService.rating) String rating,
                                                                    @Field(ApiService.comment) String comment,
                                                                    @Field(code) String code_);

    /**
     * Posts to common/add-feedback with user_type, user_id and feedback. This is a different path
     * from callPostFeedback, which also sends app_type and a feedback category.
     */
    @FormUrlEncoded
    @POST("common/add-feedback")
    Observable<Response<SendOtpApiResponse>> callPostFeedbackApi(@Field(user_type) String user_type_,
                                                                 @Field(user_id) String user_id_,
                                                                 @Field(ApiService.feedback) String feedback,
                                                                 @Field(code) String code_);


    /**
     * The whole order is one form value, so its JSON text is percent-encoded inside the
     * url-encoded body and arrives decoded as the original string. The caller owns serializing the
     * order correctly before this call.
     */
    @FormUrlEncoded
    @POST("order/place-order")
    Observable<Response<PlaceOrderApiReponse>> callPlaceOrderApi(@Field(place_order_json) String json,
                                                                 @Field(code) String code_);

    /**
     * All three values go in the query string, e.g.
     * account/display-profile?user_id=5&type=t&code=c1, and the body is parsed into
     * DisplayProfileApiResponse.
     */
    @GET("account/display-profile")
    Observable<Response<DisplayProfileApiResponse>> callDisplayProfile(@Query(user_id) String user_id_,
                                                                       @Query(ApiService.type) String type,
                                                                       @Query(code) String code_);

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
     * Sends both sides of the rating relationship explicitly (from and to user ids and types)
     * along with rating_value and the comment, so the same endpoint can record ratings between any
     * pair of user kinds the caller supplies.
     */
    @FormUrlEncoded
    @POST("rating/order-rating")
    Observable<Response<SendOtpApiResponse>> callRatingToRestauarnt(@Field(order_id) String order_id_,
                                                                    @Field(from_user_id) String fromUserId,
                                                                    @Field(to_user_id) String toUserId,
                                                                    @Field(from_user_type) String fromUserType,
                                                                    @Field(to_user_type) String toUserType,
                                                                    @Field(rating_value) String ratingValue,
                                                                    @Field(ApiService.comment) String comment,
                                                                    @Field(code) String code_);


    @HTTP(hasBody = true, method = "DELETE", path = "account/delete-user")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callRemoveAccount(@Field(user_id) String user_id_,
                                                               @Field(ApiService.type) String type,
                                                               @Field(code) String code_);


    /**
     * Single-query GET whose result feeds CategoryListApiRespose; it takes no location or paging.
     */
    @GET("restaurant/get-restaurant-category")
    Observable<Response<CategoryListApiRespose>> callResCategoryApi(@Query(code) String code_);

    /**
     * One of three methods on explore/get-explore-data. Query parameters are appended in parameter
     * order and nulls are skipped: latitude "1.5", longitude "2.5", code "c1", a null category and
     * page "1" give explore/get-explore-data?latitude=1.5&longitude=2.5&code=c1&page=1.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreDataApiResponse>> callExploreDataApi(@Query(ApiService.latitude) String latitude,
                                                                    @Query(ApiService.longitude) String longitude,
                                                                    @Query(ApiService.code) String code,
                                                                    @Query(restaurant_category_id) String restaurantCategoryId,
                                                                    @Query(ApiService.page) String page);

    /**
     * Same path and result type as callExploreDataApi with searchKey added between code and the
     * category id. Passing a null searchKey produces the same URL as the non-search method.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreDataApiResponse>> callExploreDataSearchApi(@Query(ApiService.latitude) String latitude,
                                                                          @Query(ApiService.longitude) String longitude,
                                                                          @Query(ApiService.code) String code,
                                                                          @Query(ApiService.searchKey) String searchKey,
                                                                          @Query(restaurant_category_id) String restaurantCategoryId,
                                                                          @Query(ApiService.page) String page);

    /**
     * Third mapping of the explore path, adding date and time and parsing into
     * ExploreViewAllResponse instead of ExploreDataApiResponse. Its literal "searchKey" equals the
     * searchKey constant's value, so the wire key matches the other explore search call.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreViewAllResponse>> callExploreViewAllApi(@Query(latitude) String lat,
                                                                       @Query(longitude) String lng,
                                                                       @Query(date) String currentDate,
                                                                       @Query(time) String time_,
                                                                       @Query(restaurant_category_id) String restaurantCategoryId,
                                                                       @Query(ApiService.page) String page,
                                                                       @Query(code) String code_,
                                                                       @Query("searchKey") String searchKey);

    /**
     * Only user_id is sent; the result is parsed into MyWalletResponse.
     */
    @GET("account/get-customer-wallet-history")
    Observable<Response<MyWalletResponse>> callGetCustomerWalletHistory(@Query(user_id) String user_id_);

    @PATCH("card/set-default/{stripe_profile_id}/{stripe_card_id}")
    @FormUrlEncoded
    Observable<Response<GetCardListResponse>> callSetDefaultCardApi(@Path("stripe_profile_id") String stripe_profile_id,
                                                                    @Path("stripe_card_id") String stripe_id,
                                                                    @Field(ApiService.code) String code);

    /**
     * Searches via consumer/search using the literal key "searchKeyword", which matches the
     * searchKeyword constant. This is a different path and response type from callSearchListApi on
     * explore/search.
     */
    @GET("consumer/search")
    Observable<Response<SearchApiResponse>> callSearchList(@Query(ApiService.latitude) String latitude,
                                                           @Query(ApiService.longitude) String longitude,
                                                           @Query("searchKeyword") String searchKeyword,
                                                           @Query(ApiService.code) String code);


    @HTTP(hasBody = true, method = "DELETE", path = "card/delete-card")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callDeleteCardApi(@Field(stripe_profile_id) String stripe_profile_id_,
                                                               @Field(stripe_card_id) String stripe_id,
                                                               @Field(ApiService.code) String code);


    /**
     * Shares consumer/manage-delivery-address with three other methods. This variant sends the
     * full address plus address_id, so the request targets an existing address record chosen by
     * the caller-supplied request_type and type.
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
     * Same field set as the update variant minus address_id. Coordinates, floor, landmark and
     * title are plain strings, and any null among them is omitted from the form.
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
     * Smallest variant of the delivery-address call: only consumer_id, request_type, type and
     * code, with the reply parsed into the same ShippingAddressApiResponse as the add and update
     * variants.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingList(@Field(consumer_id) String consumer_id_,
                                                                      @Field(request_type) String request_type_,
                                                                      @Field(type) String type_,
                                                                      @Field(ApiService.code) String code);


    /**
     * Targets one address by address_id without resending address details. Parameter order differs
     * from the other variants (request_type first), so callers must match arguments by position
     * here.
     */
    @POST("consumer/manage-delivery-address")
    @FormUrlEncoded
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressManageMent(@Field(request_type) String requestType,
                                                                                   @Field(consumer_id) String consumerId,
                                                                                   @Field(address_id) String addressId,
                                                                                   @Field(type) String type_,
                                                                                   @Field(ApiService.code) String code);



    /**
     * GET with request_type, consumer_id and code as query parameters; request_type is forwarded
     * unchanged, so which orders come back depends on the value the caller passes.
     */
    @GET("order/get-order-list")
    Observable<Response<OrderListApiReponse>> callOrderList(@Query(request_type) String requestType,
                                                            @Query(consumer_id) String consumerId,
                                                            @Query(code) String code_);

    /**
     * Fetches a single order by order_id; a null order_id drops the parameter and requests the
     * path with only code.
     */
    @GET("order/get-order-details")
    Observable<Response<OrderDetailApiReponse>> callOrderDetail(@Query(order_id) String orderId,
                                                                @Query(code) String code_);


    /**
     * Posts categorized feedback to common/feed-back with app_type and feedback_category_id,
     * distinct from callPostFeedbackApi's common/add-feedback path.
     */
    @POST("common/feed-back")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callPostFeedback(@Field(app_type) String appType,
                                                              @Field(code) String code_,
                                                              @Field(user_id) String user_id_,
                                                              @Field(user_type) String userType,
                                                              @Field(feedback) String feedback_,
                                                              @Field(feedback_category_id) String fed_cat_id);

    /**
     * Card number, holder name, expiry month and year and cvc are sent as individual form fields
     * in this request's body, all as strings, with the reply parsed into the shared
     * SendOtpApiResponse.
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

    /**
     * Reads a credit balance for consumer_id; both values go in the query string.
     */
    @GET("consumer/get-credit")
    Observable<Response<GetCreditBalanceResponse>> callGetCreditBalanceApi(@Query(consumer_id) String consumer_id_,
                                                                           @Query(ApiService.code) String code);

    /**
     * type, amount, consumer and transaction id, card and profile ids and code go as form fields.
     * The amount is a string, so its decimal format is whatever the caller produces.
     */
    @FormUrlEncoded
    @POST("card/pay-amount")
    Observable<Response<PayAmountApiResponse>> callPaymentAmountApi(@Field(type) String type_,
                                                                    @Field(amount) String amount_,
                                                                    @Field(consumer_id) String consumer_id_,
                                                                    @Field(payment_transaction_id) String paymentTransactionId,
                                                                    @Field(stripe_card_id) String cardId,
                                                                    @Field(stripe_profile_id) String profileId,
                                                                    @Field(ApiService.code) String code);


    /**
     * Fetches restaurant/get-restaurant-details with the consumer and location as query
     * parameters, parsed into RestaurantDetailApiResponse; callRestaurantDetailApi further down
     * uses a different path and result type.
     */
    @GET("restaurant/get-restaurant-details")
    Observable<Response<RestaurantDetailApiResponse>> callRestaurantDetails(@Query(restaurant_id) String restaurantId,
                                                                            @Query(ApiService.code) String code,
                                                                            @Query(consumer_id) String consumerId,
                                                                            @Query(latitude) String lat,
                                                                            @Query(longitude) String lon);

    /**
     * restaurant_id and type fill the path, e.g. "4" and "b" give common/rating/restaurant/4/b,
     * while code stays in the query string.
     */
    @GET("common/rating/restaurant/{restaurant_id}/{type}")
    Observable<Response<ReviewApiResponse>> callRestaurantReviewListApi(@Path("restaurant_id") String restaurantId,
                                                                        @Path("type") String type,
                                                                        @Query(code) String code_);

    /**
     * Posts the order id, code and cancelled_by; the path segment is kept exactly as written,
     * since any change alters the URL requested.
     */
    @FormUrlEncoded
    @POST("consumer/cancel-order-counsumer")
    Observable<Response<SendOtpApiResponse>> callOrderCancelApi(@Field(order_id) String orderID,
                                                                @Field(ApiService.code) String code,
                                                                @Field(cancelled_by) String cancelledBy);


    /**
     * Looks up items by item_category_id; the result maps to RestaurantItemsResponse.
     */
    @GET("item/get-item-by-category")
    Observable<Response<RestaurantItemsResponse>> callRestaurantItemWithCategory(@Query(item_category_id) String category_id,
                                                                                 @Query(code) String code_);

    /**
     * Uses POST with form fields even though it only reads data, so the coordinates travel in the
     * body and not in the URL.
     */
    @FormUrlEncoded
    @POST("explore/get-filter-restaurant-category")
    Observable<Response<FilterCategoryResponse>> callFilterCategoryList(@Field(latitude) String lat,
                                                                        @Field(longitude) String lng,
                                                                        @Field(code) String code_);

    /**
     * Eleven form fields carry the filter, location, search and current date and time. Any
     * argument passed as null is left out of the body, not sent as an empty key, so callers can
     * omit unused filters by passing null.
     */
    @FormUrlEncoded
    @POST("explore/apply-filter")
    Observable<Response<FilterRestaurantApiResponse>> callFilterRestaurantApi(@Field(ApiService.page) String page,
                                                                              @Field(diet_type_id) String diets,
                                                                              @Field(cuisine_id) String cuisineId,
                                                                              @Field(payment_type_id) String paymentTypeId,
                                                                              @Field(distance) String distance_type,
                                                                              @Field(latitude) String lat,
                                                                              @Field(ApiService.longitude) String longitude,
                                                                              @Field(code) String code_,
                                                                              @Field(ApiService.searchKey) String searchKey,
                                                                              @Field(date) String currentDate,
                                                                              @Field(time) String currentTime);

    /**
     * Uses the searchKeyword constant on explore/search and parses into SearchListApiResponse,
     * unlike callSearchList which hits consumer/search.
     */
    @GET("explore/search")
    Observable<Response<SearchListApiResponse>> callSearchListApi(@Query(ApiService.latitude) String latitude,
                                                                  @Query(ApiService.longitude) String longitude,
                                                                  @Query(ApiService.code) String code,
                                                                  @Query(ApiService.searchKeyword) String searchKeyword);


    /**
     * Mobile-number form of the reset, sharing auth/reset-password with callResetPassword; the two
     * differ only in sending mobile and mobile_country_code in place of email.
     */
    @POST("auth/reset-password")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callResetPasswordWithMobile(@Field(type) String type_,
                                                                         @Field(request_type) String requestType,
                                                                         @Field(ApiService.mobile) String mobile,
                                                                         @Field(mobile_country_code) String mobileCountryCode,
                                                                         @Field(new_password) String newPassword,
                                                                         @Field(conform_password) String conformPassword,
                                                                         @Field(ApiService.code) String code);


    /**
     * Email form of the password reset; new_password and conform_password are both sent so the
     * pair arrives together.
     */
    @POST("auth/reset-password")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callResetPassword(@Field(type) String type_,
                                                               @Field(request_type) String requestType,
                                                               @Field(ApiService.email) String email,
                                                               @Field(new_password) String newPassword,
                                                               @Field(conform_password) String conformPassword,
                                                               @Field(ApiService.code) String code);

    /**
     * Sends lang_code and no code field, and parses into ForgotPasswordMobileApiResponse, a
     * different type from the email variant below even though the path is shared.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Observable<Response<ForgotPasswordMobileApiResponse>> callForgotPasswordWithmobile(@Field(type) String type_, @Field(lang_code) String langCode,
                                                                                       @Field(request_type) String requestType, @Field(ApiService.mobile) String mobile,
                                                                                       @Field(mobile_country_code) String mobileCountryCode);


    /**
     * Email variant of auth/forgot-password, returning ForgotPasswordApiResponse. Like the mobile
     * variant it passes the caller's language under lang_code.
     */
    @POST("auth/forgot-password")
    @FormUrlEncoded
    Observable<Response<ForgotPasswordApiResponse>> callForgotPassword(@Field(type) String type_, @Field(lang_code) String langCode,
                                                                       @Field(request_type) String requestType, @Field(ApiService.email) String email);

    /**
     * Sends only register_type and social_id, with no code field, and parses the reply into the
     * sign-up response type.
     */
    @FormUrlEncoded
    @POST("consumer/check-social-account")
    Observable<Response<SignUpApiResponse>> callCheckSocialID(@Field(register_type) String registerType, @Field(social_id) String socialId);

    /**
     * Email-plus-password sign-in on the path shared with callSignInWithMobile. Device details and
     * login location ride in the same form, with code placed after user_type.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    Observable<Response<SignInApiResponse>> callSignIn(@Field(ApiService.email) String email, @Field(ApiService.password) String password,
                                                       @Field(device_id) String deviceId,
                                                       @Field(device_token) String deviceToken,
                                                       @Field(device_type) String deviceType,
                                                       @Field(device_name) String deviceName,
                                                       @Field(user_type) String userType,
                                                       @Field(ApiService.code) String code,
                                                       @Field(login_latitude) String login_latitude_,
                                                       @Field(login_longitude) String login_longitude_,
                                                       @Field(login_address) String login_address_
    );

    /**
     * Fifteen positional string parameters, several adjacent with similar meaning (email, mobile,
     * country code, otp), so a misordered argument silently sends a value under the wrong key.
     * Nulls are dropped, letting one method serve sign-ups that lack some of these fields.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    Observable<Response<SignUpApiResponse>> callSignUP(@Field(register_type) String registerType,
                                                       @Field(ApiService.email) String email,
                                                       @Field(ApiService.mobile) String mobile,
                                                       @Field(mobile_country_code) String mobileCountryCode,
                                                       @Field(ApiService.otp) String otp,
                                                       @Field(ApiService.code) String code,
                                                       @Field(ApiService.password) String password,
                                                       @Field(device_id) String deviceId,
                                                       @Field(device_token) String deviceToken,
                                                       @Field(device_type) String deviceType,
                                                       @Field(device_name) String deviceName,
                                                       @Field(user_type) String userType,
                                                       @Field(ApiService.name) String name,
                                                       @Field(referrer_id) String referrerId,
                                                       @Field(social_id) String socialId);

    /**
     * Rating for the delivery side of an order, sending both user_id and app_user_id plus
     * user_type, rating, comment and code.
     */
    @FormUrlEncoded
    @POST("order/review-delivery-boy")
    Observable<Response<SendOtpApiResponse>> callRatingToDriver(@Field(order_id) String orderId,
                                                                @Field(user_id) String user_id_,
                                                                @Field(app_user_id) String appUserId,
                                                                @Field(ApiService.user_type) String userType,
                                                                @Field(ApiService.rating) String rating,
                                                                @Field(comment) String commentText,
                                                                @Field(code) String code_);

    /**
     * Feedback categories are requested per app_type, with code as the second query parameter.
     */
    @GET("common/feed-back-category")
    Observable<Response<FeedbackCategoryApiResponse>> callGetFeedbackCategoryApi(@Query(app_type) String appType,
                                                                                 @Query(code) String code_);

    /**
     * Returns a plain Call instead of an Observable, so the caller chooses execute(), which blocks
     * the calling thread, or enqueue() for a callback. A Call instance runs once; a retry needs
     * clone().
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(@Field(user_id) String user);

    /**
     * Same token endpoint and single user_id field as the Call variant, wrapped for RxJava; each
     * subscription issues a fresh request.
     */
    @POST("token/generate-token")
    @FormUrlEncoded
    Observable<Response<GetAceessTokenResponse>> callGetAccessToken(@Field(user_id) String user);

    /**
     * Returns a bare Single, so a non-2xx reply surfaces as an HttpException in onError instead of
     * a Response value. latlng is one string such as "12.5,77.6", and the boolean sensor is
     * written as true or false in the query. The path resolves against the Retrofit instance's
     * base URL, so it only reaches the geocoding service on an instance whose base URL points
     * there.
     */
    @GET("maps/api/geocode/json")
    Single<GetAddressResponse> getAddress(@Query("latlng") String latlng, @Query("sensor") final boolean sensor,
                                          @Query("key") String key);

    /**
     * Directions lookup, also a bare Single, where errors arrive through onError. origin and
     * destination are free-form strings (coordinates or place text) and the key goes as a query
     * parameter, visible in the request URL.
     */
    @GET("maps/api/directions/json")
    Single<Result> getDirections(@Query("mode") String mode, @Query("transit_routing_preference") String routing_preference,
                                 @Query("origin") String origin, @Query("destination") String destination, @Query("key") String key);


    /**
     * Despite the path name, the reply is converted into AddCartApiResponse by the configured
     * converter; this method does not expose the raw bytes.
     */
    @POST("order/download-pdf")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callDownloadInvoicePDF(@Field(order_id) String order_id_,
                                                                    @Field(ApiService.code) String code);

    /**
     * Posts order_id and code and reads back the shared SendOtpApiResponse status type.
     */
    @POST("order/send-email")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callSendEmailReceipt(@Field(order_id) String order_id_,
                                                                  @Field(ApiService.code) String code);

    /**
     * Takes no arguments at all, so the request is the bare relative path and the list comes back
     * in GoogleApiKeyListApiResponse.
     */
    @GET("common/google-api-list")
    Observable<Response<GoogleApiKeyListApiResponse>> callGoogleApiKeys();

    /**
     * POST with request_type and code even though it reads categories; the values travel in the
     * form body.
     */
    @POST("common/get-faq-category")
    @FormUrlEncoded
    Observable<Response<FAQCategoryApiRes>> callFaqCategoriesApi(@Field(request_type) String requestType,
                                                                 @Field(ApiService.code) String code);

    /**
     * Fetches questions for a single faq_category_id, typically one returned by the category call
     * above.
     */
    @POST("common/get-faq")
    @FormUrlEncoded
    Observable<Response<FAQApiResponse>> callFaqQuestionApi(@Field(faq_category_id) String faqCategoryId,
                                                            @Field(ApiService.code) String code);

    /**
     * Parameterless GET of order/get-additional-cost, parsed into GeneralDataApiResponse.
     */
    @GET("order/get-additional-cost")
    Observable<Response<GeneralDataApiResponse>> callGeneralDataApi();

    /**
     * Only an action query value is sent; no code parameter is attached to this request.
     */
    @GET("language/get-languages")
    Observable<Response<GetLanguageListResponse>> callLanguageListApi(@Query(ApiService.action) String action);

    /**
     * Fetches labels for the given code and type; the two query parameters are appended in that
     * order.
     */
    @GET("language/get-language-labels")
    Observable<Response<LanguageLabelResponse>> callLanguageLabelListApi(@Query(ApiService.code) String code, @Query(type) String type_);

    /**
     * POST to order/deliveryBoy_charge returning DeliveryChargeApiResponse. callgetDeliveryCharge
     * below is a separate GET on order/delivery-charge with its own response type, so the two are
     * not interchangeable.
     */
    @FormUrlEncoded
    @POST("order/deliveryBoy_charge")
    Observable<Response<DeliveryChargeApiResponse>> callDeliveryChargeApi(@Field(restaurant_id) String rest_id,
                                                                          @Field(deliver_to_latitude) String deliver_to_latitude_,
                                                                          @Field(deliver_to_longitude) String deliverToLongitude,
                                                                          @Field(ApiService.code) String code);

    /**
     * Reads account/get-profile with user_id, type and code as query parameters; this is not the
     * display-profile path used by callDisplayProfile.
     */
    @GET("account/get-profile")
    Observable<Response<ProfileApiResponse>> callDeliveryBoyProfileDataApi(@Query(user_id) String user_id_,
                                                                           @Query(ApiService.type) String type,
                                                                           @Query(code) String code_);

    /**
     * Sends the order as one JSON string, like callPlaceOrderApi, but to order/online-payment,
     * parsing the reply into OnlineOrderApiRes.
     */
    @FormUrlEncoded
    @POST("order/online-payment")
    Observable<Response<OnlineOrderApiRes>> callOrderOnlinePaymentApi(@Field(place_order_json) String place_order_json_,
                                                                      @Field(ApiService.code) String code);


    /**
     * The value under the amount key comes from the parameter named rest_id, so the number passed
     * third is sent as the amount regardless of that name.
     */
    @FormUrlEncoded
    @POST("coupon/verify-coupon")
    Observable<Response<ApplyCouponApiResponse>> callApplyCouponCodeApi(@Field(user_id) String user_id_,
                                                                        @Field(coupon_code) String couponCode,
                                                                        @Field(amount) String rest_id,
                                                                        @Field(ApiService.code) String code);

    /**
     * Removes a coupon by coupon_id for the given user, reusing the shared status response type.
     */
    @FormUrlEncoded
    @POST("coupon/delete-coupon")
    Observable<Response<SendOtpApiResponse>> callRemoveCouponCodeApi(@Field(user_id) String user_id_,
                                                                     @Field(coupon_id) String couponId,
                                                                     @Field(ApiService.code) String code);

    /**
     * Reads filter attributes for a restaurant category; a null category id simply drops that
     * query parameter.
     */
    @GET("explore/get-filter-attribute")
    Observable<Response<FilterDataResponse>> callFilterAttributeApi(@Query(restaurant_category_id) String restaurantCategoryId,
                                                                    @Query(ApiService.code) String code);

    /**
     * Single-item lookup, with item_id and code both in the query string.
     */
    @GET("item/get-item-details")
    Observable<Response<ItemDetailApiResponse>> callItemDetail(@Query(item_id) String itemId,
                                                               @Query(ApiService.code) String code);

    /**
     * The consumer_id query value is taken from the parameter named rest_id. Together with the
     * guest variant below it shares restaurant/restaurant and RestDetailApiRes, differing only in
     * sending consumer_id instead of device_id.
     */
    @GET("restaurant/restaurant")
    Observable<Response<RestDetailApiRes>> callRestaurantDetailApi(@Query(restaurant_id) String restaurantId,
                                                                   @Query(consumer_id) String rest_id,
                                                                   @Query(ApiService.latitude) String latitude,
                                                                   @Query(ApiService.longitude) String longitude,
                                                                   @Query(ApiService.code) String code,
                                                                   @Query(ApiService.searchKey) String searchKey);

    /**
     * Guest form of the restaurant request, identifying the caller by device_id. With the same
     * result type as callRestaurantDetailApi, downstream parsing is identical for both.
     */
    @GET("restaurant/restaurant")
    Observable<Response<RestDetailApiRes>> callRestaurantDetailGuestApi(@Query(restaurant_id) String restaurantId,
                                                                        @Query(device_id) String deviceId,
                                                                        @Query(ApiService.latitude) String latitude,
                                                                        @Query(ApiService.longitude) String longitude,
                                                                        @Query(ApiService.code) String code,
                                                                        @Query(ApiService.searchKey) String searchKey);


    /**
     * Three path segments in order sendFrom, sendTo and id, where the sendTo value arrives in the
     * parameter named rest_id; e.g. "a", "b" and "9" give rating/get-rating-category/a/b/9.
     */
    @GET("rating/get-rating-category/{sendFrom}/{sendTo}/{id}")
    Observable<Response<RatingCategoryList>> callGetReviewCategoryApi(@Path("sendFrom") String sendFrom,
                                                                      @Path("sendTo") String rest_id,
                                                                      @Path("id") String id,
                                                                      @Query(ApiService.code) String code);

    /**
     * GET version of a delivery charge lookup using latitude and longitude keys, unlike the POST
     * call that uses deliver_to_latitude and deliver_to_longitude.
     */
    @GET("order/delivery-charge")
    Observable<Response<GetDeliveryChargeApiResponse>> callgetDeliveryCharge(@Query(restaurant_id) String rest_id,
                                                                             @Query(ApiService.latitude) String latitude,
                                                                             @Query(ApiService.longitude) String longitude,
                                                                             @Query(ApiService.code) String code);


    /**
     * Contact details are requested with action and code; both go in the query string.
     */
    @GET("common/get-contact-details")
    Observable<Response<SupportApiReponse>> callgetSupportApi(@Query(ApiService.action) String action,
                                                              @Query(ApiService.code) String code);


    /**
     * Paged listing where page, consumer_id and explore_category_id join the coordinates and code
     * in the query, and page is sent as a string such as "2".
     */
    @GET("consumer/get-restaurant-with-category")
    Observable<Response<ItemViewAllApiReponse>> callItemViewAllList(@Query(ApiService.latitude) String latitude,
                                                                    @Query(ApiService.longitude) String longitude,
                                                                    @Query(ApiService.page) String page,
                                                                    @Query(consumer_id) String consumerId,
                                                                    @Query(explore_category_id) String exploreCategoryId,
                                                                    @Query(ApiService.code) String code);

    /**
     * userType and the id (passed as rest_id) form the path, e.g.
     * cart/get-current-cart-status/a/12, with code as a query parameter.
     */
    @GET("cart/get-current-cart-status/{userType}/{id}")
    Observable<Response<GetStatusCartResponse>> callGetStatusCartApi(@Path("userType") String userType,
                                                                     @Path("id") String rest_id,
                                                                     @Query(ApiService.code) String code);



    /**
     * Posts to consumer/send-money-customer; the mobile_country_code value comes from the
     * parameter named rest_id, and no code field is sent.
     */
    @POST("consumer/send-money-customer")
    @FormUrlEncoded
    Observable<Response<SendOtpApiResponse>> callTransferMoneyToCustomerWalletApi(@Field(consumer_id) String consumerId,
                                                                                  @Field(mobile_country_code) String rest_id,
                                                                                  @Field(ApiService.mobile) String mobile,
                                                                                  @Field(ApiService.amount) String amount);

    /**
     * cartID fills the path and the value passed as rest_id is sent under the qty key, so the
     * second argument is the new quantity for that cart row.
     */
    @POST("cart/update-cart/{cartID}")
    @FormUrlEncoded
    Observable<Response<AddCartApiResponse>> callUpdateItemCartApi(@Path("cartID") String cartId,
                                                                   @Field(qty) String rest_id,
                                                                   @Field(item_options) String itemOptions,
                                                                   @Field(ApiService.code) String code);

    /**
     * Multipart upload in which the file part carries its own name from the caller-built
     * MultipartBody.Part, and code is a separate named part.
     */
    @POST("url/from-file")
    @Multipart
    Observable<Response<UploadImageApiResponse>> callPersonalPhotoUpload(@Part MultipartBody.Part file, @Part(code) RequestBody code_);



    /**
     * The path value user selects the cart owner kind, while device_id and consumer_id are both
     * available as fields. A null in either one drops it, so one method can serve guest and
     * signed-in carts.
     */
    @FormUrlEncoded
    @POST("cart/add-to-cart/{user}")
    Observable<Response<AddCartApiResponse>> callAddItemCartApi(@Path("user") String user,
                                                                @Field(device_id) String deviceId,
                                                                @Field(consumer_id) String consumerID,
                                                                @Field(item_id) String item_id_,
                                                                @Field(qty) String qty_,
                                                                @Field(item_options) String item_options_,
                                                                @Field(restaurant_id) String restaurant_id_,
                                                                @Field(item_instruction) String item_instruction_,
                                                                @Field(code) String code_);

    /**
     * Same field set as callAddItemCartApi without item_instruction, sent to add-new-same-item,
     * with the owner kind in the userType path segment.
     */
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
     * Omits item_options entirely, so the request names only the item and quantity and leaves the
     * option choice to the previous cart entry on the server.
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
     * Listing variant of manage-fav-restaurant; it sends no restaurant_id, and request_type
     * carries the caller's choice of operation.
     */
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    Observable<Response<FavouriteRestaurantResponse>> callFavouriteRestaurantListing(@Field(request_type) String requestType,
                                                                                     @Field(consumer_id) String consumerId,
                                                                                     @Field(ApiService.code) String code,
                                                                                     @Field(ApiService.latitude) String latitude,
                                                                                     @Field(ApiService.longitude) String longitude);

    /**
     * Same path as the favourite listing with restaurant_id added, so the value of request_type
     * the caller passes is what separates the two requests besides that field.
     */
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    Observable<Response<FavouriteRestaurantResponse>> callRemoveFavouriteRestaurant(@Field(request_type) String requestType,
                                                                                    @Field(consumer_id) String consumerId,
                                                                                    @Field(restaurant_id) String restaurantId,
                                                                                    @Field(ApiService.code) String code,
                                                                                    @Field(ApiService.latitude) String latitude,
                                                                                    @Field(ApiService.longitude) String longitude);


    /**
     * image is a String form field, not a file part, so the caller must send a reference such as a
     * URL returned by a prior upload; no code field is included.
     */
    @FormUrlEncoded
    @POST("notification/chat_notification")
    Observable<Response<SendOtpApiResponse>> callChatNotificationApi(@Field(ApiService.type) String type,
                                                                     @Field(user_id) String userId,
                                                                     @Field(order_id) String orderId,
                                                                     @Field(message) String message_,
                                                                     @Field(image) String image_);

    /**
     * All three values are path segments and there is no query string; a null in any of them fails
     * request building, and languagecode takes the place that other calls give to the code query
     * parameter.
     */
    @GET("cart/list-cart-items/{id}/{userType}/{languagecode}")
    Observable<Response<ListCartApiResponse>> callListCartItemApi(@Path("id") String id,
                                                                  @Path("userType") String userType,
                                                                  @Path("languagecode") String languagecode);

    /**
     * Sends the device_token with the user id on logout, so the server receives which device is
     * signing out.
     */
    @FormUrlEncoded
    @POST("auth/consumer-logout")
    Observable<Response<SendOtpApiResponse>> callLogoutApi(@Field(user_id) String userId,
                                                                  @Field(device_token) String token,
                                                                  @Field(ApiService.code) String code);

    /**
     * userid, userType and itemid fill the path in that order, e.g.
     * cart/check-item-exists-in-cart/12/a/33, and code is appended as a query parameter.
     */
    @GET("cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}")
    Observable<Response<CheckAlreadyExistResponse>> callCheckAlreadyExistApi(@Path("userid") String userid,
                                                                  @Path("userType") String userType,
                                                                  @Path("itemid") String itemid,
                                                                     @Query(ApiService.code) String code);

    /**
     * The literal "id" and "user_type" keys equal the id and user_type constants' values, so the
     * query matches what those constants would produce; parameters appear in the order code, id,
     * user_type.
     */
    @GET("personal-assist/order/ongoing")
    Observable<Response<PersonalAssistOngoingApi>> callPersonalAssistOngoing(@Query(ApiService.code) String code,
                                                                             @Query("id") String id,
                                                                             @Query("user_type") String userType);



}
