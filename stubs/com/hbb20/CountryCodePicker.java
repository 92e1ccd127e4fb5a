/*
 * Stand-in for com.hbb20.CountryCodePicker (the "ccp" country-code picker view); no served ccp
 * has the setLabel(String, String, String) the app calls. Written for this app from its callers,
 * not from the library.
 *
 * What it does: a TextView showing the selected country's calling code ("+34"). When clickable
 * (the default) a tap opens a dialog listing the countries of a small table in code, with a search
 * box that filters the list; picking one selects it and tells the OnCountryChangeListener. The
 * default country is the device locale's when it is in the table, else the United States.
 * setLabel sets the dialog's title, search hint and "no result" text; setTextSize(int) is in px.
 * What it doesn't do: flags, phone-number formatting or validation, attributes from XML, the full
 * world list, and the members the app does not call.
 */
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    /** name, ISO 3166 code, calling code */
    private static final String[][] COUNTRIES = {
            {"Albania", "AL", "355"}, {"Argentina", "AR", "54"}, {"Australia", "AU", "61"},
            {"Bolivia", "BO", "591"}, {"Brazil", "BR", "55"}, {"Canada", "CA", "1"},
            {"Chile", "CL", "56"}, {"China", "CN", "86"}, {"Colombia", "CO", "57"},
            {"Costa Rica", "CR", "506"}, {"Cuba", "CU", "53"}, {"Dominican Republic", "DO", "1"},
            {"Ecuador", "EC", "593"}, {"El Salvador", "SV", "503"}, {"France", "FR", "33"},
            {"Germany", "DE", "49"}, {"Greece", "GR", "30"}, {"Guatemala", "GT", "502"},
            {"Honduras", "HN", "504"}, {"India", "IN", "91"}, {"Italy", "IT", "39"},
            {"Kosovo", "XK", "383"}, {"Mexico", "MX", "52"}, {"Montenegro", "ME", "382"},
            {"Netherlands", "NL", "31"}, {"Nicaragua", "NI", "505"}, {"North Macedonia", "MK", "389"},
            {"Panama", "PA", "507"}, {"Paraguay", "PY", "595"}, {"Peru", "PE", "51"},
            {"Portugal", "PT", "351"}, {"Spain", "ES", "34"}, {"Switzerland", "CH", "41"},
            {"Turkey", "TR", "90"}, {"United Kingdom", "GB", "44"}, {"United States", "US", "1"},
            {"Uruguay", "UY", "598"}, {"Venezuela", "VE", "58"},
    };

    private int selected;
    private boolean ccpClickable = true;
    private String dialogTitle = "Select a country";
    private String searchHint = "Search";
    private String noResultText = "No result found";
    private OnCountryChangeListener countryChangeListener;
    private OnClickListener clickListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = defaultIndex();
        showSelected();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ccpClickable) {
                    showPickerDialog();
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    private static int defaultIndex() {
        String country = Locale.getDefault().getCountry();
        int us = 0;
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][1].equals(country)) {
                return i;
            }
            if (COUNTRIES[i][1].equals("US")) {
                us = i;
            }
        }
        return us;
    }

    private void select(int index) {
        boolean changed = index != selected;
        selected = index;
        showSelected();
        if (changed && countryChangeListener != null) {
            countryChangeListener.onCountrySelected();
        }
    }

    private void showSelected() {
        setText("+" + COUNTRIES[selected][2]);
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + COUNTRIES[selected][2];
    }

    /** Codes shared by several countries (e.g. 1) keep the selected one, else prefer the locale's. */
    public void setCountryForPhoneCode(int phoneCode) {
        String code = String.valueOf(phoneCode);
        if (COUNTRIES[selected][2].equals(code)) {
            return;
        }
        int found = -1;
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][2].equals(code)
                    && (found < 0 || COUNTRIES[i][1].equals(Locale.getDefault().getCountry()))) {
                found = i;
            }
        }
        select(found >= 0 ? found : defaultIndex());
    }

    public void resetToDefaultCountry() {
        select(defaultIndex());
    }

    public void setCcpClickable(boolean clickable) {
        ccpClickable = clickable;
    }

    public void setLabel(String title, String search, String noResult) {
        dialogTitle = title;
        searchHint = search;
        noResultText = noResult;
    }

    public void setTextSize(int sizePx) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        countryChangeListener = listener;
    }

    /** The app's own click listener runs after the picker's (the dialog opens only if clickable). */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    private void showPickerDialog() {
        Context context = getContext();
        String[] rows = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            rows[i] = COUNTRIES[i][0] + " (+" + COUNTRIES[i][2] + ")";
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint(searchHint);
        search.setSingleLine(true);
        TextView empty = new TextView(context);
        empty.setText(noResultText);
        empty.setVisibility(GONE);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        layout.addView(search);
        layout.addView(empty);
        layout.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(dialogTitle).setView(layout).create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String row = adapter.getItem(position);
                for (int i = 0; i < COUNTRIES.length; i++) {
                    if (row.startsWith(COUNTRIES[i][0] + " (")) {
                        select(i);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
