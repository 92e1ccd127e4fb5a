/*
 * Shows one customer order: it loads the order's details over the REST API, fills the price
 * breakdown, item list and tax list, and draws a five-step progress track (placed, confirmed,
 * ready, on the way, delivered) whose current step blinks. After each details load it attaches a
 * Firebase Realtime Database listener to the order's node. The flags in each snapshot move the
 * track forward, fetch the delivery person's profile, turn the cancel button into a Next button on
 * delivery, or leave the screen on cancellation or timeout. The status painters share four
 * Handler/Runnable pairs, and each stops the pairs it supersedes before starting its own. Other
 * actions on the same screen email or download the receipt PDF, dial the delivery person, or open
 * chat, help or live tracking.
 */
package zass.clientes.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.LiveTrackModel;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.deliveryboyprofileapiresponse.Payload_ProfileApiResponse;
import zass.clientes.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import zass.clientes.bean.gettaxapiresponse.PayloadTaxApiResponse;
import zass.clientes.bean.orderdetailresponse.ItemOptionList;
import zass.clientes.bean.orderdetailresponse.OrderDetail;
import zass.clientes.bean.orderdetailresponse.OrderDetailApiReponse;
import zass.clientes.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Arguments arrive through the two-argument constructor and are kept in fields rather than in a
 * Bundle. The no-argument constructor leaves orderId empty, and onResume then loads nothing. All
 * clicks are handled by this class's onClick, which tells the views apart by id.
 */
