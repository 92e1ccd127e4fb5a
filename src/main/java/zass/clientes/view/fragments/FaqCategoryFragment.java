/*
 * Shows the FAQ categories fetched from the server, with all text taken from localized language
 * strings, and opens a detail screen when a category is tapped. After the view is created,
 * initView binds the widgets, applies labels and fonts, attaches an empty adapter and starts an
 * RxJava request that runs on an IO thread and is handled on the main thread. The response either
 * swaps in a new adapter or shows the no-data label. onResume rebuilds the toolbar, where
 * backStatus decides between menu and back behaviour. Feedback, contact and row taps all navigate
 * by replacing the main frame, and onDestroy cancels network calls.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.faqcategoryapiresponse.FAQCategoryApiRes;
import zass.clientes.bean.faqcategoryapiresponse.PayloadFAQCategoryApiRes;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

public class FaqCategoryFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated root kept so initView can look up widgets from the field; it is the same object
     * passed to onViewCreated.
     */
    View view;
    private Context context;
    private ImageView imgHomeasup, img2;
    private TextView toolbarTitle, tvLblNoData, tvCategoryTitle, tvFeedback, tvContactUs;
    private RecyclerView rvFaq;
    /**
     * "MENU" gives the menu icon and opens the side menu; any other value, including the default
     * empty string, gives a back arrow that calls the activity's onBackPressed.
     */
    private String backStatus = "";
    /**
     * Sent as the first argument of the FAQ category API call.
     */
    private String requestType = "consumer";
    /**
     * Language code sent with the request; the "" + prefix in initView turns a null lookup into
     * the text "null".
     */
    private String code = "";
    private LinearLayout llFeedbackContactUs;

    /**
     * Shown in onSubscribe and dismissed in onNext, onError and onComplete, so a successful call
     * dismisses it in both onNext and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Reassigned to the response payload rather than filled in place; each adapter keeps the list
     * it was constructed with.
     */
    private List<PayloadFAQCategoryApiRes> faqList = new ArrayList<>();
    private FAQAdapter faqAdapter;

    public FaqCategoryFragment() {
    }

    /**
     * The passed value is read by setHeader on every resume to pick the toolbar icon and click
     * action.
     */
    public FaqCategoryFragment(String backStatus) {
        this.backStatus = backStatus;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_faq_category, container, false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every later label, font, preference and dialog call uses this context, so it must be set
        // before initView runs.
        context = getActivity();

        initView();
    }


    private void initView() {


        code = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");

        // Hides the activity's bottom menu through a static method while this screen is built.
        MainActivity.bottomMenuVisible(false);


        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        rvFaq = view.findViewById(R.id.rv_faq);
        tvLblNoData = view.findViewById(R.id.tv_lbl_no_data);
        tvCategoryTitle = view.findViewById(R.id.tvCategoryTitle);
        tvFeedback = view.findViewById(R.id.tvFeedback);
        tvContactUs = view.findViewById(R.id.tvContactUs);
        llFeedbackContactUs = view.findViewById(R.id.llFeedbackContactUs);


        tvContactUs.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);

        // The feedback and contact row appears only when the stored flag is exactly "true"; any
        // other value hides it.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            llFeedbackContactUs.setVisibility(View.VISIBLE);
        } else {
            llFeedbackContactUs.setVisibility(View.GONE);
        }
        // Must follow the findViewById calls because it writes into those views.
        setLabel();


        tvCategoryTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvLblNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvFeedback.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvContactUs.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        LinearLayoutManager faqManager = new LinearLayoutManager(getActivity());
        rvFaq.setLayoutManager(faqManager);


        // An empty adapter is attached so the list has one before the response arrives; the
        // callback later replaces it.
        faqAdapter = new FAQAdapter(faqList);
        rvFaq.setAdapter(faqAdapter);

        // Issued once per view creation, not on each resume.
        callGetFaqCategoriesList(requestType, code);
    }

    private void setLabel() {

        tvCategoryTitle.setText("" + Utility.getLanguageString(context, "LBL_BROWSE_CATEGORIES"));
        tvLblNoData.setText("" + Utility.getLanguageString(context, "LBL_NO_FAQ_AVAILABLE_SHOW"));

        tvFeedback.setText("" + Utility.getLanguageString(context, "LBL_FEEDBACK"));
        tvContactUs.setText("" + Utility.getLanguageString(context, "LBL_CONTACT_US"));


    }


    /**
     * When offline, only shows a dialog and sends nothing. Otherwise it succeeds only for HTTP 200
     * with a non-null body whose status text equals "200" ignoring case. Any other HTTP code sends
     * the error body to errorResponseMsg. HTTP 200 with a different body status changes nothing
     * but the progress dialog.
     */
    private void callGetFaqCategoriesList(String requestType, String lang) {


        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);

            Observable<Response<FAQCategoryApiRes>> call = service.callFaqCategoriesApi(requestType, lang);
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<FAQCategoryApiRes>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");

                        }

                        @Override
                        public void onNext(Response<FAQCategoryApiRes> response) {

                            progressBar.getDialog().dismiss();


                            if (response.code() == 200) {

                                if (response.body() != null) {

                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        faqList = new ArrayList<>();
                                        faqList = response.body().getPayload();

                                        // For a payload of three items the label is hidden, the
                                        // list shown, and a new adapter displays three rows.
                                        if (faqList.size() == 0) {
                                            tvLblNoData.setVisibility(View.VISIBLE);
                                            rvFaq.setVisibility(View.GONE);
                                        } else {
                                            tvLblNoData.setVisibility(View.GONE);
                                            rvFaq.setVisibility(View.VISIBLE);
                                            faqAdapter = new FAQAdapter(faqList);
                                            rvFaq.setAdapter(faqAdapter);

                                        }
                                    }

                                }
                            } else {
                                // errorBody().string() can throw an IOException; this catch also
                                // covers failures inside errorResponseMsg and falls back to a
                                // generic server-problem dialog.
                                try {

                                    if (response.errorBody() != null) {

                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }


                                } catch (Exception e) {

                                    e.printStackTrace();

                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures after subscription only close the
                            // progress dialog.
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();

                        }
                    });
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar title, icon and click action are reapplied when the
        // user returns from a screen opened over this one.
        setHeader();
    }

    private void setHeader() {

        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_FAQ"));

        if (backStatus.equals("MENU")) {
            imgHomeasup.setImageResource(R.drawable.ic_menu);
        } else {
            imgHomeasup.setImageResource(R.drawable.ic_back_arrow);

        }
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));
        // A new listener is set on each resume and replaces the previous one.
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backStatus.equals("MENU")) {
                    MainActivity.resideMenu.openMenu(0);
                } else {

                    MainActivityContext.getMainActivity().onBackPressed();

                }
            }
        });


    }


    /**
     * An inner class, so the view holder can use the fragment's context when setting its font.
     */
    public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {

        List<PayloadFAQCategoryApiRes> arrayList = new ArrayList<>();


        public FAQAdapter(List<PayloadFAQCategoryApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FAQAdapter.FAQViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_help, viewGroup, false);
            return new FAQViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final FAQAdapter.FAQViewHolder holder, final int position) {


            // Rows are bound only when the list has at least one element.
            if (arrayList.size() > 0 && arrayList != null) {


                holder.tv_privacy_policy_title.setText(arrayList.get(position).getTitle());

                // Opens the detail screen with the row's category id and title; position is the
                // value captured when this row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("arrayList", "arrayListID===>" + arrayList.get(position).getId());
                        commanFragmentCallWithOutBackStack(new FAQDetailFragment(arrayList.get(position).getFaqCategoryId(),"" + arrayList.get(position).getTitle()));
                    }
                });

                // Hides the divider only under the last row: with three items, positions 0 and 1
                // show it and position 2 does not.
                if (position == arrayList.size() - 1) {
                    holder.ViewDivider.setVisibility(View.GONE);
                } else {
                    holder.ViewDivider.setVisibility(View.VISIBLE);
                }


            }


        }

        @Override
        public int getItemCount() {
            // Logs the size each time the RecyclerView asks for the count.
            Log.e("arrayList", "arrayList" + arrayList.size());
            return arrayList.size();
        }

        public class FAQViewHolder extends RecyclerView.ViewHolder {
            TextView tv_privacy_policy_title, tv_privacy_policy_discription;
            ImageView iv_next;
            View ViewDivider;


            public FAQViewHolder(View itemView) {
                super(itemView);
                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                iv_next = itemView.findViewById(R.id.iv_next);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);

                tv_privacy_policy_title.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));

            }
        }
    }


    @Override
    public void onClick(View v) {

        // Only the feedback and contact views register this fragment as their listener; other ids
        // fall through with no action.
        switch (v.getId()) {

            case R.id.tvFeedback:
                commanFragmentCallWithOutBackStack(new FeedbackFragment());
                break;
            case R.id.tvContactUs:
                commanFragmentCallWithOutBackStack(new ContactUsFragment());
                break;


        }

    }


    /**
     * Adds the fragment on top of main_frame, keeping the current fragment's view underneath, and
     * records an unnamed back stack entry. Requires the fragment to be attached, since
     * getActivity() is dereferenced.
     */
    public void commanFragmentCallWithBackStack(Fragment mFragment) {
        if (mFragment != null) {
            FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The four animations apply to enter, exit and the matching pop enter and pop exit
            // when navigating back.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, mFragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    /**
     * Replaces the content of main_frame but still calls addToBackStack, so pressing back reverses
     * the replace and restores this FAQ list.
     */
    public void commanFragmentCallWithOutBackStack(Fragment mFragment) {
        if (mFragment != null) {
            FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, mFragment);
            transaction.addToBackStack("");
            transaction.commit();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkHttp's cancelAll stops every queued and running call on the dispatcher of the client
        // returned by NetworkManager.getClient(), not only the request started here.
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
