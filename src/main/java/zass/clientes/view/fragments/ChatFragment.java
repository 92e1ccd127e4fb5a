/*
 * Shows the chat for one personal-assistant order and keeps it in step with the Firebase Realtime
 * Database. onViewCreated wires the send, back and image buttons and attaches a value listener on
 * chat/<order id> that rebuilds the whole message list on every change. onResume attaches a second
 * listener on assistant_orders/<order id>; it leaves for ExploreFrag when the status becomes
 * failed or delivered, and otherwise refreshes the order through a Retrofit call whose payload is
 * handed to the adapter. Text messages are written straight to the chat node, while a picked image
 * is uploaded first and then written as a media message holding the returned URL. Each outgoing
 * message also triggers notification calls to the restaurant and, when its id is non-empty, the
 * delivery boy.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.ChatModel;
import zass.clientes.bean.ChatModelApi;
import zass.clientes.bean.PersonalAssistOngoingApi;
import zass.clientes.bean.UploadImageApiResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.ImagePicker;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.Utility;
import zass.clientes.view.adapters.ChatAdapter;
import zass.clientes.widgets.CustomProgressBar;

/**
 * The three ids given to the constructor choose the Firebase nodes read and written and the
 * notification recipients; in the code here only the constructor sets them.
 */
public class ChatFragment extends Fragment {

    RecyclerView rvChatList;
    TextView txt_pincode, tvDriverName;
    ImageView ivSend, ivSendImg, ivBack;
    EditText edtMessage;
    RelativeLayout relMessage;
    ChatAdapter chatAdapter;
    /**
     * The list the adapter shows; each chat change clears and refills it with an empty placeholder
     * at index 0, so real messages start at index 1.
     */
    ArrayList<ChatModel> chatModels = new ArrayList<>();
    /**
     * One progress bar shared by all three network calls; picking an image starts an upload and up
     * to two notification calls at once, and each of them shows and dismisses this same instance.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Set to the activity in onCreateView; callChatNotificationApi uses this field where the other
     * calls use requireContext.
     */
    Context context;
    ImagePicker picker, pickerSend;
    /**
     * Built by the picker callback; updatePicApi uploads this field, not the part handed to
     * updateCoverphotoApi, so it must be set before that call.
     */
    private MultipartBody.Part file;
    /**
     * An empty deliveryBoyId means notifications go to the restaurant only; receiverId is filled
     * from the delivery boy info returned by callPersonalAssistOngoing.
     */
    String filePath, assistantOrderId = "", receiverId = "", restaurantId = "", deliveryBoyId = "";
    double deliveryCharge = 0.0;
    private String languagecode = "";
    int positionImage;

    /**
     * Shared by both listener setups and overwritten by each: it points at the order node after
     * getDataFromFirebaseStatusChange and at the chat node after getDataFromFirebase.
     */
    private DatabaseReference refCurrentOrder;
    /**
     * The status listener attached while the screen is resumed, and the chat listener attached
     * last.
     */
    private ValueEventListener statusListener, chatListener;


    private ArrayList<ChatModel> chatModelFinal = new ArrayList<>();

    /**
     * Leaves all three ids as empty strings; the framework also uses this public no-argument
     * constructor when it recreates the fragment.
     */
    public ChatFragment() {
        this("", "", "");
    }

