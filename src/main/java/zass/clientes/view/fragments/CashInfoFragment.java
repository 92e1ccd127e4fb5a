/*
 * Shows an information screen about a payment method, with a title and a description. The
 * constructor argument chooses the texts: "Google" selects the Google Pay texts and any other
 * value selects the cash-payment texts. All texts come from language-string lookups. The toolbar
 * back icon returns through the main activity.
 */
package zass.clientes.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zass.clientes.R;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.Utility;

public class CashInfoFragment extends Fragment {
    private ImageView imgHomeasup, img2;
    private TextView toolbarTitle, txtPaymentCashLbl, txtPaymentCashDescriptionlbl;
    View view;
    private String status = "";

    public CashInfoFragment() {
        // Delegates with an empty status, which takes the cash branch in onViewCreated.
        this("");
    }

    public CashInfoFragment(String status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cash_info, container, false);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        txtPaymentCashLbl = view.findViewById(R.id.txt_payment_cash_lbl);
        txtPaymentCashDescriptionlbl = view.findViewById(R.id.txt_payment_cash__descriptionlbl);
        // The match is exact and case-sensitive, so "google" gets the cash texts. A null status
        // passed to the one-argument constructor would throw here.
        if (status.equals("Google")) {
            // Appending "" turns a null lookup result into the text "null" rather than failing.
            txtPaymentCashLbl.setText(Utility.getLanguageString(getContext(), "LBL_PAY_WITH_GOOGLE_PAY") + "");
            txtPaymentCashDescriptionlbl.setText(Utility.getLanguageString(getContext(), "LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY") + "");
        } else {
            txtPaymentCashLbl.setText(Utility.getLanguageString(getContext(), "LBL_ORDER_PAYMENT_WITH_CASH") + "");
            txtPaymentCashDescriptionlbl.setText(Utility.getLanguageString(getContext(), "LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION") + "");
        }

        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back goes through the main activity instead of this fragment's own manager.
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }


}
