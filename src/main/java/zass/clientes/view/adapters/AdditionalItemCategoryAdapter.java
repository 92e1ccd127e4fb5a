/*
 * Shows the option categories of an item, one row per category, each holding a nested vertical
 * list of that category's options. For each row it picks a multi-select or a single-select option
 * adapter from the category's multi flag, and gives it the shared currency label and option-limit
 * string. Both nested adapters report a click as an option position and quantity. This adapter
 * adds the category's row position and passes all three to the listener set through setListener.
 * That listener must be set before any option is clicked.
 */
package zass.clientes.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.R;
import zass.clientes.bean.itemdetailapiresponse.ItemOptionItemDetail;
import zass.clientes.utils.SetFontTypeFace;

public class AdditionalItemCategoryAdapter extends RecyclerView.Adapter<AdditionalItemCategoryAdapter.AdditionalItemCategoryViewHolder> {

    List<ItemOptionItemDetail> arrayList = new ArrayList<>();
    Context context;
    OnClickItemOption onClickItemOption;
    String currancy;
    String customer_select_single_option;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to it show
     * up on the next bind.
     */
    public AdditionalItemCategoryAdapter(Context context, List<ItemOptionItemDetail> arrayList, String currancy, String customer_select_single_option) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;
        this.customer_select_single_option = customer_select_single_option;
    }

    @Override
    public AdditionalItemCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore, parent, false);
        AdditionalItemCategoryViewHolder vh = new AdditionalItemCategoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AdditionalItemCategoryViewHolder holder, final int categoryPosition) {
        holder.txtMarkets.setText(arrayList.get(categoryPosition).getTitleCat());
        // Multi-select categories get ItemOptionMultiAdapter and all others get
        // ItemOptionSingleAdapter; a new nested adapter replaces the old one on every bind, so a
        // recycled row never keeps another category's options.
        if (arrayList.get(categoryPosition).getIsMulti()) {
            final ItemOptionMultiAdapter itemOptionMultiAdapter = new ItemOptionMultiAdapter(context, arrayList.get(categoryPosition).getItemOptionList(), currancy, customer_select_single_option);
            holder.rvItems.setAdapter(itemOptionMultiAdapter);

            itemOptionMultiAdapter.setListener(new ItemOptionMultiAdapter.OnMultiSelctionAdapter() {
                @Override
                public void onMultipleSelctionClick(int position, int qty) {
                    // The final categoryPosition captured here turns the nested option index into
                    // a (category, option, qty) triple, for example category 2, option 0, qty 3.
                    onClickItemOption.onClickItemOPtionPosition(categoryPosition, position, qty);
                }
            });
        } else {
            final ItemOptionSingleAdapter itemOptionSingleAdapter = new ItemOptionSingleAdapter(context, arrayList.get(categoryPosition).getItemOptionList(), currancy, customer_select_single_option);
            holder.rvItems.setAdapter(itemOptionSingleAdapter);
            itemOptionSingleAdapter.setListener(new ItemOptionSingleAdapter.OnSingleSelctionAdapter() {
                @Override
                public void onSingleSelctionClick(int position, int qty) {
                    onClickItemOption.onClickItemOPtionPosition(categoryPosition, position, qty);
                }
            });
        }
    }

    public void setListener(OnClickItemOption onClickItemOption) {
        this.onClickItemOption = onClickItemOption;
    }

    /**
     * Receives the category row position, the option position inside that category, and the
     * quantity reported by the nested adapter.
     */
    public interface OnClickItemOption {
        public void onClickItemOPtionPosition(int categoryPosition, int itemPosition, int qty);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class AdditionalItemCategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMain;
        private TextView txtMarkets;
        private TextView txtViewAll;
        private RecyclerView rvItems;
        private RelativeLayout headerLayout;

        public AdditionalItemCategoryViewHolder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            txtMarkets = itemView.findViewById(R.id.txt_markets);
            txtViewAll = itemView.findViewById(R.id.txt_view_all);
            rvItems = itemView.findViewById(R.id.rv_items);
            headerLayout = itemView.findViewById(R.id.headerLayout);

            // Every category row hides the "view all" link and always shows its header, since the
            // shared row layout is reused here only as a titled container.
            txtViewAll.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            txtMarkets.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            llMain.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            // The layout manager is attached once per holder; onBindViewHolder then only swaps the
            // adapter.
            rvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        }
    }
}
