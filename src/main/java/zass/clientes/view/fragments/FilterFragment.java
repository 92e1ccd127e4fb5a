/*
 * Builds three tickable lists and a distance bar from a single attribute request, pre-ticking
 * whatever the FILTER* preferences already hold so that reopening the screen shows the last
 * applied choice. Each tick lives in the clicked flag of a DatumFilterDataResponse: the adapters
 * toggle it and getSelectedIds reads it back. The lists are refilled in place, because each
 * adapter holds the same list object. Apply writes the ticked ids and the distance to preferences,
 * while clear empties them. Both then go through applyToTarget, which updates the explore screen's
 * filter icon, reloads it and pops this screen.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.filterdataresponse.DatumFilterDataResponse;
import zass.clientes.bean.filterdataresponse.FilterDataResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Filter screen, added over ExploreViewAllFrag (its target fragment). It lists the diets,
 * cuisines and payment types of explore/get-filter-attribute (several of each may be ticked) and
 * a distance limit. Apply saves the choice in the FILTER* preferences, which the target's
 * callFilterRestaurantApi sends, reloads the target and closes; clear filter empties them.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Taken from getActivity in onCreateView and used afterwards for every label, preference, font
     * and dialog.
     */
    Context mContext;
    ImageView img_homeasup;
    TextView txt_filterLBL, txt_clear_filter, txt_dietLBL, txt_cuisineLBL, txt_paymentLBL, txt_distanceLBL,
            txt_distance_value, txt_apply;
    RecyclerView rv_diet, rv_cuisine, rv_payment;
    SeekBar seekbar_distance;
    /**
     * Each adapter keeps a reference to one of these lists, so setList must clear and refill them
     * rather than assign new ones.
     */
    List<DatumFilterDataResponse> dietList = new ArrayList<>();
    List<DatumFilterDataResponse> cuisineList = new ArrayList<>();
    List<DatumFilterDataResponse> paymentList = new ArrayList<>();
    FilterAdapter dietAdapter, cuisineAdapter, paymentAdapter;
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Only "ExploreViewAll" (ExploreViewAllFrag) opens this screen; its list is reloaded on apply.
     */
    private String from = "";
    /**
     * Read in onViewCreated and sent with the attribute request and the target reload.
     */
    private String languagecode = "";

    /**
     * The no-argument constructor gives an empty from, which never reloads a target; Android uses
     * this constructor when it recreates the fragment itself, so from is then empty.
     */
    public FilterFragment() {
        this("");
    }

    public FilterFragment(String from) {
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        // mContext is set here, before onViewCreated, which needs it for labels, preferences and
        // the request.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_filterLBL = view.findViewById(R.id.txt_filterLBL);
        txt_clear_filter = view.findViewById(R.id.txt_clear_filter);
        txt_dietLBL = view.findViewById(R.id.txt_dietLBL);
        txt_cuisineLBL = view.findViewById(R.id.txt_cuisineLBL);
        txt_paymentLBL = view.findViewById(R.id.txt_paymentLBL);
        txt_distanceLBL = view.findViewById(R.id.txt_distanceLBL);
        txt_distance_value = view.findViewById(R.id.txt_distance_value);
        txt_apply = view.findViewById(R.id.txt_apply);
        rv_diet = view.findViewById(R.id.rv_diet);
        rv_cuisine = view.findViewById(R.id.rv_cuisine);
        rv_payment = view.findViewById(R.id.rv_payment);
        seekbar_distance = view.findViewById(R.id.seekbar_distance);

        img_homeasup.setOnClickListener(this);
        txt_clear_filter.setOnClickListener(this);
        txt_apply.setOnClickListener(this);

        rv_diet.setLayoutManager(new LinearLayoutManager(mContext));
        rv_cuisine.setLayoutManager(new LinearLayoutManager(mContext));
        rv_payment.setLayoutManager(new LinearLayoutManager(mContext));
        // Built over the field lists, which start empty until callFilterAttributeApi fills them.
        dietAdapter = new FilterAdapter(dietList);
        cuisineAdapter = new FilterAdapter(cuisineList);
        paymentAdapter = new FilterAdapter(paymentList);
        rv_diet.setAdapter(dietAdapter);
        rv_cuisine.setAdapter(cuisineAdapter);
        rv_payment.setAdapter(paymentAdapter);

        // 0 km stands for no limit.
        seekbar_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, so restoring a saved
                // distance also updates the text.
                setDistanceText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Shows the text for the starting progress of 0, because the listener runs only when
        // progress changes.
        setDistanceText(0);

        setLabel();
        setFont();
        // The lists and the bar's maximum stay empty until this answers.
        callFilterAttributeApi();
    }

    private void setLabel() {
        txt_filterLBL.setText("" + Utility.getLanguageString(mContext, "LBL_FILTERS"));
        txt_clear_filter.setText("" + Utility.getLanguageString(mContext, "LBL_CLEAR_FILTER"));
        txt_dietLBL.setText("" + Utility.getLanguageString(mContext, "LBL_DIET"));
        txt_cuisineLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CUISINE"));
        txt_paymentLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PAYMENT_METHOD"));
        txt_distanceLBL.setText("" + Utility.getLanguageString(mContext, "LBL_DISTANCE"));
        txt_apply.setText("" + Utility.getLanguageString(mContext, "LBL_APPLY"));
    }

    private void setFont() {
        txt_filterLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_clear_filter.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_dietLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_cuisineLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_paymentLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_distanceLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_distance_value.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_apply.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }

    /**
     * For example, 0 shows the LBL_ANY text, while 15 shows "15 " followed by the LBL_KM text.
     */
    private void setDistanceText(int progress) {
        if (progress == 0) {
            txt_distance_value.setText("" + Utility.getLanguageString(mContext, "LBL_ANY"));
        } else {
            txt_distance_value.setText(progress + " " + Utility.getLanguageString(mContext, "LBL_KM"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_homeasup) {
            // Pops the screen without saving anything, so earlier preferences stay as they were.
            MainActivityContext.getMainActivity().onBackPressed();
        } else if (id == R.id.txt_apply) {
            String dietIds = getSelectedIds(dietList, "diet");
            String cuisineIds = getSelectedIds(cuisineList, "cuisine");
            String paymentIds = getSelectedIds(paymentList, "payment");
            // A progress of 0 is stored as "", so no limit is saved; 25 is stored as "25".
            String distance = seekbar_distance.getProgress() > 0 ? "" + seekbar_distance.getProgress() : "";
            Utility.setStringSharedPreference(mContext, "FILTERDIETID", dietIds);
            Utility.setStringSharedPreference(mContext, "FILTERCUISINID", cuisineIds);
            Utility.setStringSharedPreference(mContext, "FILTERPAYMENTTYPE", paymentIds);
            Utility.setStringSharedPreference(mContext, "FILTERDISNCE", distance);
            // Apply always sets the flag to "yes", even when nothing is ticked and the distance is
            // 0.
            Utility.setStringSharedPreference(mContext, "FILTERENABLE", "yes");
            applyToTarget();
        } else if (id == R.id.txt_clear_filter) {
            // Clear empties all five keys, including the flag, and then updates the target the
            // same way apply does.
            Utility.setStringSharedPreference(mContext, "FILTERDIETID", "");
            Utility.setStringSharedPreference(mContext, "FILTERCUISINID", "");
            Utility.setStringSharedPreference(mContext, "FILTERPAYMENTTYPE", "");
            Utility.setStringSharedPreference(mContext, "FILTERDISNCE", "");
            Utility.setStringSharedPreference(mContext, "FILTERENABLE", "");
            applyToTarget();
        }
    }

    /**
     * Marks the filter icon of ExploreViewAllFrag (whose view stays under this one), reloads its
     * list from page 0 with the saved filter and closes this screen.
     */
    private void applyToTarget() {
        // img_filter is a static view of ExploreViewAllFrag and is null-checked so that this step
        // works even when it is unset. An active filter gets the blue icon with a primary-colour
        // tint; otherwise it gets the grey icon with no tint.
        if (ExploreViewAllFrag.img_filter != null) {
            if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
                ExploreViewAllFrag.img_filter.setImageResource(R.drawable.ic_filter_blue);
                ExploreViewAllFrag.img_filter.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                ExploreViewAllFrag.img_filter.setImageResource(R.drawable.ic_grey_filter);
                ExploreViewAllFrag.img_filter.setColorFilter(null);
            }
        }
        // Both tests are needed: from must be "ExploreViewAll" and the target must really be that
        // fragment. A fragment built with the empty constructor therefore reloads nothing.
        if (from.equals("ExploreViewAll") && getTargetFragment() instanceof ExploreViewAllFrag) {
            ((ExploreViewAllFrag) getTargetFragment()).callFilterRestaurantApi("", "", "0", languagecode, "");
        }
        // Pops this screen only after the reload has been started.
        MainActivityContext.getMainActivity().onBackPressed();
    }

    /**
     * The ticked ids of one list, comma separated (e.g. "DT1,DT3"); "" when none is ticked.
     */
    private String getSelectedIds(List<DatumFilterDataResponse> list, String kind) {
        // The ids keep the order of the list, not the order in which they were ticked.
        List<String> ids = new ArrayList<>();
        for (DatumFilterDataResponse filter : list) {
            if (filter.isClicked()) {
                ids.add(getId(filter, kind));
            }
        }
        // TextUtils.join over an empty list returns "", which is the value saved when nothing is
        // ticked.
        return TextUtils.join(",", ids);
    }

    /**
     * Any kind other than "diet" or "cuisine" falls back to the payment type id.
     */
    private String getId(DatumFilterDataResponse filter, String kind) {
        if (kind.equals("diet")) {
            return filter.getDietTypeId();
        } else if (kind.equals("cuisine")) {
            return filter.getCuisineId();
        }
        return filter.getPaymentTypeId();
    }

    /**
     * Fills a list from the answer, ticking the entries saved by an earlier apply.
     */
    private void setList(List<DatumFilterDataResponse> list, List<DatumFilterDataResponse> data, String kind, String savedKey) {
        list.clear();
        if (data != null) {
            // Splitting "" gives one empty entry, so with nothing saved no entry is ticked unless
            // its id is itself empty. A saved value of "DT1,DT3" ticks exactly those two ids.
            List<String> saved = Arrays.asList(Utility.getStringSharedPreferences(mContext, savedKey).split(","));
            for (DatumFilterDataResponse filter : data) {
                // Every entry's flag is overwritten, so a tick left over from an earlier load
                // never survives a reload.
                filter.setClicked(saved.contains(getId(filter, kind)));
                list.add(filter);
            }
        }
    }

    private void callFilterAttributeApi() {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callFilterAttributeApi("", languagecode)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterDataResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<FilterDataResponse> response) {
                            // Closed first, whatever the answer.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // All three lists are refilled before the adapters are
                                    // notified, and notifyDataSetChanged redraws each whole list.
                                    setList(dietList, response.body().getPayload().getDiet(), "diet", "FILTERDIETID");
                                    setList(cuisineList, response.body().getPayload().getCuisine(), "cuisine", "FILTERCUISINID");
                                    setList(paymentList, response.body().getPayload().getPaymentType(), "payment", "FILTERPAYMENTTYPE");
                                    dietAdapter.notifyDataSetChanged();
                                    cuisineAdapter.notifyDataSetChanged();
                                    paymentAdapter.notifyDataSetChanged();

                                    // The bar works in whole kilometres, so the maximum is rounded
                                    // up: 12.3 becomes 13, which keeps the farthest distance
                                    // selectable.
                                    int maxDistance = (int) Math.ceil(response.body().getPayload().getMaxDistance());
                                    seekbar_distance.setMax(maxDistance);
                                    String savedDistance = Utility.getStringSharedPreferences(mContext, "FILTERDISNCE");
                                    if (!TextUtils.isEmpty(savedDistance)) {
                                        // The saved value is parsed as a double, truncated and
                                        // capped at the new maximum. For example, a saved "20"
                                        // with a maximum of 13 sets 13, and the listener then
                                        // updates the text.
                                        seekbar_distance.setProgress(Math.min(maxDistance, (int) Double.parseDouble(savedDistance)));
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(),
                                                "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only closes the dialog and leaves the lists as they
                            // were, empty on a first load.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    //-------------------- ADAPTER ------------------------//
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        /**
         * This is the same object as the fragment's list, so a toggle here is exactly what
         * getSelectedIds reads on apply.
         */
        List<DatumFilterDataResponse> arrayList;

        public FilterAdapter(List<DatumFilterDataResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int position) {
            holder.txt_filter_title.setText("" + arrayList.get(position).getTitle());
            // Both branches set the icon and the colour, because recycled rows keep whatever state
            // they last showed.
            if (arrayList.get(position).isClicked()) {
                holder.img_filter_check.setImageResource(R.drawable.ic_radio_check);
                holder.txt_filter_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                holder.img_filter_check.setImageResource(R.drawable.ic_radio_uncheck);
                holder.txt_filter_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorRaisinBlack));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips only the in-memory flag and redraws this row; nothing is saved until
                    // Apply is pressed.
                    arrayList.get(position).setClicked(!arrayList.get(position).isClicked());
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            TextView txt_filter_title;
            ImageView img_filter_check;

            public FilterViewHolder(View itemView) {
                super(itemView);
                txt_filter_title = itemView.findViewById(R.id.txt_filter_title);
                img_filter_check = itemView.findViewById(R.id.img_filter_check);
                txt_filter_title.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            }
        }
    }
}
