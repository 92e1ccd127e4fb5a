/*
 * Inflates the fragment_google_pay_info layout and returns it as this fragment's view, with no
 * listeners, state or data loading, so all its content comes from that layout.
 */
package zass.clientes.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zass.clientes.R;

public class GooglePayInfoFragment extends Fragment {


    public GooglePayInfoFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the fragment manager adds the view to the container
        // itself.
        View view = inflater. inflate(R.layout.fragment_google_pay_info, container, false);

        return view;
    }
}
