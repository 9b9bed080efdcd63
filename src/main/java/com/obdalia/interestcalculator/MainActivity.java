/*
 * Home screen that launches the calculators and the share, rate and feedback helpers. Each
 * calculator button records its choice in pendingAction and then shows an interstitial if one has
 * loaded. The calculator opens either at once or after the ad is closed. On both paths prepareAd
 * replaces the interstitial with a new one that starts loading, and openCalculator then starts the
 * activity named by pendingAction. pendingAction must therefore be set before
 * showInterstitialOrOpen runs.
 */
package com.obdalia.interestcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the last calculator chosen; openCalculator switches on this string, so it must be set
     * before any ad closes or any calculator opens.
     */
    String pendingAction = null;

    private void bindClicks() {


        findViewById(R.id.calculateByRupees).setOnClickListener(this);
        findViewById(R.id.calculateByPercent).setOnClickListener(this);
        findViewById(R.id.emiCalculator).setOnClickListener(this);
        findViewById(R.id.btnFeedback).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnRateUs).setOnClickListener(this);
    }

    /**
     * A fresh instance replaces this one after each use; onCreate creates and loads the first.
     */
    private InterstitialAd interstitialAd;

    // Builds a new interstitial whose listener continues to the chosen calculator.
    private InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // When the shown ad is closed, the flow continues through prepareAd(), which
        // opens the chosen calculator.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
                prepareAd();
            }
        });
        return ad;
    }

    /**
     * If no ad has finished loading, the calculator opens at once without waiting for one.
     */
    private void showInterstitialOrOpen() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            prepareAd();
        }
    }



    /**
     * Loads into whatever instance interstitialAd holds now, so it must follow the assignment in
     * onCreate or prepareAd.
     */
    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    // Recreates and reloads the interstitial, then opens the chosen calculator.
    private void prepareAd() {
        interstitialAd = createInterstitialAd();
        loadAdRequest();
        openCalculator();
    }
    /**
     * Both interest entries open the same activity and differ only in the RateUnit sent under
     * "calculatorType", which CalculateInterestActivity reads back.
     */
    private void openCalculator() {
        Intent intent=null;

        switch (pendingAction) {
            case "calculateByRupees":
                intent = new Intent(this, CalculateInterestActivity.class);
                intent.putExtra("calculatorType", RateUnit.RUPEES);

                break;
            case "calculateByPercent":
                intent = new Intent(this, CalculateInterestActivity.class);
                intent.putExtra("calculatorType", RateUnit.PERCENTAGE);

                break;
            case "emiCalculator":
                intent = new Intent(this, EmiCalculatorActivity.class);
                break;
        }
        startActivity(intent);
    }

    private void setupAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("24D6676F3F3F0947535E93A2B1E1EBB3").build();
        mAdView.loadAd(adRequest)

        ;
    }

    /**
     * Only the three calculator buttons go through the ad flow; share, rate and feedback act at
     * once.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShare:
                ShareHelper.shareApp(MainActivity.this);
                break;
            case R.id.calculateByRupees:
                pendingAction = "calculateByRupees";
                showInterstitialOrOpen();
                break;
            case R.id.calculateByPercent:
                pendingAction = "calculateByPercent";
                showInterstitialOrOpen();
                break;
            case R.id.emiCalculator:
                pendingAction = "emiCalculator";
                showInterstitialOrOpen();
                break;
            case R.id.btnRateUs:
                RateHelper.rateApp(this);
                break;
            case R.id.btnFeedback:
                FeedbackHelper.sendFeedback(this);
                break;
        }
    }

    /**
     * The first interstitial starts loading here so it may be ready by the first calculator tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupAds();
        bindClicks();

        interstitialAd = createInterstitialAd();
        loadAdRequest();
    }
}
