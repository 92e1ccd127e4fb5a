package zass.clientes.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.locationservice.LocationMonitoringService;
import zass.clientes.utils.ConstantLanguage;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.Utility;
import zass.clientes.view.fragments.AccountFrag;
import zass.clientes.view.fragments.ExploreFrag;
import zass.clientes.view.fragments.FaqCategoryFragment;
import zass.clientes.view.fragments.MyBasketFrag;
import zass.clientes.view.fragments.MyWalletFragment;
import zass.clientes.view.fragments.OrdersFrag;
import zass.clientes.view.fragments.SearchFragment;
import zass.clientes.view.fragments.SearchRestaurantItemFragment;
import zass.clientes.view.fragments.TransferMoneyWalletFragment;
import zass.clientes.widgets.ResideMenu;

/**
 * The host every screen runs in: fragments go into main_frame, above the cart strip and the four
 * bottom tabs (explore, basket, order, account); the side menu lies over it all. Screens reach
 * the views below through the static members.
 *
 * The tabs and the side-menu entries get their screens in two places only: openTab and
 * openMenuItem.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    public static Context context;
    public static TabLayout tab_main;
    public static View llCartNavigate;
    public static TextView txt_num_dishes;
    public static Cloudinary cloudinary;
    public static ResideMenu resideMenu;
    public static ImageView profileImage;
    private static TextView txt_cart_subtotal;

    private TextView txt_view_cart;

    /**
     * Tab tags, as the screens' TabSelectionMethod names them, with their labels and icons.
     */
    private final String[] tabTags = new String[]{"explore", "basket", "order", "Account"};
    private final String[] tabLabels = new String[]{ConstantLanguage.LBL_EXPLORE, ConstantLanguage.LBL_BASKET, ConstantLanguage.LBL_ORDERS, ConstantLanguage.LBL_ACCOUNT};
    private final int[] tabIcons = new int[]{R.drawable.ic_tab_home, R.drawable.ic_tab_basket, R.drawable.ic_tab_order, R.drawable.ic_tab_account};
    private final int[] tabActiveIcons = new int[]{R.drawable.ic_tab_home_active, R.drawable.ic_tab_basket_active, R.drawable.ic_tab_order_active, R.drawable.ic_tab_account_active};

    /**
     * Side-menu entries by their label key; the key also names the entry in openMenuItem.
     */
    private LinkedHashMap<String, TextView> menuItems = new LinkedHashMap<>();

    /**
     * Where the user came from before signing in ("", FROMEXPLORE, FROMBASKET, FROMORDER,
     * FROMACCOUNT); it picks the first tab.
     */
    private String WHEREFROM = "";

    /**
     * Extras of a tapped push notification (MyFirebaseMessagingService); "" when absent.
     */
    private String pushType = "";
    private String pushOrderId = "";
    private String pushDeliveryBoyId = "";

    /**
     * The guest-cart move in progress, and whether the basket tab waits for the screen to resume.
     */
    private Disposable moveCartDisposable;
    private boolean openBasketOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens take their data by constructor, so none is rebuilt from a saved state: a
        // recreated activity opens its start tab again.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        context = this;
        MainActivityContext.setMainActivity(this);

        readIntentExtras(getIntent());
        createCloudinary();
        init();
        setUpTabs();
        setUpResideMenu();
        setResideMenuLangs();

        if (Utility.getStringSharedPreferences(this, "is_Login").equals("true")) {
            // The service watches this user's record and tells userReceiver when the account is
            // deleted or signed in on another device.
            LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver,
                    new IntentFilter(LocationMonitoringService.ACTION_USER_BROADCAST));
            startService(new Intent(this, LocationMonitoringService.class));
        }

        if (WHEREFROM.equals("FROMBASKET") && Utility.getStringSharedPreferences(this, "is_Login").equals("true")) {
            moveGuestCart();
        } else {
            // Selecting the first tab opens it, also when it is tab 0, which is already selected.
            tab_main.getTabAt(getStartTab()).select();
        }
    }

    /**
     * A guest who signed in to check out keeps the basket filled as a guest (under the device
     * id): it moves to the account, then the basket tab opens.
     */
    private void moveGuestCart() {
        NetworkManager.createRetrofit().create(ApiService.class).callMoveCartToCustomerLoginApi(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                Utility.getStringSharedPreferences(this, "USERID"),
                Utility.getLanguageString(this, "LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AddCartApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        moveCartDisposable = d;
                    }

                    @Override
                    public void onNext(Response<AddCartApiResponse> response) {
                        openBasket();
                    }

                    @Override
                    public void onError(Throwable e) {
                        openBasket();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void openBasket() {
        if (getSupportFragmentManager().isStateSaved()) {
            openBasketOnResume = true;
            return;
        }
        tab_main.getTabAt(1).select();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (openBasketOnResume) {
            openBasketOnResume = false;
            tab_main.getTabAt(1).select();
        }
    }

    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            boolean deleted = "delete".equals(intent.getStringExtra(LocationMonitoringService.EXTRA_STATUS));
            String deviceId = intent.getStringExtra(LocationMonitoringService.EXTRA_DEVICEID);
            if (deleted || !Utility.getStringSharedPreferences(MainActivity.this, "DEVICE_ID").equals(deviceId)) {
                Toast.makeText(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this,
                        deleted ? ConstantLanguage.LBL_YOUR_ACCOUNT_DELETED_ADMINISTRATOR : ConstantLanguage.LBL_LOGOUT_SUCCESSFULLY), Toast.LENGTH_SHORT).show();
                Utility.clearPreference(MainActivity.this);
                stopService(new Intent(MainActivity.this, LocationMonitoringService.class));
                Intent signIn = new Intent(MainActivity.this, SignInActivity.class);
                signIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signIn);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userReceiver);
        if (moveCartDisposable != null) {
            moveCartDisposable.dispose();
        }
        super.onDestroy();
    }

    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("WHEREFROM"))) {
            WHEREFROM = intent.getStringExtra("WHEREFROM");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("pushtype"))) {
            pushType = intent.getStringExtra("pushtype");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("orderId"))) {
            pushOrderId = intent.getStringExtra("orderId");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("deliveryboyId"))) {
            pushDeliveryBoyId = intent.getStringExtra("deliveryboyId");
        }
    }

    /**
     * The order tab for a push about an order, else the tab the user was on before signing in.
     */
    private int getStartTab() {
        if (!TextUtils.isEmpty(pushOrderId)) {
            return 2;
        }
        switch (WHEREFROM) {
            case "FROMBASKET":
                return 1;
            case "FROMORDER":
                return 2;
            case "FROMACCOUNT":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The app only builds image delivery URLs, which need no API secret; the secret is not given
     * to the client.
     */
    private void createCloudinary() {
        cloudinary = new Cloudinary(ObjectUtils.asMap(
                "cloud_name", ConstantStore.cloud_name,
                "api_key", ConstantStore.api_key));
    }

    private void init() {
        tab_main = findViewById(R.id.tab_main);
        llCartNavigate = findViewById(R.id.llCartNavigate);
        txt_num_dishes = findViewById(R.id.txt_num_dishes);
        txt_cart_subtotal = findViewById(R.id.txt_cart_subtotal);
        txt_view_cart = findViewById(R.id.txt_view_cart);
        resideMenu = findViewById(R.id.resideMenu);
        profileImage = resideMenu.getProfileImage();

        // The cart strip leads to the basket tab.
        llCartNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_main.getTabAt(1).select();
            }
        });
    }

    private void setUpTabs() {
        for (int i = 0; i < tabTags.length; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            ImageView img_tab = tabView.findViewById(R.id.img_tab);
            img_tab.setImageResource(tabIcons[i]);
            tab_main.addTab(tab_main.newTab().setCustomView(tabView).setTag(tabTags[i]));
        }

        tab_main.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabSelectionMethod(tabTags[tab.getPosition()]);
                openTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Screens select a tab to go back to its first screen, also the one already
                // selected.
                TabSelectionMethod(tabTags[tab.getPosition()]);
                openTab(tab.getPosition());
            }
        });
    }

    /**
     * The one place where each tab gets its screen.
     */
    private void openTab(int position) {
        // A guest's orders and account need an account first: sign-in comes back to that tab.
        if (position >= 2 && !Utility.getStringSharedPreferences(this, "is_Login").equals("true")) {
            Intent signIn = new Intent(this, SignInActivity.class);
            signIn.putExtra("WHEREFROM", position == 2 ? "FROMORDER" : "FROMACCOUNT");
            startActivity(signIn);
            return;
        }
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ExploreFrag();
                break;
            case 1:
                fragment = new MyBasketFrag();
                Bundle basket = new Bundle();
                basket.putString("WHEREFROM", "TAB");
                fragment.setArguments(basket);
                break;
            case 2:
                fragment = new OrdersFrag();
                // A tapped push about an order opens that order once; the tab opens plainly
                // the next time.
                if (!TextUtils.isEmpty(pushOrderId)) {
                    Bundle order = new Bundle();
                    order.putString("ORDERID", pushOrderId);
                    order.putString("TYPE", pushType);
                    fragment.setArguments(order);
                    pushType = "";
                    pushOrderId = "";
                    pushDeliveryBoyId = "";
                }
                break;
            case 3:
                fragment = new AccountFrag();
                break;
        }
        replaceFragment(fragment);
    }

    private void setUpResideMenu() {
        boolean isLogin = Utility.getStringSharedPreferences(this, "is_Login").equals("true");

        addMenuItem(ConstantLanguage.LBL_EXPLORE);
        addMenuItem(ConstantLanguage.LBL_SEARCH);
        addMenuItem(ConstantLanguage.LBL_SEARCH_FOR_DISHES);
        // The wallet screens work on the signed-in user's wallet.
        if (isLogin) {
            addMenuItem(ConstantLanguage.LBL_MY_WALLET);
            addMenuItem(ConstantLanguage.LBL_WALLET_TRANSFER);
        }
        addMenuItem(ConstantLanguage.LBL_FAQ);

        if (isLogin) {
            GlobalMethods.loadImage(this, Utility.getStringSharedPreferences(this, "USERPROFILEPHOTO"), profileImage, R.drawable.ic_user, R.drawable.ic_user);
        }
    }

    private void addMenuItem(final String labelKey) {
        TextView item = resideMenu.addMenuItem(Utility.getLanguageString(this, labelKey), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenuItem(labelKey);
            }
        });
        menuItems.put(labelKey, item);
    }

    /**
     * The one place where each side-menu entry gets its screen, a first screen like a tab's.
     */
    private void openMenuItem(String labelKey) {
        Fragment fragment = null;
        switch (labelKey) {
            case ConstantLanguage.LBL_EXPLORE:
                // Explore is tab 0; selecting it opens it through openTab.
                tab_main.getTabAt(0).select();
                return;
            case ConstantLanguage.LBL_SEARCH:
                fragment = new SearchFragment();
                break;
            case ConstantLanguage.LBL_SEARCH_FOR_DISHES:
                fragment = new SearchRestaurantItemFragment();
                break;
            case ConstantLanguage.LBL_MY_WALLET:
                fragment = new MyWalletFragment("menu");
                break;
            case ConstantLanguage.LBL_WALLET_TRANSFER:
                fragment = new TransferMoneyWalletFragment();
                break;
            case ConstantLanguage.LBL_FAQ:
                fragment = new FaqCategoryFragment("MENU");
                break;
        }
        replaceFragment(fragment);
    }

    /**
     * Clears the back stack and shows fragment as the first screen in main_frame; null leaves
     * main_frame empty.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment != null) {
            ft.replace(R.id.main_frame, fragment);
        } else {
            Fragment current = fm.findFragmentById(R.id.main_frame);
            if (current != null) {
                ft.remove(current);
            }
        }
        ft.commit();
    }

    /**
     * Resets the four tabs to their inactive look and highlights the one named by tag, as the
     * screens' own TabSelectionMethod do.
     */
    public void TabSelectionMethod(String tag) {
        for (int i = 0; i < tabTags.length; i++) {
            View tabView = tab_main.getTabAt(i).getCustomView();
            TextView txt_tab = tabView.findViewById(R.id.txt_tab);
            ImageView img_tab = tabView.findViewById(R.id.img_tab);
            if (tabTags[i].equalsIgnoreCase(tag)) {
                // The screens colour the explore label colorPrimary and the others colorRedOrange.
                txt_tab.setTextColor(ContextCompat.getColor(this, i == 0 ? R.color.colorPrimary : R.color.colorRedOrange));
                img_tab.setImageResource(tabActiveIcons[i]);
                img_tab.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else {
                txt_tab.setTextColor(ContextCompat.getColor(this, R.color.colorRaisinBlack));
                img_tab.setImageResource(tabIcons[i]);
                img_tab.setColorFilter(null);
            }
        }
    }

    /**
     * Labels the side menu in the current language, and with it the tabs and the cart strip
     * (AccountFrag calls it after a language change).
     */
    public void setResideMenuLangs() {
        for (Map.Entry<String, TextView> entry : menuItems.entrySet()) {
            entry.getValue().setText(Utility.getLanguageString(this, entry.getKey()));
        }
        if (Utility.getStringSharedPreferences(this, "is_Login").equals("true")) {
            resideMenu.ResideMenuTop("" + Utility.getStringSharedPreferences(this, "USERNAME"), "", "", 0f, 0f);
        } else {
            resideMenu.ResideMenuTop("" + Utility.getLanguageString(this, ConstantLanguage.LBL_WELCOME), "", "", 0f, 0f);
        }
        for (int i = 0; i < tabLabels.length; i++) {
            TextView txt_tab = tab_main.getTabAt(i).getCustomView().findViewById(R.id.txt_tab);
            txt_tab.setText(Utility.getLanguageString(this, tabLabels[i]));
        }
        txt_view_cart.setText(Utility.getLanguageString(this, ConstantLanguage.LBL_VIEW_CART));
    }

    /**
     * Shows or hides the bottom tabs.
     */
    public static void bottomMenuVisible(boolean visible) {
        tab_main.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the cart strip from the cart status: shown with the item count and the subtotal when
     * the cart holds items, hidden when it is empty.
     */
    public static void setNavigationView(String currency, int totalItem, double subTotal) {
        if (totalItem > 0) {
            txt_num_dishes.setText("" + totalItem);
            txt_num_dishes.setVisibility(View.VISIBLE);
            txt_cart_subtotal.setText(String.format(Locale.US, "%.2f", subTotal) + " " + currency);
            llCartNavigate.setVisibility(View.VISIBLE);
        } else {
            llCartNavigate.setVisibility(View.GONE);
        }
    }

    /**
     * Results asked for with the activity (Google Pay's AutoResolveHelper, the location settings
     * dialog) go on to the screen in main_frame, which waits for them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_frame);
        if ((requestCode >> 16) == 0 && current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
