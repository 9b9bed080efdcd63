package com.obdalia.interestcalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class FeedbackHelper {

    /** Opens an e-mail composer with the subject filled in; the user chooses the recipient. */
    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }
}
