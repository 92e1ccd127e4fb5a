/*
 * Shows a feedback screen where a seek bar picks one of the feedback categories fetched from the
 * server, and the chosen one can be submitted. When the view is created it hides the bottom menu,
 * binds the views, applies fonts and localized labels, and requests the category list. The
 * response fills feedbackList and sizes the seek bar so each position indexes one category. Moving
 * the seek bar copies that category's title and id into the selection fields and cross-fades its
 * image between two image views. Tapping submit posts those values with the stored user id, and a
 * successful reply navigates back.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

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
import zass.clientes.bean.feedbackapiresponse.FeedbackCategoryApiResponse;
import zass.clientes.bean.feedbackapiresponse.PayloadFeedbackCategoryApiResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;
import zass.clientes.widgets.SmileRating;

/**
 * One click handler serves both the back icon and the submit label, dispatching on view id.
 */
public class FeedbackFragment extends Fragment  implements View.OnClickListener{

    View view;
    Context context;


    private TextView toolbarTitle;
    private ImageView imgHomeasup;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the categories from the last successful fetch. The seek bar progress is used directly
     * as an index into this list.
     */
    private List<PayloadFeedbackCategoryApiResponse> feedbackList=new ArrayList<>();

    /**
     * Current selection. The title and id are what submit sends. The id stays null until a
     * category list arrives or the seek bar moves over a loaded list.
     */
    private int countRating=0;
    private String countFeedbackTitle="";
    private String countFeedbackCategoryId;

    private TextView tvFeedbackLBL;
    private TextView tvHowYourExperienceLBL;
    private TextView tvSubmit;
    ImageView imgOne,imgTwo;
    private Animation fade_in;
    private Animation fade_out;
    private ImageView img2;

    SmileRating smileRating;
    TextView tvRatingStatus;
    AppCompatSeekBar seekbarRating;
    /**
     * Makes the seek bar listener drop the first progress change it receives, whatever its source.
     */
    boolean isFirstTime=true;

    public FeedbackFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field because initView looks up its children through it
        // rather than through the onViewCreated parameter.
        view = inflater. inflate(R.layout.fragment_feedback, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        MainActivity.bottomMenuVisible(false);

        // initView must run first, because setFont and setLable use the views it binds.
        initView();
        setFont();
        setLable();


    }

    private void setLable() {
        tvFeedbackLBL.setText(""+ Utility.getLanguageString(context,"LBL_FEEDBACK"));
        tvHowYourExperienceLBL.setText(""+ Utility.getLanguageString(context,"LBL_HOW_IS_YOUR_EXPERIENCE"));
        tvSubmit.setText(""+ Utility.getLanguageString(context,"LBL_SUBMIT"));
    }

    private void setFont() {
        tvFeedbackLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvHowYourExperienceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRatingStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvSubmit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

    }


    private void initView() {


        imgHomeasup=view.findViewById(R.id.img_homeasup);
        imgOne=view.findViewById(R.id.imgOne);
        imgTwo=view.findViewById(R.id.imgTwo);
        toolbarTitle=view.findViewById(R.id.toolbar_title);
        tvRatingStatus=view.findViewById(R.id.tvRatingStatus);
        img2=view.findViewById(R.id.img2);
        seekbarRating=view.findViewById(R.id.seekbarRating);
        tvFeedbackLBL=view.findViewById(R.id.tvFeedbackLBL);
        tvHowYourExperienceLBL=view.findViewById(R.id.tvHowYourExperienceLBL);
        smileRating=view.findViewById(R.id.smileRating);
        tvSubmit=view.findViewById(R.id.tvSubmit);


        smileRating =  view.findViewById(R.id.smileRating);
        smileRating.setSelectedSmile(4);

        tvSubmit.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);


        fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fade_out=AnimationUtils.loadAnimation(context,R.anim.fade_out);

        // These calls override the durations from the animation resources, so each cross-fade
        // lasts 1.5 seconds.
        fade_in.setDuration(1500);
        fade_out.setDuration(1500);


        // The app type is fixed to "consumer", and the language code comes from the localized
        // string table, so the category titles match the UI language.
        getFeedbackCategory("consumer", Utility.getLanguageString(context,"LANGUAGE_CODE"));

