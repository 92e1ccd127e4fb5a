/*
 * Shows the signed-in user's saved delivery addresses in a swipeable list and lets them add, edit
 * or delete one. When the view is created, the fragment reads the user id from shared preferences
 * and requests the list. A shimmer placeholder runs until the reply, which then either fills a
 * ShippingAdapter or reveals the empty-state layout. Adding or editing passes a Gson-serialized
 * address to AddressSaveFragment through a back-stacked fragment replace. Deleting goes through a
 * confirmation dialog and a second API call whose reply replaces the whole list. The outer
 * fragment and the inner adapter's click handlers share shippingList, shippingAdapter, Status and
 * request_type.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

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
import zass.clientes.widgets.CustomProgressBar;

/**
 * The fragment handles clicks on the toolbar back icon and both "add new" views itself; row-level
 * edit and delete clicks are wired inside ShippingAdapter.
 */
public class ShippingFrag extends Fragment implements View.OnClickListener {

    private Context context;
    private ImageView imgHomeasup, imgAddAddress, imgNodata, img2;
    private TextView toolbarTitle;
    private RelativeLayout rlTop;
    private TextView txtShippingLBL, txtAddNewLBL, txtNoData;
    private RecyclerView rvShipping;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Status becomes the SHIPPINGSTATUS argument ("add" or "update") for AddressSaveFragment, and
     * request_type is the operation string sent to the server ("list" or "delete").
     */
    String Status = "add", request_type = "";
    /**
     * Filled in init from the USERID preference and sent with both the list and the delete
     * requests.
     */
    String userid = "";

    ShippingAdapter shippingAdapter;
    /**
     * Replaced wholesale by each successful reply's payload rather than edited in place, so
     * adapter positions always refer to the latest server list.
     */
    List<Payload_ShippingAddressApiResponse> shippingList = new ArrayList<>();
    LinearLayout llNoData;
    /**
     * One progress dialog is reused for every delete request; it is shown on subscribe and
     * dismissed on the first of onNext, onError or onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    private String addeess = "";
    private LatLng latLng = new LatLng(0, 0);
    /**
     * Records the row position whose edit icon was tapped last.
     */
    int editedposition;
    /**
     * Serialized by ManageView into the USERDELIVERYADDRESSPAYLOAD preference when the stored
     * address is deleted.
     */
    private Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse = null;


    /**
     * Inflates the layout and captures the host activity as context, which init, setFont and
     * setLabel all need later; the framework calls this before onViewCreated.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        context = getActivity();

        return view;
    }

    /**
     * Wiring must come first because setFont and setLabel style and label the views that init
     * looks up.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setFont();
        setLabel();
    }

    /**
     * Labels come from Utility's localized string lookup; the leading "" turns a null result into
     * the text "null" instead of throwing.
     */
    private void setLabel() {
        txtShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_MANAGE_ADDRESS"));
        txtAddNewLBL.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        txtNoData.setText("" + Utility.getLanguageString(context, "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS"));
    }

    /**
     * Looks up every view, attaches click listeners and then starts the first list request, so the
     * screen loads as soon as it is shown.
     */
    private void init(View view) {
        // Must be read before the list call below, which sends this id.
        userid = Utility.getStringSharedPreferences(context, "USERID");


        imgHomeasup = view.findViewById(R.id.img_homeasup);
        imgAddAddress = view.findViewById(R.id.imgAddAddress);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        img2 = view.findViewById(R.id.img2);
        imgNodata = view.findViewById(R.id.imgNodata);
        rlTop = view.findViewById(R.id.rlTop);
        txtShippingLBL = view.findViewById(R.id.txtShippingLBL);
        txtAddNewLBL = view.findViewById(R.id.txtAddNewLBL);
        rvShipping = view.findViewById(R.id.rvShipping);
        txtNoData = view.findViewById(R.id.txtNoData);
        llNoData = view.findViewById(R.id.llNoData);

        // A vertical LinearLayoutManager is needed before any adapter set later can lay out rows.
        rvShipping.setLayoutManager(new LinearLayoutManager(context));
        imgAddAddress.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtAddNewLBL.setOnClickListener(this);


        // "list" tells the shared shipping endpoint to return the user's addresses without
        // changing anything.
        request_type = "list";
        shippingListApiCall(userid, request_type);
    }

