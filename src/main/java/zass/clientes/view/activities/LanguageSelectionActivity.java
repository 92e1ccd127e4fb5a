/*
 * Lets the user pick the app language and downloads the label strings for it. initView requests
 * the language list; on success the list is shown with one entry preselected. Tapping an entry
 * makes it the single selected one, requests its labels, and, for logged-in users, also sends the
 * new code to the server. When labels arrive, the code and title are stored and LabelLoader writes
 * every label into the language store in the background, then opens MainActivity or IntroActivity
 * depending on login state. One shared progress dialog is shown on subscribe and dismissed on each
 * result path.
 */
package zass.clientes.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import retrofit2.Retrofit;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.getlanguagelistresponse.GetLanguageListResponse;
import zass.clientes.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import zass.clientes.bean.languagelabelresponse.LanguageLabelResponse;
import zass.clientes.bean.languagelabelresponse.PayloadLanguageLabelResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.Utility;
import zass.clientes.view.adapters.LanguageSelectionAdapter;
import zass.clientes.widgets.CustomProgressBar;

public class LanguageSelectionActivity extends AppCompatActivity {
    private RecyclerView rvLanguage;
    /**
     * Endpoint path handed to callLanguageListApi.
     */
    private String action = "language/get-languages";
    private TextView tvSelectLanguage;
    private CustomProgressBar progressBar = new CustomProgressBar();
    List<PayloadGetLanguageListResponse> languageList = new ArrayList<>();
    LanguageSelectionAdapter languageSelectionAdapter;
    /**
     * Sent as the type of the label request; the change-language call passes its own literal
     * instead.
     */
    private String type = "customer";
    /**
     * Holds the latest label payload. LabelLoader iterates it on a background thread, so it is
     * refilled only just before a loader is started.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        context = this;
        // Content is laid out under the status bar with dark icons; the transparent color set
        // below on API 21+ lets that content show through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        initView();
    }

    private void initView() {

        tvSelectLanguage = findViewById(R.id.tvSelectLanguage);
        rvLanguage = findViewById(R.id.rvLanguage);
        // The layout's own text is kept when no translated label is stored yet, as on a first
        // launch before any labels have been downloaded.
        if(!TextUtils.isEmpty(Utility.getLanguageString(context,"LBL_SELECT_LANGUAGE"))) {
            tvSelectLanguage.setText("" + Utility.getLanguageString(context, "LBL_SELECT_LANGUAGE"));
        }

        rvLanguage.setLayoutManager(new LinearLayoutManager(context));
        getLanguageList(action);
    }


    private void getLanguageList(String action) {
        // When offline, only a dialog is shown; nothing is requested and the list stays empty.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(this,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(this,"LBL_OK"));
        } else {
            Retrofit apiClient = NetworkManager.createRetrofit();
            ApiService apiService = apiClient.create(ApiService.class);
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // they can update views and dialogs directly.
            Observable<Response<GetLanguageListResponse>> observable = apiService.callLanguageListApi(action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe((new Observer<Response<GetLanguageListResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Shows the shared dialog that every callback below closes through the static
                    // getDialog.
                    CustomProgressBar.show(context, "");
                }

                @Override
                public void onNext(Response<GetLanguageListResponse> response) {
                    CustomProgressBar.getDialog().dismiss();
                    // Two checks apply: the HTTP code and the body's own status string "200". A
                    // 200 HTTP reply with another body status changes nothing, and the dialog is
                    // already closed.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                            // Clearing before addAll keeps a repeated response from duplicating
                            // entries.
                            languageList.clear();

                            if (response.body().getPayload() != null && response.body().getPayload().size() > 0) {
                                languageList.addAll(response.body().getPayload());

                                // Preselect the saved language, or the first one if none is saved
                                if(!TextUtils.isEmpty(Utility.getLanguageString(context,"LANGUAGE_CODE"))) {

                                    // Matches the stored code against each entry. For example,
                                    // with stored "es" and codes "en", "es", only index 1 is
                                    // selected. If no code matches, no entry starts selected.
                                    for(int i=0;i<languageList.size();i++){
                                        if(Utility.getLanguageString(context,"LANGUAGE_CODE").equals(languageList.get(i).getCode())){
                                            languageList.get(i).setSelected(true);
                                        }
                                    }

                                }else{
                                    // With no saved code, the first entry is preselected; the
                                    // payload is non-empty here, so index 0 exists.
                                    languageList.get(0).setSelected(true);
                                }

                                languageSelectionAdapter = new LanguageSelectionAdapter(languageList);
                                rvLanguage.setAdapter(languageSelectionAdapter);

                                languageSelectionAdapter.setLanguageLister(new LanguageSelectionAdapter.OnLanguageSelection() {
                                    @Override
                                    public void onLanguageSelect(int position) {
                                        if (languageList.size() > 0 && languageList != null) {

                                            // Keeps exactly one entry selected. For example,
                                            // tapping position 2 of four entries leaves only entry
                                            // 2 true and clears the other three.
                                            for (int i=0; i<languageList.size(); i++) {
                                                if (i == position) {
                                                    languageList.get(position).setSelected(true);
                                                } else {
                                                    languageList.get(i).setSelected(false);
                                                }
                                            }


                                            languageSelectionAdapter.notifyDataSetChanged();
                                            // The label download runs for everyone and drives
                                            // navigation. The server-side language update for
                                            // logged-in users runs alongside it, independently,
                                            // and does not affect what screen opens next.
                                            getLanguageLabelListApi(languageList.get(position).getCode(), type,position);
                                            if(Utility.getStringSharedPreferences(LanguageSelectionActivity.this,"is_Login").equals("true")) {
                                                callChangeLanguageCodeApi("consumer", Utility.getStringSharedPreferences(context, "USERID"),languageList.get(position).getCode());
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } else {

                            // A non-200 reply is passed as its raw error-body text to
                            // errorResponseMsg. Reading the body can throw, and that case falls
                            // back to a generic server-problem dialog.
                            CustomProgressBar.getDialog().dismiss();
                            try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(LanguageSelectionActivity.this, response.errorBody().string(),""+Utility.getLanguageString(LanguageSelectionActivity.this,"LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(LanguageSelectionActivity.this, ""+Utility.getLanguageString(LanguageSelectionActivity.this,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(LanguageSelectionActivity.this,"LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure here only closes the dialog; no message is shown and the
                    // list stays as it was.
                    CustomProgressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();
                }
            }));
        }
    }

    /**
     * Shows no progress dialog, and a successful reply does nothing, so the user only sees
     * something from this call when it fails.
     */
    private void callChangeLanguageCodeApi(final String type, String userId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context,"LBL_OK"));
        } else {
            Retrofit apiClient = NetworkManager.createRetrofit();
            ApiService apiService = apiClient.create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> observable = apiService.callChangeLanguageCodeApi(type, userId, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe((new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), ""+Utility.getLanguageString(context,"LBL_OK"));}
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context,"LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the list and label requests, a transport failure here shows the
                    // server-problem dialog.
                    GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context,"LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    /**
     * position indexes languageList and is read again when the reply arrives to store that entry's
     * code and title, so the list must not change while the request is pending.
     */
    private void getLanguageLabelListApi(String languageCode, String type, final int position) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(this,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(this,"LBL_OK"));
        }else{
            Retrofit apiClient = NetworkManager.createRetrofit();
            ApiService apiService = apiClient.create(ApiService.class);
            Observable<Response<LanguageLabelResponse>> observable = apiService.callLanguageLabelListApi(languageCode,type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe((new Observer<Response<LanguageLabelResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    CustomProgressBar.show(context, "");
                }

                @Override
                public void onNext(Response<LanguageLabelResponse> response) {
                    // On full success the dialog stays open until LabelLoader finishes; every
                    // other path closes it here.
                    if (response.code() == 200) {
                        if (response.body() != null){
                            if(response.body().getStatus().equalsIgnoreCase("200")){
                                if(response.body().getPayload().size() > 0){
                                    arrayList_language_label.clear();
                                    arrayList_language_label.addAll(response.body().getPayload());
                                    // The code and title are stored only after labels arrive, so a
                                    // failed download keeps the previous language. getLanguageList
                                    // reads LANGUAGE_CODE on a later visit to preselect this
                                    // entry.
                                    Utility.putLanguageString(context,"LANGUAGE_CODE",languageList.get(position).getCode());
                                    Utility.putLanguageString(context,"LANGUAGE_TITLE",languageList.get(position).getTitle());
                                    // A new task is created each time because an AsyncTask
                                    // instance can execute only once.
                                    new LabelLoader().execute();

                                }else{
                                    CustomProgressBar.getDialog().dismiss();
                                }
                            }else{
                                CustomProgressBar.getDialog().dismiss();
                            }
                        }else{
                            CustomProgressBar.getDialog().dismiss();
                        }
                    } else {
                        CustomProgressBar.getDialog().dismiss();
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(LanguageSelectionActivity.this, response.errorBody().string(), ""+Utility.getLanguageString(LanguageSelectionActivity.this,"LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(LanguageSelectionActivity.this, ""+Utility.getLanguageString(LanguageSelectionActivity.this,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(LanguageSelectionActivity.this,"LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomProgressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared dialog when the activity is destroyed, covering requests still in
        // flight.
        CustomProgressBar.getDialog().dismiss();
    }


    // Stores the downloaded labels off the main thread, then moves on to the next screen
    class LabelLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs off the main thread; each label is stored under its own code in the same
            // language store as LANGUAGE_CODE and LANGUAGE_TITLE.
            for (PayloadLanguageLabelResponse bean : arrayList_language_label) {
                Utility.putLanguageString(context, bean.getCode(), bean.getValue());
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(context instanceof LanguageSelectionActivity) {
                CustomProgressBar.getDialog().dismiss();
            }

            // Logged-in users go to MainActivity; others go to IntroActivity, which reads the
            // newly stored labels when it builds its pages. In both cases finish removes this
            // screen from the back stack.
            if(Utility.getStringSharedPreferences(LanguageSelectionActivity.this,"is_Login").equals("true")){
                Intent intent = new Intent(LanguageSelectionActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(LanguageSelectionActivity.this, IntroActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
