/*
 * Shows one menu item and lets the user put it in the cart, keeping the quantity on screen in step
 * with the server. callItemDetailsApi loads the item and setData fills the screen.
 * callCheckAlreadyExistApi then reports whether the item is already in the cart, with its
 * quantity, cart id and last chosen options. The add, plus and minus buttons go through the option
 * sheet, the customization chooser or direct cart calls. A cart holding another restaurant's
 * dishes goes through replaceCartDialog and callRemoveAllCartApi before the add resumes, and each
 * successful cart change refreshes the stored restaurant and the activity's cart summary through
 * callGetCartStatusApi.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.CheckAlreadyApiResponse.CheckAlreadyExistResponse;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.errorresponse.ErrorResponse;
import zass.clientes.bean.getstatuscartapiresponse.GetStatusCartResponse;
import zass.clientes.bean.itemdetailapiresponse.ItemDetailApiResponse;
import zass.clientes.bean.itemdetailapiresponse.ItemOptionItemDetail;
import zass.clientes.bean.itemdetailapiresponse.ItemOptionList;
import zass.clientes.bean.itemdetailapiresponse.PayloadItemDetail;
import zass.clientes.utils.CarouselEffectTransformer;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.adapters.AdditionalItemCategoryAdapter;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Handles its own clicks: onClick dispatches on the view id to the back, basket, minus, plus and
 * add actions, while the dialogs wire their buttons with anonymous listeners.
 */
public class ItemFragment extends Fragment implements View.OnClickListener {

    /**
     * Root layout inflated in onCreateView; initView looks up every widget through it, so it has
     * to be set before onViewCreated runs.
     */
    View view;
    /**
     * Host activity captured in onCreateView and used by every dialog, toast, preference read and
     * connectivity check below; it stays null until then.
     */
    Context mContext;

    ImageView imgHomeasup, img2, imgPlus, imgMinus;
    /**
     * Held in fields so later code can test whether the option sheet is still showing and close
     * it, for example when the replace-cart dialog is answered.
     */
    private Dialog dialogAdditionalItem, dialogReplace;
    TextView toolbarTitle, txtItemTitle, txtItemDesc, txtItemWeight, txtItemPrice, txtItemCount, txtItemMore, txtAddToCart, txtAddLbl, txtNoData;

    private ViewPagerAdapter viewPagerAdapter;
    List<String> images = new ArrayList<>();
    RecyclerView rvAdditional;
    RecyclerView rvCustomization;
    CircleIndicator tabIndicator;
    private FrameLayout frameViewPager;
    private LinearLayout llSpecialInstruction;
    private EditText edtSpecialInstruction;
    private ViewPager viewPager;
    LinearLayout llMinusPlus;

    /**
     * Container for the add controls, made visible only once setData has a payload to show.
     */
    private LinearLayout llADDMINUSPLUS;
    /**
     * Inline spinner switched on and off by the cart calls, separate from customProgressBar, which
     * covers the initial load.
     */
    private ProgressBar progressBar;
    private AdditionalItemCategoryAdapter additionalItemCategoryAdapter;
    IngredientsCategoryAdapter ingredientsCategoryAdapter;

    /**
     * Customization chooser, kept so that a second tap while it is showing does not open another
     * one.
     */
    Dialog diadlogCustom;


    String itemoptions;

    /**
     * Item requested from the server and sent with every add and exists check; restored from saved
     * state in onCreate.
     */
    String itemId = "";
    private String availabilityStatus = "";
    /**
     * itemPrice is the base price from the payload; itemTotalPrice starts there and moves up and
     * down as options are toggled in the option sheet.
     */
    Double itemPrice = 0.0, itemTotalPrice = 0.0;
    boolean hasSelected = false;

    /**
     * Filled by makeJsonForSave with one entry per category that has ticked options, then sent as
     * JSON and copied into selectedingredientsList after a successful add.
     */
    List<ItemOptionItemDetail> itemOptionItemDetailList = new ArrayList<>();
    List<ItemOptionList> itemOptionLists = new ArrayList<>();
    /**
     * Blocking progress dialog shown when the item detail request subscribes and dismissed by the
     * detail or exists callbacks.
     */
    private CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * languageCode is read once in onViewCreated; currancy comes from the payload and is appended
     * to every price shown.
     */
    String languageCode = "", currancy = "";
    Dialog restaurantOfflineDialog;
    Double additionalItemPrice = 0.0;
    /**
     * Counter and countForWithOutItemOption are both re-read from txtItemCount at the start of
     * each quantity click, so the number displayed is what each change starts from.
     */
    int cartCountQty = 0, Counter = 0;
    private String deviceID = "";
    String userid;
    int cartUpdateQtyPosition = 0;
    private String categoryID = "";

    /**
     * Option categories of the item from the payload. When it is empty the item has no options,
     * and the add and plus paths skip both dialogs.
     */
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<>();

    /**
     * Options of the item's current cart entry, as returned by the exists check or just saved by
     * an add; the customization chooser lists these.
     */
    List<ItemOptionItemDetail> selectedingredientsList = new ArrayList<>();
    RecyclerView rvIngredients;
    /**
     * Cart line id from the exists check; the update and remove calls act on it.
     */
    private String cartID = "";
    private Double itemOptionPrice = 0.0;
    /**
     * True when the item is in the cart. It makes the plus and add buttons open the customization
     * chooser instead of the option sheet, and lets the plus button update an item without
     * options.
     */
    private Boolean mAlreadyExist = false;
    private Integer countForWithOutItemOption = 0;
    /**
     * For single-choice categories, maps the category id to the price of the option currently
     * counted in itemTotalPrice, so switching to another option can subtract the old price first.
     */
    HashMap<String, Double> hashMapPriceList = new HashMap<>();
    private Double previousPrice = 0.0;
    private Double TempPrice = 0.0;
    /**
     * Last loaded item; set only in setData and read by the click handlers and dialogs for title,
     * price, options and restaurant.
     */
    private PayloadItemDetail itemPayload;
    private List<ItemOptionItemDetail> basketitemOptionList = new ArrayList<>();
    /**
     * Set together with mAlreadyExist by the exists check but not by the add calls; the minus
     * button reads this one.
     */
    private Boolean mAlreadyExistForWithOutItemOption = false;
    private boolean doRemoveId = true;
    private double totalItemCharges, totalAdditionCharges, totalCharges;

    /**
     * Used when the system recreates the fragment; itemId and availabilityStatus then come from
     * the saved state read in onCreate.
     */
    public ItemFragment() {
        // Required empty public constructor
    }


    Gson gson = new Gson();

    int position = 0, selectedItemIdPos = 0;




