package zass.clientes.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The one-time code entry: a single line of at most OTP_LENGTH digits, spaced out.
 */
public class CustomOtpView extends AppCompatEditText {

    public static final int OTP_LENGTH = 4;

    public CustomOtpView(Context context) {
        super(context);
        init();
    }

    public CustomOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomOtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also applies to setText, so setOTP("12345") shows "1234".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        setSingleLine(true);
    }

    public void setOTP(String otp) {
        setText(otp == null ? "" : otp);
        // Puts the cursor after the last digit, so typing goes on from there.
        setSelection(getText().length());
    }

    /**
     * The digits entered so far, "" when none.
     */
    public String getOTP() {
        // Trimmed, so stray spaces never count toward OTP_LENGTH.
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * True when every digit of the code is entered.
     */
    public boolean hasValidOTP() {
        // Counts characters only: exactly 4, no fewer and no more.
        return getOTP().length() == OTP_LENGTH;
    }

    public void resetOtp() {
        setText("");
    }
}
