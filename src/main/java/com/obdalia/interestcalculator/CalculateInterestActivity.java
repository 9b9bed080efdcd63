/*
 * Collects a principal, a rate, a from date, a to date and a simple or compound choice, checks
 * them, runs InterestCalculator and opens InterestResultActivity with the filled InterestInput.
 * The rate unit comes from the launching intent. It sets the interest field's hint and is copied
 * into the input on each calculation. The date buttons open a bottom-sheet date picker, and the
 * shared datePickerTag, set in onClick before the picker opens, tells onDateSet whether to fill
 * fromDate or toDate. A button whose text equals emptyDateText marks that date as unset, so the
 * button text and the Date field must always change together.
 */
package com.obdalia.interestcalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalculateInterestActivity extends AppCompatActivity implements View.OnFocusChangeListener,
        com.philliphsu.bottomsheetpickers.date.DatePickerDialog.OnDateSetListener {

    EditText amountInput;
    EditText interestInput;
    Button fromDateButton;
    Button toDateButton;
    RadioGroup radioGroup;
    /**
     * Read from the "calculatorType" extra in onCreate and stored as the rate unit on each
     * calculation.
     */
    RateUnit calculatorType;

    /**
     * Names the date that the next onDateSet call fills; the picker is also shown under this tag.
     */
    String datePickerTag = "DATE_PICKER_FROM";

    /**
     * Placeholder on an unpicked date button; calculate compares the button text with it to decide
     * whether a date was chosen.
     */
    String emptyDateText = "-- : -- : ----";

    /**
     * Both stay null until onDateSet fills them and go back to null in resetForm; calculate reads
     * them only after both buttons show a real date.
     */
    Date fromDate = null;
    Date toDate = null;

    /**
     * One instance is reused for every calculation; a successful calculate overwrites each field
     * it sends to the result screen.
     */
    InterestInput interestData = new InterestInput();

    /**
     * The interest amount is total minus principal and is stored in the interest field, which
     * InterestResultActivity reads as the interest. For example, principal 1000 and total 1100.456
     * give interest 100.46.
     */
    private void showResult(float principal, float total) {
        float interest = total - principal;

        Log.e("@@@@@", "Principle : " + principal + " Interest : " + interest + " Total :" + total);

        interestData.interest = roundToTwoDecimals(interest);
        // The principal is rounded in place, so the result screen adds the same two-decimal
        // principal to the interest.
        interestData.principal = roundToTwoDecimals(interestData.principal);

        Intent intent = new Intent(this, InterestResultActivity.class);
        intent.putExtra("result", interestData);
        startActivity(intent);

    }

    /**
     * The picker opens on today's date with this activity as listener, so the chosen day comes
     * back through onDateSet; its year list is limited to 1970 through 2032.
     */
    private void showDatePicker(boolean showFromDatePicker) {
        Calendar cal = Calendar.getInstance();
        com.philliphsu.bottomsheetpickers.date.DatePickerDialog datePicker =
                com.philliphsu.bottomsheetpickers.date.DatePickerDialog.newInstance(CalculateInterestActivity.this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        datePicker.setYearRange(1970, 2032);
        datePicker.setHeaderTextColorSelected(Color.WHITE);
        datePicker.setHeaderTextColorUnselected(0x99FFFFFF);

        datePicker.setDayOfWeekHeaderTextColorSelected(Color.WHITE);
        datePicker.setDayOfWeekHeaderTextColorUnselected(0x4A000000);
        datePicker.setAccentColor(0xFFFF4081);
        datePicker.setBackgroundColor(Color.WHITE);
        datePicker.setHeaderColor(0xFF00BCA4);
        datePicker.setHeaderTextDark(true);

        datePicker.show(getSupportFragmentManager(), datePickerTag);
    }

    private void setupAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("24D6676F3F3F0947535E93A2B1E1EBB3").build();
        mAdView.loadAd(adRequest)

        ;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {

        }
    }

    private void readCalculatorType() {
        Intent intent = getIntent();
        calculatorType = (RateUnit) intent.getSerializableExtra("calculatorType");
    }

    /**
     * Both number fields get an AmountInputFilter, and only the amount field reports focus changes
     * to this activity.
     */
    private void bindViews() {
        amountInput = findViewById(R.id.input_amount);

        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        interestInput = findViewById(R.id.input_interest);
        interestInput.setFilters(new InputFilter[]{new AmountInputFilter()});


        amountInput.setOnFocusChangeListener(this);


        fromDateButton = findViewById(R.id.btnFromDate);
        toDateButton = findViewById(R.id.btnToDate);

        radioGroup = findViewById(R.id.radioGroup);
    }

    private void configureInterestHint() {
        TextInputLayout interestInputLayout = findViewById(R.id.input_layout_interest);
        switch (calculatorType) {
            case RUPEES:
                interestInputLayout.setHint("Interest(Rupees)");
                break;
            case PERCENTAGE:
                interestInputLayout.setHint("Interest(%)");
                break;
        }

    }

    /**
     * Clears each date's button text together with its Date field, so the placeholder check in
     * calculate stays in step; it also restores the normal outline and selects simple interest.
     */
    private void resetForm() {

        fromDateButton.setText(emptyDateText);
        fromDateButton.setBackgroundResource(R.drawable.button_bg_outline_ok);
        fromDate = null;

        toDateButton.setText(emptyDateText);
        toDateButton.setBackgroundResource(R.drawable.button_bg_outline_ok);

        toDate = null;

        amountInput.setText("");
        amountInput.clearFocus();

        interestInput.setText("");
        interestInput.clearFocus();
        radioGroup.check(R.id.radioSI);
    }

    /**
     * Stops at the first problem, in this order: empty amount, empty interest, missing from date,
     * missing to date, then a to date not after the from date. Principal and rate are written into
     * interestData before the date checks, so a failed attempt still leaves them changed.
     */
    private void calculate() {

        String amount = amountInput.getText().toString();

        if (!TextUtils.isEmpty(amount)) {

            interestData.principal = Float.parseFloat(amount);


            String interest = interestInput.getText().toString();

            if (!TextUtils.isEmpty(interest)) {
                interestData.rate = Float.parseFloat(interest);
            } else {
                interestInput.setError("Please enter the interest.");
                interestInput.requestFocus();
                return;
            }

            interestData.rateUnit = calculatorType;

            if (fromDateButton.getText().toString().equalsIgnoreCase(emptyDateText)) {
                fromDateButton.setBackgroundResource(R.drawable.button_bg_outline_error);
                return;
            } else if (toDateButton.getText().toString().equalsIgnoreCase(emptyDateText)) {
                toDateButton.setBackgroundResource(R.drawable.button_bg_outline_error);
                return;
            } else if (toDate.compareTo(fromDate) < 1) {
                fromDateButton.setBackgroundResource(R.drawable.button_bg_outline_error);
                toDateButton.setBackgroundResource(R.drawable.button_bg_outline_error);
                Toast.makeText(this, "To Date should be later than From Date", Toast.LENGTH_LONG).show();
                return;
            }
            interestData.startDate = fromDate;
            interestData.endDate = toDate;

            // Any checked id other than radioSI, including -1 when nothing is checked, counts as
            // compound interest.
            int radioInterestType = radioGroup.getCheckedRadioButtonId();
            if (radioInterestType == R.id.radioSI) {
                interestData.interestType = InterestType.SIMPLE_INTEREST;
            } else {
                interestData.interestType = InterestType.COMPOUND_INTEREST;
            }

            // The returned value is treated as the total, and showResult subtracts the principal
            // from it to get the interest; the duration text becomes the time label.
            InterestCalculator calculator = new InterestCalculator(interestData);
            float totalAmount = calculator.calculate();
            interestData.label = calculator.describeDuration();
            showResult(interestData.principal, totalAmount);

        } else {

            amountInput.setError("Please enter the amount.");
            amountInput.requestFocus();
        }
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle("Interest Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The layout must be set before any findViewById call, and readCalculatorType must run before
     * configureInterestHint, which switches on calculatorType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_interest);
        setupAds();
        setupActionBar();

        readCalculatorType();
        bindViews();
        configureInterestHint();
    }

    /**
     * Rounds by formatting to exactly two fraction digits with DecimalFormat's default half-even
     * rounding and parsing the text back; 0.5 formats as ".50", which still parses to 0.5.
     */
    float roundToTwoDecimals(float value) {

        String pattern = "##.00";
        // Fixed symbols so the formatted text can be parsed back on any locale
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        return Float.valueOf(decimalFormat.format(value));

    }

    /**
     * The date cases set datePickerTag before the picker opens, because onDateSet reads it to
     * choose the field to fill.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutFromDate:
            case R.id.btnFromDate:
                datePickerTag = "DATE_PICKER_FROM";
                showDatePicker(true);
                break;
            case R.id.layoutToDate:
            case R.id.btnToDate:
                datePickerTag = "DATE_PICKER_TO";
                showDatePicker(false);
                break;
            case R.id.btnCalculate:
                calculate();
                break;
            case R.id.btnReset:
                resetForm();
                break;
        }
    }

    /**
     * Removes any error outline from both buttons, then stores the chosen day as a Date at local
     * midnight and shows it as day : month : year.
     */
    @Override
    public void onDateSet(com.philliphsu.bottomsheetpickers.date.DatePickerDialog datePickerDialog, int year, int month, int day) {
        fromDateButton.setBackgroundResource(R.drawable.button_bg_outline_ok);
        toDateButton.setBackgroundResource(R.drawable.button_bg_outline_ok);

        Calendar cal = new GregorianCalendar(year, month, day);


        String days = (day < 10) ? ("0" + day) : ("" + day);
        // The picker's month is zero-based like Calendar's, so the Date is built before the shift
        // and only the shown month changes; day 5 of month index 0 shows as "05 : 01 : " followed
        // by the year.
        month = month + 1;
        String months = (month < 10) ? ("0" + month) : ("" + month);
        String dateString = (days + " : " + months + " : " + year);


        if (datePickerTag.equalsIgnoreCase("DATE_PICKER_FROM")) {
            fromDate = cal.getTime();
            fromDateButton.setText(dateString);
        } else if (datePickerTag.equalsIgnoreCase("DATE_PICKER_TO")) {
            toDate = cal.getTime();
            toDateButton.setText(dateString);
        }
    }

    /**
     * The up arrow in the action bar closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
