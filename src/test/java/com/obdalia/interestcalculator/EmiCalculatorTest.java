/*
 * Drives the EMI form under Robolectric. fill sets the three fields and the duration spinner, and
 * calculate clicks Calculate, takes the intent the form started and builds EmiResultActivity from
 * it. shown then reads a displayed amount back as a number. JUnit makes a new test instance for
 * each test, so each test starts from a freshly set-up form.
 */
package com.obdalia.interestcalculator;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmiCalculatorTest {

    private final EmiCalculatorActivity form = Robolectric.setupActivity(EmiCalculatorActivity.class);

    /**
     * Spinner position 0 reads the period as months and position 1 as years: 12 at position 0
     * gives a twelve-month loan, and 2 at position 1 gives 24 months.
     */
    private void fill(String amount, String rate, String period, int unit) {
        ((EditText) form.findViewById(R.id.input_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.input_interest)).setText(rate);
        ((EditText) form.findViewById(R.id.input_period)).setText(period);
        ((Spinner) form.findViewById(R.id.durationSpinner)).setSelection(unit);
    }

    private EmiResultActivity calculate() {
        form.findViewById(R.id.btnCalculate).performClick();
        // The intent is taken out of the queue, so each call sees only starts made after the last
        // one; if the click started nothing this is null and the build below fails.
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(EmiResultActivity.class, intent).setup().get();
    }

    private static float shown(Activity activity, int id) {
        // Grouping commas are stripped so that 105,499.06 parses as 105499.06.
        return Float.parseFloat(((TextView) activity.findViewById(id)).getText().toString().replace(",", ""));
    }

    @Test
    public void calculateShowsLoanDetails() {
        fill("100000", "10", "12", 0);
        EmiResultActivity result = calculate();

        assertEquals("100,000.00", ((TextView) result.findViewById(R.id.totalPrincipal)).getText().toString());
        // The 0.011 tolerance lets a shown value differ by one cent after rounding; the total is
        // 12 × 8791.5887 ≈ 105499.06, and the interest is that total less 100000.
        assertEquals(8791.59f, shown(result, R.id.emiPayment), 0.011f);
        assertEquals(5499.06f, shown(result, R.id.totalInterest), 0.011f);
        assertEquals(105499.06f, shown(result, R.id.totalPayment), 0.011f);
    }

    @Test
    public void instalmentFormulaAndDurationInYears() {
        // With r = 10 / 12 / 100 ≈ 0.0083333 and (1+r)^12 ≈ 1.104713, E = 100000 × 0.0083333 ×
        // 1.104713 / 0.104713 ≈ 8791.59.
        assertEquals(8791.59f, EmiCalculator.monthlyInstallment(100000, 10, 12), 0.005f);

        fill("100000", "10", "2", 1);
        EmiResultActivity result = calculate();
        assertEquals(24, result.getIntent().getIntExtra("durationInMonths", 0));
        assertEquals(4614.49f, shown(result, R.id.emiPayment), 0.011f);
        // 24 × 4614.4926 ≈ 110747.82, less the 100000 principal.
        assertEquals(10747.82f, shown(result, R.id.totalInterest), 0.011f);
    }

    @Test
    public void emptyFieldIsMarkedAndNothingOpens() {
        String[] errors = {"Please enter the amount.", "Please enter the interest.", "Please enter the loan duration."};
        int[] fields = {R.id.input_amount, R.id.input_interest, R.id.input_period};
        String[] values = {"100000", "10", "12"};
        // Each pass clicks with only the fields before i filled, so the error lands on field i and
        // nothing starts; filling field i then moves the first empty field on.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btnCalculate).performClick();
            assertEquals(errors[i], ((EditText) form.findViewById(fields[i])).getError().toString());
            assertNull(shadowOf(form).getNextStartedActivity());
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
    }

    @Test
    public void resetEmptiesTheForm() {
        fill("100000", "10", "12", 0);
        form.findViewById(R.id.btnReset).performClick();
        for (int id : new int[]{R.id.input_amount, R.id.input_interest, R.id.input_period}) {
            assertEquals("", ((EditText) form.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void shareButtonAndShareRowSendTheDetails() {
        fill("100000", "10", "12", 0);
        EmiResultActivity result = calculate();
        for (int id : new int[]{R.id.btnShare, R.id.shareLayout}) {
            result.findViewById(id).performClick();
            Intent chooser = shadowOf(result).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The share text is wrapped in a chooser and sits in its EXTRA_INTENT, whether the
            // button or the row was clicked.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("EMI Details - \n \n Principal Amount : 100,000.00"));
        }
    }
}
