/*
 * Shows the delivery location stored under USERADDRESS, or a localized hint when that preference
 * is empty, with localized labels and fonts, and hides the bottom menu while it is visible. The
 * back arrow goes through the main activity's back handling. The card and the change-location text
 * both put AddressSaveFragment into main_frame on the back stack. Returning from it pops back here
 * and rebuilds the view, so onViewCreated reads the preference again.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import zass.clientes.R;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;

/**
 * Location settings of the account (AccountFrag, WHEREFROM "ACCOUNT"): shows the location the
 * restaurants are looked up for and opens the address screen in its "Explore" mode to pick another
 * one, which it saves in the USER* preferences before coming back here.
 */
public class LocationFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView and used for the language strings, preferences and
     * fonts in onViewCreated, so it is null until the view is created.
     */
    Context context;
    ImageView img_homeasup;
    TextView toolbar_title, txt_current_locationLBL, txt_address, txt_change_location;

    public LocationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the back stack returns to this screen.
        MainActivity.bottomMenuVisible(false);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        txt_current_locationLBL = view.findViewById(R.id.txt_current_locationLBL);
        txt_address = view.findViewById(R.id.txt_address);
        txt_change_location = view.findViewById(R.id.txt_change_location);

        img_homeasup.setOnClickListener(this);
        txt_change_location.setOnClickListener(this);
        // The whole card and the change-location text open the same screen; see onClick.
        view.findViewById(R.id.cardLocation).setOnClickListener(this);

        toolbar_title.setText("" + Utility.getLanguageString(context, "LBL_SET_DELIVERY_LOCATION"));
        txt_current_locationLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVER_TO"));
        txt_change_location.setText("" + Utility.getLanguageString(context, "LBL_SET_DELIVERY_LOCATION"));
        // The full address of the chosen location, or a hint when none was chosen yet.
        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERADDRESS"))) {
            txt_address.setText("" + Utility.getStringSharedPreferences(context, "USERADDRESS"));
        } else {
            txt_address.setText("" + Utility.getLanguageString(context, "LBL_ENTER_ADDRESS"));
        }

        toolbar_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_current_locationLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_address.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_change_location.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_homeasup) {
            MainActivityContext.getMainActivity().onBackPressed();
        } else if (id == R.id.txt_change_location || id == R.id.cardLocation) {
            Fragment fragment = new AddressSaveFragment();
            Bundle bundle = new Bundle();
            bundle.putString("WHEREFROM", "Explore");
            fragment.setArguments(bundle);
            commanFragmentCallWithBackStack(fragment);
        }
    }

    /**
     * Replaces whatever is in main_frame and records the transaction on the back stack, so back
     * pops it and this fragment's view is built again. A null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The first two animations are for entering and exiting; the last two play on the pop
            // when back is pressed, sliding the other way.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            // commit is asynchronous, so the new fragment appears once the main thread runs the
            // transaction.
            fragmentTransaction.commit();
        }
    }
}
