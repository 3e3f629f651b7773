/*
 * Round-trips a screenshot through a private SharedPreferences file: the bitmap becomes lossless
 * PNG bytes, then Base64 text under a key, and reading reverses both steps. Callers use key
 * "bitmap" in file "sff", the same pair clearBitmapPreference hard-codes, so a read after the
 * clear returns null.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * The screenshot for a bug report, kept as PNG text in SharedPreferences between the screen it was
 * taken on and the report form.
 */
class PrefWrapper {

    static void setBitmapToPreference(Bitmap bitmap, Context context, String key, String prefName) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // commit writes synchronously, so a read started right after this already sees the new
        // text.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).commit();
    }

    static Bitmap getBitmapFromPreference(Context context, String key, String prefName) {
        String text = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            // A missing key means no screenshot was stored; callers pass this null on.
            return null;
        }
        byte[] png = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    static void clearBitmapPreference(Context context) {
        context.getSharedPreferences("sff", Context.MODE_PRIVATE).edit().remove("bitmap").commit();
    }
}
