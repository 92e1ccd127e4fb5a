/*
 * Builds the order tracking screen from two sources that may answer in any order. A one-off order
 * detail request gives the restaurant name, both addresses, the restaurant and delivery
 * coordinates and a server status. A Firebase value listener gives status flags and the delivery
 * boy's coordinates. Both write into the three journey event holders and then call showPositions
 * and drawJourney, which read those holders, so the text and the map reflect whatever has arrived.
 * The liveStatus flag lets a Firebase status win over the detail reply, drawJourney waits for
 * onMapReady to store the map, and onDestroyView removes the listener and drops the map.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.LiveTrackModel;
import zass.clientes.bean.map_poliline.Result;
import zass.clientes.bean.map_poliline.events.BeginJourneyEvent;
import zass.clientes.bean.map_poliline.events.CurrentJourneyEvent;
import zass.clientes.bean.map_poliline.events.EndJourneyEvent;
import zass.clientes.bean.orderdetailresponse.OrderDetailApiReponse;
import zass.clientes.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantLanguage;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Follows a live order: the restaurant (journey begin), the delivery boy (current point, from the
 * Firebase node orderFood/<orderId>) and the customer (journey end) on the map, and the same
 * status and positions as text, so the screen is usable when the map never gets ready.
 */
public class OrderProcessingFrag extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    /**
     * The inflated root kept for initView, which finds every view through it.
     */
    private View view;
    private Context context;
    private ImageView imgHomeasup;
    private TextView toolbarTitle, txtOrderId, txtRestaurantName, txtOrderStatus, txtRestaurantLocation, txtDeliveryBoyLocation, txtCustomerLocation, txtDistance;

    /**
     * These start as empty strings, so the no-argument constructor leaves orderId and whereFrom
     * empty rather than null, and the equals and concatenation calls below still work. The two
     * addresses stay empty until the detail reply.
     */
    private String orderId = "", whereFrom = "", languagecode = "", restaurantAddress = "", customerAddress = "";
    /**
     * One dialog, shown when the detail request is subscribed and dismissed on each of its
     * outcomes.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    /**
     * Null until onMapReady and again after onDestroyView; drawJourney checks it before touching
     * the map.
     */
    private GoogleMap mGoogleMap;
    private SupportMapFragment mapFragment;

    // Restaurant, delivery boy and customer positions; null until known.
    private BeginJourneyEvent beginJourneyEvent = new BeginJourneyEvent();
    private CurrentJourneyEvent currentJourneyEvent = new CurrentJourneyEvent();
    private EndJourneyEvent endJourneyEvent = new EndJourneyEvent();

    // Set once Firebase gave a status, so a later order detail reply does not overwrite it.
    private boolean liveStatus = false;
    /**
     * Limits the directions request to at most one per fragment instance, even though drawJourney
     * runs on every position update.
     */
    private boolean directionsAsked = false;

    /**
     * Kept so onDestroyView can detach exactly this listener from this node.
     */
    private DatabaseReference refCurrentOrder;
    private ValueEventListener updateTrip;

    public OrderProcessingFrag() {
    }

    /**
     * Opens the screen for one order; a whereFrom of "dialog" changes what the back arrow does.
     */
    public OrderProcessingFrag(String orderId, String whereFrom) {
        this.orderId = orderId;
        this.whereFrom = whereFrom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_processing, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The language code is read first because the detail request sends it. initView must run
        // before setFont and the callbacks because they use the views it finds. The request and
        // the listener both start here and can answer in either order.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        initView();
        setFont();
        callOrderDetailApi(orderId, languagecode);
        firebaseListner();
    }

    private void initView() {
        MainActivity.bottomMenuVisible(false);

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        txtOrderId = view.findViewById(R.id.txtOrderId);
        txtRestaurantName = view.findViewById(R.id.txt_restaurant_name);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        txtRestaurantLocation = view.findViewById(R.id.txtRestaurantLocation);
        txtDeliveryBoyLocation = view.findViewById(R.id.txtDeliveryBoyLocation);
        txtCustomerLocation = view.findViewById(R.id.txtCustomerLocation);
        txtDistance = view.findViewById(R.id.txtDistance);

        imgHomeasup.setOnClickListener(this);

        toolbarTitle.setText("" + Utility.getLanguageString(context, ConstantLanguage.LBL_TRACK_ORDER));
        txtOrderId.setText(Utility.getLanguageString(context, ConstantLanguage.LBL_ORDER_ID) + " : " + orderId);
        // Runs before any data has arrived: the addresses are empty, the delivery boy line shows
        // the getting-location text and the distance is hidden.
        showPositions();

        // The map needs Google Play services; without them getMapAsync may never answer, and the
        // text views above keep the screen usable.
        try {
            // The map is a child fragment of this one. If it is not found, the cast gives null and
            // getMapAsync throws, which the catch below absorbs.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrag);
            MapsInitializer.initialize(context);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtOrderId.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtRestaurantLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryBoyLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtCustomerLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDistance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    private void callOrderDetailApi(String orderId, String languagecode) {
        // When offline, only a dialog is shown and the request is not retried, while the Firebase
        // listener started next still runs.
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
                            // Both the HTTP code and the status string inside the body must be
                            // 200. Any other body status is dropped without a message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    setDataApiResponse(response.body().getPayload());
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        // The raw error body text goes to errorResponseMsg.
                                        // Reading it can throw, and then the generic
                                        // server-problem dialog is shown instead.
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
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
                            // A network failure only closes the progress dialog; the text shown so
                            // far stays.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void setDataApiResponse(Payload_OrderDetailApiReponse payload) {
        // The reply can arrive after the fragment has left its activity, and then nothing is
        // written to the views.
        if (payload == null || getActivity() == null) {
            return;
        }
        txtRestaurantName.setText("" + payload.getRestaurantName());
        // The coordinates are boxed, so a missing latitude or longitude keeps the previous point,
        // if there is one.
        if (payload.getRestaurantLatitude() != null && payload.getRestaurantLongitude() != null) {
            beginJourneyEvent.setBeginLatLng(new LatLng(payload.getRestaurantLatitude(), payload.getRestaurantLongitude()));
        }
        if (payload.getDeliverToLatitude() != null && payload.getDeliverToLongitude() != null) {
            endJourneyEvent.setEndJourneyLatLng(new LatLng(payload.getDeliverToLatitude(), payload.getDeliverToLongitude()));
        }
        restaurantAddress = "" + payload.getRestaurantAddress();
        customerAddress = "" + payload.getDeliverTo();
        // Example: if Firebase already showed food on the way, a server status of "new" arriving
        // later does not put the text back to waiting for approval.
        if (!liveStatus) {
            // Boolean.TRUE.equals turns a null ready flag into false.
            setStatus(payload.getStatus(), Boolean.TRUE.equals(payload.getIs_order_ready_by_restaurant()));
        }
        // Refreshes the text and, once the map is ready, the map with the new restaurant and
        // customer points.
        showPositions();
        drawJourney();
    }

    /**
     * Same wording as the current order list for the server status.
     */
    private void setStatus(String status, boolean isReady) {
        // The checks run top to bottom. For "delivery_boy_accepted" with isReady true the label is
        // food ready; with isReady false it falls through to food preparing, as any unknown status
        // does. A null status counts as "new".
        String key;
        if (status == null || status.equals("new")) {
            key = ConstantLanguage.LBL_WAITING_RSTAURANT_APPROVAL;
        } else if (status.equals("ready") || ((status.equals("delivery_boy_accepted") || status.equals("arrived_at_restuarant")) && isReady)) {
            key = ConstantLanguage.LBL_FOOD_READY;
        } else if (status.equals("picked_up") || status.equals("arrived_at_destination")) {
            key = ConstantLanguage.LBL_FOOD_ON_WAY;
        } else if (status.equals("delivered")) {
            key = ConstantLanguage.LBL_ORDER_DELIVERED;
        } else if (status.equals("cancelled")) {
            key = ConstantLanguage.LBL_ORDER_CANCELLED;
        } else {
            key = ConstantLanguage.LBL_FOOD_PREPARING;
        }
        txtOrderStatus.setText("" + Utility.getLanguageString(context, key));
    }

    /**
     * Listens on orderFood/<orderId>: the flags give the status, the children delivery_boy_latitude
     * and delivery_boy_longitude the delivery boy's position.
     */
    public void firebaseListner() {
        refCurrentOrder = FirebaseDatabase.getInstance().getReference("orderFood").child(orderId + "");
        updateTrip = new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Callbacks can still come after the fragment is detached, and they are ignored
                // then.
                if (getActivity() == null) {
                    return;
                }
                LiveTrackModel liveTrackModel = dataSnapshot.getValue(LiveTrackModel.class);
                if (liveTrackModel == null) {
                    return;
                }
                // The first true flag in this order wins, so a restaurant cancellation outranks
                // pickup or delivery flags set at the same time. With no flag set, key stays null,
                // liveStatus stays false, and the status from the detail reply stays on screen.
                String key = null;
                if (liveTrackModel.isIs_restaurant_cancel()) {
                    key = ConstantLanguage.MSG_ORDER_CANCELLED_RESTAURANT;
                } else if (liveTrackModel.isIs_restaurant_order_time_out()) {
                    key = ConstantLanguage.MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER;
                } else if (liveTrackModel.isIs_delivery_boy_order_time_out()) {
                    key = ConstantLanguage.MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER;
                } else if (liveTrackModel.isIs_delivery_boy_delivered()) {
                    key = ConstantLanguage.LBL_ORDER_DELIVERED;
                } else if (liveTrackModel.isIs_delivery_boy_pickedup() || liveTrackModel.isIs_delivery_boy_arrived_at_destination()) {
                    key = ConstantLanguage.LBL_FOOD_ON_WAY;
                } else if (liveTrackModel.isIs_restaurant_food_ready()) {
                    key = ConstantLanguage.LBL_FOOD_READY;
                } else if (liveTrackModel.isIs_restaurant_accepted()) {
                    key = ConstantLanguage.LBL_FOOD_PREPARING;
                }
                if (key != null) {
                    // After this, setDataApiResponse no longer writes the status text.
                    liveStatus = true;
                    txtOrderStatus.setText("" + Utility.getLanguageString(context, key));
                }

                Double latitude = toDouble(dataSnapshot.child("delivery_boy_latitude").getValue());
                Double longitude = toDouble(dataSnapshot.child("delivery_boy_longitude").getValue());
                // A snapshot without both coordinates keeps the last known delivery boy position.
                if (latitude != null && longitude != null) {
                    currentJourneyEvent.setCurrentLatLng(new LatLng(latitude, longitude));
                    showPositions();
                    drawJourney();
                }
            }

            // Read errors are ignored; the screen keeps its last values.
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // A value listener receives the node's current contents once and then again on every
        // change under it.
        refCurrentOrder.addValueEventListener(updateTrip);
    }

    /**
     * Parses the value's string form. A Long 19 gives 19.0 and a String "19.5" gives 19.5, while
     * null or unparsable text gives null.
     */
    private Double toDouble(Object value) {
        try {
            return value == null ? null : Double.parseDouble("" + value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String latLngText(LatLng latLng) {
        // Locale.US keeps the decimal separator a dot on any device; for example, 19.4326077
        // becomes "19.43261".
        return String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    /**
     * Writes the three positions, and the delivery boy's distance to the customer, as text.
     */
    private void showPositions() {
        LatLng begin = beginJourneyEvent.getBeginLatLng();
        LatLng current = currentJourneyEvent.getCurrentLatLng();
        LatLng end = endJourneyEvent.getEndJourneyLatLng();

        txtRestaurantLocation.setText(Utility.getLanguageString(context, ConstantLanguage.LBL_FROM) + " : " + restaurantAddress
                + (begin == null ? "" : "\n" + latLngText(begin)));
        txtCustomerLocation.setText(Utility.getLanguageString(context, ConstantLanguage.LBL_DELIVER_TO) + " : " + customerAddress
                + (end == null ? "" : "\n" + latLngText(end)));
        txtDeliveryBoyLocation.setText(Utility.getLanguageString(context, ConstantLanguage.LBL_DELIVERY_BOY_INFO) + " : "
                + (current == null ? Utility.getLanguageString(context, ConstantLanguage.LBL_GETTING_LOCATION) : latLngText(current)));

        // Location.distanceBetween writes the distance over the earth's surface in metres into
        // results[0]. Dividing by 1000 and formatting to two places turns 2345.6 into "2.35".
        if (current != null && end != null) {
            float[] results = new float[1];
            Location.distanceBetween(current.latitude, current.longitude, end.latitude, end.longitude, results);
            txtDistance.setVisibility(View.VISIBLE);
            txtDistance.setText(Utility.getLanguageString(context, ConstantLanguage.LBL_DISTANCE) + " : "
                    + String.format(Locale.US, "%.2f", results[0] / 1000) + " " + Utility.getLanguageString(context, ConstantLanguage.LBL_KM));
        } else {
            // Hidden until both the delivery boy's and the customer's positions are known.
            txtDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Draws whatever points arrived before the map was ready.
        drawJourney();
    }

    /**
     * Markers for the known points and the journey line restaurant, delivery boy, customer. Does
     * nothing before the map is ready.
     */
    private void drawJourney() {
        if (mGoogleMap == null) {
            return;
        }
        LatLng begin = beginJourneyEvent.getBeginLatLng();
        LatLng current = currentJourneyEvent.getCurrentLatLng();
        LatLng end = endJourneyEvent.getEndJourneyLatLng();

        // Clearing first makes each update redraw all markers and the line instead of stacking new
        // ones.
        mGoogleMap.clear();
        // Points are added as restaurant, delivery boy, customer, so the line runs through the
        // delivery boy's position.
        PolylineOptions polylineOptions = new PolylineOptions().width(8).color(getResources().getColor(R.color.colorPrimary));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        int points = 0;
        if (begin != null) {
            mGoogleMap.addMarker(new MarkerOptions().position(begin).title(txtRestaurantName.getText().toString()));
            polylineOptions.add(begin);
            bounds.include(begin);
            points++;
        }
        if (current != null) {
            mGoogleMap.addMarker(new MarkerOptions().position(current).title(Utility.getLanguageString(context, ConstantLanguage.LBL_DELIVERY_BOY_INFO)));
            polylineOptions.add(current);
            bounds.include(current);
            points++;
        }
        if (end != null) {
            mGoogleMap.addMarker(new MarkerOptions().position(end).title(Utility.getLanguageString(context, ConstantLanguage.LBL_DELIVER_TO)));
            polylineOptions.add(end);
            bounds.include(end);
            points++;
        }
        // With two or more points, the camera fits all of them with 100 px padding.
        // newLatLngBounds can throw while the map view has no size yet; then the markers and line
        // stay but the camera does not move.
        if (points > 1) {
            mGoogleMap.addPolyline(polylineOptions);
            try {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (points == 1) {
            // A single point is centred at zoom 15; the nested choice picks whichever one is set.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(begin != null ? begin : current != null ? current : end, 15));
        }
        // This needs the customer and a start point, which is the delivery boy if known and
        // otherwise the restaurant. Example: when the detail reply brings the restaurant and the
        // customer before any Firebase position, the route is requested from the restaurant, and
        // it is not requested again once the delivery boy appears.
        if (!directionsAsked && (begin != null || current != null) && end != null) {
            directionsAsked = true;
            callDirectionsApi(current != null ? current : begin, end);
        }
    }

    /**
     * Asks Google's directions service for the road route. The reply bean carries no route
     * points, so the straight journey line stays; a failure only logs.
     */
    private void callDirectionsApi(LatLng origin, LatLng destination) {
        // A separate Retrofit with its own base URL rather than NetworkManager's, because this
        // call goes to the maps host.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com/")
                .build();
        // Each point is sent as "lat,lng" from Java's double-to-string form, for example
        // "19.4326,-99.1332".
        retrofit.create(ApiService.class)
                .getDirections("driving", "less_driving", origin.latitude + "," + origin.longitude,
                        destination.latitude + "," + destination.longitude, GlobalMethods.getRandomApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        Log.e("getDirections", "route received");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("getDirections", "" + e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Opened from a push: back to the orders tab, as the order detail screen does.
                if (whereFrom.equals("dialog")) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(2).select();
                } else {
                    // Otherwise the activity's normal back handling applies, which pops this
                    // screen if it was added to the back stack.
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops Firebase callbacks from writing to views that no longer exist. The null
        // checks cover a view that was destroyed before the listener was set up.
        if (refCurrentOrder != null && updateTrip != null) {
            refCurrentOrder.removeEventListener(updateTrip);
        }
        // This makes drawJourney do nothing until a new view gets a new map through onMapReady.
        mGoogleMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the OkHttp client returned by
        // NetworkManager.getClient().
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
