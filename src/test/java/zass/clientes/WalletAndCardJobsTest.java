/*
 * Robolectric tests for the signed-in customer's saved cards, payment-method info screens, wallet
 * and wallet transfers. Each test prepares state through direct backend calls (api), moves through
 * the UI with helpers shared from AccountJobsTest, and then checks both the shown text and the
 * backend JSON. Most tests navigate from the account tab, while the transfer test uses a freshly
 * built MainActivity's side menu.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AccountJobsTest.accountTab;
import static zass.clientes.AccountJobsTest.activity;
import static zass.clientes.AccountJobsTest.api;
import static zass.clientes.AccountJobsTest.current;
import static zass.clientes.AccountJobsTest.dialogOnClick;
import static zass.clientes.AccountJobsTest.list;
import static zass.clientes.AccountJobsTest.ok;
import static zass.clientes.AccountJobsTest.open;
import static zass.clientes.AccountJobsTest.text;
import static zass.clientes.AccountJobsTest.type;
import static zass.clientes.AccountJobsTest.view;
import static zass.clientes.AppHarness.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import cards.pay.paycardsrecognizer.sdk.ScanCardActivity;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.fragments.AddPaymentFrag;
import zass.clientes.view.fragments.CashInfoFragment;
import zass.clientes.view.fragments.GooglePayInfoFragment;
import zass.clientes.view.fragments.MyWalletFragment;
import zass.clientes.view.fragments.PaymentMethodListFragment;
import zass.clientes.view.fragments.TransferMoneyWalletFragment;

/** G9-G12, G17 and G18: saved cards and payment info, the wallet and wallet transfers. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndCardJobsTest {

    /**
     * Signs in before every test. The two wallet labels are stored with their own keys as text, so
     * sideMenu can find the side-menu entries by key.
     */
    @Before
    public void setUp() throws Exception {
        AccountJobsTest.signIn();
        Utility.putLanguageString(AccountJobsTest.app, "LBL_MY_WALLET", "LBL_MY_WALLET");
        Utility.putLanguageString(AccountJobsTest.app, "LBL_WALLET_TRANSFER", "LBL_WALLET_TRANSFER");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failing ones.
        AppHarness.endCalls();
    }

    /**
     * Reads customer CON1's saved cards straight from the backend, so assertions do not depend on
     * what the list screen shows.
     */
    private static JsonArray cards() {
        return api("GET", "card/CON1", "").getAsJsonArray("payload");
    }

    /** An expiry date (MM/YY) some years ahead. */
    private static String expiry() {
        // Takes (current year + 4) mod 100, zero-padded to two digits, so a year ending in 98
        // gives "12/02".
        return String.format("12/%02d", (Calendar.getInstance().get(Calendar.YEAR) + 4) % 100);
    }

    /** Saves a Visa card of the seeded customer through the backend, expiring on expiry(). */
    private static void seedCard() {
        // Sends a four-digit exp_year, unlike the two-digit form typed in the UI. Its last four
        // digits (4242) and cvc 123 match what the list and duplicate-card tests type and expect.
        api("POST", "card/add-card", "consumer_id=CON1&card_number=4242424242424242&card_name=Demo&exp_month=12&exp_year="
                + (Calendar.getInstance().get(Calendar.YEAR) + 4) + "&cvc=123");
    }

    /**
     * Splits exactly sixteen digits across the four number boxes, four per box. A shorter string
     * makes substring throw.
     */
    private static void cardNumber(String digits) {
        type(R.id.edt_first_card_number, digits.substring(0, 4));
        type(R.id.edt_second_card_number, digits.substring(4, 8));
        type(R.id.edt_third_card_number, digits.substring(8, 12));
        type(R.id.edt_four_card_number, digits.substring(12, 16));
    }

    /**
     * Waits for the no-card row to show before opening it, so it only suits a customer with no
     * saved cards.
     */
    private static void addCardScreen() {
        accountTab();
        open(R.id.ll_payment, PaymentMethodListFragment.class);
        waitUntil(() -> view(R.id.llCardNotAvailable).getVisibility() == View.VISIBLE);
        open(R.id.llCardNotAvailable, AddPaymentFrag.class);
    }

    /** Signs a second customer up through the backend with the seeded one's invite code, which earns the seeded one 50.00. */
    private static String signUpInvitedFriend() {
        // The OTP is read from the send-otp payload and fed into the sign-up. The mobile
        // 5599001122 is also the number the transfer test sends money to.
        String otp = api("POST", "auth/send-otp", "mobile=5599001122&mobile_country_code=%2B52&request_type=signUp")
                .getAsJsonObject("payload").get("otp").getAsString();
        return api("POST", "auth/consumer/sign-up", "register_type=email&name=Luis&email=luis@zass.test&mobile=5599001122"
                + "&mobile_country_code=%2B52&password=luis1234&otp=" + otp + "&referrer_id=DEMO01")
                .getAsJsonObject("payload").get("consumer_id").getAsString();
    }

    private static double balance(String userId) {
        // Reads the balance from the wallet-history endpoint's payload.
        return api("GET", "account/get-customer-wallet-history", "user_id=" + userId).getAsJsonObject("payload").get("wallet_balance").getAsDouble();
    }

    @Test
    public void savedCardIsListedAndDeleted() {
        // Seeds one card through the backend so the list screen opens in its has-cards state.
        seedCard();
        accountTab();
        open(R.id.ll_payment, PaymentMethodListFragment.class);
        RecyclerView rows = list(R.id.rvCardList, 1);
        assertEquals(View.VISIBLE, view(R.id.llCardAvailable).getVisibility());
        // Only the last four digits of the seeded number are shown, behind the mask.
        assertEquals("**** **** **** 4242", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCardNumber)).getText().toString());
        // Deleting the only card switches the screen back to the no-card row and empties the
        // backend list.
        assertEquals("MSG_CARD_DELETED_SUCCESSFULLY", dialogOnClick(rows.getChildAt(0).findViewById(R.id.imgDelete)));
        assertEquals(View.VISIBLE, view(R.id.llCardNotAvailable).getVisibility());
        assertEquals(0, cards().size());
    }

    @Test
    public void cashRowExplainsPayingInCash() {
        accountTab();
        open(R.id.ll_payment, PaymentMethodListFragment.class);
        open(R.id.llCash, CashInfoFragment.class);
        assertEquals("LBL_ORDER_PAYMENT_WITH_CASH", text(R.id.txt_payment_cash_lbl));
    }

    @Test
    public void googlePayRowOpensItsInfo() {
        accountTab();
        open(R.id.ll_payment, PaymentMethodListFragment.class);
        // The only check here is that the tap reaches GooglePayInfoFragment.
        open(R.id.llGooglePay, GooglePayInfoFragment.class);
    }

    @Test
    public void cardIsAddedByHandAfterAScanThatFindsNone() {
        addCardScreen();
        // Tapping scan must start ScanCardActivity for a result.
        view(R.id.imgScan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A cancelled result with no data leaves the number boxes empty, so the card is typed by
        // hand.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", text(R.id.edt_first_card_number));

        // The backend reports this number as Mastercard with last4 4444.
        cardNumber("5555555555554444");
        type(R.id.edt_holder_name, "Demo User");
        type(R.id.edt_month_year, expiry());
        type(R.id.edt_cvv, "321");
        assertEquals("LBL_CARD_ADDED_SUCCESSFULLY", dialogOnClick(R.id.tvAddCard));
        JsonObject card = cards().get(0).getAsJsonObject();
        assertEquals("4444", card.get("last4").getAsString());
        assertEquals("Mastercard", card.get("brand").getAsString());
        // Dismissing the success dialog returns to the method list, which must now hold the new
        // card.
        ok();
        waitUntil(() -> current() instanceof PaymentMethodListFragment && current().getView() != null);
        list(R.id.rvCardList, 1);
    }

    @Test
    public void cardChecksRefuseBadNumbersDatesCvvAndASavedCard() {
        // Each tap below trips the next check in turn, so the order of inputs matters. A seeded
        // card makes the last step fail as a duplicate.
        seedCard();
        accountTab();
        open(R.id.ll_payment, PaymentMethodListFragment.class);
        list(R.id.rvCardList, 1);
        open(R.id.tvAddNewCardLBL, AddPaymentFrag.class);
        assertEquals("MSG_ENTER_CARD_NUMBER", dialogOnClick(R.id.tvAddCard));
        // Differs from the valid seeded number only in its last digit.
        cardNumber("4242424242424241");
        assertEquals("MSG_ENTER_VALID_CARD_NUMBER", dialogOnClick(R.id.tvAddCard));
        cardNumber("4242424242424242");
        assertEquals("LBL_FULL_NAME_AS_APPEARS_ON_CARD", dialogOnClick(R.id.tvAddCard));
        type(R.id.edt_holder_name, "Demo User");
        assertEquals("MSG_ENTER_EXPIRATION_DETAIL", dialogOnClick(R.id.tvAddCard));
        // Month 13 with a valid year yields the year message.
        type(R.id.edt_month_year, "13/" + expiry().substring(3));
        assertEquals("MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD", dialogOnClick(R.id.tvAddCard));
        type(R.id.edt_month_year, expiry());
        type(R.id.edt_cvv, "12");
        assertEquals("MSG_ENTER_CVV", dialogOnClick(R.id.tvAddCard));
        type(R.id.edt_cvv, "123");
        // The duplicate is refused with the backend's literal text rather than a language key, and
        // the backend still holds one card.
        assertEquals("This card is already saved", dialogOnClick(R.id.tvAddCard));
        assertEquals(1, cards().size());
    }

    @Test
    public void walletShowsTheBalanceAndHistory() {
        // Inviting the friend credits CON1 with 50.00, which becomes the only history row.
        signUpInvitedFriend();
        accountTab();
        open(R.id.ll_my_wallet, MyWalletFragment.class);
        RecyclerView rows = list(R.id.rv_favourite_restauarnt, 1);
        assertEquals("50.00 MXN", text(R.id.txt_profile_title));
        assertEquals("Credit for inviting Luis", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_item_name)).getText().toString());
        assertEquals("+ 50.00 MXN", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_rest_avail_status)).getText().toString());
    }

    /** Opens MainActivity and the side-menu entry with that label. */
    private static void sideMenu(String label) {
        // Replaces the shared activity with a new MainActivity, then opens the static resideMenu.
        // Each child of ll_reside_menu is treated as a TextView, and the first one whose text
        // equals the label is clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.resideMenu.openMenu(0);
        ViewGroup entries = activity.findViewById(R.id.ll_reside_menu);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(label)) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no entry matches, for example when a label string was not registered
        // in setUp.
        throw new AssertionError("no side-menu entry " + label);
    }

    @Test
    public void moneyIsTransferredToAnotherCustomersWallet() {
        String friend = signUpInvitedFriend();
        sideMenu("LBL_WALLET_TRANSFER");
        // Waits for the screen and for the 50.00 invite credit to load as the remaining amount.
        waitUntil(() -> current() instanceof TransferMoneyWalletFragment && current().getView() != null
                && text(R.id.tvRemainingAmount).equals("50.00 MXN"));
        // A lone "." is refused as not greater than zero.
        type(R.id.edtAmount, ".");
        assertEquals("MSG_PLEASE_ENTER_AMOUNT_GREATER_THAN_ZERO", dialogOnClick(R.id.txtConfirm));
        ok();
        type(R.id.edtAmount, "20");
        ((CountryCodePicker) view(R.id.ccp)).setCountryForPhoneCode(52);
        type(R.id.edt_mobile, "5599001122");
        assertEquals("LBL_WALLET_SUCESSFULLY_TRANSFER", dialogOnClick(R.id.txtConfirm));
        // Sending 20 of 50 leaves 30 for CON1 and gives the friend, who started with nothing, 20.
        waitUntil(() -> text(R.id.tvRemainingAmount).equals("30.00 MXN"));
        assertEquals(30.0, balance("CON1"), 0.001);
        assertEquals(20.0, balance(friend), 0.001);

        // The wallet screen reached from the side menu must show the same reduced balance.
        sideMenu("LBL_MY_WALLET");
        waitUntil(() -> current() instanceof MyWalletFragment && current().getView() != null
                && text(R.id.txt_profile_title).equals("30.00 MXN"));
        // Its home-up button reopens the side menu.
        view(R.id.img_homeasup).performClick();
        assertTrue(MainActivity.resideMenu.isOpened());
    }
}
