package com.obdalia.interestcalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateHelper {

    /** Opens the app's store page, where it can be rated. */
    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
