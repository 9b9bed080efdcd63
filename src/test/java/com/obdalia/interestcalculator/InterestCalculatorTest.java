/*
 * Tests the interest form and result screen under Robolectric, and checks InterestCalculator and
 * AmountInputFilter directly. form opens CalculateInterestActivity with a RateUnit in the
 * calculatorType extra. fill types the amount and rate and picks both dates through the
 * bottom-sheet picker, and calculate clicks Calculate and builds InterestResultActivity from the
 * started intent. Dates are given as {year, month from zero, day}. calculator builds an
 * InterestInput by hand, bypassing the form.
 */
package com.obdalia.interestcalculator;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannedString;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterestCalculatorTest {

    /**
     * What a date button shows while it holds no date; reset restores it.
     */
    private static final String NO_DATE = "-- : -- : ----";

    private static CalculateInterestActivity form(RateUnit unit) {
        Intent intent = new Intent().putExtra("calculatorType", unit);
        return Robolectric.buildActivity(CalculateInterestActivity.class, intent).setup().get();
    }

    /** Picks a date through the bottom-sheet picker that the date button opens. */
    private static void pick(CalculateInterestActivity form, int buttonId, int year, int month, int day) {
        form.findViewById(buttonId).performClick();
        // Running the main looper lets the fragment transaction commit, so the sheet's view exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        String tag = buttonId == R.id.btnFromDate ? "DATE_PICKER_FROM" : "DATE_PICKER_TO";
        // The sheet holds the OK button at index 0 and the DatePicker at index 1, in the order
        // DatePickerDialog.onCreateView adds them; OK hands the picked date to the form and
        // dismisses the sheet.
        ViewGroup sheet = (ViewGroup) form.getSupportFragmentManager().findFragmentByTag(tag).getView();
        ((DatePicker) sheet.getChildAt(1)).updateDate(year, month, day);
        sheet.getChildAt(0).performClick();
        // Idling again lets the dismissal finish before the next pick opens another sheet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(CalculateInterestActivity form, String amount, String rate, int[] from, int[] to) {
        ((EditText) form.findViewById(R.id.input_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.input_interest)).setText(rate);
        pick(form, R.id.btnFromDate, from[0], from[1], from[2]);
        pick(form, R.id.btnToDate, to[0], to[1], to[2]);
    }

    private static InterestResultActivity calculate(CalculateInterestActivity form) {
        form.findViewById(R.id.btnCalculate).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(InterestResultActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean outlined(Button button, int drawable) {
        // Drawables loaded from the same resource share one ConstantState, so comparing by
        // identity tells which outline the button shows.
        return button.getBackground().getConstantState()
                == button.getResources().getDrawable(drawable, null).getConstantState();
    }

    private static InterestCalculator calculator(float principal, float rate, RateUnit unit, InterestType type,
                                                 int[] from, int[] to) {
        InterestInput input = new InterestInput();
        input.principal = principal;
        input.rate = rate;
        input.rateUnit = unit;
        input.interestType = type;
        input.startDate = new GregorianCalendar(from[0], from[1], from[2]).getTime();
        input.endDate = new GregorianCalendar(to[0], to[1], to[2]).getTime();
        return new InterestCalculator(input);
    }

    private static String duration(int[] from, int[] to) {
        InterestCalculator calculator = calculator(1000, 10, RateUnit.PERCENTAGE, InterestType.SIMPLE_INTEREST, from, to);
        // calculate() must run first, as only it sets the years, months and days that
        // describeDuration prints.
        calculator.calculate();
        return calculator.describeDuration();
    }

    @Test
    public void calculateShowsResultAndEditGoesBack() {
        CalculateInterestActivity form = form(RateUnit.PERCENTAGE);
        fill(form, "1000", "10", new int[]{2024, 0, 1}, new int[]{2026, 0, 1});
        ((RadioGroup) form.findViewById(R.id.radioGroup)).check(R.id.radioCI);
        // 24 whole months from 1 January 2024 make 2 years; compounded yearly at 10%, 1000 × 1.1²
        // = 1210, so the interest is 210.
        InterestResultActivity result = calculate(form);

        assertEquals("2 Years 0 Months 0 Days", text(result, R.id.txtTotalTime));
        assertEquals("Compound Interest", text(result, R.id.txtInterestType));
        assertEquals("1000.00", text(result, R.id.txtAmount));
        assertEquals("210.00", text(result, R.id.txtTotalInterest));
        assertEquals("1210.00", text(result, R.id.txtTotalAmount));

        result.findViewById(R.id.btnEdit).performClick();
        // Edit finishes the result screen; the form underneath still holds what was typed.
        assertTrue(result.isFinishing());
        assertEquals("1000", text(form, R.id.input_amount));
    }

    @Test
    public void shareSendsTheFiveLines() {
        CalculateInterestActivity form = form(RateUnit.RUPEES);
        // A RUPEES rate of 2 a month is 24% a year, and 10 March to 10 September is 6 months, or
        // 0.5 years, so 5000 × (1 + 24 × 0.5 / 100) = 5600.
        fill(form, "5000", "2", new int[]{2024, 2, 10}, new int[]{2024, 8, 10});
        InterestResultActivity result = calculate(form);

        result.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Time : 0 Years 6 Months 0 Days\nInterest Type : Simple Interest\nAmount : 5000.00\n"
                        + "Total Interest : 600.00\nTotal Amount : 5600.00",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resetClearsTheForm() {
        CalculateInterestActivity form = form(RateUnit.PERCENTAGE);
        fill(form, "1000", "10", new int[]{2024, 0, 1}, new int[]{2026, 0, 1});
        ((RadioGroup) form.findViewById(R.id.radioGroup)).check(R.id.radioCI);

        form.findViewById(R.id.btnReset).performClick();
        assertEquals("", text(form, R.id.input_amount));
        assertEquals("", text(form, R.id.input_interest));
        assertEquals(NO_DATE, text(form, R.id.btnFromDate));
        assertEquals(NO_DATE, text(form, R.id.btnToDate));
        assertEquals(R.id.radioSI, ((RadioGroup) form.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void missingOrMisorderedInputIsMarkedAndOpensNothing() {
        CalculateInterestActivity form = form(RateUnit.PERCENTAGE);
        Button from = form.findViewById(R.id.btnFromDate);
        Button to = form.findViewById(R.id.btnToDate);

        // Problems are reported one at a time: amount, then rate, then the From date, and the To
        // button stays unmarked while From is still empty.
        form.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Please enter the amount.", ((EditText) form.findViewById(R.id.input_amount)).getError().toString());
        ((EditText) form.findViewById(R.id.input_amount)).setText("1000");
        form.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Please enter the interest.", ((EditText) form.findViewById(R.id.input_interest)).getError().toString());
        ((EditText) form.findViewById(R.id.input_interest)).setText("10");

        form.findViewById(R.id.btnCalculate).performClick();
        assertTrue(outlined(from, R.drawable.button_bg_outline_error));
        assertFalse(outlined(to, R.drawable.button_bg_outline_error));
        pick(form, R.id.btnFromDate, 2024, 5, 1);
        form.findViewById(R.id.btnCalculate).performClick();
        assertTrue(outlined(from, R.drawable.button_bg_outline_ok));
        assertTrue(outlined(to, R.drawable.button_bg_outline_error));

        // A To date equal to the From date also fails, marking both buttons and showing a toast.
        pick(form, R.id.btnToDate, 2024, 5, 1);
        form.findViewById(R.id.btnCalculate).performClick();
        assertTrue(outlined(from, R.drawable.button_bg_outline_error));
        assertTrue(outlined(to, R.drawable.button_bg_outline_error));
        assertEquals("To Date should be later than From Date", ShadowToast.getTextOfLatestToast());
        // Null proves that no click in this test started the result screen, as any start not yet
        // taken would be returned here.
        assertNull(shadowOf(form).getNextStartedActivity());

        // Picking a valid date rechecks the outlines at once, without another Calculate click.
        pick(form, R.id.btnToDate, 2024, 5, 2);
        assertTrue(outlined(from, R.drawable.button_bg_outline_ok));
        assertTrue(outlined(to, R.drawable.button_bg_outline_ok));
    }

    @Test
    public void simpleAndCompoundInterestInRupeesAndPercent() {
        int[] from = {2024, 0, 1};
        int[] to = {2026, 0, 1};
        // Simple: 1000 × (1 + 10 × 2 / 100) = 1200; compounded yearly: 1000 × 1.1² = 1210.
        assertEquals(1200f, calculator(1000, 10, RateUnit.PERCENTAGE, InterestType.SIMPLE_INTEREST, from, to).calculate(), 0.01f);
        assertEquals(1210f, calculator(1000, 10, RateUnit.PERCENTAGE, InterestType.COMPOUND_INTEREST, from, to).calculate(), 0.01f);
        // Rupees on every 100 a month: 1 a month is 12 percent a year.
        assertEquals(1240f, calculator(1000, 1, RateUnit.RUPEES, InterestType.SIMPLE_INTEREST, from, to).calculate(), 0.01f);
    }

    @Test
    public void durationCountsCalendarYearsMonthsAndDays() {
        // Adding 14 months to 15 January 2024 reaches 15 March 2025, which is not after 20 March,
        // while 15 months overshoots; that leaves 1 year 2 months and 5 days.
        assertEquals("1 Years 2 Months 5 Days", duration(new int[]{2024, 0, 15}, new int[]{2025, 2, 20}));
        // Calendar clamps 31 January plus one month to 29 February, which is not after 1 March,
        // while plus two months gives 31 March. Each count is added to the original start, so
        // clamping never builds up, which leaves 1 month and 1 day.
        assertEquals("0 Years 1 Months 1 Days", duration(new int[]{2024, 0, 31}, new int[]{2024, 2, 1}));

        // A pick at a month's end is the day picked, and the next day is later.
        CalculateInterestActivity form = form(RateUnit.PERCENTAGE);
        fill(form, "1000", "10", new int[]{2024, 0, 31}, new int[]{2024, 1, 1});
        // One month from 31 January clamps to 29 February, which is after 1 February, so no whole
        // month counts.
        assertEquals("0 Years 0 Months 1 Days", text(calculate(form), R.id.txtTotalTime));
        // February 2000 has 29 days.
        fill(form, "1000", "10", new int[]{2000, 1, 20}, new int[]{2000, 2, 5});
        // 20 to 29 February is 9 days, and 5 more reach 5 March; the earlier calculate took its
        // own intent, so this one reads the new start.
        assertEquals("0 Years 0 Months 14 Days", text(calculate(form), R.id.txtTotalTime));
    }

    @Test
    public void amountFilterAllowsOnlyNumbersWithTwoDecimals() {
        AmountInputFilter filter = new AmountInputFilter();
        // Each pair is the field's text and the characters typed at its end; the accepted edits
        // make 12, 12. and 12.34.
        String[][] accepted = {{"", "12"}, {"12", "."}, {"12.3", "4"}};
        // Refused are a point with no digit before it, a third decimal, a second point and a
        // letter.
        String[][] refused = {{"", "."}, {"12.34", "5"}, {"12.", "."}, {"12", "a"}};
        for (String[] edit : accepted) {
            assertNull(filter.filter(edit[1], 0, edit[1].length(), new SpannedString(edit[0]), edit[0].length(), edit[0].length()));
        }
        for (String[] edit : refused) {
            // A pure insertion replaces nothing, so a refused one returns an empty sequence and
            // the typed characters are dropped.
            assertEquals("", filter.filter(edit[1], 0, edit[1].length(), new SpannedString(edit[0]), edit[0].length(), edit[0].length()).toString());
        }
        // Emptying a field stays allowed.
        assertNull(filter.filter("", 0, 0, new SpannedString("12.5"), 0, 4));

        // Deleting the digits before a lone point is refused, so calculate() never parses ".".
        CalculateInterestActivity form = form(RateUnit.PERCENTAGE);
        EditText amount = form.findViewById(R.id.input_amount);
        amount.setText("1.");
        // Deleting the 1 would leave "." alone, which the pattern refuses, so the filter returns
        // the 1 and the text stays 1.
        amount.getText().delete(0, 1);
        form.findViewById(R.id.btnCalculate).performClick();
        assertEquals("1.", amount.getText().toString());
    }
}
