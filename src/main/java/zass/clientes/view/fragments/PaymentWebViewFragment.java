/*
 * Shows an online payment page in a WebView and, when the page navigates to a success callback
 * URL, places the order and then empties the cart. The flow is shouldOverrideUrlLoading, then
 * callPlaceOrderApi, then callRemoveAllCartApi, then navigateOrderScreen, which clears the back
 * stack, opens OrdersFrag and highlights the order tab. State shared with the rest of the app goes
 * through static members: ConstantStore.placeOrderModel is filled in on success and set to null
 * once the cart is cleared, and MainActivity's cart bar, badge and tab layout are changed
 * directly. Downloads started by the page go through a storage-permission check before
 * DownloadManager gets them.
 */
package zass.clientes.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import io.reactivex.Observable;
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
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.placeorderapiresponse.PlaceOrderApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

public class PaymentWebViewFragment extends Fragment {
    /**
     * URL loaded into the WebView; the download listener overwrites it with the download URL so
     * onRequestPermissionsResult can still reach it after the permission dialog closes.
     */
    String webUrl = "";
    private WebView webviewPayment;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    /**
     * Request code that links requestPermissions in chkAllPermissionForStorage to the matching
     * branch in onRequestPermissionsResult.
     */
    private static final int CHECK_STORAGE = 4;

    View view;
    Context context;

    /**
     * One progress dialog shared by page loading and both API calls; the placing-order dialog is
     * left open until the cart-removal call dismisses it.
     */
    CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * Also used as the file name when a download is saved to the public Downloads folder.
     */
    String title = "";

    public PaymentWebViewFragment() {
    }

    /**
     * Besides setting the fields, puts both values in the argument Bundle; when the framework
     * recreates the fragment through the empty constructor, onCreateView reads them back from
     * there.
     */
    public PaymentWebViewFragment(String webUrl, String title) {
        this.webUrl = webUrl;
        this.title = title;
        Bundle args = new Bundle();
        args.putString("WEBURL", webUrl);
        args.putString("TITLE", title);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_faqweb_view, container, false);
        context = getActivity();
        // Arguments take priority over the fields; a missing key gives an empty string, so webUrl
        // and title are never null after this block.
        if (getArguments() != null) {
            webUrl = getArguments().getString("WEBURL", "");
            title = getArguments().getString("TITLE", "");
        }

