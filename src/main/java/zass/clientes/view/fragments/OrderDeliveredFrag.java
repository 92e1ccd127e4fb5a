/*
 * Shows one finished order to the customer: it fetches the order's details by id and fills in
 * totals, discounts, taxes, address and line items. For a delivered order it also lets the
 * customer rate the restaurant, or shows the rating already given. onViewCreated runs init, which
 * binds the views and starts the detail request, then setLabel and setFont; the response arrives
 * later on the main thread, and setDataApiResponse overwrites texts and visibility to suit the
 * order. The shared ratingList links the rating parts: it is filled from the detail payload or the
 * category request, edited in place through ItemRatingAdapter's bars, and sent as JSON when the
 * submit label is tapped. The invoice action checks storage permission, asks the server for the
 * PDF's address, then downloads it on a background task and opens it in a viewer.
 */
package zass.clientes.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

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
import retrofit2.Retrofit;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.gettaxapiresponse.PayloadTaxApiResponse;
import zass.clientes.bean.orderdetailresponse.ItemOptionList;
import zass.clientes.bean.orderdetailresponse.OrderDetail;
import zass.clientes.bean.orderdetailresponse.OrderDetailApiReponse;
import zass.clientes.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import zass.clientes.bean.reviewcategorylistapiresponse.RatingCategory;
import zass.clientes.bean.reviewcategorylistapiresponse.RatingCategoryList;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Also serves as the click listener for the back, submit, download and email views registered in
 * init; onClick picks the action by the clicked view's id.
 */