public class CurrentOrderDetailFrag extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * The hosting activity, captured in onCreateView. Every later resource lookup, dialog,
     * typeface and API call uses it, so none of them may run before onCreateView.
     */
    private Context context;
    private TextView txtHelpLBL, toolbarTitle, txtTrackOrder, txtRestaurantName, txtTotal, txtTotalTitle, txtCancelOrder, tvEmailReceipt, tvDownloadPDF, tvRestaurantDiscountPercentage, txtTime, txtOrderStatus, txtUserAccountBalance,
            txtUserAccountBalanceLBL, txtBasketCharges, txtBasketChargesTitle, txtDeliveryCharges, txtDeliveryFeeTitle, tvPlacedLBL, txtOrderId,
            txtpromocodepercentage, txtpromocodechargelbl, txtpromocodecharge, tvRestaurantDiscountlbl, tvRestaurantDiscountCharges, tvConfirmedLBL, tvPreparingLBL;
    private TextView tvDelieveryBoyName, tvDelieveryBoyMobile, tvDelieveryBoyDistance, tvDelieveryBoyInfoLBL, tvOnWayLBL, tvDeliveredLBL;
    private ImageView imgHomeasup, img2, imgOrderStatus, imgTime, ivDelieveryBoyProfile, ivDelieveryBoyMobile, imgPlaced, imgConfirmed, imgPreparing, imgOnWay, imgDelivered;
    private LinearLayout llOrderDelivered, llTime, llDelieveryBoyInfo, llCreditDiscount, llOrderRecivedView, llRestaurantDiscount, llpromocodecharge;
    private View ViewDivider, viewPlaced, viewPreparing, viewOnWay, viewDelivered;
    private RecyclerView rvItems, rvTax;

    private OrderProcessingAdapter orderProcessingAdapter;
    /**
     * whereFrom equal to "dialog" selects the tab-reset path of the up button. restaurantId and
     * deliveryBoyId come from the details response and are passed to the chat screen.
     * mDeliveryBoyId comes from the live snapshot and drives the profile request. The mobile
     * fields are copied from the loaded profile just before dialling, because isPermissionGranted
     * reads them.
     */
    private String whereFrom = "", orderId = "", restaurantId = "", deliveryBoyId = "", currencyUnit, mobileNumber, mobileNumberCountryCode,mDeliveryBoyId;

    /**
     * One progress dialog shared by every request on this screen. Each request shows it in
     * onSubscribe and dismisses it in onNext, onError and onComplete, so on success it is
     * dismissed twice.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    //Fierbase
    boolean isrunning = true, runningTrip = true;
    /**
     * The database node orderFood/<orderId> and the listener attached to it. Both are kept so that
     * the listener can be detached before a new one is attached, and again in onDestroyView.
     */
    private DatabaseReference refCurrentOrder;
    private ValueEventListener updateTripListener;


    /**
     * Set only when a profile response arrives. While it is null, the call icon does nothing.
     */
    private Payload_ProfileApiResponse payloadDeliveryBoyPrifle;
    /**
     * The last details payload. setStaus reads its ready flag, and the Next button passes its
     * restaurant fields to the rating screen, so it must be assigned before either of them is
     * used.
     */
    private Payload_OrderDetailApiReponse currentOrderPayload;

    /**
     * The item adapter is built on this very list object in initView. Later loads assign a fresh
     * list here and copy its contents into the adapter's list through updateList.
     */
    List<OrderDetail> OrderList = new ArrayList<>();
    private String languagecode = "";

    /**
     * Set once a snapshot reports delivery. From then on, the cancel button opens the rating
     * screen instead of cancelling the order.
     */
    private boolean orderDelivered=false;

    /**
     * The download URL taken from the invoice response payload.
     */
    private String pdfFile = "";

    /**
     * 1,048,576 bytes, the size of the copy buffer in downloadFile.
     */
    private static final int MEGABYTE = 1024 * 1024;
    /**
     * Request code shared by the storage permission request and the branch of
     * onRequestPermissionsResult that handles its result.
     */
    private static final int CHECK_STORAGE = 4;

    public CurrentOrderDetailFrag() {
    }

    /**
     * The values exist only in an instance built through this constructor. The system's
     * no-argument recreation path leaves both at their empty defaults.
     */
    public CurrentOrderDetailFrag(String orderId, String whereFrom) {
        this.orderId = orderId;
        this.whereFrom = whereFrom;
    }

    /**
     * Only inflates the layout and captures the activity. The view lookups wait for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_order_detail, container, false);
        // Captured here, before onViewCreated runs initView and setFont, which both depend on it.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once. The same code is sent with the details, email receipt and invoice requests.
        // The cancel and profile requests read the language key again themselves.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        // initView must run before setFont, because setFont styles the views that initView looks
        // up.
        initView();
        setFont();
    }

    /**
     * Applies the bold, semibold, medium or regular typeface from SetFontTypeFace to each text
     * view. The status labels are restyled later by the status painters, which make the active
     * step medium.
     */
    private void setFont() {
        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtTotalTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtTotal.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBasketChargesTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtBasketCharges.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtDeliveryFeeTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderId.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancelOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        tvEmailReceipt.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvDownloadPDF.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        tvDelieveryBoyName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvDelieveryBoyMobile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyDistance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyInfoLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));

        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUserAccountBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUserAccountBalance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTrackOrder.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));

        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtHelpLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        tvPlacedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

    }

    /**
     * Looks up every view and routes clicks to this fragment. It then sets the localized labels,
     * hides the panels that wait for data, starts the placed-step blink and attaches the item
     * adapter. The data itself is filled in later by setDataApiResponse.
     */
    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        // The toolbar's second icon becomes the chat button, which onClick handles by the id img2.
        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.messenger);
        txtRestaurantName = view.findViewById(R.id.txt_restaurant_name);
        llOrderDelivered = view.findViewById(R.id.ll_order_delivered);
        imgOrderStatus = view.findViewById(R.id.img_order_status);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        llTime = view.findViewById(R.id.ll_time);
        imgTime = view.findViewById(R.id.img_time);
        txtTime = view.findViewById(R.id.txt_time);

        //Delivery boy Info
        llDelieveryBoyInfo = view.findViewById(R.id.llDelieveryBoyInfo);
        tvDelieveryBoyInfoLBL = view.findViewById(R.id.tvDelieveryBoyInfoLBL);
        ivDelieveryBoyProfile = view.findViewById(R.id.ivDelieveryBoyProfile);
        tvDelieveryBoyName = view.findViewById(R.id.tvDelieveryBoyName);
        tvDelieveryBoyMobile = view.findViewById(R.id.tvDelieveryBoyMobile);
        txtHelpLBL = view.findViewById(R.id.txtHelpLBL);
        tvDelieveryBoyDistance = view.findViewById(R.id.tvDelieveryBoyDistance);
        ivDelieveryBoyMobile = view.findViewById(R.id.ivDelieveryBoyMobile);
        txtTrackOrder = view.findViewById(R.id.txtTrackOrder);

        tvPlacedLBL = view.findViewById(R.id.tvPlacedLBL);
        viewPlaced = view.findViewById(R.id.viewPlaced);


        tvRestaurantDiscountPercentage = view.findViewById(R.id.tvRestaurantDiscountPercentage);
        llRestaurantDiscount = view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountCharges = view.findViewById(R.id.tvRestaurantDiscountCharges);
        tvRestaurantDiscountlbl = view.findViewById(R.id.tvRestaurantDiscountlbl);

        rvItems = view.findViewById(R.id.rv_items);
        ViewDivider = view.findViewById(R.id.ViewDivider);
        txtBasketChargesTitle = view.findViewById(R.id.txt_basket_charges_title);
        txtBasketCharges = view.findViewById(R.id.txt_basket_charges);
        txtDeliveryFeeTitle = view.findViewById(R.id.txt_delivery_fee_title);
        txtDeliveryCharges = view.findViewById(R.id.txt_delivery_charges);
        txtOrderId = view.findViewById(R.id.txtOrderId);
        //Promo Expandble
        llpromocodecharge = view.findViewById(R.id.llpromocodecharge);
        txtpromocodechargelbl = view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodepercentage = view.findViewById(R.id.txtpromocodepercentage);
        txtpromocodecharge = view.findViewById(R.id.txtpromocodecharge);

        txtTotalTitle = view.findViewById(R.id.txt_total_title);
        txtTotal = view.findViewById(R.id.txt_total);
        llOrderRecivedView = view.findViewById(R.id.llOrderRecivedView);
        tvDownloadPDF = view.findViewById(R.id.tvDownloadPDF);
        tvEmailReceipt = view.findViewById(R.id.tvEmailReceipt);

        viewPreparing = view.findViewById(R.id.viewPreparing);
        viewOnWay = view.findViewById(R.id.viewOnWay);
        viewDelivered = view.findViewById(R.id.viewDelivered);


        imgConfirmed = view.findViewById(R.id.imgConfirmed);
        imgPreparing = view.findViewById(R.id.imgPreparing);
        imgOnWay = view.findViewById(R.id.imgOnWay);
        imgDelivered = view.findViewById(R.id.imgDelivered);

        tvConfirmedLBL = view.findViewById(R.id.tvConfirmedLBL);
        tvPreparingLBL = view.findViewById(R.id.tvPreparingLBL);
        tvOnWayLBL = view.findViewById(R.id.tvOnWayLBL);
        tvDeliveredLBL = view.findViewById(R.id.tvDeliveredLBL);

        llCreditDiscount = view.findViewById(R.id.llCreditDiscount);
        txtUserAccountBalanceLBL = view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = view.findViewById(R.id.txtUserAccountBalance);
        txtCancelOrder = view.findViewById(R.id.txt_cancel_order);

        rvTax = view.findViewById(R.id.rvTax);

        imgPlaced = view.findViewById(R.id.imgPlaced);


        // All clickable views route to onClick, which tells them apart by view id.
        txtCancelOrder.setOnClickListener(this);
        txtTrackOrder.setOnClickListener(this);
        tvEmailReceipt.setOnClickListener(this);
        tvDownloadPDF.setOnClickListener(this);
        txtHelpLBL.setOnClickListener(this);
        img2.setOnClickListener(this);

        // Labels are set before setDefaultStaus, so the blinking placed label already carries its
        // text on its first toggle.
        setLabel();
        // The delivery-person panel, track button, distance, credit row and received-order actions
        // stay hidden until a response or a snapshot turns them on.
        llDelieveryBoyInfo.setVisibility(View.GONE);
        txtTrackOrder.setVisibility(View.GONE);
        tvDelieveryBoyDistance.setVisibility(View.GONE);
        llCreditDiscount.setVisibility(View.GONE);
        llOrderRecivedView.setVisibility(View.GONE);

        imgHomeasup.setOnClickListener(this);
        ivDelieveryBoyMobile.setOnClickListener(this);

        // Starts the default track: everything grey, with the placed step blinking until the
        // details arrive.
        setDefaultStaus();

        if (whereFrom.equals("dialog")) {
            imgHomeasup.setVisibility(View.VISIBLE);
        } else {
            imgHomeasup.setVisibility(View.VISIBLE);
        }
        // The order id is shown right away from the constructor value, before any response.
        txtOrderId.setText("" + orderId);
        // The adapter keeps a reference to OrderList itself. rvTax gets its adapter only when a
        // response contains tax lines.
        orderProcessingAdapter = new OrderProcessingAdapter(OrderList);
        rvItems.setLayoutManager(new LinearLayoutManager(context));
        rvTax.setLayoutManager(new LinearLayoutManager(context));
        rvItems.setAdapter(orderProcessingAdapter);
    }

    /**
     * Resets the five-step track to the new-order state. Every connector and every later step is
     * grey, and the placed step alternates between orange and grey. Only the default pair is
     * replaced here; the other pairs are left untouched.
     */
    private void setDefaultStaus() {

        viewPlaced.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_grey));
        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_grey));
        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));

        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        // Any earlier default blink is removed first. Otherwise two runnables would each re-post
        // themselves, and both would toggle the placed step.
        if (handlerDefault != null) {
            handlerDefault.removeCallbacks(runnableDefault);
            handlerDefault = null;
        }

        handlerDefault = new Handler();
        // showGrey starts false. The first run after 500 ms paints orange, the next at 1000 ms
        // paints grey, and so on, which gives a one-second cycle. Each run re-posts itself until
        // its callbacks are removed.
        runnableDefault = new Runnable() {

            private boolean showGrey;

            @Override
            public void run() {


                // Blink the "placed" step every 500 ms
                if (!showGrey) {
                    imgPlaced.setImageResource(R.drawable.ic_placed_orange);
                    tvPlacedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                } else {
                    imgPlaced.setImageResource(R.drawable.ic_placed_gray);

                    tvPlacedLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
                }
                showGrey = !showGrey;
                // The runnable reads the handlerDefault field on every run. So any code that stops
                // it must remove the callbacks before setting the field to null, which is the
                // order every stop in this class uses.
                handlerDefault.postDelayed(this, 500);

            }
        };
        handlerDefault.postDelayed(runnableDefault, 500);

    }

    /**
     * Fills each static label from its language key. After delivery, the listener replaces the
     * cancel button's text with the Next label.
     */
    private void setLabel() {
        txtTotalTitle.setText("" + Utility.getLanguageString(context, "LBL_TOTAL_AMOUNT"));
        txtpromocodechargelbl.setText("" + Utility.getLanguageString(context, "LBL_PROMO"));
        txtDeliveryFeeTitle.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES"));
        txtBasketChargesTitle.setText("" + Utility.getLanguageString(context, "LBL_BASKET_CHARGES"));
        txtCancelOrder.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        txtUserAccountBalanceLBL.setText("" + Utility.getLanguageString(context, "LBL_CREDIT_BALANCE"));
        tvEmailReceipt.setText("" + Utility.getLanguageString(context, "LBL_EMAIL_RECEIPT"));
        tvDownloadPDF.setText("" + Utility.getLanguageString(context, "LBL_DOWNLOAD_PDF"));

        tvConfirmedLBL.setText("" + Utility.getLanguageString(context, "LBL_CONFIRMED"));
        tvPreparingLBL.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
        tvOnWayLBL.setText("" + Utility.getLanguageString(context, "LBL_ON_WAY"));
        tvDeliveredLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERED"));
        txtTrackOrder.setText("" + Utility.getLanguageString(context, "LBL_TRACK_ORDER"));
        txtHelpLBL.setText("" + Utility.getLanguageString(context, "LBL_HELP"));
        tvRestaurantDiscountlbl.setText("" + Utility.getLanguageString(context, "LBL_RESTAURANT_DISCOUNT"));

        tvPlacedLBL.setText("" + Utility.getLanguageString(context, "LBL_PLACED"));
    }

    /**
     * Fetches the order's details and hands the payload to setDataApiResponse. Without
     * connectivity, it shows a dialog and sends nothing. The request runs on the io scheduler and
     * its callbacks run on the main thread, so onNext may touch views directly.
     */
    private void callOrderDetailApi(String orderId, String languagecode) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callOrderDetail(orderId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> response) {

                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200", compared
                            // ignoring case. A 200 response with any other body status shows
                            // nothing.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("" + 200)) {
                                    Payload_OrderDetailApiReponse orderDetailPayload = response.body().getPayload();
                                    setDataApiResponse(orderDetailPayload);
                                }
                            } else {
                                // A non-200 response shows the server's error body through
                                // GlobalMethods.errorResponseMsg. If reading that body throws, a
                                // generic server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody()
                                                .string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        // A transport failure only dismisses the dialog. The screen keeps whatever
                        // it last showed.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Applies one details payload to the whole screen and then re-attaches the live listener.
     */
    private void setDataApiResponse(Payload_OrderDetailApiReponse payloadOrderDetailApiReponse) {
        // Returns without effect when the payload is null or the fragment is no longer attached. A
        // response can arrive after the user has left the screen.
        if (payloadOrderDetailApiReponse == null || getActivity() == null) {
            return;
        }

        // The three photo URLs are saved as strings under fixed preference keys. String
        // concatenation turns a null URL into the text "null".
        Utility.setStringSharedPreference(requireContext(),"consumer_profile_photo",""+payloadOrderDetailApiReponse.getConsumer_profile_photo());
        Utility.setStringSharedPreference(requireContext(),"restaurant_cover_photo",""+payloadOrderDetailApiReponse.getRestaurantCoverPhoto());
        Utility.setStringSharedPreference(requireContext(),"delivery_boy_profile_photo",""+payloadOrderDetailApiReponse.getDeliveryBoyProfilePhoto());

        // currencyUnit must be set before setGeneralData and the adapter update, because both
        // append it to every amount.
        restaurantId = payloadOrderDetailApiReponse.getRestaurantId();
        deliveryBoyId = payloadOrderDetailApiReponse.getDeliveryBoyId();
        currencyUnit = payloadOrderDetailApiReponse.getCurrency();
        // Assigned before setStaus, which reads its ready flag for the delivery-person-accepted
        // and at-restaurant statuses.
        currentOrderPayload = payloadOrderDetailApiReponse;
        // The server status sets the initial track. The listener attached just below may move the
        // track further once its first snapshot arrives.
        setStaus(payloadOrderDetailApiReponse.getStatus());

        setGeneralData(payloadOrderDetailApiReponse);

        // Every details load replaces the listener. A resume that reloads the details therefore
        // still ends with a single listener.
        firebaseListner();


        // A new list is passed because updateList clears the adapter's own list before copying.
        // Passing that same list would empty it first.
        OrderList = new ArrayList<>();
        OrderList.addAll(payloadOrderDetailApiReponse.getOrderDetails());
        orderProcessingAdapter.updateList(OrderList);

        //Set Date
        llTime.setVisibility(View.VISIBLE);
        // Reformats createdAt from the server pattern to day/month/year with a 12-hour clock, then
        // appends the item count and the net amount. For example, three items and 25.5 give
        // "<date> | 3 <items-for label> 25.50 <unit>". String.format without a Locale uses the
        // device default, so the decimal separator can differ by locale.
        txtTime.setText("" + GlobalMethods.changeDateFormat(payloadOrderDetailApiReponse.getCreatedAt(), "yyyy-MM-dd HH:mm a", "dd/MM/yyyy hh:mm a") + " | " + payloadOrderDetailApiReponse.getOrderDetails().size() + " "
                + Utility.getLanguageString(context, "LBL_ITEMS_FOR") + " " + String.format("%.2f", payloadOrderDetailApiReponse.getNetAmount()) + " " + currencyUnit);

        //Set Credit Discount
        if (payloadOrderDetailApiReponse.getCredit_deduct_amount() > 0) {
            // The credit row appears only for a positive deducted amount, shown with a leading
            // minus. For example, 4 gives "-4.00 <unit>".
            llCreditDiscount.setVisibility(View.VISIBLE);
            txtUserAccountBalance.setText("-" + String.format("%.2f", payloadOrderDetailApiReponse.getCredit_deduct_amount()) + " " + currencyUnit);
        } else {
            llCreditDiscount.setVisibility(View.GONE);
        }
        //Resturant discount
        if (payloadOrderDetailApiReponse.getDiscount_value() == 0) {
            llRestaurantDiscount.setVisibility(View.GONE);
        } else {
            llRestaurantDiscount.setVisibility(View.VISIBLE);
            // A zero discount value hides the row. A percentage discount also shows its rate:
            // value 10 and discount 3 give "(10.00 %)" and "-<currency> 3.00". Any other type
            // shows only the amount. These lines use the CURRANCY preference before the number and
            // Locale.US, so the separator is always a dot, unlike the other amounts.
            if (payloadOrderDetailApiReponse.getDiscount_type().equals("percentage")) {
                tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", payloadOrderDetailApiReponse.getDiscount_value()) + " %)");
                tvRestaurantDiscountCharges.setText("-" + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + String.format(Locale.US, "%.2f", payloadOrderDetailApiReponse.getRestaurantDiscount()));
            } else {
                tvRestaurantDiscountPercentage.setText("");
                tvRestaurantDiscountCharges.setText("-" + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + String.format(Locale.US, "%.2f", payloadOrderDetailApiReponse.getRestaurantDiscount()));
            }

        }


        //SetRestutaname
        txtRestaurantName.setText(payloadOrderDetailApiReponse.getRestaurantName());

        // The promo row depends on the coupon id, not on the code. A null or empty id hides the
        // row. Otherwise the label becomes the promo text with the code in brackets, and the
        // discount is shown with a minus.
        if (TextUtils.isEmpty(payloadOrderDetailApiReponse.getCouponId())) {
            llpromocodecharge.setVisibility(View.GONE);
        } else {
            llpromocodecharge.setVisibility(View.VISIBLE);
            txtpromocodechargelbl.setText(Utility.getLanguageString(context, "LBL_PROMO") + " [" + payloadOrderDetailApiReponse.getCouponCode() + "]");
            txtpromocodepercentage.setText("");
            txtpromocodecharge.setText("-" + String.format("%.2f", payloadOrderDetailApiReponse.getCouponDiscount()) + " " + currencyUnit);
        }


        //Hide Cancel Order option
        if (payloadOrderDetailApiReponse.getIs_order_accept_by_restaurant()) {
            // Cancelling is offered only while the restaurant has not yet accepted the order. The
            // live listener hides the button again when later flags arrive.
            txtCancelOrder.setVisibility(View.GONE);
        } else {
            txtCancelOrder.setVisibility(View.VISIBLE);
        }

      //Set Tax
        if(payloadOrderDetailApiReponse.getTax_details()!= null && payloadOrderDetailApiReponse.getTax_details().size()>0){
            // A new TaxAdapter is built on every load. A null or empty tax list hides the list
            // instead.
            rvTax.setVisibility(View.VISIBLE);
            TaxAdapter taxAdapter=new TaxAdapter(payloadOrderDetailApiReponse.getTax_details());
            rvTax.setAdapter(taxAdapter);
        }else{
            rvTax.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the basket (gross) amount, the delivery fee and the net total, each with two decimals
     * followed by currencyUnit. For example, 20, 2.5 and 22.5 give "20.00", "2.50" and "22.50"
     * with the unit.
     */
    private void setGeneralData(Payload_OrderDetailApiReponse payloadOrderDetailApiReponse) {
        //Set Nrmal amount
        txtBasketCharges.setText("" + String.format("%.2f", payloadOrderDetailApiReponse.getGrossAmount()) + " " + currencyUnit);
        txtDeliveryCharges.setText(String.format("%.2f", payloadOrderDetailApiReponse.getDeliveryFee()) + " " + currencyUnit);
        txtTotal.setText(String.format("%.2f", payloadOrderDetailApiReponse.getNetAmount()) + " " + currencyUnit);
    }

    /**
     * Maps the server status string to a track state. "new" gives default, "preparing" gives
     * confirmed, and "ready" gives food ready. The pickup and destination statuses give on the way
     * and show tracking. Any unlisted string falls back to confirmed.
     */
    private void setStaus(String status) {
        if (status.equals("new")) {
            setDefaultStaus();
        } else if (status.equals("preparing")) {
            setConfirmStatus();
        } else if (status.equals("ready")) {
            setFoodReadyStatus();
        } else if (status.equals("picked_up") || status.equals("arrived_at_destination")) {
            txtTrackOrder.setVisibility(View.VISIBLE);
            setOnWayStatus();
        } else if (status.equals("delivery_boy_accepted") || status.equals("arrived_at_restuarant")) {
            // Here the delivery person has accepted or is at the restaurant. Tracking is shown,
            // and the payload's ready flag picks the step. For example, "arrived_at_restuarant"
            // with the ready flag true ends on food ready.
            txtTrackOrder.setVisibility(View.VISIBLE);

            if (currentOrderPayload.getIs_order_ready_by_restaurant()) {
                setFoodReadyStatus();
            } else {
                setConfirmStatus();
            }
        } else {
            setConfirmStatus();
        }

    }

    /**
     * Stops the food-ready, default and confirm blinks. It paints placed through ready orange with
     * their connectors, leaves delivered grey, and starts the on-the-way blink.
     */
    private void setOnWayStatus() {
        if (handlerFoodReady != null) {
            handlerFoodReady.removeCallbacks(runnableFoodReady);
            handlerFoodReady = null;
        }
        if (handlerDefault != null) {
            handlerDefault.removeCallbacks(runnableDefault);
            handlerDefault = null;
        }
        if (handlerConfirm != null) {
            handlerConfirm.removeCallbacks(runnableConfirm);
            handlerConfirm = null;
        }
        imgPlaced.setImageResource(R.drawable.ic_placed_orange);
        tvPlacedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        viewPlaced.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPlacedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_orange));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        // The on-way pair is replaced last, so a repeated call never leaves two on-way runnables
        // posting at once.
        if (handlerOnWay != null) {
            handlerOnWay.removeCallbacks(runnableOnWay);
            handlerOnWay = null;
        }

        handlerOnWay = new Handler();
        runnableOnWay = new Runnable() {

            private boolean showGrey;

            @Override
            public void run() {


                // Blink the "on way" step every 500 ms
                if (!showGrey) {
                    imgOnWay.setImageResource(R.drawable.ic_onway_orange);
                    tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    imgOnWay.setImageResource(R.drawable.ic_onway_grey);
                    tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
                }
                showGrey = !showGrey;
                handlerOnWay.postDelayed(this, 500);
            }
        };
        handlerOnWay.postDelayed(runnableOnWay, 500);
    }

    /**
     * Stops the confirm and default blinks. It paints placed and confirmed orange, paints the
     * ready step orange and medium, paints the later steps grey, and then starts the ready-step
     * blink. An on-the-way blink is not stopped here.
     */
    private void setFoodReadyStatus() {
        if (handlerConfirm != null) {
            handlerConfirm.removeCallbacks(runnableConfirm);
            handlerConfirm = null;
        }
        if (handlerDefault != null) {
            handlerDefault.removeCallbacks(runnableDefault);
            handlerDefault = null;
        }
        imgPlaced.setImageResource(R.drawable.ic_placed_orange);
        tvPlacedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        viewPlaced.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPlacedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        if (handlerFoodReady != null) {
            handlerFoodReady.removeCallbacks(runnableFoodReady);
            handlerFoodReady = null;
        }

        handlerFoodReady = new Handler();
        runnableFoodReady = new Runnable() {

            private boolean showGrey;

            @Override
            public void run() {


                // Blink the "food ready" step every 500 ms
                if (!showGrey) {
                    imgPreparing.setImageResource(R.drawable.ic_ready_orange);
                    tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    imgPreparing.setImageResource(R.drawable.ic_ready_grey);
                    tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));

                }
                showGrey = !showGrey;
                handlerFoodReady.postDelayed(this, 500);
            }
        };
        handlerFoodReady.postDelayed(runnableFoodReady, 500);
    }

    /**
     * One Handler per blinking step, created with the fragment. A painter that supersedes a step
     * removes its pending callbacks and sets the field to null, and the null checks before each
     * removal rely on that. A new Handler is made when the step is started again.
     */
    Handler handlerDefault = new Handler();
    Handler handlerConfirm = new Handler();
    Handler handlerOnWay = new Handler();
    Handler handlerFoodReady = new Handler();

    /**
     * The current runnable for each step. removeCallbacks only removes the instance that was
     * posted, so each field must be replaced only after its old runnable has been removed.
     */
    Runnable runnableDefault;
    Runnable runnableConfirm;
    Runnable runnableFoodReady;
    Runnable runnableOnWay;

    /**
     * Returns true when both read and write storage permission are held. Otherwise it requests
     * only the missing ones under CHECK_STORAGE and returns false, and the download continues from
     * onRequestPermissionsResult.
     */
    private boolean chkAllPermissionForStorage() {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,};

        List<String> listPermissionNeedToAsk = new ArrayList<>();
        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), str) != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeedToAsk.add(str);
            }
        }
        //ask for this permission
        if (!listPermissionNeedToAsk.isEmpty()) {
            requestPermissions(listPermissionNeedToAsk.toArray(new String[listPermissionNeedToAsk.size()]), CHECK_STORAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles only the storage request code. The first entry of grantResults decides the outcome:
     * if it is empty or denied, the permission dialog is shown; if granted, the invoice download
     * starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_STORAGE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));

            } else {
                callDownloadInvoicePDF(orderId, languagecode);
            }
        }
    }

    /**
     * Blocking copy of the URL body into the file in 1 MiB chunks; it must run off the main
     * thread. Errors are logged and the incomplete file is deleted.
     */
    public void downloadFile(String uRl, File fileStorage) {

        try {

            // Blocking network I/O. The only caller in this class is doInBackground, off the main
            // thread.
            URL url = new URL(uRl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(fileStorage);


            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at the end of the stream, which ends the loop. Only the filled part
            // of the buffer is written, so a short final read writes just its own bytes.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file lets onPostExecute see a failure as a missing file and
            // show the error dialog.
            fileStorage.delete();
        }
    }

    /**
     * Listens on orderFood/<orderId> in Firebase and drives the step display from the live flags.
     * The listener replaces the previous one each time the order detail response is applied, and
     * onResume reloads that detail; onDestroyView removes it.
     */
    public void firebaseListner() {
        Log.e("onDataChange", "onDataChangeINIT");
        // Detaching the previous listener first keeps one listener per screen, even though every
        // details load calls this method.
        if (refCurrentOrder != null && updateTripListener != null) {
            refCurrentOrder.removeEventListener(updateTripListener);
        }
        // Only reached through a details load, and onResume sends that request only for a
        // non-empty orderId.
        refCurrentOrder = FirebaseDatabase.getInstance().getReference().child("orderFood").child(orderId + "");
        ValueEventListener updateTrip = new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Once isrunning is false, the listener detaches itself, but the snapshot in hand
                // is still processed below.
                if (!isrunning) {
                    refCurrentOrder.removeEventListener(this);
                }
                Log.e("onDataChange", "onDataChange");
                // A missing node deserializes to null and is ignored.
                LiveTrackModel liveTrackModel = dataSnapshot.getValue(LiveTrackModel.class);
                if (liveTrackModel == null) {
                    return;
                }
                Log.e("onDataChange", "onDataChange==>" + new Gson().toJson(liveTrackModel));
                // The flags are checked in a fixed order and each may repaint the track, so the
                // last true flag wins. A snapshot with accepted, food ready and picked up all true
                // calls the confirm, ready and on-way painters in turn and ends on the way.
                if (liveTrackModel.isIs_restaurant_accepted()) {
                    txtCancelOrder.setVisibility(View.GONE);
                    setConfirmStatus();
                }
                if (liveTrackModel.isIs_restaurant_food_ready()) {
                    txtCancelOrder.setVisibility(View.GONE);
                    setFoodReadyStatus();
                }
                if (liveTrackModel.isIs_delivery_boy_accepted()) {
                    txtTrackOrder.setVisibility(View.VISIBLE);
                }
                // Every snapshot with the pickup flag set requests the delivery person's profile
                // again, as long as the id in the snapshot is not empty.
                if (liveTrackModel.isIs_delivery_boy_pickedup()) {
                    txtCancelOrder.setVisibility(View.GONE);
                    setOnWayStatus();

                    mDeliveryBoyId = liveTrackModel.getDelivery_boy_id();
                    if (!TextUtils.isEmpty(mDeliveryBoyId)) {
                        callDeliveryBoyProfileDisplayApi(mDeliveryBoyId, "delivery_boy");
                    }
                }
                // Delivery turns the cancel button into Next, which onClick tells apart through
                // orderDelivered. It also shows the receipt actions and clears isrunning, so the
                // next callback detaches the listener.
                if (liveTrackModel.isIs_delivery_boy_delivered()) {
                    try {
                        orderDelivered=true;
                        txtCancelOrder.setVisibility(View.VISIBLE);
                        txtTrackOrder.setVisibility(View.GONE);
                        setDeliveredStatus();
                        txtCancelOrder.setText(""+Utility.getLanguageString(context,"LBL_NEXT"));
                        llOrderRecivedView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_RECIEVED"), Toast.LENGTH_SHORT).show();
                        isrunning = false;
                        runningTrip = false;
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                }
                // Restaurant cancellation and both timeouts hide the actions and stop the listener
                // on its next callback. They then show a message and leave through the activity's
                // back handling.
                if (liveTrackModel.isIs_restaurant_cancel()) {
                    try {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtTrackOrder.setVisibility(View.GONE);
                        isrunning = false;
                        runningTrip = false;
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_RESTAURANT"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                }

                if (liveTrackModel.isIs_delivery_boy_order_time_out()) {
                    try {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtTrackOrder.setVisibility(View.GONE);
                        isrunning = false;
                        runningTrip = false;
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }

                if (liveTrackModel.isIs_restaurant_order_time_out()) {
                    try {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtTrackOrder.setVisibility(View.GONE);
                        isrunning = false;
                        runningTrip = false;
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }


            }

            // Database errors are ignored, and the track keeps its last state.
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Stored so that the next call and onDestroyView can detach it.
        updateTripListener = updateTrip;
        refCurrentOrder.addValueEventListener(updateTrip);
    }

    /**
     * Final state: every connector and every step is orange, delivered is in medium, and nothing
     * blinks. Only the on-way blink is stopped here.
     */
    private void setDeliveredStatus() {
        if (handlerOnWay != null) {
            handlerOnWay.removeCallbacks(runnableOnWay);
            handlerOnWay = null;
        }

        viewPlaced.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPlacedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_orange));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));


        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_orange));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    /**
     * Replaces the content of main_frame with the given fragment and records no back-stack entry.
     * This screen's view is destroyed, which runs the onDestroyView cleanup, and back does not
     * return here. A null fragment does nothing.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Cancels every call queued or running on the dispatcher of the client from
     * NetworkManager.getClient(), then hides the keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());

    }

    /**
     * Re-arms the listener flags and reloads the details on every resume. The reload ends in
     * firebaseListner, which swaps in a fresh listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        isrunning = true;
        runningTrip = true;
        if (!orderId.equals("")) {
            callOrderDetailApi(orderId, languagecode);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img2:
                // Chat and tracking are added on top with a back-stack entry. This screen stays
                // underneath, and its listener keeps running.
                commanFragmentCallWithBackStack(new ChatFragment(orderId, restaurantId, deliveryBoyId), "");
                break;
            case R.id.tvDownloadPDF:
                // Downloads at once when storage permission is already held. Otherwise the request
                // is made, and onRequestPermissionsResult continues.
                if (chkAllPermissionForStorage()) {
                    callDownloadInvoicePDF(orderId, languagecode);
                }
                break;
            case R.id.tvEmailReceipt:
                callSendEmailRecept(orderId, languagecode);
                break;
            case R.id.img_homeasup:
                // Clearing the flags makes the live listener detach on its next callback.
                isrunning = false;
                runningTrip = false;
                // Coming from a dialog, up clears the whole back stack, selects the tab at index 2
                // and highlights it as the order tab; otherwise it acts like back. popBackStack is
                // asynchronous, so the count stays fixed during the loop and one pop is queued per
                // entry.
                if (whereFrom.equals("dialog")) {
                    setArguments(null);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(2).select();
                    TabSelectionMethod("order");

                } else {
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;
            case R.id.ivDelieveryBoyMobile:
                // The call is placed only once a profile has loaded. The number and code are
                // copied into fields first, because isPermissionGranted dials from them.
                if (payloadDeliveryBoyPrifle != null) {
                    mobileNumber = payloadDeliveryBoyPrifle.getMobile();
                    mobileNumberCountryCode = payloadDeliveryBoyPrifle.getMobileCountryCode();
                    isPermissionGranted();
                }
                break;
            case R.id.txtHelpLBL:
                // Help replaces this screen without a back-stack entry.
                commanFragmentCallWithoutBackStack(new FaqCategoryFragment("CurrentOrder"), "");
                break;

            case R.id.txtTrackOrder:
                commanFragmentCallWithBackStack(new OrderProcessingFrag(orderId,"order"), "");
                break;

            case R.id.txt_cancel_order:
                // Before delivery this button cancels the order. After delivery it reads Next and
                // opens the rating screen with the restaurant taken from the last details.
                if(!orderDelivered) {
                    callCancelOrderApi(orderId);
                }else{
                    commanFragmentCallWithoutBackStack(new RatingFragment(orderId,currentOrderPayload.getRestaurantId(),currentOrderPayload.getRestaurantName(),currentOrderPayload.getRestaurantCoverPhoto()), "");
                }
                break;
        }
    }

    /**
     * Asks the server to email the receipt for this order. On HTTP 200 with body status "200" it
     * shows a confirmation dialog; errors are handled the same way as in the details request.
     */
    private void callSendEmailRecept(String orderId, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSendEmailReceipt(orderId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {

                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("" + 200)) {
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody()
                                                .string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server for the invoice. The payload is a URL string, which is saved in pdfFile and
     * handed, together with the name <orderId>.pdf, to DownloadFileFROMURL for the actual copy.
     */
    private void callDownloadInvoicePDF(final String orderId, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callDownloadInvoicePDF(orderId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {

                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("" + 200)) {
                                    pdfFile = response.body().getPayload();
                                    // For example, order id 123 gives the file name "123.pdf".
                                    // onPostExecute rebuilds the same path from the orderId field,
                                    // so both must refer to the same order.
                                    new DownloadFileFROMURL().execute(new String[]{"" + pdfFile , orderId + ".pdf"});
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody()
                                                .string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Runs the blocking download on a background thread, then reports and opens the result on the
     * main thread. Its parameters are {url, fileName}.
     */
    private class DownloadFileFROMURL extends AsyncTask<String, Void, Void> {


        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(String... stringTPL) {

            String fileURL = (String) stringTPL[0];
            String fileName = (String) stringTPL[1];

            // The target is a fixed folder directly under the external storage root. mkdir does
            // nothing when the folder already exists, and a createNewFile failure is only logged,
            // because downloadFile opens the file for writing anyway.
            File folder = new File(Environment.getExternalStorageDirectory().toString());
            File pictureFile = new File(folder, "Zass Invoice");

            pictureFile.mkdir();
            File mypath = new File(pictureFile, fileName);

            try {

                mypath.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();

            }
            downloadFile(fileURL, mypath);
            return null;
        }

        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            // This must match the folder and name used in doInBackground; it is rebuilt here from
            // the orderId field.
            File invoiceFile = new File(Environment.getExternalStorageDirectory() + "/Zass Invoice/" + orderId + ".pdf");
            // A missing or empty file means the download failed, since downloadFile deletes the
            // file on error. A server-problem dialog is shown instead of the viewer.
            if (!invoiceFile.exists() || invoiceFile.length() == 0) {
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                        "" + Utility.getLanguageString(context, "LBL_OK"));
                return;
            }
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));

            // Shared through the app's FileProvider with the authority <package>.fileprovider.
            // That provider must be declared in the manifest with a path covering this folder, and
            // the read grant lets the PDF viewer open the file.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", invoiceFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // When no app handles PDFs, the exception is swallowed and only the success dialog
            // remains.
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Dials the given number directly with ACTION_CALL. Without CALL_PHONE permission it returns
     * without doing anything, which is why isPermissionGranted checks first.
     */
    public void call_action(String msisdn) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + msisdn));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    /**
     * When the permission is granted it places the call and returns true. When it is missing, it
     * asks with request code 1, which onRequestPermissionsResult does not handle.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                // The country code and the number are joined with no separator. For example, "+1"
                // and "5550100" give "+15550100".
                call_action(mobileNumberCountryCode + mobileNumber);
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            call_action(mobileNumberCountryCode + mobileNumber);
            return true;
        }
    }

    /**
     * Cancels the order as the consumer, using the current language. On success it shows a toast
     * and goes back; errors are handled as in the details request.
     */
    public void callCancelOrderApi(String orderId) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));


        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callOrderCancelApi(orderId, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"), "consumer")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("" + 200)) {
                                    Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Loads the delivery person's profile for the given id and user type and passes it to
     * setDataForDeliveryBoyApi. It is called from the live listener, so it can run on every
     * snapshot that has the pickup flag.
     */
    private void callDeliveryBoyProfileDisplayApi(String deliveryBoyID, String userType) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callDeliveryBoyProfileDataApi(deliveryBoyID, userType, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ProfileApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ProfileApiResponse> response) {

                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("" + 200)) {
                                    Payload_ProfileApiResponse payload = response.body().getPayload();
                                    setDataForDeliveryBoyApi(payload);
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody()
                                                .string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }

    /**
     * Repaints the main activity's four bottom tabs. All four are first reset to their default
     * icon, colour and no tint. Then the tab named by tag, compared ignoring case, is highlighted:
     * home uses the primary colour for its text and the others use red-orange. An unknown tag
     * leaves none highlighted, and tabs 0 to 3 must exist with custom views.
     */
    public void TabSelectionMethod(String tag) {
        View viewHome = MainActivity.tab_main.getTabAt(0).getCustomView();
        final TextView txtTabHome = viewHome.findViewById(R.id.txt_tab);
        final ImageView imgTabHome = viewHome.findViewById(R.id.img_tab);

        View viewBasket = MainActivity.tab_main.getTabAt(1).getCustomView();
        final TextView txtTabBasket = viewBasket.findViewById(R.id.txt_tab);
        final ImageView imgTabBasket = viewBasket.findViewById(R.id.img_tab);

        View viewOrder = MainActivity.tab_main.getTabAt(2).getCustomView();
        final TextView txtTabOrder = viewOrder.findViewById(R.id.txt_tab);
        final ImageView imgTabOrder = viewOrder.findViewById(R.id.img_tab);

        View viewAccount = MainActivity.tab_main.getTabAt(3).getCustomView();
        final TextView txtTabAccount = viewAccount.findViewById(R.id.txt_tab);
        final ImageView imgTabAccount = viewAccount.findViewById(R.id.img_tab);

        txtTabHome.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTabBasket.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTabOrder.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTabAccount.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        imgTabHome.setImageResource((R.drawable.ic_tab_home));
        imgTabBasket.setImageResource((R.drawable.ic_tab_basket));
        imgTabOrder.setImageResource((R.drawable.ic_tab_order));
        imgTabAccount.setImageResource((R.drawable.ic_tab_account));


        // Clearing the filters first stops a tint from an earlier selection from staying on a tab.
        imgTabHome.setColorFilter(null);
        imgTabBasket.setColorFilter(null);
        imgTabOrder.setColorFilter(null);
        imgTabAccount.setColorFilter(null);

        if (tag.equalsIgnoreCase("explore")) {
            txtTabHome.setTextColor(getResources().getColor(R.color.colorPrimary));
            imgTabHome.setImageResource((R.drawable.ic_tab_home_active));
            imgTabHome.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (tag.equalsIgnoreCase("basket")) {
            txtTabBasket.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTabBasket.setImageResource((R.drawable.ic_tab_basket_active));
            imgTabBasket.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (tag.equalsIgnoreCase("order")) {
            txtTabOrder.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTabOrder.setImageResource((R.drawable.ic_tab_order_active));
            imgTabOrder.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }  else if (tag.equalsIgnoreCase("Account")) {
            txtTabAccount.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTabAccount.setImageResource((R.drawable.ic_tab_account_active));
            imgTabAccount.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

    }


    /**
     * Keeps the profile for the call icon, shows the panel and sets the name. The photo is loaded
     * at 180×180 with a placeholder, but only when a URL is present. An empty mobile number hides
     * both the number and the call icon.
     */
    private void setDataForDeliveryBoyApi(Payload_ProfileApiResponse payloadDeliveryBoyPrifle) {
        if (payloadDeliveryBoyPrifle != null) {
            this.payloadDeliveryBoyPrifle = payloadDeliveryBoyPrifle;
            llDelieveryBoyInfo.setVisibility(View.VISIBLE);
            //set Delievery boy info
            tvDelieveryBoyName.setText("" + payloadDeliveryBoyPrifle.getName());
            if (!TextUtils.isEmpty(payloadDeliveryBoyPrifle.getProfilePhoto())) {
                Picasso.with(context)
                        .load(payloadDeliveryBoyPrifle.getProfilePhoto())
                        .placeholder(R.drawable.ic_user)
                        .resize(180, 180)
                        .into(ivDelieveryBoyProfile);
            }
            if (!TextUtils.isEmpty(payloadDeliveryBoyPrifle.getMobile())) {
                tvDelieveryBoyMobile.setVisibility(View.VISIBLE);
                ivDelieveryBoyMobile.setVisibility(View.VISIBLE);
                tvDelieveryBoyMobile.setText(payloadDeliveryBoyPrifle.getMobileCountryCode() + " " + payloadDeliveryBoyPrifle.getMobile());
            } else {
                tvDelieveryBoyMobile.setVisibility(View.GONE);
                ivDelieveryBoyMobile.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Adds the fragment over this one in main_frame and records a back-stack entry under tag. Back
     * pops it and reveals this screen, whose view was never destroyed.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Stops only the default blink. It paints placed and its connector orange, makes confirmed
     * orange and medium, paints the later steps grey, and then starts the confirmed-step blink,
     * replacing any earlier one.
     */
    public void setConfirmStatus() {
        if (handlerDefault != null) {
            handlerDefault.removeCallbacks(runnableDefault);
            handlerDefault = null;
        }

        viewPlaced.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        imgPlaced.setImageResource(R.drawable.ic_placed_orange);
        tvPlacedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPlacedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvPlacedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_grey));
        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));


        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));

        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));


        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        if (handlerConfirm != null) {
            handlerConfirm.removeCallbacks(runnableConfirm);
            handlerConfirm = null;
        }

        handlerConfirm = new Handler();
        runnableConfirm = new Runnable() {

            private boolean showGrey;

            @Override
            public void run() {


                // Blink the "confirmed" step every 500 ms
                if (!showGrey) {
                    imgConfirmed.setImageResource(R.drawable.ic_confirmed_orange);
                    tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    imgConfirmed.setImageResource(R.drawable.ic_confirmed_grey);
                    tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
                }
                showGrey = !showGrey;
                handlerConfirm.postDelayed(this, 500);
            }
        };
        handlerConfirm.postDelayed(runnableConfirm, 500);
    }

    /**
     * Removes every pending blink, so no runnable touches views after they are gone, and detaches
     * the live listener. The handler fields themselves are left as they are.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handlerDefault != null) handlerDefault.removeCallbacks(runnableDefault);
        if (handlerConfirm != null) handlerConfirm.removeCallbacks(runnableConfirm);
        if (handlerFoodReady != null)
            handlerFoodReady.removeCallbacks(runnableFoodReady);
        if (handlerOnWay != null) handlerOnWay.removeCallbacks(runnableOnWay);
        if (refCurrentOrder != null && updateTripListener != null) {
            refCurrentOrder.removeEventListener(updateTripListener);
            updateTripListener = null;
        }

    }

    /**
     * One row per ordered item, showing the quantity, title, price and a nested list of every
     * chosen option.
     */
    public class OrderProcessingAdapter extends RecyclerView.Adapter<OrderProcessingHolder> {
        private List<OrderDetail> arrayList = new ArrayList<>();

        public OrderProcessingAdapter(List<OrderDetail> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Clears and then copies, so the argument must be a different list from the adapter's own;
         * otherwise the list would be emptied before the copy.
         */
        public void updateList(List<OrderDetail> updateList) {
            arrayList.clear();
            arrayList.addAll(updateList);
            notifyDataSetChanged();
        }

        @Override
        public OrderProcessingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_order_detail_main, parent, false);
            return new OrderProcessingHolder(v);
        }

        /**
         * Rebuilt on every bind. The nested adapter copies its contents, so reusing this field
         * across rows does not share data between them.
         */
        private List<ItemOptionList> itemOptionfinalList = new ArrayList<>();

        /**
         * Collects the options of every option group of the item into one flat list for the nested
         * adapter. For example, groups [Size: Large] and [Extras: Cheese, Bacon] list three
         * options, each with its own price. The row's price text is the item's own price as
         * returned.
         */
        @Override
        public void onBindViewHolder(OrderProcessingHolder holder, final int position) {
            Double itemPrice;
            Double addOnTotal = 0.00;
            Double toppingTotal = 0.00;
            Double optionTotal = 0.00;
            itemPrice = arrayList.get(position).getItemPrice();

            itemOptionfinalList = new ArrayList<>();
            if (arrayList.size() > 0 && arrayList != null) {
                holder.rvItemOption.setVisibility(View.VISIBLE);
                for (int a = 0; a < arrayList.get(position).getItemOptions().size(); a++) {
                    for (int x = 0; x < arrayList.get(position).getItemOptions().get(a).getItemOptionList().size(); x++) {

                        List<ItemOptionList> itemOptionList = arrayList.get(position).getItemOptions().get(a).getItemOptionList();

                        if (itemOptionList.size() > 0 && itemOptionList != null) {
                            optionTotal = optionTotal + (itemOptionList.get(x).getPrice());
                            itemOptionfinalList.add(itemOptionList.get(x));
                        }
                    }
                }
                // The nested adapter is refilled on every bind, even with an empty list, so a
                // recycled holder never keeps the options from the row it showed before.
                ((ItemOptionAdapter) holder.rvItemOption.getAdapter()).updateList(itemOptionfinalList);
                if (itemOptionfinalList.size() > 0 && itemOptionfinalList != null) {
                    holder.rvItemOption.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rvItemOption.setVisibility(View.GONE);
            }
            holder.txtItemName.setText(arrayList.get(position).getTitle());
            holder.txtItemPrice.setText(String.format("%.2f", itemPrice) + " " + currencyUnit);
            // The quantity is shown with a trailing "x", so 2 gives "2x ".
            holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    private class OrderProcessingHolder extends RecyclerView.ViewHolder {

        private TextView txtQty, txtItemName, txtItemPrice;
        private RecyclerView rvItemOption;

        /**
         * Each holder builds its own layout manager and nested adapter once, so later binds only
         * refill the data.
         */
        public OrderProcessingHolder(View itemView) {
            super(itemView);
            txtQty = itemView.findViewById(R.id.txtQty);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemPrice = itemView.findViewById(R.id.txtItemPrice);
            rvItemOption = itemView.findViewById(R.id.rvItemOption);
            rvItemOption.setLayoutManager(new LinearLayoutManager(context));
            rvItemOption.setAdapter(new ItemOptionAdapter(new ArrayList<ItemOptionList>()));
        }
    }

    /**
     * Lists option titles and prices. updateList follows the same clear-then-copy rule as the item
     * adapter.
     */
    public class ItemOptionAdapter extends RecyclerView.Adapter<ItemOptionAdapter.ItemOptionViewHolder> {
        List<ItemOptionList> arrayList = new ArrayList<>();

        public ItemOptionAdapter(List<ItemOptionList> arrayList) {
            this.arrayList = arrayList;
        }

        public void updateList(List<ItemOptionList> listData) {
            arrayList.clear();
            arrayList.addAll(listData);
            notifyDataSetChanged();
        }


        @Override
        public ItemOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_item_option, parent, false);
            return new ItemOptionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemOptionViewHolder holder, int position) {
            holder.tvItemOptionTitle.setText("" + arrayList.get(position).getTitle());
            // For example, 1.5 gives "1.50 <unit>", using the device's default locale for the
            // separator.
            holder.tvItemOptionPrice.setText(String.format("%.2f", arrayList.get(position).getPrice()) + " " + currencyUnit);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class ItemOptionViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemOptionTitle, tvItemOptionPrice;

            public ItemOptionViewHolder(View itemView) {
                super(itemView);
                tvItemOptionTitle = itemView.findViewById(R.id.tvItemOptionTitle);
                tvItemOptionPrice = itemView.findViewById(R.id.tvItemOptionPrice);

                tvItemOptionTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvItemOptionPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }

    /**
     * Shows each tax line as a title, a rate in brackets and an amount. For example, rate 5 and
     * amount 1.25 give "(5.00 %)" and "1.25 <unit>". The list passed in is used as it is, without
     * copying.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {

        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList){
            this.taxApiList=taxApiList;
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TaxViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listrow_tax, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(TaxViewHolder taxViewHolder, int i) {
            taxViewHolder.txtTaxTitle.setText(""+taxApiList.get(i).getTitle());
            taxViewHolder.txtTaxpercentage.setText("("+String.format("%.2f",taxApiList.get(i).getPercentage())+" %)");
            taxViewHolder.txtTaxCharges.setText(String.format("%.2f",taxApiList.get(i).getTax_amount()) + " " + currencyUnit);

        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }


        public class TaxViewHolder extends RecyclerView.ViewHolder {

            private TextView txtTaxTitle,txtTaxpercentage,txtTaxCharges;
            private LinearLayout llTax;

            public TaxViewHolder(View itemView) {
                super(itemView);

                llTax=itemView.findViewById(R.id.llTax);
                txtTaxTitle=itemView.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage=itemView.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges=itemView.findViewById(R.id.txtTaxCharges);

                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }

    }
}
