/*
 * Reads the pixel width or height from the default display's metrics. It falls back to the
 * resources' metrics when no window manager is available.
 */
package com.zz.hrhs.cabinet.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        } else {
            // Without a window service, the context's resource metrics supply the size instead.
            outMetrics = context.getResources().getDisplayMetrics();
        }
        return outMetrics;
    }
}
