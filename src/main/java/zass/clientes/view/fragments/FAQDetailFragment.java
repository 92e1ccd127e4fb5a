/*
 * Shows the questions of one FAQ category as a tappable list, and opens the answer page for a
 * question in a web view screen. After the view is created, initView binds the widgets, sets
 * localized labels and sends the question request with the category id and the stored language
 * code. The response arrives on the main thread and fills either the list or a "no data" label.
 * Tapping a row adds a FAQWebViewFragment on top of this one with that question's link and text.
 * onResume sets the toolbar title and the back arrow.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import zass.clientes.bean.faqapiresponse.FAQApiResponse;
import zass.clientes.bean.faqapiresponse.PayloadFAQApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

public class FAQDetailFragment extends Fragment {

    View view;

    /**
     * Stays empty when the no-argument constructor is used, and the request is then sent with an
     * empty id.
     */
    String FaqCategoryId = "";
    private final String FAQTitle;
    /**
     * Shown when the request is subscribed to, and dismissed in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private RecyclerView rvFaqdetail;
    private FAQDetailAdapter faqAdapter;
    Context context;
    private TextView tvLblNoData,tvCategoryTile;
    /**
     * Replaced by the server's payload list on a successful response; the adapter gets this same
     * list reference.
     */
    private List<PayloadFAQApiResponse> faqQuestionList = new ArrayList<>();
    private TextView toolbarTitle;
    private ImageView img2;
    private String languageCode = "";
    private FAQDetailAdapter faqDetailAdapter;
    private ImageView imgHomeasup;

    /**
     * The category id picks which questions are requested; the title is shown in the toolbar by
     * setHeader.
     */
    public FAQDetailFragment(String faqCategoryId, String FAQTitle) {
        this.FaqCategoryId = faqCategoryId;
        this.FAQTitle = FAQTitle;

    }

    /**
     * No-argument form needed for the framework to recreate the fragment; the title and the
     * category id are both empty.
     */
    public FAQDetailFragment() {
        this.FAQTitle = "";
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        // Kept in a field because initView looks up its widgets through it; the view is not
        // attached here because the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_faqdetail, container, false);


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initView, which reads localized strings and fonts through this
        // context.
        context = getActivity();
        initView();


    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume, after onViewCreated has bound the toolbar views, so toolbarTitle
        // and imgHomeasup are not null here.
        setHeader();

    }

    private void initView() {
        // Hides the main activity's bottom menu while this screen is shown.
        MainActivity.bottomMenuVisible(false);
        // The code is later passed with the category id to the question request.
        languageCode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        rvFaqdetail=view.findViewById(R.id.rv_faqdetail);
        tvLblNoData=view.findViewById(R.id.tv_lbl_no_data);
        tvCategoryTile=view.findViewById(R.id.tvCategoryTile);
        tvCategoryTile.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvLblNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        // Rows are laid out in a single vertical list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvFaqdetail.setLayoutManager(mLayoutManager);
        Log.e("arrayList", "FaqCategoryId===>" + FaqCategoryId);
 tvCategoryTile.setText(""+Utility.getLanguageString(context,"LBL_POPULAR_QUESTIONS"));
        tvLblNoData.setText(""+Utility.getLanguageString(context,"LBL_NO_FAQ_QUESTION_AVAILABLE"));


        // The request is made once per view creation, not on each resume.
        callGetFaqCategoriesList(FaqCategoryId, "" + languageCode);
    }


    private void setHeader() {
        toolbarTitle.setText("" + FAQTitle);

        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the main activity's back handling, the same as the
                // system back button.
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }


    /**
     * Inner (non-static) so that row clicks can call the fragment's
     * commanFragmentCallWithBackStack; it keeps the list it is given rather than copying it.
     */
    public class FAQDetailAdapter extends RecyclerView.Adapter<FAQDetailAdapter.FAQDetailViewHolder> {


        Context context;
        List<PayloadFAQApiResponse> arrayList = new ArrayList<>();

        public FAQDetailAdapter(List<PayloadFAQApiResponse> arrayList) {
            this.arrayList = arrayList;

        }

        @NonNull
        @Override
        public FAQDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Stored before the holder is built because the holder's constructor reads this
            // context to load fonts.
            context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_help, viewGroup, false);
            return new FAQDetailViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final FAQDetailViewHolder holder, final int position) {

            // Each row shows the question text; tapping it opens that question's link.
            if (arrayList.size() > 0 && arrayList != null) {

                holder.tv_privacy_policy_title.setText(arrayList.get(position).getQuestion());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link and the question are read from the list when the row is clicked
                        // and are passed to the web view screen as its URL and file name.
                        commanFragmentCallWithBackStack(new FAQWebViewFragment(arrayList.get(position).getLink(), arrayList.get(position).getQuestion()));
                    }
                });

                // Only the last row hides its divider, for example with 3 questions position 2 has
                // none and positions 0 and 1 show one; the else branch restores the divider on
                // recycled holders that were last before.
                if (position == arrayList.size() - 1) {
                    holder.ViewDivider.setVisibility(View.GONE);
                } else {
                    holder.ViewDivider.setVisibility(View.VISIBLE);
                }

            }


        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        /**
         * Holds the row widgets; the holder class belongs to the adapter, so `context` here is the
         * adapter's field set in onCreateViewHolder.
         */
        public class FAQDetailViewHolder extends RecyclerView.ViewHolder {

            TextView tv_privacy_policy_title, tv_description;


            ImageView ic_round_add;
            View ViewDivider;

            public FAQDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                tv_description = itemView.findViewById(R.id.tv_description);
                ic_round_add = itemView.findViewById(R.id.iv_next);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);
                // Rows show only the question title; the description view stays hidden.
                tv_description.setVisibility(View.GONE);
                tv_privacy_policy_title.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tv_description.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }

    }

    /**
     * Checks connectivity first; when offline it shows a dialog and sends no request. Otherwise
     * the call runs on the IO scheduler and its callbacks run on the main thread so they can touch
     * views.
     */
    private void callGetFaqCategoriesList(final String fAQ_Category_Id, String LanguageCode) {


        if (ConnectionUtil.isInternetAvailable(getActivity())) {

            Observable<Response<FAQApiResponse>> callObservable = NetworkManager.createRetrofit().create(ApiService.class).callFaqQuestionApi(fAQ_Category_Id, LanguageCode);
            callObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<Response<FAQApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<FAQApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Both the HTTP code and the body's status text must be "200" (case is
                            // ignored) for the list to change; an HTTP 200 with any other status
                            // leaves the screen as it was.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The empty list is replaced at once by the payload, which may
                                    // be null.
                                    faqQuestionList = new ArrayList<>();
                                    faqQuestionList = response.body().getPayload();
                                    // A null or empty payload shows the "no data" label instead of
                                    // the list.
                                    if (faqQuestionList != null && faqQuestionList.size() > 0) {
                                        tvLblNoData.setVisibility(View.GONE);
                                        rvFaqdetail.setVisibility(View.VISIBLE);
                                        faqAdapter = new FAQDetailAdapter(faqQuestionList);
                                        rvFaqdetail.setAdapter(faqAdapter);
                                    } else {
                                        tvLblNoData.setVisibility(View.VISIBLE);
                                        rvFaqdetail.setVisibility(View.GONE);
                                    }


                                }

                            } else {
                                // Any other HTTP code shows the server's error body text; if
                                // reading it throws, a generic server-problem dialog is shown
                                // instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures only close the progress dialog; no message is shown.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });

        } else {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        }

    }

    /**
     * Adds the fragment over main_frame, so this screen stays underneath, and records a back-stack
     * entry so that back removes it; a null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.main_frame, fragment);
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

}
