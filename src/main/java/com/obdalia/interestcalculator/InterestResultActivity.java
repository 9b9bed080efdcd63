/*
 * Reads the InterestInput in bindViews, adds the interest to the principal for the total, and
 * shows the amounts with two decimals along with the interest type name and the duration label.
 * The shown strings are saved in fields so shareResult sends exactly the text on screen. The edit
 * button and the up arrow both finish this screen and return to the form that started it.
 */
package com.obdalia.interestcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

/**
 * Displays the InterestInput passed under the "result" key by CalculateInterestActivity.
 */
public class InterestResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in bindViews from the "result" extra; shareResult reads its label later.
     */
    InterestInput interestData;
    double totalAmount = 0;
    String totalInterestText;
    String interestTypeText;
    String amountText;
    String totalAmountText;

    /**
     * Maps each of the two handled enum values to its display name; any other value leaves the
     * result null.
     */
    private String interestTypeLabel(InterestType type) {
        String interestTypeText = null;
        switch (type) {
            case COMPOUND_INTEREST:
                interestTypeText = "Compound Interest";
                break;
            case SIMPLE_INTEREST:
                interestTypeText = "Simple Interest";
                break;

        }

        return interestTypeText;
    }


    private void setupAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("24D6676F3F3F0947535E93A2B1E1EBB3").build();
        mAdView.loadAd(adRequest)

        ;
    }

    private void bindViews() {

        findViewById(R.id.btnEdit).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);

        Intent intent = getIntent();
        interestData = (InterestInput) intent.getSerializableExtra("result");

        // The total is the principal plus the already rounded interest; 1000 and 100.46 give
        // 1100.46.
        totalAmount = interestData.principal + interestData.interest;


        // The pattern forces at least one integer digit and two decimals with no grouping, so 0.5
        // shows as 0.50 and 1000 as 1000.00, using the device locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        totalInterestText = decimalFormat.format(interestData.interest);
        TextView interestText = findViewById(R.id.txtTotalInterest);
        interestText.setText(totalInterestText);

        interestTypeText = interestTypeLabel(interestData.interestType);
        ((TextView) findViewById(R.id.txtInterestType)).setText(interestTypeText);

        amountText = decimalFormat.format(interestData.principal);
        ((TextView) findViewById(R.id.txtAmount)).setText(amountText);

        totalAmountText = decimalFormat.format(totalAmount);
        ((TextView) findViewById(R.id.txtTotalAmount)).setText(totalAmountText);

        ((TextView) findViewById(R.id.txtTotalTime)).setText(interestData.label);

    }

    /**
     * Sends the same formatted strings as the screen, through the system chooser with ACTION_SEND.
     */
    private void shareResult() {

        StringBuilder shareText = new StringBuilder();
        shareText.append("Time : "+interestData.label+"\n");
        shareText.append("Interest Type : "+interestTypeText+"\n");
        shareText.append("Amount : "+amountText+"\n");
        shareText.append("Total Interest : "+totalInterestText+"\n");
        shareText.append("Total Amount : "+totalAmountText);

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_TEXT, shareText.toString());
        startActivity(Intent.createChooser(i, "Share Via"));
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle("Interest Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * bindViews reads views, so it must follow setContentView; it also sets the strings that
     * shareResult needs later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_result);
        setupAds();
        bindViews();
        setupActionBar();
    }

    /**
     * Edit finishes this screen, so the calculator form that started it shows again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEdit:
                finish();
                break;
            case R.id.btnShare:
                shareResult();
                break;

        }
    }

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
