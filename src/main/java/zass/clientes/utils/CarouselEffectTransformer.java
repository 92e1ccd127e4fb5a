/*
 * Scales, shifts and raises each ViewPager page by how far its centre sits from the pager's
 * centre, so the middle page looks largest and on top. transformPage finds the parent pager on its
 * first call, then measures the page's on-screen offset to get a rate that drives scale,
 * translation and elevation together.
 */
package zass.clientes.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {

    /**
     * Pixel value of 180 dp, fixed at construction from the screen density.
     */
    private int maxTranslateOffsetX;

    private ViewPager viewPager;

    public CarouselEffectTransformer(Context context){
        maxTranslateOffsetX = dp2px(context,180);
    }


    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null){
            // Cached on the first call; the cast throws if the page's parent is not a ViewPager.
            viewPager = (ViewPager)view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // With a 1000 px pager and a page centred 500 px right, the rate is 500 * 0.38 / 1000 =
        // 0.19, the scale 0.81, and the page is pulled left by 0.19 of the maximum offset.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);

        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }

        // Elevation follows the scale so pages nearer the centre draw above their neighbours.
        ViewCompat.setElevation(view,scaleFactor);
    }


    /**
     * dp to px
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2, 180 dp gives
        // 360.5, then 360.
        return (int) (dpValue * scale + 0.5f);
    }

}
