/*
 * Shows a restaurant's rating categories for one order, lets the user give stars to each category
 * and write a comment, then sends everything to the server. When the view is ready, initView binds
 * the widgets, draws the header from the constructor data and requests the categories; setFont and
 * setLabel then style and label the same widgets. The category request fills ratingList, and the
 * inner adapter keeps a reference to that same list, so each star change lands on the list that
 * submit turns into JSON. Both network calls share one progress dialog, which is shown on
 * subscribe and dismissed on every result, error or completion.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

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
import zass.clientes.bean.reviewcategorylistapiresponse.RatingCategory;
import zass.clientes.bean.reviewcategorylistapiresponse.RatingCategoryList;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Handles clicks for the back arrow and the submit button itself, so onClick tells them apart by
 * view id.
 */
public class RatingFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view from onCreateView; initView looks up every widget through it, so it must be set
     * before onViewCreated runs.
     */
    View view;
    private Context mContext;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private TextView tvReviewForLBL;
    private TextView tvRestaurantName;
    private TextView tvCommentWordCount;
    private ImageView imgRestaurantLogo;
    private RecyclerView rvRating;
    private EditText edtLeaveComment;
    private TextView tvSubmit;
    /**
     * Replaced by a new adapter over the same ratingList each time categories load.
     */
    ItemRatingAdapter itemRatingAdapter;

    /**
     * These four default to empty strings, so the no-argument constructor leaves the header blank
     * and sends an empty restaurant id to both calls.
     */
    private String restaurantPhoto = "";
    private String restaurantName = "";
    private String orderId = "";
    private String restaurantID = "";
    private String languagecode = "";
    private String userId = "";

    /**
     * One dialog instance serves both requests; each callback dismisses it through getDialog().
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Comment length the counter counts down from: with 120 characters typed, the label shows 380.
     */
    int charCount = 500;

    /**
     * Single list shared with the adapter and the submit step; its contents are cleared and
     * refilled, never replaced, so every holder keeps seeing the same object.
     */
    private List<RatingCategory> ratingList = new ArrayList<RatingCategory>();

    public RatingFragment() {

    }

    /**
     * Keeps the order and restaurant data used for the first header and as the ids in both
     * requests.
     */
    public RatingFragment(String orderId, String restaurantID, String restaurantName, String restaurantPhoto) {
        this.orderId = orderId;
        this.restaurantID = restaurantID;
        this.restaurantName = restaurantName;
        this.restaurantPhoto = restaurantPhoto;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_rating, container, false);
        // The hosting activity serves as the context for every later dialog, preference read and
        // request.
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first: setFont and setLabel use the fields that initView assigns.
        initView();
        setFont();
        setLabel();
    }

    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        tvReviewForLBL = view.findViewById(R.id.tvReviewForLBL);
        tvRestaurantName = view.findViewById(R.id.tvRestaurantName);
        tvCommentWordCount = view.findViewById(R.id.tvCommentWordCount);
        imgRestaurantLogo = view.findViewById(R.id.imgRestaurantLogo);
        rvRating = view.findViewById(R.id.rvRating);
        edtLeaveComment = view.findViewById(R.id.edtLeaveComment);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        // The fragment instance can outlive its view, so leftover categories from an earlier view
        // are dropped before the adapter is attached.
        ratingList.clear();

        imgHomeasup.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        rvRating.setLayoutManager(new LinearLayoutManager(mContext));
        // Attached while the list is still empty, so the RecyclerView has an adapter before the
        // request returns.
        itemRatingAdapter = new ItemRatingAdapter(ratingList);
        rvRating.setAdapter(itemRatingAdapter);
        edtTextchangeEventListner();

        // Concatenating with an empty string makes sure a String is passed; a null name would show
        // as the text null.
        tvRestaurantName.setText(restaurantName + "");

        // Both sides use the same dimension, so a square image is requested; the server's cover
        // photo replaces it after the categories load.
        String restaurantImageUrl = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, GlobalMethods.getFileName(restaurantPhoto) + "", (int) getResources().getDimension(R.dimen._110sdp), (int) getResources().getDimension(R.dimen._110sdp));
        GlobalMethods.loadImage(mContext, restaurantImageUrl, imgRestaurantLogo, R.drawable.placeholder, R.drawable.placeholder);

        // The restaurant id goes in the request's user-id slot, with fixed types consumer and
        // restaurant.
        getRatingCategoryApi("consumer", "restaurant", restaurantID, Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "");
    }

    /**
     * Fetches the rating categories for a target and fills ratingList; when offline it only shows
     * a dialog and the list stays empty.
     */
    private void getRatingCategoryApi(String type, String userType, String userId, String language_code) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {

            // A new Retrofit service is built for each call.
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<RatingCategoryList>> reviewcatgory = service.callGetReviewCategoryApi(type, userType, userId, language_code);
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // they may touch views directly.
            reviewcatgory.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RatingCategoryList>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<RatingCategoryList> value) {
                    progressBar.getDialog().dismiss();
                    // Success needs two checks: HTTP code 200 and a body status equal to the text
                    // 200. A 200 response with any other status only dismisses the dialog.
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase(200 + "")) {
                            // Server values overwrite the header that was drawn from the
                            // constructor data.
                            tvRestaurantName.setText(value.body().getPayload().getName() + "");

                            String restaurantImageUrl = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, GlobalMethods.getFileName(value.body().getPayload().getCoverPhoto()) + "", (int) getResources().getDimension(R.dimen._110sdp), (int) getResources().getDimension(R.dimen._110sdp));
                            GlobalMethods.loadImage(mContext, restaurantImageUrl, imgRestaurantLogo, R.drawable.placeholder, R.drawable.placeholder);

                            // Clear and addAll keep the same list object, which the submit step
                            // and the rating listener depend on.
                            ratingList.clear();

                            ratingList.addAll(value.body().getPayload().getRatingCategory());

                            // An empty category list hides the RecyclerView instead of showing an
                            // empty area.
                            if (ratingList.size() > 0 && ratingList != null) {
                                rvRating.setVisibility(View.VISIBLE);
                                itemRatingAdapter = new ItemRatingAdapter(ratingList);
                                rvRating.setAdapter(itemRatingAdapter);
                            } else {
                                rvRating.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        // For a non-200 code the raw error body is passed to errorResponseMsg; if
                        // reading it throws, a generic server-problem dialog is shown.
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure only dismisses the dialog; no message is shown.
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }

    }

    /**
     * Besides setting typefaces, this stores the language code and user id from preferences into
     * fields.
     */
    private void setFont() {
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        userId = Utility.getStringSharedPreferences(mContext, "USERID");

        edtLeaveComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvSubmit.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvReviewForLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvCommentWordCount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }

    private void setLabel() {
        tvSubmit.setText(Utility.getLanguageString(mContext, "LBL_SUBMIT") + "");
        edtLeaveComment.setHint(Utility.getLanguageString(mContext, "LBL_LEAVE_COMMENT") + "");
        tvReviewForLBL.setText(Utility.getLanguageString(mContext, "LBL_REVIEW_FOR") + "");
    }

    private void edtTextchangeEventListner() {
        edtLeaveComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the full current length, not the change count, so a paste or delete updates
                // the counter in one step.
                int charLeft = charCount - s.length();
                tvCommentWordCount.setText(charLeft + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvSubmit:
                // Gson serializes every category in ratingList with whatever rating each holds at
                // this moment, as written by the row listener.
                Gson gson = new Gson();
                String jsonRatingString = gson.toJson(ratingList);
                Log.e("TVSUBMIT", "TVSUBMIT" + " : " + "rating list json==> " + jsonRatingString);
                // The sender id is read again from preferences here rather than taken from the
                // userId field.
                callRatingToRestaurantApi(orderId, Utility.getStringSharedPreferences(mContext, "USERID"), restaurantID, jsonRatingString, edtLeaveComment.getText().toString());

                break;

        }
    }

    /**
     * Posts the rating JSON and comment for an order from sender to receiver, with the types fixed
     * as consumer and restaurant. It follows the same offline check, dialog handling and two-level
     * status check as the category request.
     */
    public void callRatingToRestaurantApi(String orderId, String senderId, String reciverId, String ratingvalue, String reviews) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {

            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> ratingdata = service.callRatingToRestauarnt(orderId, senderId, reciverId, "consumer", "restaurant", ratingvalue, reviews + "", Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "");
            ratingdata.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase(200 + "")) {

                            Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();


                            // On success the comment is cleared and every category rating is set
                            // back to 0 before leaving, so a later view of this instance starts
                            // with zero stars.
                            edtLeaveComment.setText("");
                            if (ratingList.size() > 0 && ratingList != null) {
                                for (int i = 0; i < ratingList.size(); i++) {
                                    ratingList.get(i).setRating(0);

                                }
                                // The list was changed in place, so the adapter must be told to
                                // rebind the rows and show zero stars.
                                itemRatingAdapter.notifyDataSetChanged();
                            }

                            // Leaves the screen only after a confirmed success; on failure the
                            // user stays to retry.
                            MainActivityContext.getMainActivity().onBackPressed();
                        }

                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, value.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }

    }

    /**
     * Displays one row per category and writes star changes back into the list it was given, which
     * is the caller's own list rather than a copy.
     */
    public class ItemRatingAdapter extends RecyclerView.Adapter<ItemRatingAdapter.ItemRatingViewHolder> {

        /**
         * The initial empty list is replaced by the one passed to the constructor.
         */
        List<RatingCategory> arrayList = new ArrayList<>();

        public ItemRatingAdapter(List<RatingCategory> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public ItemRatingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {
            View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_item_rating, viewGroup, false);
            ItemRatingViewHolder mh = new ItemRatingViewHolder(mainGroup);
            return mh;

        }

        @Override
        public void onBindViewHolder(@NonNull final ItemRatingViewHolder mainHolder, final int position) {
            // Only the last row shows its bottom divider: with 3 categories, position 2 shows it
            // and positions 0 and 1 hide it.
            if (position == arrayList.size() - 1) {
                mainHolder.viewDividerBottom.setVisibility(View.VISIBLE);
            } else {
                mainHolder.viewDividerBottom.setVisibility(View.INVISIBLE);
            }
            mainHolder.tvRatingTitle.setText(arrayList.get(position).getRating_master_title() + "");
            // A recycled row shows the stars of the category it now holds.
            mainHolder.ratingOrderItem.setRating(arrayList.get(position).getRating());

        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * arrayList is the caller's list, so clearing it also clears that list; passing the same
         * list object as arrayList would empty it before anything is copied.
         */
        public void updateList(List<RatingCategory> ratingList) {
            arrayList.clear();
            arrayList.addAll(ratingList);
            notifyDataSetChanged();
        }

        public class ItemRatingViewHolder extends RecyclerView.ViewHolder {

            private View viewDividerTop, viewDividerBottom;
            private TextView tvRatingTitle;
            private SimpleRatingBar ratingOrderItem;

            public ItemRatingViewHolder(View itemView) {
                super(itemView);

                viewDividerTop = itemView.findViewById(R.id.viewDividerTop);
                tvRatingTitle = itemView.findViewById(R.id.tvRatingTitle);
                ratingOrderItem = itemView.findViewById(R.id.ratingOrderItem);
                viewDividerBottom = itemView.findViewById(R.id.viewDividerBottom);

                // Store the user's rating on the category at this row
                ratingOrderItem.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        if (fromUser) {
                            // The fromUser check means the setRating call in onBindViewHolder does
                            // not write back. getAdapterPosition ties the change to the category
                            // the row holds now, not the one it held when the holder was created.
                            arrayList.get(getAdapterPosition()).setRating(rating);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel all pending API calls

        NetworkManager.getClient().dispatcher().cancelAll();
        // Hides the soft keyboard that the comment field may have left open.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Replaces the contents of main_frame with the given fragment and ignores null. The
     * transaction is committed without addToBackStack.
     */
    public void commanFragmentCallWithBackStack(Fragment mFragment, String TAG) {
        if (mFragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations apply to enter, exit, pop enter and pop exit, in that order.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, mFragment);
            transaction.commit();
        }
    }
}
