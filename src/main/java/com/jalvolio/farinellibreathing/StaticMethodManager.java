package com.jalvolio.farinellibreathing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class StaticMethodManager {
    private final String TAG = GlobVar.APP;

    private String OKString;
    private Context context;
    /**
     * Static, so each call can cancel the toast from the previous call, even one made through
     * another context.
     */
    private static Toast toast;

    /**
     * StaticMethodManager constructor method
     * @param context Context
     */
    public StaticMethodManager(Context context) {
        this.context = context;
    }

    /**
     * Shows Toast on a certain time
     * @param context Context
     * @param toastString String
     * @param duration Duration
     */
    public static void showToast(Context context, String toastString, int duration) {
        // Cancelling first replaces a visible toast instead of queueing a new one behind it.
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(context, toastString, duration);
        View toastView = toast.getView();
        toastView.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
        TextView text = toastView.findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Add leading zeros if number length is less than the formatLength
     * @param number int
     * @param formatLength int
     * @return String
     */
    public static String stringFormat(int number, int formatLength) {
        String formattedString = String.valueOf(number);

        if (formattedString.length() < formatLength && number > -1) {
            for (int i = 0; i < formatLength - String.valueOf(number).length(); i++) {
                formattedString = "0" + formattedString;
            }
        }
        return formattedString;
    }

    /**
     * Returns "Y" if boolean is true, otherwise returns "N"
     * @param bool boolean
     * @return String
     */
    public static String convertBoolean(boolean bool) {
        return bool ? "Y" : "N";
    }
}