        // The listener is installed after the request starts. onNext is delivered through the
        // main-thread scheduler, so it runs after this method returns and the listener is already
        // in place.
        setSeekbarFeedback();

    }

    private void setSeekbarFeedback() {

        // setMin exists only from API 26. Older devices keep the fixed minimum of 0, so positions
        // start at index 0 on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekbarRating.setMin(0); // 0 is the default one
        }

        seekbarRating.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (isFirstTime){
                    isFirstTime=false;
                    return;
                }

                // The progress runs from 0 to max, where max is the list size minus one, so it is
                // a valid list index once categories are loaded.
                countRating=progress;

                // Before the categories arrive the list is empty, so a move only records
                // countRating and changes nothing on screen.
                if(feedbackList.size()>0  && feedbackList!=null) {
                    countFeedbackTitle = feedbackList.get(countRating).getTitle();
                    countFeedbackCategoryId=feedbackList.get(countRating).getFeedback_category_id();

                    tvRatingStatus.setText(feedbackList.get(countRating).getTitle());


                    String image=feedbackList.get(countRating).getImage();

                    // alternate between the two image views so one fades out while the other fades in
                    if(countRating%2==0){

                        // For example, moving from position 2 to 3 gives an odd index. imgTwo
                        // fades in and receives the new image while imgOne fades out and is
                        // hidden. Moving back to 2 reverses this.
                        imgOne.startAnimation(fade_in);
                        imgTwo.startAnimation(fade_out);
                        imgOne.setVisibility(View.VISIBLE);
                        imgTwo.setVisibility(View.INVISIBLE);
                        GlobalMethods.loadImage(context, image, imgOne, R.color.transparent,R.color.transparent);
                    }else {

                        imgTwo.startAnimation(fade_in);
                        imgOne.startAnimation(fade_out);
                        imgOne.setVisibility(View.INVISIBLE);
                        imgTwo.setVisibility(View.VISIBLE);
                        GlobalMethods.loadImage(context, image, imgTwo, R.color.transparent,R.color.transparent);

                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Fetches the feedback categories. When offline it shows a dialog and sends no request.
     * Otherwise it runs the call on the IO scheduler and handles the results on the main thread. A
     * progress dialog is shown on subscribe and dismissed in each of onNext, onError and
     * onComplete.
     */
    private void getFeedbackCategory(String apptype, String code) {

        if (!ConnectionUtil.isInternetAvailable(context)) {

            GlobalMethods. Dialog(context, ""+ Utility.getLanguageString(context,"MSG_PLEASE_TURN_ON_INTERNET"), ""+ Utility.getLanguageString(context,"LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<FeedbackCategoryApiResponse>> call = apiService.callGetFeedbackCategoryApi(apptype, code).subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()) ;

            call .subscribe(new Observer<Response<FeedbackCategoryApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<FeedbackCategoryApiResponse> response) {

                    progressBar.getDialog().dismiss();

                    if (response.code() == 200) {

                        // The list is replaced only when both the HTTP code and the body's status
                        // field are 200 and the payload is non-empty. In any other case the
                        // previous list and seek bar stay unchanged and no message is shown.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            if(response.body().getPayload()!=null && response.body().getPayload().size()>0){

                                feedbackList.clear();
                                feedbackList.addAll(response.body().getPayload());

                                // With five categories the max becomes 4, so positions 0 to 4 map
                                // one to one onto the list.
                                seekbarRating.setMax(response.body().getPayload().size()-1);

                                // This resets to the first category and writes its title and id
                                // straight into the fields, so submit has values even if the user
                                // never moves the bar.
                                seekbarRating.setProgress(0);
                                countRating=0;
                                countFeedbackTitle=feedbackList.get(0).getTitle();
                                countFeedbackCategoryId=feedbackList.get(0).getFeedback_category_id();

                                tvRatingStatus.setText(response.body().getPayload().get(0).getTitle());
                                String image=response.body().getPayload().get(0).getImage();

                                // The first category's image goes into imgTwo, while in the
                                // listener an even index such as 0 uses imgOne.
                                GlobalMethods.loadImage(context, image, imgTwo, R.color.transparent,R.color.transparent);


                            }
                        }
                    } else {

                        // For a non-200 HTTP code, the error body text is passed to
                        // errorResponseMsg. If reading or handling it throws, a generic
                        // server-problem dialog is shown instead.
                        try {

                            if (response.errorBody() != null)
                            {
                                GlobalMethods. errorResponseMsg(context, response.errorBody().string(), ""+ Utility.getLanguageString(context,"LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods. Dialog(context, ""+ Utility.getLanguageString(context,"MSG_OOPS_SERVER_PROBLEM"), ""+ Utility.getLanguageString(context,"LBL_OK"));
                        }
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // A transport failure only closes the progress dialog. No message is shown to
                    // the user.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every queued and running call on the client from NetworkManager.getClient(), not
        // only the calls this fragment started.
        MainActivity.bottomMenuVisible(false);
        NetworkManager.getClient().dispatcher().cancelAll();
    }


    /**
     * Submits the selected feedback using the same offline check, schedulers and progress-dialog
     * handling as the category fetch. The category title is sent as the feedback text. Only the
     * status of the reply is read, and a reply with HTTP 200 and body status "200" navigates back.
     */
    private void getPostFeedback(String apptype, String code,
                                  String userId, String user_type , String feedback, String feedback_category_id) {

        if (!ConnectionUtil.isInternetAvailable(context)) {

            GlobalMethods. Dialog(context, ""+ Utility.getLanguageString(context,"MSG_PLEASE_TURN_ON_INTERNET"), ""+ Utility.getLanguageString(context,"LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> call = apiService.callPostFeedback(apptype, code, userId,user_type,feedback,feedback_category_id).subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()) ;

            call .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {

                    progressBar.getDialog().dismiss();

                    if (response.code() == 200) {

                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // Back navigation goes through the main activity, so the screen closes
                            // only after the server confirms.
                            MainActivityContext.getMainActivity().onBackPressed();

                        }
                    } else {

                        try {

                            if (response.errorBody() != null)
                            {
                                GlobalMethods. errorResponseMsg(context, response.errorBody().string(), ""+ Utility.getLanguageString(context,"LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods. Dialog(context, ""+ Utility.getLanguageString(context,"MSG_OOPS_SERVER_PROBLEM"), ""+ Utility.getLanguageString(context,"LBL_OK"));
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

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.tvSubmit:

                // Both the app type and the user type are sent as "consumer". The user id is read
                // from shared preferences under "USERID". The title and id are whatever the seek
                // bar or the last fetch set.
                getPostFeedback("consumer",Utility.getLanguageString(context,"LANGUAGE_CODE"),
                        Utility.getStringSharedPreferences(context,"USERID"),
                        "consumer",countFeedbackTitle,
                        countFeedbackCategoryId);

                break;

        }

    }
}