    /**
     * The ids become Firebase child keys and notification targets, so they should be set before
     * the view is created.
     */
    public ChatFragment(String assistantOrderId, String restaurantId, String deliveryBoyId) {
        this.assistantOrderId = assistantOrderId;
        this.restaurantId = restaurantId;
        this.deliveryBoyId = deliveryBoyId;
        Log.e("assistantOrderId", "assistantOrderId ==> " + " " + assistantOrderId);
        Log.e("restaurantId", "restaurantId ==> " + " " + restaurantId);
        Log.e("deliveryBoyId", "deliveryBoyId ==> " + " " + deliveryBoyId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so callChatNotificationApi can reach a context from its network callbacks.
        this.context = getActivity();
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvDriverName = view.findViewById(R.id.tvDriverName);
        rvChatList = view.findViewById(R.id.rvChatList);
        ivSend = view.findViewById(R.id.ivSend);
        ivBack = view.findViewById(R.id.ivBack);
        ivSendImg = view.findViewById(R.id.ivSendImg);
        edtMessage = view.findViewById(R.id.edtMessage);
        relMessage = view.findViewById(R.id.relMessage);
        txt_pincode = view.findViewById(R.id.txt_pincode);

        edtMessage.setHint("" + Utility.getLanguageString(requireContext(), "MSG_WRITE_A_MESSAGE"));

        languagecode = Utility.getLanguageString(requireContext(), "LANGUAGE_CODE");

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty field is ignored; text made of spaces is not empty and is
                // still sent.
                if (!edtMessage.getText().toString().isEmpty()) {
                    // updateChat reads the text before the next line clears the field; swapping
                    // the two lines would send an empty message.
                    updateChat(edtMessage.getText().toString());
                    edtMessage.setText("");
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back navigation to the main activity rather than popping a back stack
                // entry here.
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });

        ivSendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                System.out.println("Abc :- Clicked");

                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // pickerSend is created further down in this same onViewCreated, so it exists
                // before any click can arrive.
                pickerSend.show(getFragmentManager(), "");
            }
        });
        // If the view is created again for the same fragment instance, the existing picker and its
        // listener are reused.
        if (pickerSend == null) {
            pickerSend = new ImagePicker();
            pickerSend.setListener(new ImagePicker.onUpdate() {
                @Override
                public void set(String s) {
                    filePath = s;
                    // s is the picked image's file path; the whole file becomes the upload body
                    // below.
                    File imageFile = new File(filePath);
                    Log.e("file", "" + imageFile);

                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                    // The form field is named file and the part's filename is the image's full
                    // absolute path.
                    file = MultipartBody.Part.createFormData("file", imageFile.getAbsolutePath(), fileBody);
                    // The upload runs asynchronously; only its success writes the media message to
                    // the chat.
                    updateCoverphotoApi(file, true);

                    // These notifications go out at pick time with the text Image and no image
                    // value, without waiting for the upload to finish or succeed.
                    if (!deliveryBoyId.equals("")) {
                        callChatNotificationApi("delivery_boy", deliveryBoyId, assistantOrderId, "Image", "");
                    }
                    callChatNotificationApi("restaurant", restaurantId, assistantOrderId, "Image", "");


                }
            });
        }

        // The chat listener is attached once per view creation; the status listener is attached
        // separately in onResume.
        getDataFromFirebase();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The status listener is attached on every resume and removed again on pause.
        getDataFromFirebaseStatusChange();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Builds the order reference afresh instead of using refCurrentOrder, because
        // getDataFromFirebase may have pointed that field at the chat node; statusListener was set
        // by the onResume call, and the chat listener stays attached while paused.
        FirebaseDatabase.getInstance().getReference().child("assistant_orders").child(assistantOrderId + "").removeEventListener(statusListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    private void getDataFromFirebaseStatusChange() {
        Log.e("onDataChange", "onDataChangeINIT");
        // Overwrites refCurrentOrder with the order node; getDataFromFirebase later points it back
        // at the chat node.
        refCurrentOrder = FirebaseDatabase.getInstance().getReference().child("assistant_orders").child(assistantOrderId + "");
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e("firebase", "firebase message ==> " + (dataSnapshot.getValue()));

                // Any change anywhere under the order node fires this; with no status value only
                // the log at the end runs, and statuses are compared ignoring case.
                if (dataSnapshot.child("status").getValue(String.class) != null) {

                    if (dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("failed")) {
                        // Any exception in this navigation, such as getFragmentManager returning
                        // null once the fragment is detached, is caught and dropped, so the screen
                        // just stays as it is.
                        try {
                            //Clear all fragment and redirect to explore
                            FragmentManager fm = getFragmentManager();

                            // popBackStack only queues the pop, so the count does not change
                            // inside the loop and count minus one pops are queued; for example 3
                            // entries give pops at i = 1 and 2, leaving the bottom entry.
                            for (int i = 1; i < fm.getBackStackEntryCount(); ++i) {
                                fm.popBackStack();
                            }

                            ExploreFrag fragment = new ExploreFrag();
                            // Swaps ExploreFrag into main_frame without a back stack entry, so
                            // back does not return to this chat through this transaction.
                            commanFragmentCallWithoutBackStack(fragment);
                        } catch (Exception e) {

                        }
                    } else if (dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("delivered")) {
                        // Delivered shows this toast and then makes the same move to ExploreFrag
                        // as the failed case.
                        Toast.makeText(requireContext(), "" + Utility.getLanguageString(requireContext(), "LBL_CHAT_ORDER_HAS_BEEN_DELIVERED"), Toast.LENGTH_SHORT).show();

                        try {
                            //Clear all fragment and redirect to explore
                            FragmentManager fm = getFragmentManager();

                            for (int i = 1; i < fm.getBackStackEntryCount(); ++i) {
                                fm.popBackStack();
                            }

                            ExploreFrag fragment = new ExploreFrag();
                            commanFragmentCallWithoutBackStack(fragment);
                        } catch (Exception e) {

                        }
                    } else {
                        if (dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("on_the_way_to_store")
                                || dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("edited_by_consumer")
                                || dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("edited_by_delivery_boy")) {

                        } else if (dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("on_the_way_to_shipping")) {

                        } else if (dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("reached_at_delivery_location")
                                || dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("pay_by_consumer")) {

                        }


                        // Every other non-empty status refreshes the order from the server; an
                        // empty status string does nothing.
                        if (!dataSnapshot.child("status").getValue(String.class).isEmpty()) {
                            // Because the listener fires on any change under the order node, this
                            // call can run many times while the screen is resumed.
                            callPersonalAssistOngoing();

                            if (dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("reached_at_delivery_location")
                                    || dataSnapshot.child("status").getValue(String.class).equalsIgnoreCase("pay_by_consumer")) {

                            }
                        }
                    }
                }
                Log.d("TAG", "onDataChange: status: " + dataSnapshot.child("status").getValue(String.class) + "");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Kept so onPause can remove it; every resume creates and attaches a new listener.
        statusListener = valueEventListener;
        refCurrentOrder.addValueEventListener(valueEventListener);
    }


    /**
     * Starting the loop at 0 queues one pop per entry, so the whole back stack is emptied once the
     * queue runs, unlike the status listener's loop, which keeps the bottom entry.
     */
    public void clearAllFragment() {
        FragmentManager fm = getFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

    }

    /**
     * add keeps the current fragment under the new one, and the back stack entry carries the given
     * tag; the four animations are enter, exit, pop enter and pop exit.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.add(R.id.main_frame, fragment);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    /**
     * replace removes what main_frame holds, and nothing is recorded on the back stack, so back
     * cannot undo this change.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.commit();
        }
    }

    private void getDataFromFirebase() {
        Log.e("onDataChange", "onDataChangeINIT");
        // Points refCurrentOrder at the chat node; the listener removal further down relies on it
        // still pointing there.
        refCurrentOrder = FirebaseDatabase.getInstance().getReference().child("chat").child(assistantOrderId + "");
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e("firebase", "=== firebase message ==> " + (dataSnapshot.getValue()));
                // The list is rebuilt from scratch on every change, so edits and removals on the
                // server show up as well as new messages.
                chatModels.clear();
                // Leading empty entry before the messages
                chatModels.add(new ChatModel("", "", "", "", "", "", ServerValue.TIMESTAMP));
                // Children come in key order, and the push keys made in updateChat sort by
                // creation time, so messages appear oldest first.
                for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {


                    // A message whose fields cannot be read as strings throws, is dropped by the
                    // empty catch, and the remaining messages are still listed.
                    try {
                        String key = messageSnapshot.getKey();
                        Log.e("TAG", "onCreate: key :" + key);

                        // Absent fields arrive as null, and the local timestamp is the
                        // ServerValue.TIMESTAMP placeholder rather than the stored server time.
                        chatModels.add(new ChatModel(messageSnapshot.child("datetime").getValue(String.class),
                                messageSnapshot.child("message").getValue(String.class),
                                messageSnapshot.child("message_type").getValue(String.class),
                                messageSnapshot.child("order_id").getValue(String.class),
                                messageSnapshot.child("sender_id").getValue(String.class),
                                messageSnapshot.child("user_type").getValue(String.class), ServerValue.TIMESTAMP));
                        // Only writes a log line; the list is not affected.
                        Log.d("TAG", "onDataChange: email: " + new Gson().toJson(messageSnapshot.child(key).getValue(ChatModelApi.class)));
                    } catch (Exception e) {

                    }


                }

                // A new adapter is made on every change with the payload as it stands then, which
                // is null until callPersonalAssistOngoing has succeeded once.
                chatAdapter = new ChatAdapter(chatModels, payload);
                rvChatList.setAdapter(chatAdapter);
                // Setting a new adapter resets the scroll, so after one second it scrolls to the
                // last index; the placeholder keeps size above zero, e.g. 4 messages make size 5
                // and scroll to position 4.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (chatModels.size() != 0) {
                            rvChatList.smoothScrollToPosition(chatModels.size() - 1);

                        }
                    }
                }, 1000);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // The chat listener attached before is replaced, so the chat is read once per change.
        if (chatListener != null) refCurrentOrder.removeEventListener(chatListener);
        chatListener = valueEventListener;
        refCurrentOrder.addValueEventListener(valueEventListener);
    }

    private void updateChat(String chatDes) {
        // Device time feeds only the display text; the stored timestamp comes from the server.
        final Date currentTime = Calendar.getInstance().getTime();

        final DatabaseReference chatReferance = FirebaseDatabase.getInstance().getReference("chat/" + assistantOrderId);
        // push on the nested child only makes a unique, time-ordered key locally and writes
        // nothing there; the message is stored at chat/<order id>/<key>, directly under the node
        // getDataFromFirebase reads.
        DatabaseReference newRef = chatReferance.child(chatReferance.child(assistantOrderId + "").push().getKey());
        // The pattern gives a three-letter weekday and month, day, year, 12-hour time and AM/PM;
        // type text, sender from the USERID preference, user type customer.
        ChatModel chatModel = new ChatModel(DateFormat.format("EEE MMM dd, yyyy hh:mm a", currentTime).toString(), chatDes,
                "text", assistantOrderId + "", Utility.getStringSharedPreferences(requireContext(), "USERID") + "", "customer", ServerValue.TIMESTAMP);
        // The write is not awaited; the chat listener fires with the new message and notifications
        // below go out at the same time.
        newRef.setValue(chatModel);

        if (!deliveryBoyId.equals("")) {
            callChatNotificationApi("delivery_boy", deliveryBoyId, assistantOrderId, chatDes, "");
        }

        callChatNotificationApi("restaurant", restaurantId, assistantOrderId, chatDes, "");

    }

    /**
     * Writes a media message whose text is the uploaded image URL; the picker callback has already
     * sent its notifications, so none are sent here.
     */
    private void updateChatImage(String chatDes) {
        final Date currentTime = Calendar.getInstance().getTime();

        final DatabaseReference chatReferance = FirebaseDatabase.getInstance().getReference("chat/" + assistantOrderId);
        DatabaseReference newRef = chatReferance.child(chatReferance.child(assistantOrderId + "").push().getKey());
        ChatModel chatModel = new ChatModel(DateFormat.format("EEE MMM dd, yyyy hh:mm a", currentTime).toString(), chatDes,
                "media", assistantOrderId + "", Utility.getStringSharedPreferences(requireContext(), "USERID") + "", "customer", ServerValue.TIMESTAMP);
        newRef.setValue(chatModel);

    }

    /**
     * Order data from the last successful callPersonalAssistOngoing, passed to every ChatAdapter
     * built in getDataFromFirebase.
     */
    private PersonalAssistOngoingApi.Payload payload;

    /**
     * Fetches the customer's ongoing order, shows the delivery boy's name, stores his id and the
     * payload, and reloads the chat for early-stage statuses so the adapter gets the new payload.
     */
    private void callPersonalAssistOngoing() {
        // When offline only a dialog is shown; nothing retries until the order node changes again.
        if (!ConnectionUtil.isInternetAvailable(requireContext())) {
            GlobalMethods.Dialog(requireContext(), Utility.getLanguageString(requireContext(), "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(requireContext(), "LBL_OK") + "");
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callPersonalAssistOngoing(Utility.getLanguageString(requireContext(), "LANGUAGE_CODE"), Utility.getStringSharedPreferences(requireContext(), "USERID"), "consumer")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PersonalAssistOngoingApi>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog is dismissed when the call completes or fails.
                            progressBar.show(requireContext(), "");
                        }

                        @Override
                        public void onNext(Response<PersonalAssistOngoingApi> response) {
                            // Both the HTTP code and the status field in the body must be 200, and
                            // the payload must be present.
                            if (response.code() == 200) {
                                if (response.body() != null
                                        && response.body().getStatus().equalsIgnoreCase("200") && response.body().getPayload() != null) {
                                    try {

                                        // Name and receiverId are read before payload is stored,
                                        // so missing delivery boy info throws here and skips
                                        // storing the payload and the reload.
                                        tvDriverName.setText(response.body().getPayload().getDeliveryBoyInfo().getName() + "");
                                        receiverId = response.body().getPayload().getDeliveryBoyInfo().getId();
                                        payload = response.body().getPayload();
                                        // Only ordered, on_the_way_to_store and edited_by_consumer
                                        // reload the chat; for other statuses the adapter keeps
                                        // its older payload until the next chat change.
                                        if (response.body().getPayload().getStatus().equalsIgnoreCase("ordered")
                                                || response.body().getPayload().getStatus().equalsIgnoreCase("on_the_way_to_store")
                                                || response.body().getPayload().getStatus().equalsIgnoreCase("edited_by_consumer")) {

                                            progressBar.getDialog().dismiss();
                                            // This reloads the chat with a new listener in place of
                                            // the one attached before.
                                            getDataFromFirebase();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                // A non-200 reply shows the server's error body; if reading it
                                // throws, a generic server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(requireContext(), response.errorBody().string(), Utility.getLanguageString(requireContext(), "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(requireContext(), "" + Utility.getLanguageString(requireContext(), "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(requireContext(), "LBL_OK") + "");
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
     * The part passed in is only checked for null; the upload itself sends the file field, which
     * the picker sets to the same part just before.
     */
    private void updateCoverphotoApi(MultipartBody.Part profile_pic_body, Boolean isChat) {

        if (profile_pic_body != null) {
            // The language code travels as a text/plain multipart part next to the image.
            RequestBody LANGUAGECODE = RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(requireContext(), "LANGUAGE_CODE"));
            updatePicApi(LANGUAGECODE, isChat);
        }
    }

    /**
     * Uploads the picked image and, when isChat is true and the reply status is 200, writes the
     * returned URL to the chat as a media message.
     */
    private void updatePicApi(RequestBody LANGUAGECODE, final Boolean isChat) {
        if (!ConnectionUtil.isInternetAvailable(requireContext())) {
            GlobalMethods.Dialog(requireContext(), Utility.getLanguageString(requireContext(), "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(requireContext(), "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callPersonalPhotoUpload(file, LANGUAGECODE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UploadImageApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(requireContext(), "");
                        }

                        @Override
                        public void onNext(Response<UploadImageApiResponse> response) {
                            // The dialog is dismissed as soon as any response arrives, before its
                            // code is checked.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null
                                        && response.body().getStatus().equalsIgnoreCase("200")) {

                                    // With isChat false an upload that succeeds leaves the chat
                                    // unchanged.
                                    if (isChat) {
                                        updateChatImage(response.body().getPayload().getUrl());
                                    }

                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(requireContext(), response.errorBody().string(), Utility.getLanguageString(requireContext(), "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(requireContext(), "" + Utility.getLanguageString(requireContext(), "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(requireContext(), "LBL_OK") + "");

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
     * Asks the server to notify one recipient, named by user type and id, about a new message for
     * the order; a successful reply needs no further action.
     */
    private void callChatNotificationApi(String userType, String userId, String order_id, final String message, String image) {
        // Uses the context field kept from onCreateView rather than requireContext.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callChatNotificationApi(userType, userId, order_id, message, image)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(final Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                }
                            } else {
                                // A failed notification shows the server's error body, or a
                                // generic dialog if that body cannot be read; the message itself
                                // was already written to Firebase.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));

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

}
