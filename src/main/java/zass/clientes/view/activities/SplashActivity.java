/*
 * Plays a bundled splash video and, once it ends, moves to the next screen, while two background
 * requests run alongside it. initView logs the signing key hashes and fetches the Google API key
 * list into GlobalMethods.googleApiKeyList. It also downloads UI label strings for the saved
 * language, or EN, into the language store that other screens read through
 * Utility.getLanguageString. The video's completion, not the requests, decides when navigation
 * happens, after a further 500 ms. The requests are never awaited, and onDestroy cancels any HTTP
 * calls still outstanding.
 */
package zass.clientes.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.googleapikeysapiresponse.GoogleApiKeyListApiResponse;
import zass.clientes.bean.languagelabelresponse.LanguageLabelResponse;
import zass.clientes.bean.languagelabelresponse.PayloadLanguageLabelResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.Utility;

public class SplashActivity extends AppCompatActivity {
    Context context;
    VideoView video1;
    Animation animRotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setStatusBar();
        // The application context is kept for the connectivity checks, dialogs and language store
        // calls made by the request methods.
        context = getApplicationContext();
        initView();
    }

    private void setStatusBar() {
        // lay the content out behind a transparent status bar with dark status bar icons
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * When isTextColorWhite is true, only the light-status-bar bit is cleared and the other
     * current flags are kept. When it is false, all flags are replaced by light status bar plus
     * layout stable, which drops the fullscreen layout flag set in setStatusBar. The colour is
     * applied from Lollipop on.
     */
    public void manageStatusBar(Integer color, Boolean isTextColorWhite) {
        // clearing the light status bar flag draws the status bar icons white
        if (isTextColorWhite) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    private void initView() {
        // The resulting key hash is only written to the log.
        generateSHA1();

        // Any non-empty argument takes the network path; an empty one would load the three
        // built-in keys instead.
        getGoogleApiKeys("api");

        // A saved language code is used when it is present and non-empty. A null or empty code
        // falls back to EN, so a first launch with nothing stored requests EN labels.
        if (Utility.getLanguageString(context, "LANGUAGE_CODE") != null) {
            if (!Utility.getLanguageString(context, "LANGUAGE_CODE").isEmpty()) {
                getLanguageLabelListApi(Utility.getLanguageString(context, "LANGUAGE_CODE"), "customer");
            } else {
                getLanguageLabelListApi("EN", "customer");
            }
        } else {
            getLanguageLabelListApi("EN", "customer");
        }

        video1 = findViewById(R.id.myvideoview);
        // Builds an android.resource URI from the package name and the raw resource id, so
        // VideoView can play the bundled clip.
        String path = "android.resource://"
                + getPackageName() + "/" + R.raw.sample;
        video1.setVideoURI(Uri.parse(path));
        video1.requestFocus();
        video1.start();
        video1.requestFocus();

        video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Navigation waits 500 ms after the video finishes; the label and key requests
                // started above are not awaited.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Only the exact string true counts as logged in. A logged-in user with a
                        // saved language code goes to MainActivity. A logged-in user without one,
                        // and every logged-out user, goes to language selection. finish() in each
                        // branch keeps the splash off the back stack.
                        if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {

                            if (TextUtils.isEmpty(Utility.getLanguageString(SplashActivity.this, "LANGUAGE_CODE"))) {
                                Intent i = new Intent(SplashActivity.this, LanguageSelectionActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(i);
                                finish();
                            }

                        } else {
                            Intent i = new Intent(SplashActivity.this, LanguageSelectionActivity.class);
                            startActivity(i);
                            finish();
                        }


                    }
                }, 500);

            }
        });

    }

    /**
     * Looks up this app's package signatures and logs each one's SHA digest as Base64. A failure
     * to find the package or the algorithm is ignored.
     */
    public void generateSHA1() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "zass.clientes",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", "KeyHash==>" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    private void manageNavigation() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued and running calls on the client's dispatcher, so the label and key
        // requests do not keep running after the activity is destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Requests the label strings for a language code and client type. No progress indicator is
     * shown, and transport failures are silent.
     */
    private void getLanguageLabelListApi(String languageCode, String type) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                            "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<LanguageLabelResponse>> modelObservable = apiService.callLanguageLabelListApi(languageCode, type);
            modelObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LanguageLabelResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<LanguageLabelResponse> response) {
                            if (response.code() == 200) {
                                // Each payload item is stored under its code, replacing any
                                // earlier value, so later getLanguageString lookups return the
                                // downloaded text. An empty payload leaves the store unchanged.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    if (response.body().getPayload().size() > 0) {
                                        for (PayloadLanguageLabelResponse payloadListItem : response.body().getPayload()) {

                                            Utility.putLanguageString(context, payloadListItem.getCode(), payloadListItem.getValue());
                                        }
                                    }
                                }
                            } else {
                                // A non-200 response shows the server's error body, or a generic
                                // dialog if reading it throws.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "LBL_OK"), "" +
                                            Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Fills the shared key list from the server or from string resources, then picks a key with
     * getRandomApiKey.
     */
    private void getGoogleApiKeys(String apiKey) {

        // Clearing the list first stops keys from an earlier call from piling up next to new ones.
        GlobalMethods.googleApiKeyList.clear();

        if (apiKey.isEmpty()) {
            GlobalMethods.googleApiKeyList.add(getResources().getString(R.string.placekey));
            GlobalMethods.googleApiKeyList.add(getResources().getString(R.string.placekey1));
            GlobalMethods.googleApiKeyList.add(getResources().getString(R.string.placekey2));
        } else {
            if (!ConnectionUtil.isInternetAvailable(context)) {
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                                "MSG_PLEASE_TURN_ON_INTERNET"),
                        "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {
                ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
                Observable<Response<GoogleApiKeyListApiResponse>> modelObservable = apiService.callGoogleApiKeys();
                modelObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<GoogleApiKeyListApiResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Response<GoogleApiKeyListApiResponse> response) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Each returned api_key is appended and logged. An empty
                                        // payload falls back to the three keys from string
                                        // resources, the same set used for an empty argument.
                                        if (response.body().getPayload().size() > 0) {
                                            for (int i = 0; i < response.body().getPayload().size(); i++) {
                                                GlobalMethods.googleApiKeyList.add(response.body().getPayload().
                                                        get(i).getApi_key());
                                                Log.d("googleapiKey===", response.body().getPayload().
                                                        get(i).getApi_key());
                                            }
                                        } else {
                                            GlobalMethods.googleApiKeyList.add(getResources().getString(R.string.placekey));
                                            GlobalMethods.googleApiKeyList.add(getResources().getString(R.string.placekey1));
                                            GlobalMethods.googleApiKeyList.add(getResources().getString(R.string.placekey2));
                                        }
                                    }
                                } else {
                                    try {
                                        if (response.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(context, response.errorBody().string(),
                                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "LBL_OK"), "" +
                                                Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        }
        // Runs as soon as the request has been started, so on the network path it runs before
        // onNext can add the downloaded keys on the main thread. On the empty-argument path the
        // list is already filled.
        GlobalMethods.getRandomApiKey();

    }

}
