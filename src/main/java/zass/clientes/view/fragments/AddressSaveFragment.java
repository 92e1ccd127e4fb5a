/*
 * Lets the user choose a location on a Google map, and then either stores it in shared preferences
 * as the selected delivery location or forwards it to AddShippingFrag. A location can come from
 * the places autocomplete box, from dragging the map, from the current-location button or from a
 * saved address. The WHEREFROM argument steers the flow: "Explore" also loads the logged-in user's
 * saved addresses into a horizontal list and saves straight to preferences, "update" prefills from
 * the SHIPPINGMODEL JSON, and "add" starts from the device location. Once getMapAsync delivers the
 * map, onMapReady picks the starting point; for a device location this goes through the permission
 * check, the GPS settings request and the polling timer in iniMap. The pick paths share mLatitude,
 * mLongitude and the address box, which the save button reads. setMarker only animates the camera,
 * while onCameraIdle reverse-geocodes the camera target after a user drag and falls back to the
 * web geocoding call in setAddress.
 */
package zass.clientes.view.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.ShippingModel;
import zass.clientes.bean.getaddressapireponse.GetAddressResponse;
import zass.clientes.bean.getaddressapireponse.ResultAddress;
import zass.clientes.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import zass.clientes.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GPSTracker;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.PlacesAutoCompleteAdapter;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.ContentValues.TAG;

/**
 * Registers itself as the click listener for the screen's buttons and as the map-ready and camera
 * listener, and carries empty GoogleApiClient connection callbacks.
 */
