/*
 * Reads a loan amount, an interest rate and a period, converts the period to months and opens
 * EmiResultActivity with the rate, the total interest, the principal and the month count as
 * extras. EmiCalculator.monthlyInstallment supplies the monthly instalment, and the total interest
 * is derived from it. The result screen rebuilds the total payment and the monthly payment from
 * these extras.
 */
package com.obdalia.interestcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EmiCalculatorActivity extends AppCompatActivity {

    EditText amountInput;
    EditText interestInput;
    EditText periodInput;
    Spinner durationSpinner;

    /**
     * Filled by calculate and read by openResult, so they hold the values from the last complete
     * calculation.
     */
    float amount;
    float interestRate;
    float totalInterest;
    int durationMonths;

    private void setupActionBar() {
        getSupportActionBar().setTitle("EMI Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("24D6676F3F3F0947535E93A2B1E1EBB3").build();
        mAdView.loadAd(adRequest)

        ;
    }

    /**
     * The spinner lists the durationArray entries; calculate treats its second position as years.
     */
    private void bindViews() {
        amountInput = findViewById(R.id.input_amount);
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        interestInput = findViewById(R.id.input_interest);
        interestInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        periodInput = findViewById(R.id.input_period);
        durationSpinner = findViewById(R.id.durationSpinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.durationArray, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        durationSpinner.setAdapter(adapter);

    }

    /**
     * Empties the three text fields but leaves the spinner's selection as it is.
     */
    private void clearForm() {

        periodInput.setText("");
        interestInput.setText("");
        amountInput.setText("");
        amountInput.requestFocus();
    }

    /**
     * Checks the amount, interest and period in that order, shows an error on the first empty one
     * and stops there, so the instalment is computed only when all three are filled.
     */
    private void calculate() {

        String inputAmountText = amountInput.getText().toString();

        if (!TextUtils.isEmpty(inputAmountText)) {
            amount = Float.parseFloat(inputAmountText);
        } else {
            amountInput.setError("Please enter the amount.");
            amountInput.requestFocus();
            return;
        }

        String inputInterestText = interestInput.getText().toString();

        if (!TextUtils.isEmpty(inputInterestText)) {
            interestRate = Float.parseFloat(inputInterestText);
        } else {
            interestInput.setError("Please enter the interest.");
            interestInput.requestFocus();
            return;
        }


        String inputPeriodText = periodInput.getText().toString();

        if (!TextUtils.isEmpty(inputPeriodText)) {
            durationMonths = Integer.parseInt(inputPeriodText);
        } else {
            periodInput.setError("Please enter the loan duration.");
            periodInput.requestFocus();
            return;
        }


        int selectedDuration = durationSpinner.getSelectedItemPosition();

        // Second spinner entry means the duration was given in years
        if (selectedDuration == 1) {
            // For example, 2 entered with the years entry selected becomes 24 months.
            durationMonths = durationMonths * 12;
        }
        // The instalment times the months, less the amount, is the total interest; it is forwarded
        // under the "totalInterest" key, and EmiResultActivity adds it to the principal.
        totalInterest = EmiCalculator.monthlyInstallment(amount, interestRate, durationMonths) * durationMonths - amount;
        // For example, an instalment of 1000 over 12 months on an amount of 11000 leaves 1000 as
        // totalInterest.
        openResult();
    }


    /**
     * These keys must match those read in EmiResultActivity.readExtras; the month count is sent as
     * an int and the rest as floats.
     */
    private void openResult() {
        Intent intent = new Intent(this, EmiResultActivity.class);
        intent.putExtra("interestRate", interestRate);
        intent.putExtra("totalInterest", totalInterest);
        intent.putExtra("totalPrincipal", amount);
        intent.putExtra("durationInMonths", durationMonths);
        startActivity(intent);
    }

    /**
     * bindViews needs the layout set first, and calculate and clearForm use the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_calculator);
        setupAds();
        bindViews();

        setupActionBar();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCalculate:
                calculate();
                break;
            case R.id.btnReset:
                clearForm();
                break;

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
