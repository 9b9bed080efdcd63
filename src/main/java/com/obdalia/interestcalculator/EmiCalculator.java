package com.obdalia.interestcalculator;

public class EmiCalculator {

    /**
     * The equal monthly instalment that repays amount over months at the yearly rate:
     * E = P·r·(1+r)^n / ((1+r)^n − 1), with r the monthly rate.
     */
    public static float monthlyInstallment(float amount, float yearlyRatePercent, int months) {
        double rate = yearlyRatePercent / 12.0 / 100;
        double growth = Math.pow(1 + rate, months);
        return (float) (amount * rate * growth / (growth - 1));
    }
}
