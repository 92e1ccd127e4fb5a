/*
 * Shows restaurant search results handed in by the creator, or a "no match" panel naming the
 * search key when there are none. The constructor copies the results. onCreateView inflates the
 * layout and captures the activity as context. onViewCreated then finds the views, picks either
 * the empty panel or the list, and applies fonts. The inner adapter binds each result to a row
 * and, on tap, swaps the main frame to that restaurant's detail screen on the back stack. On
 * destroy it cancels the network client's pending calls and hides the keyboard.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zass.clientes.R;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.searchapiresponse.Restaurant_SearchApiResponse;
import zass.clientes.utils.GlideApp;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;

public class SearchRestaurantFragment extends Fragment {
    View view;
    Context mContext;
    private RecyclerView rvSearchRestauarnt;
    private LinearLayoutManager layoutManager;
    RestaurantViewAllAdapter restaurantViewAllAdapter;
    private boolean isLoading = false;
    private int count = 0;
    /**
     * Starts empty, so a fragment built with the no-argument constructor falls into the no-data
     * branch of initView.
     */
    List<Restaurant_SearchApiResponse> restaurantSearchList = new ArrayList<>();
    String searchKey;
    private LinearLayout llNoData;
    private ImageView imgNodata;
    private TextView txtNoData, txtNoDataDescription, txSorryNoData;

    public SearchRestaurantFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the caller's list into a fresh ArrayList, so later changes to the caller's list do
     * not reach the adapter. The results and key live only in fields, not in an arguments bundle.
     */
    public SearchRestaurantFragment(List<Restaurant_SearchApiResponse> restaurantDataList, String searchKey) {
        restaurantSearchList = new ArrayList<>();
        restaurantSearchList.addAll(restaurantDataList);
        this.searchKey = searchKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        container.removeAllViews();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_search_restaurant, container, false);
        // Set here because setFont and every row holder read mContext, and both run after this
        // point.
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before setFont, since setFont uses the text views that initView looks
        // up.
        initView();

        setFont();
    }

    private void setFont() {
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txSorryNoData.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
    }

    private void initView() {
        rvSearchRestauarnt = view.findViewById(R.id.rv_search_restauarnt);
        llNoData = view.findViewById(R.id.llNoData);
        imgNodata = view.findViewById(R.id.imgNodata);
        txtNoData = view.findViewById(R.id.txtNoData);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        txSorryNoData = view.findViewById(R.id.txSorryNoData);
        layoutManager = new LinearLayoutManager(mContext);
        rvSearchRestauarnt.setLayoutManager(layoutManager);
        // Exactly one of the two views is made visible. For example, an empty list with key pizza
        // shows the panel reading: Sorry no restaurants match "pizza".
        if (restaurantSearchList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvSearchRestauarnt.setVisibility(View.GONE);

            txSorryNoData.setText("Sorry no restaurants match \"" + searchKey + "\"");
        } else {
            llNoData.setVisibility(View.GONE);

            rvSearchRestauarnt.setVisibility(View.VISIBLE);
            // The adapter gets the same list object the fragment holds, not another copy.
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantSearchList);
            rvSearchRestauarnt.setAdapter(restaurantViewAllAdapter);
        }
    }

//    ------------------------------------------------------------------------------------------------
//    Restaurant View All List View code :
//    ------------------------------------------------------------------------------------------------

    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by the constructor argument, so the initial empty list is never read.
         */
        List<Restaurant_SearchApiResponse> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;


        public RestaurantViewAllAdapter(List<Restaurant_SearchApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type argument is ignored, and every row uses the restaurant row layout.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_view_all_explore, viewGroup, false);
            return new RestaurantViewAllAdapter.RestautantViewAllViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only restaurant row holders are bound; any other holder type is left as inflated.
            if (holder instanceof RestautantViewAllViewHolder) {
                populateItemRows((RestautantViewAllViewHolder) holder, position);
            }
        }


        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar);
                // Tints the spinner with the primary colour by multiplying it over the drawable.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        }

        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_address, txt_rating, txt_num_of_rating, tv_restaurant_time, txt_rest_avail_status;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;

            public RestautantViewAllViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);

                // These visibilities are set once per holder because binding never changes them,
                // so recycled rows keep them.
                txt_distance.setVisibility(View.VISIBLE);
                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.GONE);

                // Fonts are set when the holder is created rather than on each bind, since they
                // never differ between rows.
                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_num_of_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tv_restaurant_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            }
        }

        private void populateItemRows(RestautantViewAllViewHolder viewHolder, final int position) {
            // Joining with an empty string turns the value into text before setText.
            viewHolder.txt_item_name.setText("" + arrayList.get(position).getName());
            viewHolder.txt_address.setText("" + arrayList.get(position).getAddress());
            // Locale.US keeps a dot as the decimal mark whatever the device locale, and %.1f
            // rounds to one place; for example, 3.74 becomes "3.7". The same value drives the star
            // bar below.
            viewHolder.txt_rating.setText("" + String.format(Locale.US, "%.1f", arrayList.get(position).getAvg_rating_by_consumer()));
            viewHolder.ratingbar_item.setRating(arrayList.get(position).getAvg_rating_by_consumer());
            // The preparation time goes into the distance view with a " Mins" suffix; for example,
            // 20 becomes "20 Mins".
            viewHolder.txt_distance.setText(arrayList.get(position).getPreparation_time() + " Mins");

            // Glide shows the placeholder drawable until the cover photo loads into the row image.
            GlideApp.with(mContext).load(arrayList.get(position).getCoverPhoto()).placeholder(R.drawable.placeholder).into(viewHolder.img_item);

            // Any status other than the exact string "online" dims the photo to 60% and shows the
            // status label. Both branches set alpha and visibility, so a recycled row never keeps
            // the previous restaurant's look.
            if (arrayList.get(position).getAvailability_status().equals("online")) {
                viewHolder.img_item.setAlpha((float) 1);
                viewHolder.txt_rest_avail_status.setVisibility(View.GONE);
            } else {
                viewHolder.img_item.setAlpha((float) 0.6);
                viewHolder.txt_rest_avail_status.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The restaurant id is turned into a string by joining it with an empty
                    // string, and it is passed to the detail fragment's constructor.
                    RestaurantDetailFrag restaurantDetailFrag = new RestaurantDetailFrag(arrayList.get(position).getRestaurantId() + "");
                    Bundle bundle = new Bundle();
                    restaurantDetailFrag.setArguments(bundle);
                    // Navigation goes through the fragment's own helper, so the detail screen
                    // replaces this one and Back returns here.
                    commanFragmentCallWithBackStack(restaurantDetailFrag, "");
                }
            });
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        }

        @Override
        public int getItemCount() {
            // One row per result.
            return arrayList.size();
        }
    }

    /**
     * Replaces whatever is in main_frame with the given fragment and adds the transaction to the
     * back stack, so pressing Back restores the previous screen. A null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // These are the enter, exit, pop-enter and pop-exit animations. Going forward, the new
            // screen slides in from the right while this one slides out to the left; Back plays
            // the reverse.
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("");
            ft.commit();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancelAll on the dispatcher of the client from NetworkManager, which cancels every
        // call that dispatcher holds, not only ones this screen started.
        NetworkManager.getClient().dispatcher().cancelAll();
        // Hides the soft keyboard through the hosting activity, which is still attached at this
        // point in onDestroy.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