        // Hide the cart bar after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This hides the cart bar 800 ms after the view is inflated; initView and
                // setHeader also hide it.
                MainActivity.llCartNavigate.setVisibility(View.GONE);
            }
        }, 800);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webviewPayment = view.findViewById(R.id.webview_faq);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        // context was set in onCreateView, which runs before this method, so it is already
        // available here.
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));

        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        // Bottom menu and cart bar are hidden while paying; navigateOrderScreen later hides the
        // cart bar again and selects the order tab.
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        MainActivity.bottomMenuVisible(false);

        // With no connection only a dialog is shown: the WebView is not configured, no client or
        // download listener is attached, and no URL is loaded.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            webviewPayment.getSettings().setJavaScriptEnabled(true);
            webviewPayment.getSettings().setBuiltInZoomControls(true);
            webviewPayment.getSettings().setUseWideViewPort(true);

            webviewPayment.getSettings().setLoadWithOverviewMode(true);
            // The second setBuiltInZoomControls call, with false, is the setting that stays in
            // force.
            webviewPayment.getSettings().setBuiltInZoomControls(false);

            webviewPayment.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Page JavaScript and DOM storage are enabled, while file access and file-URL
            // cross-origin access stay off and content URLs are allowed.
            webviewPayment.getSettings().setAllowFileAccess(false);
            webviewPayment.getSettings().setAllowContentAccess(true);
            webviewPayment.getSettings().setAllowFileAccess(false);
            webviewPayment.getSettings().setAllowFileAccessFromFileURLs(false);
            webviewPayment.getSettings().setAllowUniversalAccessFromFileURLs(false);

            webviewPayment.getSettings().setDomStorageEnabled(true);

            webviewPayment.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each page start, redirects included, calls show on the same
                    // CustomProgressBar; onPageFinished dismisses it.
                    customProgressBar.show(context, "Loading...");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    customProgressBar.getDialog().dismiss();

                    webviewPayment.getUrl();

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url.contains("order/online-success-callback")) {

                        // Payment fields must be set on the shared model before it is serialized,
                        // because the JSON built next is the exact request body sent to the
                        // place-order API.
                        ConstantStore.placeOrderModel.setPaymentWith("online");
                        ConstantStore.placeOrderModel.setPaymentStatus("success");

                        Log.e("ContentValues", "placeOrderJsonpayment: cash");

                        String placeOrderJson = new Gson().toJson(ConstantStore.placeOrderModel);

                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + placeOrderJson);
                        callPlaceOrderApi(placeOrderJson);
                    } else if (url.contains("order/online-fail-callback")) {
                        // A failed payment needs no action here
                    }

                    // The super call returns false, so the WebView goes on loading the callback
                    // URL itself while the order request runs in the background.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            webviewPayment.loadUrl(webUrl);

            // Downloads need storage permission
            webviewPayment.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    // Saved to the field first so that, if permission has to be requested, the
                    // download can be resumed later with the same URL.
                    webUrl = url + "";

                    // If a permission is missing, nothing is downloaded now; the download starts
                    // from onRequestPermissionsResult once the user grants it.
                    if (chkAllPermissionForStorage())
                        makeDownloadFAQ(webUrl);

                }
            });

        }
    }

    /**
     * Returns true only when both read and write storage are already granted. Otherwise it
     * requests just the missing ones and returns false; for example, if read is granted and write
     * is not, only write is requested.
     */
    private boolean chkAllPermissionForStorage() {

        String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> requestPermission = new ArrayList<>();

        for (String permission : storagePermissions) {
            if (!(ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED)) {
                requestPermission.add(permission);
            }
        }
        if (!requestPermission.isEmpty()) {
            requestPermissions(requestPermission.toArray(new String[requestPermission.size()]), CHECK_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Hands the URL to the system DownloadManager, saving it under Downloads with title as the
     * file name. It then shows the success toast and goes back a screen right after queueing,
     * without waiting for the transfer to finish.
     */
    public void makeDownloadFAQ(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + title);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_FAQ_DOWNLOADED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

        // Going back here closes the payment screen as soon as a download is queued.
        MainActivityContext.getMainActivity().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CHECK_STORAGE) {
            // The result is read from the first grant entry only; an empty array, which Android
            // delivers when the request is interrupted, counts as denied and shows the storage
            // dialog.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE")
                        , Utility.getLanguageString(getContext(), "LBL_OK"));

            } else {

                // Resumes the download deferred by the listener, using the URL it stored in
                // webUrl.
                makeDownloadFAQ(webUrl);

            }
        }
    }

    /**
     * Sends the serialized order to the place-order API on the io scheduler and handles the reply
     * on the main thread. Success needs both HTTP 200 and a body status of "200"; it stores the
     * returned credit, clears coupon data and passes the new order id to callRemoveAllCartApi.
     */
    private void callPlaceOrderApi(final String placeorderjson) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<PlaceOrderApiReponse>> call = apiService.callPlaceOrderApi(placeorderjson
                    , "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));

            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PlaceOrderApiReponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Shown here but not dismissed on success: callRemoveAllCartApi closes
                            // it, so one dialog covers both requests.
                            customProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(@NonNull Response<PlaceOrderApiReponse> response) {
                            if (response.code() == 200) {
                                // An HTTP 200 whose body status is anything else only closes the
                                // dialog, with no message to the user and no cart removal.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
                                    Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
                                    Utility.setStringSharedPreference(context, "USERCREDIT", "" + response.body().getPayload().getCredit());

                                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "PlaceOrder"
                                            , "" + response.body().getPayload().getOrderId());
                                } else {
                                    customProgressBar.getDialog().dismiss();
                                }
                            } else {
                                customProgressBar.getDialog().dismiss();
                                // For non-200 replies the raw error body goes to errorResponseMsg;
                                // if reading it throws, a generic server-problem dialog is shown
                                // instead.
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string()
                                                , "" + Utility.getLanguageString(context, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network failures and exceptions only close the dialog and log the
                            // message; the user sees no dialog.
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Empties the server-side cart for the given user, then clears local restaurant data and
     * payment flags and sets the shared order model to null. Only when backStatus is "PlaceOrder"
     * does it then open the orders screen with orderId.
     */
    public void callRemoveAllCartApi(String userType, String id, final String backStatus, final String orderId) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> call = apiService.callRemoveAllCartApi(userType, id, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull Response<AddCartApiResponse> response) {
                            // The dialog is dismissed first on every reply, so it also closes the
                            // dialog left open by callPlaceOrderApi.
                            if (customProgressBar != null)
                                customProgressBar.getDialog().dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // Clear the stored cart data
                                    Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                                    Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                                    MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                    MainActivity.llCartNavigate.setVisibility(View.GONE);
                                    ConstantStore.IS_PAYMENT_ONLINE = false;
                                    ConstantStore.IS_PAYMENT_CASH = false;
                                    // Cleared only after the cart is removed; another success
                                    // callback after this point would find the model null.
                                    ConstantStore.placeOrderModel = null;

                                    if (backStatus.equals("PlaceOrder")) {
                                        navigateOrderScreen(orderId);
                                    }
                                }
                            } else {
                                if (customProgressBar != null)
                                    customProgressBar.getDialog().dismiss();

                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string()
                                                , "" + Utility.getLanguageString(context, "LBL_OK"));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                                            , "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (customProgressBar != null)
                                customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Dismissed again on completion, after onNext has already closed it,
                            // so dismiss can run twice for one request.
                            if (customProgressBar != null)
                                customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void navigateOrderScreen(String orderId) {

        // popBackStack is asynchronous, so the entry count does not drop while the loop runs; one
        // pop is queued per existing entry, for example three pops for three entries.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {

            fm.popBackStack();
        }

        Fragment fragment = new OrdersFrag();
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", "" + orderId);
        bundle.putString("TYPE", "MYBASKET");
        fragment.setArguments(bundle);
        Log.e("MYBASKET", "MYBASKETEND");
        // The orders screen replaces the current one without a back-stack entry, so after the
        // earlier pops, back does not lead to the payment page.
        commanFragmentCallWithoutBackStack(fragment);
        TabSelectionMethod("order");

    }

    /**
     * Swaps the fragment in main_frame with slide animations (enter, exit, pop enter, pop exit)
     * and leaves the transaction off the back stack; a null fragment is ignored.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        // call fragment
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame,
                    fragment);

            transaction.commit();
        }
    }

    /**
     * Resets all four tabs to their inactive text colour, icon and no tint, then highlights the
     * one whose tag matches, ignoring case. Tabs are read by position: 0 explore, 1 basket, 2
     * order, 3 account. An unknown tag leaves every tab inactive.
     */
    public void TabSelectionMethod(String TAG) {

        TextView txtExplore = MainActivity.tab_main.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        ImageView imgExplore = MainActivity.tab_main.getTabAt(0).getCustomView().findViewById(R.id.img_tab);

        TextView txtBasket = MainActivity.tab_main.getTabAt(1).getCustomView().findViewById(R.id.txt_tab);
        ImageView imgBasket = MainActivity.tab_main.getTabAt(1).getCustomView().findViewById(R.id.img_tab);

        TextView txtOrder = MainActivity.tab_main.getTabAt(2).getCustomView().findViewById(R.id.txt_tab);
        ImageView imgOrder = MainActivity.tab_main.getTabAt(2).getCustomView().findViewById(R.id.img_tab);

        TextView txtAccount = MainActivity.tab_main.getTabAt(3).getCustomView().findViewById(R.id.txt_tab);
        ImageView imgAccount = MainActivity.tab_main.getTabAt(3).getCustomView().findViewById(R.id.img_tab);

        txtExplore.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
        txtBasket.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
        txtOrder.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
        txtAccount.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));

        imgExplore.setImageResource(R.drawable.ic_tab_home);
        imgBasket.setImageResource(R.drawable.ic_tab_basket);
        imgOrder.setImageResource(R.drawable.ic_tab_order);
        imgAccount.setImageResource(R.drawable.ic_tab_account);

        imgExplore.setColorFilter(null);
        imgBasket.setColorFilter(null);
        imgOrder.setColorFilter(null);
        imgAccount.setColorFilter(null);

        if (TAG.equalsIgnoreCase("explore")) {
            // Explore uses the primary colour for its label, while the other three active labels
            // use red-orange; all four icons get the primary tint.
            txtExplore.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            imgExplore.setImageResource(R.drawable.ic_tab_home_active);

            imgExplore.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (TAG.equalsIgnoreCase("basket")) {
            txtBasket.setTextColor(context.getResources().getColor(R.color.colorRedOrange));
            imgBasket.setImageResource(R.drawable.ic_tab_basket_active);

            imgBasket.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (TAG.equalsIgnoreCase("order")) {
            txtOrder.setTextColor(context.getResources().getColor(R.color.colorRedOrange));
            imgOrder.setImageResource(R.drawable.ic_tab_order_active);

            imgOrder.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (TAG.equalsIgnoreCase("Account")) {
            txtAccount.setTextColor(context.getResources().getColor(R.color.colorRedOrange));
            imgAccount.setImageResource(R.drawable.ic_tab_account_active);

            imgAccount.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar title, back arrow and hidden cart bar are restored
        // when returning to this screen.
        setHeader();
    }

    private void setHeader() {
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_PAYMENT"));
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does the same as the system back action of the host activity.
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden whenever this fragment's view is torn down.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
