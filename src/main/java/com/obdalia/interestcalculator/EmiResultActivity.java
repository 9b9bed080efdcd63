/*
 * Shows the loan summary sent by EmiCalculatorActivity. It reads the rate, total interest,
 * principal and month count from the intent, derives the total payment and the monthly payment,
 * formats the amounts with CurrencyFormatter.format2 and displays them. The formatted strings are
 * kept in fields so shareDetails sends the same text when the share row is tapped.
 */
package com.obdalia.interestcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EmiResultActivity extends AppCompatActivity implements View.OnClickListener {

    float totalInterest;
    float totalPrincipal;
    float totalPayment;
    float emiPayment;
    float interestRate;
    int durationMonths;
    String totalInterestText;
    String totalPrincipalText;
    String totalPaymentText;
    String emiPaymentText;

    private void setupAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("24D6676F3F3F0947535E93A2B1E1EBB3").build();
        mAdView.loadAd(adRequest)

        ;
    }

    /**
     * A missing extra reads as zero; the keys match those sent by
     * EmiCalculatorActivity.openResult.
     */
    private void readExtras() {
        Intent intent = getIntent();
        interestRate = intent.getFloatExtra("interestRate", 0);
        totalInterest = intent.getFloatExtra("totalInterest", 0);
        totalPrincipal = intent.getFloatExtra("totalPrincipal", 0);
        durationMonths = intent.getIntExtra("durationInMonths", 0);
    }

    /**
     * Must run after readExtras, because every shown value comes from the fields that readExtras
     * fills.
     */
    private void bindViews() {


        TextView textTotalInterest = findViewById(R.id.totalInterest);
        totalInterestText = CurrencyFormatter.format2(totalInterest);
        textTotalInterest.setText("" + totalInterestText);


        TextView textTotalPrincipal = findViewById(R.id.totalPrincipal);
        totalPrincipalText = CurrencyFormatter.format2(totalPrincipal);
        textTotalPrincipal.setText(totalPrincipalText);

        TextView textTotalPayment = findViewById(R.id.totalPayment);
        // Total payment is principal plus interest; 11000 and 1000 give 12000.
        totalPayment = totalInterest + totalPrincipal;
        totalPaymentText = CurrencyFormatter.format2(totalPayment);
        textTotalPayment.setText("" + totalPaymentText);


        TextView textEmiPayment = findViewById(R.id.emiPayment);
        // The monthly payment spreads the total evenly over the months; 12000 over 12 months gives
        // 1000.
        emiPayment = totalPayment / durationMonths;

        emiPaymentText = CurrencyFormatter.format2(totalPayment / durationMonths);
        textEmiPayment.setText(emiPaymentText);

        RelativeLayout shareLayout = findViewById(R.id.shareLayout);
        shareLayout.setOnClickListener(this);

    }

    /**
     * Builds a plain-text summary from the strings formatted in bindViews, adds a store listing
     * link built from this app's package name, and passes it to ShareHelper.shareText.
     */
    private void shareDetails() {
        StringBuilder textBuilder  = new StringBuilder();
        textBuilder.append("EMI Details - ");

        textBuilder.append("\n \n Principal Amount : "+totalPrincipalText);
        textBuilder.append("\nInterest Rate : "+interestRate);
        textBuilder.append("\nLoan Duration : "+durationMonths+" Months ");
        textBuilder.append("\n\nMonthly Payment(EMI) : "+emiPaymentText);
        textBuilder.append("\nTotal Interest Payment : "+totalInterestText);
        textBuilder.append("\nTotal Payment(Principal + Interest) :"+totalPaymentText);
        textBuilder.append("\n\nCalculated by : \nhttps://play.google.com/store/apps/details?id=" + getPackageName());

        ShareHelper.shareText(EmiResultActivity.this, textBuilder.toString());
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle("EMI Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_result);
        setupAds();
        readExtras();
        bindViews();
        setupActionBar();
    }

    /**
     * Either the share button id or the share row starts sharing, though bindViews registers only
     * the row.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnShare || view.getId() == R.id.shareLayout) {
            shareDetails();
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
