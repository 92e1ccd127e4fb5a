/*
 * Runs the user's account screen: the profile header, language choice, the push-notification
 * switch, links to sub-screens, and logout. When the view is created, init binds the views, fills
 * them from stored preferences, then fetches the language list and the profile through Retrofit
 * with RxJava, handling each result on the main thread. Choosing a language sends the new code to
 * the server and loads that language's labels. LabelLoader then stores the labels, setLabel
 * re-texts the screen, and the cart summary is refreshed. All requests share one CustomProgressBar
 * and the Context taken from the host activity, which LabelLoader casts to MainActivity.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import zass.clientes.bean.changenotificationapiresponse.ChangeNotificationStatus;
import zass.clientes.bean.displayprofileapiresponse.DisplayProfileApiResponse;
import zass.clientes.bean.displayprofileapiresponse.Payload_DisplayProfileApiResponse;
import zass.clientes.bean.getlanguagelistresponse.GetLanguageListResponse;
import zass.clientes.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import zass.clientes.bean.getstatuscartapiresponse.GetStatusCartResponse;
import zass.clientes.bean.languagelabelresponse.LanguageLabelResponse;
import zass.clientes.bean.languagelabelresponse.PayloadLanguageLabelResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.databse.DBHelper;
import zass.clientes.notifications.SharedPrefManager;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.adapters.LanguageAdapter;
import zass.clientes.widgets.CustomProgressBar;

/**
 * A simple {@link Fragment} subclass.
 */