    /**
     * Fetches the address list on an IO thread and applies the reply on the main thread; without
     * connectivity it shows only a localized dialog and makes no request.
     */
    private void shippingListApiCall(String userid, String request_type) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            // A new Retrofit service is built for each call; the fixed "other" argument and the
            // localized LANGUAGE_CODE travel with the user id and request type.
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callShippingList(userid,
                    request_type,
                    "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // While loading, both the list and the empty-state layout are hidden
                            // so that only the shimmer placeholder is visible.
                            llNoData.setVisibility(View.GONE);
                            rvShipping.setVisibility(View.GONE);
                            shimmer_view_container.startShimmerAnimation();
                            shimmer_view_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> response) {
                            // The shimmer stops as soon as any response arrives, whatever its HTTP
                            // code.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            // Success needs both HTTP 200 and a body status string equal to "200",
                            // compared case-insensitively; any other body status leaves the screen
                            // blank with no message.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        shippingList = new ArrayList<>();
                                        shippingList = response.body().getPayload();
                                        // An empty payload shows the "no address added" layout
                                        // instead of an empty list.
                                        if (shippingList.size() == 0) {
                                            rvShipping.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            // A fresh adapter is created from the payload on every
                                            // successful load instead of updating an existing one.
                                            shippingAdapter = new ShippingAdapter(getActivity(), shippingList);
                                            rvShipping.setAdapter(shippingAdapter);
                                            rvShipping.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }else {
                                // For non-200 replies, the raw error body text goes to
                                // GlobalMethods.errorResponseMsg; if reading or handling it
                                // throws, a generic server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody()!=null){
                                        GlobalMethods.errorResponseMsg(context,response.errorBody().string(), ""+Utility.getLanguageString(context,"LBL_OK"));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        // Network or parsing failures only stop and hide the shimmer, so the user
                        // sees neither the list nor the empty-state layout.
                        @Override
                        public void onError(Throwable e) {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Applies the SF Pro Text medium, bold and regular faces to the static labels; it must run
     * after init has found these views.
     */
    private void setFont() {
        txtAddNewLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtShippingLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

    }

    /**
     * The back icon delegates to the main activity's back handling; both "add" views share one
     * branch.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.imgAddAddress:
            case R.id.txtAddNewLBL:
                Status = "add";
                // A blank address with every text field set to "" and clicked set to false gives
                // AddressSaveFragment an empty form in the same JSON shape as an edited address.
                Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse = new Payload_ShippingAddressApiResponse();
                payload_shippingAddressApiResponse.setAddress("");
                payload_shippingAddressApiResponse.setAddressId("");
                payload_shippingAddressApiResponse.setAptName("");
                payload_shippingAddressApiResponse.setCity("");
                payload_shippingAddressApiResponse.setFloor("");
                payload_shippingAddressApiResponse.setLandmark("");
                payload_shippingAddressApiResponse.setType("");
                payload_shippingAddressApiResponse.setTitle("");
                payload_shippingAddressApiResponse.setLatitude("");
                payload_shippingAddressApiResponse.setLongitude("");
                payload_shippingAddressApiResponse.setIsPrimary("");
                payload_shippingAddressApiResponse.setClicked(false);
                // The address travels as a JSON string under SHIPPINGMODEL; AddressSaveFragment is
                // expected to read it back with the same Payload_ShippingAddressApiResponse type.
                String SHIPPINGMODEL = new Gson().toJson(payload_shippingAddressApiResponse);
                Fragment fragment = new AddressSaveFragment();
                Bundle bundle = new Bundle();
                bundle.putString("SHIPPINGSTATUS", Status);
                bundle.putString("WHEREFROM", "add");
                bundle.putString("SHIPPINGMODEL", SHIPPINGMODEL);
                fragment.setArguments(bundle);
                // Added to the back stack, so pressing back returns to this list.
                commanFragmentCallWithBackStack(fragment);
                break;
        }

    }

    /**
     * Sends an address-management request, in practice "delete", and shows the server's updated
     * list from the reply; position is only logged.
     */
    private void callDeleteAddressApi(final String request_type, String userid,
                                      final String addressID, int position) {
        Log.e("Address", "request_type " + request_type);
        Log.e("Address","userid "+userid);
        Log.e("Address","addressID "+addressID);
        Log.e("Address","position "+position);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callShippingAddressManageMent(request_type,
                    userid, addressID,
                    "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // A blocking progress dialog, rather than the shimmer, covers the
                            // screen during the delete.
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> response) {
                            // The dialog is dismissed before the response code is checked, so an
                            // error reply never leaves it on screen.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // The reply carries the remaining addresses, so the list and
                                    // adapter are rebuilt from it instead of removing the row
                                    // locally.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        shippingList = new ArrayList<>();
                                        shippingList = response.body().getPayload();
                                        shippingAdapter = new ShippingAdapter(context, shippingList);
                                        rvShipping.setAdapter(shippingAdapter);
                                        shippingAdapter.notifyDataSetChanged();
                                        // If the removed id matches the USERADDRESSADDRESSID
                                        // preference, for example deleting address "12" while "12"
                                        // is stored, ManageView clears the stored selection.
                                        if (request_type.equals("delete") &&
                                                addressID.equals("" + Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID")))
                                            ManageView();

                                        // Deleting the last address, which leaves a payload of
                                        // size 0, switches to the empty-state layout.
                                        if (shippingList.size() == 0) {
                                            rvShipping.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            rvShipping.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }
                                        if (request_type.equals("default")) {

                                        }
                                    }
                                }
                            }else {
                                try {
                                    if (response.errorBody()!=null){
                                        GlobalMethods.errorResponseMsg(context,response.errorBody().string(), ""+Utility.getLanguageString(context,"LBL_OK"));
                                    }
                                }catch (Exception e){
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
     * Sets USERSELECTEDADDRESSBOOLEAN to "false" and overwrites USERDELIVERYADDRESSPAYLOAD with
     * the Gson JSON of this fragment's payload field.
     */
    private void ManageView() {
        Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "false");
        Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD",
                new Gson().toJson(payload_shippingAddressApiResponse));
    }


    /**
     * Replaces the content of main_frame with the given fragment and does nothing for null;
     * getActivity() must be non-null, so this only works while the fragment is attached.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so going back slides
            // the other way.
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right); // Setting animation to fragment
            ft.replace(R.id.main_frame, fragment);
            // An empty back-stack name still records the transaction so it can be popped.
            ft.addToBackStack("");
            ft.commit();
        }
    }


    /**
     * Binds each address to a swipeable row with edit and delete actions; it keeps a reference to
     * the list it is given rather than copying it.
     */
    public class ShippingAdapter extends RecyclerView.Adapter<ShippingHolders> {

        Context mContext;
        /**
         * Keeps open or closed swipe state per address id, so a recycled row view does not inherit
         * another row's revealed state.
         */
        private final ViewBinderHelper binderHelper = new ViewBinderHelper();
        private List<Payload_ShippingAddressApiResponse> arrayList;

        public ShippingAdapter(Context mContext, List<Payload_ShippingAddressApiResponse> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ShippingHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_shipping, parent, false);
            ShippingHolders viewHolder = new ShippingHolders(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ShippingHolders holder, final int position) {
            // Type is matched exactly and is case-sensitive: "home" and "work" show a localized
            // label and icon, and any other type shows the address's own title with a marker icon;
            // getType() must not be null.
            if (arrayList.get(position).getType().equals("home")) {
                holder.txt_address1.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                holder.ivDefaultAddress.setImageResource(R.drawable.ic_tab_home);
                holder.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            } else if (arrayList.get(position).getType().equals("work")) {
                holder.txt_address1.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                holder.ivDefaultAddress.setImageResource(R.drawable.ic_work);
                holder.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            } else {
                holder.txt_address1.setText(arrayList.get(position).getTitle());
                holder.ivDefaultAddress.setImageResource(R.drawable.ic_location_marker);
                holder.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            }


            // Joins floor, landmark and address with ", ". For example floor "3", landmark "Park",
            // address "Main St" gives "3, Park, Main St", and an empty floor gives ", Park, Main
            // St".
            holder.txt_address2.setText(arrayList.get(position).getFloor() + ", " +
                    arrayList.get(position).getLandmark() + ", " +
                    arrayList.get(position).getAddress());
            holder.txt_address1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            holder.txt_address2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

            // The address id is the swipe-state key, so ids must be unique within the list for
            // states to stay separate.
            binderHelper.bind(holder.swipe_main, arrayList.get(position).getAddressId());
            // Opening one row's swipe closes any other open row.
            binderHelper.setOpenOnlyOne(true);
            // The handlers capture the position from bind time; this holds because every list
            // change rebuilds the adapter.
            holder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The existing address is serialized whole and sent with SHIPPINGSTATUS and
                    // WHEREFROM set to "update".
                    editedposition = position;
                    Status = "update";
                    String SHIPPINGMODEL = new Gson().toJson(arrayList.get(position));
                    Fragment fragment = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGMODEL", SHIPPINGMODEL);
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "update");
                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + SHIPPINGMODEL);
                    fragment.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragment);
                }
            });