    boolean hasItemCart = false;
    /**
     * Gson TypeToken for ArrayList<ItemOptionItemDetail>; the anonymous subclass keeps the generic
     * argument available at runtime.
     */
    Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
    }.getType();


    /**
     * itemId and the status are held in fields and kept through the saved instance state, not in
     * the fragment arguments.
     */
    public ItemFragment(String itemId, String availabilityStatus) {
        this.itemId = itemId;
        this.availabilityStatus = availabilityStatus;
    }

    /**
     * Saved state wins over the constructor values. A fragment recreated through the empty
     * constructor would otherwise start with an empty itemId.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            itemId = savedInstanceState.getString("ITEM_ID", itemId);
            availabilityStatus = savedInstanceState.getString("AVAILABILITY_STATUS", availabilityStatus);
        }
    }

    /**
     * Writes the same two keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ITEM_ID", itemId);
        outState.putString("AVAILABILITY_STATUS", availabilityStatus);
    }

    /**
     * Only inflates the layout and captures the context; widget lookup waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_item, container, false);
        mContext = getActivity();

        return view;
    }

    /**
     * The ANDROID_ID read here is the id a guest is known by in the cart calls, and it is also
     * saved under DEVICE_ID. initView runs before setFont and setLabel because those two use the
     * widgets it finds.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceID = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Utility.setStringSharedPreference(mContext, "DEVICE_ID", deviceID);

        languageCode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        initView();
        setFont();
        setLabel();
    }

    /**
     * Captions come from the translated string store. The empty-string prefix turns a null lookup
     * into the text "null" instead of failing.
     */
    private void setLabel() {
        edtSpecialInstruction.setHint("" + Utility.getLanguageString(mContext, "LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM"));
        txtAddToCart.setText("" + Utility.getLanguageString(mContext, "LBL_ADD"));
        txtAddLbl.setText("" + Utility.getLanguageString(mContext, "LBL_ADD"));
    }

    /**
     * Applies the app typefaces to the fixed widgets; dialogs and list rows set their own.
     */
    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtItemTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txtItemDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtItemMore.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtItemPrice.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtAddToCart.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAddLbl.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));


    }


    /**
     * Finds the widgets, starts the detail request and wires the clicks. The add label starts
     * visible and the quantity stepper hidden; callCheckAlreadyExistApi swaps them when the item
     * is already in the cart.
     */
    private void initView() {
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        // Hides the activity's bottom menu while this screen is shown; the cart-navigate branch of
        // onClick turns it back on.
        MainActivity.bottomMenuVisible(false);
        tabIndicator = view.findViewById(R.id.tabIndicator);

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);

        img2 = view.findViewById(R.id.img2);
        txtNoData = view.findViewById(R.id.txtNoData);
        viewPager = view.findViewById(R.id.viewpPager);
        txtItemTitle = view.findViewById(R.id.txtItemTitle);
        txtItemDesc = view.findViewById(R.id.txtItemDesc);
        txtItemWeight = view.findViewById(R.id.txtItemWeight);
        txtItemPrice = view.findViewById(R.id.txtItemPrice);
        imgMinus = view.findViewById(R.id.imgMinus);
        txtItemCount = view.findViewById(R.id.txtItemCount);
        llADDMINUSPLUS = view.findViewById(R.id.llADDMINUSPLUS);
        imgPlus = view.findViewById(R.id.imgPlus);
        txtItemMore = view.findViewById(R.id.txtItemMore);
        txtAddToCart = view.findViewById(R.id.txt_add_to_Cart);
        rvIngredients = view.findViewById(R.id.rvIngredients);
        llMinusPlus = view.findViewById(R.id.llMinusPlus);
        txtAddLbl = view.findViewById(R.id.txtAddLbl);
        progressBar = view.findViewById(R.id.progressBar);
        frameViewPager = view.findViewById(R.id.frameViewPager);
        llSpecialInstruction = view.findViewById(R.id.llSpecialInstruction);
        edtSpecialInstruction = view.findViewById(R.id.edtSpecialInstruction);

        // Two-column grid for the ingredient list.
        rvIngredients.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Its replies are delivered through the main thread's queue after initView returns, so the
        // listeners below are in place before setData runs.
        callItemDetailsApi(itemId, languageCode);

        img2.setVisibility(View.VISIBLE);
        txtAddToCart.setVisibility(View.GONE);
        txtItemMore.setVisibility(View.GONE);

        imgHomeasup.setOnClickListener(this);
        img2.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        txtItemMore.setOnClickListener(this);
        rvIngredients.setOnClickListener(this);
        txtAddLbl.setOnClickListener(this);

        txtAddLbl.setVisibility(View.VISIBLE);
        llMinusPlus.setVisibility(View.GONE);

        img2.setImageResource(R.drawable.ic_tab_basket_active);
        // Tints the basket icon with the primary color using multiply blending.
        img2.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Binds the banner images to the pager and its dot indicator. With child and padding clipping
     * off and 30 px of side padding, neighbouring pages show at the edges. Keeping two pages off
     * screen each way leaves them built for the carousel transformer, and a single image hides the
     * indicator.
     */
    private void setViewPager(List<String> images) {
        if (images.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        }
        viewPagerAdapter = new ViewPagerAdapter(mContext, images);
        viewPager.setAdapter(viewPagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(30, 0, 30, 0);
        viewPager.setOffscreenPageLimit(2);
        // Without a context the transformer cannot be built, so setup stops here with the adapter
        // already attached.
        if (mContext == null) {
            return;
        }
        viewPager.setPageTransformer(false, new CarouselEffectTransformer(mContext));
        viewPager.setCurrentItem(0);
        if (images.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the item in the given language. With no connection only a message dialog appears and
     * nothing on the screen is filled.
     */
    public void callItemDetailsApi(final String itemId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            // The request runs on the io scheduler and every callback on the main thread, so the
            // callbacks may touch views directly; all the calls below follow the same pattern.
            NetworkManager.createRetrofit().create(ApiService.class).callItemDetail(itemId, languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ItemDetailApiResponse>>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    // This observer closes the dialog only on failure. On success it stays up
                    // until callCheckAlreadyExistApi's callbacks dismiss it, so the whole load is
                    // covered.
                    customProgressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<ItemDetailApiResponse> itemDetailApiResponse) {
                    if (itemDetailApiResponse.code() == 200) {
                        // Both the HTTP code and the status string in the body have to be 200. A
                        // 200 reply carrying another status only closes the progress dialog.
                        if (itemDetailApiResponse.body() != null && itemDetailApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            setData(itemDetailApiResponse.body().getPayload());
                            // is_Login equal to "true" means a signed-in consumer identified by
                            // USERID; anything else is a guest identified by the device id. Each
                            // call below that takes a user type picks it the same way.
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callCheckAlreadyExistApi(Utility.getStringSharedPreferences(mContext, "USERID") + "", "consumer", "" + itemId, ingredientsList);
                            } else {
                                callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                            }

                        } else {
                            customProgressBar.getDialog().dismiss();
                        }

                    } else {
                        // Non-200 replies show the server's error body through errorResponseMsg.
                        // If reading the body throws, a generic server-problem dialog is shown
                        // instead.
                        customProgressBar.getDialog().dismiss();
                        try {
                            if (itemDetailApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, itemDetailApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures are only logged; the user sees the progress dialog close
                    // and no message.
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
     * Copies the payload into the fields and widgets. A null payload changes nothing, leaving the
     * screen as initView set it.
     */
    private void setData(PayloadItemDetail payload) {
        if (payload != null) {
            itemPayload = payload;
            // A fresh list on each load, so a pager adapter built from an earlier load keeps its
            // own list.
            images = new ArrayList<>();
            // Cleared before refilling so that a repeated load does not duplicate option
            // categories.
            if (ingredientsList.size() > 0) {
                Log.e("setData", "setData: " + ingredientsList);
                ingredientsList.clear();
            }

            currancy = itemPayload.getCurrency();
            llSpecialInstruction.setVisibility(View.VISIBLE);
            // From here on the quantity buttons take their online branches. The offline dialog in
            // onClick is reached only while availabilityStatus holds some other value.
            availabilityStatus = "online";
            Log.e("availabilityStatus", "availabilityStatus==>" + availabilityStatus);
            llADDMINUSPLUS.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            images.addAll(payload.getBanner());
            ingredientsList.addAll(payload.getItemOptions());


            toolbarTitle.setText("" + payload.getRestaurantName());
            txtItemTitle.setText("" + payload.getTitle());
            txtItemDesc.setText("" + payload.getDescription());
            // Both start at the base price; itemTotalPrice is reset to it again whenever the
            // option sheet opens.
            itemPrice = payload.getPrice();
            itemTotalPrice = payload.getPrice();
            txtItemCount.setText("" + Counter);
            // Always two decimals with a dot separator: 12.5 shows as "12.50", followed by a space
            // and the currency.
            txtItemPrice.setText(String.format(Locale.US, "%.2f", payload.getPrice()) + " " + currancy);

            // With no banners the whole pager frame is hidden rather than showing an empty pager.
            if (images.size() > 0) {
                frameViewPager.setVisibility(View.VISIBLE);
                setViewPager(images);
            } else {
                frameViewPager.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Dispatches on the clicked view id. Each quantity branch first parses the number shown in
     * txtItemCount and bases its change on it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                // Hands the back action to the activity reached through MainActivityContext.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            // Clears the shared ConstantStore.placeOrderModel and opens MyBasketFrag with
            // WHEREFROM set to NAVIGATIONVIEW. It adds a back-stack entry, so back returns here.
            case R.id.img2:
                ConstantStore.placeOrderModel = null;
                Fragment fragment = new MyBasketFrag();
                Bundle bundle = new Bundle();
                bundle.putString("WHEREFROM", "NAVIGATIONVIEW");
                fragment.setArguments(bundle);
                commanFragmentCallWithBackStack(fragment, "MyBasket");
                break;

            // Lowers the quantity only for an item without options that is already in the cart. A
            // count of 3 becomes 2 and is sent through callUpdateCartApi as "2" with "[]"; a count
            // of 1 becomes 0 and the line is removed instead. Items with options, items not in the
            // cart and a count already at 0 get the LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET
            // message.
            case R.id.imgMinus:


                Counter = Integer.parseInt(txtItemCount.getText().toString());
                countForWithOutItemOption = Integer.parseInt(txtItemCount.getText().toString());



                if (availabilityStatus.equals("online")) {
                    // Counter is decremented here as well, but the request uses
                    // countForWithOutItemOption.
                    if (countForWithOutItemOption > 0) {
                        countForWithOutItemOption=countForWithOutItemOption-1;
                        Counter--;
                        if (ingredientsList.size() == 0) {
                            if (mAlreadyExistForWithOutItemOption) {

                                // Zero means the last unit is gone, so the whole cart line is
                                // deleted instead of being updated to a quantity of 0.
                                if (countForWithOutItemOption==0) {
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"), cartID);
                                    } else {
                                        callRemoveItemCartApi("guest", deviceID, cartID);
                                    }
                                } else {
                                    // Sends the lowered count with an empty options array, since
                                    // the item has no options.
                                    callUpdateCartApi(cartID, countForWithOutItemOption + "", "[]");
                                }
                            } else{
                                GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                            }

                        } else {
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }

                    } else {
                        GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");

                    }
                } else {
                    displayOfflineDialog(itemPayload.getRestaurantName());
                }
                break;
            // Raises the quantity. With options, an item already in the cart opens the
            // customization chooser and otherwise the option sheet, both in ADDNEW mode. Without
            // options, an item in the cart is set to the new count (2 becomes "3"), and one not in
            // the cart is left as it is.
            case R.id.imgPlus:
                Counter = Integer.parseInt(txtItemCount.getText().toString());
                countForWithOutItemOption = Integer.parseInt(txtItemCount.getText().toString());
                if (availabilityStatus.equals("online")) {
                    Counter++;
                    if (ingredientsList.size() > 0 && ingredientsList != null) {
                        if (mAlreadyExist) {
                            // ADDNEW makes a Save in the sheet go through
                            // callAddNewSameItemItemCartApi, which adds a separate cart line for
                            // the new options.
                            customizationDialoge(selectedingredientsList, ingredientsList,"ADDNEW");
                        } else {
                            AdditionItemDialog(ingredientsList, "ADDNEW");

                        }
                    } else {
                        // Without options the plus simply sets the existing cart line to the
                        // incremented count.
                        if (mAlreadyExist){
                            callUpdateCartApi(cartID, Counter + "", "[]");
                        }
                    }

                } else {
                    displayOfflineDialog(itemPayload.getRestaurantName());
                }



                break;

            // Clears the back stack and switches the activity to the basket tab with the bottom
            // menu shown again.
            case R.id.llCartNavigate:
                FragmentManager fm2 = getActivity().getSupportFragmentManager();
                // popBackStack only queues a pop, so the entry count stays the same during the
                // loop and one pop is queued for each entry.
                for (int i = 0; i < fm2.getBackStackEntryCount(); ++i) {
                    fm2.popBackStack();
                }
                MainActivity.tab_main.getTabAt(1).select();
                TabSelectionMethod("basket");
                MainActivity.bottomMenuVisible(true);
                break;

            // Adds the first unit. Items with options go to the chooser or the option sheet in ADD
            // mode. Without options, a cart holding another restaurant's dishes opens the replace
            // dialog; otherwise one unit is added with an empty option array.
            case R.id.txtAddLbl:
                Counter = Integer.parseInt(txtItemCount.getText().toString());
                countForWithOutItemOption = Integer.parseInt(txtItemCount.getText().toString());
                if (availabilityStatus.equals("online")) {
                    Counter++;

                    if (ingredientsList.size() > 0 && ingredientsList != null) {
                        if (mAlreadyExist) {
                            customizationDialoge(selectedingredientsList, ingredientsList,"ADD");
                        } else {
                            Log.d("txtAddLbl", "onClick: "+ingredientsList.size());
                            AdditionItemDialog(ingredientsList, "ADD");
                        }
                    } else {
                        // A stored RESTAURANTID that is non-empty and differs from this item's
                        // restaurant means the cart belongs to another restaurant. An empty value
                        // passes, so the first add into an empty cart goes straight to the server.
                        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) &&
                                !Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals(itemPayload.getRestaurantId() + "")) {
                            // Mode ADD makes callRemoveAllCartApi follow the cart clearing with a
                            // plain one-unit add.
                            replaceCartDialog(itemPayload.getRestaurantName(), "WITHOUTITEMOPTION", ingredientsList, "local","ADD");
                        } else {
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                // Passes the shared itemOptionItemDetailList along with "[]";
                                // callAddItemCartApi copies that list only when whereFrom is
                                // WITHITEMOPTION.
                                callAddItemCartApi("consumer", deviceID, Utility.getStringSharedPreferences(mContext, "USERID") + "", itemId + "", "1", "[]", itemPayload.getRestaurantId(), "WITHOUTITEMOPTION", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
                            } else {
                                callAddItemCartApi("guest", deviceID, "", itemId + "", "1", "[]", itemPayload.getRestaurantId(), "WITHOUTITEMOPTION", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
                            }
                        }

                    }
                } else {
                    displayOfflineDialog(itemPayload.getRestaurantName());
                }
                break;


        }
    }



    /**
     * Deletes the cart line cartID for the given user type and id. On success the screen returns
     * to the add label with a count of 0, and the cart summary is refreshed.
     */
    public void callRemoveItemCartApi(String userType, String id, String cartID) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);
        Log.e("position", "callRemoveItemCartApicartID:" + cartID);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveItemCartApi(userType, id, cartID, Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartApiResponse) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (addCartApiResponse.code() == 200) {
                        if (addCartApiResponse.body() != null && addCartApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_REMOVED_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();

                            txtAddLbl.setVisibility(View.VISIBLE);

                            llMinusPlus.setVisibility(View.GONE);


                            txtItemCount.setText(0 + "");

                            // Both counters are reset so the next click starts from zero, matching
                            // the text just set.
                            Counter = 0;
                            countForWithOutItemOption = 0;

                            // Refreshes the cart summary so the activity's totals and the stored
                            // restaurant follow the removal.
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                            } else {
                                callGetCartStatusApi("guest", deviceID + "");
                            }

                        }
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            if (addCartApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, addCartApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.INVISIBLE);

                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Sets the cart line to QTY with the given options JSON; the callers here pass "[]". QTY is
     * final so the callback can write it into txtItemCount once the server confirms, which means
     * the count on screen changes only after success.
     */
    public void callUpdateCartApi(String cartID, final String QTY, String item_options) {
        Log.e("cartID", "callUpdateCartApiuserType:" + cartID);
        Log.e("QTY", "callUpdateCartApidevice_id:" + QTY);
        Log.e("item_options", "callUpdateCartApiconsumer_id:" + item_options);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callUpdateItemCartApi(cartID, QTY, item_options, Utility.getLanguageString(mContext, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartApiResponse) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (addCartApiResponse.code() == 200) {
                        if (addCartApiResponse.body() != null && addCartApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();

                            txtItemCount.setText("" + QTY);

                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                            } else {
                                callGetCartStatusApi("guest", deviceID + "");
                            }

                        }
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            if (addCartApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, addCartApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.INVISIBLE);

                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Asks whether the item is in the user's cart and updates the exists flags, count, stepper
     * visibility, cartID and last chosen options from the reply. Its callbacks also close the
     * progress dialog opened by callItemDetailsApi, so it ends the loading sequence that starts on
     * screen entry.
     */
    private void callCheckAlreadyExistApi(String id, String userType, String itemID, final List<ItemOptionItemDetail> ingredientsList) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callCheckAlreadyExistApi(id, userType, itemID, Utility.getLanguageString(mContext, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<CheckAlreadyExistResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Response<CheckAlreadyExistResponse> checkAlreadyExistResponse) {
                    // Dismissed here and again in onComplete or onError, so the dialog closes
                    // whichever callback arrives.
                    customProgressBar.getDialog().dismiss();
                    if (checkAlreadyExistResponse.code() == 200) {
                        if (checkAlreadyExistResponse.body() != null && checkAlreadyExistResponse.body().getStatus().equalsIgnoreCase("200")) {
                            // Both flags take the same value here; afterwards only mAlreadyExist
                            // is changed, by the add calls.
                            mAlreadyExist = checkAlreadyExistResponse.body().getPayload().getExists();
                            mAlreadyExistForWithOutItemOption = checkAlreadyExistResponse.body().getPayload().getExists();

                            if (mAlreadyExist) {
                                countForWithOutItemOption = checkAlreadyExistResponse.body().getPayload().getQTY();
                                Counter = checkAlreadyExistResponse.body().getPayload().getQTY();
                                // An existing line with quantity 0 still shows the add label
                                // rather than a stepper reading 0.
                                if (countForWithOutItemOption>0){
                                    txtAddLbl.setVisibility(View.GONE);
                                    llMinusPlus.setVisibility(View.VISIBLE);
                                    txtItemCount.setText(checkAlreadyExistResponse.body().getPayload().getQTY() + "");
                                }else
                                {
                                    txtAddLbl.setVisibility(View.VISIBLE);
                                    llMinusPlus.setVisibility(View.GONE);
                                }


                            } else {
                                txtAddLbl.setVisibility(View.VISIBLE);
                                llMinusPlus.setVisibility(View.GONE);
                            }
                            // Taken from every successful reply, even when exists is false, so it
                            // follows the latest answer.
                            cartID = checkAlreadyExistResponse.body().getPayload().getCartID();
                            if (mAlreadyExist) {

                                // Replaced rather than appended, so the chooser lists only the
                                // latest cart entry's options.
                                selectedingredientsList.clear();

                                selectedingredientsList.addAll(checkAlreadyExistResponse.body().getPayload().getItemOptions());
                                Log.e("CheckAlreadyExistApi", "selectedingredientsList: " + selectedingredientsList.size());
                            }
                        }
                    } else {
                        customProgressBar.getDialog().dismiss();
                        try {
                            if (checkAlreadyExistResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, checkAlreadyExistResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    customProgressBar.getDialog().dismiss();
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    customProgressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Adds qty units of the item with the given options JSON and sends the special-instruction
     * text as it stands when the call is made. whereFrom says whether the add carries options
     * (WITHITEMOPTION); it decides the state copied on success and the mode passed on after a 409.
     */
    public void callAddItemCartApi(String userType, String device_id, String consumer_id, String item_id, String qty, final String item_options, final String restaurantId, final String whereFrom, final String restaurantName, final List<ItemOptionItemDetail> itemOptionItemDetailList,String languageCode) {
        Log.e("userType", "callAddItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddItemCartApidevice_id:" + device_id);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + consumer_id);
        Log.e("item_id", "callAddItemCartApiitem_id:" + item_id);
        Log.e("qty", "callAddItemCartApiqty:" + qty);
        Log.e("item_options", "callAddItemCartApiitem_options:" + item_options);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restaurantId);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callAddItemCartApi(userType, device_id, consumer_id, item_id, qty, item_options, restaurantId,edtSpecialInstruction.getText().toString(),languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartApiResponse) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (addCartApiResponse.code() == 200) {
                        if (addCartApiResponse.body() != null && addCartApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();
                            // The stored restaurant becomes this item's, so later adds from the
                            // same restaurant pass the mismatch check.
                            Utility.setStringSharedPreference(mContext, "RESTAURANTID", restaurantId);
                            Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", restaurantName);
                            mAlreadyExist = true;
                            // For an option add, the saved selection becomes what the chooser
                            // shows. addAll copies the references into selectedingredientsList, so
                            // clearing itemOptionItemDetailList at the next save leaves it intact;
                            // ingredientsList is reloaded from the payload.
                            if (whereFrom.equals("WITHITEMOPTION")) {
                                selectedingredientsList.clear();
                                selectedingredientsList.addAll(itemOptionItemDetailList);
                                ingredientsList.clear();
                                ingredientsList.addAll(itemPayload.getItemOptions());
                                Log.e("callAddItemCartApi", "selectedingredientsList: " + selectedingredientsList.size());
                            }

                            // Re-checks the cart to pick up the new cartID, quantity and stepper
                            // state, then refreshes the cart summary. The two requests are
                            // independent and may finish in either order.
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callCheckAlreadyExistApi(Utility.getStringSharedPreferences(mContext, "USERID") + "", "consumer", "" + itemId, ingredientsList);
                            } else {
                                callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                            }

                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                            } else {
                                callGetCartStatusApi("guest", deviceID + "");
                            }

                        }
                    } else if (addCartApiResponse.code() == 409) {
                        Gson gson = new Gson();
                        try {
                            ErrorResponse errorResponse = gson.fromJson(addCartApiResponse.errorBody().string(), ErrorResponse.class);
                            replaceCartDialog(errorResponse.getError().getMessage(), whereFrom, ingredientsList, "ErrorMSG", whereFrom.equals("WITHITEMOPTION") ? "ADDNEW" : "ADD");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            if (addCartApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, addCartApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Steps Counter back by one, reversing the increment made by the click that
                    // started the add.
                    Counter--;
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Adds another cart line for the item with a new set of options through the callAddNewItemApi
     * endpoint. Success makes the sent options the chooser's selection and refreshes the cart
     * summary and exists state; a 409 leads to the replace dialog in ADDNEW mode.
     */
    public void callAddNewSameItemItemCartApi(String userType, String device_id, String consumer_id, String item_id, String qty, final String item_options, final String restaurantId, final String restaurantName, final List<ItemOptionItemDetail> itemOptionItemDetailList,String languageCode) {
        Log.e("userType", "callAddNewSameItemItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddNewSameItemItemCartApidevice_id:" + device_id);
        Log.e("consumer_id", "callAddNewSameItemItemCartApiconsumer_id:" + consumer_id);
        Log.e("item_id", "callAddNewSameItemItemCartApiitem_id:" + item_id);
        Log.e("qty", "callAddNewSameItemItemCartApiqty:" + qty);
        Log.e("item_options", "callAddNewSameItemItemCartApiitem_options:" + item_options);
        Log.e("item_options", "callAddNewSameItemItemCartApirestaurantId:" + restaurantId);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callAddNewItemApi(userType, device_id, consumer_id, item_id, qty, item_options, restaurantId,languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartApiResponse) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (addCartApiResponse.code() == 200) {
                        if (addCartApiResponse.body() != null && addCartApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();
                            Utility.setStringSharedPreference(mContext, "RESTAURANTID", restaurantId);
                            Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", restaurantName);
                            mAlreadyExist = true;
                            selectedingredientsList.clear();
                            selectedingredientsList.addAll(itemOptionItemDetailList);
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                            } else {
                                callGetCartStatusApi("guest", deviceID + "");
                            }

                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callCheckAlreadyExistApi(Utility.getStringSharedPreferences(mContext, "USERID") + "", "consumer", "" + itemId, ingredientsList);
                            } else {
                                callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                            }

                        }
                    } else if (addCartApiResponse.code() == 409) {
                        Gson gson = new Gson();
                        try {
                            ErrorResponse errorResponse = gson.fromJson(addCartApiResponse.errorBody().string(), ErrorResponse.class);
                            replaceCartDialog(errorResponse.getError().getMessage(), "WITHITEMOPTION", ingredientsList, "ErrorMSG","ADDNEW");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            if (addCartApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, addCartApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Counter--;
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Bottom sheet offered when the item is already in the cart. It lists the previous
     * customization and lets the user add a new one or repeat the last. type is handed on to the
     * option sheet, so Add New keeps the mode the caller chose.
     */
    private void customizationDialoge(List<ItemOptionItemDetail> selectedingredientsList, final List<ItemOptionItemDetail> ingredientsList, final String type) {

        // If the chooser is already on screen the call returns at once, so quick repeated taps
        // open a single sheet.
        if (diadlogCustom != null) {
            if (diadlogCustom.isShowing()) {
                return;
            } else {
                diadlogCustom = null;
            }
        }

        diadlogCustom = new Dialog(mContext);
        diadlogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diadlogCustom.setContentView(R.layout.dialog_customization);
        Objects.requireNonNull(diadlogCustom.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtClose = diadlogCustom.findViewById(R.id.txt_close);
        TextView txtItemName = diadlogCustom.findViewById(R.id.txt_item_name);
        TextView txtRepeatCustomization = diadlogCustom.findViewById(R.id.txt_repeat_customization);
        rvCustomization = diadlogCustom.findViewById(R.id.rv_customization);
        TextView txtAddNew = diadlogCustom.findViewById(R.id.txt_add_new);
        TextView txtReapeatLast = diadlogCustom.findViewById(R.id.txt_reapeat_last);
        TextView txtEmptyIngredients = diadlogCustom.findViewById(R.id.txtEmptyIngredients);




        txtClose.setText("" + Utility.getLanguageString(mContext, "LBL_CLOSE"));
        txtRepeatCustomization.setText("" + Utility.getLanguageString(mContext, "LBL_REAPEAT_LAST_USED_CUSTOMIZATION"));
        txtEmptyIngredients.setText("" + Utility.getLanguageString(mContext, "LBL_WITHOUT_CUSTOMIZATION"));

        txtAddNew.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_NEW"));
        txtReapeatLast.setText("" + Utility.getLanguageString(mContext, "LBL_REAPEAT_LAST"));


        txtClose.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtEmptyIngredients.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtRepeatCustomization.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAddNew.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtReapeatLast.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));


        txtItemName.setText(itemPayload.getTitle());



        rvCustomization.setLayoutManager(new LinearLayoutManager(mContext));
        // Shows one row per previously chosen category, or a without-customization label when the
        // last entry had no options.
        if (selectedingredientsList.size() > 0) {
            rvCustomization.setVisibility(View.VISIBLE);
            txtEmptyIngredients.setVisibility(View.GONE);
            ingredientsCategoryAdapter = new IngredientsCategoryAdapter(selectedingredientsList);
            rvCustomization.setAdapter(ingredientsCategoryAdapter);
        } else {
            rvCustomization.setVisibility(View.GONE);
            txtEmptyIngredients.setVisibility(View.VISIBLE);
        }




        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diadlogCustom.dismiss();
            }
        });

        txtAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the chooser before opening the sheet. The chooser is only opened for
                // items with options, so the list is non-empty here in the calls shown.
                diadlogCustom.dismiss();
                if (ingredientsList.size() > 0 && ingredientsList != null) {
                    Log.d("txtAddNew", "onClick: "+String.valueOf(ingredientsList));
                    AdditionItemDialog(ingredientsList, type);
                }
            }
        });

        // Repeats the last customization as one more unit. A cart from another restaurant first
        // goes through the replace dialog in REPEATLAST mode, which calls addPreviousItemCartApi
        // itself after clearing the cart.
        txtReapeatLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diadlogCustom.dismiss();
                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) &&
                        !Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals(itemPayload.getRestaurantId() + "")) {
                    // Any option sheet is closed before the replace dialog appears.
                    if (dialogAdditionalItem != null) {
                        dialogAdditionalItem.dismiss();
                    }
                    replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", ingredientsList, "local","REPEATLAST");
                } else {
                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                        addPreviousItemCartApi("consumer", deviceID, Utility.getStringSharedPreferences(mContext, "USERID") + "", itemId + "", "1", itemPayload.getRestaurantId());
                    } else {
                        addPreviousItemCartApi("guest", deviceID, "", itemId + "", "1", itemPayload.getRestaurantId());
                    }
                }
            }
        });

        // Full width and wrapped height, anchored at the bottom with the DialogAnimation style.
        Window window = diadlogCustom.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        diadlogCustom.show();
    }


    /**
     * Option sheet: the user ticks options per category, and Save checks the minimums and hands
     * the ticks to makeJsonForSave. Ticks live in the clicked flags of the ItemOptionList objects
     * inside arrayList, which every caller shown passes as ingredientsList. The adapter, the limit
     * checks and makeJsonForSave therefore all read the same state.
     */
    private void AdditionItemDialog(final List<ItemOptionItemDetail> arrayList, final String type) {
        // Each opening starts the running total from the base price with no single-choice prices
        // recorded.
        itemTotalPrice = itemPayload.getPrice();
        hashMapPriceList = new HashMap<>();

        if (dialogAdditionalItem != null) {
            if (dialogAdditionalItem.isShowing()) {
                return;
            } else {
                dialogAdditionalItem = null;
            }
        }

        dialogAdditionalItem = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        Objects.requireNonNull(dialogAdditionalItem.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogAdditionalItem.getWindow().setGravity(Gravity.BOTTOM);
        // Not cancelable, so only Cancel or Save closes it.
        dialogAdditionalItem.setCancelable(false);
        dialogAdditionalItem.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogAdditionalItem.setContentView(R.layout.layout_additional_ingredients);
        Objects.requireNonNull(dialogAdditionalItem.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        rvAdditional = dialogAdditionalItem.findViewById(R.id.rvAdditional);
        TextView txtCancel = dialogAdditionalItem.findViewById(R.id.txtCancel);
        TextView txtAdditionalIngredients = dialogAdditionalItem.findViewById(R.id.txt_additional_ingredients);
        LinearLayout llMain = dialogAdditionalItem.findViewById(R.id.llmain);


        final TextView txtTotalAmount = dialogAdditionalItem.findViewById(R.id.txtTotalAmount);
        TextView txtSave = dialogAdditionalItem.findViewById(R.id.txtSave);


        txtAdditionalIngredients.setText("" + Utility.getLanguageString(mContext, "LBL_ADDITIONAL_INGREDIENTS"));
        txtCancel.setText("" + Utility.getLanguageString(mContext, "LBL_CANCEL"));
        txtSave.setText("" + Utility.getLanguageString(mContext, "LBL_SAVE"));


        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtTotalAmount.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtSave.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAdditionalIngredients.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));


        txtTotalAmount.setVisibility(View.GONE);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAdditionalItem.dismiss();
            }
        });

        // Starts from empty lists so that categories from a previous save are not sent again.
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemOptionItemDetailList.clear();
                itemOptionLists.clear();



                // Same cart-ownership check as the add button. On a mismatch the sheet closes and
                // the replace dialog takes over with the ticks still set, and callRemoveAllCartApi
                // later turns them into the request.
                if (TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) ||
                        Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals(itemPayload.getRestaurantId() + "")) {
                    int cnt = 0;

                    // Stop at the first category that has fewer options selected than its minimum
                    boolean stop = false;
                    int mMiniMumOption = 0;
                    String strTitle = "";
                    // A category with minimum 1 and nothing ticked stops the loop.
                    // MSG_YOU_CAN_SELECT_MINIMUM is then shown with ## replaced by 1 and $$ by the
                    // category title. Categories after the first failing one are not checked.
                    for (ItemOptionItemDetail item:arrayList) {
                        cnt = 0;
                        for (ItemOptionList subItem: item.getItemOptionList()) {
                            if (subItem.isClicked()){
                                cnt++;
                            }
                        }

                        if (cnt<item.getMinimum_number_of_options()){
                            stop = true;
                            mMiniMumOption = item.getMinimum_number_of_options();
                            strTitle = item.getTitleCat();
                            break;
                        }
                    }

                    if (!stop) {
                        // The sheet closes only when every category meets its minimum; on failure
                        // it stays open with the ticks as they are.
                        dialogAdditionalItem.dismiss();
                        makeJsonForSave(arrayList, type);
                    }else {
                        Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_YOU_CAN_SELECT_MINIMUM").replace("##", mMiniMumOption + "").
                                replace("$$", strTitle), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialogAdditionalItem.dismiss();
                    replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", arrayList, "local", "ADDNEW");
                }


            }
        });

        rvAdditional.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same category list, so changing a flag here and calling
        // notifyDataSetChanged redraws the ticks.
        additionalItemCategoryAdapter = new AdditionalItemCategoryAdapter(mContext, arrayList, currancy, itemPayload.getCustomer_select_single_option());
        rvAdditional.setAdapter(additionalItemCategoryAdapter);
        additionalItemCategoryAdapter.setListener(new AdditionalItemCategoryAdapter.OnClickItemOption() {
            @Override
            public void onClickItemOPtionPosition(int itemOptionsCategoryPos, int itemOptionsPoss, int qty) {
                // Multi-choice category: a tap on an unticked option is refused once the category
                // already has its maximum. With a maximum of 2 and two ticked, a third tap leaves
                // the option unticked and shows MSG_YOU_CAN_SELECT_MAXIMUM. Otherwise the option's
                // price is added to itemTotalPrice, and unticking subtracts it again.
                if (arrayList.get(itemOptionsCategoryPos).getIsMulti()) {
                    if (!arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).isClicked()) {
                        int cnt = 0;
                        for (ItemOptionList itemOptionList : arrayList.get(itemOptionsCategoryPos).getItemOptionList()) {
                            if (itemOptionList.isClicked()) {
                                cnt++;
                            }
                        }
                        if (cnt >= arrayList.get(itemOptionsCategoryPos).getMaximum_number_of_options()) {
                            arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).setClicked(false);
                            int maxOption = arrayList.get(itemOptionsCategoryPos).getMaximum_number_of_options();
                            Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_YOU_CAN_SELECT_MAXIMUM").replace("##", maxOption + "").replace("$$", arrayList.get(itemOptionsCategoryPos).getTitleCat() + ""), Toast.LENGTH_SHORT).show();
                        } else {
                            // itemOptionPrice holds the price of the option just toggled, used
                            // only for this arithmetic.
                            itemOptionPrice = arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice();
                            arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).setClicked(true);
                            itemTotalPrice = itemTotalPrice + itemOptionPrice;
                        }

                    } else {
                        itemOptionPrice = arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice();
                        arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).setClicked(false);
                        itemTotalPrice = itemTotalPrice - itemOptionPrice;
                    }
                    additionalItemCategoryAdapter.notifyDataSetChanged();
                } else {
                    // Single selection: only the tapped option can stay clicked in this category
                    for (int i = 0; i < arrayList.get(itemOptionsCategoryPos).getItemOptionList().size(); i++) {
                        doRemoveId = false;
                        // Price trace for one category with a base of 10.00. Ticking a 2.00 option
                        // with no map entry gives 12.00 and records 2.00. Ticking a 3.00 option in
                        // the same category subtracts the recorded 2.00 and adds 3.00, giving
                        // 13.00 and recording 3.00. Tapping the 3.00 option again unticks it and
                        // gives 10.00.
                        if (i == itemOptionsPoss) {
                            if (!arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).isClicked()) {
                                arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).setClicked(true);
                                if (!hashMapPriceList.containsKey("" + arrayList.get(itemOptionsCategoryPos).getItemOptionCategoryId())) {
                                    previousPrice = arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice();
                                    hashMapPriceList.put(arrayList.get(itemOptionsCategoryPos).getItemOptionCategoryId(), arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice());
                                    itemTotalPrice = itemTotalPrice + arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice();
                                } else {
                                    previousPrice = hashMapPriceList.get(arrayList.get(itemOptionsCategoryPos).getItemOptionCategoryId());
                                    itemTotalPrice = itemTotalPrice - previousPrice + arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice();
                                    hashMapPriceList.put(arrayList.get(itemOptionsCategoryPos).getItemOptionCategoryId(), arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).getPrice());
                                }
                            } else {
                                arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(itemOptionsPoss).setClicked(false);
                                if (hashMapPriceList.containsKey(arrayList.get(itemOptionsCategoryPos).getItemOptionCategoryId() + "")) {
                                    previousPrice = hashMapPriceList.get(arrayList.get(itemOptionsCategoryPos).getItemOptionCategoryId());
                                    itemTotalPrice = itemTotalPrice - previousPrice;
                                }
                            }

                        } else {
                            // Every other option in the category is unticked without changing the
                            // total, since only the recorded price was counted.
                            arrayList.get(itemOptionsCategoryPos).getItemOptionList().get(i).setClicked(false);
                        }
                    }
                    additionalItemCategoryAdapter.notifyDataSetChanged();
                }

            }
        });
        dialogAdditionalItem.show();
    }

    /**
     * Turns the ticked options into the request form. Each category with at least one tick becomes
     * a new ItemOptionItemDetail holding only those options, and the list is serialized with Gson.
     * Categories with no tick are left out, so nothing ticked gives "[]". type ADDNEW sends
     * through callAddNewSameItemItemCartApi, and any other value through callAddItemCartApi as
     * WITHITEMOPTION.
     */
    private void makeJsonForSave(List<ItemOptionItemDetail> arrayList, String type) {
        for (int i = 0; i < arrayList.size(); i++) {
            // A new list per category, because the previous one now belongs to the detail just
            // added.
            itemOptionLists = new ArrayList<>();

            for (int j = 0; j < arrayList.get(i).getItemOptionList().size(); j++) {
                if (arrayList.get(i).getItemOptionList().get(j).isClicked()) {
                    itemOptionLists.add(arrayList.get(i).getItemOptionList().get(j));
                }
            }

            Log.e("itemOptionLists", "itemOptionLists==>" + i + "==" + itemOptionLists.size());
            Log.e("itemOptionLists Array", "itemOptionLists Array==>" + i + "==" + new Gson().toJson(itemOptionLists));

            if (itemOptionLists.size() > 0) {
                ItemOptionItemDetail itemOptionItemDetail = new ItemOptionItemDetail(arrayList.get(i).getTitleCat(), arrayList.get(i).getStatus(), arrayList.get(i).getIsMulti(), itemOptionLists, arrayList.get(i).getItemOptionCategoryId());
                itemOptionItemDetailList.add(itemOptionItemDetail);
            }
        }
        Log.e("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
        // Serialized before the ticks are cleared below, so the JSON keeps the ticked state. The
        // option objects in itemOptionItemDetailList are the same instances, so their flags do
        // change afterwards.
        String itemArray = new Gson().toJson(itemOptionItemDetailList);
        // Clears every tick so the next opening of the sheet starts empty.
        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 0; j < arrayList.get(i).getItemOptionList().size(); j++) {
                if (arrayList.get(i).getItemOptionList().get(j).isClicked()) {
                    arrayList.get(i).getItemOptionList().get(j).setClicked(false);
                }
            }
        }
        // The add goes out after the flags are cleared, with the string built above.
        if (type.equals("ADDNEW")){
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                callAddNewSameItemItemCartApi("consumer", deviceID, Utility.getStringSharedPreferences(mContext, "USERID") + "", itemId + "", "1", itemArray, itemPayload.getRestaurantId(), itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
            } else {
                callAddNewSameItemItemCartApi("guest", deviceID, "", itemId + "", "1", itemArray, itemPayload.getRestaurantId(), itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
            }
        }else {
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                callAddItemCartApi("consumer", deviceID, Utility.getStringSharedPreferences(mContext, "USERID") + "", itemId + "", "1", itemArray, itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
            } else {
                callAddItemCartApi("guest", deviceID, "", itemId + "", "1", itemArray, itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
            }
        }

    }

    /**
     * Asks the server to add qty more units with the options of the last cart entry, so no options
     * JSON is sent. Success shows the stepper and refreshes the cart summary and the exists state,
     * which writes the new count. The deviceID parameter hides the field of the same name, so the
     * guest calls inside the callback use the value passed in.
     */
    public void addPreviousItemCartApi(String userType, final String deviceID, String userid, String item_id, String qty, String restaurantId) {

        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:userType:" + userType);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:deviceID:" + deviceID);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:userid:" + userid);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:item_id:" + item_id);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:qty:" + qty);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:restaurantId:" + restaurantId);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callAddPreviousItemApi(userType, deviceID, userid, item_id, qty, restaurantId, Utility.getLanguageString(mContext, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartApiResponse) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (addCartApiResponse.code() == 200) {
                        if (addCartApiResponse.body() != null && addCartApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();
                            txtAddLbl.setVisibility(View.GONE);
                            llMinusPlus.setVisibility(View.VISIBLE);
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                            } else {
                                callGetCartStatusApi("guest", deviceID + "");
                            }

                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callCheckAlreadyExistApi(Utility.getStringSharedPreferences(mContext, "USERID") + "", "consumer", "" + itemId, ingredientsList);
                            } else {
                                callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                            }

                        }
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            if (addCartApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, addCartApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Steps Counter back by one, reversing the increment made by the click that
                    // led here.
                    Counter--;
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Empties the user's cart, then resumes the add that met another restaurant's cart. fromWhere
     * picks the follow-up: ADD adds one unit without options, REPEATLAST repeats the last
     * customization, and any other value rebuilds the options from the clicked flags in arrayList
     * and adds them as ADDNEW. fromStatus is passed on as whereFrom only in the guest ADD call.
     */
    public void callRemoveAllCartApi(String userType, String id, final String fromStatus, final String fromWhere, final List<ItemOptionItemDetail> arrayList) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveAllCartApi(userType, id, Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartApiResponse) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (addCartApiResponse.code() == 200) {
                        if (addCartApiResponse.body() != null && addCartApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                            // Blanked first so the follow-up add passes the restaurant check; the
                            // add's success then stores the new restaurant.
                            Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "");
                            Utility.setStringSharedPreference(mContext, "RESTAURANTID", "");
                            if(fromWhere.equals("ADD")){
                                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                    callAddItemCartApi("consumer", deviceID, Utility.getStringSharedPreferences(mContext, "USERID") + "", itemId + "", "1", "[]", itemPayload.getRestaurantId(), "ADD", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
                                } else {
                                    callAddItemCartApi("guest", deviceID, "", itemId + "", "1", "[]", itemPayload.getRestaurantId(), fromStatus + "", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
                                }
                            }else if(fromWhere.equals("REPEATLAST")){
                                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                    addPreviousItemCartApi("consumer", deviceID, Utility.getStringSharedPreferences(mContext, "USERID") + "", itemId + "", "1", itemPayload.getRestaurantId());
                                } else {
                                    addPreviousItemCartApi("guest", deviceID, "", itemId + "", "1", itemPayload.getRestaurantId());
                                }
                            }else{
                                makeJsonForSave(arrayList, "ADDNEW");
                            }

                        }
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        try {
                            if (addCartApiResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, addCartApiResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Asks whether to drop the current cart. When MessageFrom is ErrorMSG, restaurantName is shown
     * as the whole message, which is how the server's 409 text appears. Any other value builds a
     * sentence from the stored restaurant name and restaurantName. Yes clears the cart and carries
     * status and whereFrom on to callRemoveAllCartApi; No only closes.
     */
    private void replaceCartDialog(String restaurantName, final String status, final List<ItemOptionItemDetail> arrayList, String MessageFrom, final String whereFrom) {
        dialogReplace = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        Objects.requireNonNull(dialogReplace.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogReplace.getWindow().setGravity(Gravity.CENTER);
        dialogReplace.setCancelable(true);
        dialogReplace.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogReplace.setContentView(R.layout.dialog_replace_cart);
        Objects.requireNonNull(dialogReplace.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


        TextView txtReplaceCartLbl = dialogReplace.findViewById(R.id.txtReplaceCartLBL);
        TextView txtReplaceCartWarning = dialogReplace.findViewById(R.id.txtReplaceCartWarning);
        TextView txtYes = dialogReplace.findViewById(R.id.txtYes);
        TextView txtNo = dialogReplace.findViewById(R.id.txtNo);


        txtReplaceCartLbl.setText("" + Utility.getLanguageString(mContext, "LBL_REPLACE_CART_ITEM"));

        txtYes.setText("" + Utility.getLanguageString(mContext, "LBL_YES"));
        txtNo.setText("" + Utility.getLanguageString(mContext, "LBL_NO"));


        // With ErrorMSG the text is the server's message; otherwise restaurantName is the new
        // restaurant's name.
        if (MessageFrom.equals("ErrorMSG")) {
            txtReplaceCartWarning.setText("" + restaurantName);
        } else {
            txtReplaceCartWarning.setText(Utility.getLanguageString(mContext, "LBL_YOUR_CART_CONTAINS_DISHES_FROM") + " " + Utility.getStringSharedPreferences(mContext, "RESTAURANTNAME") + " " + Utility.getLanguageString(mContext, "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM") + " " + restaurantName + "?");
        }

        txtReplaceCartLbl.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtReplaceCartWarning.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYes.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNo.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));


        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
                // The option sheet is closed too, since the flow continues outside it.
                if (dialogAdditionalItem != null) {
                    if (dialogAdditionalItem.isShowing()) {
                        dialogAdditionalItem.dismiss();
                    }
                }
                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"), status, whereFrom, arrayList);
                } else {
                    callRemoveAllCartApi("guest", deviceID, status, whereFrom, arrayList);
                }
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null) {
                    if (dialogAdditionalItem.isShowing()) {
                        dialogAdditionalItem.dismiss();
                    }
                }
            }
        });

        dialogReplace.show();
    }

    /**
     * Refreshes the cart summary. On success the stored RESTAURANTID and RESTAURANTNAME follow the
     * server, and MainActivity gets the currency, item count and subtotal. 404 and 406 both reset
     * the summary to "", 0 and 0.0. Other codes show the error body, and transport errors show a
     * generic dialog.
     */
    private void callGetCartStatusApi(final String userType, String id) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType, id, languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Response<GetStatusCartResponse> getStatusCartResponse) {
                    if (getStatusCartResponse.code() == 200) {
                        if (getStatusCartResponse.body() != null && getStatusCartResponse.body().getStatus().equalsIgnoreCase("200")) {
                            // Keeping these in step with the server is what the restaurant
                            // mismatch checks before each add rely on.
                            Utility.setStringSharedPreference(mContext, "RESTAURANTID", getStatusCartResponse.body().getPayload().getRestaurantId() + "");
                            Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", getStatusCartResponse.body().getPayload().getRestaurant_name() + "");

                            MainActivity.setNavigationView(getStatusCartResponse.body().getPayload().getCurrancy(), getStatusCartResponse.body().getPayload().getTotalItem(), getStatusCartResponse.body().getPayload().getSubTotal());

                        }
                    } else if (getStatusCartResponse.code() == 404) {
                        MainActivity.setNavigationView("", 0, 0.0);
                    } else if (getStatusCartResponse.code() == 406) {
                        MainActivity.setNavigationView("", 0, 0.0);
                    } else {

                        try {
                            if (getStatusCartResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext, getStatusCartResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Cancels every call queued or running on the dispatcher of the client returned by
     * NetworkManager.getClient(), then hides the keyboard. onDestroyView does the same, so leaving
     * the screen cancels requests even while the fragment instance is kept on the back stack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Replaces the main_frame content with slide animations and records the change under TAG, so
     * back returns to this screen. A null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String TAG) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("" + TAG);
            ft.commit();
        }
    }

    /**
     * Shows that the named restaurant is closed. Any earlier instance is dismissed first so only
     * one is on screen. The second button is hidden, and the remaining one, labeled with LBL_OK,
     * only closes the dialog.
     */
    public void displayOfflineDialog(String RESTAURANTNAME) {
        if (restaurantOfflineDialog != null) {
            if (restaurantOfflineDialog.isShowing()) {
                restaurantOfflineDialog.dismiss();
            }
            restaurantOfflineDialog = null;
        }
        restaurantOfflineDialog = new Dialog(mContext);
        restaurantOfflineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restaurantOfflineDialog.setContentView(R.layout.dialog_common_message);
        Objects.requireNonNull(restaurantOfflineDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtDialogMsg = restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = restaurantOfflineDialog.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = restaurantOfflineDialog.findViewById(R.id.txt_btn1);


        txtDialogMsg.setText("'" + RESTAURANTNAME + "' " + Utility.getLanguageString(mContext, "LBL_IS_CLOSED") + "");
        txtDialogMsg2.setText("" + Utility.getLanguageString(mContext, "LBL_RESTAURANT_OPEN_SOON") + "");


        txtCancel.setText("" + Utility.getLanguageString(mContext, "LBL_CANCEL") + "");
        txtBtn1.setVisibility(View.GONE);
        txtCancel.setText("" + Utility.getLanguageString(mContext, "LBL_OK") + "");

        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (restaurantOfflineDialog != null) {
                    if (restaurantOfflineDialog.isShowing()) {
                        restaurantOfflineDialog.dismiss();
                    }
                }
            }
        });
        Window window = restaurantOfflineDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        restaurantOfflineDialog.show();
    }

    /**
     * Pops the whole back stack, including the first entry, before replacing main_frame, so back
     * does not return to any of the popped screens.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.commit();
        }
    }

    /**
     * Resets the four custom tab views of MainActivity.tab_main to their plain icon, default text
     * color and no tint, then highlights the tab named by tag, compared ignoring case. A tag other
     * than explore, basket, order or Account leaves all four plain. getTabAt and getCustomView
     * have to return non-null for indices 0 to 3.
     */
    public void TabSelectionMethod(String tag) {
        View tab1 = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView txtTab1 = tab1.findViewById(R.id.txt_tab);
        ImageView imgTab1 = tab1.findViewById(R.id.img_tab);

        View tab2 = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txtTab2 = tab2.findViewById(R.id.txt_tab);
        ImageView imgTab2 = tab2.findViewById(R.id.img_tab);

        View tab3 = MainActivity.tab_main.getTabAt(2).getCustomView();
        TextView txtTab3 = tab3.findViewById(R.id.txt_tab);
        ImageView imgTab3 = tab3.findViewById(R.id.img_tab);

        View tab4 = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txtTab4 = tab4.findViewById(R.id.txt_tab);
        ImageView imgTab4 = tab4.findViewById(R.id.img_tab);

        txtTab1.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRaisinBlack));
        txtTab2.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRaisinBlack));
        txtTab3.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRaisinBlack));
        txtTab4.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRaisinBlack));

        imgTab1.setImageResource(R.drawable.ic_tab_home);
        imgTab2.setImageResource(R.drawable.ic_tab_basket);
        imgTab3.setImageResource(R.drawable.ic_tab_order);
        imgTab4.setImageResource(R.drawable.ic_tab_account);

        imgTab1.setColorFilter(null);
        imgTab2.setColorFilter(null);
        imgTab3.setColorFilter(null);
        imgTab4.setColorFilter(null);


        // Explore uses colorPrimary for its text while the other tabs use colorRedOrange; every
        // active icon is tinted with colorPrimary.
        if (tag.equalsIgnoreCase("explore")) {
            txtTab1.setTextColor(MainActivity.context.getResources().getColor(R.color.colorPrimary));
            imgTab1.setImageResource(R.drawable.ic_tab_home_active);
            imgTab1.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (tag.equalsIgnoreCase("basket")) {
            txtTab2.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRedOrange));
            imgTab2.setImageResource(R.drawable.ic_tab_basket_active);
            imgTab2.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (tag.equalsIgnoreCase("order")) {
            txtTab3.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRedOrange));
            imgTab3.setImageResource(R.drawable.ic_tab_order_active);
            imgTab3.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (tag.equalsIgnoreCase("Account")) {
            txtTab4.setTextColor(MainActivity.context.getResources().getColor(R.color.colorRedOrange));
            imgTab4.setImageResource(R.drawable.ic_tab_account_active);
            imgTab4.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * Pager adapter for the banner images. Each page is a view inflated on demand and removed when
     * the pager lets it go.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private Context context;
        List<String> arrayList;

        public ViewPagerAdapter(Context context, List<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }


        @Override
        public int getCount() {
            return arrayList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated with a null parent because the container adds it just below.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_viewpager, null);
            ImageView imgIntro = view.findViewById(R.id.img_intro);

            String image = arrayList.get(position) + "";

            // Loads a Cloudinary variant of the image's file name, sized to the _250sdp by _235sdp
            // dimensions, with R.drawable.placeholder given for both drawable arguments.
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(image), (int) context.getResources().getDimension(R.dimen._250sdp), (int) context.getResources().getDimension(R.dimen._235sdp)), imgIntro, R.drawable.placeholder, R.drawable.placeholder);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so a page matches only its own view.
            return view == object;
        }
    }

    /**
     * Lists the previous customization for the chooser: one row per category title, each with a
     * nested list of the options chosen in it. It keeps the list it is given rather than a copy.
     */
    public class IngredientsCategoryAdapter extends RecyclerView.Adapter<IngredientsCategoryAdapter.IngredientsCategoryViewHolder> {
        List<ItemOptionItemDetail> arrayList = new ArrayList<>();

        public IngredientsCategoryAdapter(List<ItemOptionItemDetail> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public IngredientsCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IngredientsCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_previous_selected_option_main, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IngredientsCategoryViewHolder holder, int position) {
            // Each row's nested adapter is created once in the view holder and refilled here, so a
            // recycled row shows the options of its new position.
            holder.txtMarkets.setText("" + arrayList.get(position).getTitleCat());
            ((IngredientsAdapter) holder.rvItems.getAdapter()).updateList(arrayList.get(position).getItemOptionList());
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Clears the held list, copies the given one in and redraws all rows.
         */
        public void updateList(List<ItemOptionItemDetail> selectedingredientsList) {
            this.arrayList.clear();
            this.arrayList.addAll(selectedingredientsList);
            notifyDataSetChanged();
        }

        public class IngredientsCategoryViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMain;
            private TextView txtMarkets, txtViewAll;
            private RecyclerView rvItems;

            public IngredientsCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                txtMarkets = itemView.findViewById(R.id.txt_markets);
                txtViewAll = itemView.findViewById(R.id.txt_view_all);
                rvItems = itemView.findViewById(R.id.rv_items);
                // The view-all link in the shared row layout is hidden, since every chosen option
                // is listed.
                txtViewAll.setVisibility(View.GONE);

                txtMarkets.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));

                rvItems.setLayoutManager(new LinearLayoutManager(mContext));
                // Starts with its own empty list, so updateList in the nested adapter never clears
                // the model's option list.
                rvItems.setAdapter(new IngredientsAdapter(new ArrayList<>()));
            }
        }
    }

    /**
     * Lists the option titles of one category, each row carrying the previous-customization
     * caption.
     */
    public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.IngredientsViewHolder> {
        List<ItemOptionList> arrayList = new ArrayList<>();

        public IngredientsAdapter(List<ItemOptionList> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public IngredientsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new IngredientsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_ingredients_item, viewGroup, false));
        }

        /**
         * Copies the given options into the adapter's own list before redrawing.
         */
        public void updateList(List<ItemOptionList> updateList) {
            this.arrayList.clear();
            this.arrayList.addAll(updateList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IngredientsViewHolder holder, int position) {
            holder.txtIngredientsName.setText("" + arrayList.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class IngredientsViewHolder extends RecyclerView.ViewHolder {
            private TextView txt_customizationlbl, txtIngredientsName;

            /**
             * Typefaces and the caption are set once per holder rather than on every bind, since
             * they do not depend on the position.
             */
            public IngredientsViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_customizationlbl = itemView.findViewById(R.id.txt_customizationlbl);
                txtIngredientsName = itemView.findViewById(R.id.txtIngredientsName);
                txt_customizationlbl.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtIngredientsName.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_customizationlbl.setText("" + Utility.getLanguageString(mContext, "LBL_PREVIOUS_CUSTOMIZATION") + " : ");
            }
        }
    }
}