public class AccountFrag extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. onViewCreated receives the same view as a parameter and
     * hands it to init.
     */
    View view;
    /**
     * Host activity, captured in onCreateView before anything else runs. Every preference read,
     * dialog and request uses it, and LabelLoader casts it to MainActivity, so the fragment must
     * be hosted there.
     */
    Context context;
    Toolbar toolbar;
    TextView txt_profile_title, txt_user_name, txt_edit_profile;
    ImageView img_homeasup;
    TextView txt_shipping, txt_account, txt_notifications_lbl,
            txt_payment, txt_my_wallet_lbl, txt_notifications, txt_password, txt_app_notifications,
            txt_location_tracking, txt_other, txt_language, txt_currency, txt_user_num, txt_user_email, txt_location;
    ImageView img_user, img_shipping, img_location, img_payment, img_password,
            img2, img_notifications, img_switch_location, img_switch_notifications;
    LinearLayout ll_password_all, ll_notifications, ll_shipping, ll_password, ll_location, ll_payment, ll_my_wallet;
    /**
     * Both dialogs are rebuilt on every open. Any earlier instance is dismissed and dropped first,
     * so at most one of each kind exists at a time.
     */
    Dialog dialoglogout, languageDialog;

    /**
     * A single progress dialog shared by every request in this fragment. Callbacks close it
     * through getDialog().dismiss() rather than holding their own instance.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * User type sent with the profile and notification-status requests.
     */
    String type = "consumer";
    /**
     * Push token read in init and sent with the logout request. It stays empty when no token has
     * been saved.
     */
    private String mDeviceToken = "";
    /**
     * Starts empty and is set to "yes" or "no" only by a profile or notification-status response.
     * Until then a tap sends "no", because onClick sends "yes" only on an exact match.
     */
    String isSwitchNotification = "";
    /**
     * Local state of the location switch. onClick flips it and swaps the icon; nothing here sends
     * or stores it.
     */
    boolean isSwitchLocation = true;
    private LinearLayout llLanguage;
    /**
     * Languages from getLanguageList. The same list object is handed to languageDialog, so the
     * selected flags set on its entries carry over between openings of the dialog.
     */
    private List<PayloadGetLanguageListResponse> languageSelectionList = new ArrayList<>();
    /**
     * Endpoint path passed unchanged to callLanguageListApi.
     */
    private String action="language/get-languages";
    private ImageView imgLanguage;
    private TextView txtLanguageLbl;
    private TextView txtSelectedLanguage;
    private TextView txtSelectLanguage;
    private TextView txtCancel;
    private RecyclerView rvLanguage;
    /**
     * Code/value label pairs from the last successful label request. getLanguageLabelListApi
     * refills it on the main thread, and LabelLoader reads it on a background thread.
     */
    List<PayloadLanguageLabelResponse>arrayList_language_label=new ArrayList<>();
    private TextView tvPromocodeCount;
    private LinearLayout llFavouriteRestauarnt;
    private TextView tvPromocode;
    private ImageView imgFavouriteRestauarnt;
    private TextView txtFavouriteRestauarntLbl;
    /**
     * Opened in init. It is used only at logout, to delete the search table.
     */
    DBHelper dbHelper;
    /**
     * User id read once in init for the profile and notification calls. The profile response can
     * overwrite USERID in preferences, but this field keeps the value read at start.
     */
    private String userid;


    public AccountFrag() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout without attaching it to the container, because the fragment manager
     * attaches it. It also stores the host activity as context before onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_account, container, false);
        context = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must come first, because setFont and setLabel use the views it binds.
        init(view);

        setFont();

        // Labels come from the language store, so the screen shows whichever language was last
        // saved there.
        setLabel();

    }

    /**
     * Binds the views, routes clicks to onClick and fills the header from cached preferences, then
     * starts the two startup requests. The cached name, email and photo shown here are replaced
     * when the profile response arrives.
     */
    private void init(View view) {
        dbHelper = new DBHelper(context);
        // Read before any request is started, because callDisplayApi and the notification switch
        // both use this value.
        userid = Utility.getStringSharedPreferences(context, "USERID");

        // Shows the host's bottom menu while this view exists. onDestroyView hides it again, so
        // the two calls must stay paired.
        MainActivity.bottomMenuVisible(true);
        toolbar = view.findViewById(R.id.toolbar);
        // The menu and logout icons sit inside the toolbar, so they are looked up from the toolbar
        // rather than from the root view.
        img_homeasup = toolbar.findViewById(R.id.img_homeasup);

        ll_password_all = view.findViewById(R.id.ll_password_all);

        img2 = toolbar.findViewById(R.id.img2);
        txt_profile_title = view.findViewById(R.id.txt_profile_title);
        txt_user_email = view.findViewById(R.id.txt_user_email);
        txt_user_name = view.findViewById(R.id.txt_user_name);
        txt_user_num = view.findViewById(R.id.txt_user_num);

        txt_shipping = view.findViewById(R.id.txt_shipping);
        txt_payment = view.findViewById(R.id.txt_payment);
        txt_my_wallet_lbl = view.findViewById(R.id.txt_my_wallet_lbl);
        txt_notifications = view.findViewById(R.id.txt_notifications);
        txt_edit_profile = view.findViewById(R.id.txt_edit_profile);
        txt_account = view.findViewById(R.id.txt_account);

        img_notifications = view.findViewById(R.id.img_notifications);
        txt_password = view.findViewById(R.id.txt_password);
        txt_notifications_lbl = view.findViewById(R.id.txt_notifications_lbl);
        txt_app_notifications = view.findViewById(R.id.txt_app_notifications);
        txt_location_tracking = view.findViewById(R.id.txt_location_tracking);
        txt_other = view.findViewById(R.id.txt_other);
        txt_language = view.findViewById(R.id.txt_language);
        txt_currency = view.findViewById(R.id.txt_currency);

        img_user = view.findViewById(R.id.img_user);
        img_location = view.findViewById(R.id.img_location);
        img_password = view.findViewById(R.id.img_password);
        img_shipping = view.findViewById(R.id.img_shipping);
        img_payment = view.findViewById(R.id.img_payment);

        ll_password = view.findViewById(R.id.ll_password);
        ll_shipping = view.findViewById(R.id.ll_shipping);
        llLanguage = view.findViewById(R.id.llLanguage);
        imgLanguage = view.findViewById(R.id.imgLanguage);
        txtLanguageLbl = view.findViewById(R.id.txtLanguageLbl);
        txtSelectedLanguage = view.findViewById(R.id.txtSelectedLanguage);
        tvPromocodeCount = view.findViewById(R.id.tvPromocodeCount);
        llFavouriteRestauarnt=view.findViewById(R.id.ll_favourite_restauarnt);
        tvPromocode = view.findViewById(R.id.tvPromocode);
        imgFavouriteRestauarnt = view.findViewById(R.id.img_favourite_restauarnt);
        txtFavouriteRestauarntLbl = view.findViewById(R.id.txt_favourite_restauarnt_lbl);
        txt_location = view.findViewById(R.id.txt_location);

        ll_payment = view.findViewById(R.id.ll_payment);
        ll_my_wallet = view.findViewById(R.id.ll_my_wallet);
        ll_notifications = view.findViewById(R.id.ll_notifications);
        img_switch_notifications = view.findViewById(R.id.img_switch_notifications);
        img_switch_location = view.findViewById(R.id.img_switch_location);
        ll_location = view.findViewById(R.id.ll_location);

        // Every clickable view uses this fragment as its listener, and onClick tells them apart by
        // view id.
        img_homeasup.setOnClickListener(this);
        ll_notifications.setOnClickListener(this);
        img2.setOnClickListener(this);
        txt_edit_profile.setOnClickListener(this);
        ll_password.setOnClickListener(this);
        ll_shipping.setOnClickListener(this);
        llLanguage.setOnClickListener(this);
        img2.setOnClickListener(this);
        ll_payment.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_my_wallet.setOnClickListener(this);
        llFavouriteRestauarnt.setOnClickListener(this);
        img_switch_location.setOnClickListener(this);
        img_switch_notifications.setOnClickListener(this);

        // The second toolbar icon becomes the logout button. onClick maps img2 to logOut.
        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.ic_logout);
        img_homeasup.setImageResource(R.drawable.ic_menu);

        // Shows the cached photo at once, with ic_user as both placeholder and error image, until
        // callDisplayApi loads a resized copy.
        GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"),
                img_user, R.drawable.ic_user, R.drawable.ic_user);

        // Hides the email row when no email is stored, instead of leaving a blank line.
        if (TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USEREMAIL"))) {
            txt_user_email.setVisibility(View.GONE);
        } else {
            txt_user_email.setVisibility(View.VISIBLE);
            txt_user_email.setText("" + Utility.getStringSharedPreferences(context, "USEREMAIL"));
        }
        // Shows the title saved by the last successful language change. The row stays hidden until
        // a language has been chosen once.
        if(TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_TITLE"))){
            txtSelectedLanguage.setVisibility(View.GONE);
        }else {
            txtSelectedLanguage.setVisibility(View.VISIBLE);
            txtSelectedLanguage.setText(""+Utility.getLanguageString(context, "LANGUAGE_TITLE"));
        }

        // Keeps the empty default when no push token has been saved, so logout then sends an empty
        // token.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(getActivity()))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(getActivity());
        }

        //call language api
        getLanguageList(action);


        //call account api
        callDisplayApi(userid,type);


    }


    /**
     * Bold is used for the title, the user name and the section headings, and regular for item
     * labels and values.
     */
    private void setFont() {
        txt_profile_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_user_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_user_num.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_user_email.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_edit_profile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_location.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_shipping.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_payment.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_my_wallet_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        txt_account.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_notifications.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_other.setTypeface(SetFontTypeFace.setSFProTextBold(context));

        txt_notifications_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFavouriteRestauarntLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtLanguageLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtSelectedLanguage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPromocodeCount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Every text is re-read from the language store on each call, so LabelLoader can run this
     * again after new labels are saved. It sets tvPromocodeCount to the bare label, which drops
     * the count appended by the profile response.
     */
    private void setLabel() {

        txt_profile_title.setText("" + Utility.getLanguageString(context, "LBL_PROFILE"));
        txt_edit_profile.setText("" + Utility.getLanguageString(context, "LBL_EDIT"));
        txt_shipping.setText("" + Utility.getLanguageString(context, "LBL_MANAGE_ADDRESS"));
        txt_payment.setText("" + Utility.getLanguageString(context, "LBL_PAYMENT"));
        txt_my_wallet_lbl.setText("" + Utility.getLanguageString(context, "LBL_MY_WALLET"));
        txt_notifications_lbl.setText("" + Utility.getLanguageString(context, "LBL_NOTIFICATIONS"));
        txt_account.setText("" + Utility.getLanguageString(context, "LBL_ACCOUNT"));
        txtFavouriteRestauarntLbl.setText(""+Utility.getLanguageString(context,"LBL_FAVOURITES"));
        txt_password.setText("" + Utility.getLanguageString(context, "LBL_CHANGE_PASSWORD"));
        txtLanguageLbl.setText("" + Utility.getLanguageString(context, "LBL_LANGUAGE"));
        tvPromocodeCount.setText(""+Utility.getLanguageString(context,"LBL_TOTAL_FRIENDS_INVITED"));
    }

    /**
     * Fetches the profile for the given id and type in the stored language, caches it in
     * preferences and fills the header. Without a connection it only shows the localized
     * no-internet dialog and makes no request.
     */
    private void callDisplayApi(String userid, String type) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // The request runs on an io thread, and results are observed on the main thread so the
            // callbacks can touch views directly.
            NetworkManager.createRetrofit().create(ApiService.class).callDisplayProfile(userid,
                    type, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<DisplayProfileApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shown when the subscription starts. onNext, onError and onComplete
                            // each dismiss it, so it closes on every path.
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<DisplayProfileApiResponse> response) {
                            // Dismissed before any branch, so the dialog closes whatever HTTP code
                            // comes back.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // HTTP 200 is not enough: the body's status string must also
                                    // be "200", compared ignoring case. Any other status leaves
                                    // the screen and preferences unchanged.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                                        Payload_DisplayProfileApiResponse payload = response.body().getPayload();

                                        // Concatenating with "" turns each value into a String, so
                                        // a null field is stored as the text "null". Other screens
                                        // read these keys back from preferences.
                                        Utility.setStringSharedPreference(context, "USERNAME", "" + payload.getName());
                                        Utility.setStringSharedPreference(context, "USEREMAIL", "" + payload.getEmail());
                                        Utility.setStringSharedPreference(context, "USERMOBILENO", "" + payload.getMobile());
                                        Utility.setStringSharedPreference(context, "USERMOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
                                        Utility.setStringSharedPreference(context, "USERREGISTERTYPE", "" + payload.getRegisterType());
                                        // Replaces the stored USERID with the consumer id from the
                                        // server. Later preference reads, such as in the language
                                        // tap and logout, see this value; the userid field does
                                        // not.
                                        Utility.setStringSharedPreference(context, "USERID", "" + payload.getConsumerId());
                                        Utility.setStringSharedPreference(context, "USERCREDIT", "" + payload.getCredit());
                                        Utility.setStringSharedPreference(context, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                        Utility.setStringSharedPreference(context, "USERSTATUS", "" + payload.getStatus());
                                        Utility.setStringSharedPreference(context, "INVITE_CODE", "" + payload.getInviteCode());

                                        // Appends the invited count to the localized label. For
                                        // example, with count 3 the text becomes the label
                                        // followed by " : 3".
                                        tvPromocodeCount.setText(Utility.getLanguageString(context, "LBL_TOTAL_FRIENDS_INVITED")+" : "+payload.getInvitedUserCount());

                                        // Only accounts whose register type is "email" (in any
                                        // letter case) see the change-password section. Every
                                        // other type hides it.
                                        if (payload.getRegisterType().equalsIgnoreCase("email")) {
                                            ll_password_all.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_password_all.setVisibility(View.GONE);
                                        }

                                        // An empty name hides the row instead of showing a blank
                                        // line.
                                        if (TextUtils.isEmpty(payload.getName())) {
                                            txt_user_name.setVisibility(View.GONE);
                                        } else {
                                            txt_user_name.setVisibility(View.VISIBLE);
                                            txt_user_name.setText("" + payload.getName());
                                        }

                                        // The number row is hidden only when both country code and
                                        // mobile are empty. For example, "+91" and "12345" show as
                                        // "+91 12345".
                                        if (TextUtils.isEmpty(payload.getMobileCountryCode()) && TextUtils.isEmpty(payload.getMobile())) {
                                            txt_user_num.setVisibility(View.GONE);
                                        } else {
                                            txt_user_num.setVisibility(View.VISIBLE);
                                            txt_user_num.setText("" + payload.getMobileCountryCode()+" "+payload.getMobile());
                                        }

                                        // The referral row appears only when an invite code
                                        // exists. Code "ABC" shows as the LBL_REFE_CODE label
                                        // followed by " : ABC".
                                        if(TextUtils.isEmpty(payload.getInviteCode())){
                                            tvPromocode.setVisibility(View.GONE);
                                        }else {
                                            tvPromocode.setVisibility(View.VISIBLE);
                                            tvPromocode.setText(Utility.getLanguageString(context,"LBL_REFE_CODE")+" : "+payload.getInviteCode());
                                        }

                                        // Asks GlobalMethods.getCloudinaryImage for a URL sized to
                                        // the _100sdp dimension in both width and height.
                                        // getDimension returns pixels as a float, which the int
                                        // cast truncates.
                                        GlobalMethods.loadImage(context,
                                                GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + payload.getProfilePhoto(), (int) context.getResources().getDimension(R.dimen._100sdp), (int) context.getResources().getDimension(R.dimen._100sdp)),
                                                img_user, R.drawable.ic_user, R.drawable.ic_user);

                                        // isSwitchNotification holds the value to send on the next toggle
                                        if (payload.getAppSettings().getIsMobilePushNotification().equals("yes")) {
                                            // The server reports pushes as on, so the switch shows
                                            // on and the next tap will ask to turn them off.
                                            isSwitchNotification = "no";
                                            img_switch_notifications.setImageResource(R.drawable.ic_switch_on);
                                        } else {
                                            isSwitchNotification = "yes";
                                            img_switch_notifications.setImageResource(R.drawable.ic_switch_off);
                                        }

                                    }
                                }
                            } else {
                                // For a non-200 reply, the server's error body is passed to
                                // errorResponseMsg. If reading the body throws, the generic
                                // server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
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
                            // A network failure only closes the progress dialog; the user sees no
                            // message.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss(); }
                    });


        }
    }


    /**
     * Replaces the content of main_frame with the given fragment, using slide animations for
     * enter, exit and the matching back-stack pop. The transaction is added to the back stack so
     * Back returns here. A null fragment is ignored, and the fragment must still be attached for
     * getActivity to return the host.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {

        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // The back-stack entry has an empty name. It is still popped by Back in the usual way.
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Opens the side menu that MainActivity holds in a static field.
                MainActivity.resideMenu.openMenu(0);
                break;
            case R.id.ll_password:
                Fragment fragment = new ChangePasswordFrag();

                commanFragmentCallWithBackStack(fragment);
                break;

            case R.id.ll_payment:
                Fragment fragment_payment = new PaymentMethodListFragment();
                commanFragmentCallWithBackStack(fragment_payment);
                break;

            case R.id.txt_edit_profile:
                Fragment frag = new EditProfileFrag();
                commanFragmentCallWithBackStack(frag);
                break;
            case R.id.img2:
                logOut();
                break;
            case R.id.ll_shipping:
                Fragment frag1 = new ShippingFrag();
                commanFragmentCallWithBackStack(frag1);
                break;
            case R.id.ll_notifications:
                Fragment frag5 = new NotificationsFragment();
                commanFragmentCallWithBackStack(frag5);

                break;

            case R.id.ll_location:
                Fragment frag6 = new LocationFragment();
                // Tells LocationFragment, through the WHEREFROM argument "ACCOUNT", that it was
                // opened from this screen.
                Bundle bundle = new Bundle();
                bundle.putString("WHEREFROM", "ACCOUNT");
                frag6.setArguments(bundle);
                commanFragmentCallWithBackStack(frag6);
                break;

            case R.id.ll_my_wallet:
                // The wallet screen takes its origin through its constructor, here "account",
                // rather than through arguments.
                MyWalletFragment fragment_wallet = new MyWalletFragment("account");
                commanFragmentCallWithBackStack(fragment_wallet);
                break;

            case R.id.img_switch_location:
                // Only the local flag and the icon change; no request is made.
                if (isSwitchLocation) {
                    isSwitchLocation = false;
                    img_switch_location.setImageResource(R.drawable.ic_switch_off);
                } else {
                    isSwitchLocation = true;
                    img_switch_location.setImageResource(R.drawable.ic_switch_on);
                }

                break;

            case R.id.img_switch_notifications:
                // Sends the value prepared by the last response. The icon does not change here;
                // callChangeNotificationApiStatus updates it only after the server confirms.
                if (isSwitchNotification.equals("yes")) {
                    callChangeNotificationApiStatus(type, userid, "yes");
                } else {
                    callChangeNotificationApiStatus(type, userid, "no");
                }

                break;

            case R.id.llLanguage:
                // The dialog opens only after getLanguageList has loaded at least one entry.
                // Before that, a tap does nothing.
                if(languageSelectionList.size()>0 && languageSelectionList!=null) {
                    languageDialog(languageSelectionList);
                }
                break;

            case R.id.ll_favourite_restauarnt:
                FavouriteRestaurantFragment fav = new FavouriteRestaurantFragment();
                commanFragmentCallWithBackStack(fav);
                break;
        }
    }

    /**
     * Builds and shows the logout confirmation dialog, replacing any earlier instance. Only the
     * logout button goes on to callLogOut.
     */
    private void logOut() {

        if (dialoglogout != null) {
            if (dialoglogout.isShowing()) {
                dialoglogout.dismiss();
            }
            dialoglogout = null;
        }
        dialoglogout = new Dialog(getActivity());

        // The title bar must be removed before setContentView. The transparent window background
        // lets the layout's own shape show.
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialoglogout.setContentView(R.layout.dialog_common_message);
        dialoglogout.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        TextView txt_dialog_title = dialoglogout.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_message = dialoglogout.findViewById(R.id.txt_dialog_msg2);
        // Ids and roles do not match: the view with id txt_cancel carries the logout label and
        // performs logout, while txt_btn1 carries the cancel label and only closes the dialog.
        TextView txt_btn2 = dialoglogout.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialoglogout.findViewById(R.id.txt_btn1);
        txt_dialog_title.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txt_dialog_message.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_LOGOUT"));
        txt_btn2.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));

        txt_dialog_title.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_dialog_message.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_btn2.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

        txt_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialoglogout != null && dialoglogout.isShowing()) {
                    dialoglogout.dismiss();
                }
                // The confirmation is closed first, then callLogOut shows its own progress dialog
                // while the request runs.
                callLogOut();

            }
        });
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialoglogout != null && dialoglogout.isShowing()) {
                    dialoglogout.dismiss();
                }

            }
        });
        // Full width, height wrapping the content, centered on screen, with the DialogAnimation
        // style for showing and hiding.
        Window window = dialoglogout.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialoglogout.show();

    }

    /**
     * Shows the language list as a bottom dialog with the current language marked. A tap marks
     * that entry and starts the code-change and label requests. Its entries are the same objects
     * as languageSelectionList, so the flags set here remain on them.
     */
    private void languageDialog(final List<PayloadGetLanguageListResponse> languageList) {
        if (languageDialog != null) {
            if (languageDialog.isShowing()) {
                languageDialog.dismiss();
            }
            languageDialog = null;
        }
        languageDialog = new Dialog(getActivity());

        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.dialog_language);
        languageDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        txtSelectLanguage=(TextView) languageDialog.findViewById(R.id.txtSelectLanguage);
        txtCancel=(TextView) languageDialog.findViewById(R.id.txtCancel);
        rvLanguage=(RecyclerView) languageDialog.findViewById(R.id.rvLanguage);

        txtSelectLanguage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));

        txtCancel.setText(""+Utility.getLanguageString(context, "LBL_CANCEL"));
        txtSelectLanguage.setText(""+Utility.getLanguageString(context,"LBL_CHOOSE_YOUR_LANGUAGE"));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(languageDialog!=null && languageDialog.isShowing()){
                    languageDialog.dismiss();
                    languageDialog=null;
                }
            }
        });

        // With no stored code, the first entry is marked. Otherwise every entry whose code equals
        // the stored one exactly (case-sensitive) is marked. This block only sets flags to true;
        // it clears none.
        if(TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_CODE"))){
            languageList.get(0).setSelected(true);
        }else {
            for(int i=0;i<languageList.size();i++){
                if(Utility.getLanguageString(context, "LANGUAGE_CODE").equals(languageList.get(i).getCode())){
                    languageList.get(i).setSelected(true);
                }
            }
        }

        // The adapter draws from the same list, so notifyDataSetChanged after a tap shows the
        // updated flags.
        final LanguageAdapter languageAdapter = new LanguageAdapter(languageList);
        rvLanguage.setAdapter(languageAdapter);

        languageAdapter.setLanguageListner(new LanguageAdapter.LanguageSelection() {
            @Override
            public void setOnClickLanguage(int position) {
                // Leaves exactly the tapped entry selected and redraws the list. It then starts
                // two independent requests whose replies may arrive in either order.
                if (languageList.size() > 0 && languageList != null) {

                    for (int i = 0; i < languageList.size(); i++) {
                        if (i == position) {
                            languageList.get(position).setSelected(true);
                        } else {
                            languageList.get(i).setSelected(false);
                        }
                    }
                    languageAdapter.notifyDataSetChanged();

                    // Reads the user id from preferences rather than the userid field, so it
                    // reflects an id refreshed by the profile response. Type "consumer" is sent
                    // here.
                    callChangeLanguageCodeApi("consumer",Utility.getStringSharedPreferences(context, "USERID"),languageList.get(position).getCode());

                    // Only this request's success stores the new language and closes the dialog.
                    // The position lets that handler read the code and title from
                    // languageSelectionList, which is the same list as languageList here.
                    getLanguageLabelListApi(languageList.get(position).getCode(),"customer", position);

                }
            }
        });
        Window window = languageDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        // Anchored to the bottom edge, like a sheet, unlike the centered logout dialog.
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        languageDialog.show();
    }

    /**
     * Loads all labels for a language code and type. On success it saves that language as current
     * and hands the labels to LabelLoader; on any failure the stored language stays as it was.
     */
    private void getLanguageLabelListApi(String languagecode, String type, final int position) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callLanguageLabelListApi(languagecode,type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LanguageLabelResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // On success this dialog is left open, and LabelLoader closes it once
                            // the labels are written. That is why onComplete below does nothing.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<LanguageLabelResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // An empty payload only closes the progress dialog, so the
                                        // current language and its labels stay in place.
                                        if (response.body().getPayload().size() > 0) {
                                            arrayList_language_label.clear();
                                            arrayList_language_label.addAll(response.body().getPayload());

                                            // Code and title are saved only after labels have
                                            // arrived, so the stored code always names a language
                                            // whose labels were fetched.
                                            Utility.putLanguageString(context, "LANGUAGE_CODE", languageSelectionList.get(position).getCode());
                                            Utility.putLanguageString(context, "LANGUAGE_TITLE", languageSelectionList.get(position).getTitle());
                                            txtSelectedLanguage.setText(""+languageSelectionList.get(position).getTitle());
                                            if (languageDialog!=null && languageDialog.isShowing()){
                                                languageDialog.dismiss();
                                                languageDialog=null;
                                            }
                                            // Writing the labels is moved to a background task.
                                            // When it finishes, that task closes the progress
                                            // dialog and re-texts the screen.
                                            new LabelLoader().execute();

                                        }else {
                                            progressBar.getDialog().dismiss();
                                        }
                                    }else {
                                        progressBar.getDialog().dismiss();
                                    }

                                }else {
                                    progressBar.getDialog().dismiss();
                                }
                            } else {
                                // Error replies close the progress dialog before showing the
                                // server's message, because no LabelLoader will run to close it.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context,
                                            "" + Utility.getLanguageString(context, "LBL_OK"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure closes the dialog silently and leaves the current
                            // language in place.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() { }
                    });
        }
    }


    /**
     * Refreshes the cart summary in MainActivity's navigation view. It runs without a progress
     * dialog, as a side effect of a language change.
     */
    private void callGetCartStatusApi(String type, String usreId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(type, usreId,
                    Utility.getLanguageString(context,"LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Caches which restaurant the current cart belongs to, by
                                        // id and name.
                                        Utility.setStringSharedPreference(context, "RESTAURANTID", "" + response.body().getPayload().getRestaurantId());
                                        Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + response.body().getPayload().getRestaurant_name());
                                        // Passes currency, item count and subtotal straight from
                                        // the payload to the navigation view.
                                        MainActivity.setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());
                                    }
                                }
                            } else if (response.code() == 404) {
                                // Both 404 and 406 reset the navigation view to an empty cart: no
                                // currency, 0 items, 0.0 subtotal.
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else if (response.code() == 406) {
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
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
                            // Unlike most requests here, a network failure in this call shows the
                            // server-problem dialog.
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Tells the server which language code this user chose. There is no progress dialog, and a 200
     * reply changes nothing on screen; the visible switch comes from getLanguageLabelListApi.
     */
    private void callChangeLanguageCodeApi(String type, String usreId, String langcode) {
    if (!ConnectionUtil.isInternetAvailable(context)) {
        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                "" + Utility.getLanguageString(context, "LBL_OK"));
    } else {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callChangeLanguageCodeApi(type, usreId, langcode)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                     }

                     @Override
                     public void onNext(Response<SendOtpApiResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            response.body().getStatus().equalsIgnoreCase("200");
                        }
                    } else {
                        try {
                            // Non-200 replies show the server's error body. If reading it fails,
                            // the generic server-problem dialog is shown.
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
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
                    // A network failure shows the server-problem dialog, while the label request
                    // may still succeed and switch the language.
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                            "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                }
            });
}
}

    /**
     * Sends the stored user id, the push token and the language code to the logout endpoint. On a
     * confirmed reply it wipes local data and restarts at SignInActivity.
     */
    private void callLogOut() {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callLogoutApi(Utility.getStringSharedPreferences(getActivity(), "USERID")
                            , mDeviceToken,Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Dismissed in onNext, onError and onComplete, so it closes on every
                            // path.
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // Local data is cleared only when the body status is "200".
                                    // Any other reply leaves the user signed in on this screen.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // The toast text is read before the preferences are
                                        // cleared below.
                                        Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        // Clears stored preferences and deletes the search table
                                        // through DBHelper before leaving.
                                        Utility.clearPreference(getActivity());
                                        dbHelper.deleteSearchTable();
                                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                                        // NEW_TASK together with CLEAR_TASK starts SignInActivity
                                        // as the root of a fresh task, so Back cannot return to
                                        // the signed-in screens. finish also ends the host
                                        // activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        getActivity().finish();

                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Asks the server to set push notifications to value ("yes" or "no") for this user. Only a
     * confirmed reply moves the switch icon and the value for the next tap. value is final so the
     * callback can read it.
     */
    public void callChangeNotificationApiStatus(String type, String userid, final String value) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callChangeNotificationStatus(type, userid, value, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ChangeNotificationStatus>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Dismissed in onNext, onError and onComplete, so it closes on every
                            // path.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ChangeNotificationStatus> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Log.e("value", "isSwitchNotification " + value);
                                        // Example: sending "yes" turns the icon on and prepares
                                        // "no" for the next tap, and sending "no" does the
                                        // reverse. Any status other than "200" leaves both
                                        // unchanged, so the same request repeats on the next tap.
                                        if (value.equals("yes")) {
                                            isSwitchNotification = "no";
                                            img_switch_notifications.setImageResource(R.drawable.ic_switch_on);

                                        } else {
                                            img_switch_notifications.setImageResource(R.drawable.ic_switch_off);
                                            isSwitchNotification = "yes";

                                        }
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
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
                            // A network failure is only logged and the dialog closed. The switch
                            // keeps its previous state.
                            Log.e("AccountChangeError", "AccountChangeError==>" + e.getLocalizedMessage());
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
     * Loads the selectable languages into languageSelectionList, which llLanguage needs before its
     * dialog can open.
     */
    private void getLanguageList(String action) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callLanguageListApi(action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetLanguageListResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<GetLanguageListResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                                        // Cleared only after a "200" status, so a failed reload
                                        // keeps the previous list.
                                        languageSelectionList.clear();

                                        // Entries are added only when the payload has at least one
                                        // item.
                                        if (response.body().getPayload().size() > 0 && response.body().getPayload()!=null) {
                                            languageSelectionList.addAll(response.body().getPayload());
                                        }
                                    }
                                }
                            } else {
                                // Error replies show the server's message, or the server-problem
                                // dialog if the body cannot be read.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context,
                                            "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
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
                            progressBar.getDialog().dismiss(); }
                    });
        }
    }


    /**
     * Undoes init's bottom-menu call and hides the keyboard when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.bottomMenuVisible(false);
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the dispatcher of the client from
        // NetworkManager.getClient. If other screens use the same client, their calls are
        // cancelled too.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Non-static inner task, so it can read the fragment's fields. It stores labels on a
     * background thread, then refreshes the menu, the screen texts and the cart on the main
     * thread.
     */
    class LabelLoader extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Iterates the shared list directly. Only getLanguageLabelListApi refills it, and it
            // does so before starting this task.
            List<PayloadLanguageLabelResponse> arrayListLanguageLabel = arrayList_language_label;
            for (PayloadLanguageLabelResponse item : arrayListLanguageLabel) {
                // Each label is stored under its own code. setLabel and every
                // Utility.getLanguageString call afterwards read these keys, such as "LBL_OK".
                Utility.putLanguageString(context, item.getCode(),item.getValue());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the progress dialog that getLanguageLabelListApi left open.
            progressBar.getDialog().dismiss();
            ((MainActivity)context).setResideMenuLangs();
            // Re-texts this screen from the labels just written, without recreating the fragment.
            setLabel();
            // refresh cart status
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                // A logged-in user is identified to the cart endpoint by stored id and type
                // "consumer".
                callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(context, "USERID"));

            } else {
                // Otherwise the device's ANDROID_ID serves as the id, with type "guest".
                callGetCartStatusApi("guest", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }


        }
    }
}
