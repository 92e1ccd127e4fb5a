/*
 * Shows the current cart for a signed-in user or a guest, works out every charge on it and sends
 * the user on to sign-in, address selection or payment. After the view is created, initView asks
 * the server for the cart; a good answer fills basketItemList, then starts the tax and
 * restaurant-detail requests, and each of these answers runs setBasketCharges again.
 * setBasketCharges does all the money work in a fixed order: subtotal, coupon, restaurant
 * discount, tax, credit, then delivery fee and total. It reads its inputs from fields, shared
 * preferences (COUPONAPPLIED, COUPONPAYLOAD, USERCREDIT, CURRANCY) and the static
 * ConstantStore.placeOrderModel. The inner adapters change quantities or remove items through the
 * cart endpoints and then run the same recompute.
 */
package zass.clientes.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.PLACEORDERMODEL.ItemOption_PlaceOrderModel;
import zass.clientes.bean.PLACEORDERMODEL.OrderDetail_PlaceOrderModel;
import zass.clientes.bean.PLACEORDERMODEL.PlaceOrderModel;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.applycouponapiresponse.ApplyCouponApiResponse;
import zass.clientes.bean.applycouponapiresponse.PayloadApplyCouponApiResponse;
import zass.clientes.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import zass.clientes.bean.getcardapiresponse.PayloadGetCardListResponse;
import zass.clientes.bean.getcreditbalanceapiresponse.GetCreditBalanceResponse;
import zass.clientes.bean.getstatuscartapiresponse.GetStatusCartResponse;
import zass.clientes.bean.gettaxapiresponse.PayloadTaxApiResponse;
import zass.clientes.bean.gettaxapiresponse.TaxApiResponse;
import zass.clientes.bean.itemdetailapiresponse.ItemOptionItemDetail;
import zass.clientes.bean.itemdetailapiresponse.ItemOptionList;
import zass.clientes.bean.listcartapiresponse.CartItem;
import zass.clientes.bean.listcartapiresponse.ListCartApiResponse;
import zass.clientes.bean.restdetapires.DeliveryAreaRestDetailApiRes;
import zass.clientes.bean.restdetapires.PayloadRestDetailApiRes;
import zass.clientes.bean.restdetapires.RestDetailApiRes;
import zass.clientes.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.PaymentsUtil;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.activities.SignUpActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Acts as the click listener for its own views through onClick. It also takes the
 * connection-failure callback, which does nothing here. Most fields below hold one stage of the
 * order total, and setBasketCharges rewrites them on each pass.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Root view inflated in onCreateView; initView looks up every widget through it, so it must be
     * set before onViewCreated runs.
     */
    View view;
    /**
     * Set to the host activity in onCreateView and used for preferences, localised strings,
     * drawables and dialogs; any call that runs before onCreateView, or after the fragment
     * detaches, sees a stale or null value.
     */
    Context context;
    /**
     * dialog holds the order-confirmation popup and dialogPromoCode the coupon-entry popup;
     * onDestroyView dismisses either one that is still showing.
     */
    Dialog dialog, dialogPromoCode;
    RecyclerView rv_basketlist, rvTax;
    BasketListItemAdapter basketListItemAdapter;
    TextView txt_orders_title, txt_total_amount, txt_total_title, txt_total, txt_place_order, txt_min_order_desc;
    TextView txt_basket_charges_title, txt_basket_charges;
    private TextView txt_no_data_lbl;
    TextView txt_delivery_fee_title, txt_delivery_fee;
    LinearLayout ll_main_basket, ll_place_your_order, ll_no_data;
    private LinearLayout llApplyPromocode, llAvailablePromoCode;
    private LinearLayout llpromocodecharge, llRestaurantDiscount, llDeliveryCharge, llCreditBalance, llCreditDiscount;
    ProgressBar progressBarHoriZontal;
    private LinearLayout llRestaurantDetail;
    ImageView imgClose;
    private ImageView imgArrowPromocode, imgRestaurantIconDetail, imgRestaurantIconLogo;
    private TextView tvByCompletingOrderLBL, tvAvailablePromocode, tvRemovePromocode, tvApplyPromocode, txtAddressOutOfRangeLBL;
    private TextView txtAddressOutOfRangeDescLBL, txtCheckOtherRestaurant, tvRestaurantTitleDetail, tvRestaurantAddressDetail;
    private TextView txtpromocodepercentage, txtpromocodechargelbl, txtpromocodecharge, tvRestaurantDiscountlbl;
    private TextView tvRestaurantDiscountPercentage, tvRestaurantDiscountCharges, tvUserAccountCredit, tvUserAccountCreditAmount;
    private TextView tvRestaurantNameLBL, tvEmailLBL, tvAgreeDemandLBL;
    TextView txtNoDataAddress, txtNoDataPaymentMethod;
    private TextView tvForAssitanceLBL, tvTermsConditionLBL, txtUserAccountBalanceLBL, txtUserAccountBalance;
    private EditText edtSpecialInstruction, edtFoodAllergies;
    private SwitchCompat tbAccountBalance;
    /**
     * Taken from the WHEREFROM argument; the value "TAB" makes the top-left icon open the side
     * menu and shows the bottom menu, while any other value gives a back arrow that pops the
     * screen.
     */
    private String FromWhere = "";
    private CardView cardViewRestaurantDetail;
    /**
     * Time of the last tap handled by onClick, measured with elapsedRealtime; onClick uses it to
     * drop taps that come less than 1000 ms after the previous one.
     */
    private long lastClickTime = 0;
    /**
     * Whole currency units. creditBalance is the credit left to show after deduction, and
     * creditBalancePlace is the part taken off this order, later sent as credit_deduct_amount.
     * With 50 stored and a 37.80 total, place becomes 37 and the balance shown is 13.
     */
    Integer creditBalance = 0, creditBalancePlace = 0;
    //TODO Progressbar
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Coupon details parsed again from the COUPONPAYLOAD preference each time manageCouponView
     * runs, so the preference, not this field, is what keeps the applied coupon.
     */
    private PayloadApplyCouponApiResponse payloadApplyCouponApiResponse;
    private Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse;
    private PayloadRestDetailApiRes restaurantPayload;
    TaxAdapter taxAdapter;
    /**
     * Cart lines from the last list response. BasketListItemAdapter keeps this same list object,
     * so removals and price edits made here show up after a notify call, without a copy.
     */
    private List<CartItem> basketItemList = new ArrayList<>();
    
    /**
     * Tax rules from the tax endpoint; setTaxCharge writes each rule's amount back into its
     * element, and placeOrderJson puts the list into the order model as it stands.
     */
    private List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();
    private List<OrderDetail_PlaceOrderModel> placebasketItemList = new ArrayList<>();
    private List<ItemOption_PlaceOrderModel> placeOptionList = new ArrayList<>();
    private List<ItemOptionItemDetail> basketitemOptionList = new ArrayList<>();
    private String userid = "", Status = "";
    private String languagecode = "";
    String restaurant_id = "";
    /**
     * Money values for the current pass, all in the currency held in the CURRANCY preference;
     * setBasketCharges rebuilds basketTotalCharges and taxTotalCharges from zero each time, and
     * the other two come from the coupon and restaurant logic.
     */
    Double basketTotalCharges = 0.0, taxTotalCharges = 0.0, deliveryCharges = 0.0, couponAmount = 0.0;
    /**
     * Coupon type, value and id are copied from the parsed coupon payload and reset to empty or
     * zero when no coupon is applied; placeOrderJson sends them as they stand.
     */
    String couponType = "";
    Double couponValue = 0.0;
    String couponId = "";
    /**
     * Final amount for the order after every discount and credit; setBasketCharges also copies it
     * to ConstantStore.totalPayableAmount for other screens.
     */
    Double totalPayableAmount = 0.0;
    String timeSlotid = "TSL15523441";
    boolean isSelectedAddress = false, isSelectedPayment = false;
    private Double minimumOrderAmount = 0.0;
    /**
     * Free-delivery flag from the restaurant details; when true, the delivery charge from the
     * response is skipped and setBasketCharges sets deliveryCharges to zero.
     */
    private boolean isIs_free_delivery = false;
    /**
     * Restaurant discount settings: type "percentage" means the value is a percent of the
     * subtotal, any other type means a fixed amount; a value of zero hides the discount row.
     */
    private String restaurantDiscountType = "";
    private double restaurantDiscountAmount = 0, restaurantDiscountValue = 0;
    /**
     * Latitude and longitude of the address last tapped in AddressItemAdapter, parsed from its
     * string fields.
     */
    private Double addressLatitude = 0.0, add = 0.0, addressLongitude = add;
    /**
     * Order snapshot built by placeOrderJson; it then becomes ConstantStore.placeOrderModel, so
     * the address and payment screens read the values frozen at that moment.
     */
    PlaceOrderModel placeOrderModel;
    TextView txt_add_new_address;
    TextView txt_address_title, txt_address, txt_delivery_address;
    ImageView img_address_type, img_homeasup;
    CardView cardViewAddress;
    TextView txt_add_new_payment;
    TextView txt_payment_method;
    AddressItemAdapter addressItemAdapter;

    PaymentMethodsItemAdapter paymentMethodsItemAdapter;
    /**
     * Restaurant position and the delivery-area polygon built from the restaurant's delivery
     * areas; the polygon goes to AddressFragment and fits the checkAddressInRange test below.
     */
    private double restaurantLatitide = 0.0, restaurantLongitude = 0.0;
    List<LatLng> restaurantBoundList = new ArrayList<>();
    List<DeliveryAreaRestDetailApiRes> deliveryAreaList = new ArrayList<>();
    private int isSelectedAddressPosition = 0;

    /**
     * deviceID is the ANDROID_ID value, used as the cart owner for guests; strPromoCode keeps the
     * last code sent to the coupon endpoint.
     */
    private String request_type, deviceID = "", strPromoCode = "";

    /**
     * Google Pay client, created in initView for signed-in users only; while it is null, taps on
     * ll_place_your_order do nothing.
     */
    private PaymentsClient mPaymentsClient;
    private Boolean googlePlayVisible = false;
    /**
     * Country and currency codes passed to PaymentsUtil when the Google Pay request JSON is built.
     */
    private String countryCode = "US", currancyCode = "ALL";
    /**
     * Request code handed to AutoResolveHelper and matched in onActivityResult to find the payment
     * result.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;
    int selectedPaymentPosition = 0;
    /**
     * Set when a quantity update subscribes and cleared when it errors or completes;
     * callUpdateCartApi returns at once while it is true, so only one update request runs at a
     * time.
     */
    boolean apicalling = false;

    public MyBasketFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the basket layout and records the host activity as context; every later lookup and
     * string load depends on this running before onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_basket, container, false);
        context = getActivity();
        return view;
    }

    /**
     * Reads the language code and the WHEREFROM argument before initView, because initView
     * branches on FromWhere and the request methods send languagecode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Appending an empty string forces a String value; a null result from the lookup would
        // become the literal text null.
        languagecode = Utility.getLanguageString(context, "LANGUAGE_CODE") + "";
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("WHEREFROM")) {
                FromWhere = bundle.getString("WHEREFROM");
            }
        }
        // Hides the activity's floating cart bar while the basket itself is on screen; initView,
        // onHiddenChanged and onResume repeat this so it stays hidden on every return.
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        initView();
        setFont();
        setLabel();
    }

    /**
     * Fills static labels and hints from localised strings by key; it must run after initView,
     * which looks up these views.
     */
    private void setLabel() {
        txt_orders_title.setText(Utility.getLanguageString(context, "LBL_BASKET") + "");
        txt_no_data_lbl.setText(Utility.getLanguageString(context, "LBL_YOUR_BASKET_EMPTY") + "");
        tvByCompletingOrderLBL.setText(Utility.getLanguageString(context, "LBL_BY_COMPLETING_ORDER_ACCEPT") + "");
        tvUserAccountCredit.setText(Utility.getLanguageString(context, "LBL_CREDIT_BALANCE") + "");
        txt_basket_charges_title.setText(Utility.getLanguageString(context, "LBL_BASKET_CHARGES") + "");
        txt_delivery_fee_title.setText(Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES") + "");
        tvRestaurantDiscountlbl.setText(Utility.getLanguageString(context, "LBL_RESTAURANT_DISCOUNT") + "");
        txtpromocodechargelbl.setText(Utility.getLanguageString(context, "LBL_PROMO") + "");
        txtUserAccountBalanceLBL.setText(Utility.getLanguageString(context, "LBL_CREDIT_DISCOUNT") + "");
        txt_total_title.setText(Utility.getLanguageString(context, "LBL_TOTAL_AMOUNT_PAYABLE") + "");
        tvRemovePromocode.setText(Utility.getLanguageString(context, "LBL_REMOVE") + "");
        tvApplyPromocode.setText(Utility.getLanguageString(context, "LBL_DO_YOU_HAVE_PROMO_CODE") + "");
        edtFoodAllergies.setHint(Utility.getLanguageString(context, "LBL_PLEASE_MENTION_FOOD_ALLERGIES") + "");
        edtSpecialInstruction.setHint(Utility.getLanguageString(context, "LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY") + "");
    }

    /**
     * Applies the app's font weights to the labels found in initView, so it too must run after
     * initView.
     */
    private void setFont() {
        txt_orders_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_total_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvApplyPromocode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_total.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_place_order.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_min_order_desc.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_basket_charges_title.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_basket_charges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_fee_title.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_fee.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvAvailablePromocode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRemovePromocode.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtAddressOutOfRangeLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtAddressOutOfRangeDescLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtCheckOtherRestaurant.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvRestaurantTitleDetail.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvRestaurantAddressDetail.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantNameLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_no_data_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvEmailLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvTermsConditionLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Finds the widgets, sets the first visibilities, then branches on login state to choose the
     * cart owner id and start the network requests. The requests are asynchronous, so the screen
     * fills in later through their callbacks.
     */
    private void initView() {
        // The device id is saved under DEVICE_ID and also serves as the guest cart key in the
        // calls below.
        deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(context, "DEVICE_ID", deviceID);
        userid = Utility.getStringSharedPreferences(context, "USERID");
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_delivery_fee_title = view.findViewById(R.id.txt_delivery_fee_title);
        txt_delivery_fee = view.findViewById(R.id.txt_delivery_charges);
        txt_total_title = view.findViewById(R.id.txt_total_title);
        txt_total = view.findViewById(R.id.txt_total);
        txt_place_order = view.findViewById(R.id.txt_place_order);
        txt_total_amount = view.findViewById(R.id.txt_total_amount);
        rv_basketlist = view.findViewById(R.id.rv_basketlist);
        ll_place_your_order = view.findViewById(R.id.ll_place_your_order);
        ll_main_basket = view.findViewById(R.id.ll_main_basket);
        txt_min_order_desc = view.findViewById(R.id.txt_min_order_desc);
        txt_payment_method = view.findViewById(R.id.txt_payment_method);
        txt_add_new_address = view.findViewById(R.id.txt_add_new_address);
        txt_delivery_address = view.findViewById(R.id.txt_delivery_address);
        txtNoDataPaymentMethod = view.findViewById(R.id.txtNoDataPaymentMethod);
        txt_basket_charges_title = view.findViewById(R.id.txt_basket_charges_title);
        txt_basket_charges = view.findViewById(R.id.txt_basket_charges);
        txt_orders_title = view.findViewById(R.id.txt_orders_title);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        txt_no_data_lbl = view.findViewById(R.id.txt_no_data_lbl);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        rvTax = view.findViewById(R.id.rvTax);
        tvEmailLBL = view.findViewById(R.id.tvEmailLBL);
        llApplyPromocode = view.findViewById(R.id.llApplyPromocode);
        imgArrowPromocode = view.findViewById(R.id.imgArrowPromocode);
        tvApplyPromocode = view.findViewById(R.id.tvApplyPromocode);
        llAvailablePromoCode = view.findViewById(R.id.llAvailablePromoCode);
        tvAvailablePromocode = view.findViewById(R.id.tvAvailablePromocode);
        tvRemovePromocode = view.findViewById(R.id.tvRemovePromocode);
        llpromocodecharge = view.findViewById(R.id.llpromocodecharge);
        txtpromocodechargelbl = view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodecharge = view.findViewById(R.id.txtpromocodecharge);
        imgClose = view.findViewById(R.id.imgClose);
        txtpromocodepercentage = view.findViewById(R.id.txtpromocodepercentage);
        llRestaurantDiscount = view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountlbl = view.findViewById(R.id.tvRestaurantDiscountlbl);
        tvRestaurantDiscountPercentage = view.findViewById(R.id.tvRestaurantDiscountPercentage);
        tvRestaurantDiscountCharges = view.findViewById(R.id.tvRestaurantDiscountCharges);
        txtAddressOutOfRangeLBL = view.findViewById(R.id.txtAddressOutOfRangeLBL);
        txtAddressOutOfRangeDescLBL = view.findViewById(R.id.txtAddressOutOfRangeDescLBL);
        txtCheckOtherRestaurant = view.findViewById(R.id.txtCheckOtherRestaurant);

        cardViewRestaurantDetail = view.findViewById(R.id.cardViewRestaurantDetail);
        llRestaurantDetail = view.findViewById(R.id.llRestaurantDetail);
        llCreditDiscount = view.findViewById(R.id.llCreditDiscount);
        imgRestaurantIconDetail = view.findViewById(R.id.imgRestaurantIconDetail);
        tvRestaurantTitleDetail = view.findViewById(R.id.tvRestaurantTitleDetail);
        tvRestaurantAddressDetail = view.findViewById(R.id.tvRestaurantAddressDetail);
        tvRestaurantNameLBL = view.findViewById(R.id.tvRestaurantNameLBL);
        imgRestaurantIconLogo = view.findViewById(R.id.imgRestaurantIconLogo);
        llDeliveryCharge = view.findViewById(R.id.llDeliveryCharge);
        progressBarHoriZontal = view.findViewById(R.id.progressBarHoriZontal);
        edtFoodAllergies = view.findViewById(R.id.edtFoodAllergies);
        edtSpecialInstruction = view.findViewById(R.id.edtSpecialInstruction);
        llCreditBalance = view.findViewById(R.id.llCreditBalance);
        tvUserAccountCredit = view.findViewById(R.id.tvUserAccountCredit);
        tvUserAccountCreditAmount = view.findViewById(R.id.tvUserAccountCreditAmount);
        tbAccountBalance = view.findViewById(R.id.tbAccountBalance);
        tvByCompletingOrderLBL = view.findViewById(R.id.tvByCompletingOrderLBL);
        tvAgreeDemandLBL = view.findViewById(R.id.tvAgreeDemandLBL);
        tvForAssitanceLBL = view.findViewById(R.id.tvForAssitanceLBL);
        tvTermsConditionLBL = view.findViewById(R.id.tvTermsConditionLBL);
        txtUserAccountBalanceLBL = view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = view.findViewById(R.id.txtUserAccountBalance);
        cardViewAddress = view.findViewById(R.id.cardViewAddress);
        img_address_type = view.findViewById(R.id.img_address_type);
        txt_address_title = view.findViewById(R.id.txt_address_title);
        txt_address = view.findViewById(R.id.txt_address);

        //TODO set all visibilities
        ll_main_basket.setVisibility(View.GONE);
        // The main content and the empty-state view both start hidden, so neither shows before the
        // cart list answers.
        tvRemovePromocode.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        cardViewRestaurantDetail.setVisibility(View.GONE);

        img_homeasup.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        tvTermsConditionLBL.setOnClickListener(this);
        txtCheckOtherRestaurant.setOnClickListener(this);
        // Opened from the bottom tab: menu icon and visible bottom menu. From anywhere else: back
        // arrow, and the bottom menu is hidden.
        if (FromWhere.equals("TAB")) {
            img_homeasup.setImageResource(R.drawable.ic_menu);
            MainActivity.bottomMenuVisible(true);
        } else {
            img_homeasup.setImageResource(R.drawable.ic_back_arrow);
            MainActivity.bottomMenuVisible(false);
        }
        txt_place_order.setOnClickListener(this);
        // Today's date as yyyy-MM-dd in the device's default locale, stored in the today_date
        // field declared further down.
        today_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_basketlist.setLayoutManager(linearLayoutManager);
        // The adapter starts on the still-empty shared list; the cart-list callback replaces it
        // with a fresh adapter once items arrive.
        basketListItemAdapter = new BasketListItemAdapter(context, basketItemList);
        rv_basketlist.setAdapter(basketListItemAdapter);
        Log.e("basketItemListsize", "basketItemList" + basketItemList.size());
        // Login state is stored as the string "true"; any other value, the guest case included,
        // goes down the else branch.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            // The credit request is asynchronous and only writes USERCREDIT, so the lines below
            // read the value stored before its answer arrives.
            callGetCreditBalanceApi(Utility.getStringSharedPreferences(context, "USERID"));
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SELECT_ADDRESS"));
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                llCreditBalance.setVisibility(View.VISIBLE);
                // The credit string is parsed as a double and cast to int, so "12.75" becomes 12;
                // creditBalancePlace is reset so nothing is deducted until the switch is turned
                // on.
                creditBalance = (int) Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));
                creditBalancePlace = 0;
                tvUserAccountCreditAmount.setText("("+creditBalance+" "+Utility.getStringSharedPreferences(context, "CURRANCY")+")");
                txtUserAccountBalance.setText("-"+creditBalance+" "+Utility.getStringSharedPreferences(context, "CURRANCY"));
                // Toggling the switch swaps its track and thumb drawables and runs the whole
                // recompute, where accountBalance reads isChecked to decide whether to apply
                // credit.
                tbAccountBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            tbAccountBalance.setTrackDrawable(ContextCompat.getDrawable(context,R.drawable.switch_track_path_on));
                            tbAccountBalance.setThumbDrawable(context.getResources().getDrawable(R.drawable.switch_green_on_thumb));

                        } else {
                            tbAccountBalance.setTrackDrawable(ContextCompat.getDrawable(context,R.drawable.switch_off_track));
                            tbAccountBalance.setThumbDrawable(context.getResources().getDrawable(R.drawable.switch_off_default_thumb));
                        }
                        setBasketCharges();
                    }
                });
            } else {
                llCreditBalance.setVisibility(View.GONE);
            }
            // A signed-in user's cart is looked up by user id with type "consumer"; the payments
            // client is made only on this path.
            callCartItemListApi(Utility.getStringSharedPreferences(context, "USERID"), "consumer", languagecode);
            mPaymentsClient = PaymentsUtil.createPaymentsClient(getActivity());
        } else {
            llCreditBalance.setVisibility(View.GONE);
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SIGN_IN"));
            // Guests get no credit row and a sign-in button, and their cart is looked up by device
            // id with type "guest".
            callCartItemListApi(deviceID, "guest", languagecode);
        }
        ll_place_your_order.setOnClickListener(this);
        llApplyPromocode.setOnClickListener(this);
    }

    /**
     * Refreshes the stored credit. On a good answer it writes USERCREDIT, but it does not
     * recompute; the next setBasketCharges picks up the new value through accountBalance.
     */
    private void callGetCreditBalanceApi(String userid) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<GetCreditBalanceResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callGetCreditBalanceApi(userid, languagecode);
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCreditBalanceResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<GetCreditBalanceResponse> value) {
                            // Both the HTTP code 200 and a body status of "200" are needed; other
                            // HTTP codes show the server's error text, and a failure to read that
                            // text shows a generic server-problem dialog.
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(context, "USERCREDIT", value.body().getPayload().getCredit() + "");
                                }
                            } else {
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures are only logged, leaving the credit preference as
                            // it was.
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                        }
                    });
        }
    }

    /**
     * Loads the cart. A progress dialog shows on subscribe and is dismissed in each callback. A
     * non-empty cart leads on to the tax and restaurant requests.
     */
    private void callCartItemListApi(String id, String userType, final String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<ListCartApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callListCartItemApi(id, userType, languagecode);
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ListCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CustomProgressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<ListCartApiResponse> value) {
                            CustomProgressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    // Clearing and refilling keeps the same list object that
                                    // earlier adapters and methods refer to.
                                    basketItemList.clear();
                                    basketItemList.addAll(value.body().getPayload().getCartItems());
                                    if (basketItemList.size() > 0) {
                                        txt_place_order.setVisibility(View.VISIBLE);
                                        // The restaurant id is taken from the first cart line and
                                        // used for the detail request and later navigation.
                                        restaurant_id = basketItemList.get(0).getRestaurant_id();
                                        ll_main_basket.setVisibility(View.VISIBLE);
                                        ll_no_data.setVisibility(View.GONE);
                                        // A new adapter is set so the list redraws with the loaded
                                        // items.
                                        basketListItemAdapter = new BasketListItemAdapter(context, basketItemList);
                                        rv_basketlist.setAdapter(basketListItemAdapter);
                                        // This first recompute runs before the tax and restaurant
                                        // answers arrive, with whatever tax list and restaurant
                                        // discount are held at that point; both answers run it
                                        // again.
                                        setBasketCharges();
                                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                            googlePlayVisible = false;
                                            request_type = "list";
                                        }
                                        callGetTaxApiResponseApi();
                                        callRestaurantDetailApi(restaurant_id, languagecode);
                                    } else {
                                        // An empty cart shows the empty-state view; no tax or
                                        // restaurant request is made.
                                        ll_main_basket.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                    }
                                    MainActivity.llCartNavigate.setVisibility(View.GONE);
                                }
                            } else {
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            CustomProgressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Turns the stored coupon into couponAmount. Percentage coupons take value percent of the
     * subtotal, capped by a non-zero maximum and by the subtotal; fixed coupons are capped by the
     * subtotal. Example: 10 percent on 250 with maximum 20 gives 25, which is capped to 20.
     */
    private void manageCouponView() {
        // A missing preference returns at once and leaves the coupon fields as the previous pass
        // left them.
        if (Utility.getStringSharedPreferences(context, "COUPONAPPLIED") == null) {
            return;
        }
        if (Utility.getStringSharedPreferences(context, "COUPONAPPLIED").equals("true")) {
            payloadApplyCouponApiResponse =
                    new Gson().fromJson(Utility.getStringSharedPreferences(context,
                            "COUPONPAYLOAD"), PayloadApplyCouponApiResponse.class);
            // The coupon stays only if the subtotal is strictly above its minimum, or the minimum
            // is zero; with minimum 100 and subtotal 100 it is removed.
            if (basketTotalCharges > payloadApplyCouponApiResponse.getMinimum_amount_value() ||
                    payloadApplyCouponApiResponse.getMinimum_amount_value() == 0.0) {
                llApplyPromocode.setVisibility(View.GONE);
                llAvailablePromoCode.setVisibility(View.VISIBLE);
                llpromocodecharge.setVisibility(View.VISIBLE);
                tvAvailablePromocode.setText(payloadApplyCouponApiResponse.getCouponCode() + " - "
                        + Utility.getLanguageString(context, "LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY"));
                couponValue = payloadApplyCouponApiResponse.getValue();
                couponType = payloadApplyCouponApiResponse.getDiscountType();
                couponId = payloadApplyCouponApiResponse.getCouponId();
                txtpromocodechargelbl.setText(Utility.getLanguageString(context, "LBL_PROMO") + " [" + payloadApplyCouponApiResponse.getCouponCode() + "]");

                if (payloadApplyCouponApiResponse.getDiscountType().equals("percentage")) {
                    Double couponPercentage = basketTotalCharges * Double.valueOf(payloadApplyCouponApiResponse.getValue()) / 100;
                    // The maximum is applied only when it is non-zero; zero means no cap here.
                    if (couponPercentage >= payloadApplyCouponApiResponse.getMaximum_discount_value() && payloadApplyCouponApiResponse.getMaximum_discount_value() != 0.0) {
                        couponAmount = payloadApplyCouponApiResponse.getMaximum_discount_value();
                    } else if (couponPercentage < basketTotalCharges) {
                        couponAmount = couponPercentage;
                    } else {
                        couponAmount = basketTotalCharges;
                    }
                    txtpromocodepercentage.setText("");
                    txtpromocodecharge.setText("-" + String.format(Locale.US, "%.2f", couponAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                    Log.e("couponAmount", "manageCouponView:couponPercentage==> " + couponAmount);
                } else {
                    // Fixed coupon: a value of 300 on a subtotal of 250 gives 250, so the discount
                    // never takes the subtotal below zero.
                    Double couponAmountValue = payloadApplyCouponApiResponse.getValue();
                    if (couponAmountValue < basketTotalCharges) {
                        couponAmount = couponAmountValue;
                    } else {
                        couponAmount = basketTotalCharges;
                    }
                    txtpromocodepercentage.setText("");
                    txtpromocodecharge.setText("-" + String.format(Locale.US, "%.2f", couponAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                    Log.e("couponAmount", "manageCouponView:couponAmount==> " + couponAmount);
                }
            } else if (basketItemList.size() > 0) {
                removeCouponCode(basketTotalCharges, payloadApplyCouponApiResponse.getMinimum_amount_value(), "basket");
            }
        } else {
            // Only signed-in users get the "have a promo code" row; guests never see it shown from
            // here.
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                llApplyPromocode.setVisibility(View.VISIBLE);
            }
            llAvailablePromoCode.setVisibility(View.GONE);
            llpromocodecharge.setVisibility(View.GONE);
            // With no coupon, all four coupon fields are reset, so placeOrderJson sends zero
            // values and empty strings.
            couponAmount = 0.0;
            couponValue = 0.0;
            couponType = "";
            couponId = "";
        }
    }

    /**
     * Recomputes every charge. The order matters: the subtotal comes first because the coupon,
     * restaurant discount and tax all read basketTotalCharges, and credit comes last because it is
     * capped by the total before credit. Cart changes, coupon changes, the credit switch, onResume
     * and several request callbacks all run it again.
     */
    private void setBasketCharges() {
        basketTotalCharges = 0.0;
        Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
        }.getType();
        if (basketItemList.size() > 0 && basketItemList != null) {
            for (int i = 0; i < basketItemList.size(); i++) {
                // Sums each line's total price, which is already price times quantity as returned
                // or as updated in callUpdateCartApi.
                basketTotalCharges = basketTotalCharges + (basketItemList.get(i).getTotalPrice());
            }
        }
        txt_basket_charges.setText(String.format(Locale.US, "%.2f", basketTotalCharges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        
        // manageCouponView may remove the coupon and run this method again inside itself; the
        // inner pass finishes first, then this pass carries on with the cleared coupon values.
        manageCouponView();
        restaurantDiscount();
        setTaxCharge();
        Log.e("isIs_free_delivery", "isIs_free_delivery==>" + isIs_free_delivery + "=deliveryCharges==" + deliveryCharges);
        // Free delivery sets deliveryCharges to zero here.
        if (!isIs_free_delivery) {
            llDeliveryCharge.setVisibility(View.VISIBLE);
            txt_delivery_fee.setText(String.format(Locale.US, "%.2f", deliveryCharges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        } else {
            deliveryCharges = 0.0;
            txt_delivery_fee.setText("0.0" + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            llDeliveryCharge.setVisibility(View.VISIBLE);
        }
        // The delivery row is hidden at this point; the address branch below decides whether it
        // finally shows.
        llDeliveryCharge.setVisibility(View.GONE);
        Log.e("taxTotalCharges", "setBasketCharges: taxTotalCharges" + taxTotalCharges);
        // A first total without a delivery fee; both branches below overwrite it.
        totalPayableAmount = basketTotalCharges + taxTotalCharges - couponAmount - creditBalancePlace - restaurantDiscountAmount;
        txt_total.setText(String.format(Locale.US, "%.2f", totalPayableAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        // A visible address card means an address has been picked, so the fee comes from the
        // shared order model. Example: subtotal 100, tax 10, coupon 5, no discount, fee 20 gives
        // 125; credit is capped at 105, and 30 of credit leaves 95.
        if (cardViewAddress.getVisibility() == View.VISIBLE) {
            llDeliveryCharge.setVisibility(View.VISIBLE);
            txt_delivery_fee.setText(String.format(Locale.US, "%.2f", ConstantStore.placeOrderModel.getDeliveryFee()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            // The total is computed before any credit, credit is worked out from it, and then the
            // total is computed again with the creditBalancePlace that accountBalance has just set.
            totalPayableAmount = basketTotalCharges + ConstantStore.placeOrderModel.getDeliveryFee() + taxTotalCharges - couponAmount - restaurantDiscountAmount;
            // the credit is applied to the amount without the delivery fee
            accountBalance(totalPayableAmount - ConstantStore.placeOrderModel.getDeliveryFee());
            totalPayableAmount = basketTotalCharges + ConstantStore.placeOrderModel.getDeliveryFee() + taxTotalCharges - couponAmount - creditBalancePlace - restaurantDiscountAmount;
            txt_total.setText(String.format(Locale.US, "%.2f", totalPayableAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        } else {
            // No address yet, so there is no fee and credit is capped by the whole total. Example:
            // 100 + 10 - 5 = 105 with 200 credit on hand: 105 is deducted and the total is 0.
            llDeliveryCharge.setVisibility(View.GONE);
            totalPayableAmount = basketTotalCharges + taxTotalCharges - couponAmount - restaurantDiscountAmount;
            accountBalance(totalPayableAmount);
            totalPayableAmount = basketTotalCharges + taxTotalCharges - couponAmount - creditBalancePlace - restaurantDiscountAmount;
            txt_total.setText(String.format(Locale.US, "%.2f", totalPayableAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        }

        // Updates the dish-count badge in the main activity with the number of cart lines, not the
        // summed quantities.
        MainActivity.txt_num_dishes.setText(basketItemList.size() + "");
        // Publishes the final amount so other screens can read it.
        ConstantStore.totalPayableAmount = totalPayableAmount;
    }

    /**
     * Works out creditBalancePlace from the stored credit. It re-reads USERCREDIT on each call, so
     * repeated recomputes do not take credit off more than once. Example: 20 credit against 37.80
     * deducts 20 and leaves 0; 50 credit deducts 37, because intValue drops the fraction, and
     * leaves 13.
     */
    private void accountBalance(Double totalPayableAmount) {
        if(tbAccountBalance.isChecked()) {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                creditBalance = (int) Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));
            }
            // If the credit is at least the total, only the whole-unit part of the total is used.
            if(creditBalance < totalPayableAmount) {
                creditBalancePlace = creditBalance;
            } else {
                creditBalancePlace = totalPayableAmount.intValue();
            }
            creditBalance = creditBalance - creditBalancePlace;
            llCreditDiscount.setVisibility(View.VISIBLE);
            tvUserAccountCreditAmount.setText("(" +creditBalance+" "+Utility.getStringSharedPreferences(context, "CURRANCY")+ ")");
            txtUserAccountBalance.setText("-" + creditBalancePlace+ " " +Utility.getStringSharedPreferences(context, "CURRANCY"));
        } else {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                creditBalance = (int) Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));
            }
            creditBalancePlace = 0;
            llCreditDiscount.setVisibility(View.GONE);
            tvUserAccountCreditAmount.setText("(" +creditBalance+" "+Utility.getStringSharedPreferences(context, "CURRANCY")+ ")");
            txtUserAccountBalance.setText("-" + creditBalancePlace + " " +Utility.getStringSharedPreferences(context, "CURRANCY"));
        }
    }

    /**
     * Works out restaurantDiscountAmount from the restaurant-detail settings, capped by the
     * subtotal. Example: 15 percent on 200 gives 30; a fixed 50 on a subtotal of 30 gives 30.
     */
    private void restaurantDiscount() {
        if (restaurantDiscountValue == 0) {
            llRestaurantDiscount.setVisibility(View.GONE);
        } else {
            llRestaurantDiscount.setVisibility(View.VISIBLE);
            if (restaurantDiscountType.equals("percentage")) {
                Double couponPercentage = basketTotalCharges * Double.valueOf(restaurantDiscountValue) / 100;
                if (couponPercentage < basketTotalCharges) {
                    restaurantDiscountAmount = couponPercentage;
                } else {
                    restaurantDiscountAmount = basketTotalCharges;
                }
                // Percentage discounts show the rate beside the label; fixed ones leave that text
                // empty.
                tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", restaurantDiscountValue) + " %)");
                tvRestaurantDiscountCharges.setText("-" + String.format(Locale.US, "%.2f", restaurantDiscountAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            } else {
                if (restaurantDiscountValue < basketTotalCharges) {
                    restaurantDiscountAmount = restaurantDiscountValue;
                } else {
                    restaurantDiscountAmount = basketTotalCharges;
                }
                tvRestaurantDiscountPercentage.setText("");
                tvRestaurantDiscountCharges.setText("-" + String.format(Locale.US, "%.2f", restaurantDiscountAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            }
        }
    }

    /**
     * Empties the shared cart list without notifying the adapter or recomputing the totals.
     */
    private void getUpdatedCartList() {
        basketItemList.clear();
    }

    /**
     * Dismisses any open dialog so none outlives the view, then asks for the cart status so the
     * main activity's cart bar shows the latest cart once this screen closes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogPromoCode != null && dialogPromoCode.isShowing()) {
            dialogPromoCode.dismiss();
        }
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(context, "USERID"));
        } else {
            callGetCartStatusApi("guest", "" + deviceID);
        }
        // Hides the bottom menu and the keyboard as the basket view goes away.
        MainActivity.bottomMenuVisible(false);
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Fetches a summary of the cart and hands it to the main activity. A good answer stores the
     * restaurant id and name in preferences and updates the navigation bar with currency, item
     * count and subtotal. HTTP 404 and 406 are both treated as an empty cart.
     */
    private void callGetCartStatusApi(String userType, String id) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<GetStatusCartResponse>> call = NetworkManager.createRetrofit().create(ApiService.class)
                    .callGetStatusCartApi(userType, id, languagecode);
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> value) {
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(context, "RESTAURANTID", "" + value.body().getPayload().getRestaurantId());
                                    Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + value.body().getPayload().getRestaurant_name());
                                    MainActivity.setNavigationView(value.body().getPayload().getCurrancy(),
                                            value.body().getPayload().getTotalItem(), value.body().getPayload().getSubTotal());
                                }
                            } else if (value.code() == 404) {
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else if (value.code() == 406) {
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else {
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures show the generic server-problem dialog, since no
                            // summary arrived.
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Handles every click listener set by this fragment. A tap is handled only if at least 1000 ms
     * have passed since lastClickTime; lastClickTime is updated after every tap, ignored ones too,
     * so taps every 500 ms are all dropped after the first.
     */
    @Override
    public void onClick(View view) {
        long SPLASH_TIME_OUT = 1000;
        if (SystemClock.elapsedRealtime() - lastClickTime >= SPLASH_TIME_OUT) {
            switch (view.getId()) {
                case R.id.cardViewRestaurantDetail:
                    // Opens the restaurant page for the cart's restaurant, adding it to the back
                    // stack under the name "ExploreDetail".
                    Fragment restaurantDetailFrag = new RestaurantDetailFrag("" + restaurant_id);
                    Bundle args = new Bundle();
                    restaurantDetailFrag.setArguments(args);
                    commanFragmentCallWithBackStack(restaurantDetailFrag, "ExploreDetail");
                    break;
                case R.id.imgClose:
                    // The close icon and the remove label both drop the coupon with a minimum of
                    // 0.0 through the "remove" path, which shows the removed message.
                    removeCouponCode(basketTotalCharges, 0.0, "remove");
                    break;
                case R.id.img_homeasup:
                    // From the tab the icon opens the side menu; otherwise it acts as back.
                    if (FromWhere.equals("TAB")) {
                        MainActivity.resideMenu.openMenu(0);
                    } else {
                        MainActivityContext.getMainActivity().onBackPressed();
                    }
                    break;
                case R.id.llApplyPromocode:
                    // Opens the coupon dialog with the subtotal at this moment; that amount is
                    // what the apply request sends.
                    dialogPromoCode(Utility.getStringSharedPreferences(context, "USERID"), basketTotalCharges);
                    break;
                case R.id.tvRemovePromocode:
                    removeCouponCode(basketTotalCharges, 0.0, "remove");
                    break;
                case R.id.txtCheckOtherRestaurant:
                    // popBackStack is asynchronous, so the entry count stays the same during the
                    // loop and one pop is queued per entry; then the first tab is selected and
                    // highlighted.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(0).select();
                    TabSelectionMethod("explore");
                    break;
                case R.id.txt_place_order:
                    // Signed-in users go on to placeOrderJson; guests are sent to sign-in with
                    // FROMBASKET so that screen knows where the user came from.
                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                        placeOrderJson();
                    } else {
                        guestLoginClick(true, "FROMBASKET");
                    }

                    break;
                case R.id.ll_place_your_order:
                    // Google Pay, whose client is made for a signed-in user only.
                    if (mPaymentsClient != null) {
                        requestPayment(totalPayableAmount);
                    }
                    break;
                // Builds an empty shipping address with every field set to "" and sends it as JSON
                // to the address form in "add" mode.
                case R.id.txt_add_new_address:
                    Status = "add";
                    Payload_ShippingAddressApiResponse shippingAddressApiResponse = new Payload_ShippingAddressApiResponse();
                    shippingAddressApiResponse.setAddress("");
                    shippingAddressApiResponse.setAddressId("");
                    shippingAddressApiResponse.setAptName("");
                    shippingAddressApiResponse.setCity("");
                    shippingAddressApiResponse.setFloor("");
                    shippingAddressApiResponse.setLandmark("");
                    shippingAddressApiResponse.setType("");
                    shippingAddressApiResponse.setTitle("");
                    shippingAddressApiResponse.setLatitude("");
                    shippingAddressApiResponse.setLongitude("");
                    shippingAddressApiResponse.setIsPrimary("");
                    shippingAddressApiResponse.setClicked(false);
                    String currentJSON = new Gson().toJson(shippingAddressApiResponse);
                    Fragment frag = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "add");
                    bundle.putString("SHIPPINGMODEL", currentJSON);
                    frag.setArguments(bundle);
                    commanFragmentCallWithBackStack(frag);
                    break;
            }
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Builds and shows the coupon-entry dialog. Any earlier instance is dismissed and dropped
     * first, so only one is ever open. The amount is fixed when the dialog opens, so later cart
     * changes do not alter what is sent.
     */
    private void dialogPromoCode(String userID, Double amount) {
        if (dialogPromoCode != null) {
            if (dialogPromoCode.isShowing()) {
                dialogPromoCode.dismiss();
            }
            dialogPromoCode = null;
        }
        dialogPromoCode = new Dialog(context);
        dialogPromoCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPromoCode.setContentView(R.layout.dialog_promo_code);
        dialogPromoCode.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        EditText edtPromoCode = dialogPromoCode.findViewById(R.id.edtPromoCode);
        TextView txtApply = dialogPromoCode.findViewById(R.id.txtApply);
        txtApply.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        edtPromoCode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtPromoCode.setHint(Utility.getLanguageString(context, "LBL_CODE") + "");
        txtApply.setText(Utility.getLanguageString(context, "LBL_APPLY") + "");
        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows a message and leaves the dialog open; otherwise the dialog
                // closes before the request goes out.
                if (TextUtils.isEmpty(edtPromoCode.getText().toString())) {
                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_ENTER_PROMOCODE") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                } else {
                    if (dialogPromoCode != null && dialogPromoCode.isShowing()) {
                        dialogPromoCode.dismiss();
                    }
                    strPromoCode = edtPromoCode.getText().toString();
                    edtPromoCode.setText("");
                    // The amount is sent as its Double string form, for example "250.0".
                    callApplyCouponApi(userID, strPromoCode, "" + String.valueOf(amount));
                }
            }
        });

        // Full-width, wrap-height window, centred, with the app's dialog animation.
        Window window = dialogPromoCode.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogPromoCode.show();
    }

    /**
     * Sends the code and amount to the coupon endpoint. On success it saves COUPONAPPLIED as
     * "true" and the payload as JSON, then recomputes; manageCouponView reads those preferences
     * back. Because they live in preferences, the coupon stays applied after this screen closes.
     */
    public void callApplyCouponApi(String userID, String couponcode, String amount) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<ApplyCouponApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class)
                    .callApplyCouponCodeApi(userID, couponcode, amount, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ApplyCouponApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CustomProgressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<ApplyCouponApiResponse> value) {
                            CustomProgressBar.getDialog().dismiss();
                            // A rejected code comes back as a non-200 HTTP code and is shown
                            // through the server's error message.
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Log.e("AppiledCoupon", "AppiledCoupononNext: COUPONPAYLOAD===>" + new Gson().toJson(value.body().getPayload()));
                                    Utility.setStringSharedPreference(getActivity(), "COUPONAPPLIED", "true");
                                    Utility.setStringSharedPreference(getActivity(), "COUPONPAYLOAD", "" + new Gson().toJson(value.body().getPayload()));
                                    Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_PROMOCODE_APPLIED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    setBasketCharges();
                                }
                            } else {
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        // On a transport failure the progress dialog and the coupon dialog are
                        // both closed, and nothing is stored.
                        @Override
                        public void onError(Throwable e) {
                            CustomProgressBar.getDialog().dismiss();
                            if (dialogPromoCode != null && dialogPromoCode.isShowing()) {
                                dialogPromoCode.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Drops the applied coupon. fromWhere "basket" explains the removal with the subtotal and the
     * minimum, for example 80.0 against 100.0, and only when the cart has lines; any other value
     * shows the plain removed message. Both paths clear the two coupon preferences and recompute.
     */
    private void removeCouponCode(double basketcharge, double minimumAmount, String fromWhere) {
        if (fromWhere.equals("basket")) {
            if (basketItemList.size() > 0) {
                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_YOUR_BASKET_CHARGE_IS") + " "
                        + basketcharge + Utility.getLanguageString(context, "MSG_PROMO_APPLIED_ABOVE_ON") + " "
                        + minimumAmount + Utility.getLanguageString(context, "MSG_THEREFORE_PROMO_CODE_REMOVED"), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_PROMOCODE_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        }
        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
        setBasketCharges();
    }

    /**
     * Returns the string without its last character; an empty string throws
     * StringIndexOutOfBoundsException, since the end index becomes -1.
     */
    private static String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

    /**
     * Holds one cart row's views and gives them their fonts; a swipe reveals the delete button.
     */
    public class BasketListViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_item_value;
        TextView txt_item_name, txt_ingrindients, txt_customize_item_count;
        SwipeRevealLayout swipe_main;
        LinearLayout ll_delete;
        FrameLayout fl_main_basket_row;
        ImageView img_plus, img_minus;
        TextView txt_amount, txt_total_amount, txt_more_ingredients;
        ImageView img_food_item;
        TextView txt_amount_unit, txt_total_amount_unit;

        public BasketListViewHolders(View itemView) {
            super(itemView);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_ingrindients = itemView.findViewById(R.id.txt_ingrindients);
            txt_customize_item_count = itemView.findViewById(R.id.txt_customize_item_count);
            swipe_main = itemView.findViewById(R.id.swipe_main);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            fl_main_basket_row = itemView.findViewById(R.id.fl_main_basket_row);
            img_plus = itemView.findViewById(R.id.img_plus);
            img_minus = itemView.findViewById(R.id.img_minus);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_total_amount = itemView.findViewById(R.id.txt_total_amount);
            txt_more_ingredients = itemView.findViewById(R.id.txt_more_ingredients);
            img_food_item = itemView.findViewById(R.id.img_food_item);
            txt_amount_unit = itemView.findViewById(R.id.txt_amount_unit);
            txt_total_amount_unit = itemView.findViewById(R.id.txt_total_amount_unit);

            // Later setTypeface calls replace earlier ones on the same view, so the item name ends
            // up bold and the amount medium.
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_amount.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            txt_ingrindients.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_more_ingredients.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_customize_item_count.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_total_amount_unit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_amount_unit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_total_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        }

        /**
         * Row clicks themselves do nothing; the plus, minus and delete views carry their own
         * listeners.
         */
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Draws the cart lines and sends quantity changes and removals to the server. The list passed
     * in is kept by reference, not copied. Each click handler reads the row's current quantity
     * from the list rather than from the shared itemCount field.
     */
    public class BasketListItemAdapter extends RecyclerView.Adapter<BasketListViewHolders> {
        Context mContext;
        List<CartItem> arrayList = new ArrayList<>();
        int itemCount;
        /**
         * Keeps each row's swipe state keyed by cart id, so a recycled view shows the right row as
         * open or closed.
         */
        private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
        /**
         * Generic list type for Gson, so the option list keeps its element type when it is
         * serialised for the update request.
         */
        Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
        }.getType();

        public BasketListItemAdapter(Context mContext, List<CartItem> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public BasketListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_list, parent, false);
            BasketListViewHolders rcv = new BasketListViewHolders(layoutView);
            return rcv;
        }

        /**
         * Binds one cart line: option summary, photo, name, quantity, unit price and line total,
         * then sets the click handlers that change this line.
         */
        @Override
        public void onBindViewHolder(final BasketListViewHolders holder, final int position) {
            List<ItemOptionItemDetail> cartItemOptions = arrayList.get(position).getCartItemOptions();
            viewBinderHelper.bind(holder.swipe_main, arrayList.get(position).getCartId() + "");
            // Opening one row's delete action closes any other open row.
            viewBinderHelper.setOpenOnlyOne(true);
            if (cartItemOptions.size() > 0 && cartItemOptions != null) {
                String strMoreOption = "";
                // Joins every option title across all option groups. Groups [Cheese, Olives] and
                // [Large] give "Cheese, Olives, Large, ".
                for (int i = 0; i < cartItemOptions.size(); i++) {
                    for (int j = 0; j < cartItemOptions.get(i).getItemOptionList().size(); j++) {
                        List<ItemOptionList> optionList = arrayList.get(position).getCartItemOptions().get(i).getItemOptionList();
                        if (optionList.size() > 0 && optionList != null) {
                            strMoreOption = strMoreOption + optionList.get(j).getTitle() + ", ";
                        }
                    }
                }
                Log.e("strMoreOption", "strMoreOption" + strMoreOption);
                holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(strMoreOption)) {
                    holder.txt_more_ingredients.setVisibility(View.GONE);
                } else {
                    holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                    // Cuts the trailing ", " added after the last title.
                    holder.txt_more_ingredients.setText(strMoreOption.substring(0, strMoreOption.length() - 2));
                }
            } else {
                // A line with no option groups shows the "without ingredients" label.
                holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                holder.txt_more_ingredients.setText("" + Utility.getLanguageString(context, "LBL_WITHOUT_INGREDIENTS"));
            }
            String item_cover_photo = arrayList.get(position).getItem_cover_photo();
            // The photo is requested as a 70sdp square, with the placeholder shown while loading
            // and on failure.
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage
                            (MainActivity.cloudinary, "" + GlobalMethods.getFileName(item_cover_photo),
                                    (int) context.getResources().getDimension(R.dimen._70sdp),
                                    (int) context.getResources().getDimension(R.dimen._70sdp)),
                    holder.img_food_item, R.drawable.placeholder, R.drawable.placeholder);
            // itemCount is a field shared by all rows, so it only holds the value from the row
            // bound last.
            itemCount = arrayList.get(position).getQty();
            Double ItemPrice = arrayList.get(position).getPrice();
            holder.txt_item_name.setText(arrayList.get(position).getItemName());
            holder.txt_customize_item_count.setText(arrayList.get(position).getQty() + "");
            holder.txt_amount.setText(String.format(Locale.US, "%.2f", ItemPrice) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            holder.txt_total_amount.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getTotalPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

            // Minus: quantity above 1 sends quantity minus one; at 1 the line is removed if other
            // lines exist, and otherwise the whole cart is cleared, which clears the stored
            // restaurant and shows the empty view.
            holder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemCount = arrayList.get(position).getQty();
                    if (itemCount > 1) {
                        itemCount--;
                        Log.e("img_minus", "img_minus onClick: minus click");
                        // The item's options are sent back unchanged, so only the quantity changes
                        // on the server.
                        callUpdateCartApi(arrayList.get(position).getCartId(), "" + itemCount, new Gson().toJson(arrayList.get(position).getCartItemOptions(), type), "minus", arrayList.get(position).getTotalPrice(), position);
                    } else if (arrayList.size() > 1) {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), arrayList.get(position).getCartId(), position);
                        } else {
                            callRemoveItemCartApi("guest", deviceID, arrayList.get(position).getCartId(), position);
                        }
                    } else {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
                        } else {
                            callRemoveAllCartApi("guest", deviceID, "update", "");
                        }
                    }
                }
            });
            // Plus always sends quantity plus one with the same options; the apicalling guard
            // drops the tap if an update is already running.
            holder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemCount = arrayList.get(position).getQty();
                    itemCount++;
                    callUpdateCartApi(arrayList.get(position).getCartId(), "" + itemCount, new Gson().toJson(arrayList.get(position).getCartItemOptions(), type), "add", arrayList.get(position).getTotalPrice(), position);
                }
            });
            // Delete follows the same rule as minus at quantity 1: remove one line, or clear the
            // cart when it is the last line.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (arrayList.size() > 1) {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), arrayList.get(position).getCartId(), position);
                        } else {
                            callRemoveItemCartApi("guest", deviceID, arrayList.get(position).getCartId(), position);
                        }
                    } else {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
                        } else {
                            callRemoveAllCartApi("guest", deviceID, "update", "");
                        }
                    }
                }
            });
        }

        /**
         * These hand swipe state to and from a Bundle through the binder helper, so open rows can
         * be restored if the host calls them.
         */
        public void saveStates(Bundle outState) {
            viewBinderHelper.saveStates(outState);
        }

        public void restoreStates(Bundle inState) {
            viewBinderHelper.restoreStates(inState);
        }

        /**
         * Stops any running row animation when the view leaves the window, so a recycled view does
         * not carry it on.
         */
        @Override
        public void onViewDetachedFromWindow(BasketListViewHolders holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public void updateList(List<CartItem> basketItemList) {
            arrayList.clear();
            arrayList.addAll(basketItemList);
            notifyDataSetChanged();
        }
    }

    /**
     * Lists payment choices: the first entry is always drawn as cash, and the rest as saved cards.
     * Selection lives in each element's checked flag. Tapping a row checks it and unchecks all
     * others, so exactly one stays selected.
     */
    public class PaymentMethodsItemAdapter extends RecyclerView.Adapter<PaymentMethodsItemAdapter.PaymentMathodsViewHolders> {

        List<PayloadGetCardListResponse> arrayList = new ArrayList<>();
        private int selected_payment = 0;
        private RadioButton pre_button;
        private TextView tempPayment;
        boolean googlePlayVisible;

        public PaymentMethodsItemAdapter(List<PayloadGetCardListResponse> arrayList, boolean googlePlayVisible) {
            this.arrayList = arrayList;
            this.googlePlayVisible = googlePlayVisible;
        }

        @Override
        public PaymentMathodsViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_payment_method, parent, false);
            PaymentMethodsItemAdapter.PaymentMathodsViewHolders rcv = new PaymentMethodsItemAdapter.PaymentMathodsViewHolders(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final PaymentMathodsViewHolders holder, final int position) {
            // Position 0 is cash no matter what card data that element holds; cards show their
            // last four digits.
            if (position == 0) {
                holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                holder.imgPaymentType.setImageResource(R.drawable.money);
            } else if (position > 0) {
                holder.txtPaymentType.setText("**** " + arrayList.get(position).getLast4());
                // The brand is matched ignoring case, and an unknown brand gets the generic card
                // icon.
                if (arrayList.get(position).getBrand().equalsIgnoreCase("Visa")) {
                    holder.imgPaymentType.setImageResource(R.drawable.visa);
                } else if (arrayList.get(position).getBrand().equalsIgnoreCase("Mastercard")) {
                    holder.imgPaymentType.setImageResource(R.drawable.ic_mastercard);
                } else if (arrayList.get(position).getBrand().equalsIgnoreCase("American Express")) {
                    holder.imgPaymentType.setImageResource(R.drawable.american_express);
                } else if (arrayList.get(position).getBrand().equalsIgnoreCase("Discover")) {
                    holder.imgPaymentType.setImageResource(R.drawable.discover);
                } else {
                    holder.imgPaymentType.setImageResource(R.drawable.ic_credit_card);
                }
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A checked row gets the primary text colour and a bordered card; the icon is tinted
            // only on the cash row, because card icons keep their own colours.
            if (arrayList.get(position).isChecked()) {
                holder.radioButton.setImageResource(R.drawable.ic_radio_check);
                if (position == 0) {
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            } else {
                if (position == 0) {
                    holder.imgPaymentType.clearColorFilter();
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.radioButton.setImageResource(R.drawable.ic_radio_uncheck);
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
            }
            // Extra 15sdp side and 3sdp vertical margins go only to the last row.
            if (position == arrayList.size() - 1) {
                params.setMargins((int) context.getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp));
                holder.cardView.setLayoutParams(params);
            }

            // The radio icon forwards its tap to the row, so both share one selection handler.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.itemView.performClick();
                }
            });

            // The position captured at bind time is the one marked checked; a full redraw then
            // updates every row's style.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (i == position) {
                            arrayList.get(position).setChecked(true);
                        } else {
                            arrayList.get(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(PaymentMathodsViewHolders holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public class PaymentMathodsViewHolders extends RecyclerView.ViewHolder {
            private CardView cardView;
            private RelativeLayout rlMain;
            private LinearLayout llPayment;
            private ImageView imgPaymentType;
            private TextView txtPaymentType;
            private ImageView radioButton;
            private ImageView imgEdit;

            public PaymentMathodsViewHolders(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llPayment = itemView.findViewById(R.id.llPayment);
                imgPaymentType = itemView.findViewById(R.id.imgPaymentType);
                txtPaymentType = itemView.findViewById(R.id.txtPaymentType);
                radioButton = itemView.findViewById(R.id.radioButton);
                imgEdit = itemView.findViewById(R.id.img_edit);
                txtPaymentType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Lists saved addresses and lets the user pick or edit one. An isPrimary string of "yes" or
     * "no" drives the highlight. Tapping a row stores its coordinates in the fragment fields and
     * makes that address the only primary one.
     */
    public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.AddressViewHolders> {

        List<Payload_ShippingAddressApiResponse> arrayList = new ArrayList<>();

        public AddressItemAdapter(List<Payload_ShippingAddressApiResponse> arrayList) {
            this.arrayList = arrayList;
            Log.d("ContentValues", "arrayList" + arrayList.size());
        }

        @Override
        public AddressViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_address, parent, false);
            AddressViewHolders rcv = new AddressViewHolders(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final AddressViewHolders holder, final int position) {
            // "home" and "work" get localised labels and fixed icons; any other type shows the
            // address's own title with a marker icon.
            if (arrayList.get(position).getType().equals("home")) {
                holder.txtAddressTitle.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                holder.imgAddressType.setImageResource(R.drawable.ic_tab_home);
                holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
            } else if (arrayList.get(position).getType().equals("work")) {
                holder.txtAddressTitle.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                holder.imgAddressType.setImageResource(R.drawable.ic_work);
                holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
            } else {
                holder.txtAddressTitle.setText(arrayList.get(position).getTitle());
                holder.imgAddressType.setImageResource(R.drawable.ic_location_marker);
                holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
            }

            // Shown as floor, landmark and address joined by ", ", in that order.
            holder.txtAddress.setText(arrayList.get(position).getFloor() + ", " + arrayList.get(position).getLandmark() + ", " + arrayList.get(position).getAddress());
            if (arrayList.get(position).getIsPrimary().equals("yes")) {
                holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                holder.txtAddressTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            } else {
                holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
                holder.txtAddressTitle.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
            }

            // Cards are 270sdp wide, and these params, margins included, are applied only to the
            // last row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._270sdp), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (position == arrayList.size() - 1) {
                params.setMargins((int) context.getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp));
                holder.cardView.setLayoutParams(params);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored coordinates are strings; Double.valueOf throws
                    // NumberFormatException on empty or non-numeric text.
                    addressLatitude = Double.valueOf(arrayList.get(position).getLatitude());
                    addressLongitude = Double.valueOf(arrayList.get(position).getLongitude());
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            // The tapped address becomes "yes" whatever it was before, and every
                            // other one becomes "no".
                            if (arrayList.get(position).getIsPrimary().equals("no")) {
                                arrayList.get(position).setIsPrimary("yes");
                            }
                        } else {
                            arrayList.get(i).setIsPrimary("no");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // Edit sends the tapped address as JSON to the address form in "update" mode, with the
            // back stack kept.
            holder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Status = "update";
                    String json = new Gson().toJson(arrayList.get(position));

                    Fragment frag = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGMODEL", json);
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "update");
                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + json);
                    frag.setArguments(bundle);
                    commanFragmentCallWithBackStack(frag);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public class AddressViewHolders extends RecyclerView.ViewHolder {
            private CardView cardView;
            private LinearLayout rlMain;
            private LinearLayout llAddress;
            private ImageView imgAddressType;
            private TextView txtAddressTitle;
            private ImageView imgEdit;
            private TextView txtAddress;

            public AddressViewHolders(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llAddress = itemView.findViewById(R.id.ll_address);
                imgAddressType = itemView.findViewById(R.id.img_address_type);
                txtAddressTitle = itemView.findViewById(R.id.txt_address_title);
                imgEdit = itemView.findViewById(R.id.img_edit);
                txtAddress = itemView.findViewById(R.id.txt_address);
                // The edit icon is forced visible whatever the row layout sets.
                imgEdit.setVisibility(View.VISIBLE);

                txtAddressTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }

    }

    /**
     * Sends a local "ChefPageUpdate" broadcast for any screen that listens for it, then cancels
     * every call queued or running on the dispatcher of the client from NetworkManager.getClient.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ChefPageUpdate"));
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Generic Gson parse; the caller supplies the full Type, so generic element types survive.
     */
    public static Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
    String today_date;

    /**
     * When a show/hide transaction makes this fragment visible again, the floating cart bar is
     * hidden once more.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivity.llCartNavigate.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the address card with the shared order model each time the screen resumes. A non-empty
     * deliverTo shows the card, switches the button text to payment and includes the delivery fee
     * in the recompute. Any exception, such as a NullPointerException when no model exists yet,
     * falls back to the no-address state.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        try {
            if (!ConstantStore.placeOrderModel.getDeliverTo().equals("")) {
                cardViewAddress.setVisibility(View.VISIBLE);
                txt_address_title.setText(ConstantStore.placeOrderModel.getmAddressType().toString());
                txt_address.setText(ConstantStore.placeOrderModel.getDeliverTo());
                // "home" and "work" get localised titles; every other type shows the fixed text
                // "Office".
                if (ConstantStore.placeOrderModel.getmAddressType().toString().equals("home")) {
                    txt_address_title.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                    img_address_type.setImageResource(R.drawable.ic_tab_home);
                    img_address_type.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
                } else if (ConstantStore.placeOrderModel.getmAddressType().toString().equals("work")) {
                    txt_address_title.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                    img_address_type.setImageResource(R.drawable.ic_work);
                    img_address_type.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
                } else {
                    txt_address_title.setText("Office");
                    img_address_type.setImageResource(R.drawable.ic_location_marker);
                    img_address_type.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
                }
                txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SELECT_PAYMENT"));
                // The previous total is shown for a moment and then replaced by setBasketCharges
                // just below.
                txt_total.setText(String.format(Locale.US, "%.2f", totalPayableAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                llDeliveryCharge.setVisibility(View.VISIBLE);
                setBasketCharges();
            } else {
                cardViewAddress.setVisibility(View.GONE);
                txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SELECT_ADDRESS"));
                llDeliveryCharge.setVisibility(View.GONE);
                setBasketCharges();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cardViewAddress.setVisibility(View.GONE);
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SELECT_ADDRESS"));
            setBasketCharges();
        }
    }

    /**
     * Shows the order number with two choices: go back to the explore tab, or open the orders
     * screen at this order. It returns at once if the fragment is no longer attached.
     */
    private void orderConfirmDialog(final String orderid) {
        if (getActivity() == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order);
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        final TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
        final TextView txt_dialog_msg2 = dialog.findViewById(R.id.txt_dialog_msg2);
        final TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        final TextView txt_btn1 = dialog.findViewById(R.id.txt_btn1);
        txt_dialog_msg.setText(Utility.getLanguageString(context, "LBL_ORDER_NUMBER_IS") + " " + orderid + ".");
        txt_dialog_msg2.setText("" + Utility.getLanguageString(context, "LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_GO_TO_EXPLORE"));
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_VIEW_ORDER_DETAIL"));
        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        // Explore: queues one pop per back-stack entry, selects the first tab and highlights it.
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                MainActivity.tab_main.getTabAt(0).select();
                TabSelectionMethod("explore");
            }
        });
        // View order: clears the back stack the same way, then opens OrdersFrag with ORDERID and
        // TYPE "MYBASKET" without a back-stack entry, and highlights the order tab.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                Fragment frag = new OrdersFrag();
                Bundle bundle = new Bundle();
                bundle.putString("ORDERID", "" + orderid);
                bundle.putString("TYPE", "MYBASKET");
                frag.setArguments(bundle);
                Log.e("MYBASKET", "MYBASKETEND");
                commanFragmentCallWithoutBackStack(frag);
                TabSelectionMethod("order");
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shared Gson instance, used here only to log the order model.
     */
    Gson gson = new Gson();

    /**
     * Freezes the current totals into a new PlaceOrderModel. If the shared model has no delivery
     * address, or reading it throws, the user goes to address selection. Otherwise the address
     * fields are copied from the old shared model, the new one replaces it, and the payment screen
     * opens.
     */
    public void placeOrderJson() {
        Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
        }.getType();
        placeOrderModel = new PlaceOrderModel();
        placebasketItemList = new ArrayList<>();
        placeOrderModel.setTaxList(taxApiList);
        placeOrderModel.setConsumerId(userid);
        placeOrderModel.setRestaurantId(restaurant_id);
        // Each amount is rounded to two decimals by formatting with Locale.US and parsing back, so
        // 37.456 is stored as 37.46.
        placeOrderModel.setRestaurantDiscount(Double.valueOf(String.format(Locale.US, "%.2f", restaurantDiscountAmount)));
        placeOrderModel.setDiscountValue(Double.valueOf(String.format(Locale.US, "%.2f", restaurantDiscountValue)));
        placeOrderModel.setDiscountType(restaurantDiscountType);
        placeOrderModel.setTotal_tax_amount(Double.valueOf(String.format(Locale.US, "%.2f", taxTotalCharges)));
        placeOrderModel.setFood_allergies_note("" + edtFoodAllergies.getText().toString());
        placeOrderModel.setSpecial_instruction("" + edtSpecialInstruction.getText().toString());
        placeOrderModel.setCoupon_discount(Double.valueOf(String.format(Locale.US, "%.2f", couponAmount)));
        placeOrderModel.setCouponId("" + couponId);
        placeOrderModel.setCoupon_value(Double.valueOf(String.format(Locale.US, "%.2f", couponValue)));
        placeOrderModel.setCoupon_type("" + couponType);
        placeOrderModel.setNetAmount(Double.valueOf(String.format(Locale.US, "%.2f", totalPayableAmount)));
        // Credit is sent as the whole-unit amount that accountBalance worked out on the last
        // recompute.
        placeOrderModel.setCredit_deduct_amount(creditBalancePlace);
        placeOrderModel.setLanguagecode(languagecode);
        // Gross amount is the rounded subtotal before any discount, kept as a string.
        placeOrderModel.setGrossAmount("" + Double.valueOf(String.format(Locale.US, "%.2f", basketTotalCharges)));
        MainActivity.bottomMenuVisible(false);
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        try {
            // Without an address, the new model replaces the shared one and AddressFragment gets
            // the restaurant id, its delivery polygon and the free-delivery flag.
            if (ConstantStore.placeOrderModel.getDeliverTo().equals("")) {
                ConstantStore.placeOrderModel = placeOrderModel;
                commanFragmentCallWithBackStack(new AddressFragment(restaurant_id, restaurantBoundList, isIs_free_delivery), "AddressFragment");
            } else {
                MainActivity.llCartNavigate.setVisibility(View.GONE);
                Log.e("latitude", "latitude==" + ConstantStore.placeOrderModel.getDeliverToLatitude());
                Log.e("longitude", "longitude" + ConstantStore.placeOrderModel.getDeliverToLongitude());
                // These copies must come before the shared model is replaced below, or the chosen
                // address would be lost.
                placeOrderModel.setDeliverToLatitude(ConstantStore.placeOrderModel.getDeliverToLatitude());
                placeOrderModel.setDeliverToLongitude(ConstantStore.placeOrderModel.getDeliverToLongitude());
                placeOrderModel.setDeliverTo("" + ConstantStore.placeOrderModel.getDeliverTo());
                placeOrderModel.setmAddressType("" + ConstantStore.placeOrderModel.getmAddressType());
                placeOrderModel.setFloor("" + ConstantStore.placeOrderModel.getFloor());
                placeOrderModel.setmAddressTitle("" + ConstantStore.placeOrderModel.getmAddressTitle());
                placeOrderModel.setmLandmark("" + ConstantStore.placeOrderModel.getmLandmark());
                // The delivery fee is carried over only when it is set; otherwise the new model
                // keeps its own default.
                if (ConstantStore.placeOrderModel.getDeliveryFee() != null) {
                    placeOrderModel.setDeliveryFee(ConstantStore.placeOrderModel.getDeliveryFee());
                }
                ConstantStore.placeOrderModel = placeOrderModel;
                Log.e("PlaceOrderJson", "PlaceOrderJson==>" + gson.toJson(ConstantStore.placeOrderModel));
                commanFragmentCallWithBackStack(new PaymentFragment(), "PaymentFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ConstantStore.placeOrderModel = placeOrderModel;
            commanFragmentCallWithBackStack(new AddressFragment(restaurant_id, restaurantBoundList, isIs_free_delivery), "AddressFragment");
        }
    }

    /**
     * Builds the Google Pay request from the total, for example "95.0", and the country and
     * currency codes. An empty Optional ends the attempt quietly. AutoResolveHelper shows the
     * payment sheet and sends its result back with request code 991.
     */
    private void requestPayment(Double totalPayableAmount) {
        Log.e("ContentValues", "requestPayment: payment price" + totalPayableAmount);
        Optional<JSONObject> paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest("" + totalPayableAmount, countryCode, currancyCode);
        if (!paymentDataRequestJson.isPresent()) {
            return;
        }
        PaymentDataRequest request = PaymentDataRequest.fromJson(paymentDataRequestJson.get().toString());
        if (request != null) {
            AutoResolveHelper.resolveTask(mPaymentsClient.loadPaymentData(request), getActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE);
        }
    }

    /**
     * Resets all four bottom tabs to inactive text, icon and no tint, then activates the one
     * named, ignoring case. An unknown name leaves all four inactive. Each tab's custom view must
     * contain txt_tab and img_tab.
     */
    public void TabSelectionMethod(String tab) {
        View v0 = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView txt_tab0 = v0.findViewById(R.id.txt_tab);
        ImageView img_tab0 = v0.findViewById(R.id.img_tab);
        View v1 = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txt_tab1 = v1.findViewById(R.id.txt_tab);
        ImageView img_tab1 = v1.findViewById(R.id.img_tab);
        View v2 = MainActivity.tab_main.getTabAt(2).getCustomView();
        TextView txt_tab2 = v2.findViewById(R.id.txt_tab);
        ImageView img_tab2 = v2.findViewById(R.id.img_tab);
        View v3 = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txt_tab3 = v3.findViewById(R.id.txt_tab);
        ImageView img_tab3 = v3.findViewById(R.id.img_tab);

        txt_tab0.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_tab1.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_tab2.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_tab3.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        img_tab0.setImageResource(R.drawable.ic_tab_home);
        img_tab1.setImageResource(R.drawable.ic_tab_basket);
        img_tab2.setImageResource(R.drawable.ic_tab_order);
        img_tab3.setImageResource(R.drawable.ic_tab_account);

        img_tab0.setColorFilter(null);
        img_tab1.setColorFilter(null);
        img_tab2.setColorFilter(null);
        img_tab3.setColorFilter(null);

        if (tab.equalsIgnoreCase("explore")) {
            // The explore tab uses the primary text colour; the other three use red-orange. All
            // four tint the icon with the primary colour.
            txt_tab0.setTextColor(getResources().getColor(R.color.colorPrimary));
            img_tab0.setImageResource(R.drawable.ic_tab_home_active);
            img_tab0.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (tab.equalsIgnoreCase("basket")) {
            txt_tab1.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_tab1.setImageResource(R.drawable.ic_tab_basket_active);
            img_tab1.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (tab.equalsIgnoreCase("order")) {
            txt_tab2.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_tab2.setImageResource(R.drawable.ic_tab_order_active);
            img_tab2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (tab.equalsIgnoreCase("Account")) {
            txt_tab3.setTextColor(context.getResources().getColor(R.color.colorRedOrange));
            img_tab3.setImageResource(R.drawable.ic_tab_account_active);
            img_tab3.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Loads the restaurant's settings, sending the user's stored coordinates. A good answer sets
     * the minimum order, free-delivery flag, discount, position, delivery-area polygon and the
     * allowed payment types, then runs the recompute so the discount and delivery state take
     * effect.
     */
    private void callRestaurantDetailApi(String restaurantId, final String languageCode) {
        GlobalMethods.hideKeyboard(getActivity());
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<RestDetailApiRes>> call = NetworkManager.createRetrofit().create(ApiService.class)
                    .callRestaurantDetailApi(restaurantId, "", Utility.getStringSharedPreferences(context, "USERLATITUDE"),
                            Utility.getStringSharedPreferences(context, "USERLONGITUDE"), languageCode, "");
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<RestDetailApiRes>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CustomProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<RestDetailApiRes> value) {
                            CustomProgressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200") && value.body().getPayload() != null) {
                                    minimumOrderAmount = value.body().getPayload().getMinimumOrderAmount();
                                    isIs_free_delivery = value.body().getPayload().getIsFreeDelivery();
                                    restaurantDiscountValue = (value.body().getPayload().getDiscountValue());
                                    restaurantDiscountType = (value.body().getPayload().getDiscountType());
                                    restaurantLatitide = value.body().getPayload().getRestaurantLatitude();
                                    restaurantLongitude = value.body().getPayload().getRestaurantLongitude();
                                    // Both lists are cleared before they are filled, so repeated
                                    // answers do not stack up duplicate points.
                                    restaurantBoundList.clear();
                                    deliveryAreaList.clear();
                                    tvRestaurantNameLBL.setText("" + value.body().getPayload().getName());
                                    // The delivery charge is read only when delivery is not free;
                                    // otherwise the earlier value stays in place.
                                    if (!isIs_free_delivery) {
                                        deliveryCharges = value.body().getPayload().getDelivery_charge();
                                    }
                                    tvRestaurantTitleDetail.setText("" + value.body().getPayload().getName());
                                    tvRestaurantAddressDetail.setText("" + value.body().getPayload().getAddress());
                                    GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage
                                                    (MainActivity.cloudinary, "" + GlobalMethods.getFileName(value.body().getPayload().getCoverPhoto()),
                                                            (int) context.getResources().getDimension(R.dimen._40sdp),
                                                            (int) context.getResources().getDimension(R.dimen._40sdp)),
                                            imgRestaurantIconLogo, R.drawable.placeholder, R.drawable.placeholder);
                                    restaurantPayload = value.body().getPayload();
                                    deliveryAreaList.addAll(value.body().getPayload().getDeliveryAreas());
                                    if (deliveryAreaList.size() > 0 && deliveryAreaList != null) {
                                        for (int i = 0; i < deliveryAreaList.size(); i++) {
                                            // Each delivery-area point arrives as latitude and
                                            // longitude strings and is parsed into a LatLng in the
                                            // order given, which forms the polygon's vertex order.
                                            restaurantBoundList.add(new LatLng(Double.parseDouble(deliveryAreaList.get(i).getLatitude()),
                                                    Double.parseDouble(deliveryAreaList.get(i).getLongitude())));
                                        }
                                    }
                                    // Both payment flags start false and are switched on only by
                                    // exact "Cash" or "Online" entries; other strings are ignored,
                                    // and a null list leaves both off.
                                    if (value.body().getPayload().getPaymentTypeId() != null) {
                                        ConstantStore.IS_PAYMENT_CASH = false;
                                        ConstantStore.IS_PAYMENT_ONLINE = false;
                                        for (int i = 0; i < value.body().getPayload().getPaymentTypeId().size(); i++) {
                                            if (value.body().getPayload().getPaymentTypeId().get(i).toString().equals("Cash")) {
                                                ConstantStore.IS_PAYMENT_CASH = true;
                                            } else if (value.body().getPayload().getPaymentTypeId().get(i).toString().equals("Online")) {
                                                ConstantStore.IS_PAYMENT_ONLINE = true;
                                            }
                                        }
                                    } else {
                                        ConstantStore.IS_PAYMENT_CASH = false;
                                        ConstantStore.IS_PAYMENT_ONLINE = false;
                                    }
                                    setBasketCharges();
                                }
                            } else {
                                try {
                                    CustomProgressBar.getDialog().dismiss();
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(),
                                                Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            CustomProgressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Logs the latitude and longitude of the Address stored under "add" in a result bundle, on the
     * UI thread.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, final Bundle resultData) {
            final Address address = resultData.getParcelable("add");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("test", "getLatitude=>>" + address.getLatitude());
                    Log.e("test", "getLongitude=>>" + address.getLongitude());
                }
            });
        }
    }

    /**
     * Reads the billing name and token out of the Google Pay result JSON. A missing key throws
     * JSONException, which is caught and logged. Nothing is sent on and no order is created here.
     */
    private void handlePaymentSuccess(PaymentData paymentData) {
        final String paymentInfo = paymentData.toJson();
        if (paymentInfo == null) {
            return;
        }
        // the payment data holds the payment token, so only its arrival is logged
        Log.e("ContentValues", "handlePaymentSuccess: payment data received");
        try {
            JSONObject paymentMethodData = new JSONObject(paymentInfo).getJSONObject("paymentMethodData");
            // check for the sample gateway token; the result is not used
            if (paymentMethodData.getJSONObject("tokenizationData").getString("type").equals("PAYMENT_GATEWAY") && paymentMethodData.getJSONObject("tokenizationData").getString("token").equals("examplePaymentMethodToken")) {
            }
            String billingName = paymentMethodData.getJSONObject("info").getJSONObject("billingAddress").getString("name");
            Log.d("BillingName", billingName);
            final String token = paymentMethodData.getJSONObject("tokenizationData").getString("token");
            Log.d("GooglePaymentToken", "token received, length " + token.length());
        } catch (JSONException e) {
            Log.e("handlePaymentSuccess", "Error: " + e.toString());
        }
    }

    /**
     * Only the payment request code is handled. Success parses the PaymentData from the intent;
     * cancel does nothing; an error logs the status code from the intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // value passed in AutoResolveHelper
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        handlePaymentSuccess(paymentData);
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user cancelled the payment attempt
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        handleError(AutoResolveHelper.getStatusFromIntent(data).getStatusCode());
                        break;
                    default:
                        // Do nothing.
                }
                break;
            default:
                // Do nothing.
        }
    }

    /**
     * Logs the failed payment status code, formatted with Locale.US.
     */
    private void handleError(int statusCode) {
        Log.e("loadPaymentData failed", String.format(Locale.US, "Error code: %d", statusCode));
    }

    /**
     * Asks for the delivery charge at a given location. A good answer only runs the recompute; the
     * response body's figures are not read here.
     */
    private void callDeliveryChargeApi(String restaurantId, final String latitude, String longitude) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<DeliveryChargeApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callDeliveryChargeApi(restaurantId, latitude, longitude, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<DeliveryChargeApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CustomProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<DeliveryChargeApiResponse> value) {
                            CustomProgressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    setBasketCharges();
                                }
                            } else {
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(),
                                                Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            CustomProgressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }
    /**
     * Replaces the main container with slide animations and adds the change to the back stack with
     * an empty name, so back returns to this screen.
     */
    public void commanFragmentCallWithBackStack(Fragment frag) {
        if (frag != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, frag);
            ft.addToBackStack("");
            ft.commit();
        }
    }

    /**
     * The same replace without a back-stack entry, so back does not return to the screen being
     * replaced.
     */
    public void commanFragmentCallWithoutBackStack(Fragment frag) {
        if (frag != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, frag);
            ft.commit();
        }
    }

    /**
     * Like the one-argument version but names the back-stack entry with tag, for example
     * "PaymentFragment".
     */
    public void commanFragmentCallWithBackStack(Fragment frag, String tag) {
        if (frag != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, frag);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    /**
     * Pops the whole back stack, since a null name with POP_BACK_STACK_INCLUSIVE removes every
     * entry, and then replaces the container without adding an entry.
     */
    public void commanFragmentCallWithoutBackStackExplore(Fragment frag) {
        if (frag != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, frag);
            ft.commit();
        }
    }

    // Check address in range
    public boolean checkAddressInRange(LatLng currentAddress, List<LatLng> resBoundsList) {
        // True when the point falls inside the polygon given by the bounds list, using the ray
        // test below.
        boolean isInRange = isPointInPolygon(currentAddress, resBoundsList);
        Log.e("inrange==>", "inrange==>" + isInRange);
        return isInRange;
    }

    /**
     * Ray-casting test: counts how many edges between consecutive vertices a ray going east from
     * the point crosses; an odd count means inside. The closing edge is tested only if the list
     * repeats the first vertex at its end. Example: triangle (0,0),(10,5),(0,10),(0,0) as lat,lng
     * with point (2,5) crosses one edge, so the point is inside.
     */
    private boolean isPointInPolygon(LatLng tap, List<LatLng> vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Latitude is used as y and longitude as x. The edge is extended to a line, and x is the
     * longitude where that line reaches the point's latitude. The edge counts as crossed when that
     * x lies east of the point. Example: edge (10,5)-(0,10) with point (2,5) gives m = -2, bee =
     * 20, x = 9, which is east, so it counts.
     */
    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {
        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        if ((aY > pY && bY > pY) || (aY < pY && bY < pY) || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or b must be east of pt.x
        }

        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        double x = (pY - bee) / m; // algebra is neat!

        return x > pX;
    }

    /**
     * Required by the listener interface; a failed connection causes no action here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /*TODO Get Tax API CALL*/
    private void callGetTaxApiResponseApi() {
        // Loads the tax rules. A good answer always swaps in a new list; only when the payload has
        // entries does it recompute, so each rule's amount is filled, and then set a new
        // TaxAdapter on that list. An empty payload leaves the tax total from the last recompute
        // in place.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<TaxApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callGetTaxApiResponseApi(Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<TaxApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CustomProgressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<TaxApiResponse> value) {
                            CustomProgressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    taxApiList = new ArrayList<>();
                                    if (value.body().getPayload() != null && value.body().getPayload().size() > 0) {
                                        taxApiList.addAll(value.body().getPayload());
                                        setBasketCharges();
                                        taxAdapter = new TaxAdapter(taxApiList);
                                        rvTax.setAdapter(taxAdapter);
                                    }
                                }
                            } else {
                                CustomProgressBar.getDialog().dismiss();
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(),
                                                Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            CustomProgressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                        }
                    });
        }
    }

    /**
     * One row per tax rule, showing its title, rate and the amount setTaxCharge last wrote; it
     * reads the list it was given, so a notify after setTaxCharge shows fresh amounts.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {
        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            this.taxApiList = taxApiList;
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_tax, viewGroup, false);
            TaxViewHolder rcv = new TaxViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(TaxViewHolder taxViewHolder, int i) {
            taxViewHolder.txtTaxTitle.setText("" + taxApiList.get(i).getTitle());
            taxViewHolder.txtTaxpercentage.setText("(" + String.format(Locale.US, "%.2f", taxApiList.get(i).getPercentage()) + " %)");
            taxViewHolder.txtTaxCharges.setText(String.format(Locale.US, "%.2f", taxApiList.get(i).getTax_amount()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llTax;
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;

            public TaxViewHolder(View itemView) {
                super(itemView);
                llTax = itemView.findViewById(R.id.llTax);
                txtTaxTitle = itemView.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage = itemView.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = itemView.findViewById(R.id.txtTaxCharges);
                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Each tax is a percentage of the subtotal before coupon, discount or credit, and each amount
     * is written back into its rule for display and ordering. Example: 5 and 2.5 percent on 200
     * give 10 and 5, so a tax total of 15.
     */
    private void setTaxCharge() {
        taxTotalCharges = 0.0;
        if (taxApiList != null && taxApiList.size() > 0) {
            for (int i = 0; i < taxApiList.size(); i++) {
                Double taxCharges = countGST(taxApiList.get(i).getPercentage(), basketTotalCharges);
                taxApiList.get(i).setTax_amount(taxCharges);
                taxTotalCharges = taxTotalCharges + (taxCharges);
            }
            if (taxAdapter != null) {
                taxAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Plain percentage: 200 at 5 percent gives 10.
     */
    public double countGST(double taxPercentage, double totalCharges) {
        return (totalCharges * taxPercentage / 100);
    }

    /**
     * Sends a new quantity for one cart line. On success the line is repriced locally rather than
     * reloaded: unit price is line total divided by old quantity, times the new one, so 24 for 2
     * becomes 36 for 3. position is the row index captured when the row was bound.
     */
    public void callUpdateCartApi(String cartID, final String QTY, String item_options, final String operationType, final Double totalPrice, final int position) {
        Log.e("cartID", "callUpdateCartApiuserType:" + cartID);
        Log.e("QTY", "callUpdateCartApidevice_id:" + QTY);
        Log.e("item_options", "callUpdateCartApiconsumer_id:" + item_options);
        // A tap made while an update is still running is dropped without any message.
        if (apicalling) return;
        Log.e("ContentValues", "callUpdateCartApi: Calling");
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<AddCartApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callUpdateItemCartApi(cartID, QTY, item_options, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // apicalling is set when the request subscribes; onError or onComplete
                            // clear it.
                            apicalling = true;
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> value) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    if (basketItemList.size() > 0 && basketItemList != null) {
                                        // The division uses the quantity still stored, so the
                                        // local quantity must not change before this line runs.
                                        Double PerQTYPrice = Double.valueOf(basketItemList.get(position).getTotalPrice() / basketItemList.get(position).getQty());
                                        Double updatedPrice = PerQTYPrice * Integer.parseInt(QTY);
                                        basketItemList.get(position).setTotalPrice(updatedPrice);
                                        basketItemList.get(position).setQty(Integer.valueOf(QTY));
                                        basketListItemAdapter.notifyDataSetChanged();
                                        setBasketCharges();
                                    }
                                }
                            } else {
                                progressBarHoriZontal.setVisibility(View.INVISIBLE);
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            apicalling = false;
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            apicalling = false;
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    //TODO delete cart

    public void callRemoveItemCartApi(String userType, String id, String cartID, final int position) {
        // Removes one line on the server, then from the shared list at the bound position, and
        // recomputes. When the last line goes, the empty view shows and the dish badge is hidden.
        // This call has no in-flight guard, unlike quantity updates.
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);
        Log.e("position", "callRemoveItemCartApiPosition:" + position);
        Log.e("position", "callRemoveItemCartApicartID:" + cartID);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<AddCartApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callRemoveItemCartApi(userType, id, cartID, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> value) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    if (basketItemList.size() > 0) {
                                        // Removal is by index, so the position must still point at
                                        // the same line when the answer arrives.
                                        basketItemList.remove(position);
                                        basketListItemAdapter.notifyItemRemoved(position);
                                        basketListItemAdapter.notifyDataSetChanged();
                                    }
                                    setBasketCharges();
                                    if (basketItemList.size() == 0) {
                                        ll_main_basket.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                progressBarHoriZontal.setVisibility(View.INVISIBLE);
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Clears the whole cart on the server. Success blanks the stored restaurant id and name and
     * shows the empty view. backStatus "PlaceOrder" then opens the orders screen for orderId; the
     * basket calls pass "update", which stays on this screen.
     */
    public void callRemoveAllCartApi(String userType, String id, final String backStatus, final String orderId) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            Observable<Response<AddCartApiResponse>> call = NetworkManager.createRetrofit().create(ApiService.class).
                    callRemoveAllCartApi(userType, id, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> value) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (progressBar != null) {
                                CustomProgressBar.getDialog().dismiss();
                            }
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                                    Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                                    ll_main_basket.setVisibility(View.GONE);
                                    MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                    MainActivity.llCartNavigate.setVisibility(View.GONE);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                    if (backStatus.equals("PlaceOrder")) {
                                        navigateOrderScreen(orderId);
                                    }
                                }
                            } else {
                                if (progressBar != null) {
                                    CustomProgressBar.getDialog().dismiss();
                                }
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressBar != null) {
                                CustomProgressBar.getDialog().dismiss();
                            }
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (progressBar != null) {
                                CustomProgressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Empties the back stack with one queued pop per entry, opens OrdersFrag for the given order
     * without a back-stack entry, and highlights the order tab.
     */
    private void navigateOrderScreen(String orderId) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        Fragment frag = new OrdersFrag();
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", "" + orderId);
        bundle.putString("TYPE", "MYBASKET");
        frag.setArguments(bundle);
        Log.e("MYBASKET", "MYBASKETEND");
        commanFragmentCallWithoutBackStack(frag);
        TabSelectionMethod("order");
    }

    /**
     * true opens sign-in and false opens sign-up; both pass fromWhere as WHEREFROM so the next
     * screen knows where the user came from.
     */
    private void guestLoginClick(Boolean isLogin, String fromWhere) {
        if (isLogin) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            intent.putExtra("WHEREFROM", fromWhere);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SignUpActivity.class);
            intent.putExtra("WHEREFROM", fromWhere);
            startActivity(intent);
        }
    }
}