public class AddressSaveFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Root view returned by onCreateView; initView looks up its widgets through it, so it must be
     * set before onViewCreated runs initView.
     */
    View view;
    /**
     * The host activity, assigned in onViewCreated before initView; preference reads, language
     * strings and dialogs go through it, so they cannot run before that assignment.
     */
    Context context;

    /**
     * Shown in onSubscribe of the saved-address request and dismissed from onNext, onError and
     * onComplete, so one instance covers the whole call.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Read from the WHEREFROM argument and compared with "Explore", "update" and "add"; any other
     * value takes the non-Explore save path and the payload branch of onMapReady.
     */
    private String whereFrom = "";

    private TextView txtDeliveryAddressLBL, txtSave;
    private ImageView ivBackArrow, imgClear, imgMarker;


    /**
     * Shown while the address box holds text and made INVISIBLE, keeping its space, when the box
     * is empty; the watcher from edtLocationTextChangeEvent does the switching.
     */
    CardView cardOptionalAddress;
    private EditText edtOptionalFloor;

    /**
     * Holds the chosen address text, which autocomplete, camera-idle geocoding, the
     * current-location button, iniMap and the prefill paths write; the save button accepts only
     * non-blank text here.
     */
    private AutoCompleteTextView edtLocation;

    /**
     * Address record decoded from the SHIPPINGMODEL JSON argument; on the non-Explore save path
     * its address and coordinates are overwritten and it is re-encoded for AddShippingFrag.
     */
    private Payload_ShippingAddressApiResponse payload;

    /**
     * Set only in onMapReady; setMarker and onCameraIdle call into it, so they rely on the map
     * having become ready first.
     */
    GoogleMap mGoogleMap;
    SupportMapFragment mapFragment;
    /**
     * Request code for the fine-location permission request, matched again in
     * onRequestPermissionsResult.
     */
    private static int LOCATION_PERMISSION_CODE = 40, REQUEST_PERMISSION_SETTING = 50;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult runs iniMap only
     * when this code returns with RESULT_OK.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;

    List<ShippingModel> arrayList = new ArrayList<>();
    /**
     * Working position shared by the pick paths and read by the save button; 0 in both marks no
     * position, and onCameraIdle resets them to 0 when reverse geocoding finds nothing.
     */
    double mLatitude = 0, mLongitude = 0;
    /**
     * Last reverse-geocoded address text, rebuilt by iniMap and onCameraIdle before it is copied
     * into edtLocation.
     */
    String addressfull = "";
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * True from a user drag until the next camera idle; camera moves started by setMarker leave it
     * false, so they do not reverse-geocode over an address chosen some other way.
     */
    boolean gesture = false;

    LatLng mLatLong;
    /**
     * request_type is the list type sent to the saved-address call.
     */
    String userid = "", request_type = "list";
    ProgressDialog gpsPrg;
    CountDownTimer countDownTimer;
    /**
     * Saved addresses shown in rvAddress; ShippingAdapter holds this same list, and
     * shippingListApiCall clears and refills it on each successful response.
     */
    List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    ShippingAdapter shippingAdapter;
    private RecyclerView rvAddress;
    private Dialog dialog;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private LinearLayout llDeliveryAddress;
    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(
            new LatLng(0, 0), new LatLng(0, 0));
    /*Current getLatitude and longitude*/
    GPSTracker gpsTracker;
    private Marker currentMarker;
    private String addressid = "";
    ImageView img_current_location;
    /**
     * Taken from SHIPPINGSTATUS, defaulting to "add", and forwarded to AddShippingFrag under both
     * REQUESTTYPE and SHIPPINGSTATUS.
     */
    private String requestType = "add";

    /*Moves the map to a place fetched by id and shows its address*/
    private OnCompleteListener<PlaceBufferResponse> mUpdatePlaceDetailsCallback = new OnCompleteListener<PlaceBufferResponse>() {
        @Override
        public void onComplete(Task<PlaceBufferResponse> task) {
            try {
                // Uses only the first place in the buffer: it moves the camera, fills the address
                // box, then releases the buffer once the fields have been read. A
                // RuntimeRemoteException thrown in the block is logged, and any fields already set
                // stay as they are.
                PlaceBufferResponse places = task.getResult();
                Place place = places.get(0);
                GlobalMethods.hideKeyboard(getActivity());
                mLatLong = places.get(0).getLatLng();
                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                places.getAttributions();
                Log.e("name ==", place.getName().toString());
                Log.e("id ==", place.getId().toString());
                Log.e("address ==", place.getAddress().toString());
                Log.e("phonr number ==", place.getPhoneNumber().toString());
                edtLocation.setText(place.getAddress().toString());
                edtLocation.clearFocus();
                places.release();
            } catch (RuntimeRemoteException e) {
                Log.e(TAG, "Place query did not complete.", e);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself; the reference is kept for initView.
        view = inflater.inflate(R.layout.fragment_address_save, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Commits a removal of the map fragment found in initView as this fragment is destroyed.
        getFragmentManager().beginTransaction().remove(mapFragment).commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tracker is built first because onMapReady, which arrives later through getMapAsync,
        // reads its latitude and longitude.
        gpsTracker = new GPSTracker(getActivity());
        // Places is initialised before initView builds the autocomplete adapter; the key comes
        // from GlobalMethods.getRandomApiKey.
        Places.initialize(getActivity(), GlobalMethods.getRandomApiKey());
        // context must be set before initView, which reads preferences, resources and language
        // strings through it.
        context = getActivity();
        initView();
        setFont();

    }

    private void initView() {
        // Hides the host's bottom menu while this screen is open.
        MainActivity.bottomMenuVisible(false);

        userid = Utility.getStringSharedPreferences(context, "USERID");
        cardOptionalAddress = view.findViewById(R.id.cardOptionalAddress);
        edtOptionalFloor = view.findViewById(R.id.edtOptionalFloor);

        // Widgets are looked up before setStaticData because that method writes the prefilled
        // address, button label and hint into them.
        txtDeliveryAddressLBL = view.findViewById(R.id.txtDeliveryAddressLBL);
        llDeliveryAddress = view.findViewById(R.id.llDeliveryAddress);
        edtLocation = view.findViewById(R.id.edtLocation);
        imgClear = view.findViewById(R.id.imgClear);
        imgMarker = view.findViewById(R.id.imgMarker);
        rvAddress = view.findViewById(R.id.rvAddress);
        txtSave = view.findViewById(R.id.txtSave);
        ivBackArrow = view.findViewById(R.id.ivBackArrow);
        img_current_location = view.findViewById(R.id.img_current_location);
        setStaticData();
        setAutoCompleteTextView();
        // The adapter starts bound to the still-empty addressList; shippingListApiCall may later
        // refill the list and attach a new adapter.
        rvAddress.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shippingAdapter = new ShippingAdapter(getActivity(), addressList);
        rvAddress.setAdapter(shippingAdapter);
        // If the map fragment lookup or Maps initialisation throws before getMapAsync, the error
        // is only printed and getMapAsync is skipped. onMapReady then does not run, and neither
        // does the start-position logic in it.
        try {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrag);
            MapsInitializer.initialize(context);

            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivBackArrow.setOnClickListener(this);
        img_current_location.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        // The clear button is made visible whether or not there is text.
        imgClear.setVisibility(View.VISIBLE);
        txtSave.setOnClickListener(this);
        // The watcher is attached after setStaticData, so the address prefilled there does not
        // toggle the optional card; later edits do.
        edtLocationTextChangeEvent();
    }

    /*Get intent Data*/
    private void setStaticData() {
        // With no arguments, whereFrom stays empty and the button label and hint keep their layout
        // values.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // WHEREFROM is read before SHIPPINGMODEL because the SHIPPINGMODEL branch tests it to
            // decide whether to prefill.
            if (bundle.containsKey("WHEREFROM")) {
                whereFrom = bundle.getString("WHEREFROM");
            }
            if (bundle.containsKey("SHIPPINGMODEL")) {
                String shippingModel = bundle.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();
                if (payload != null) {
                    Log.e("payload", "payload = " + shippingModel);
                    // The JSON string is decoded with Gson into the payload object, replacing the
                    // empty one made just above.
                    payload = gson.fromJson(shippingModel, Payload_ShippingAddressApiResponse.class);
                    // Only the "update" flow prefills: for example, latitude "19.07" becomes
                    // mLatitude 19.07, which onMapReady later uses to move the camera.
                    // Double.parseDouble throws on a null or non-numeric coordinate string.
                    if (whereFrom.equals("update")) {
                        edtLocation.setText("" + payload.getAddress());
                        mLatitude = Double.parseDouble(payload.getLatitude());
                        mLongitude = Double.parseDouble(payload.getLongitude());
                    }
                }
            }

            if (bundle.containsKey("SHIPPINGSTATUS")) {
                requestType = bundle.getString("SHIPPINGSTATUS");
            }

            // In the Explore flow the button shows the explore label, and saved addresses are
            // fetched only when the is_Login preference is "true"; other flows get the save label
            // and the delivery-address hint.
            if (whereFrom.equals("Explore")) {
                txtSave.setText("" + Utility.getLanguageString(context, "LBL_EXPLORE_RESTAURANTS"));
                edtLocation.setHint("" + Utility.getLanguageString(context, "LBL_ENTER_ADDRESS"));
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    request_type = "list";
                    shippingListApiCall(Utility.getStringSharedPreferences(context, "USERID"), request_type);
                }
            } else {
                txtSave.setText("" + Utility.getLanguageString(context, "LBL_SAVE"));
                edtLocation.setHint("" + Utility.getLanguageString(context, "LBL_ENTER_DELIVERY_ADDRESS"));
            }

        }
    }

/*This Method Is Used To Set Adapter On AutoTextView*/

    private void setAutoCompleteTextView() {
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity());
        // Suggestions start from the third typed character.
        edtLocation.setThreshold(3);
        edtLocation.setAdapter(placesAutoCompleteAdapter);
        edtLocation.setDropDownBackgroundDrawable(context.getResources().getDrawable(R.drawable.curve_transparent_fill));
        // When a suggestion's place details arrive, the keyboard is hidden, the position fields
        // and camera move to the place, and the box shows its address and loses focus.
        placesAutoCompleteAdapter.setListener(new PlacesAutoCompleteAdapter.PlacesDetail() {
            @Override
            public void getDetail(com.google.android.libraries.places.api.model.Place p) {
                GlobalMethods.hideKeyboard(getActivity());
                mLatitude = p.getLatLng().latitude;
                mLongitude = p.getLatLng().longitude;
                mLatLong = p.getLatLng();
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                edtLocation.setText(p.getAddress());
                edtLocation.clearFocus();
                Log.e(TAG, "getDetail:  PlaceComplete listner : ");
            }
        });
    }

