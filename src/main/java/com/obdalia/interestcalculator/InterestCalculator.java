package com.obdalia.interestcalculator;

import java.util.Calendar;

/**
 * Works out the total amount of an InterestInput over its calendar duration: whole years, then
 * whole months, then the days left. RUPEES rates are rupees on every 100 a month, so twelve times
 * that is percent a year; compound interest is compounded yearly.
 */
public class InterestCalculator {

    private final InterestInput input;
    private int years;
    private int months;
    private int days;

    public InterestCalculator(InterestInput input) {
        this.input = input;
    }

    public float calculate() {
        Calendar start = Calendar.getInstance();
        start.setTime(input.startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(input.endDate);

        int totalMonths = 0;
        while (!plusMonths(start, totalMonths + 1).after(end)) {
            totalMonths++;
        }
        years = totalMonths / 12;
        months = totalMonths % 12;
        // Rounded, as a day across a daylight saving change is not 24 hours long.
        days = Math.round((end.getTimeInMillis() - plusMonths(start, totalMonths).getTimeInMillis()) / 86400000f);

        double time = years + months / 12.0 + days / 365.0;
        double yearlyRate = input.rateUnit == RateUnit.RUPEES ? input.rate * 12.0 : input.rate;
        if (input.interestType == InterestType.COMPOUND_INTEREST) {
            return (float) (input.principal * Math.pow(1 + yearlyRate / 100, time));
        }
        return (float) (input.principal * (1 + yearlyRate * time / 100));
    }

    public String describeDuration() {
        return years + " Years " + months + " Months " + days + " Days";
    }

    private static Calendar plusMonths(Calendar start, int count) {
        Calendar shifted = (Calendar) start.clone();
        shifted.add(Calendar.MONTH, count);
        return shifted;
    }
}
