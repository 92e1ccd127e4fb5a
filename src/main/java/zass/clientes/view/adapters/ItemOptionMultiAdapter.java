/*
 * Shows the options of one multi-select category as a list with a checkbox, title, quantity
 * stepper and price. The quantity TextView is read back whenever a value is needed, and every plus
 * or minus step writes the new count into the option model, so rebinding restores it. A row tap, a
 * checkbox tap, or a successful plus or minus step each reports the option position and current
 * quantity to the listener set through setListener, which must be set before any click. The shown
 * price is always the unit price times the displayed quantity.
 */
package zass.clientes.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class ItemOptionMultiAdapter extends RecyclerView.Adapter<ItemOptionMultiAdapter.ItemOptionMultiViewHolder> {
    List<ItemOptionList> arrayList = new ArrayList<>();
    Context context;
    OnMultiSelctionAdapter onMultiSelctionAdapter;
    String currancy;
    String customer_select_single_option;


    public ItemOptionMultiAdapter(Context context, List<ItemOptionList> arrayList, String currancy, String customer_select_single_option) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;
        this.customer_select_single_option = customer_select_single_option;
    }

    @Override
    public ItemOptionMultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_additional_item, parent, false);
        ItemOptionMultiViewHolder vh = new ItemOptionMultiViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ItemOptionMultiViewHolder holder, final int position) {
        holder.txtTitleName.setText("" + arrayList.get(position).getTitle());
        // This first price uses the unit price only; the end of the bind overwrites it with the
        // total for the stored quantity.
        holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()) + " " + currancy);

        // The checked state comes only from the model's clicked flag; the adapter never changes
        // that flag itself, so it changes only when the listener updates the model and the row is
        // bound again.
        if (arrayList.get(position).isClicked())
            holder.checkbox.setChecked(true);
        else
            holder.checkbox.setChecked(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap does not change the quantity; it reports the position with whatever
                // count is currently displayed.
                onMultiSelctionAdapter.onMultipleSelctionClick(position, Integer.parseInt(holder.txtItemCount.getText().toString()));

            }
        });

        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to the row's click makes a checkbox tap report exactly the same event
                // as a row tap.
                holder.itemView.performClick();

            }
        });
        // Hides the divider under the last option so the list does not end with a separator line.
        if (position == arrayList.size() - 1)
            holder.ViewDivider.setVisibility(View.GONE);
        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The option's own limit caps the count: with a limit of 3, a display of 3 shows
                // the "cannot add more than 3" toast, while a display of 2 becomes 3.
                if (arrayList.get(position).getCustomer_select_single_option() <= Integer.parseInt(holder.txtItemCount.getText().toString())) {
                    Toast.makeText(context, Utility.getLanguageString(context, "MSG_YOU_CANNOT_ADD_MORE_THAN") + " "
                            + arrayList.get(position).getCustomer_select_single_option() + " " + Utility.getLanguageString(context, "LBL_ITEM"), Toast.LENGTH_SHORT).show();
                } else {

                    holder.txtItemCount.setText("" + (Integer.parseInt(holder.txtItemCount.getText().toString()) + 1));
                    // Total is unit price times the new count, for example 2.5 × 3 = 7.50,
                    // formatted with Locale.US so the decimal separator is always a point.
                    double totalAmount = arrayList.get(position).getPrice() * Integer.parseInt(holder.txtItemCount.getText().toString());
                    holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f", totalAmount) + " " + currancy);
                    arrayList.get(position).setQty(Integer.parseInt(holder.txtItemCount.getText().toString()));
                    onMultiSelctionAdapter.onMultipleSelctionClick(position, Integer.parseInt(holder.txtItemCount.getText().toString()));
                }

            }
        });
        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus works only above 1, so the count never drops below 1 and a press at 1
                // neither changes the model nor notifies the listener.
                if (Integer.parseInt(holder.txtItemCount.getText().toString()) > 1) {
                    holder.txtItemCount.setText("" + (Integer.parseInt(holder.txtItemCount.getText().toString()) - 1));

                    double totalAmount = arrayList.get(position).getPrice() * Integer.parseInt(holder.txtItemCount.getText().toString());
                    holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f", totalAmount) + " " + currancy);
                    arrayList.get(position).setQty(Integer.parseInt(holder.txtItemCount.getText().toString()));
                    onMultiSelctionAdapter.onMultipleSelctionClick(position, Integer.parseInt(holder.txtItemCount.getText().toString()));

                }

            }
        });
        // The displayed count comes from the model's stored qty, which the plus and minus handlers
        // keep in step, so a recycled row shows the right quantity and total.
        holder.txtItemCount.setText("" + arrayList.get(position).getQty());
        double totalAmount = arrayList.get(position).getPrice() * Integer.parseInt(holder.txtItemCount.getText().toString());
        holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f", totalAmount) + " " + currancy);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setListener(OnMultiSelctionAdapter onMultiSelctionAdapter) {
        this.onMultiSelctionAdapter = onMultiSelctionAdapter;
    }

    public void updateList(List<ItemOptionList> itemOptionList) {
        // Copies the incoming items before clearing, because arrayList may be the very list passed
        // in; clearing first would empty the source as well. The clear also changes the list that
        // was given to the constructor.
        List<ItemOptionList> newItems = new ArrayList<>(itemOptionList);
        arrayList.clear();
        arrayList.addAll(newItems);
        notifyDataSetChanged();
    }

    public interface OnMultiSelctionAdapter {
        public void onMultipleSelctionClick(int position, int qty);
    }

    public class ItemOptionMultiViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private TextView txtTitleName;
        TextView txtOptionPrice, txtItemCount;
        private View ViewDivider;
        ImageView imgPlus, imgMinus;


        public ItemOptionMultiViewHolder(View itemView) {

            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            txtTitleName = itemView.findViewById(R.id.txtTitleName);
            imgMinus = itemView.findViewById(R.id.imgMinus);
            txtItemCount = itemView.findViewById(R.id.txtItemCount);
            imgPlus = itemView.findViewById(R.id.imgPlus);
            ViewDivider = itemView.findViewById(R.id.ViewDivider);
            txtOptionPrice = itemView.findViewById(R.id.txtOptionPrice);

            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtTitleName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        }
    }

}
