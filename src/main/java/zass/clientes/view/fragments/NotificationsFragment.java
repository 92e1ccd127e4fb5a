/*
 * Shows the signed-in user's notifications, fetched from the server, and lets the user clear them.
 * Once the view exists, initView binds the widgets and starts a "list" request for the user id
 * stored in shared preferences. The toolbar delete icon sends the same request with "delete". One
 * response handler switches between the empty-state layout and a RecyclerView filled by the inner
 * adapter. The delete icon is shown only while the returned list is non-empty.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.notificationsapiresponse.NotificationsApiReponse;
import zass.clientes.bean.notificationsapiresponse.Payload_NotificationsApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomProgressBar;

public class NotificationsFragment extends Fragment implements View.OnClickListener {

    View view;
    private ImageView imgHomeasup, img2;
    private TextView toolbarTitle, txtNoData;
    private RecyclerView rvNotifications;
    private Context context;
    /**
     * Sent as the first argument of every notifications request.
     */
    String type="consumer";
    String requesttype="list";
    /**
     * Filled from the "USERID" shared preference in initView, before the first request is made.
     */
    String userid="";
    private NotificationsAdapter notificationAdapter;

    /**
     * Replaced by the payload list of each successful response; the adapter keeps a reference to
     * this same list.
     */
    List<Payload_NotificationsApiReponse>notificationList=new ArrayList<>();
    // Progress Dialog...
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Empty-state container shown instead of the RecyclerView when the payload is empty.
     */
    LinearLayout llEmptyNotification;

    public NotificationsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // The activity is kept as the context for the language strings, fonts, dialogs and the
        // progress bar used in later callbacks.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setFont and setLabel use the TextViews that it looks
        // up.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        txtNoData.setText(""+ Utility.getLanguageString(context,"LBL_MSG_DONT_HAVE_ANY_NOTIFICATION"));
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    private void initView() {
        userid= Utility.getStringSharedPreferences(context,"USERID");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        txtNoData = view.findViewById(R.id.txtNoData);
       rvNotifications=view.findViewById(R.id.rvNotifications);
        llEmptyNotification=view.findViewById(R.id.llEmptyNotification);
       // The delete icon stays hidden until a non-empty list arrives, so there is nothing to
       // delete before the first response.
       img2.setVisibility(View.GONE);

        img2.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        img2.setImageResource(R.drawable.ic_delete_red);
        // MULTIPLY tints the red delete drawable with the primary colour.
        img2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        toolbarTitle.setText(""+ Utility.getLanguageString(context,"LBL_NOTIFICATIONS"));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvNotifications.setLayoutManager(manager);


       // The first load always asks for the "list" request type.
       requesttype="list";
       callNotificationListApi(type,userid,requesttype);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup: {
                // Back navigation is handed to the main activity rather than handled by this
                // fragment.
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            }
            case R.id.img2: {
               requesttype="delete";
                // The delete request goes through the same response handler, so the screen then
                // shows whatever payload the server returns. For example, an empty payload
                // switches to the empty state.
                callNotificationListApi(type,userid,"delete");
                break;

            }



        }
    }

    /**
     * An inner class whose rows all read from the list given to its constructor. It is rebuilt for
     * each successful response, not updated in place.
     */
    public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder> {
        Context context;
        List<Payload_NotificationsApiReponse> arrayList=new ArrayList<>();

        public NotificationsAdapter(List<Payload_NotificationsApiReponse> arrayList){

            this.arrayList=arrayList;

        }


        @Override
        public NotificationsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // The context is stored here before the ViewHolder is constructed, because the
            // ViewHolder constructor reads this field to load typefaces.
            context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_notification, parent, false);

            return new NotificationsViewHolder(v);
        }
        @Override
        public void onBindViewHolder(NotificationsViewHolder holder, int position) {

            // Every row gets the same fixed title label; only the description comes from the item.
            holder.tvNotificationTitle.setText(""+Utility.getLanguageString(context,"LBL_XLFOODIES"));
            holder.tvNotificationDescription.setText(""+arrayList.get(position).getMessage());

            // Only an exact, case-sensitive "promotion" type gets the promotion icon; any other
            // value gets the system icon.
            if(arrayList.get(position).getType().equals("promotion")){
                holder.imgNotificationType.setImageResource(R.drawable.ic_promotion);
            }
            else{
                holder.imgNotificationType.setImageResource(R.drawable.ic_system);
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class NotificationsViewHolder extends RecyclerView.ViewHolder {

            private ImageView imgNotificationType;
            private TextView tvNotificationTitle,tvNotificationDescription;

            public NotificationsViewHolder(View v) {
                super(v);
                imgNotificationType = v.findViewById(R.id.imgNotificationType);
                tvNotificationTitle = v.findViewById(R.id.tvNotificationTitle);
                tvNotificationDescription = v.findViewById(R.id.tvNotificationDescription);


                tvNotificationTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tvNotificationDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }

        }


    }
    /**
     * When offline, it shows a dialog and sends no request. Otherwise it sends the user type, user
     * id, request type and language code through Retrofit. It subscribes on the IO scheduler and
     * delivers results on the main thread, so the handlers below may touch views.
     */
    public void callNotificationListApi(String type, final String userid,final String requestType) {



        if(!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context,""+Utility.getLanguageString(context,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(context,"LBL_OK"));
        }
        else



        {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callNotificationsList(type, userid,requestType,""+ Utility.getLanguageString(context,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<NotificationsApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog is dismissed in onNext, onError and onComplete.
                            // A normal response therefore dismisses it in both onNext and
                            // onComplete.
                            progressBar.show(context,"");
                        }

                        @Override
                        public void onNext(Response<NotificationsApiReponse> response) {
                            progressBar.getDialog().dismiss();
                            // Two checks must pass before the list changes: the HTTP code must be
                            // 200, and the body status string must equal "200", ignoring case. Any
                            // other body status leaves the current screen unchanged.
                            if (response.code() == 200) {

                                if(response.body()!=null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        notificationList=new ArrayList<>();
                                       notificationList= response.body().getPayload();
                                        // A zero-size payload hides the delete icon and the list
                                        // and shows the empty-state layout.
                                        if(notificationList.size()==0){
                                            img2.setVisibility(View.GONE);
                                            llEmptyNotification.setVisibility(View.VISIBLE);
                                            rvNotifications.setVisibility(View.GONE);

                                        }
                                        else{
                                            img2.setVisibility(View.VISIBLE);
                                            llEmptyNotification.setVisibility(View.GONE);
                                            rvNotifications.setVisibility(View.VISIBLE);

                                            // A new adapter is set on each response instead of
                                            // notifying the old one of changes.
                                            notificationAdapter=new NotificationsAdapter(notificationList);
                                          rvNotifications.setAdapter(notificationAdapter);
                                        }
                                    }

                                }

                            } else {
                                // For a non-200 reply, the raw error body text goes to the shared
                                // error dialog. If reading the body throws, the handler falls back
                                // to the no-internet message.
                                if (response.errorBody() != null) {
                                    try {

                                        GlobalMethods.errorResponseMsg(context,response.errorBody().string(),""+Utility.getLanguageString(context,"LBL_OK"));
                                    }
                                    catch (Exception e){

                                        e.printStackTrace();
                                        GlobalMethods.Dialog(context,""+Utility.getLanguageString(context,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(context,"LBL_OK"));
                                    }


                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed call only dismisses the progress dialog; no message is
                            // shown.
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
    public void onDestroy() {
        super.onDestroy();
        // Cancels all queued and running calls on the client from NetworkManager.getClient() when
        // the fragment is destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }

}
