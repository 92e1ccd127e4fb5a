/*
 * Shows the user's saved delivery addresses during checkout, lets them pick one or open an
 * add/edit screen, and writes the chosen address and fee into the shared
 * ConstantStore.placeOrderModel before going back. When the view is created it fetches the address
 * list; on success the first address becomes selected. For that address it either calls the
 * delivery-charge API or, for free delivery, tests the address against the restaurant boundary
 * polygon. Next stays disabled until one of those paths enables it. The nested adapter shares the
 * fragment's list object, isPrimary flags and selected index, so row taps change what Next later
 * copies.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.GetDeliveryChargeApiResponse;
import zass.clientes.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import zass.clientes.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

public class AddressFragment extends Fragment implements View.OnClickListener {

    TextView txt_add_new_address,txt_delivery_address,txtNoDataAddress,txt_next;

    RecyclerView rv_address;

    Context context;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the addresses from the last successful list response; the adapter receives this same
     * list object, so isPrimary changes made by row taps are visible here too.
     */
    private List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    /**
     * Coordinates of the currently selected address, parsed from the payload's latitude and
     * longitude strings and passed back as text to the delivery-charge call.
     */
    private Double addressLatitude = 0.0, addressLongitude = 0.0;
    ImageView img_homeasup;

    private String Status="",userid="";
    /**
     * Index into addressList that Next copies into the order; reset to 0 on every reload and set
     * by row taps.
     */
    private int isSelectedAddressPosition = 0;
    /**
     * Last fee returned by the delivery-charge API, 0.0 until one arrives; a failed call leaves
     * the earlier value in place.
     */
    Double deliveryCharges = 0.0;

    /**
     * When true, no delivery-charge request is made and the boundary test alone decides whether
     * Next can be used.
     */
    Boolean isIs_free_delivery =false;
    /**
     * Restaurant boundary vertices in list order; isPointInPolygon treats each consecutive pair as
     * an edge.
     */
    List<LatLng>  restaurantBoundList = new ArrayList<>();
    String restaurant_id;

    public AddressFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also copies them into the arguments Bundle,
     * because Android recreates fragments through the empty constructor and only the arguments
     * survive; onCreate reads them back.
     */
    public AddressFragment(String restaurant_id, List<LatLng> restaurantBoundList, Boolean isIs_free_delivery) {
        this.restaurant_id=restaurant_id;
        this.restaurantBoundList = restaurantBoundList;
        this.isIs_free_delivery = isIs_free_delivery;
        Bundle args = new Bundle();
        args.putString("RESTAURANT_ID", restaurant_id);
        // LatLng is Parcelable, so the bounds can travel in the Bundle once wrapped in an
        // ArrayList; a null list is stored as null.
        args.putParcelableArrayList("RESTAURANT_BOUNDS", restaurantBoundList == null ? null : new ArrayList<LatLng>(restaurantBoundList));
        args.putSerializable("IS_FREE_DELIVERY", isIs_free_delivery);
        setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden again on every resume, including when the user comes back from the add/edit
        // screen through the back stack.
        MainActivity.llCartNavigate.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take precedence over the fields, so restored values replace the empty
        // constructor's defaults (null id, empty bound list, false).
        Bundle args = getArguments();
        if (args != null) {
            restaurant_id = args.getString("RESTAURANT_ID");
            restaurantBoundList = args.getParcelableArrayList("RESTAURANT_BOUNDS");
            isIs_free_delivery = (Boolean) args.getSerializable("IS_FREE_DELIVERY");
        }

        // Every later call uses this activity as its Context, so nothing that reads context may
        // run before onCreate.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.llCartNavigate.setVisibility(View.GONE);

        txt_add_new_address = view.findViewById(R.id.txt_add_new_address);
        txt_delivery_address = view.findViewById(R.id.txt_delivery_address);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        txt_next = view.findViewById(R.id.txt_next);
        rv_address = view.findViewById(R.id.rv_address);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        // The stored user id keys the shipping-list request below.
        userid = Utility.getStringSharedPreferences(context, "USERID");


        txt_add_new_address.setVisibility(View.VISIBLE);
        txt_add_new_address.setOnClickListener(this);
        txt_next.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        System.out.println("Place order ::::::::- " + ConstantStore.placeOrderModel);

        setLabel();

        rv_address.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // replace() with a back stack destroys this view and recreates it when the user returns,
        // so the list is fetched again each time and picks up addresses added or edited on the
        // save screen.
        shippingListApiCall(userid, "list");
    }


    private void setLabel() {
        txt_delivery_address.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_ADDRESS"));
        txt_add_new_address.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        txtNoDataAddress.setText("" + Utility.getLanguageString(context, "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS"));
        txt_next.setText("" + Utility.getLanguageString(context, "LBL_NEXT"));

        txt_delivery_address.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_add_new_address.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the back arrow, Add New and Next; any other id does nothing.
        int id = v.getId();
        if (id == R.id.img_homeasup) {
            MainActivityContext.getMainActivity().onBackPressed();
        } else if (id ==R.id.txt_add_new_address) {
            Status = "add";
            // An empty address model with every text field set to "" is sent to the add screen;
            // Gson leaves out null fields by default, so the empty strings keep each key present
            // in the JSON.
            Payload_ShippingAddressApiResponse shippingModel = new Payload_ShippingAddressApiResponse();
            shippingModel.setAddress("");
            shippingModel.setAddressId("");
            shippingModel.setAptName("");
            shippingModel.setCity("");
            shippingModel.setFloor("");
            shippingModel.setLandmark("");
            shippingModel.setType("");
            shippingModel.setTitle("");
            shippingModel.setLatitude("");
            shippingModel.setLongitude("");
            shippingModel.setIsPrimary("");
            shippingModel.setClicked(false);

            String jsonInString = new Gson().toJson(shippingModel);

            Fragment fragment = new AddressSaveFragment();
            Bundle bundle = new Bundle();
            // SHIPPINGSTATUS and WHEREFROM both say "add" here; the edit path in the adapter sends
            // "update" for both.
            bundle.putString("SHIPPINGSTATUS", Status);
            bundle.putString("WHEREFROM", "add");
            bundle.putString("SHIPPINGMODEL", jsonInString);
            fragment.setArguments(bundle);
            commanFragmentCallWithBackStack(fragment);
        } else if (id ==R.id.txt_next) {
            // With no addresses loaded there is nothing to copy, so Next does nothing.
            if (addressList == null || addressList.isEmpty()) {
                return;
            }
            Log.e("latitude", "latitude==" + addressList.get(isSelectedAddressPosition).getLatitude());
            Log.e("longitude", "longitude" + addressList.get(isSelectedAddressPosition).getLongitude());

            // The selected address's latitude and longitude strings must parse as numbers,
            // otherwise Double.valueOf throws NumberFormatException.
            ConstantStore.placeOrderModel.setDeliverToLatitude(Double.valueOf(addressList.get(isSelectedAddressPosition).getLatitude()));
            ConstantStore.placeOrderModel.setDeliverToLongitude(Double.valueOf(addressList.get(isSelectedAddressPosition).getLongitude()));
            ConstantStore.placeOrderModel.setDeliverTo("" + addressList.get(isSelectedAddressPosition).getAddress());
            ConstantStore.placeOrderModel.setmAddressType("" + addressList.get(isSelectedAddressPosition).getType());
            ConstantStore.placeOrderModel.setFloor("" + addressList.get(isSelectedAddressPosition).getFloor());
            ConstantStore.placeOrderModel.setmAddressTitle("" + addressList.get(isSelectedAddressPosition).getTitle());
            ConstantStore.placeOrderModel.setmLandmark("" + addressList.get(isSelectedAddressPosition).getLandmark());
            // Rounds to two decimals by formatting and reparsing; Locale.US forces a dot
            // separator, since a comma-decimal locale would produce text Double.valueOf cannot
            // parse. A charge of 3.456 is stored as 3.46.
            ConstantStore.placeOrderModel.setDeliveryFee(Double.valueOf(String.format(Locale.US, "%.2f", deliveryCharges)));
            // Net amount is the cart total already held in ConstantStore plus this fee, rounded
            // the same way: 20.0 + 3.456 = 23.456 becomes 23.46.
            Double netpay = ConstantStore.totalPayableAmount + Double.valueOf(deliveryCharges);
            ConstantStore.placeOrderModel.setNetAmount(Double.valueOf(String.format(Locale.US, "%.2f", netpay)));

            MainActivity.llCartNavigate.setVisibility(View.GONE);
            // Pops this screen only after the order model is filled.
            MainActivityContext.getMainActivity().onBackPressed();

        }
    }

    /**
     * Loads the user's addresses for request_type ("list" from onViewCreated) and rebuilds the
     * list UI; without a connection it only shows a dialog and the list stays as it was.
     */
    private void shippingListApiCall(String userid, final String request_type) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the io scheduler and results arrive on the main thread, so the
            // callbacks can touch views. Because the type is Response<T>, HTTP error codes arrive
            // in onNext and only transport or parsing failures reach onError.
            apiService.callShippingList(userid, request_type, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The dialog opened here is dismissed in onNext and again in onComplete or
                    // onError.
                    progressBar.show(context, "");
                    Log.e("Progressbar", "Progressbarprogressbar>0");
                }

                @Override
                public void onNext(Response<ShippingAddressApiResponse> shippingListResponse) {
                    progressBar.getDialog().dismiss();
                    // An HTTP 200 still needs a non-null body whose own status reads "200"; any
                    // other body status leaves the screen unchanged.
                    if (shippingListResponse.code() == 200) {
                        if (shippingListResponse.body() != null) {

                            String status = shippingListResponse.body().getStatus();

                            if (status.equalsIgnoreCase("200") ) {

                                addressList = new ArrayList<>();
                                // The payload list replaces the field and is later handed to the
                                // adapter as the same object.
                                addressList = shippingListResponse.body().getPayload();

                                Log.e("AddreessList", "ProgressbarAddreessList");
                                MainActivity.llCartNavigate.setVisibility(View.GONE);
                                if (addressList.size() > 0) {
                                    Log.e("AddreessList", "ProgressbarAddreessList>0");
                                    rv_address.setVisibility(View.VISIBLE);
                                    txtNoDataAddress.setVisibility(View.GONE);

                                    addressLatitude = Double.valueOf(addressList.get(0).getLatitude());
                                    addressLongitude = Double.valueOf(addressList.get(0).getLongitude());

                                    // Every flag is reset to "no" and only index 0 set to "yes",
                                    // so exactly one row is highlighted and it matches
                                    // isSelectedAddressPosition.
                                    for(int i=0;i<addressList.size();i++)
                                    {
                                        addressList.get(i).setIsPrimary("no");
                                    }
                                    addressList.get(0).setIsPrimary("yes");
                                    // the first address is the selected one after a reload
                                    isSelectedAddressPosition = 0;


                                    addressLatitude = Double.valueOf(addressList.get(0).getLatitude());
                                    addressLongitude = Double.valueOf(addressList.get(0).getLongitude());

                                    // Next starts disabled until a delivery-charge callback or the
                                    // boundary test enables it; in the charge path it stays
                                    // disabled if the body status is not "200" or the payload is
                                    // null.
                                    txt_next.setEnabled(false);
                                    txt_next.setAlpha(0.5f);

                                    // Paid delivery asks the server for the fee at the first
                                    // address; free delivery only needs the first address to lie
                                    // inside the restaurant boundary.
                                    if(!isIs_free_delivery) {
                                        callgetDeliveryCharge(restaurant_id,addressLatitude.toString(),addressLongitude.toString());
                                    }
                                    else {
                                        LatLng latLng = new LatLng(addressLatitude, addressLongitude);
                                        if (isPointInPolygon(latLng, restaurantBoundList)) {
                                            txt_next.setEnabled(true);
                                            txt_next.setAlpha(1f);
                                        }
                                        else
                                        {
                                            txt_next.setEnabled(false);
                                            txt_next.setAlpha(0.5f);
                                        }
                                    }
                                    // A new adapter is built on each reload, replacing the
                                    // previous one.
                                    addressItemAdapter = new AddressItemAdapter(addressList);
                                    rv_address.setAdapter(addressItemAdapter);

                                } else {
                                    Log.e("AddreessList", "ProgressbarAddreessList=0");
                                    rv_address.setVisibility(View.GONE);
                                    txtNoDataAddress.setVisibility(View.VISIBLE);
                                }
                            }


                        }
                    } else {
                        // Non-200 HTTP codes show the server's error body; if reading it throws, a
                        // generic server-problem dialog is shown instead.
                        Log.e("ErrorHere", "ProgressbarErrorHereException");
                        try {
                            if (shippingListResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, shippingListResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures only close the dialog; the list keeps its previous state.
                    Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                    progressBar.getDialog().dismiss();

                }

                @Override
                public void onComplete() {
                    Log.e("ErrorHere", "ErrorHereComplete");
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Adapter for the latest list; reassigned on each successful load.
     */
    AddressItemAdapter addressItemAdapter;

    /**
     * Replaces the contents of R.id.main_frame with the given fragment using slide animations and
     * records the transaction on the back stack under tag, so Back returns here. A null fragment
     * is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        fragmentTransaction.replace(R.id.main_frame, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Even-odd ray casting: counts how many edges a ray going east from tap crosses. Edges are the
     * pairs j, j+1, so n vertices give n - 1 edges, and a list with fewer than two vertices gives
     * a count of 0 and returns false.
     */
    boolean isPointInPolygon(LatLng tap, List<LatLng> vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Tests whether the eastward ray from tap crosses segment vertA to vertB, using latitude as y
     * and longitude as x.
     */
    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        // Finds where the segment's line meets the horizontal line y = pY. Example: A(y 0, x 0),
        // B(y 2, x 2), tap (y 1, x 0.5): m = (0 - 2) / (0 - 2) = 1, bee = 0, x = (1 - 0) / 1 = 1,
        // and 1 > 0.5, so the ray crosses.
        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        double x = (pY - bee) / m;

        // Only a crossing east of the point counts.
        return x > pX;
    }

    /**
     * Same as the tagged overload but with an empty back-stack name; the Add New and edit paths
     * both use it.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        fragmentTransaction.replace(R.id.main_frame, fragment);
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
    }



    /**
     * Fetches the delivery fee for the restaurant at the given coordinates, stores it in
     * deliveryCharges for Next and enables Next. Without a connection it only shows a dialog and
     * Next keeps its state.
     */
    public void callgetDeliveryCharge(String restaurant_id,String latitude, String longitude) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callgetDeliveryCharge(restaurant_id,latitude,longitude,Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetDeliveryChargeApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(final Response<GetDeliveryChargeApiResponse> deliveryChargeResponse) {
                    progressBar.getDialog().dismiss();
                    if (deliveryChargeResponse.code() == 200) {
                        if (deliveryChargeResponse.body() != null) {

                            String status = deliveryChargeResponse.body().getStatus();

                            // The payload is read only when the body status is "200" and a
                            // payload is present.
                            if (status.equalsIgnoreCase("200") && deliveryChargeResponse.body().getPayload() != null) {
                                System.out.println("delivery_charge :- " + deliveryChargeResponse.body().getPayload().getDelivery_charge());
                                // Each successful response overwrites the fee Next will use.
                                deliveryCharges = deliveryChargeResponse.body().getPayload().getDelivery_charge();
                                txt_next.setEnabled(true);
                                txt_next.setAlpha(1f);
                            }

                        }
                    } else {
                        // An HTTP error still enables Next with deliveryCharges at its previous
                        // value, then shows the server's error body, or a generic dialog if
                        // reading it fails.
                        txt_next.setEnabled(true);
                        txt_next.setAlpha(1f);
                        try {
                            if (deliveryChargeResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, deliveryChargeResponse.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));
                        }

                    }

                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    // Transport failures also enable Next with the previous fee.
                    txt_next.setEnabled(true);
                    txt_next.setAlpha(1f);
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Binds each address to a card, marks addresses outside the restaurant boundary as
     * unavailable, and handles selection and edit taps. It works on the fragment's own list and
     * writes the fragment's selection state.
     */
    public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.AddressViewHolders> {

        List<Payload_ShippingAddressApiResponse> arrayList = new ArrayList<>();

        /**
         * The list is kept by reference, not copied, so the fragment sees flag changes made here.
         */
        public AddressItemAdapter(List<Payload_ShippingAddressApiResponse> arrayList) {
            this.arrayList = arrayList;
            Log.d("ContentValues", "arrayList" + arrayList.size());
        }

        @Override
        public AddressViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_address, parent, false);
            AddressViewHolders rcv = new AddressViewHolders(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final AddressViewHolders holder, final int position) {

            // Types "home" and "work" get localized titles and fixed icons; any other type shows
            // the stored title with a marker icon. getType() must not return null here.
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

            // Shown as floor, landmark and address joined by commas; empty parts still leave their
            // comma.
            holder.txtAddress.setText(arrayList.get(position).getFloor() + ", " + arrayList.get(position).getLandmark() + ", " + arrayList.get(position).getAddress());

            // Each row's coordinates are tested against the boundary on every bind, so they must
            // parse as numbers.
            LatLng latLng = new LatLng(Double.valueOf(arrayList.get(position).getLatitude()), Double.valueOf(arrayList.get(position).getLongitude()));
            if (isPointInPolygon(latLng, restaurantBoundList))
            {
                // Inside the boundary the card is tappable and styled by its isPrimary flag.
                holder.cardView.setClickable(true);
                holder.txt_address_availability.setVisibility(View.GONE);

                if (arrayList.get(position).getIsPrimary().equals("yes")) {
                    holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    holder.txtAddressTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));

                }
                else  {

                    holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRaisinBlack));
                    holder.txtAddressTitle.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
                }

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Selecting a row stores its coordinates, marks it "yes" and every other
                        // row "no", and records its index for Next. It then either fetches the fee
                        // or, for free delivery, enables Next at once.
                        addressLatitude = Double.valueOf(arrayList.get(position).getLatitude());
                        addressLongitude = Double.valueOf(arrayList.get(position).getLongitude());

                        for(int i=0;i<arrayList.size();i++)
                        {
                            if(position==i)
                            {
                                if(arrayList.get(position).getIsPrimary().equals("no"))
                                    arrayList.get(position).setIsPrimary("yes");
                            }
                            else
                            {
                                arrayList.get(i).setIsPrimary("no");
                            }
                        }
                        isSelectedAddressPosition = position;

                        if(!isIs_free_delivery){
                            callgetDeliveryCharge(restaurant_id,addressLatitude.toString(),addressLongitude.toString());
                        }
                        else
                        {
                            txt_next.setEnabled(true);
                            txt_next.setAlpha(1f);
                        }

                        // Rebinds every row so the old highlight is cleared and the new one drawn.
                        notifyDataSetChanged();

                    }
                });
            }
            else
            {
                // Outside the boundary the card is not clickable, shows the availability notice
                // and gets red styling.
                holder.cardView.setClickable(false);
                holder.txt_address_availability.setVisibility(View.VISIBLE);
                holder.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorFF617C));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve_red));

            }

            // Every card gets the same fixed width and margins regardless of its content.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._270sdp), ViewGroup.LayoutParams.WRAP_CONTENT);

            // margins (left, top, right, bottom)
            params.setMargins((int) context.getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._1sdp), (int) getResources().getDimension(R.dimen._3sdp));
            holder.cardView.setLayoutParams(params);

            // Edit sends this row's current model as JSON with status "update" to the save screen;
            // it is wired whether or not the address is inside the boundary.
            holder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Status = "update";
                    String jsonInString = new Gson().toJson(arrayList.get(position));

                    Fragment fragment = new AddressSaveFragment();
                    Bundle bundle = new Bundle();

                    bundle.putString("SHIPPINGMODEL", jsonInString);
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "update");

                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + jsonInString);
                    fragment.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragment);
                }
            });



        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        /**
         * Caches the row's views; the edit icon is always made visible and the text fonts are set
         * once per holder.
         */
        public class AddressViewHolders extends RecyclerView.ViewHolder {

            private CardView cardView;
            private LinearLayout rlMain;
            private LinearLayout llAddress;
            private ImageView imgAddressType;
            private TextView txtAddressTitle;
            private ImageView imgEdit;
            private TextView txtAddress;
            private TextView txt_address_availability;


            public AddressViewHolders(View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llAddress = itemView.findViewById(R.id.ll_address);
                imgAddressType = itemView.findViewById(R.id.img_address_type);

                txtAddressTitle = itemView.findViewById(R.id.txt_address_title);
                imgEdit = itemView.findViewById(R.id.img_edit);
                txtAddress = itemView.findViewById(R.id.txt_address);
                txt_address_availability = itemView.findViewById(R.id.txt_address_availability);

                imgEdit.setVisibility(View.VISIBLE);


                txtAddressTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }
}
