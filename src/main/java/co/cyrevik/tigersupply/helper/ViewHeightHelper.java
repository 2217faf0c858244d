package co.cyrevik.tigersupply.helper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view to a 16:9 box across the screen width.
 */
public class ViewHeightHelper {

    /**
     * margin is in dp on each side: height = (screen width - 2 * margin) * 9 / 16.
     */
    public static void setImage16_9(View view, int margin, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, metrics);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = (metrics.widthPixels - 2 * marginPx) * 9 / 16;
        view.setLayoutParams(params);
    }
}
