/*
 * Shows item options as radio-style rows, each with a title, a price line of unit price times
 * quantity plus a currency label, and a minus/plus quantity stepper. The number in txtItemCount is
 * the working quantity: each handler parses it, changes it, recomputes the price line, writes it
 * back to the model with setQty and reports position and quantity to the listener. The checked
 * icon is only read from the model's isClicked flag, so the listener owner decides which option is
 * selected and must refresh the adapter. The listener is called without a null check, so
 * setListener must run before the first tap.
 */
package zass.clientes.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zass.clientes.R;
import zass.clientes.bean.itemdetailapiresponse.ItemOptionList;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;

public class ItemOptionSingleAdapter extends RecyclerView.Adapter<ItemOptionSingleAdapter.ItemOptionSingleViewHolder> {

    /**
     * The constructor replaces this with the caller's list object, so updateList later changes the
     * caller's list in place.
     */
    List<ItemOptionList> arrayList = new ArrayList<>();
    OnSingleSelctionAdapter onSingleSelctionAdapter;
    Context context;
    /**
     * currancy is appended after a space to every formatted price, e.g. 4.5 with "EUR" gives "4.50
     * EUR".
     */
    String currancy,customer_select_single_option;

    public ItemOptionSingleAdapter(Context context,List<ItemOptionList> arrayList,String currancy,String customer_select_single_option) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;
        this.customer_select_single_option = customer_select_single_option;
    }

    @Override
    public ItemOptionSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_additional_item_radio, parent, false);
        return new ItemOptionSingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemOptionSingleViewHolder holder, final int position) {

        holder.txtTitleName.setText(""+arrayList.get(position).getTitle());
        // This unit-price text is overwritten at the end of this method by the unit price times
        // the bound quantity.
        holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f", (arrayList.get(position).getPrice()))+" "+currancy);

        // Nothing in this adapter sets the clicked flag; the listener must update the models and
        // rebind for the icon to change.
        if (arrayList.get(position).isClicked()){
            holder.radioButton.setImageResource(R.drawable.ic_radio_check);
        }else {
            holder.radioButton.setImageResource(R.drawable.ic_radio_uncheck);
        }
        // Only the last row hides its divider, and GONE also drops its space.
        if (position == arrayList.size() -1){
            holder.ViewDivider.setVisibility(View.GONE);
        }else {
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity comes from the shown count text, which must parse as an int or
                // parseInt throws NumberFormatException.
                onSingleSelctionAdapter.onSingleSelctionClick(position,Integer.parseInt(holder.txtItemCount.getText().toString()));
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to the row click makes a tap on the icon report the same position and
                // quantity as a tap on the row.
                holder.itemView.performClick();
            }
        });

        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cap is per item: with a cap of 3, a count of 3 shows the localized "cannot
                // add more than 3" toast and changes nothing, while a count of 2 goes on to become
                // 3.
                if (arrayList.get(position).getCustomer_select_single_option() <= Integer.parseInt(holder.txtItemCount.getText().toString())){
                    Toast.makeText(context,Utility.getLanguageString(context,"MSG_YOU_CANNOT_ADD_MORE_THAN")+" "+arrayList.get(position).getCustomer_select_single_option()+" "+Utility.getLanguageString(context,"LBL_ITEM"), Toast.LENGTH_SHORT).show();
                }else {
                    holder.txtItemCount.setText(""+(Integer.parseInt(holder.txtItemCount.getText().toString())+1));
                    // The total is recomputed from the new count: price 2.5 and count 3 give 7.5,
                    // shown as "7.50" because Locale.US keeps a dot as the decimal separator.
                    double price = arrayList.get(position).getPrice() * (Integer.parseInt(holder.txtItemCount.getText().toString()));

                    holder.txtOptionPrice.setText(String.format(Locale.US,"%.2f",price)+" "+currancy);
                    // Storing the quantity in the model lets a later rebind restore the same count
                    // instead of resetting it.
                    arrayList.get(position).setQty(Integer.parseInt(holder.txtItemCount.getText().toString()));
                    onSingleSelctionAdapter.onSingleSelctionClick(position,Integer.parseInt(holder.txtItemCount.getText().toString()));

                }
            }
        });

        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count never goes below 1; at 1 a minus tap updates nothing and fires no
                // callback.
                if (Integer.parseInt(holder.txtItemCount.getText().toString()) > 1){
                    holder.txtItemCount.setText(""+(Integer.parseInt(holder.txtItemCount.getText().toString())-1));
                    double price = arrayList.get(position).getPrice() * (Integer.parseInt(holder.txtItemCount.getText().toString()));
                    holder.txtOptionPrice.setText(String.format(Locale.US,"%.2f",price)+" "+currancy);
                    arrayList.get(position).setQty(Integer.parseInt(holder.txtItemCount.getText().toString()));
                    onSingleSelctionAdapter.onSingleSelctionClick(position,Integer.parseInt(holder.txtItemCount.getText().toString()));
                }

            }
        });

        // The count text has to be set first, because the next line reads the quantity back from
        // it; this also resets a recycled view to this row's own quantity.
        holder.txtItemCount.setText(""+arrayList.get(position).getQty());
        double price = arrayList.get(position).getPrice() * (Integer.parseInt(holder.txtItemCount.getText().toString()));
        holder.txtOptionPrice.setText(String.format(Locale.US,"%.2f",price)+" "+currancy);

    }

    public void setListener(OnSingleSelctionAdapter onSingleSelctionAdapter){
        this.onSingleSelctionAdapter = onSingleSelctionAdapter;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateList(List<ItemOptionList> itemOptionList) {
        // Copying first matters if itemOptionList is the same list object, since clearing would
        // otherwise empty the source too.
        List<ItemOptionList> newItems = new ArrayList<>(itemOptionList);
        arrayList.clear();
        arrayList.addAll(newItems);
        // Every row is rebound, so counts and prices are redrawn from the models' quantities.
        notifyDataSetChanged();
    }

    /**
     * Views are looked up and typefaces set once per inflated row, using the context passed to the
     * adapter's constructor.
     */
    public class ItemOptionSingleViewHolder extends RecyclerView.ViewHolder {

        private ImageView radioButton;
        private TextView txtTitleName;
        private TextView txtOptionPrice;
        ImageView imgMinus,imgPlus;
        TextView txtItemCount;
        private View ViewDivider;

        public ItemOptionSingleViewHolder(View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radioButton);
            txtTitleName = itemView.findViewById(R.id.txtTitleName);
            txtOptionPrice = itemView.findViewById(R.id.txtOptionPrice);
            imgMinus = itemView.findViewById(R.id.imgMinus);
            txtItemCount = itemView.findViewById(R.id.txtItemCount);
            imgPlus = itemView.findViewById(R.id.imgPlus);
            ViewDivider = itemView.findViewById(R.id.ViewDivider);

            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtTitleName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtItemCount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        }
    }

    public interface OnSingleSelctionAdapter {
        /**
         * position is the bound adapter index and qty the current stepper count, at least 1.
         */
        void onSingleSelctionClick(int position , int qty);
    }
}
