/*
 * Builds and runs a form for adding a payment card: four four-digit number groups, holder name, an
 * MM/YY expiry and a CVV, with every keystroke copied onto a preview card. Watchers on the number
 * groups move an overflowing character into the next group, and delete-key listeners move focus
 * back and save the digits left behind so a later carry can reattach them; these share
 * mBeforeCardNumber, mLastChar and the saved-digit fields. A card scan fills the groups and stores
 * the full number in cardNumber, which validation() may submit instead of the fields. The add
 * button runs validation(), which stops at the first failed check with a dialog or else calls
 * callCardAddApi to post the card over Retrofit and RxJava; success clears the form and leaves the
 * screen when the dialog's OK is pressed. onViewCreated must call init() before anything else,
 * because every later step uses the views it looks up.
 */
package zass.clientes.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cards.pay.paycardsrecognizer.sdk.Card;
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.CardModel;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.CreditCardValidation;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddPaymentFrag extends Fragment implements View.OnClickListener {

    String mExpiryDate, mCvv, mCardholdername;
    /**
     * Full number returned by the scanner in onActivityResult. It starts empty rather than null,
     * so the startsWith check in validation() needs no null guard.
     */
    private String cardNumber = "";
    private View view;
    private ImageView imgHomeasup, imgClose, imgCardType, imgScan, imgCardTypeShow;
    private RelativeLayout rlTop;
    private LinearLayout llCreditNumberMainLayout, llCardNumber;
    private EditText edtFirstCardNumber, edtThirdCardNumber, edtSecondCardNumber, edtFourCardNumber;
    private TextView tvPaymentLBL, tvCardNumberShow, tvCardHolderShowLBL, tvCardHolderNameShow, tvExpiryDateShow, tvExpiryDateShowLBL,
            txtCardNumberTxtLbl;
    private EditText edtHolderName, edtMonthYear, edtCvv;
    private TextView tvAddCard, tvPaymentInfoSecure;
    private View ViewCVV;
    RecyclerView rvCards;
    private CardView cardViewAddCard;
    /**
     * Shown when the add-card request is subscribed and dismissed from each of onNext, onError and
     * onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Passed to startActivityForResult when scanning and matched again in onActivityResult to
     * recognise the scanner's result.
     */
    private int MY_SCAN_REQUEST_CODE = 99;
    /**
     * Cleared when a scan returns a card; validation() then considers the stored scanned number
     * instead of always joining the four groups.
     */
    private boolean normalCardEntry = true;

    Context mcontext;

    String mEdtCreditNumberOne, mEdtCreditNumberTwo, mEdtCreditNumberThree, mEdtCreditNumberFour;
    /**
     * Switched to "EditCard" when a row's edit icon is pressed in CardAdapter.
     */
    String Status = "AddCard";
    /**
     * Text of the group being edited, captured in beforeTextChanged of the first three groups. An
     * overflowing group is restored from it. It is shared by all three watchers, so it is only
     * meaningful within a single change event.
     */
    String mBeforeCardNumber;
    /**
     * Character carried from an overflowing group into the next group; cleared once it has been
     * merged with saved digits.
     */
    String mLastChar;
    String firstnumbers;
    /**
     * fourlastdigits, secondlastdigits and thirdlastdigits hold what a group contained when the
     * delete key moved focus back out of it. The next carry into that group writes the carried
     * character followed by these digits, then empties the saved value.
     */
    String fourlastdigits;
    String fournumber;
    String secondlastdigits;
    String secondnumber;
    String thirdlastdigits;
    String thirdnumber;


    public AddPaymentFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the inflated root in view for init() and stores the host activity in mcontext, which
     * every label lookup, font lookup and dialog call uses.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_payment, container, false);
        mcontext = getActivity();
        return view;
    }

    /**
     * Looks up views, applies fonts and localized labels, then attaches the watchers and
     * listeners. The order matters because each later step dereferences views found by init().
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        setFont();
        setLabel();
        // Mirrors the holder name onto the preview and shows the placeholder whenever the field
        // becomes empty.
        edtHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtHolderName.getText().toString().isEmpty()) {
                    tvCardHolderNameShow.setText("**** ****");
                } else {
                    tvCardHolderNameShow.setText(edtHolderName.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Handles the first group. When a keystroke pushes it past four characters, setText
        // restores the old text, and that setText runs this watcher again. Its nested
        // beforeTextChanged overwrites mBeforeCardNumber with the five-character text before
        // substring reads it. So with "4111" and a typed "2", the field goes back to "4111" and
        // mLastChar becomes "2", which is then placed in the second group.
        edtFirstCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeCardNumber = edtFirstCardNumber.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();
                // Typing the first digit hides the "card number" label that overlays the empty
                // groups.
                if (edtFirstCardNumber.getText().toString().toCharArray().length == 1) {
                    txtCardNumberTxtLbl.setVisibility(View.GONE);

                }
                if (edtFirstCardNumber.getText().toString().toCharArray().length > 4) {
                    edtFirstCardNumber.setText(mBeforeCardNumber);
                    mLastChar = mBeforeCardNumber.substring(mBeforeCardNumber.length() - 1);
                    // The next group may have been disabled by visibleHintofCreditcard while all
                    // groups were empty, so it is enabled before it takes focus.
                    edtSecondCardNumber.setEnabled(true);
                    edtSecondCardNumber.requestFocus();

                    // The character is only placed when the second group has room and its caret is
                    // at the start. Otherwise the first group stays restored, focus still moves,
                    // and the extra character is not placed anywhere.
                    if (edtSecondCardNumber.getText().length() < 4) {
                        if (!TextUtils.isEmpty(mLastChar) && edtSecondCardNumber.getSelectionStart() == 0) {
                            // This setText replaces whatever the second group held with the single
                            // carried character, and the caret goes after it.
                            edtSecondCardNumber.setText(mLastChar);
                            edtSecondCardNumber.setSelection(1);
                            // If a delete had moved focus back from the second group, the saved
                            // digits follow the carried character. For example, "9" plus a saved
                            // "234" gives "9234" with the caret after the "9". Both saved values
                            // are then cleared so they are not applied twice.
                            if (!TextUtils.isEmpty(secondlastdigits)) {
                                edtSecondCardNumber.setText(mLastChar + secondlastdigits);
                                edtSecondCardNumber.setSelection(1);
                                secondlastdigits = "";
                                mLastChar = "";
                            }

                        }
                    }

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

                // Rebuilds the preview from all four groups, separated by spaces. When every group
                // is empty, it shows the masked placeholder and hides the clear and card-type
                // icons. All four group watchers end with this same step.
                String cardNumber = edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();

                if (!cardNumber.isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);
                }
            }
        });
        // Same overflow handling as the first group, carrying the extra character into the third
        // group and reattaching thirdlastdigits. This watcher does not hide the card-number label.
        edtSecondCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeCardNumber = edtSecondCardNumber.getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();
                if (edtSecondCardNumber.getText().toString().toCharArray().length > 4) {
                    // As in the first group, the nested watcher call from this setText is what
                    // makes mLastChar the typed character.
                    edtSecondCardNumber.setText(mBeforeCardNumber);
                    mLastChar = mBeforeCardNumber.substring(mBeforeCardNumber.length() - 1);
                    edtThirdCardNumber.setEnabled(true);
                    edtThirdCardNumber.requestFocus();
                    // Carries only when the third group has room and its caret is at the start;
                    // otherwise only focus moves.
                    if (edtThirdCardNumber.getText().length() < 4) {
                        if (!TextUtils.isEmpty(mLastChar) && edtThirdCardNumber.getSelectionStart() == 0) {
                            edtThirdCardNumber.setText(mLastChar);
                            edtThirdCardNumber.setSelection(1);
                            if (!TextUtils.isEmpty(thirdlastdigits)) {
                                edtThirdCardNumber.setText(mLastChar + thirdlastdigits);
                                edtThirdCardNumber.setSelection(1);
                                thirdlastdigits = "";
                                mLastChar = "";
                            }

                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the preview and the icons in step after each edit to the second group.
                String cardNumber = edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();

                if (!cardNumber.isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);
                }
            }
        });
        // Same overflow handling again, carrying into the fourth group with fourlastdigits.
        edtThirdCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeCardNumber = edtThirdCardNumber.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();
                if (edtThirdCardNumber.getText().toString().toCharArray().length > 4) {
                    edtThirdCardNumber.setText(mBeforeCardNumber);
                    mLastChar = mBeforeCardNumber.substring(mBeforeCardNumber.length() - 1);
                    edtFourCardNumber.setEnabled(true);
                    edtFourCardNumber.requestFocus();
                    // Carries only when the fourth group has room and its caret is at the start.
                    if (edtFourCardNumber.getText().length() < 4) {
                        if (!TextUtils.isEmpty(mLastChar) && edtFourCardNumber.getSelectionStart() == 0) {
                            edtFourCardNumber.setText(mLastChar);
                            edtFourCardNumber.setSelection(1);
                            if (!TextUtils.isEmpty(fourlastdigits)) {
                                edtFourCardNumber.setText(mLastChar + fourlastdigits);
                                edtFourCardNumber.setSelection(1);
                                fourlastdigits = "";
                                mLastChar = "";
                            }

                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the preview and the icons in step after each edit to the third group.
                String cardNumber = edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();

                if (!cardNumber.isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);
                }
            }
        });
        // The last group has no following group, so it only refreshes the card-type icon and the
        // preview.
        edtFourCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cardNumber = edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();

                if (!cardNumber.isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);
                }
            }
        });
        // On delete with the caret at the start of the fourth group, focus jumps to the end of the
        // third group, and the fourth group's text is saved for the next carry. Returning false
        // lets the EditText still handle the key itself.
        edtFourCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edtFourCardNumber.getSelectionStart() == 0) {
                        edtThirdCardNumber.requestFocus();
                        edtThirdCardNumber.setSelection(edtThirdCardNumber.getText().toString().length());
                        fourlastdigits = edtFourCardNumber.getText().toString();
                    }

                    // backSpaceForScan clears every group and sets mCardNumber back to "del", so
                    // this reset cannot repeat until something stores a different value there.
                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();

                    }
                }
                return false;
            }
        });
        // Same backward move for the third group: focus goes to the end of the second group, and
        // the third group's text is saved in thirdlastdigits.
        edtThirdCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edtThirdCardNumber.getSelectionStart() == 0) {
                        edtSecondCardNumber.requestFocus();
                        edtSecondCardNumber.setSelection(edtSecondCardNumber.getText().toString().length());
                        thirdlastdigits = edtThirdCardNumber.getText().toString();

                    }

                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();

                    }

                }
                return false;
            }
        });
        // The first group has no group before it, so delete only goes through the mCardNumber
        // check.
        edtFirstCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();

                    }

                }
                return false;
            }
        });
        // Backward move from the second group to the end of the first group, saving the second
        // group's text in secondlastdigits.
        edtSecondCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (edtSecondCardNumber.getSelectionStart() == 0) {
                        edtFirstCardNumber.requestFocus();
                        edtFirstCardNumber.setSelection(edtFirstCardNumber.getText().toString().length());
                        secondlastdigits = edtSecondCardNumber.getText().toString();


                    }
                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();

                    }
                }
                return false;
            }
        });


        // Formats the expiry field as MM/YY while the user types and mirrors it onto the preview.
        edtMonthYear.addTextChangedListener(new TwoDigitsCardTextWatcher(edtMonthYear));

        // imgClose and imgScan already got this fragment as their listener in init(); these cover
        // the remaining clickable views.
        tvAddCard.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtCardNumberTxtLbl.setOnClickListener(this);
        llCardNumber.setOnClickListener(this);
        // The saved-card list is not displayed on this screen.
        rvCards.setVisibility(View.GONE);
    }

    /**
     * Fills labels and hints with localized strings looked up by key. Concatenating with "" turns
     * a null lookup into the text "null" instead of passing null to the view.
     */
    private void setLabel() {
        tvPaymentLBL.setText(""+ Utility.getLanguageString(mcontext, "LBL_ADD_DEBIT_CREDIT_CARD"));
        txtCardNumberTxtLbl.setText(""+ Utility.getLanguageString(mcontext, "LBL_CARD_NUMBER"));
        edtHolderName.setHint(""+ Utility.getLanguageString(mcontext, "LBL_FULL_NAME_AS_APPEARS_ON_CARD"));
        edtMonthYear.setHint(""+ Utility.getLanguageString(mcontext, "LBL_MONTH_YEAR"));
        edtCvv.setHint(""+ Utility.getLanguageString(mcontext, "LBL_CVV"));
        tvAddCard.setText(""+ Utility.getLanguageString(mcontext, "LBL_ADD_CARD"));
        tvPaymentInfoSecure.setText(""+ Utility.getLanguageString(mcontext, "LBL_YOUR_PAYMENT_INFO_STORED_SECURELY"));
    }

    /**
     * Resolves every view from the root stored in onCreateView, so it must run after onCreateView.
     * It also sets the starting visibility: clear icon hidden, and the add button and preview card
     * shown.
     */
    private void init() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        rlTop = view.findViewById(R.id.rl_top);
        tvPaymentLBL = view.findViewById(R.id.tvPaymentLBL);
        imgCardTypeShow = view.findViewById(R.id.imgCardTypeShow);
        tvCardNumberShow = view.findViewById(R.id.tvCardNumberShow);
        tvCardHolderShowLBL = view.findViewById(R.id.tvCardHolderShowLBL);
        tvCardHolderNameShow = view.findViewById(R.id.tvCardHolderNameShow);
        tvExpiryDateShowLBL = view.findViewById(R.id.tvExpiryDateShowLBL);
        tvExpiryDateShow = view.findViewById(R.id.tvExpiryDateShow);
        llCreditNumberMainLayout = view.findViewById(R.id.ll_credit_number_main_layout);
        llCardNumber = view.findViewById(R.id.ll_card_number);
        edtFirstCardNumber = view.findViewById(R.id.edt_first_card_number);
        edtSecondCardNumber = view.findViewById(R.id.edt_second_card_number);
        edtThirdCardNumber = view.findViewById(R.id.edt_third_card_number);
        edtFourCardNumber = view.findViewById(R.id.edt_four_card_number);
        txtCardNumberTxtLbl = view.findViewById(R.id.txt_card_number_txt_lbl);
        edtHolderName = view.findViewById(R.id.edt_holder_name);
        edtMonthYear = view.findViewById(R.id.edt_month_year);
        edtCvv = view.findViewById(R.id.edt_cvv);
        ViewCVV = view.findViewById(R.id.ViewCVV);
        tvAddCard = view.findViewById(R.id.tvAddCard);
        tvPaymentInfoSecure = view.findViewById(R.id.tvPaymentInfoSecure);
        rvCards = view.findViewById(R.id.rvCards);
        imgClose = view.findViewById(R.id.imgClose);
        imgCardType = view.findViewById(R.id.imgCardType);
        imgScan = view.findViewById(R.id.imgScan);
        cardViewAddCard = view.findViewById(R.id.cardViewAddCard);
        imgClose.setVisibility(View.GONE);
        tvAddCard.setVisibility(View.VISIBLE);
        cardViewAddCard.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(this);
        imgScan.setOnClickListener(this);

    }

    /**
     * Applies the bold face to the title, the medium face to the add button and the regular face
     * to the rest.
     */
    private void setFont() {
        tvPaymentLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mcontext));

        edtCvv.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardHolderNameShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardNumberShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardHolderShowLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvExpiryDateShowLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvExpiryDateShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardNumberShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        txtCardNumberTxtLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtFirstCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtSecondCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtThirdCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtFourCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtHolderName.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtMonthYear.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvAddCard.setTypeface(SetFontTypeFace.setSFProTextMedium(mcontext));
    }

    String pastText;

    /**
     * Clears all four groups. Each setText runs the group watchers, and once all groups are empty,
     * visibleHintofCreditcard disables groups two to four, so entry starts again from the first
     * group. The preview also goes back to its placeholder.
     */
    public void backSpaceForScan() {
        edtFirstCardNumber.setText("");
        edtSecondCardNumber.setText("");
        edtThirdCardNumber.setText("");
        edtFourCardNumber.setText("");
        edtFirstCardNumber.requestFocus();
        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
        mCardNumber = "del";
    }

    /**
     * Flag tested by the delete-key listeners before they call backSpaceForScan.
     */
    String mCardNumber = "del";

    /**
     * Refreshes the card-type icon from the digits typed so far. With every group empty, it shows
     * the label, focuses the first group and disables the others. Otherwise it parses the joined
     * digits as a long and maps the brand name from CreditCardValidation.prefixMatchedCardType to
     * a drawable. Sixteen digits fit in a long, but a non-digit character makes Long.parseLong
     * throw NumberFormatException.
     */
    public void visibleHintofCreditcard() {

        if (normalCardEntry) {
            mEdtCreditNumberOne = edtFirstCardNumber.getText().toString();
            mEdtCreditNumberTwo = edtSecondCardNumber.getText().toString();
            mEdtCreditNumberThree = edtThirdCardNumber.getText().toString();
            mEdtCreditNumberFour = edtFourCardNumber.getText().toString();
        } else {
            mEdtCreditNumberOne = edtFirstCardNumber.getText().toString();
            mEdtCreditNumberTwo = edtSecondCardNumber.getText().toString();
            mEdtCreditNumberThree = edtThirdCardNumber.getText().toString();
            mEdtCreditNumberFour = edtFourCardNumber.getText().toString();
        }
        if (TextUtils.isEmpty(mEdtCreditNumberOne) && TextUtils.isEmpty(mEdtCreditNumberTwo) && TextUtils.isEmpty(mEdtCreditNumberThree) && TextUtils.isEmpty(mEdtCreditNumberFour)) {
            imgClose.setVisibility(View.GONE);
            imgCardType.setVisibility(View.GONE);
            txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
            edtFirstCardNumber.requestFocus();
            edtSecondCardNumber.setEnabled(false);
            edtThirdCardNumber.setEnabled(false);
            edtFourCardNumber.setEnabled(false);
        } else {

            // The brand lookup runs again in each branch, parsing the number each time. An empty
            // name hides the icon, and any name other than the four listed gets the generic card
            // icon.
            if (TextUtils.isEmpty(CreditCardValidation.prefixMatchedCardType(Long.parseLong(mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour), 1))) {
                imgCardType.setVisibility(View.GONE);

            } else if (CreditCardValidation.prefixMatchedCardType(Long.parseLong(mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour), 1).equals("American")) {
                imgCardType.setVisibility(View.VISIBLE);
                imgCardType.setImageResource(R.drawable.american_express);
            } else if (CreditCardValidation.prefixMatchedCardType(Long.parseLong(mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour), 1).equals("Visa")) {
                imgCardType.setVisibility(View.VISIBLE);
                imgCardType.setImageResource(R.drawable.visa);
            } else if (CreditCardValidation.prefixMatchedCardType(Long.parseLong(mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour), 1).equals("Master")) {
                imgCardType.setVisibility(View.VISIBLE);
                imgCardType.setImageResource(R.drawable.ic_mastercard);

            } else if (CreditCardValidation.prefixMatchedCardType(Long.parseLong(mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour), 1).equals("Discover")) {
                imgCardType.setVisibility(View.VISIBLE);
                imgCardType.setImageResource(R.drawable.discover);


            } else {
                imgCardType.setVisibility(View.VISIBLE);
                imgCardType.setImageResource(R.drawable.ic_credit_card);


            }
        }
    }

    /**
     * Handles only the scanner's request code. A successful result marks scan entry, and setting
     * the expiry text passes through the expiry formatter. The number is split into the four
     * groups only when it has at least 16 characters: "4111111111111111" becomes "4111", "1111",
     * "1111", "1111".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                normalCardEntry = false;
                Card card = data.getParcelableExtra("RESULT_PAYCARDS_CARD");
                // Only the redacted form of the number goes into this log line; the next log line
                // records just the length.
                String cardInfo = "Card number: " + card.getCardNumberRedacted();
                Log.e("CARDPAYRECOGNIzer", "Card info: " + cardInfo);
                edtMonthYear.setText("" + card.getExpirationDate());
                txtCardNumberTxtLbl.setVisibility(View.GONE);
                Log.e("edtFirstCardNumber", "edtFirstCardNumber: " + card.getCardNumber().length());
                if (card.getCardNumber().length() > 15) {
                    edtFirstCardNumber.setText("" + card.getCardNumber().substring(0, 4));
                    edtSecondCardNumber.setText("" + card.getCardNumber().substring(4, 8));
                    edtThirdCardNumber.setText("" + card.getCardNumber().substring(8, 12));
                    edtFourCardNumber.setText("" + card.getCardNumber().substring(12, 16));
                }
                // Stored even when the number is 15 characters or fewer and the groups were left
                // untouched; validation() can then still submit it while the groups are empty.
                cardNumber=card.getCardNumber();
                Log.e("CARDPAYRECOGNIzer", "onActivityResult: "+card.getCardNumberRedacted() );
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("CARDPAYRECOGNIzer", "Scan canceled");
            } else {
                Log.i("CARDPAYRECOGNIzer", "Scan failed");
            }
        }
    }

    /**
     * These fields are written by cridetCardMonthYearValidation and keep their values from its
     * previous call, because they are fields rather than locals.
     */
    String first = "";
    String second = "";
    int currentyear, validyear, monthd, cardyear;

    /**
     * Runs the add-card checks in a fixed order, and the first failure shows its dialog and stops:
     * card number present, number accepted by CreditCardValidation.isValid, holder name, expiry
     * present, month and year range, expiry length of at least five, and a CVV of three or more
     * characters. Only when all pass is the request sent.
     */
    private void validation() {

        String cvvText = edtCvv.getText().toString();
        String holdername = edtHolderName.getText().toString();
        String expiry = edtMonthYear.getText().toString();

        String cardNumber = edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();
        if (cardNumber.length() < 0) {
            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTER_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));

        } else {
            String formatted = null;
            long mCreditCardNumber=0 ;
            // Manual entry joins the four fields, while a scanned card uses the stored scanned
            // number as long as the fields are empty or still show it.
            if (normalCardEntry || !(cardNumber.isEmpty() || (cardNumber.length() > 15 && this.cardNumber.startsWith(cardNumber)))){
                // Example: after a scan stores "4111111111111111" and the groups still show it,
                // the condition is false and the stored number is used. If the user has edited any
                // group so the joined text no longer starts the stored number, the typed groups
                // are used instead.
                formatted =
                        edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();
            }
            else {
                // scanned cards use the number returned by the scanner
                formatted = this.cardNumber;
            }

            // mCreditCardNumber stays 0 when formatted is empty; the else branch at the end then
            // asks for a card number.
            if (!TextUtils.isEmpty(formatted)) {
                 mCreditCardNumber = Long.parseLong(formatted);
            }
            if (!formatted.equalsIgnoreCase("")) {

                if (TextUtils.isEmpty(formatted)) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTER_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                } else if (!CreditCardValidation.isValid(mCreditCardNumber)) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTER_VALID_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                } else if (!(Validate.isNotNull(holdername))) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "LBL_FULL_NAME_AS_APPEARS_ON_CARD"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));

                } else if (!(Validate.isNotNull(expiry))) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTER_EXPIRATION_DETAIL"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));

                } else if (!cridetCardMonthYearValidation()) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                } else if (edtMonthYear.getText().toString().length() < 5) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                } else if (!(Validate.isNotNull(cvvText) && cvvText.length() >= 3)) {
                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTER_CVV"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));


                } else {
                    // Splits the expiry into month and a four-digit year. For example, "07/29"
                    // sends month "07" and year "2029". The user id comes from shared preferences
                    // under "USERID".
                    callCardAddApi(Utility.getStringSharedPreferences(mcontext, "USERID"), formatted, holdername, edtMonthYear.getText().toString().substring(0, 2), "20" + edtMonthYear.getText().toString().substring(edtMonthYear.getText().toString().length() - 2), cvvText);
                }
            } else {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTER_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
            }
        }
    }

    /**
     * Shows a dialog and sends nothing when there is no connection. Otherwise it posts the card
     * with the language code, runs the call on the io scheduler and handles the response on the
     * main thread.
     */
    private void callCardAddApi(String userID, String number, String card_holder_name, String month, String year, String cvv) {
        if (!ConnectionUtil.isInternetAvailable(mcontext)) {
            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));

        } else {
            ApiService authApiService = NetworkManager.createRetrofit().create(ApiService.class);

            authApiService.callAddCardApi(userID, number, card_holder_name, month, year, cvv,Utility.getLanguageString(mcontext,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mcontext, "");
                        }

                        @Override
                        public void onNext(@NonNull Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();

                            // Only HTTP 200 with a body status of "200" counts as success. A 200
                            // with any other body status dismisses the progress bar and shows
                            // nothing.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // Clears the form before the success dialog.
                                    // GlobalMethods.listner is a static field, so the OK handler
                                    // assigned next replaces any listener stored before, and
                                    // pressing OK pops this screen.
                                    defaultSetCard();
                                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "LBL_CARD_ADDED_SUCCESSFULLY"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                // A non-200 response passes its error body to errorResponseMsg. If
                                // reading the body throws, the generic server-problem dialog is
                                // shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mcontext, response.errorBody().string(), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
                                }
                            }
                        }

                        // A transport failure only dismisses the progress bar and logs the
                        // message; the user sees no dialog.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();

                        }
                    });
        }
    }


    /**
     * Dispatches clicks by view id. Tapping the number area or its label focuses the first group
     * and requests the soft keyboard with flag 1, which is InputMethodManager.SHOW_IMPLICIT. The
     * add button hides the keyboard before validating, the clear icon empties the number, and the
     * scan icon starts the scanner with MY_SCAN_REQUEST_CODE.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.ll_card_number:
                edtFirstCardNumber.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mcontext.getSystemService(mcontext.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(edtFirstCardNumber, 1);
                break;
            case R.id.tvAddCard:
                GlobalMethods.hideKeyboard(getActivity());
                validation();
                break;
            case R.id.txt_card_number_txt_lbl:
                edtFirstCardNumber.requestFocus();
                InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(mcontext.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtFirstCardNumber, 1);
                break;
            case R.id.imgClose:
                backSpaceForScan();
                break;
            case R.id.imgScan:
                ScanCardIntent scanIntent = new ScanCardIntent.Builder(mcontext).build();
                startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
                break;
        }
    }

    /**
     * Empties every input and hides the clear and type icons. The field watchers put the preview
     * back to its placeholders. cardNumber, normalCardEntry and Status are not reset here.
     */
    private void defaultSetCard() {
        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
        edtCvv.setText("");
        edtFirstCardNumber.setText("");
        edtSecondCardNumber.setText("");
        edtThirdCardNumber.setText("");
        edtFourCardNumber.setText("");
        edtHolderName.setText("");
        edtMonthYear.setText("");
        imgClose.setVisibility(View.GONE);
        imgCardType.setVisibility(View.GONE);
        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);



    }

    /**
     * Splits the expiry on "/" and parses the first two tokens as month and two-digit year; with
     * fewer than two tokens the loop stops without parsing. A non-numeric token makes
     * Integer.parseInt throw. On success it copies the values to month and year; on failure it
     * shows its own dialog and returns false.
     */
    private boolean cridetCardMonthYearValidation() {
        boolean var;
        StringTokenizer tokens = new StringTokenizer(edtMonthYear.getText().toString(), "/");
        var = false;

        while (tokens.hasMoreTokens()) {
            if (tokens.countTokens() >= 2) {
                first = tokens.nextToken();
                second = tokens.nextToken();

                monthd = Integer.parseInt(first);
                cardyear = Integer.parseInt(second);

                String format2 = new SimpleDateFormat("yyyy").format(new Date());

                // two-digit current year; cards are accepted up to 15 years ahead
                currentyear = Integer.parseInt(format2.substring(Math.max(format2.length() - 2, 0)));
                validyear = currentyear + 15;
            } else {
                break;
            }
        }
        // Rejects a month token longer than two characters, a month above 12, a year outside
        // currentyear to validyear, or text shorter than five characters. For example, if the
        // two-digit current year is 30, "05/31" passes but "13/31" and "05/46" fail.
        if (first.length() > 2 || monthd > 12 || cardyear < currentyear || cardyear > validyear || edtMonthYear.getText().toString().length() < 5) {
            var = false;
            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext, "MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), "" + Utility.getLanguageString(mcontext, "LBL_OK"));
        } else {
            var = true;

            year = cardyear;
            month = monthd;
        }
        return var;
    }

    /**
     * Cancels every queued and running call on the dispatcher of NetworkManager's client, not only
     * this screen's request, and hides the keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Adapter for saved CardModel rows. As an inner class it reaches the fragment's form fields
     * directly: the delete icon removes a row, and the edit icon loads a row into the form.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
        Context mContext;
        List<CardModel> arrayList = new ArrayList<>();

        public CardAdapter(Context mContext, List<CardModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_payment, parent, false);
            return new CardViewHolder(view);
        }


        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            private CardView cardView;
            private LinearLayout llAddress;
            private ImageView imgPayment;
            private TextView txtPayment;
            private ImageView imgEdit, imgClose;

            public CardViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                llAddress = itemView.findViewById(R.id.ll_address);
                imgPayment = itemView.findViewById(R.id.img_payment);
                txtPayment = itemView.findViewById(R.id.txt_payment);
                imgEdit = itemView.findViewById(R.id.img_edit);
                imgClose = itemView.findViewById(R.id.img_close);

            }
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            final int currentPosition = position;

            // Applies fixed side and vertical margins from dimension resources to every row's
            // card.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp),
                    (int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp));
            holder.cardView.setLayoutParams(params);
            holder.txtPayment.setText(arrayList.get(currentPosition).getCardNumber());
            // Removes the position captured at bind time. notifyDataSetChanged then rebinds every
            // row, so each row's captured position matches the list again. When the list becomes
            // empty, the add button and preview card are hidden.
            holder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrayList.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    notifyDataSetChanged();
                    if (arrayList.size() > 0) {
                        defaultSetCard();
                    } else {
                        defaultSetCard();
                        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
                        tvAddCard.setVisibility(View.GONE);
                        cardViewAddCard.setVisibility(View.GONE);
                    }
                }
            });
            // Loads a row into the form for editing. It expects the stored number as four groups
            // separated by single characters, at least 19 characters long, such as "4111 1111 1111
            // 1111"; a shorter string makes substring throw StringIndexOutOfBoundsException. Each
            // setText runs the field watchers, so the preview follows.
            holder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvAddCard.setVisibility(View.VISIBLE);
                    cardViewAddCard.setVisibility(View.VISIBLE);
                    editedPosition = currentPosition;
                    CardModel cardModel = arrayList.get(currentPosition);
                    txtCardNumberTxtLbl.setVisibility(View.GONE);
                    edtFirstCardNumber.setText(cardModel.getCardNumber().substring(0, 4));
                    edtSecondCardNumber.setText(cardModel.getCardNumber().substring(5, 9));
                    edtThirdCardNumber.setText(cardModel.getCardNumber().substring(10, 14));
                    edtFourCardNumber.setText(cardModel.getCardNumber().substring(15, 19));
                    edtCvv.setText(cardModel.getCVV());
                    edtMonthYear.setText(cardModel.getCardExpiryDate());
                    tvExpiryDateShow.setText(cardModel.getCardExpiryDate());
                    edtHolderName.setText(cardModel.getCardHolderName());
                    Status = "EditCard";
                    tvAddCard.setText("Update Card");
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Month and year copied from a successful cridetCardMonthYearValidation; editedPosition is the
     * row last opened with the edit icon.
     */
    int year, month;
    int editedPosition = 0;

    /**
     * Formats the expiry as MM/YY. beforeTextChanged records the length so afterTextChanged can
     * tell typing from deleting. Each setText inside afterTextChanged re-enters this watcher, and
     * the nested pass sees text such as "05/" that matches no rule, so the recursion stops.
     */
    public class TwoDigitsCardTextWatcher implements TextWatcher {

        /**
         * DEFAULT_MONTH replaces a non-digit first character, INITIAL_MONTH_ADD_ON pads
         * single-digit months, and SPACE is the separator that afterTextChanged inserts.
         */
        private static final String DEFAULT_MONTH = "01";
        private static final String INITIAL_MONTH_ADD_ON = "0";
        private static final String SPACE = "/";
        private int mLength;
        private EditText mEditText;

        public TwoDigitsCardTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Clears any error shown on the field and mirrors the text onto the preview, using the
            // placeholder when the field is empty.
            mEditText.setError(null);
            if (mEditText.getText().toString().isEmpty())
                tvExpiryDateShow.setText("**/**");
            else {
                tvExpiryDateShow.setText(mEditText.getText().toString());

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mLength = mEditText.getText().length();
        }

        /**
         * Typing rules, traced: a non-digit first character becomes "01/"; "5" becomes "05/"; "1/"
         * becomes "01/"; "12" becomes "12/"; "123" becomes "12/3"; and longer text whose first
         * digit is above 1 gets a leading "0". When deleting, no separator is appended, so
         * backspacing "12/" leaves "12". The caret moves to the end only while typing.
         */
        @Override
        public void afterTextChanged(Editable s) {
            int inputLength = mEditText.getText().length();
            boolean isDeleting = mLength > inputLength;

            // A deletion that leaves the separator at the start is not reformatted.
            if (isDeleting && s.toString().startsWith(SPACE)) {
                return;
            }

            if ((s.length() == 1) && !isNumberChar(String.valueOf(s.charAt(0)))) {
                mEditText.setText(DEFAULT_MONTH + SPACE);
            } else if (s.length() == 1 && !isCharValidMonth(s.charAt(0))) {
                mEditText.setText(INITIAL_MONTH_ADD_ON + String.valueOf(s.charAt(0)) + SPACE);
            } else if ((s.length() == 2) && String.valueOf(s.charAt(s.length() - 1)).equals(SPACE)) {
                mEditText.setText(INITIAL_MONTH_ADD_ON + s);
            } else if (!isDeleting && (s.length() == 2) && !String.valueOf(s.charAt(s.length() - 1)).equals(SPACE)) {
                mEditText.setText(mEditText.getText().toString() + SPACE);
            } else if ((s.length() == 3) && !String.valueOf(s.charAt(s.length() - 1)).equals(SPACE) && !isDeleting) {
                // Inserting into the Editable changes s, and the setText that follows pushes the
                // result back through the watcher.
                s.insert(2, SPACE);
                mEditText.setText(String.valueOf(s));
            } else if ((s.length() > 3) && !isCharValidMonth(s.charAt(0))) {
                mEditText.setText(INITIAL_MONTH_ADD_ON + s);
            }

            if (!isDeleting) {
                mEditText.setSelection(mEditText.getText().toString().length());
            }
        }

        /**
         * True for the digits 0 and 1, which can begin a two-digit month. A non-digit also returns
         * true, because startingChar stays 0.
         */
        private boolean isCharValidMonth(char charFromString) {
            int startingChar = 0;
            if (Character.isDigit(charFromString)) {
                startingChar = Integer.parseInt(String.valueOf(charFromString));
            }
            return startingChar <= 1;
        }

        /**
         * True when the text contains any digit; on the single characters passed here, that means
         * the character is a digit.
         */
        private boolean isNumberChar(String text) {
            return text.matches(".*\\d.*");
        }
    }

}
