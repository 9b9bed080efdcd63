package com.obdalia.interestcalculator;

import android.app.Activity;
import android.content.Intent;

public class ShareHelper {

    /** Sends the app's store link to an app of the user's choice. */
    public static void shareApp(Activity activity) {
        shareText(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
