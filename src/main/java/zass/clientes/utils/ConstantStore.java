/*
 * Holds app-wide strings and a few mutable static values, all reached through the class name. Most
 * constants are final strings whose text matches the field name, so the value can act as a lookup
 * key. A few constants carry display text instead. The non-final statics are shared state that any
 * class may assign and every later reader sees, with no synchronization around them.
 */
package zass.clientes.utils;

import zass.clientes.bean.PLACEORDERMODEL.PlaceOrderModel;

/**
 * Declares only static members and no constructor of its own, so it is used through the class
 * name.
 */
public class ConstantStore {
    /**
     * Uppercase keys: code that uses them compares the string value, not the field name. Altering
     * the text of one changes what it matches, yet every use of the field still compiles.
     */
    public static final String BACKSTATUS = "BACKSTATUS";
    public static final String TOPRATEDRESTAURANT = "TOPRATEDRESTAURANT";
    public static final String RECOMMANDEDRESTAURANT = "RECOMMANDEDRESTAURANT";
    public static final String NEWLAUNCHRESTAURANT = "NEWLAUNCHRESTAURANT";
    public static final String FREEDELIVERYRESTAURANT = "FREEDELIVERYRESTAURANT";
    public static final String RESTAURANTRANGE = "RESTAURANTRANGE";
    public static final String TIME = "TIME";
    public static final String DATE = "DATE";
    public static final String USERADDRESSADDRESSID = "USERADDRESSADDRESSID";
    /**
     * Display message rather than a key, so its text is what the user reads.
     */
    public static final String TURNONGPS = "Please turn on GPS";
    public static final String RESTAURANTNAME = "RESTAURANTNAME";
    public static final String RESTAURANTCONTACTNO = "RESTAURANTCONTACTNO";
    public static final String RESTAURANTOFFLINE = "";
    public static final String RESTAURANTLATITUDE = "RESTAURANTLATITUDE";
    public static final String RESTAURANTLONGITUDE = "RESTAURANTLONGITUDE";
    public static final String SHIPPINGSTATUS = "SHIPPINGSTATUS";
    public static final String RESTAURANTLOGO = "RESTAURANTLOGO";
    public static final String SHIPPINGMODEL = "SHIPPINGMODEL";
    public static final String DELIVERYBOYID = "DELIVERYBOYID";
    /**
     * The name and its text are spelled identically here, and the spelling must stay as it is to
     * match the same key.
     */
    public static final String CURRANCY = "CURRANCY";
    public static final String VATPERCENTAGE = "VATPERCENTAGE";
    public static final String QSTPERCENTAGE = "QSTPERCENTAGE";
    public static final String DELIVERYFEE = "DELIVERYFEE";
    public static final String RESTAURANTID = "RESTAURANTID";
    public static final String USERID = "USERID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String LOCATION = "LOCATION";
    public static final String USERLATITUDE = "USERLATITUDE";
    public static final String USERLONGITUDE = "USERLONGITUDE";
    public static final String MOBILECOUNTRYCODE = "MOBILECOUNTRYCODE";
    public static final String REQUESTTYPE = "REQUESTTYPE";
    public static final String MOBILENO = "MOBILENO";
    /**
     * Spelled as it stands in both the name and the value.
     */
    public static final String REFFERAL = "REFFERAL";
    public static final String NAME = "NAME";
    public static final String EMAIL = "EMAIL";
    public static final String PASSWORD = "PASSWORD";
    public static final String DELIVERYBOYPHOTO = "DELIVERYBOYPHOTO";
    public static final String USERADDRESS = "USERADDRESS";
    public static final String USERPROFILEPHOTO = "USERPROFILEPHOTO";
    public static final String USERADDRESSSELECT = "USERADDRESSSELECT";
    public static final String WHEREFROM = "WHEREFROM";
    public static final String USERSTATUS = "USERSTATUS";
    public static final String USERMOBILENO = "USERMOBILENO";
    public static final String USERMOBILECOUNTRYCODE = "USERMOBILECOUNTRYCODE";
    public static final String USEREMAIL = "USEREMAIL";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String USERREGISTERTYPE = "USERREGISTERTYPE";
    public static final String RESTAURANTCOUNTRYCODE = "RESTAURANTCOUNTRYCODE";
    public static final String USERNAME = "USERNAME";
    public static final String USERCREDIT = "USERCREDIT";
    public static final String INTROSCREEN = "INTROSCREEN";
    public static final String OTP = "OTP";
    /**
     * Display messages for empty menu and restaurant lists; they are plain text, not keys.
     */
    public static final String NOITEMSAVAILABLE = "No items available in menu.";
    public static final String NORESTAURANTAVAILABLE = "No restaurant available.";
    public static final String ISRATINGDRIVER = "ISRATINGDRIVER";
    public static final String ISRATINGRESTAURANT = "ISRATINGRESTAURANT";
    public static final String ORDERID = "ORDERID";
    //filter
    public static final String FILTERENABLE = "FILTERENABLE";
    public static final String FILTERPAYMENTTYPE = "FILTERPAYMENTTYPE";
    public static final String FILTERCATEGORYID = "FILTERCATEGORYID";
    /**
     * The value repeats the name's spelling exactly.
     */
    public static final String FILTERDISNCE = "FILTERDISNCE";
    public static final String FILTERDIETID = "FILTERDIETID";
    public static final String FILTERCUISINID = "FILTERCUISINID";
    /**
     * Pairs a payload key with a boolean key for the same selected address, kept as separate
     * entries.
     */
    public static final String USERDELIVERYADDRESSPAYLOAD = "USERDELIVERYADDRESSPAYLOAD";
    public static final String USERSELECTEDADDRESSBOOLEAN = "USERSELECTEDADDRESSBOOLEAN";
    public static final String RESTAURANTCATEGORYID = "RESTAURANTCATEGORYID";
    public static final String COUPONAPPLIED = "COUPONAPPLIED";
    public static final String COUPONPAYLOAD = "COUPONPAYLOAD";
    public static final String GSTPERCENTAGE = "GSTPERCENTAGE";
    public static final String EXPLOREID = "EXPLOREID";
    public static final String EXPLOREITEMNAME = "EXPLOREITEMNAME";
    public static final String IS_SOCIAL_SIGNUP = "IS_SOCIAL_SIGNUP";
    /**
     * Boxed Booleans that both start false and are reassignable. Nothing in this class changes
     * them or ties one to the other, so their values depend entirely on what callers assign.
     */
    public static Boolean IS_PAYMENT_CASH = false;
    public static Boolean IS_PAYMENT_ONLINE = false;
    /**
     * Final int kept in one place so every comparison against it uses the same value.
     */
    public static final int PERMISSION_CODE = 123;

