package zass.clientes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zass.clientes.R;

/**
 * The side menu of MainActivity: a panel over the whole screen, on a dimmed backdrop, with a
 * header (the user's photo and name) and a list of text entries. It lies over the content in
 * activity_main and is hidden until openMenu. A tap on the backdrop or on an entry closes it.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private LinearLayout llResidePanel;
    private LinearLayout llResideMenu;
    private ImageView ivResideProfile;
    private TextView tvResideName;

    public ResideMenu(Context context) {
        this(context, null);
    }

    public ResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.residemenu, this, true);
        llResidePanel = findViewById(R.id.ll_reside_panel);
        llResideMenu = findViewById(R.id.ll_reside_menu);
        ivResideProfile = findViewById(R.id.iv_reside_profile);
        tvResideName = findViewById(R.id.tv_reside_name);

        // A tap on the dimmed backdrop outside the panel closes the menu.
        findViewById(R.id.view_reside_shadow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Starts hidden, so it covers nothing until openMenu.
        setVisibility(GONE);
    }

    /**
     * Shows the menu, its panel on the left for DIRECTION_LEFT (0, what every caller passes) and
     * on the right for DIRECTION_RIGHT.
     */
    public void openMenu(int direction) {
        // The cast requires the panel's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llResidePanel.getLayoutParams();
        // Any value other than DIRECTION_RIGHT puts the panel on the left.
        params.gravity = direction == DIRECTION_RIGHT ? Gravity.END : Gravity.START;
        // Setting the params again requests a layout, so the new gravity takes effect.
        llResidePanel.setLayoutParams(params);
        setVisibility(VISIBLE);
        // Raised above siblings drawn after it in activity_main, so the menu covers the content.
        bringToFront();
    }

    public void closeMenu() {
        setVisibility(GONE);
    }

    public boolean isOpened() {
        // Only VISIBLE counts as open. INVISIBLE would read as closed.
        return getVisibility() == VISIBLE;
    }

    /**
     * Sets the name in the menu header. Only the name is shown: the one caller (EditProfileFrag)
     * passes two empty texts and two numbers that this header has no use for.
     */
    public void ResideMenuTop(String name, String subTitle1, String subTitle2, float x, float y) {
        // subTitle1, subTitle2, x and y are ignored.
        tvResideName.setText(name);
    }

    /**
     * The header avatar (MainActivity.profileImage).
     */
    public ImageView getProfileImage() {
        return ivResideProfile;
    }

    /**
     * Adds an entry at the end of the list and returns its view, so the caller can relabel it.
     * A tap closes the menu and then runs listener.
     */
    public TextView addMenuItem(String label, final OnClickListener listener) {
        // attachToRoot false takes the layout params from llResideMenu without adding the view; it
        // is added below. The cast requires the item layout's root to be a TextView.
        TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.residemenu_item, llResideMenu, false);
        item.setText(label);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing runs first, so a listener that reopens the menu leaves it open. A null
                // listener throws here, after the menu has closed.
                closeMenu();
                listener.onClick(v);
            }
        });
        llResideMenu.addView(item);
        return item;
    }
}
