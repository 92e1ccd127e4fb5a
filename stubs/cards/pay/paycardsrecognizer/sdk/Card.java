/*
 * Stand-in for cards.pay.paycardsrecognizer.sdk.Card (PayCards camera card scanner), which the
 * registry does not serve. Written for this app from its callers, not from the library.
 * A scanned card as found in the "RESULT_PAYCARDS_CARD" extra of a successful scan. The stand-in
 * scanner never scans (there is no camera), so it never makes one; the public constructor is there
 * for a test that wants to hand a scan result to the app itself.
 */
package cards.pay.paycardsrecognizer.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Card implements Parcelable {

    private final String cardNumber;
    private final String expirationDate;

    public Card(String cardNumber, String expirationDate) {
        this.cardNumber = cardNumber;
        this.expirationDate = expirationDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /** The number with every digit but the last four replaced by '*'. */
    public String getCardNumberRedacted() {
        if (cardNumber == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(cardNumber);
        int digitsLeft = 0;
        for (int i = out.length() - 1; i >= 0; i--) {
            if (Character.isDigit(out.charAt(i)) && ++digitsLeft > 4) {
                out.setCharAt(i, '*');
            }
        }
        return out.toString();
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(expirationDate);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in.readString(), in.readString());
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