public class OrderDeliveredFrag extends Fragment implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions by chkAllPermissionForStorage and matched in
     * onRequestPermissionsResult, where a grant restarts the invoice download.
     */
    private final static int CHECK_STORAGE = 4;
    View view;
    /**
     * Set from getActivity in onCreateView and used by every helper, adapter and holder for
     * strings, fonts, colors and dialogs, so none of them can run before the view has been
     * created.
     */
    Context mContext;
    /**
     * Size of the copy buffer in downloadFile: 1024 × 1024 = 1,048,576 bytes per read.
     */
    private static final int MEGABYTE = 1024*1024;
    /**
     * Created in init around the initial OrderList. After the first response it keeps its own list
     * instance, because setDataApiResponse assigns a new OrderList and passes it to updateList,
     * which copies the entries across.
     */
    OrderProcessingAdapter processingAdapter;
    /**
     * Used for the detail request, the rating submission, the email and download requests and the
     * invoice file name; init shows it as-is in txtOrderNumber.
     */
    private final String orderId;
    /**
     * One dialog shared by every request here: each onSubscribe shows it, and onNext, onError and
     * onComplete each dismiss it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private TextView txtCancelOrder;
    private ImageView img2;
    private TextView txt_restaurant_name;
    private ImageView imgOrderStatus;
    private TextView txtOrderStatus;
    private LinearLayout llTime;
    private ImageView imgTime;
    private TextView txtTime;
    private TextView txtAddress1;
    private TextView txtAddress2;
    private ImageView imgEdit;
    private TextView txtPaymentMethod;
    private TextView txtAddNewPayment;
    private ImageView imgPayment;
    private TextView txtPayment;
    private ImageView imgEditPayment;
    private LinearLayout llOrderProducts;
    private TextView txtOrderProducts;
    private ImageView imgTriangle;
    private ImageView imgDeliveryBoyStar;
    private TextView txtDescription;
    private RecyclerView rvItems;
    private View ViewDivider;
    private TextView txtBasketChargesTitle;
    private TextView txtBasketCharges;
    private TextView txtDeliveryFeeTitle;
    private TextView txtDeliveryCharges;
    private TextView txtGstChargesLbl;
    private TextView txtGstPercentage;
    private TextView txtGstCharges;
    private TextView txtSgstChargesLbl;
    private TextView txtSgstPercentage;
    private TextView txtSgstCharges;
    private TextView txtTotalTitle;
    private TextView txtTotal;
    private TextView txtOrderDetailsLBL;
    private TextView txtOrderNumberLBL;
    private TextView txtOrderNumber;
    private TextView txtPaymentByLBL;
    private TextView txtPaymentBy;
    private TextView txtDateLBL;
    private TextView txtDate;
    private TextView txtPhoneNumberLBL;
    private TextView txtPhoneNumber;
    private TextView txtDeliverToLBL;
    private TextView txtDeliverTo;
    private LinearLayout llOrderDelivered;
    /**
     * Read once in init and passed to the detail, email and download requests; the rating requests
     * read LANGUAGE_CODE again at call time.
     */
    private String languagecode="";
    /**
     * Replaced with a new list on each detail response before being handed to processingAdapter.
     */
    List<OrderDetail> OrderList = new ArrayList<>();
    /**
     * Set from the detail payload before any amount is formatted and appended after amounts in
     * totals, credit, coupon, tax and option rows; it is null until the first response arrives.
     */
    private String currencyUnit;
    private EditText edtLeaveComment;
    private TextView tvCommentWordCount;
    /**
     * Empty until the detail response arrives; after that it is the target for the category
     * request and the rating submission.
     */
    private String restaurantId="";
    private TextView tvYourReview;
    /**
     * Sent as the rater type when a rating is submitted; getRatingCategoryApi is given the literal
     * consumer directly.
     */
    private String userType = "consumer";
    private TextView tvRestaurantDiscountPercentage;
    private LinearLayout llRestaurantDiscount;
    private TextView tvRestaurantDiscountCharges;
    private TextView tvRestaurantDiscountlbl;
    private LinearLayout llCreditDiscount;
    private LinearLayout llOrderRecivedView;
    private TextView tvDownloadPDF;
    private TextView tvEmailReceipt;
    /**
     * Shared state for the rating feature. setDataApiResponse fills it with the ratings already
     * given, getRatingCategoryApi replaces it with fresh categories at zero, ItemRatingAdapter
     * keeps it by reference and writes user changes into it, and onClick serializes it for
     * submission. Replacing the instance instead of clearing it would disconnect the adapter from
     * what gets submitted.
     */
    private List<RatingCategory> ratingList = new ArrayList<>();
    private RecyclerView rvRating;
    private SimpleRatingBar ratingRestaurantRatingBar;
    private SimpleRatingBar ratedRestaurantRatingBar;
    private LinearLayout llRatedService;
    private LinearLayout llRatingService;
    private TextView txtYouRatedLBL;
    private EditText edtComment;
    private TextView txtPleaseRateServiceLBL;
    private TextView txtRateLBL;
    /**
     * Holds the invoice address from the download response's payload, passed to
     * DownloadFileFROMURL as its first argument.
     */
    private String pdfFile = "";
    /**
     * Rebuilt whenever the rating rows are shown: editable after the category request, read-only
     * after a successful submission or for an order rated earlier.
     */
    ItemRatingAdapter itemRatingAdapter;
    private TextView txtDeliveryBoy_rating;
    private TextView txtDeliveryBoy_ratingLBL;
    private TextView txtOrderRating;
    private SimpleRatingBar ratingbarDeliveryBoy;
    private SimpleRatingBar ratingbarRestaurant;
    private LinearLayout llDeliveryBoyRating;
    private TextView txt_restaurant_ratingLBL;
    private TextView txt_restaurant_rating;
    private LinearLayout llRestaurantRating;
    ImageView imgRestaurantStar;
    LinearLayout llRating;
    private LinearLayout llpromocodecharge;
    private TextView txtpromocodechargelbl;
    private TextView txtpromocodepercentage;
    private TextView txtpromocodecharge;
    private RecyclerView rvTax;
    private FrameLayout frameComment;
    /**
     * Comment length budget; tvCommentWordCount shows this value minus the current comment length.
     */
    private int charCount=500;
    private TextView txtUserAccountBalanceLBL;
    private TextView txtUserAccountBalance;


    /**
     * Delegates with an empty order id. The framework calls the public no-argument constructor
     * when it re-creates a fragment, and in that case every request here is sent with an empty id.
     */
    public OrderDeliveredFrag() {
        this("");
    }

    /**
     * The id is kept only in a final field, not in the fragment's arguments, so it lives as long
     * as this instance does.
     */
    public OrderDeliveredFrag(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.fragment_order_delivered, container, false);
        // Must be set here, before onViewCreated, because init and everything it starts read
        // mContext.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first: it binds the views that setLabel and setFont write to. It also
        // starts the detail request, but that response is posted to the main thread's queue, so it
        // cannot arrive before setLabel has put in the default texts, which setDataApiResponse may
        // then replace.
        init(view);
        setLabel();
        setFont();
    }

    private void init(View view) {
        // Prefixing an empty string turns a null lookup into the text null rather than a null
        // reference.
        languagecode=""+Utility.getLanguageString(mContext,"LANGUAGE_CODE");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        txtCancelOrder = view.findViewById(R.id.txt_cancel_order);
        tvYourReview = view.findViewById(R.id.tvYourReview);
        img2 = view.findViewById(R.id.img2);
        llRatingService = view.findViewById(R.id.llRatingService);
        edtLeaveComment = view.findViewById(R.id.edtLeaveComment);
        tvCommentWordCount = view.findViewById(R.id.tvCommentWordCount);
        txtPleaseRateServiceLBL = view.findViewById(R.id.txtPleaseRateServiceLBL);
        ratingRestaurantRatingBar = view.findViewById(R.id.ratingRestaurantRatingBar);
        txtRateLBL = view.findViewById(R.id.txtRateLBL);
        llRatedService = view.findViewById(R.id.llRatedService);
        txtYouRatedLBL = view.findViewById(R.id.txtYouRatedLBL);
        ratedRestaurantRatingBar = view.findViewById(R.id.ratedRestaurantRatingBar);
        txt_restaurant_name = view.findViewById(R.id.txt_restaurant_name);
        tvRestaurantDiscountPercentage = view.findViewById(R.id.tvRestaurantDiscountPercentage);
        tvRestaurantDiscountCharges = view.findViewById(R.id.tvRestaurantDiscountCharges);
        tvRestaurantDiscountlbl = view.findViewById(R.id.tvRestaurantDiscountlbl);
        txtDeliveryBoy_ratingLBL = view.findViewById(R.id.txt_DeliveryBoy_ratingLBL);
        txtOrderRating = view.findViewById(R.id.txt_order_rating);
        ratingbarRestaurant = view.findViewById(R.id.ratingbarRestaurant);
        ratingbarDeliveryBoy = view.findViewById(R.id.ratingbarDeliveryBoy);
        txt_restaurant_ratingLBL = view.findViewById(R.id.txt_restaurant_ratingLBL);
        txtDeliveryBoy_rating = view.findViewById(R.id.txt_DeliveryBoy_rating);
        txt_restaurant_rating = view.findViewById(R.id.txt_restaurant_rating);
        llOrderDelivered = view.findViewById(R.id.ll_order_delivered);
        llRestaurantRating = view.findViewById(R.id.llRestaurantRating);
        llDeliveryBoyRating = view.findViewById(R.id.llDeliveryBoyRating);
        imgOrderStatus = view.findViewById(R.id.img_order_status);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        llTime = view.findViewById(R.id.ll_time);
        imgTime = view.findViewById(R.id.img_time);
        txtTime = view.findViewById(R.id.txt_time);
        txtAddress1 = view.findViewById(R.id.txt_address1);
        txtAddress2 = view.findViewById(R.id.txt_address2);
        imgEdit = view.findViewById(R.id.img_edit);
        txtPaymentMethod = view.findViewById(R.id.txt_payment_method);
        txtAddNewPayment = view.findViewById(R.id.txt_add_new_payment);
        imgPayment = view.findViewById(R.id.img_payment);
        txtPayment = view.findViewById(R.id.txt_payment);
        imgEditPayment = view.findViewById(R.id.img_edit_payment);
        llOrderProducts = view.findViewById(R.id.ll_order_products);
        txtOrderProducts = view.findViewById(R.id.txt_order_products);
        imgTriangle = view.findViewById(R.id.img_triangle);
        imgDeliveryBoyStar = view.findViewById(R.id.imgDeliveryBoyStar);
        txtDescription = view.findViewById(R.id.txtDescription);
        rvItems = view.findViewById(R.id.rv_items);
        ViewDivider = view.findViewById(R.id.ViewDivider);
        txtBasketChargesTitle = view.findViewById(R.id.txt_basket_charges_title);
        txtBasketCharges = view.findViewById(R.id.txt_basket_charges);
        txtUserAccountBalanceLBL = view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = view.findViewById(R.id.txtUserAccountBalance);
        txtDeliveryFeeTitle = view.findViewById(R.id.txt_delivery_fee_title);
        txtDeliveryCharges = view.findViewById(R.id.txt_delivery_charges);
        txtGstChargesLbl = view.findViewById(R.id.txt_gst_charges_lbl);
        txtGstPercentage = view.findViewById(R.id.txt_gst_percentage);
        txtGstCharges = view.findViewById(R.id.txt_gst_charges);
        txtSgstChargesLbl = view.findViewById(R.id.txt_sgst_charges_lbl);
        txtSgstPercentage = view.findViewById(R.id.txt_sgst_percentage);
        txtSgstCharges = view.findViewById(R.id.txt_sgst_charges);
        txtTotalTitle = view.findViewById(R.id.txt_total_title);
        txtTotal = view.findViewById(R.id.txt_total);
        txtOrderDetailsLBL = view.findViewById(R.id.txt_order_detailsLBL);
        txtOrderNumberLBL = view.findViewById(R.id.txt_order_numberLBL);
        txtOrderNumber = view.findViewById(R.id.txt_order_number);
        txtPaymentByLBL = view.findViewById(R.id.txt_paymentByLBL);
        txtPaymentBy = view.findViewById(R.id.txt_paymentBy);
        txtDateLBL = view.findViewById(R.id.txt_dateLBL);
        llRating = view.findViewById(R.id.llRating);
        txtDate = view.findViewById(R.id.txt_date);
        txtPhoneNumberLBL = view.findViewById(R.id.txt_phone_numberLBL);
        txtPhoneNumber = view.findViewById(R.id.txt_phone_number);
        txtDeliverToLBL = view.findViewById(R.id.txt_deliverToLBL);
        txtDeliverTo = view.findViewById(R.id.txt_deliver_to);
        tvRestaurantDiscountPercentage = view.findViewById(R.id.tvRestaurantDiscountPercentage);
        llRestaurantDiscount = view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountCharges = view.findViewById(R.id.tvRestaurantDiscountCharges);
        tvRestaurantDiscountlbl = view.findViewById(R.id.tvRestaurantDiscountlbl);
        llCreditDiscount = view.findViewById(R.id.llCreditDiscount);
        llOrderRecivedView = view.findViewById(R.id.llOrderRecivedView);
        tvDownloadPDF = view.findViewById(R.id.tvDownloadPDF);
        tvEmailReceipt = view.findViewById(R.id.tvEmailReceipt);
        imgRestaurantStar = view.findViewById(R.id.imgRestaurantStar);
        rvRating = view.findViewById(R.id.rvRating);
        llpromocodecharge = view.findViewById(R.id.llpromocodecharge);
        rvTax = view.findViewById(R.id.rvTax);
        frameComment = view.findViewById(R.id.frameComment);
        txtpromocodechargelbl = view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodepercentage = view.findViewById(R.id.txtpromocodepercentage);
        txtpromocodecharge = view.findViewById(R.id.txtpromocodecharge);
        edtComment = view.findViewById(R.id.edtComment);

        // Only these four views send clicks to onClick; every other view here has no click
        // handling.
        imgHomeasup.setOnClickListener(this);
        txtRateLBL.setOnClickListener(this);
        tvEmailReceipt.setOnClickListener(this);
        tvDownloadPDF.setOnClickListener(this);

        // These blocks start hidden. Of them, only llCreditDiscount is made visible again, by
        // setDataApiResponse when the order used account credit.
        txtOrderRating.setVisibility(View.GONE);
        llRestaurantRating.setVisibility(View.GONE);
        llDeliveryBoyRating.setVisibility(View.GONE);
        llCreditDiscount.setVisibility(View.GONE);
        llRatedService.setVisibility(View.GONE);

        // rvTax gets only its layout manager here; its adapter is created for each response in
        // setDataApiResponse.
        rvTax.setLayoutManager(new LinearLayoutManager(mContext));
        llRatingService.setVisibility(View.GONE);

        // The item list is wired up before any data exists, so it starts empty and fills when the
        // response calls updateList.
        processingAdapter = new OrderProcessingAdapter(OrderList);
        rvItems.setLayoutManager(new LinearLayoutManager(mContext));
        rvRating.setLayoutManager(new LinearLayoutManager(mContext));
        rvItems.setAdapter(processingAdapter);

        // Shows the id right away, before the detail request returns.
        txtOrderNumber.setText(""+orderId);
        // The watcher is attached before the request starts, so the setText calls made by
        // setDataApiResponse also refresh the counter.
        edtTextchangeEventListner();
        // Runs asynchronously; the progress dialog appears at once from onSubscribe, and the views
        // fill when setDataApiResponse runs.
        callOrderDetailApi(orderId,languagecode);
    }

    /**
     * Every text comes from Utility.getLanguageString by key, so the screen follows the chosen
     * language. tvYourReview, txtRateLBL and the comment hint get defaults here that
     * setDataApiResponse or a successful rating submission may replace.
     */
    private void setLabel() {
        edtComment.setHint(""+ Utility.getLanguageString(mContext,"LBL_MSG_ENTER_COMMENT_HERE"));
        txtOrderProducts.setText(""+ Utility.getLanguageString(mContext,"LBL_YOUR_ORDERS"));
        txtOrderDetailsLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_ORDER_DETAILS"));
        txtOrderNumberLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_ORDER_ID"));
        txtPaymentByLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_PAYMENT"));
        txtDateLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_DATE"));
        txtPhoneNumberLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_PHONE_NUMBER"));
        txtDeliverToLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_DELIVER_TO"));
        txtTotalTitle.setText(""+ Utility.getLanguageString(mContext,"LBL_TOTAL_AMOUNT"));
        txtpromocodechargelbl.setText(""+ Utility.getLanguageString(mContext,"LBL_PROMO"));
        txtDeliveryFeeTitle.setText(""+ Utility.getLanguageString(mContext,"LBL_DELIVERY_CHARGES"));
        txtBasketChargesTitle.setText(""+ Utility.getLanguageString(mContext,"LBL_BASKET_CHARGES"));
        txtRateLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_SUBMIT"));
        txtUserAccountBalanceLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_CREDIT_BALANCE"));
        txtYouRatedLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_YOU_HAVE_RATED_SERVICE"));
        txtPleaseRateServiceLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_PLEASE_RATE_SERVICE"));
        tvDownloadPDF.setText(""+ Utility.getLanguageString(mContext,"LBL_DOWNLOAD_PDF"));
        tvEmailReceipt.setText(""+ Utility.getLanguageString(mContext,"LBL_EMAIL_RECEIPT"));
        edtLeaveComment.setHint(""+ Utility.getLanguageString(mContext,"LBL_LEAVE_COMMENT"));
        tvYourReview.setText(""+ Utility.getLanguageString(mContext,"LBL_PLEASE_RATE_SERVICE"));
        tvRestaurantDiscountlbl.setText(""+Utility.getLanguageString(mContext, "LBL_RESTAURANT_DISCOUNT"));

    }

    /**
     * Uses three weights of one font family: bold for headings and totals, medium for field labels
     * and action texts, regular for values. Holders in the adapters set their own fonts.
     */
    private void setFont() {
        txtOrderProducts.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderDetailsLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtAddress1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtAddress2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtCancelOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstChargesLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtLeaveComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvCommentWordCount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstChargesLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtBasketChargesTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtBasketCharges.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDeliveryFeeTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliveryCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtOrderNumberLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtOrderNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtPaymentByLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvDownloadPDF.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvEmailReceipt.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtPaymentBy.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDateLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDate.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtPhoneNumberLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtPhoneNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliverToLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDeliverTo.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTotalTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderRating.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_restaurant_ratingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliveryBoy_ratingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_restaurant_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliveryBoy_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTotal.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtPleaseRateServiceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYouRatedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtRateLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtUserAccountBalance.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtUserAccountBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Keeps the remaining-character counter in step with the comment field; only onTextChanged
     * does any work.
     */
    private void edtTextchangeEventListner() {
        edtLeaveComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remaining characters for the comment
                int charCountNew = charCount - s.length();
                // For example, with 120 characters typed the counter shows 500 − 120 = 380;
                // clearing the field shows 500 again.
                String charCountNewstr = String.valueOf(charCountNew);
                tvCommentWordCount.setText(charCountNewstr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each case matches one of the four views registered in init.
        switch (v.getId()){
            case R.id.img_homeasup:
                // Goes back through the main activity obtained from MainActivityContext.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txtRateLBL:
                // ratingList holds the values the user set on the rating bars, because
                // ItemRatingAdapter writes into that same list. Gson turns each RatingCategory
                // into one object of the JSON array sent as the rating value.
                String ratingListJson= new Gson().toJson(ratingList);
                Log.e("TVSUBMIT","TVSUBMIT : rating list json==> "+ratingListJson);
                // The user id comes from the USERID preference and the restaurant id from the last
                // detail response; the comment is sent as typed.
                callRatingToRestaurantApi(orderId, Utility.getStringSharedPreferences(mContext, "USERID"), restaurantId,
                        ratingListJson,edtLeaveComment.getText().toString());
                break;
            case R.id.tvDownloadPDF:
                // When a permission is missing, chkAllPermissionForStorage requests it and returns
                // false; the download then starts from onRequestPermissionsResult once access is
                // granted.
                if (chkAllPermissionForStorage()){
                    callDownloadInvoicePDF(orderId,languagecode);
                }
                break;
            case R.id.tvEmailReceipt:
                // Needs no storage permission; the server sends the receipt and the screen only
                // shows a confirmation.
                callSendEmailRecept(orderId,languagecode);
                break;

        }
    }


    /**
     * Without a connection only a dialog is shown and the screen keeps its default texts.
     * Otherwise the request runs on the io scheduler and its callbacks on the main thread, so they
     * can change views directly.
     */
    private void callOrderDetailApi(String orderId,String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"),""+ Utility.getLanguageString(mContext,"LBL_OK"));
        }else {
            // A Retrofit instance and service proxy are built for each call; nothing is kept
            // between requests.
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            apiService.callOrderDetail(orderId,languagecode).subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // onSubscribe runs during subscribe on the calling thread, here the main
                    // thread, so the dialog can be shown directly.
                    progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<OrderDetailApiReponse> value) {
                    progressBar.getDialog().dismiss();

                    // Data is applied only when the HTTP code is 200 and the body's own status is
                    // the text 200. An HTTP 200 with any other body status leaves the screen as it
                    // is and shows no message.
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            setDataApiResponse((value.body().getPayload()));
                        }
                    } else {
                        try {
                            // The error body is read as a string for
                            // GlobalMethods.errorResponseMsg; if reading or handling it throws,
                            // the generic server-problem dialog is shown instead.
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(),""+ Utility.getLanguageString(mContext,"LBL_OK"));
                            } }catch(Exception e1){
                            e1.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),""+ Utility.getLanguageString(mContext,"LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure only closes the dialog; no message is shown to the user.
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
     * Asks the server to email the receipt for this order. The response type is only read for its
     * status; success shows a dialog and nothing else on screen changes.
     */
    private void callSendEmailRecept(String orderId,String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"),""+ Utility.getLanguageString(mContext,"LBL_OK"));
        }else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            apiService.callSendEmailReceipt(orderId,languagecode).subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> value) {
                    progressBar.getDialog().dismiss();

                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,"MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY"), ""+Utility.getLanguageString(mContext,"LBL_OK"));

                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(),""+ Utility.getLanguageString(mContext,"LBL_OK"));
                            } }catch(Exception e1){
                            e1.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),""+ Utility.getLanguageString(mContext,"LBL_OK"));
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
     * First of two steps: this request returns the invoice address in its payload, then
     * DownloadFileFROMURL fetches the file itself. It is reached only after storage permission is
     * confirmed, from onClick or from onRequestPermissionsResult.
     */
    private void callDownloadInvoicePDF(final String orderId,String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"),""+ Utility.getLanguageString(mContext,"LBL_OK"));
        }else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            apiService.callDownloadInvoicePDF(orderId,languagecode).subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<AddCartApiResponse> value) {
                    progressBar.getDialog().dismiss();

                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            // The payload string is taken as the file's address; prefixing an
                            // empty string below turns a null payload into the text null.
                            pdfFile = value.body().getPayload();
                            // The second argument sets the file name, so order id 1234 gives
                            // 1234.pdf, and onPostExecute rebuilds the same path from orderId. A
                            // new task is created for each download because an AsyncTask instance
                            // can be executed only once.
                            new DownloadFileFROMURL().execute(""+pdfFile, orderId+".pdf");
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(),""+ Utility.getLanguageString(mContext,"LBL_OK"));
                            } }catch(Exception e1){
                            e1.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),""+ Utility.getLanguageString(mContext,"LBL_OK"));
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
     * Downloads on a background thread and reports on the main thread. doInBackground expects two
     * strings, the address and the file name, and onPostExecute judges success only by the file
     * left on disk.
     */
    private class DownloadFileFROMURL extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileURL = strings[0];
            String fileName = strings[1];
            // The folder under external storage is created if missing; mkdir returns false when it
            // already exists, and that result is ignored.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "Zass Invoice");
            folder.mkdir();

            // Within this method, this File hides the fragment's String field of the same name.
            File pdfFile = new File(folder, fileName);
            try{
                // createNewFile does nothing when the file already exists; downloadFile then
                // overwrites it from the start, because FileOutputStream truncates the file it
                // opens.
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
            // downloadFile deletes the file when anything throws, and that is how a failure
            // reaches onPostExecute.
            downloadFile(fileURL, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The path is rebuilt from orderId rather than passed from doInBackground. It resolves
            // to <external storage>/Zass Invoice/<orderId>.pdf. downloadFile deletes it when the
            // download fails.
            File invoiceFile = new File(Environment.getExternalStorageDirectory()+"/Zass Invoice/"+ orderId + ".pdf");
            // A missing file means the download threw; an empty one means no bytes arrived. Either
            // way the server-problem dialog is shown and no viewer is opened.
            if (!invoiceFile.exists() || invoiceFile.length() == 0) {
                GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(mContext,"LBL_OK"));
                return;
            }
            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,"MSG_INVOICE_DOWNLOADED_SUCCESSFULLY"), ""+Utility.getLanguageString(mContext,"LBL_OK"));

            // The viewer gets a content URI from the app's file provider, with leave to read it.
            Uri path = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", invoiceFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            // setFlags replaces any earlier flags and addFlags adds to them, so both the clear-top
            // and the read-grant flags are set.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try
            {
                // If no installed app handles PDFs, startActivity throws and the exception is
                // dropped, so the user sees only the success dialog.
                startActivity(intent);
            }
            catch(Exception e)
            {

            }
        }
    }


    /**
     * Fills every order field from one detail payload; a null payload changes nothing. The
     * currency and restaurant id are stored first because later steps read them. The rating
     * section depends on the status: delivered and unrated loads fresh categories for rating,
     * delivered and rated shows the earlier ratings read-only, and any other status hides the
     * rating block.
     */
    private void setDataApiResponse(Payload_OrderDetailApiReponse body) {
        if (body != null){
            // currencyUnit must be set before setGeneralData and the adapters format amounts, or
            // they would print null after each amount.
            currencyUnit = body.getCurrency();
            restaurantId = body.getRestaurantId();
            // The creation time is re-formatted by GlobalMethods.changeDateFormat with the two
            // patterns given; the same value appears again in the details block as txtDate.
            txtTime.setText(GlobalMethods.changeDateFormat(body.getCreatedAt(), "yyyy-MM-dd HH:mm a", "dd/MM/yyyy hh:mm a"));
            setGeneralData(body);
            // Only sets the status text and color; the rating branch further down compares the
            // same status on its own.
            setStaus(body.getStatus());

            // ratingList is cleared and refilled in place so that any ItemRatingAdapter holding it
            // sees the new entries, while OrderList is a new list that updateList copies into the
            // adapter.
            OrderList = new ArrayList<>();
            ratingList.clear();
            ratingList.addAll(body.getRating_details());
            OrderList.addAll(body.getOrderDetails());
            processingAdapter.updateList(OrderList);

            txtPaymentBy.setText(""+body.getPaymentWith());
            txtDate.setText(GlobalMethods.changeDateFormat(body.getCreatedAt(), "yyyy-MM-dd HH:mm a", "dd/MM/yyyy hh:mm a"));

            // The phone row appears only when both the number and its country code are non-empty,
            // shown as the code, a space, then the number.
            if (TextUtils.isEmpty(body.getConsumerMobile()) || TextUtils.isEmpty(body.getConsumerMobileCountryCode())){
                txtPhoneNumberLBL.setVisibility(View.GONE);
                txtPhoneNumber.setVisibility(View.GONE);
            }else {
                txtPhoneNumberLBL.setVisibility(View.VISIBLE);
                txtPhoneNumber.setVisibility(View.VISIBLE);
                txtPhoneNumber.setText(""+body.getConsumerMobileCountryCode()+" "+body.getConsumerMobile());
            }

            // For example, a credit deduction of 2.5 shows as -2.50 followed by currencyUnit; zero
            // or a negative value hides the row.
            if (body.getCredit_deduct_amount() > 0.00){
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-"+String.format(Locale.US, "%.2f", body.getCredit_deduct_amount())+" "+currencyUnit);
            }else {
                llCreditDiscount.setVisibility(View.GONE);
            }

            // A discount value of exactly zero hides the row. The charge line uses the CURRANCY
            // preference placed before the amount, unlike the other rows, which place currencyUnit
            // after it.
            if (body.getDiscount_value() == 0.00){
                llRestaurantDiscount.setVisibility(View.GONE);
            }else {
                llRestaurantDiscount.setVisibility(View.VISIBLE);
                // Value 10 and a restaurant discount of 4.5 show (10.00 %) and -, the preference
                // currency, 4.50. Any type other than percentage shows no percentage text and only
                // the charge.
                if (body.getDiscount_type().equals("percentage")){
                    tvRestaurantDiscountPercentage.setText("("+String.format(Locale.US, "%.2f", body.getDiscount_value())+" %)");
                    tvRestaurantDiscountCharges.setText("-"+ Utility.getStringSharedPreferences(mContext, "CURRANCY")+" "+String.format(Locale.US, "%.2f", body.getRestaurantDiscount()));
                }else {
                    tvRestaurantDiscountPercentage.setText("");
                    tvRestaurantDiscountCharges.setText("-"+ Utility.getStringSharedPreferences(mContext, "CURRANCY")+" "+String.format(Locale.US, "%.2f", body.getRestaurantDiscount()));
                }
            }


            if (body.getCredit_deduct_amount() > 0.00){
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-"+String.format(Locale.US, "%.2f", body.getCredit_deduct_amount())+" "+currencyUnit);
            }else {
                llCreditDiscount.setVisibility(View.GONE);
            }

            // Floor, landmark and delivery address are joined by commas in that order; a null part
            // appears as the text null.
            txtDeliverTo.setText(body.getFloor()+","+body.getLandmark()+","+body.getDeliverTo());

            // A new TaxAdapter is set for each response; a null or empty tax list hides the list.
            if (body.getTax_details() != null && body.getTax_details().size() > 0){
                rvTax.setVisibility(View.VISIBLE);
                TaxAdapter taxAdapter = new TaxAdapter(body.getTax_details());
                rvTax.setAdapter(taxAdapter);
            }else {
                rvTax.setVisibility(View.GONE);
            }

            // The comparison is case-sensitive, so only the exact text delivered opens the rating
            // section.
            if (body.getStatus().equals("delivered")){

                // Unrated: resets the comment to empty, which also resets the counter through the
                // watcher, enables input and submission, and asks the server for the rating
                // categories to show as editable bars.
                if (!body.isIs_restaurant_rated_by_consumer()){
                    tvYourReview.setText(""+Utility.getLanguageString(mContext, "LBL_PLEASE_RATE_SERVICE"));
                    txtRateLBL.setVisibility(View.VISIBLE);
                    edtLeaveComment.setText("");
                    edtLeaveComment.setEnabled(true);
                    tvCommentWordCount.setVisibility(View.VISIBLE);
                    // The category request replaces the ratingList just filled above with fresh
                    // categories, each reset to zero before display.
                    getRatingCategoryApi("consumer","restaurant",restaurantId,""+ Utility.getLanguageString(mContext,"LANGUAGE_CODE"));
                }else {
                    txtRateLBL.setVisibility(View.GONE);
                    tvYourReview.setText(""+Utility.getLanguageString(mContext, "LBL_YOU_HAVE_RATED_SERVICE"));

                    // An empty stored comment hides the comment frame entirely; otherwise it is
                    // shown as text that cannot be edited.
                    if (TextUtils.isEmpty(body.getConsumer_to_restaurant_comment())){
                        frameComment.setVisibility(View.GONE);
                    }else {
                        frameComment.setVisibility(View.VISIBLE);
                        edtLeaveComment.setText(""+body.getConsumer_to_restaurant_comment());
                        edtLeaveComment.setEnabled(false);
                    }

                    // Disabled in both branches, so a stored comment can never be edited after
                    // rating.
                    edtLeaveComment.setEnabled(false);
                    tvCommentWordCount.setVisibility(View.GONE);

                    // In this branch ratingList still holds the payload's earlier ratings, so the
                    // read-only bars show the values given before.
                    itemRatingAdapter = new ItemRatingAdapter(ratingList,false);
                    rvRating.setAdapter(itemRatingAdapter);
                }

            }else {
                // Orders that are not delivered show no rating block, no submit action and no
                // comment.
                llRating.setVisibility(View.GONE);
                txtRateLBL.setVisibility(View.GONE);
                frameComment.setVisibility(View.GONE);
            }

            // The promo row is shown only when the order has a coupon id.
            if (TextUtils.isEmpty(body.getCouponId())){
                llpromocodecharge.setVisibility(View.GONE);
            }else {
                llpromocodecharge.setVisibility(View.VISIBLE);
                // Coupon code SAVE and a discount of 3 show the promo label followed by [SAVE],
                // and -3.00 followed by currencyUnit; the percentage text is cleared.
                txtpromocodechargelbl.setText(Utility.getLanguageString(mContext, "LBL_PROMO")+" ["+body.getCouponCode()+"]");
                txtpromocodepercentage.setText("");
                txtpromocodecharge.setText("-"+String.format(Locale.US, "%.2f", body.getCouponDiscount())+" "+currencyUnit);
            }

            // The restaurant address gets the localized from-label in front and the primary color.
            txtAddress2.setText(Utility.getLanguageString(mContext, "LBL_FROM")+" : "+body.getRestaurantAddress());
            // getResources here comes from the fragment, so it needs the fragment to still be
            // attached when the response arrives.
            txtAddress2.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_restaurant_name.setText(body.getRestaurantName());
        }
    }

    /**
     * Only delivered and cancelled change the status text and the color of its text and icon; any
     * other status keeps the layout's default. Both comparisons are case-sensitive.
     */
    private void setStaus(String status) {
        if (status.equals("delivered")) {
            txtOrderStatus.setText(""+ Utility.getLanguageString(mContext,"LBL_ORDER_DELIVERED"));
            txtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            imgOrderStatus.setColorFilter(mContext.getResources().getColor(R.color.colorGreen));
        } else if (status.equals("cancelled")) {
            txtOrderStatus.setText(""+ Utility.getLanguageString(mContext,"LBL_ORDER_CANCELLED"));
            txtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
            imgOrderStatus.setColorFilter(mContext.getResources().getColor(R.color.colorFF617C));
        }
    }

    /**
     * Amounts use two decimals in the US locale, so the decimal separator is a dot in any device
     * language: a net amount of 12.5 shows as 12.50 followed by currencyUnit.
     */
    private void setGeneralData(Payload_OrderDetailApiReponse body) {
        txtBasketCharges.setText(String.format(Locale.US, "%.2f",body.getGrossAmount())+" "+currencyUnit);
        txtDeliveryCharges.setText(String.format(Locale.US, "%.2f",body.getDeliveryFee())+" "+currencyUnit);
        txtTotal.setText(String.format(Locale.US, "%.2f",body.getNetAmount())+" "+currencyUnit);

    }


    /**
     * Copies the response body of fileURL into the given file. Despite its name, the second
     * parameter is the target file, not a folder. Any exception is printed, the incomplete file is
     * deleted and the method returns normally.
     */
    public void downloadFile(String fileURL, File directory) {
        try {
            URL url = new URL(fileURL);
            // For error statuses such as 404, getInputStream throws, which lands in the catch
            // below and deletes the target file.
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            // read returns -1 at end of stream, which ends the loop, and each pass writes only the
            // bytes actually read; a 2,500,000-byte invoice, for example, needs at least three
            // reads of up to 1,048,576 bytes.
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            while((bufferLength = inputStream.read(buffer))>0 ){
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();
        } catch (final Exception e) { e.printStackTrace();
            // Deleting the target file is the failure signal that onPostExecute checks for.
            directory.delete();
        }
        return;

    }


    /**
     * Binds one row per ordered item: name, quantity, base price and a nested list of the chosen
     * options.
     */
    public class OrderProcessingAdapter extends RecyclerView.Adapter<OrderDeliveredFrag.OrderProcessingHolder> {

        private List<OrderDetail> arrayList = new ArrayList<>();
        private List<ItemOptionList> itemOptionfinalList = new ArrayList<>();
        public OrderProcessingAdapter(List<OrderDetail> mArrayList) {
            arrayList = mArrayList;
        }

        /**
         * Clears and refills the adapter's own list in place. Passing that very list back in would
         * empty it, so callers pass a separate list, as setDataApiResponse does.
         */
        public void updateList(List<OrderDetail> updatedList){
            arrayList.clear();
            arrayList.addAll(updatedList);
            notifyDataSetChanged();
        }

        @Override
        public OrderDeliveredFrag.OrderProcessingHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
            // Each row inflates the order-detail row layout; its holder builds the nested options
            // list once.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_order_detail_main, parent, false);
            return new OrderDeliveredFrag.OrderProcessingHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OrderDeliveredFrag.OrderProcessingHolder holder, final int position) {

            String imgUrl = arrayList.get(position).getItemImage();
            Double caltotal = 0.00;
            Double optionTotal = 0.00;
            Double totalpay = 0.00;
            Double itemprice = arrayList.get(position).getItemPrice();

            // A new flat list for each bind: every entry of every option group of this item is
            // appended in order, so groups [a] and [b, c] give [a, b, c], and each entry's price
            // is added to optionTotal.
            itemOptionfinalList = new ArrayList<>();
            // Inside onBindViewHolder the outer list is never empty, so this branch runs and the
            // nested list stays visible; an item without options shows an empty nested list.
            if (arrayList.size() > 0 && arrayList != null) {
                holder.rvItemOption.setVisibility(View.VISIBLE);
                for (int j = 0; j < arrayList.get(position).getItemOptions().size(); j++) {
                    for (int i = 0; i < arrayList.get(position).getItemOptions().get(j).getItemOptionList().size(); i++) {
                        List<ItemOptionList> itemOptionList = arrayList.get(position).getItemOptions().get(j).getItemOptionList();
                        if (itemOptionList.size() > 0 && itemOptionList != null) {
                            optionTotal = optionTotal + itemOptionList.get(i).getPrice();
                            itemOptionfinalList.add(itemOptionList.get(i));
                        }
                    }
                }
                // The nested adapter is refilled on every bind, even with an empty list, so a
                // recycled holder never keeps the options from the row it showed before. This cast
                // relies on OrderProcessingHolder always installing an ItemOptionAdapter on
                // rvItemOption in its constructor.
                ItemOptionAdapter itemOptionAdapter = (ItemOptionAdapter) holder.rvItemOption.getAdapter();
                itemOptionAdapter.updateList(itemOptionfinalList);
                if (itemOptionfinalList.size() > 0 && itemOptionfinalList != null) {
                    holder.rvItemOption.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rvItemOption.setVisibility(View.GONE);
            }

            // The price shown is the item's own price, without its options; quantity 2 is shown as
            // 2x followed by a space.
            holder.txtItemName.setText(arrayList.get(position).getTitle());
            holder.txtItemPrice.setText(String.format(Locale.US, "%.2f", itemprice) + " " + currencyUnit);
            holder.txtQty.setText(arrayList.get(position).getQty()+"x ");
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }


    /**
     * Each holder owns one ItemOptionAdapter, created with its own empty list, which
     * OrderProcessingAdapter refills on every bind.
     */
    private class OrderProcessingHolder extends RecyclerView.ViewHolder {

        private TextView txtQty;
        private TextView txtItemName;
        private TextView txtItemPrice;
        private RecyclerView rvItemOption;

        public OrderProcessingHolder(View itemView) {
            super(itemView);
            txtQty = itemView.findViewById(R.id.txtQty);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemPrice = itemView.findViewById(R.id.txtItemPrice);
            rvItemOption = itemView.findViewById(R.id.rvItemOption);

            // Built with the fragment's mContext, so holders can only be created after
            // onCreateView has set it.
            rvItemOption.setLayoutManager(new LinearLayoutManager(mContext));
            ItemOptionAdapter itemOptionAdapter = new ItemOptionAdapter(new ArrayList<>());
            rvItemOption.setAdapter(itemOptionAdapter);

        }
    }

    /**
     * Lists each chosen option's title and price. The list passed in is kept by reference, and
     * updateList rewrites that same list in place.
     */
    public class ItemOptionAdapter extends RecyclerView.Adapter<ItemOptionAdapter.ItemOptionViewHolder> {
        List<ItemOptionList> arrayList = new ArrayList<>();
        public ItemOptionAdapter(List<ItemOptionList> mArrayList) {
            arrayList = mArrayList;

        }

        @Override
        public ItemOptionAdapter.ItemOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_option, parent, false);
            return new ItemOptionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemOptionAdapter.ItemOptionViewHolder holder, final int position) {
            holder.tvItemOptionTitle.setText(""+arrayList.get(position).getTitle());
            // An option price of 0.5 shows as 0.50 followed by the fragment's current
            // currencyUnit.
            holder.tvItemOptionPrice.setText(String.format(Locale.US, "%.2f",arrayList.get(position).getPrice())+" "+currencyUnit);
        }

        public void updateList(List<ItemOptionList> updatedList){
            arrayList.clear();
            arrayList.addAll(updatedList);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class ItemOptionViewHolder extends RecyclerView.ViewHolder {

            TextView tvItemOptionTitle,tvItemOptionPrice;

            public ItemOptionViewHolder(View view) {
                super(view);
                tvItemOptionTitle = view.findViewById(R.id.tvItemOptionTitle);
                tvItemOptionPrice = view.findViewById(R.id.tvItemOptionPrice);

                tvItemOptionTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tvItemOptionPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            }
        }
    }

    /**
     * Submits the restaurant rating for this order. On success the section switches to rated mode
     * in place: the prompt text changes, submission and the counter are hidden, the comment is
     * locked or hidden, and the bars are rebuilt read-only from the values just sent. The screen
     * does not reload the order.
     */
    public void callRatingToRestaurantApi(String orderId, String userId, String appUserId,
                                          String ratingValue, final String comment) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(mContext,"LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The target type is fixed to restaurant; the comment is prefixed with an empty
            // string, so a null comment would be sent as the text null.
            apiService.callRatingToRestauarnt(orderId, userId, appUserId, userType, "restaurant", ratingValue, ""+comment,  ""+ Utility.getLanguageString(mContext,"LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> value) {
                    progressBar.getDialog().dismiss();

                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext, Utility.getLanguageString(mContext,"MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            tvYourReview.setText(""+Utility.getLanguageString(mContext, "LBL_YOU_HAVE_RATED_SERVICE"));
                            txtRateLBL.setVisibility(View.GONE);
                            // The comment passed in, not the field's later contents, decides
                            // whether the comment frame stays; an empty comment hides it.
                            if (TextUtils.isEmpty(comment)){
                                frameComment.setVisibility(View.GONE);
                            }else {
                                frameComment.setVisibility(View.VISIBLE);
                                edtLeaveComment.setText(comment);
                                edtLeaveComment.setEnabled(false);
                            }
                            tvCommentWordCount.setVisibility(View.GONE);

                            // Rebuilding with rating disabled turns the same ratingList, still
                            // holding the user's values, into read-only bars.
                            if (ratingList.size() > 0 && ratingList != null) {
                                itemRatingAdapter = new ItemRatingAdapter(ratingList,false);
                                rvRating.setAdapter(itemRatingAdapter);
                            }
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(), ""+Utility.getLanguageString(mContext,"LBL_OK"));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(mContext,"LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                }
                @Override  public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Fetches the categories the customer can rate for a restaurant. On success it replaces
     * ratingList in place, zeroes every rating, and shows editable bars; an empty category list
     * hides the rating list.
     */
    private void getRatingCategoryApi(String ratingFor, String targetType, String targetId, String languageCode) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(mContext,"LBL_OK"));
        }else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callGetReviewCategoryApi(ratingFor, targetType, targetId, languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RatingCategoryList>>() {
                @Override public void onSubscribe(Disposable d) {
                    progressBar.show(mContext, "");
                }
                @Override public void onNext(Response<RatingCategoryList> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            ratingList.clear();
                            // Cleared and refilled rather than replaced, because onClick and the
                            // new adapter both use this list instance.
                            ratingList.addAll(value.body().getPayload().getRatingCategory());
                            if (ratingList.size() > 0 && ratingList != null) {
                                rvRating.setVisibility(View.VISIBLE);
                                for (int i=0; i<ratingList.size(); i++){
                                    // Every category starts at zero, whatever rating value the
                                    // server sent.
                                    ratingList.get(i).setRating(0);
                                }
                                itemRatingAdapter = new ItemRatingAdapter(ratingList,true);
                                rvRating.setAdapter(itemRatingAdapter);
                            }else {
                                rvRating.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(), ""+Utility.getLanguageString(mContext,"LBL_OK"));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(mContext,"LBL_OK"));
                        }
                    }
                }
                @Override public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                }
                @Override  public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Holds the list it is given by reference. With ratingList passed in, every change the user
     * makes on a bar lands in the list that onClick serializes.
     */
    public class ItemRatingAdapter extends RecyclerView.Adapter<ItemRatingAdapter.ItemRatingViewHolder> {
        List<RatingCategory> arrayList = new ArrayList<>();
        boolean ratingEnable;

        public ItemRatingAdapter(List<RatingCategory> mArrayList, boolean ratingEnable) {
            arrayList = mArrayList;
            this.ratingEnable = ratingEnable;
        }

        @Override
        public ItemRatingAdapter.ItemRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_rating, parent, false);
            return new ItemRatingViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ItemRatingAdapter.ItemRatingViewHolder holder, final int position) {
            // The bar shows the row's rating: the one given so far while rating is enabled, and
            // the stored value as a read-only indicator when it is disabled.
            holder.ratingOrderItem.setRating(arrayList.get(position).getRating());
            // Indicator mode makes the bar display-only; setIndicator(false) lets the user change
            // it.
            if (ratingEnable) {
                holder.ratingOrderItem.setIndicator(false);
            }else {
                holder.ratingOrderItem.setIndicator(true);
            }

            // Only the last row shows its bottom divider. INVISIBLE, unlike GONE, keeps the
            // divider's space, so every row keeps the same height.
            if (position == arrayList.size() - 1) {
                //last position
                //view bottom line
                holder.viewDividerBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewDividerBottom.setVisibility(View.INVISIBLE);
            }
            holder.tvRatingTitle.setText(""+arrayList.get(position).getRating_master_title());
        }

        /**
         * Returns the defaults: one view type and no stable ids.
         */
        @Override public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Clears and refills the shared list in place, which also changes ratingList when that is
         * the list this adapter holds.
         */
        public void updateList(List<RatingCategory> updatedList){
            arrayList.clear();
            arrayList.addAll(updatedList);
            notifyDataSetChanged();
        }

        public class ItemRatingViewHolder extends RecyclerView.ViewHolder {
            private View viewDividerTop;
            private TextView tvRatingTitle;
            private SimpleRatingBar ratingOrderItem;
            private View viewDividerBottom;

            public ItemRatingViewHolder(View view) {
                super(view);
                viewDividerTop = view.findViewById(R.id.viewDividerTop);
                tvRatingTitle = view.findViewById(R.id.tvRatingTitle);
                ratingOrderItem = view.findViewById(R.id.ratingOrderItem);
                viewDividerBottom = view.findViewById(R.id.viewDividerBottom);

                // Only user changes are stored, so the setRating call in onBindViewHolder never
                // writes back. The new value goes to the item at this holder's current adapter
                // position.
                ratingOrderItem.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        if (fromUser){
                            arrayList.get(getAdapterPosition()).setRating(rating);
                        }

                    }
                });
            }

        }
    }

    /**
     * One row per tax entry from the detail payload: the title, the percentage in parentheses and
     * the amount with currencyUnit. A rate of 5 and an amount of 1.25 show (5.00 %) and 1.25.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {
        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            // Keeps the payload's list by reference; a new adapter is created for each response,
            // so the list is not changed here.
            this.taxApiList = taxApiList;
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_tax,viewGroup,false);
            return new TaxViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TaxViewHolder taxViewHolder, int i) {
            taxViewHolder.txtTaxTitle.setText(""+taxApiList.get(i).getTitle());
            taxViewHolder.txtTaxpercentage.setText("("+String.format(Locale.US, "%.2f",taxApiList.get(i).getPercentage())+" %)");
            taxViewHolder.txtTaxCharges.setText(String.format(Locale.US, "%.2f",taxApiList.get(i).getTax_amount())+" "+currencyUnit);
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llTax;
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;

            public TaxViewHolder(View view) {
                super(view);

                llTax = view.findViewById(R.id.llTax);
                txtTaxTitle = view.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage = view.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = view.findViewById(R.id.txtTaxCharges);

                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            }
        }
    }

    /**
     * Checks both read and write storage access and requests only the missing ones under
     * CHECK_STORAGE. It returns true only when none are missing; false means a request is pending,
     * not that access was refused.
     */
    private boolean chkAllPermissionForStorage() {
        String[] permissionStorage = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String per : permissionStorage) {
            // Uses getContext, which is non-null only while the fragment is attached.
            if (ContextCompat.checkSelfPermission(getContext(), per) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(per);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new
                    String[listPermissionsNeeded.size()]), CHECK_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Matches CHECK_STORAGE only. A cancelled request arrives with no results and counts as
     * refused. Only the first result is read, which belongs to the first permission missing at
     * request time; on a grant the download starts again without another check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CHECK_STORAGE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                GlobalMethods.Dialog(getContext(), ""+ Utility.getLanguageString(getContext(),"MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(),"LBL_OK"));
            }else {
                callDownloadInvoicePDF(orderId,languagecode);
            }

        }
    }

    /**
     * Cancels every queued and running call on the client returned by NetworkManager.getClient,
     * not only this screen's, then hides the keyboard through the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }


}
