/*
 * A screen for entering a delivery address and saving it to the server, either as a new address or
 * as an edit of an existing one. An existing address arrives in the fragment arguments as JSON.
 * onViewCreated binds the views, loads those arguments, then applies fonts and localized labels,
 * in that order. Clicks on the Home, Work and Other rows set the shared saveAsparamter field, and
 * setViewForSaveAs recolors the rows to match it. The submit button validates the fields in a
 * fixed order, then sends either an add or an update request through Retrofit and RxJava, and
 * closes the screen when the server reports success.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import zass.clientes.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Handles clicks for its own views through onClick. The three Google API connection callbacks have
 * empty bodies, so connecting, suspending or failing triggers nothing here.
 */
public class AddShippingFrag extends Fragment
        implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * ivHome, ivWork and ivOther are the icons that setViewForSaveAs tints to show which address
     * type is selected.
     */
    private ImageView imgHomeasup, img2, imgCurrentLocation, ivHome, ivOther, ivWork;

    /**
     * textViewAddress holds the address text that is submitted as the address parameter. In edit
     * mode it is filled from the payload.
     */
    private TextView toolbarTitle, textViewAddress, tvPleaseCompleteAddress,
            tvSetDeliveryLocationLBL, tvHome, tvWork, tvOther, tvWeNeedNumber, tvCancel,
            tvAddAddress, tvSAVEASLbl;

    private View viewDeliverylocation;

    /**
     * llSaveAs (the type rows) and llOtherTitle (the custom title input) swap places with slide
     * animations when Other is chosen or Cancel is pressed.
     */
    private LinearLayout llSetLocationTopView, llSaveAs, llDeliveryAddress, llHome, llWork, llOther, llOtherTitle, llMiddleView;

    /**
     * These edit texts supply the floor, landmark and title request parameters.
     */
    private EditText edtHouseFlatNo, edtLandmark, edtOtherTitle;

    private CardView cardViewDeliveryAdress, cardHouseFlatNo, cardLandmark, cardOhterTitle;

    private Marker currentMarker;

    /**
     * the hosting activity
     */
    Context context;

    /**
     * Set only when the arguments contain SHIPPINGMODEL. The update branch of the submit handler
     * calls payload.getAddressId(), so a request type other than "add" also needs SHIPPINGMODEL,
     * or that call hits a null reference.
     */
    Payload_ShippingAddressApiResponse payload;

    //location
    Double mLatitude = 0.0, mLongitude = 0.0;

    /**
     * requestType starts as "add" and is replaced by the SHIPPINGSTATUS argument. The submit
     * handler compares it to "add" ignoring case; any other value sends an update.
     */
    String requestType = "add", addressid = "", userid = "";

    /**
     * Loaded in init, where each duration is set to 1000 ms.
     */
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;

    /**
     * saveAsparamter is "home", "work", "other", or the empty string when no type is chosen.
     * Submitting with it empty shows a prompt instead of sending a request.
     */
    private String address = "", saveAsparamter = "";

    private CustomProgressBar progressBar = new CustomProgressBar();

    /**
     * Saves the hosting activity as context before onViewCreated runs. init, setStaticData and
     * setLabel all read it, so they depend on this step having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_shipping, container, false);
        context = getActivity();
        return v;
    }

    /**
     * Order matters here. init binds every view field that the later three calls write to.
     * setStaticData runs after init, so an edit-mode type selection replaces the all-grey coloring
     * that init applies.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setStaticData();
        setFont();
        setLabel();
    }

    /**
     * Looks up each label by key through Utility.getLanguageString. Concatenating with "" turns
     * the result into a String, so a null result would show as the text null. The submit button
     * label is not set here; setStaticData sets it, and only when SHIPPINGSTATUS is present.
     */
    private void setLabel() {
        tvSetDeliveryLocationLBL.setText("" + Utility.getLanguageString(context, "LBL_SET_DELIVERY_LOCATION"));
        tvPleaseCompleteAddress.setText("" + Utility.getLanguageString(context, "LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION"));
        tvSAVEASLbl.setText("" + Utility.getLanguageString(context, "LBL_SAVE_AS"));
        edtHouseFlatNo.setHint("" + Utility.getLanguageString(context, "LBL_HOUSE_FLAT_NO"));
        edtLandmark.setHint("" + Utility.getLanguageString(context, "LBL_LANDMARK"));
        tvHome.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
        tvWork.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
        tvOther.setText("" + Utility.getLanguageString(context, "LBL_OTHER"));
        edtOtherTitle.setHint("" + Utility.getLanguageString(context, "LBL_TITLE"));
        tvCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
    }

    /**
     * Uses bold for the heading, medium for the buttons and the Save As label, and regular for the
     * other texts and inputs.
     */
    private void setFont() {
        tvSetDeliveryLocationLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        textViewAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtHouseFlatNo.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtLandmark.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvHome.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWork.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvOther.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOtherTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvPleaseCompleteAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWeNeedNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvAddAddress.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvSAVEASLbl.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    /**
     * Prepares edit mode from the arguments. SHIPPINGMODEL is a JSON string that Gson parses into
     * payload, and its fields are copied into the views and coordinates. Without SHIPPINGMODEL the
     * coordinates stay 0.0, so they are sent as "0.0", and the address text stays as the layout
     * defines it.
     */
    private void setStaticData() {

        Bundle args = getArguments();
        if (args != null) {

            if (args.containsKey("SHIPPINGMODEL")) {
                String shippingModel = args.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();

                if (payload != null) {
                    Log.e("payload", "payload = " + shippingModel);
                    // Gson replaces the empty instance created above with one parsed from the JSON
                    // string.
                    payload = gson.fromJson(shippingModel, Payload_ShippingAddressApiResponse.class);

                    textViewAddress.setText("" + payload.getAddress());
                    edtHouseFlatNo.setText("" + payload.getFloor());
                    edtLandmark.setText("" + payload.getLandmark());

                    // The type must be non-null. Both the next check and setViewForSaveAs call
                    // equals on it, and either would throw on null.
                    saveAsparamter = payload.getType();
                    setViewForSaveAs(saveAsparamter);

                    // A title is restored only for the "other" type, matching the submit handler,
                    // which sends a title only for that type.
                    if (saveAsparamter.equals("other")) {
                        edtOtherTitle.setText("" + payload.getTitle());
                    }

                    // Double.parseDouble throws if the JSON latitude or longitude is missing or
                    // not numeric. Example: "23.5" becomes 23.5, which is later sent back as
                    // "23.5".
                    mLatitude = Double.parseDouble(payload.getLatitude());
                    mLongitude = Double.parseDouble(payload.getLongitude());

                }
            }

            // Example: "update" shows the update-address label, while "add" or any other value
            // shows the add-address label.
            if (args.containsKey("SHIPPINGSTATUS")) {
                requestType = args.getString("SHIPPINGSTATUS");

                if (requestType.equals("update")) {
                    tvAddAddress.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_ADDRESS"));
                } else {
                    tvAddAddress.setText("" + Utility.getLanguageString(context, "LBL_ADD_ADDRESS"));
                }
            }
        }
    }

    /**
     * Init.
     *
     * @param view the view
     */
    private void init(View view) {

        // The user id is read from shared preferences under USERID and is passed as the first
        // parameter of both requests.
        userid = Utility.getStringSharedPreferences(context, "USERID");

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        llSetLocationTopView = view.findViewById(R.id.llSetLocationTopView);
        tvSetDeliveryLocationLBL = view.findViewById(R.id.tvSetDeliveryLocationLBL);
        tvSAVEASLbl = view.findViewById(R.id.tvSAVEASLbl);
        cardViewDeliveryAdress = view.findViewById(R.id.cardViewDeliveryAdress);
        llDeliveryAddress = view.findViewById(R.id.llDeliveryAddress);
        textViewAddress = view.findViewById(R.id.textViewAddress);
        imgCurrentLocation = view.findViewById(R.id.imgCurrentLocation);
        viewDeliverylocation = view.findViewById(R.id.viewDeliverylocation);
        llMiddleView = view.findViewById(R.id.llMiddleView);
        cardHouseFlatNo = view.findViewById(R.id.cardHouseFlatNo);
        edtHouseFlatNo = view.findViewById(R.id.edtHouseFlatNo);
        cardLandmark = view.findViewById(R.id.cardLandmark);
        edtLandmark = view.findViewById(R.id.edtLandmark);
        llSaveAs = view.findViewById(R.id.llSaveAs);
        llHome = view.findViewById(R.id.llHome);
        ivHome = view.findViewById(R.id.ivHome);
        tvHome = view.findViewById(R.id.tvHome);
        llWork = view.findViewById(R.id.llWork);
        ivWork = view.findViewById(R.id.ivWork);
        tvWork = view.findViewById(R.id.tvWork);
        llOther = view.findViewById(R.id.llOther);
        ivOther = view.findViewById(R.id.ivOther);
        tvOther = view.findViewById(R.id.tvOther);
        tvWeNeedNumber = view.findViewById(R.id.tvWeNeedNumber);
        tvPleaseCompleteAddress = view.findViewById(R.id.tvPleaseCompleteAddress);
        llOtherTitle = view.findViewById(R.id.llOtherTitle);
        cardOhterTitle = view.findViewById(R.id.cardOhterTitle);
        edtOtherTitle = view.findViewById(R.id.edtOtherTitle);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvAddAddress = view.findViewById(R.id.tvAddAddress);

        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);

        // These 1000 ms durations override whatever durations the animation resources define.
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);

        // The type rows, the Cancel text, the back arrow and the submit text all route their
        // clicks to onClick.
        llHome.setOnClickListener(this);
        llWork.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        imgHomeasup.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);

        // On first creation saveAsparamter is still "", so this call falls to the else branch and
        // greys all three type rows.
        setViewForSaveAs(saveAsparamter);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each case changes the type selection, the visible
        // row, or submits.
        switch (view.getId()) {

            case R.id.img_homeasup:
                // Goes back through the main activity. The add and update calls use the same step
                // to leave after a save.
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.llHome:
                saveAsparamter = "home";
                setViewForSaveAs(saveAsparamter);
                break;

            // Selects Other, slides the type rows out to the left and the title row in from the
            // right. Visibility is set right after the animations start, so the final state holds
            // once they end. INVISIBLE keeps llSaveAs's space in the layout.
            case R.id.llOther:
                saveAsparamter = "other";
                setViewForSaveAs(saveAsparamter);

                llSaveAs.startAnimation(slide_out_from_left);
                llOtherTitle.startAnimation(slide_in_from_right);

                llOtherTitle.setVisibility(View.VISIBLE);
                llSaveAs.setVisibility(View.INVISIBLE);
                break;

            case R.id.llWork:
                saveAsparamter = "work";
                setViewForSaveAs(saveAsparamter);
                break;

            // Hides the keyboard, then checks floor, landmark, type and the Other title in that
            // order. The first failing check shows a localized dialog, and the request is sent
            // only when all of them pass. Floor and landmark are trimmed before checking, but the
            // title is checked untrimmed, so a title of spaces counts as entered.
            case R.id.tvAddAddress:
                GlobalMethods.hideKeyboard(getActivity());

                if (!Validate.isNotNull(edtHouseFlatNo.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtHouseFlatNo.requestFocus();
                } else if (!Validate.isNotNull(edtLandmark.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_LANDMARK"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtLandmark.requestFocus();
                } else if (!Validate.isNotNull(saveAsparamter)) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_SELECT_ADDRESS_TYPE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (saveAsparamter.equals("other") && TextUtils.isEmpty(edtOtherTitle.getText().toString())) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_TITLE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtOtherTitle.requestFocus();
                } else {
                    // "add" in any letter case creates a new address, and anything else updates
                    // the one identified by payload. For Home and Work the title goes as "", so
                    // text left in the hidden title field is not sent. The coordinates are sent as
                    // strings, for example 0.0 becomes "0.0". Floor and landmark are sent as
                    // typed, without trimming.
                    if (requestType.equalsIgnoreCase("add")) {
                        if (saveAsparamter.equals("other")) {
                            callShippingAddAddressApi(userid, requestType, saveAsparamter,
                                    "" + mLatitude, "" + mLongitude, textViewAddress.getText().toString(),
                                    edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), edtOtherTitle.getText().toString());
                        } else {
                            callShippingAddAddressApi(userid, requestType, saveAsparamter,
                                    "" + mLatitude, "" + mLongitude, textViewAddress.getText().toString(),
                                    edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), "");
                        }
                    } else {
                        if (saveAsparamter.equals("other")) {
                            callShippingUpdateAddressApi(userid, requestType, saveAsparamter,
                                    "" + mLatitude, "" + mLongitude, textViewAddress.getText().toString(),
                                    edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), edtOtherTitle.getText().toString(), payload.getAddressId());
                        } else {
                            callShippingUpdateAddressApi(userid, requestType, saveAsparamter,
                                    "" + mLatitude, "" + mLongitude, textViewAddress.getText().toString(),
                                    edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), "", payload.getAddressId());
                        }
                    }
                }
                break;

            // Clears the selection, which greys all three rows, and plays the reverse animation to
            // bring the type rows back. The user must pick a type again before the submit check on
            // type can pass.
            case R.id.tvCancel:
                saveAsparamter = "";
                setViewForSaveAs(saveAsparamter);

                llSaveAs.startAnimation(slide_in_from_left);
                llOtherTitle.startAnimation(slide_out_from_right);

                llSaveAs.setVisibility(View.VISIBLE);
                llOtherTitle.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Empty, like the next two callbacks. No GoogleApiClient is built in this class.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Colors the chosen row's text and icon with colorPrimary and the other two with textGrey. An
     * unrecognized or empty value greys all three. Example: "work" colors the Work row with
     * colorPrimary and greys Home and Other. The argument must be non-null because equals is
     * called on it. The fragment must be attached, because it reads both context and getContext().
     */
    public void setViewForSaveAs(String saveAs) {

        if (saveAs.equals("home")) {
            tvHome.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else if (saveAs.equals("work")) {
            tvWork.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else if (saveAs.equals("other")) {
            tvOther.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else {
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        }
    }


    /* Add Address */

    public void callShippingAddAddressApi(final String userid, final String requestType,
                                          final String type, String latitude, String longitude,
                                          final String address, final String floor,
                                          final String landmark, final String title) {
        // Logs each request parameter under the ADDADDRESS tag before sending.
        Log.e("ADDADDRESS", "ADDADDRESS-userid==>" + userid);
        Log.e("ADDADDRESS", "ADDADDRESS-requestType==>" + requestType);
        Log.e("ADDADDRESS", "ADDADDRESS-type==>" + type);
        Log.e("ADDADDRESS", "ADDADDRESS-latitude==>" + latitude);
        Log.e("ADDADDRESS", "ADDADDRESS-longitude==>" + longitude);
        Log.e("ADDADDRESS", "ADDADDRESS-address==>" + address);
        Log.e("ADDADDRESS", "ADDADDRESS-floor==>" + floor);
        Log.e("ADDADDRESS", "ADDADDRESS-landmark==>" + landmark);
        Log.e("ADDADDRESS", "ADDADDRESS-title==>" + title);

        // Checks connectivity first. When offline, a dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Builds a Retrofit service for this call. The request runs on the io scheduler and
            // the callbacks run on the main thread, so they can touch views and dialogs. The
            // localized LANGUAGE_CODE string is sent as the last parameter.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callShippingAddressAdd(userid, requestType, type, latitude, longitude, address, floor, landmark, title, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog appears as soon as the request is subscribed,
                            // before any response arrives.
                            CustomProgressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(final Response<ShippingAddressApiResponse> response) {

                            // Each terminal callback dismisses the progress dialog. After a
                            // response, onComplete runs too, so dismiss can be reached twice for
                            // one request.
                            CustomProgressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status equal to "200",
                            // ignoring case. The screen then closes through back navigation. With
                            // HTTP 200 but another body status, nothing further happens.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                // For non-200 codes, the error body text goes to
                                // GlobalMethods.errorResponseMsg. If reading or handling it
                                // throws, the generic server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure or other stream error only dismisses the
                            // progress dialog; no message is shown.
                            CustomProgressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    /* Update Address */

    private void callShippingUpdateAddressApi(final String userid, final String requestType,
                                              final String type, String latitude, String longitude,
                                              final String address, final String floor,
                                              final String landmark, final String title,
                                              final String addressid) {

        // Mirrors the add flow, with addressid logged under the UPDATEADDRESS tag and sent as an
        // extra parameter.
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-userid==>" + userid);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-requestType==>" + requestType);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-type==>" + type);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-latitude==>" + latitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-longitude==>" + longitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-address==>" + address);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-floor==>" + floor);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-landmark==>" + landmark);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-title==>" + title);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-addressid==>" + addressid);

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Same threading as the add call. addressid goes just before the language code, which
            // stays the last parameter.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callShippingAddressUpdate(userid, requestType, type, latitude, longitude, address, floor, landmark, title, addressid, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CustomProgressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> response) {
                            CustomProgressBar.getDialog().dismiss();

                            // Same success rule as the add call: HTTP 200 plus body status "200",
                            // and then the screen closes.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in the add call, errors only dismiss the progress dialog.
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
     * Hides the keyboard while the view is being removed, so it does not stay open over the
     * previous screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the dispatcher of NetworkManager.getClient().
        // If other screens share that client, their requests are cancelled as well.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