            // Delete first asks for confirmation; the API call happens only from the dialog's
            // delete button.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddressDialog(arrayList.get(position).getAddressId(), position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Delegates to the swipe helper so open rows can survive recreation; the fragment's own
         * state callbacks must call it, and restoreStates, for that to happen.
         */
        public void saveStates(Bundle outState) {
            binderHelper.saveStates(outState);

        }

        public void restoreStates(Bundle inState) {
            binderHelper.restoreStates(inState);
        }
    }

    /**
     * Holds the swipe container, the two address lines, the edit icon, the delete area and the
     * type icon of a single address row.
     */
    private class ShippingHolders extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipe_main;
        TextView txt_address1, txt_address2;
        ImageView img_edit, ivDefaultAddress;
        LinearLayout ll_delete;

        public ShippingHolders(View itemView) {
            super(itemView);
            swipe_main = itemView.findViewById(R.id.swipe_main);
            txt_address1 = itemView.findViewById(R.id.txt_address1);
            txt_address2 = itemView.findViewById(R.id.txt_address2);
            img_edit = itemView.findViewById(R.id.img_edit);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            ivDefaultAddress = itemView.findViewById(R.id.ivDefaultAddress);
        }
    }

    /**
     * Kept as a field so the button handlers created in deleteAddressDialog can dismiss the dialog
     * they belong to.
     */
    Dialog dialog;

    /**
     * Builds a localized, untitled confirmation dialog with a transparent background and calls
     * callDeleteAddressApi only when the delete action is chosen.
     */
    private void deleteAddressDialog(final String AddressID, final int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogMsg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView dialogSubMsg = dialog.findViewById(R.id.txt_dialog_msg2);
        // The layout's txt_cancel view serves as the delete action and txt_btn1 as the cancel
        // action, and their texts are set to match.
        TextView deleteBtn = dialog.findViewById(R.id.txt_cancel);
        TextView cancelBtn = dialog.findViewById(R.id.txt_btn1);
        dialogMsg.setText("" + Utility.getLanguageString(context, "LBL_DELETE_DELIVERY_ADDRESS"));
        dialogSubMsg.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS"));
        cancelBtn.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        deleteBtn.setText("" + Utility.getLanguageString(context, "LBL_DELETE"));


        dialogMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        dialogSubMsg.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        cancelBtn.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        deleteBtn.setTypeface(SetFontTypeFace.setSFProTextMedium(context));




        // The dialog closes before the request starts, so the progress dialog from
        // callDeleteAddressApi is the only one shown.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request_type = "delete";
                dialog.dismiss();
                // Sends the stored user id together with the address id captured when the row was
                // bound.
                callDeleteAddressApi(request_type, userid, AddressID, position);
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Width must be set after setContentView so the dialog fills the screen width, sits
        // centered and uses DialogAnimation.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        dialog.show();
    }


    /**
     * Cancels every call queued or running on the dispatcher of the client returned by
     * NetworkManager.getClient(), then hides the soft keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }


}
