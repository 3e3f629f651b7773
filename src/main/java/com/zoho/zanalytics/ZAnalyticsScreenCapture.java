package com.zoho.zanalytics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A picture of the activity's window as it is drawn now.
 */
class ZAnalyticsScreenCapture {

    static Bitmap takeBitmapUnchecked(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // At least 1 x 1, because createBitmap throws for a zero size, as when the window has not
        // been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Draws the view tree as it is at this moment into the bitmap.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
