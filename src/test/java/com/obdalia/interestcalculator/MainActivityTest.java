/*
 * Checks the home screen under Robolectric. The launcher entry must open it with its menu visible,
 * and each menu choice must start the right screen with the right extra. Share, rate and feedback
 * must hand the user to other apps through intents.
 */
package com.obdalia.interestcalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page for this package, as ShareHelper and RateHelper build it from
     * getPackageName().
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.obdalia.interestcalculator";

    /** What the launcher opens, as the README's start command runs it. */
    @Test
    public void launcherOpensHomeMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity is found through the launch intent rather than by name, so the
        // test follows the manifest; the cast below fails unless it is an AppCompatActivity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity home = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("Interest Calculator", home.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.calculateByRupees, R.id.calculateByPercent, R.id.emiCalculator,
                R.id.btnShare, R.id.btnRateUs, R.id.btnFeedback}) {
            // isShown holds only when the view and every ancestor are visible.
            assertTrue(home.findViewById(id).isShown());
        }
    }

    @Test
    public void eachCalculatorChoiceOpensItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        String[] hints = {"Interest(Rupees)", "Interest(%)"};
        int[] choices = {R.id.calculateByRupees, R.id.calculateByPercent};
        for (int i = 0; i < choices.length; i++) {
            home.findViewById(choices[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Index i pairs with RateUnit.values()[i], so the Rupees choice must carry RUPEES and
            // the Percent choice PERCENTAGE in declaration order; the hint shows that the form
            // read the extra.
            assertEquals(RateUnit.values()[i], intent.getSerializableExtra("calculatorType"));
            CalculateInterestActivity form =
                    Robolectric.buildActivity(CalculateInterestActivity.class, intent).setup().get();
            assertEquals(hints[i], ((TextInputLayout) form.findViewById(R.id.input_layout_interest)).getHint());
        }

        home.findViewById(R.id.emiCalculator).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EmiCalculatorActivity.class.getName(), intent.getComponent().getClassName());
        EmiCalculatorActivity emi = Robolectric.buildActivity(EmiCalculatorActivity.class, intent).setup().get();
        assertEquals("EMI Calculator", emi.getSupportActionBar().getTitle());
        // android.R.id.home is the action bar's Up item, which must finish the EMI screen.
        shadowOf(emi).clickMenuItem(android.R.id.home);
        assertTrue(emi.isFinishing());
    }

    @Test
    public void shareRateAndFeedbackHandTheUserToAnotherApp() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        home.findViewById(R.id.btnShare).performClick();
        // Share goes through a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT;
        // rate and feedback are started directly.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.btnRateUs).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());

        home.findViewById(R.id.btnFeedback).performClick();
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // A bare mailto: leaves the recipient to the user, and the subject appends the app_name
        // string.
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("Feedback: Interest Calculator", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
