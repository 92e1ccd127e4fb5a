/*
 * Shows dish search results handed in at construction, or a "no dishes match" message when there
 * are none. The fragment copies the results into its own list and inflates its layout in
 * onCreateView. In onViewCreated it sets up the RecyclerView and chooses whether the list or the
 * empty-state block is visible. The inner adapter draws each result's title, its price with a
 * stored currency prefix, and its image; tapping a row swaps the main frame for an ItemFragment
 * about that item. On destroy it cancels all calls on the shared network client's dispatcher and
 * hides the keyboard.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zass.clientes.R;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.searchapiresponse.Item_SearchApiResponse;
import zass.clientes.utils.GlideApp;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.RectCornerItemImageView;

public class SearchDishesFragment extends Fragment {
    Context mContext;
    View view;
    private ImageView imgNodata;
    private LinearLayout llNoData;
    private TextView txSorryNoData, txtNoData, txtNoDataDescription;
    ItemSearchAdapter itemSearchAdapter;
    private RecyclerView rvItemRestauarnt;
    LinearLayoutManager layoutManager;
    List<Item_SearchApiResponse> itemList = new ArrayList<>();
    private int count = 0;
    boolean isLoading = false;
    String searchKey;
    public SearchDishesFragment() {
    }

    /**
     * The results are copied into a new list, so adding to or removing from the caller's list
     * later does not change the rows shown here. searchKey is used only in the empty-state
     * message.
     */
    public SearchDishesFragment(List<Item_SearchApiResponse> dishesSearchDataList, String searchKey) {
        this.itemList = new ArrayList<Item_SearchApiResponse>();
        itemList.addAll(dishesSearchDataList);
        this.searchKey = searchKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever views the container already holds before this layout is inflated into
        // it. attachToRoot is false because the fragment manager attaches the returned view
        // itself.
        container.removeAllViews();
        view = inflater.inflate(R.layout.fragment_search_dishes, container, false);
        // mContext is set here and is later used by setFont, the adapter rows and Glide, so it
        // must be assigned before onViewCreated runs.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setFont styles the TextViews that initView looks up.
        initView();
        setFont();
    }

    private void initView() {
        rvItemRestauarnt = view.findViewById(R.id.rv_item_restauarnt);
        llNoData = view.findViewById(R.id.llNoData);
        imgNodata = view.findViewById(R.id.imgNodata);
        txSorryNoData = view.findViewById(R.id.txSorryNoData);
        txtNoData = view.findViewById(R.id.txtNoData);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        layoutManager = new LinearLayoutManager(mContext);
        rvItemRestauarnt.setLayoutManager(layoutManager);
        // With no results, only the empty-state block is shown and the search key is quoted in the
        // message. For example, a key of pizza gives: Sorry no dishes match "pizza".
        if(itemList.size() == 0){
            llNoData.setVisibility(View.VISIBLE);
            rvItemRestauarnt.setVisibility(View.GONE);
            txSorryNoData.setText("Sorry no dishes match \""+searchKey+"\"");
        }else{
            llNoData.setVisibility(View.GONE);
            rvItemRestauarnt.setVisibility(View.VISIBLE);
            itemSearchAdapter = new ItemSearchAdapter(itemList);
            rvItemRestauarnt.setAdapter(itemSearchAdapter);
        }
        // Whichever branch ran, the RecyclerView ends up with an adapter over itemList, even when
        // the list is empty and the view is hidden.
        itemSearchAdapter = new ItemSearchAdapter(itemList);
        rvItemRestauarnt.setAdapter(itemSearchAdapter);
    }
    private void setFont() {
        txSorryNoData.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Puts fragCall into the activity's main_frame and adds the transaction to the back stack, so
     * pressing Back returns to these results. A null fragCall does nothing. getActivity() is only
     * non-null while the fragment is attached, so this must be called while it is attached. The
     * four animations are enter, exit, pop-enter and pop-exit, in that order.
     */
    public void commanFragmentCallWithBackStack(Fragment fragCall, String backStackName) {
        if (fragCall != null) {
            FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            localFragmentTransaction.replace(R.id.main_frame, fragCall);
            localFragmentTransaction.addToBackStack(backStackName);
            localFragmentTransaction.commit();
        }
    }

    /**
     * The adapter keeps a reference to the list it is given rather than a copy, so it sees
     * itemList's current contents. Every row is inflated from the same layout, whatever view type
     * is requested.
     */
    public class ItemSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Item_SearchApiResponse> arrayList = new ArrayList<>();

        private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;

        public ItemSearchAdapter(List<Item_SearchApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // create a new view
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listrow_view_all_item, viewGroup, false);

            return new ItemViewAllViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            if (viewHolder instanceof ItemSearchAdapter.ItemViewAllViewHolder) {
                populateItemRows((ItemSearchAdapter.ItemViewAllViewHolder) viewHolder, position);
            }
        }

        private void showLoadingView(ItemSearchAdapter.LoadingViewHolder viewHolder, int position) {

        }

        private void populateItemRows(ItemSearchAdapter.ItemViewAllViewHolder viewHolderDiscount, final int position) {
            viewHolderDiscount.txtItemName.setText(arrayList.get(position).getTitle() + "");
            // Locale.US fixes the decimal separator as a dot on every device, and %.2f rounds to
            // two places. For example, a stored prefix of $ with price 12.5 displays "$ 12.50".
            viewHolderDiscount.txtPrice.setText(Utility.getStringSharedPreferences(mContext, "CURRANCY")
                    + " " + String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()));
            // The placeholder drawable is shown until the item image loads. Because the bound view
            // is passed in, Glide replaces any earlier request on a recycled row.
            GlideApp.with(mContext).load(arrayList.get(position).getImage())
                    .placeholder(R.drawable.placeholder)
                    .into(viewHolderDiscount.imgItem);
            viewHolderDiscount.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when this row was bound. The item id is turned
                    // into a String for ItemFragment, and the back-stack entry gets an empty name.
                    commanFragmentCallWithBackStack(new ItemFragment(arrayList.get(position).getItemId() + "", ""), "");
                }
            });
        }

        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {
            private TextView txtItemName;
            private TextView txtDistance;
            private TextView txtPrice;
            private SimpleRatingBar ratingbarItem;
            private TextView txtEstWeight;
            private TextView txtNumOfRating;
            private TextView tvTime;
            private RectCornerItemImageView imgItem;

            private FrameLayout frameMain;

            /**
             * Fonts are set once here, when the holder is created, not on every bind, since
             * recycled holders keep their typefaces. The estimated-weight text is always hidden in
             * this list.
             */
            public ItemViewAllViewHolder(View view) {
                super(view);
                frameMain = view.findViewById(R.id.frameMain);
                txtItemName = view.findViewById(R.id.txt_item_name);
                txtDistance = view.findViewById(R.id.txt_distance);
                txtPrice = view.findViewById(R.id.txt_price);
                ratingbarItem = view.findViewById(R.id.ratingbar_item);
                txtEstWeight = view.findViewById(R.id.txt_est_weight);
                txtNumOfRating = view.findViewById(R.id.txt_num_of_rating);
                tvTime = view.findViewById(R.id.tv_time);
                imgItem = view.findViewById(R.id.img_item);
                txtEstWeight.setVisibility(View.GONE);

                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txtPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtNumOfRating.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtDistance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtEstWeight.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar);
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources()
                        .getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the network client's dispatcher, so no search
        // request finishes after this fragment is gone.
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
