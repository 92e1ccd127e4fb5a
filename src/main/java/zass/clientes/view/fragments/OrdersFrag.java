/*
 * Hosts the orders screen: a header with "Current" and "Past" tabs above frame_order, where the
 * chosen tab's list fragment is placed. init runs from onCreateView. When the arguments carry an
 * ORDERID, it skips the tabs and forwards the order id and type straight to OrderCurrentFrag.
 * Otherwise setupTabIcons builds the tabs and loads the current list before the selection listener
 * is attached. Every swap into frame_order goes through commanFragmentCallWithoutBackStack, which
 * first clears the activity's back stack, and the bottom menu is shown while this view exists.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import zass.clientes.R;
import zass.clientes.api.NetworkManager;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;

public class OrdersFrag extends Fragment implements View.OnClickListener {

    private Context context;
    /**
     * view1 and view2 are the indicator bars under the two tab labels, restyled by
     * TabSelectionMethod.
     */
    View view1, view2 , view3;
    private View tabOne, tabTwo;
    private TextView text1, text2;

    TabLayout tl_orders;
    FrameLayout frame_order;
    ImageView img_homeasup;
    TextView txt_orders_title;

    /**
     * Holds the tag ("Current" or "Past") of the tab most recently highlighted.
     */
    private String selected_tab = "";

    public OrdersFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        context = getActivity();

        init(view);

        return view;
    }

    private void init(View view) {
        MainActivity.bottomMenuVisible(true);

        tl_orders = view.findViewById(R.id.tl_orders);
        frame_order = view.findViewById(R.id.frame_order);
        txt_orders_title = view.findViewById(R.id.txt_orders_title);
        img_homeasup = view.findViewById(R.id.img_homeasup);

        img_homeasup.setOnClickListener(this);
        img_homeasup.setImageResource(R.drawable.ic_menu);

        tl_orders.setTabRippleColor(null);


        // An ORDERID argument routes directly to that order's current-order screen instead of
        // building the tabs.
        Bundle bundle = getArguments();
        if (bundle!=null && bundle.containsKey("ORDERID")){

            String orderId = bundle.getString("ORDERID");
            String type = bundle.getString("TYPE");

            // Replacing the arguments with an empty bundle means a later init of this same
            // fragment takes the tab branch instead of reopening the order.
            setArguments(new Bundle());

            // Blanks three extras on the host activity's intent, so later reads of that intent
            // find empty values rather than the same order again.
            Intent intent = getActivity().getIntent();
            intent.putExtra("orderId", "");
            intent.putExtra("deliveryboyId", "");
            intent.putExtra("pushtype", "");

            Log.e("OrderCurrentFrag","OrderCurrentFrag4");
            Fragment orderCurrentFrag = new OrderCurrentFrag();

            Bundle bundle1 = new Bundle();
            // The "" + concatenation turns a missing id or type into the string "null" rather than
            // a null extra.
            bundle1.putString("ORDERID",""+orderId);
            bundle1.putString("TYPE",""+type);

            orderCurrentFrag.setArguments(bundle1);

            Log.e("OrdersFrag","OrdersFragSTART");

            // In this branch no tabs are added and no listener is attached, so the tab layout
            // stays empty.
            commanFragmentCallWithoutBackStack(orderCurrentFrag);


        }else{


        // Tabs are built before the listener is added. TabLayout selects the first tab added, and
        // that selection happens with no listener, which is why setupTabIcons loads
        // OrderCurrentFrag itself.
        setupTabIcons();
        txt_orders_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));

        // Each selection builds a fresh list fragment for the tapped tab's tag (compared ignoring
        // case) and restyles both tabs. The tags are set in setupTabIcons, and a tab without a tag
        // would fail at toString().
        tl_orders.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("Current")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);

                    OrderCurrentFrag mFragment = new OrderCurrentFrag();
                    Log.e("OrderCurrentFrag","OrderCurrentFrag2");
                    commanFragmentCallWithoutBackStack(mFragment);

                } else if (tab.getTag().toString().equalsIgnoreCase("Past")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);

                    OrderPastFrag mFragment = new OrderPastFrag();
                    commanFragmentCallWithoutBackStack(mFragment);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab reloads it with a new fragment instance, exactly as a first
            // selection would.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("Current")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);

                    OrderCurrentFrag mFragment = new OrderCurrentFrag();
                    Log.e("OrderCurrentFrag","OrderCurrentFrag3");
                    commanFragmentCallWithoutBackStack(mFragment);

                } else if (tab.getTag().toString().equalsIgnoreCase("Past")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);

                    OrderPastFrag mFragment = new OrderPastFrag();
                    commanFragmentCallWithoutBackStack(mFragment);

                }
            }
        });
       }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bottomMenuVisible(true) call made in init.
        MainActivity.bottomMenuVisible(false);
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * popBackStack(null, POP_BACK_STACK_INCLUSIVE) schedules removal of every entry on the
     * activity's back stack, so detail screens opened from a list are dropped before the list
     * changes. The new fragment then fades into frame_order through the activity's fragment
     * manager.
     */
    public void commanFragmentCallWithoutBackStack(Fragment mFragment) {
        if (mFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();

            fm.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.frame_order, mFragment);
            transaction.commit();
        }
    }

    /**
     * Pushes the fragment into main_frame with slide animations and an empty back-stack tag, so
     * Back returns here.
     */
    public void commanFragmentCallWithBackStack(Fragment mFragment) {
        if (mFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, mFragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    /**
     * Both tabs inflate custom_tab_orders. The tags set here are the values that the listener and
     * TabSelectionMethod compare against, and "Current" starts out highlighted with its fragment
     * loaded.
     */
    private void setupTabIcons() {

        txt_orders_title.setText("" + Utility.getLanguageString(context, "LBL_ORDERS"));

        tl_orders.addTab(tl_orders.newTab());
        tl_orders.addTab(tl_orders.newTab());

        tabOne = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text1 = (TextView)tabOne.findViewById(R.id.txt_tab);
        view1 = tabOne.findViewById(R.id.view_tab);
        text1.setText(Utility.getLanguageString(context,"LBL_CURRENT")+ "        ");
        text1.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tl_orders.getTabAt(0).setCustomView(tabOne);
        tl_orders.getTabAt(0).setTag("Current");


        tabTwo= LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text2 = (TextView)tabTwo.findViewById(R.id.txt_tab);
        view2 = tabTwo.findViewById(R.id.view_tab);
        text2.setText("  "+Utility.getLanguageString(context,"LBL_PAST") + "        ");
        text2.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tl_orders.getTabAt(1).setCustomView(tabTwo);
        tl_orders.getTabAt(1).setTag("Past");

        selected_tab = tl_orders.getTabAt(0).getTag().toString();

        OrderCurrentFrag mFragment = new OrderCurrentFrag();
        Log.e("OrderCurrentFrag","OrderCurrentFrag1");
        commanFragmentCallWithoutBackStack(mFragment);

        TabSelectionMethod(selected_tab);

    }

    /**
     * Needs both tabs to have custom views, so it must run after setupTabIcons. It first resets
     * both labels to grey regular text, then highlights the matching tab: for "Past", the second
     * label becomes primary-coloured and bold, view2 is shown and view1 is hidden. A value
     * matching neither tag leaves both grey with the indicator visibility unchanged.
     */
    private void TabSelectionMethod(String selected_tab) {

        TextView txt_tab1 = (TextView) tl_orders.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        TextView txt_tab2 = (TextView) tl_orders.getTabAt(1).getCustomView().findViewById(R.id.txt_tab);

        txt_tab1.setTextColor(context.getResources().getColor(R.color.colorMiddleGrey));
        txt_tab2.setTextColor(context.getResources().getColor(R.color.colorMiddleGrey));

        txt_tab1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_tab2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        view1.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));
        view2.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));


        if (selected_tab.equalsIgnoreCase("Current")) {

            txt_tab1.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_tab2.setTextColor(getResources().getColor(R.color.colorMiddleGrey));

            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);

            txt_tab1.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_tab2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        } else if (selected_tab.equalsIgnoreCase("Past")) {

            txt_tab1.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            txt_tab2.setTextColor(getResources().getColor(R.color.colorPrimary));

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view2.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

            txt_tab1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_tab2.setTypeface(SetFontTypeFace.setSFProTextBold(context));

        }

    }

    @Override
    public void onClick(View v) {
        // Only the menu icon is handled; it opens the side menu.
        switch (v.getId()){
            case R.id.img_homeasup:
                MainActivity.resideMenu.openMenu(0);
                break;

            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        /** Cancels all pending network requests. */
        NetworkManager.getClient().dispatcher().cancelAll();
    }

}
