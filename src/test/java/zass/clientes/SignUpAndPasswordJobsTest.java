/*
 * Robolectric tests for creating an account, verifying its mobile with a code, and recovering a
 * password by e-mail or by mobile. They reuse SignInJobsTest for setup and screens: prepare for a
 * fresh backend and empty Firebase tree, signInScreen as the way in, and its typing, dialog and
 * sign-in checks. Success tests end by signing in with the new credentials through
 * assertSignedInAs, while refusal tests walk each form's checks one bad input at a time. Code
 * screens are driven by otp and resendCode, which read the four-character code shown in the OTP
 * view.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.click;
import static zass.clientes.AppHarness.next;
import static zass.clientes.AppHarness.waitUntil;
import static zass.clientes.SignInJobsTest.assertSignedInAs;
import static zass.clientes.SignInJobsTest.dialogOnClick;
import static zass.clientes.SignInJobsTest.signInScreen;
import static zass.clientes.SignInJobsTest.signInWith;
import static zass.clientes.SignInJobsTest.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import zass.clientes.utils.Utility;
import zass.clientes.view.activities.ForgotPasswordActivity;
import zass.clientes.view.activities.ForgotPasswordOTPActivity;
import zass.clientes.view.activities.ResetPasswordActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.activities.SignUpActivity;
import zass.clientes.view.activities.VerifyMobileActivity;
import zass.clientes.widgets.CustomOtpView;

/** B5-B9: signing up with an OTP, and recovering a password by e-mail or mobile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignInJobsTest.GeocoderFindsAnAddress.class)
public class SignUpAndPasswordJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Reuses the sign-in suite's setup, so labels read as their own keys here too.
        app = SignInJobsTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.endCalls();
    }

    /**
     * Returns whatever code the OTP view holds; after a request the screen is expected to show it
     * already filled in.
     */
    private static String otp(Activity activity) {
        return ((CustomOtpView) activity.findViewById(R.id.otpView)).getOTP();
    }

    /** Waits out the 30 s countdown, asks for a new code and waits until it is filled in. */
    private static void resendCode(Activity activity) {
        View resend = activity.findViewById(R.id.txt_resend_code_LBL);
        // Moves the main looper's clock 31 seconds, one past the countdown, so the resend label is
        // visible before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // Both conditions are needed: the label hiding shows the tap took effect, and a
        // four-character value shows a code is in the view.
        waitUntil(() -> resend.getVisibility() != View.VISIBLE && otp(activity).length() == 4);
    }

    private static SignUpActivity signUpForm(Application app, String email, String mobile) {
        // Sign-up is reached from the sign-in screen, so location is set just as it is for signing
        // in.
        SignInActivity signIn = signInScreen(app);
        click(signIn, R.id.txt_signup);
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        type(signUp, R.id.edt_name, "Luis Nuevo");
        type(signUp, R.id.edt_email, email);
        type(signUp, R.id.edt_mobile, mobile);
        // Eight characters, enough for the password length rule that the four-character ab12 fails
        // in the refusal test.
        type(signUp, R.id.edt_password, "nuevo123");
        return signUp;
    }

    @Test
    public void signUpVerifiesTheMobileWithAResentOtpAndSignsIn() {
        SignUpActivity signUp = signUpForm(app, "luis@zass.test", "5599887766");
        click(signUp, R.id.txt_signup_btn);
        VerifyMobileActivity verify = next(signUp, VerifyMobileActivity.class);
        // The code is already in the view on arrival, four characters long.
        assertEquals(4, otp(verify).length());
        resendCode(verify);
        click(verify, R.id.txt_verify_now);
        // Waiting for USERID keeps the read below from seeing the empty value left by a fresh run.
        waitUntil(() -> !Utility.getStringSharedPreferences(app, "USERID").isEmpty());
        String userId = Utility.getStringSharedPreferences(app, "USERID");
        assertNotEquals("CON1", userId);
        assertSignedInAs(app, verify, userId);
        assertEquals("Luis Nuevo", Utility.getStringSharedPreferences(app, "USERNAME"));
    }

    @Test
    public void signUpRefusesATakenEmailAndABadOtp() {
        SignUpActivity signUp = signUpForm(app, "demo@zass.test", "5599887766");
        // With a taken e-mail in the form, the length message still comes first, so the password
        // is checked before the address.
        type(signUp, R.id.edt_password, "ab12");
        assertEquals("MSG_PASSWORD_SIX_DIGIT_VAL", dialogOnClick(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_password, "nuevo123");
        assertEquals("This e-mail address is already registered", dialogOnClick(signUp, R.id.txt_signup_btn));
        type(signUp, R.id.edt_email, "luis@zass.test");
        click(signUp, R.id.txt_signup_btn);
        VerifyMobileActivity verify = next(signUp, VerifyMobileActivity.class);
        String code = otp(verify);
        // type casts its view to EditText, so filling the OTP view this way works only while
        // CustomOtpView is one.
        type(verify, R.id.otpView, "");
        assertEquals("MSG_ENTER_OTP", dialogOnClick(verify, R.id.txt_verify_now));
        type(verify, R.id.otpView, "12");
        assertEquals("MSG_INVALID_OTP", dialogOnClick(verify, R.id.txt_verify_now));
        // Four digits that cannot match: 1111 if the sent code is 0000, otherwise 0000.
        type(verify, R.id.otpView, code.equals("0000") ? "1111" : "0000");
        assertEquals("Invalid code", dialogOnClick(verify, R.id.txt_verify_now));
        // The refused code left no user id behind.
        assertEquals("", Utility.getStringSharedPreferences(app, "USERID"));
    }

    /** Taps OK on the message dialog (which sends the code) and returns the code screen it opens. */
    private static ForgotPasswordOTPActivity codeScreen(ForgotPasswordActivity forgot) {
        // The dialog dialogOnClick waited for is still the latest one here.
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return next(forgot, ForgotPasswordOTPActivity.class);
    }

    private static ForgotPasswordActivity forgotScreen(Application app) {
        SignInActivity signIn = signInScreen(app);
        click(signIn, R.id.txt_forgot_password);
        return next(signIn, ForgotPasswordActivity.class);
    }

    private static void setNewPassword(ResetPasswordActivity reset, String password) {
        type(reset, R.id.edt_new_password, password);
        type(reset, R.id.edt_confirm_password, password);
        click(reset, R.id.txt_reset_password);
        // The success dialog is not an AlertDialog; its layout holds txtOkey, so the wait looks
        // for that view rather than any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtOkey) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOkey).performClick();
        // Tapping OK on the success dialog is expected to close the reset screen.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void forgotPasswordByEmailResendsTheCodeAndTheNewPasswordSignsIn() {
        ForgotPasswordActivity forgot = forgotScreen(app);
        type(forgot, R.id.edt_email, "demo@zass.test");
        // The message is not checked; the call only waits for the dialog codeScreen confirms.
        dialogOnClick(forgot, R.id.txt_send);
        ForgotPasswordOTPActivity code = codeScreen(forgot);
        // Exercises resending on this screen too; the new code is then used unchanged.
        resendCode(code);
        click(code, R.id.txt_restore_password);
        setNewPassword(next(code, ResetPasswordActivity.class), "fresh5678");

        // A new sign-in screen proves the old password was replaced by the new one.
        SignInActivity signIn = signInScreen(app);
        signInWith(signIn, "demo@zass.test", "fresh5678");
        assertSignedInAs(app, signIn, "CON1");
    }

    @Test
    public void forgotPasswordByMobileAndTheNewPasswordSignsIn() {
        ForgotPasswordActivity forgot = forgotScreen(app);
        type(forgot, R.id.edt_email, "5512345678");
        ((CountryCodePicker) forgot.findViewById(R.id.ccp)).setCountryForPhoneCode(52);
        dialogOnClick(forgot, R.id.txt_send);
        ForgotPasswordOTPActivity code = codeScreen(forgot);
        click(code, R.id.txt_restore_password);
        setNewPassword(next(code, ResetPasswordActivity.class), "mobile5678");

        SignInActivity signIn = signInScreen(app);
        ((CountryCodePicker) signIn.findViewById(R.id.ccp)).setCountryForPhoneCode(52);
        signInWith(signIn, "5512345678", "mobile5678");
        assertSignedInAs(app, signIn, "CON1");
    }

    @Test
    public void passwordRecoveryRefusesAnUnknownEmailBadCodesAndBadPasswords() {
        ForgotPasswordActivity forgot = forgotScreen(app);
        type(forgot, R.id.edt_email, "nobody@zass.test");
        // An address with no account gets its own message and no code screen.
        assertEquals("No account uses this e-mail address", dialogOnClick(forgot, R.id.txt_send));
        type(forgot, R.id.edt_email, "demo@zass.test");
        dialogOnClick(forgot, R.id.txt_send);
        ForgotPasswordOTPActivity code = codeScreen(forgot);
        String sent = otp(code);
        type(code, R.id.otpView, "");
        assertEquals("MSG_ENTER_CODE", dialogOnClick(code, R.id.txt_restore_password));
        // Three digits, one short of the code's four.
        type(code, R.id.otpView, "123");
        assertEquals("MSG_INVALID_CODE", dialogOnClick(code, R.id.txt_restore_password));
        type(code, R.id.otpView, sent.equals("0000") ? "1111" : "0000");
        assertEquals("Invalid code", dialogOnClick(code, R.id.txt_restore_password));
        // The real code, read before the bad tries, still opens the reset screen.
        type(code, R.id.otpView, sent);
        click(code, R.id.txt_restore_password);

        ResetPasswordActivity reset = next(code, ResetPasswordActivity.class);
        // Each step adds one field, so the messages come in this order: no new password, five
        // characters, no confirmation, then a confirmation that differs in its last character.
        assertEquals("MSG_ENTER_NEW_PASSWORD", dialogOnClick(reset, R.id.txt_reset_password));
        type(reset, R.id.edt_new_password, "abc12");
        assertEquals("MSG_PASSWORD_SIX_DIGIT_VAL", dialogOnClick(reset, R.id.txt_reset_password));
        type(reset, R.id.edt_new_password, "abc123");
        assertEquals("MSG_ENTER_CONFIRM_PASSWORD", dialogOnClick(reset, R.id.txt_reset_password));
        type(reset, R.id.edt_confirm_password, "abc124");
        assertEquals("MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD", dialogOnClick(reset, R.id.txt_reset_password));
    }
}
