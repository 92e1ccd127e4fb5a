/*
 * Shows a chat thread, laying each message out as a centred system note, a right-hand bubble for
 * the customer, or a left-hand bubble for a partner or delivery person. The three layouts are
 * views in one shared row, and each bind makes exactly one of them visible, or none for the first
 * row. The context used by Glide and the shared-preference lookups is taken from the parent in
 * onCreateViewHolder, so binding depends on a holder having been created first. Avatars come from
 * profile-photo URLs stored in shared preferences. A message body is shown as text or loaded as an
 * image URL.
 */
package zass.clientes.view.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.R;
import zass.clientes.bean.ChatModel;
import zass.clientes.bean.PersonalAssistOngoingApi;
import zass.clientes.utils.GlideApp;
import zass.clientes.utils.Utility;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    List<ChatModel> arrayList = new ArrayList<>();
    Context context;
    OnClickItem onClickItem;
    Double subTotal = 0.0, total = 0.0;
    Double taxTotal = 0.0, walletBalance = 0.0, deliveryCharge = 0.0;
    String payment_type = "wallet";

    PersonalAssistOngoingApi.Payload payload;

    /**
     * Copies the given messages into the adapter's own list, so later changes to the caller's list
     * do not reach this adapter unless a new one is made.
     */
    public ChatAdapter(ArrayList<ChatModel> arrayList, PersonalAssistOngoingApi.Payload payload) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        this.payload = payload;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_chat, viewGroup, false);
        ChatViewHolder vh = new ChatViewHolder(v);
        // Captures the context here because the constructor receives none; every bind uses it for
        // Glide and the shared-preference reads.
        context = viewGroup.getContext();
        return vh;
    }

    @Override
    public void onViewDetachedFromWindow(ChatViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on a row as it leaves the screen, so a reused view
        // does not carry it into its next position.
        holder.itemView.clearAnimation();
    }


    public class ChatViewHolder extends RecyclerView.ViewHolder {

        TextView tvMessageCenter, tvTimeCenter;
        LinearLayout llCenter;
        LinearLayout rlReceiver;
        ImageView ivUserLeft;
        TextView tvMessageLeft;
        ImageView imgMessageLeft;
        TextView tvTimeLeft;
        ImageView ivUserRight;
        FrameLayout frSenderMessage;
        TextView tvMessageRight;
        ImageView imgMessageRight;
        TextView tvTimeRight;
        TextView tvUserTypeLeft, tvUserTypeRight;


        public ChatViewHolder(View itemView) {
            super(itemView);

            tvMessageCenter = itemView.findViewById(R.id.tvMessageCenter);
            tvTimeCenter = itemView.findViewById(R.id.tvTimeCenter);
            llCenter = itemView.findViewById(R.id.llCenter);
            rlReceiver = itemView.findViewById(R.id.rlReceiver);
            ivUserLeft = itemView.findViewById(R.id.ivUserLeft);
            tvMessageLeft = itemView.findViewById(R.id.tvMessageLeft);
            imgMessageLeft = itemView.findViewById(R.id.imgMessageLeft);
            tvTimeLeft = itemView.findViewById(R.id.tvTimeLeft);
            ivUserRight = itemView.findViewById(R.id.ivUserRight);
            frSenderMessage = itemView.findViewById(R.id.frSenderMessage);
            tvMessageRight = itemView.findViewById(R.id.tvMessageRight);
            imgMessageRight = itemView.findViewById(R.id.imgMessageRight);
            tvTimeRight = itemView.findViewById(R.id.tvTimeRight);
            tvUserTypeLeft = itemView.findViewById(R.id.tvUserTypeLeft);
            tvUserTypeRight = itemView.findViewById(R.id.tvUserTypeRight);
       }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(final ChatViewHolder holder, final int position) {
        Log.e("emtpty", "emtpty emtpty emtpty");
        // Index 0 is bound with all three layouts hidden, so the first message in the list never
        // appears, whatever its type.
        if (position == 0)
        {
            holder.frSenderMessage.setVisibility(View.GONE);
            holder.rlReceiver.setVisibility(View.GONE);
            holder.llCenter.setVisibility(View.GONE);
        }else
        {
            // System messages are matched ignoring case and take the centred layout regardless of
            // user type; the time is shown as the raw datetime string.
            if (arrayList.get(position).getMessage_type().equalsIgnoreCase("system"))
            {
                // show center message
                holder.frSenderMessage.setVisibility(View.GONE);
                holder.rlReceiver.setVisibility(View.GONE);
                holder.llCenter.setVisibility(View.VISIBLE);


                holder.tvMessageCenter.setText("" + arrayList.get(position).getMessage());
                holder.tvTimeCenter.setText("" + arrayList.get(position).getDatetime());
            }
            else
            {
                // Only user type "customer", in any case, goes on the right; every other sender,
                // including unknown types, falls through to the left-hand layout.
                if (arrayList.get(position).getUser_type().equalsIgnoreCase("customer"))
                {
                    //show right message
                    holder.frSenderMessage.setVisibility(View.VISIBLE);
                    holder.rlReceiver.setVisibility(View.GONE);
                    holder.llCenter.setVisibility(View.GONE);

                    holder.tvTimeRight.setText("" + arrayList.get(position).getDatetime());
                    holder.tvUserTypeRight.setText("You");
                    // The customer's own avatar comes from the stored profile-photo preference,
                    // with ic_user shown until it loads or when it cannot be loaded.
                    GlideApp.with(context).load(Utility.getStringSharedPreferences(context, "consumer_profile_photo")).placeholder(R.drawable.ic_user).into(holder.ivUserRight);

                    // Unlike the system check, this test is case-sensitive, so "text" shows as
                    // text and any other type, including "Text", has its message loaded as an
                    // image URL.
                    if (arrayList.get(position).getMessage_type().equals("text"))
                    {
                        //show message text
                        holder.tvMessageRight.setVisibility(View.VISIBLE);
                        holder.imgMessageRight.setVisibility(View.GONE);

                        holder.tvMessageRight.setText("" + arrayList.get(position).getMessage());
                    }
                    else
                    {
                        //show image
                        holder.tvMessageRight.setVisibility(View.GONE);
                        holder.imgMessageRight.setVisibility(View.VISIBLE);
                        // For non-text messages the message field itself is the image location
                        // handed to Glide.
                        GlideApp.with(context).load("" + arrayList.get(position).getMessage()).placeholder(R.drawable.ic_user).into(holder.imgMessageRight);

                    }

                }
                else
                {
                    //show left message
                    holder.frSenderMessage.setVisibility(View.GONE);
                    holder.rlReceiver.setVisibility(View.VISIBLE);
                    holder.llCenter.setVisibility(View.GONE);

                    holder.tvTimeLeft.setText("" + arrayList.get(position).getDatetime());

                    // A "partner" sender is labelled Partner and shown with the restaurant cover
                    // photo; any other non-customer sender is labelled as delivery and shown with
                    // the delivery profile photo.
                    if (arrayList.get(position).getUser_type().equalsIgnoreCase("partner"))
                    {
                        holder.tvUserTypeLeft.setText("Partner");
                        GlideApp.with(context).load(Utility.getStringSharedPreferences(context, "restaurant_cover_photo")).placeholder(R.drawable.ic_user).into(holder.ivUserLeft);

                    }else
                    {
                        holder.tvUserTypeLeft.setText("Delivery boy");
                        GlideApp.with(context).load(Utility.getStringSharedPreferences(context, "delivery_boy_profile_photo")).placeholder(R.drawable.ic_user).into(holder.ivUserLeft);
                    }

                    if (arrayList.get(position).getMessage_type().equals("text"))
                    {
                        //show message
                      holder.tvMessageLeft.setVisibility(View.VISIBLE);
                      holder.imgMessageLeft.setVisibility(View.GONE);

                      holder.tvMessageLeft.setText("" + arrayList.get(position).getMessage());
                    }
                    else
                    {
                        //show image
                        holder.tvMessageLeft.setVisibility(View.GONE);
                        holder.imgMessageLeft.setVisibility(View.VISIBLE);
                        GlideApp.with(context).load("" + arrayList.get(position).getMessage()).placeholder(R.drawable.ic_user).into(holder.imgMessageLeft);

                    }



                }


            }
        }

    }

    /**
     * Stores the listener; nothing in this adapter calls it.
     */
    public void setListener(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public interface OnClickItem {
    }


}
