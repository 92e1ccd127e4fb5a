package zass.clientes.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import zass.clientes.R;
import zass.clientes.utils.ConstantLanguage;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.Utility;
import zass.clientes.view.fragments.FaqCategoryFragment;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        MainActivityContext.setMainActivity(this);

        readIntentExtras(getIntent());
        createCloudinary();
        init();
        setUpTabs();
        setUpResideMenu();
        setResideMenuLangs();

        // Selecting the first tab opens it, also when it is tab 0, which is already selected.
        tab_main.getTabAt(getStartTab()).select();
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

    private void createCloudinary() {
        cloudinary = new Cloudinary(ObjectUtils.asMap(
                "cloud_name", ConstantStore.cloud_name,
                "api_key", ConstantStore.api_key,
                "api_secret", ConstantStore.api_secret));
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
     * The one place where each tab gets its screen. Later issues set fragment here as each
     * fragment comes into the build; until then the tab shows an empty main_frame.
     */
    private void openTab(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Explore: fragment = new ExploreFrag();
                break;
            case 1:
                // Basket: fragment = new MyBasketFrag(); with the argument WHEREFROM = "TAB".
                break;
            case 2:
                // Orders: fragment = new OrdersFrag(); and, when a push brought an order
                // (pushOrderId not empty), the arguments ORDERID = pushOrderId and TYPE (from
                // pushType), then clear pushType/pushOrderId/pushDeliveryBoyId so the tab opens
                // plainly the next time.
                break;
            case 3:
                // Account: fragment = new AccountFrag();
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
     * Later issues set fragment here as each fragment comes into the build; until then the entry
     * shows an empty main_frame.
     */
    private void openMenuItem(String labelKey) {
        Fragment fragment = null;
        switch (labelKey) {
            case ConstantLanguage.LBL_EXPLORE:
                // Explore is tab 0; selecting it opens it through openTab.
                tab_main.getTabAt(0).select();
                return;
            case ConstantLanguage.LBL_SEARCH:
                // Search: fragment = new SearchFragment();
                break;
            case ConstantLanguage.LBL_SEARCH_FOR_DISHES:
                // Search dishes: fragment = new SearchRestaurantItemFragment();
                break;
            case ConstantLanguage.LBL_MY_WALLET:
                // Wallet: fragment = new MyWalletFragment("menu");
                break;
            case ConstantLanguage.LBL_WALLET_TRANSFER:
                // Transfer money: fragment = new TransferMoneyWalletFragment();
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

    @Override
    public void onBackPressed() {
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
