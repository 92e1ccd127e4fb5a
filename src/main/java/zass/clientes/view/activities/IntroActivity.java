/*
 * Shows a three-page swipeable introduction to users who are not logged in, and sends logged-in
 * users straight to MainActivity. onCreate loads the localized page titles and subtitles, then
 * checks the "is_Login" preference. Only on the not-logged-in path does it bind views, apply fonts
 * and labels, and attach the inner pager adapter with a dot indicator and a carousel page
 * transformer. The two buttons open MainActivity as a guest or SignInActivity, each in a fresh
 * task. Destroying the screen cancels every call queued on the shared network client.
 */
package zass.clientes.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import me.relex.circleindicator.CircleIndicator;

import zass.clientes.R;
import zass.clientes.api.NetworkManager;
import zass.clientes.utils.CarouselEffectTransformer;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawable ids for the pages. getCount uses this array's length, so titles and descs must hold
     * at least as many entries, matched index for index.
     */
    int[] images = new int[]{R.drawable.app1, R.drawable.app2, R.drawable.app3};
    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewpager;
    CircleIndicator tab_indicator;
    TextView txt_start_now, txt_welcome, txt_login_register;
    String titles[], descs[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // The labels are read once per creation, so a language stored later only shows the next
        // time this activity is created. The "" prefix turns each lookup result into a String.
        titles = new String[]{""+ Utility.getLanguageString(this,"LBL_INTRO_TITLE1"),""+ Utility.getLanguageString(this,"LBL_INTRO_TITLE2"),""+ Utility.getLanguageString(this,"LBL_INTRO_TITLE3")};
        descs = new String[]{""+ Utility.getLanguageString(this,"LBL_INTRO_SUBTITLE1"),""+ Utility.getLanguageString(this,"LBL_INTRO_SUBTITLE2"),""+ Utility.getLanguageString(this,"LBL_INTRO_SUBTITLE3")};


        // setStatusBarColor exists from API 21. Clearing the translucent flag and adding the
        // draws-system-bar-backgrounds flag are both needed for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorF9F9FB));
        }

        // Only the exact string "true" counts as logged in. That branch finishes this activity so
        // Back does not return here, and it skips all view setup, so the view fields stay null.
        if(Utility.getStringSharedPreferences(IntroActivity.this,"is_Login").equals("true")){
            Intent intent = new Intent(IntroActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            viewpager = findViewById(R.id.viewpager);
            tab_indicator = findViewById(R.id.tab_indicator);
            txt_start_now = findViewById(R.id.txt_start_now);
            txt_welcome = findViewById(R.id.txt_welcome);
            txt_login_register = findViewById(R.id.txt_login_register);


            // Both helpers dereference the text views, so they must run after the findViewById
            // calls above.
            setFont();
           setLabel();

            viewPagerAdapter = new ViewPagerAdapter(getApplicationContext(), images, titles, descs);
            viewpager.setAdapter(viewPagerAdapter);
            tab_indicator.setViewPager(viewpager);

            // Without clipping, neighbouring pages can draw outside the pager's bounds, which the
            // carousel transform needs to show side pages. A limit of 2 on each side keeps all
            // three pages inflated from any position.
            viewpager.setClipChildren(false);
            viewpager.setOffscreenPageLimit(2);

            viewpager.setPageTransformer(false, new CarouselEffectTransformer(this));
            viewpager.setCurrentItem(0);

            txt_start_now.setOnClickListener(this);
            txt_login_register.setOnClickListener(this);
        }

    }

    private void setLabel() {
        txt_welcome.setText(""+ Utility.getLanguageString(this,"LBL_WELCOME"));
        txt_start_now.setText(""+ Utility.getLanguageString(this,"LBL_EXPLORE_GUEST"));
        txt_login_register.setText(""+ Utility.getLanguageString(this,"LBL_LOGIN_REGISTER"));
    }

    private void setFont() {
        txt_welcome.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_start_now.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_login_register.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }


    @Override
    public void onClick(View v) {
        // Both targets are started with CLEAR_TASK, so the intro is not left behind on the back
        // stack.
        switch (v.getId()) {
            case R.id.txt_start_now:
                Intent i = new Intent(IntroActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
            case R.id.txt_login_register:
                Intent intent = new Intent(IntroActivity.this, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the shared client's dispatcher, not only calls
        // started by this screen.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Inner, non-static class, so it can call the enclosing activity's getApplicationContext for
     * Picasso and the fonts.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        Context context;
        int[] arrayList;

        String titles[],descs[];

        public ViewPagerAdapter(Context context, int[] arrayList, String[] titles, String[] descs) {
            this.context = context;
            this.arrayList = arrayList;
            this.titles = titles;
            this.descs = descs;
        }

        @Override
        public int getCount() {
            return arrayList.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent and added to the container by hand below, so the row
            // root's layout attributes are not applied from a parent.
            View object = inflater.inflate(R.layout.listrow_intro, null);
            ImageView img_intro = object.findViewById(R.id.img_intro);
            TextView txt_intro_title = object.findViewById(R.id.txt_intro_title);
            TextView txt_intro_desc = object.findViewById(R.id.txt_intro_desc);
            Picasso.with(getApplicationContext()).load(arrayList[position]).into(img_intro);
            container.addView(object);
            txt_intro_title.setText(titles[position]);
            txt_intro_desc.setText(descs[position]);

            txt_intro_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
            txt_intro_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));

            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as its key, which is why this cast
            // works and why isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


}