    /**
     * Boxed Double with no initializer, so it is null until something assigns it; unboxing it
     * before then throws a NullPointerException.
     */
    public static Double totalPayableAmount;

    /**
     * Lowercase keys whose text equals the field name, following the same rule as the uppercase
     * group.
     */
    public static final String is_Login = "is_Login";
    public static final String account = "account";
    public static final String consumer = "consumer";
    public static final String email = "email";
    public static final String social_name = "social_name";
    public static final String is_mobile_verification = "is_mobile_verification";
    public static final String help = "help";
    public static final String cuisine_like_id = "cuisine_like_id";
    public static final String favourite_chefs = "favourite_chefs";
    public static final String is_email_verified = "is_email_verified";
    public static final String credit = "credit";
    public static final String search = "search";
    public static final String basket = "basket";
    /**
     * Not final, unlike its neighbours, so it can be reassigned at runtime and readers get
     * whatever was last stored.
     */
    public static String order = "order";
    public static final String contactUs = "contactUs";
    public static final String app_settings = "app_settings";
    public static final String invite_url = "invite_url";
    public static final String is_mobile_push_notification = "is_mobile_push_notification";
    public static final String consumer_profile_photo = "consumer_profile_photo";
    public static final String guest = "guest";
    public static final String social_photo = "social_photo";
    public static final String consumer_id = "consumer_id";
    public static final String status = "status";
    public static final String mobile_country_code = "mobile_country_code";
    public static final String cuisine_dislike_id = "cuisine_dislike_id";
    public static final String edit = "edit";
    public static final String delivery_boy_profile_photo = "delivery_boy_profile_photo";
    public static final String consumer_cards = "consumer_cards";
    public static final String try_Address = "try_Address";
    public static final String is_exploring_chefsy_email = "is_exploring_chefsy_email";
    public static final String name = "name";
    public static final String code = "code";
    public static final String language_id = "language_id";
    public static final String register_type = "register_type";
    public static final String edit_delivery_address = "edit_delivery_address";
    public static final String social_email = "social_email";
    public static final String language_code = "language_code";
    public static final String diet_type_id = "diet_type_id";
    public static final String allergic_to = "allergic_to";
    public static final String mobile = "mobile";
    public static final String currency_id = "currency_id";
    public static final String is_sms_announcement_promotion = "is_sms_announcement_promotion";
    public static final String is_chef_available = "is_chef_available";
    public static final String title = "title";
    public static final String social_id = "social_id";
    public static final String is_sms_order_confirmation = "is_sms_order_confirmation";
    public static final String INVITE_CODE = "INVITE_CODE";
    public static final String is_sms_delivery_notification = "is_sms_delivery_notification";
    public static final String is_announcement_promotions_email = "is_announcement_promotions_email";
    public static final String food_settings = "food_settings";
    /**
     * Also non-final, so its text can be replaced at runtime for every later reader.
     */
    public static String android = "android";
    public static final String main = "main";
    public static final String setAddress = "setAddress";
    public static final String restaurant_cover_photo = "restaurant_cover_photo";
    public static final String photo = "photo";
    public static final String default_card = "default_card";
    public static final String delivery_address = "delivery_address";

    /**
     * A single shared instance for the whole process. It is null until assigned and is overwritten
     * by each new assignment.
     */
    public static PlaceOrderModel placeOrderModel;


    //=============================================Cloudinary====================================================================
    public final static String cloud_name = "YOUR_CLOUD_NAME";
    public final static String api_key = "YOUR_API_KEY";
    public final static String api_secret = "YOUR_API_SECRET";
}
