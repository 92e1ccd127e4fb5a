/*
 * Lets a signed-in user edit their profile: it fills the form from shared preferences, uploads a
 * new photo chosen through ImagePicker, saves the name, and offers logout and account removal.
 * Each server action follows one pattern: check connectivity, build a Retrofit call that runs on
 * the io scheduler and reports back on the main thread, show the progress bar on subscribe, and
 * act only when the HTTP code is 200 and the body status is the string "200". Fields set during
 * setup or by the picker callback, such as USERID, type, filePath and profile_pic_body, carry data
 * into these calls. Logout and removal both wipe stored state and restart the app at
 * SignInActivity.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import zass.clientes.bean.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import zass.clientes.databse.DBHelper;
import zass.clientes.notifications.SharedPrefManager;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.ImagePicker;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.widgets.CustomProgressBar;

public class EditProfileFrag extends Fragment implements View.OnClickListener {

    /**
     * Set to the host activity in onCreateView and used by every preference, language-string,
     * dialog and network helper below, so it must be set before init runs.
     */
    Context context;
    Toolbar toolbar;
    ImageView img_homeasup, img2, img_delete, img_user, img_profile_upload, img_profile_delete;
    TextView txt_edit_profile_title, txt_account, txt_remove_account, txt_update_profile, tv_number;
    EditText edt_name, edt_email;
    CountryCodePicker ccp;
    LinearLayout llMobileNumber, ll_remove_account;
    /**
     * Country dialling code read from preferences with its leading sign, parsed in init to
     * preselect the picker's country.
     */
    private String mMobileCountryCode;
    /**
     * One progress dialog shared by all four requests; each request shows it on subscribe and
     * dismisses it on every outcome.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Created only when still null, so the same picker and its listener are kept if the view is
     * rebuilt while this fragment instance lives on.
     */
    ImagePicker picker;
    /**
     * Local path of the last picked image; a non-empty value is what lets a successful upload
     * store and show the server's photo URL.
     */
    String filePath;
    /**
     * Multipart photo part built in the picker callback; updatePicApi reads this field, not a
     * parameter, so it must be set before that call.
     */
    private MultipartBody.Part profile_pic_body;
    /**
     * USERID comes from preferences in init; type is sent unchanged as the account type in the
     * name, photo and removal requests.
     */
    String USERID = "", type = "consumer";
    DBHelper dbHelper;
    /**
     * pastText holds the name field's content just before each edit so a rejected keystroke can be
     * undone; mDeviceToken stays empty unless a token is stored, and is sent with the logout
     * request.
     */
    private String pastText, mDeviceToken = "";
    /**
     * Kept as a field so a logout dialog that is still open can be dismissed before a new one is
     * built.
     */
    Dialog dialoglogout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, as the fragment manager adds it to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        context = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first: setFont and setLabel use the views it looks up.
        init(view);
        setFont();
        setLabel();

        if (picker == null) {
            picker = new ImagePicker();
            picker.setListener(new ImagePicker.onUpdate() {
                @Override
                public void set(String getfilePath) {
                    // Runs each time the picker returns a file: show it locally at once, then
                    // build the multipart part and upload it.
                    filePath = getfilePath;
                    // Local preview before upload; if the upload fails, the error paths in
                    // updatePicApi reset this image to the placeholder.
                    GlobalMethods.loadImage(context, filePath, img_user, R.drawable.ic_user, R.drawable.ic_user);

                    Log.e("file", "" + filePath);
                    File file = new File(filePath);
                    RequestBody part = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The form field name "profile_photo" is what the update-photo request sends;
                    // the absolute path is passed as the part's file name.
                    profile_pic_body = MultipartBody.Part.createFormData("profile_photo", file.getAbsolutePath(), part);
                    // Starts the upload right after the part is stored in the field, which
                    // updatePicApi then reads.
                    updateCoverphotoApi(profile_pic_body);
                }
            });
        }

    }

    /**
     * Fills the title, hints and buttons with strings looked up by key through
     * Utility.getLanguageString, so every label follows the app's chosen language rather than
     * string resources.
     */
    private void setLabel() {
        txt_edit_profile_title.setText("" + Utility.getLanguageString(context, "LBL_EDIT_PROFILE"));
        edt_name.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_NAME"));
        txt_account.setText("" + Utility.getLanguageString(context, "LBL_ACCOUNT"));
        txt_remove_account.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_update_profile.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_PROFILE"));
        edt_email.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_EMAIL"));
    }

    /**
     * Looks up every view, fills the form from stored profile values, wires click handling to this
     * fragment and installs the name filter.
     */
    private void init(View view) {
        dbHelper = new DBHelper(context);
        USERID = Utility.getStringSharedPreferences(context,
                "USERID");

        toolbar = view.findViewById(R.id.toolbar);
        img_homeasup = toolbar.findViewById(R.id.img_homeasup);
        img2 = toolbar.findViewById(R.id.img2);
        img_delete = view.findViewById(R.id.img_delete);

        txt_edit_profile_title = view.findViewById(R.id.txt_edit_profile_title);
        txt_account = view.findViewById(R.id.txt_account);
        txt_remove_account = view.findViewById(R.id.txt_remove_account);
        txt_update_profile = view.findViewById(R.id.txt_update_profile);

        img_user = view.findViewById(R.id.img_user);
        img_profile_upload = view.findViewById(R.id.img_profile_upload);
        img_profile_delete = view.findViewById(R.id.img_profile_delete);

        edt_name = view.findViewById(R.id.edt_name);
        tv_number = view.findViewById(R.id.tv_number);
        edt_email = view.findViewById(R.id.edt_email);
        llMobileNumber = view.findViewById(R.id.llMobileNumber);
        ccp = view.findViewById(R.id.ccp);
        ll_remove_account = view.findViewById(R.id.ll_remove_account);

        // The toolbar's second icon is reused as the logout button; its clicks reach onClick as
        // img2.
        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.ic_logout);

        GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context,
                "USERPROFILEPHOTO"), img_user, R.drawable.ic_user, R.drawable.ic_user);
        edt_name.setText("" + Utility.getStringSharedPreferences(context,
                "USERNAME"));
        edt_email.setText("" + Utility.getStringSharedPreferences(context,
                "USEREMAIL"));

        // An empty stored number shows the localised placeholder text in its place.
        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context,
                "USERMOBILENO"))) {
            tv_number.setText("" + Utility.getStringSharedPreferences(context,
                    "USERMOBILENO"));
        } else {
            tv_number.setText("" + Utility.getLanguageString(context, "LBL_YOUR_MOBILE_NUMBER"));
        }
        mMobileCountryCode = "" + Utility.getStringSharedPreferences(context,
                "USERMOBILECOUNTRYCODE");

        // The stored code keeps its leading sign, so the first character is dropped before
        // parsing: "+34" becomes 34. The length check keeps a lone sign from reaching parseInt
        // with an empty string, which would throw.
        if (!TextUtils.isEmpty(mMobileCountryCode)) {
            if (mMobileCountryCode.length() > 1) {
                ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));//without "+" sign
            }
        }

        // Only a non-empty token replaces the empty default, so logout never sends a value that
        // getDeviceToken reported as empty.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(getActivity()))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(getActivity());
        }

        // getDimension returns pixels, and the cast drops any fraction before the size is passed
        // to the picker.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(context, "LBL_SEARCH"), Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));
        img2.setOnClickListener(this);
        ll_remove_account.setOnClickListener(this);
        img_user.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        txt_update_profile.setOnClickListener(this);
        llMobileNumber.setOnClickListener(this);
        tv_number.setOnClickListener(this);
        ccp.setOnClickListener(this);
        // The picker's own country dialog is turned off; its clicks, like those on the number
        // text, are forwarded to llMobileNumber, which opens EditMobileNumberFragment, so the
        // number is only changed on that screen.
        ccp.setCcpClickable(false);

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before the change so onTextChanged can restore it.
                pastText = edt_name.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only letters and spaces are allowed; otherwise restore the previous text
                String typedName = edt_name.getText().toString();
                // Accepts only ASCII letters and whitespace, and the empty string also matches.
                // Typing "Ann3" fails, so the field is set back to "Ann" and the cursor moved to
                // its end; that setText fires the watcher again, but "Ann" matches, so it does not
                // loop.
                Pattern p = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
                Matcher m = p.matcher(typedName);
                boolean isValidName = m.matches();
                if (!isValidName) {
                    edt_name.setText(pastText);
                    edt_name.setSelection(edt_name.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Gives titles a bold face and inputs and buttons a regular face, loaded through
     * SetFontTypeFace.
     */
    private void setFont() {
        txt_edit_profile_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        txt_account.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));

        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tv_number.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_remove_account.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_update_profile.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
    }

    /**
     * Routes all clicks registered in init by view id; the number row, its text and the country
     * picker all lead to the same mobile-number screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_user:
                // Returns while the picker dialog is already added, so a second tap cannot show it
                // twice.
                if (picker != null && picker.isAdded()) {
                    return;
                }
                picker.show(getFragmentManager(), "");

                break;
            case R.id.llMobileNumber:
                commanFragmentCallWithBackStack(new EditMobileNumberFragment());

                break;
            case R.id.ccp:
                llMobileNumber.performClick();

                break;
            case R.id.tv_number:
                llMobileNumber.performClick();

                break;
            case R.id.txt_update_profile:
                String edt_name_string = edt_name.getText().toString();

                // An empty name shows a message and focuses the field; no request is sent. Letters
                // and spaces are the only other input the text watcher lets through.
                if (TextUtils.isEmpty(edt_name_string)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_NAME"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_name.requestFocus();
                    return;
                } else {
                    updateProfileNameApi(USERID, type, edt_name_string);
                }


                break;
            case R.id.img2:
                loginDialog(getActivity());
                break;

            case R.id.ll_remove_account:
                removeAccountDialog(getActivity());
                break;
        }
    }

    /**
     * The part argument only decides whether an upload starts; the part actually sent is the field
     * read inside updatePicApi. Member id, type and language code are wrapped as text/plain parts.
     */
    private void updateCoverphotoApi(MultipartBody.Part profile_pic_body) {

        if (profile_pic_body != null) {
            Log.e("EDITPROFILE", " ==> " + USERID);

            updatePicApi(RequestBody.create(MediaType.parse("text/plain"), USERID), RequestBody.create(MediaType.parse("text/plain"), type), RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE")));

        }


    }

    /**
     * Sends the photo upload. On success with a picked file, the returned photo URL is saved as
     * USERPROFILEPHOTO and loaded into MainActivity.profileImage so the menu shows the new photo.
     */
    private void updatePicApi(RequestBody memberid_body, RequestBody typeid_body, RequestBody language_code) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callUpdateProfilePhoto(memberid_body, typeid_body, profile_pic_body, language_code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UpdateProfilePhotoApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Runs before the request starts, so the dialog is up for the whole call.
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<UpdateProfilePhotoApiResponse> responseData) {
                    // Dismissed first so any dialog shown below is not hidden behind it.
                    progressBar.getDialog().dismiss();

                    if (responseData.code() == 200) {
                        if (responseData.body() != null) {
                            // The body's status string must also be "200"; a 200 reply with any
                            // other status updates nothing and shows no message.
                            if (responseData.body().getStatus().equalsIgnoreCase("200")) {

                                if (!TextUtils.isEmpty(filePath)) {
                                    Utility.setStringSharedPreference(context, "USERPROFILEPHOTO", "" + responseData.body().getPayload().getProfilePhoto());
                                    GlobalMethods.loadImage(context, responseData.body().getPayload().getProfilePhoto(), MainActivity.profileImage, R.drawable.ic_user, R.drawable.ic_user);

                                }

                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }

                        }
                    } else {
                        // Clears the local preview loaded in the picker callback, since the server
                        // did not accept the photo.
                        GlobalMethods.loadImage(context, "", img_user, R.drawable.ic_user, R.drawable.ic_user);
                        try {
                            if (responseData.errorBody() != null) {
                                // The raw error body is handed to errorResponseMsg; if reading it
                                // throws, the generic server-problem dialog is shown in its place.
                                GlobalMethods.errorResponseMsg(context, responseData.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network or parse failure also resets the preview, matching the error-code
                    // path above.
                    GlobalMethods.loadImage(context, "", img_user, R.drawable.ic_user, R.drawable.ic_user);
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
     * Sends the trimmed-to-nothing-else name as typed, with member id, type and language code,
     * each as a text/plain part. On success the name returned by the server, not the typed one, is
     * what gets stored.
     */
    private void updateProfileNameApi(String userid, String type, String editprofilename) {
        RequestBody memberid_body = RequestBody.create(MediaType.parse("text/plain"), userid);
        RequestBody typeid_body = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody profilename_body = RequestBody.create(MediaType.parse("text/plain"), editprofilename);
        RequestBody languagecode_body = RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callUpdateProfileName(memberid_body, typeid_body, profilename_body, languagecode_body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UpdateProfileApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<UpdateProfileApiResponse> responseData) {
                    progressBar.getDialog().dismiss();

                    if (responseData.code() == 200) {
                        if (responseData.body() != null) {
                            if (responseData.body().getStatus().equalsIgnoreCase("200")) {

                                Utility.setStringSharedPreference(context, "USERNAME", "" + responseData.body().getPayload().getName());

                                // Rebuilds the slide-menu header from the name just saved to
                                // preferences, so the menu shows it without a restart.
                                MainActivity.resideMenu.ResideMenuTop("" + Utility.getStringSharedPreferences(context, "USERNAME"), "", "", 2.1311653E09F, 2.1311652E09F);

                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_UPDATE_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                // The listener installed here pops this screen through the main
                                // activity when setOkClick runs, returning the user to the
                                // previous screen after confirming.
                                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                    @Override
                                    public void setOkClick() {
                                        MainActivityContext.getMainActivity().onBackPressed();
                                    }
                                };

                            }

                        }
                    } else {
                        try {
                            if (responseData.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, responseData.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Asks the server to delete the account for the given user id and type. On success it clears
     * the search table and all preferences, then opens SignInActivity as a new task and finishes
     * the current activity, so back cannot return to the signed-in screens.
     */
    private void callRemoveAccount(String userid, String type) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveAccount(userid, type, "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> responseData) {
                    progressBar.getDialog().dismiss();

                    if (responseData.code() == 200) {
                        if (responseData.body() != null) {
                            if (responseData.body().getStatus().equalsIgnoreCase("200")) {
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ACCOUNT_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                dbHelper.deleteSearchTable();
                                Utility.clearPreference(context);
                                Intent intent = new Intent(getActivity(), SignInActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the existing back stack before
                                // SignInActivity starts; the other two flags keep a single
                                // instance on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                // Called after startActivity so the sign-in screen is already
                                // launched when this activity closes.
                                getActivity().finish();
                            }
                        }
                    } else {
                        try {
                            if (responseData.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, responseData.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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

    //Logout Dialog
    public void loginDialog(final Context context) {
        // Any earlier logout dialog is dismissed and dropped before a new one is built, so at most
        // one is held in the field.
        if (dialoglogout != null) {
            if (dialoglogout.isShowing()) {
                dialoglogout.dismiss();
            }
            dialoglogout = null;
        }
        dialoglogout = new Dialog(context);
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shares the layout with the remove-account dialog; only the texts and actions differ.
        dialoglogout.setContentView(R.layout.dialog_common_message);
        dialoglogout.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        TextView txt_dialog_msg = dialoglogout.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialoglogout.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialoglogout.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialoglogout.findViewById(R.id.txt_btn1);

        txt_dialog_msg.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txt_dialog_msg2.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_LOGOUT"));
        // txt_cancel carries the logout label and performs logout, while txt_btn1 carries the
        // cancel label and only closes the dialog.
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));

        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts so the progress bar is visible on
                // top.
                if (dialoglogout != null) {
                    if (dialoglogout.isShowing()) {
                        dialoglogout.dismiss();
                    }
                }

                callLogOut();
            }
        });

        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialoglogout != null) {
                    if (dialoglogout.isShowing()) {
                        dialoglogout.dismiss();
                    }
                    dialoglogout = null;
                }
            }
        });

        Window window = dialoglogout.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Full width, content height, centred, with the shared slide animation style.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;

        window.setAttributes(wlp);
        dialoglogout.show();
    }

    /**
     * Sends the user id read fresh from preferences, the device token and the language code. On
     * success it clears preferences before the search table, then restarts at SignInActivity the
     * same way callRemoveAccount does.
     */
    private void callLogOut() {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callLogoutApi(Utility.getStringSharedPreferences(getActivity(),
                    "USERID"), mDeviceToken, "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        // Every stored value, including USERID and the profile
                                        // fields read in init, is removed here.
                                        Utility.clearPreference(getActivity());

                                        dbHelper.deleteSearchTable();
                                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        getActivity().finish();

                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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

    //Remove Account Dialog
    public void removeAccountDialog(final Context context) {
        // Built fresh on each call and held only in a local, so each tap creates its own dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialog.findViewById(R.id.txt_btn1);

        txt_dialog_msg.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_dialog_msg2.setText("" + Utility.getLanguageString(context, "LBL_SURE_WANT_REMOVE_ACCOUNT"));
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));

        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request so the progress bar shows alone; the field USERID
                // and type are used, not values re-read from preferences.
                dialog.dismiss();

                callRemoveAccount(USERID, type);

            }
        });

        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;

        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Replaces whatever is in main_frame with the given fragment; the four animations cover enter,
     * exit, and the reverse pair used when back pops it. Adding to the back stack lets back return
     * to this screen. A null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard left open by the name field when this screen's view goes away.
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued or running call on the dispatcher of the client from
        // NetworkManager.getClient(), so no request is left in progress once this fragment is
        // destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