/*This Method Is Used To Listen Text Chnage*/

    private void edtLocationTextChangeEvent() {
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box's whole text rather than the changed span, so the card follows
                // whether any text is present after each edit.
                if (edtLocation.getText().toString().isEmpty()) {
                    cardOptionalAddress.setVisibility(View.INVISIBLE);
                } else {
                    cardOptionalAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }

    /*Call Set Font method*/
    private void setFont() {
        // Applies bold, regular and medium SF Pro typefaces to the heading, both input boxes and
        // the save button.
        txtDeliveryAddressLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOptionalFloor.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtSave.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }


    /*Click Event Listener Here*/
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; ids not listed fall through to the empty default.
        switch (v.getId()) {
            case R.id.ivBackArrow:
                // Back goes through the main activity's own back handling rather than popping
                // here.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.imgClear:
                // Only the text is cleared; the watcher hides the optional card, but mLatitude and
                // mLongitude keep the last position.
                edtLocation.setText("");
                break;
            case R.id.img_current_location:
                GlobalMethods.hideKeyboard(getActivity());
                // Requires the GPS provider to be on and then a location reading with non-zero
                // latitude and longitude; if the tracker has none, the click does nothing.
                if (checkGPSStatus()) {
                    if (gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {

                        mLatitude = gpsTracker.getLatitude();
                        mLongitude = gpsTracker.getLongitude();
                        mLatLong = new LatLng(mLatitude, mLongitude);
                        // The reverse-geocoded text replaces the box only when Validate.isNotNull
                        // accepts it. getAddreeByLatLong returns an empty string when geocoding
                        // fails, and the camera moves either way.
                        String addreeByLatLong = getAddreeByLatLong(getActivity(), mLatitude, mLongitude);
                        if (Validate.isNotNull(addreeByLatLong)) {
                            edtLocation.setText(addreeByLatLong);
                            edtLocation.clearFocus();
                        }
                        setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                        GlobalMethods.hideKeyboard(getActivity());
                    }
                } else {
                    GlobalMethods.Dialog(getActivity(), "Please turn on GPS", "" + Utility.getLanguageString(context, "LBL_OK"));
                }
                break;
            case R.id.txtSave:
                GlobalMethods.hideKeyboard(getActivity());
                // The Explore save writes the pick straight into preferences as the selected
                // delivery location and returns, instead of opening the address form.
                if (whereFrom.equals("Explore")) {
                    if (Validate.isNotNull(edtLocation.getText().toString().trim())) {
                        // Coordinates are stored as text by concatenation, so 19.076 becomes
                        // "19.076". Only the address text is validated, so with no position picked
                        // the stored values are "0.0".
                        Utility.setStringSharedPreference(context, "USERLATITUDE", mLatitude + "");
                        Utility.setStringSharedPreference(context, "USERLONGITUDE", mLongitude + "");
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", edtLocation.getText().toString() + "");
                        // Clearing the stored address id means shippingListApiCall ticks no saved
                        // address next time, because it marks a row only when this id is non-empty
                        // and equal.
                        Utility.setStringSharedPreference(context, "USERADDRESSADDRESSID", "");
                        Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "true");
                        // A local record of type "other" is built, with empty fields except
                        // address and coordinates, and stored as JSON under
                        // USERDELIVERYADDRESSPAYLOAD; it shadows the payload field inside this
                        // block.
                        Payload_ShippingAddressApiResponse payload = new Payload_ShippingAddressApiResponse();
                        payload.setAddress(edtLocation.getText().toString() + "");
                        payload.setAddressId("");
                        payload.setAptName("");
                        payload.setCity("");
                        payload.setFloor("");
                        payload.setLandmark("");
                        payload.setType("other");
                        payload.setTitle("");
                        payload.setLatitude(mLatitude + "");
                        payload.setLongitude(mLongitude + "");
                        payload.setClicked(false);

                        Utility.setStringSharedPreference(context, "USERADDRESS", edtLocation.getText().toString() + "");
                        Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(payload));

                        MainActivityContext.getMainActivity().onBackPressed();
                    } else {
                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_ADDRESS"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }
                } else {
                    // Outside Explore, the edited address and current coordinates are written into
                    // payload, which is then forwarded as JSON to AddShippingFrag; this path
                    // relies on SHIPPINGMODEL having been passed.
                    if (!Validate.isNotNull(edtLocation.getText().toString().trim())) {
                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_DELIVERY_ADDRESS"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    } else {
                        payload.setAddress(edtLocation.getText().toString() + "");
                        payload.setLatitude(mLatitude + "");
                        payload.setLongitude(mLongitude + "");
                        Fragment fragment = new AddShippingFrag();
                        Bundle bundle = new Bundle();
                        bundle.putString("SHIPPINGMODEL", new Gson().toJson(payload));
                        // requestType goes under two keys, REQUESTTYPE and SHIPPINGSTATUS, with
                        // the same value.
                        bundle.putString("REQUESTTYPE", requestType);
                        bundle.putString("SHIPPINGSTATUS", requestType);
                        fragment.setArguments(bundle);
                        AddressSaveFragment.this.commanFragmentCallWithOutBackStack(fragment, "");
                    }
                }
                break;

            default:
                break;
        }
    }

    public void commanFragmentCallWithOutBackStack(Fragment someFragment, String backstack) {

        // Does nothing for a null fragment.
        if (someFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The four animations are, in order, enter, exit, pop-enter and pop-exit.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, someFragment);
            transaction.addToBackStack(backstack);
            // Pops the current top back-stack entry before committing, so the new fragment's entry
            // takes its place; when this screen is that top entry, back from the new fragment
            // skips this screen. The pop is asynchronous and is queued ahead of the commit.
            fm.popBackStack();
            transaction.commit();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /*This Method Is used To Set Marker*/

    public void setMarker(double LATITUDE, double LONGITUDE, int markar) {

        // Moves the camera only, animating to the point at zoom 20 without adding a marker; as an
        // API-started move it leaves gesture false, so onCameraIdle does not re-geocode it.
        LatLng place = new LatLng(LATITUDE, LONGITUDE);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(LATITUDE, LONGITUDE));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(place, 20));
        mGoogleMap.animateCamera(cameraUpdate);

    }

    private void iniMap() {
        // Uses the tracker's current reading at once when both coordinates are non-zero; otherwise
        // it polls for a location behind a non-cancelable progress dialog.
        if (gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {
            mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            mLatitude = mLatLong.latitude;
            mLongitude = mLatLong.longitude;

            // The reverse-geocoded address fills the box and may be empty if geocoding failed.
            addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLongitude);
            edtLocation.setText("" + addressfull);
            edtLocation.clearFocus();
            setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
        } else {
            gpsPrg = new ProgressDialog(getActivity());
            String progressMsg = Utility.getLanguageString(context, "LBL_GETTING_LOCATION");
            SpannableString spannablePassWord = new SpannableString(progressMsg);
            spannablePassWord.setSpan(SetFontTypeFace.setSFProTextRegular(context), 0, progressMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage(progressMsg + "");
            gpsPrg.setCancelable(false);
            gpsPrg.show();
            // Polls once a second for up to 60 seconds, building a fresh GPSTracker on each tick
            // and stopping at the first non-zero reading; a reading on the seventh tick ends the
            // wait after about seven seconds.
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {

                        if (countDownTimer != null) {
                            countDownTimer.cancel();

                            // A second tracker is built for the values actually used; if it cannot
                            // give a location, the progress dialog is still dismissed but no
                            // position is applied.
                            gpsTracker = new GPSTracker(getActivity());
                            if (gpsTracker != null && gpsTracker.canGetLocation()) {
                                mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                mLatitude = mLatLong.latitude;
                                mLongitude = mLatLong.longitude;
                                addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLongitude);
                                edtLocation.setText("" + addressfull);
                                edtLocation.clearFocus();
                                setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
                                // The timer is cancelled, so its onFinish and the GPS settings
                                // alert do not follow a successful fix.
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }


                            gpsPrg.dismiss();
                        }
                    }
                }

                // Reached when no non-zero fix came within 60 seconds.
                public void onFinish() {
                    Log.e("Fail", "ok");
                    gpsPrg.dismiss();
                    showSettingsAlert();
                }

            }.start();
        }
    }


    @Override
    public void onCameraMoveStarted(int i) {
        // Only user gestures set the flag that onCameraIdle waits for; API and developer
        // animations are just logged.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            gesture = true;
            Log.e(TAG, "onCameraMoveStarted: REASON_GESTURE");
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.e(TAG, "onCameraMoveStarted: REASON_API_ANIMATION");
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.e(TAG, "onCameraMoveStarted: REASON_DEVELOPER_ANIMATION");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept for setMarker and onCameraIdle, and this fragment registers as its idle
        // and move-started listener.
        mGoogleMap = googleMap;
        googleMap.clear();
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        // mLatLong starts at the tracker's values, which may be 0,0 before any reading.
        mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

        try {
            // The custom style comes from a raw resource; a parse failure or a missing resource is
            // only logged, and the map keeps its default style.
            boolean success = mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    context, R.raw.custommap));

            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. NoServicesArea_Error: ", e);
        }

        // Explore with a stored USERLATITUDE restores the last selection from preferences, parsing
        // the strings that the save button or an address row wrote, so "19.076" becomes 19.076
        // again.
        if (whereFrom.equals("Explore") && !TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERLATITUDE"))) {
            mLatitude = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLATITUDE"));
            mLongitude = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLONGITUDE"));
            edtLocation.setText("" + Utility.getStringSharedPreferences(context, "USERADDRESS"));
            setMarker(Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLATITUDE")),
                    Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLONGITUDE")), R.drawable.ic_show_location_marker);
        } else if (whereFrom.equals("Explore") || whereFrom.equals("add")) {
            // Explore without a stored position, and the add flow, start from the device location
            // through the permission and GPS checks.
            checkLocationPemisison();
        } else {
            // Any other flow, such as update, shows the payload address and moves to the
            // coordinates parsed in setStaticData.
            edtLocation.setText("" + payload.getAddress());
            setMarker(mLatitude, mLongitude, R.drawable.ic_show_location_marker);
        }
    }

    /*Get Lat Long to Address	
     *
     * @param LATITUDE, LONGITUDE*/

    private static String getAddreeByLatLong(Context mContext, double LATITUDE, double LONGITUDE) {
        // Reverse-geocodes with the device locale and joins the first result's address lines, each
        // followed by a newline, so lines "A" and "B" give "A\nB\n". An empty result list makes
        // get(0) throw, and that failure or any geocoder error is caught, returning "".
        Geocoder getaddress = new Geocoder(mContext, Locale.getDefault());
        String mAddress = "";
        try {
            List<Address> addresses = getaddress.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                mAddress = strReturnedAddress.toString();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return mAddress;
    }



    /**
     * Method to check location permission is granted or not
     */
    private void checkLocationPemisison() {
        // With the fine-location permission granted, goes on to iniMap if the GPS provider is on,
        // or to the settings request otherwise; without it, asks for the permission and resumes in
        // onRequestPermissionsResult.
        if (isLocationAllowed()) {
            // From API 23 the branch also depends on Utility.isPermissionNotGranted: when it
            // returns true the flow continues as below API 23, otherwise the permission is
            // requested.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                String[] mArray = {ACCESS_FINE_LOCATION};
                if (Utility.isPermissionNotGranted(getActivity(), mArray)) {
                    if (checkGPSStatus()) {
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(getActivity());
                    }
                } else {
                    requestLocationPermission();
                }
            } else {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            }

        } else {
            requestLocationPermission();
        }
    }

    /**
     * Display settings to enable GPS
     *
     * @param context
     */
    public void displayLocationSettingsRequest(final Context context) {
        // Asks the settings API whether a high-accuracy request with a 10-second interval and a
        // 5-second fastest interval can be met, using a GoogleApiClient built just for this check.
        // The context is cast to Activity for the resolution dialog, so callers must pass an
        // activity.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS goes straight to iniMap, RESOLUTION_REQUIRED returns its answer with
                // REQUEST_CHECK_SETTINGS, and SETTINGS_CHANGE_UNAVAILABLE is only logged, leaving
                // no position.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Log.i(TAG, "All location settings are satisfied.");


                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CHECK_SETTINGS with RESULT_OK continues to iniMap. Declining the settings
        // dialog returns RESULT_CANCELED and shows the GPS settings alert, as does any other
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                iniMap();
            } else {
                showSettingsAlert();
            }
        } else {
            showSettingsAlert();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("test", "requestCode" + requestCode);
        Log.e("test", "requestCode" + requestCode);
        // Only the first grant result is checked; when granted, the flow repeats the GPS check
        // from checkLocationPemisison. A denial, an empty result array or another request code
        // shows the GPS settings alert.
        if (requestCode == LOCATION_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            } else {
                showSettingsAlert();
            }
        } else {
            showSettingsAlert();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /*Check location service is on or off*/
    public boolean checkGPSStatus() {
        // Checks the GPS provider alone, so a device with only network location enabled counts as
        // off.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Method to check the location permission is enable or not
     */
    private boolean isLocationAllowed() {
        // Checks fine location only; coarse location alone is not enough here.
        if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    /**
     * Method to show permission request dialog for the location permission
     */
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION);
        final String[] permissions = new String[]{ACCESS_FINE_LOCATION};
        // The dialog's answer arrives in onRequestPermissionsResult under
        // LOCATION_PERMISSION_CODE.
        requestPermissions(permissions, LOCATION_PERMISSION_CODE);
    }

    @Override
    public void onCameraIdle() {
        // Runs only after a user drag; the flag is reset at once, so the idle after the next API
        // animation is ignored.
        if (gesture) {
            gesture = false;
            mGoogleMap.getCameraPosition();
            // The camera target becomes the new pick, and a new Geocoder with the device locale is
            // made for each idle.
            mLatLong = mGoogleMap.getCameraPosition().target;
            Log.e("Lat == Long", "Lat == Long" + mLatLong.latitude + " = " + mLatLong.longitude);
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // A target with zero longitude is treated as no position: the box is cleared and both
            // coordinates are reset to 0.
            if (mLatLong.longitude != 0.0 && mLatLong.longitude != 0.0) {
                Log.e("Lat == Long", "Lat == LongIn" + mLatLong.latitude + " = " + mLatLong.longitude);

                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;
                try {
                    addresses = geocoder.getFromLocation(mLatLong.latitude, mLatLong.longitude, 1);
                    Log.e("addresses", "addresses==>" + addresses.size());
                    // With a result, the address is assembled from thoroughfare, sub-locality,
                    // locality, admin area, country and postal code, skipping parts equal to the
                    // text "null". The sub-locality is joined with ", " and later parts with ",",
                    // so "MG Road", "Camp" and "Pune" give "MG Road, Camp,Pune".
                    if (addresses.size() != 0) {
                        mLatitude = mLatLong.latitude;
                        mLongitude = mLatLong.longitude;
                        addressfull = "";
                        if (!addresses.get(0).getThoroughfare().equals("null")) {
                            addressfull = addresses.get(0).getThoroughfare();
                        }

                        if (!addresses.get(0).getSubLocality().equals("null")) {
                            addressfull = addressfull + ", " + addresses.get(0).getSubLocality();
                        }

                        if (!addresses.get(0).getLocality().equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getLocality();
                        }
                        if (!addresses.get(0).getAdminArea().equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getAdminArea();
                        }
                        if (!addresses.get(0).getCountryName().equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getCountryName();
                        }
                        if (!addresses.get(0).getPostalCode().equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getPostalCode();
                        }
                        Log.e("addressnew", "addressfull" + addressfull);
                        Log.e("addressnew", "newlat-long" + mLatLong.latitude + "-" + mLatLong.longitude);
                        edtLocation.setText(addressfull);
                        edtLocation.clearFocus();
                    } else {
                        // No geocoder result clears the box and the position, so the save button
                        // then asks for an address.
                        edtLocation.setText("");
                        edtLocation.clearFocus();
                        mLatitude = 0;
                        mLongitude = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", "Exception" + e.getLocalizedMessage());
                    // Any exception here, including a null address part reaching equals or a
                    // geocoder I/O failure, hands the lookup to setAddress with the position
                    // already stored.
                    setAddress(mLatitude, mLongitude);
                }
            } else {
                edtLocation.setText("");
                edtLocation.clearFocus();
                mLatitude = 0;
                mLongitude = 0;
            }

        }
    }

/*Get Address by Latitude And Longitude*/

    private ApiService apiInterface;

    public void setAddress(Double mLatitude, Double mLongitude) {
        Log.e("DGSdgsdsg", "safsfa");
        // Builds its own Retrofit client for the Google Maps web host, separate from
        // NetworkManager's, and sends the position as one "lat,lng" string, so 18.52 and 73.85
        // become "18.52,73.85".
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com/")
                .build();
        apiInterface = retrofit.create(ApiService.class);
        apiInterface.getAddress(mLatitude + "," + mLongitude,
                true, GlobalMethods.getRandomApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetAddressResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetAddressResponse getAddressResponse) {
                        // On success only the first result's formatted address replaces the box
                        // text, and the coordinates set by onCameraIdle stay as they are; errors
                        // are only logged.
                        if (getAddressResponse != null) {

                            List<ResultAddress> addressList = getAddressResponse.getResults();

                            if (addressList.size() > 0 && addressList != null) {
                                Log.e("GETADDRESSAPI", "" + addressList.size());

                                String address = addressList.get(0).getFormattedAddress();
                                Log.e("GETADDRESSAPI", "Address===>>" + address);
                                edtLocation.setText("" + address);
                                edtLocation.clearFocus();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("dsgdgdsgdsgdsgg", e.getMessage());
                    }
                });
    }


    /*Call service To Get Saved Address*/

    private void shippingListApiCall(String userId, final String type) {
        // Without internet a dialog is shown and no request is made. Otherwise the list is fetched
        // for the user and type with the fixed "other" argument and the language code on an IO
        // thread, and results are handled on the main thread.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callShippingList(userId, type, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> responseData) {
                            progressBar.getDialog().dismiss();
                            // Only HTTP 200 with a body whose status field is the string "200"
                            // updates the list; a 200 with another body status leaves the list
                            // unchanged and shows nothing.
                            if (responseData.code() == 200) {
                                if (responseData.body() != null) {
                                    if (responseData.body().getStatus().equalsIgnoreCase("200")) {
                                        addressList.clear();
                                        addressList.addAll(responseData.body().getPayload());
                                        if (addressList.size() > 0) {
                                            rvAddress.setVisibility(View.VISIBLE);

                                            // Ticks the row whose id equals the stored
                                            // USERADDRESSADDRESSID; with an empty stored id, as
                                            // after an Explore save, every row is unticked.
                                            for (int i = 0; i < addressList.size(); i++) {

                                                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID")) && addressList.get(i).getAddressId().equals(Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID"))) {
                                                    addressList.get(i).setClicked(true);
                                                } else {
                                                    addressList.get(i).setClicked(false);
                                                }
                                            }
                                            // A new adapter is made over the same addressList and
                                            // set on the list.
                                            shippingAdapter = new ShippingAdapter(getActivity(), addressList);
                                            rvAddress.setAdapter(shippingAdapter);
                                        } else {
                                            rvAddress.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // Non-200 responses show the server's error body; if reading it
                                // throws, a generic server-problem dialog is shown instead.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (responseData.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context,
                                                responseData.errorBody().string(),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Show the GPS settings dialog
     */
    public void showSettingsAlert() {
        // The settings button opens the system location settings with startActivity, so no result
        // comes back to onActivityResult; cancel only closes the dialog.
        AlertDialog.Builder dialogbox = new AlertDialog.Builder(context);
        dialogbox.setTitle("" + Utility.getLanguageString(context, "LBL_GPS_SETTINGS"));
        dialogbox.setMessage("" + Utility.getLanguageString(context, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));
        dialogbox.setPositiveButton("" + Utility.getLanguageString(context, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        // on pressing cancel button
        dialogbox.setNegativeButton("" + Utility.getLanguageString(context, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogbox.show();
    }

    /*Shipping Adapter*/

    public class ShippingAdapter extends RecyclerView.Adapter<ShippingHolders> {

        Context mContext;
        /**
         * Replaced in the constructor by the list passed in, which here is the fragment's
         * addressList itself, so refills show up after a notify or a new adapter.
         */
        private List<Payload_ShippingAddressApiResponse> arrayList = new ArrayList<>();

        public ShippingAdapter(Context mContext, List<Payload_ShippingAddressApiResponse> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;

        }

        @NonNull
        @Override
        public ShippingHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use listrow_delivery_address, with holders made by ShippingHolders.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_delivery_address, parent, false);
            return new ShippingHolders(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ShippingHolders holder, final int position) {

            // The tick shows for the row marked clicked; home and work rows show their translated
            // label, and other types show their title.
            if (arrayList.get(position).isClicked()) {
                holder.ivTick.setVisibility(View.VISIBLE);
            } else {
                holder.ivTick.setVisibility(View.INVISIBLE);
            }

            if (arrayList.get(position).getType().equals("home")) {
                holder.txtAddress1.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
            } else if (arrayList.get(position).getType().equals("work")) {
                holder.txtAddress1.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
            } else {
                holder.txtAddress1.setText(arrayList.get(position).getTitle());
            }
            // The second line joins floor, landmark and address, so "2", "Near park" and "12 Main
            // St" give "2, Near park, 12 Main St".
            holder.txtAddress2.setText(arrayList.get(position).getFloor() + ", " + arrayList.get(position).getLandmark() + ", " +
                    arrayList.get(position).getAddress());

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Only the last row gets new layout params, with 15sdp left and right margins and 3sdp
            // top and bottom.
            if (position == arrayList.size() - 1) {
                param.setMargins((int) context.getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp));

                holder.cardViewDeliveryAdress.setLayoutParams(param);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks only the tapped row as clicked and redraws the list.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            arrayList.get(position).setClicked(true);
                        } else {
                            arrayList.get(i).setClicked(false);
                        }
                    }
                    notifyDataSetChanged();
                    // Stores the choice as the selected delivery location, then leaves the screen.
                    // It saves the coordinates as text, a display label, the address, its id and
                    // the whole record as JSON. The label is the translated home or work label, or
                    // the address for other types. shippingListApiCall later uses the id to tick
                    // this row.
                    Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "true");
                    Utility.setStringSharedPreference(context, "USERLATITUDE", arrayList.get(position).getLatitude() + "");
                    Utility.setStringSharedPreference(context, "USERLONGITUDE", arrayList.get(position).getLongitude() + "");
                    if (arrayList.get(position).getType().equals("home")) {
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", Utility.getLanguageString(context, "LBL_HOME") + "");
                    } else if (arrayList.get(position).getType().equals("work")) {
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", Utility.getLanguageString(context, "LBL_WORK") + "");

                    } else {
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", arrayList.get(position).getAddress() + "");
                    }
                    Utility.setStringSharedPreference(context, "USERADDRESS", arrayList.get(position).getAddress() + "");
                    Utility.setStringSharedPreference(context, "USERADDRESSADDRESSID", arrayList.get(position).getAddressId() + "");
                    Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(arrayList.get(position)));
                    MainActivityContext.getMainActivity().onBackPressed();


                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it follows refills.
            return arrayList.size();
        }
    }

    /**
     * Row holder: the edit and delete icons are hidden, leaving the whole row as the click target
     * set in onBindViewHolder, and both text lines use the regular typeface.
     */
    private class ShippingHolders extends RecyclerView.ViewHolder {

        private LinearLayout llAddress;
        private TextView txtAddress1, txtAddress2;
        private ImageView ivTick, imgEdit, iv_delete;
        private CardView cardViewDeliveryAdress;

        public ShippingHolders(@NonNull View itemView) {
            super(itemView);
            llAddress = itemView.findViewById(R.id.ll_address);
            txtAddress1 = itemView.findViewById(R.id.txt_address1);
            txtAddress2 = itemView.findViewById(R.id.txt_address2);
            ivTick = itemView.findViewById(R.id.iv_tick);
            imgEdit = itemView.findViewById(R.id.img_edit);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            cardViewDeliveryAdress = itemView.findViewById(R.id.cardViewDeliveryAdress);

            iv_delete.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);

            txtAddress1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtAddress2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }
}
