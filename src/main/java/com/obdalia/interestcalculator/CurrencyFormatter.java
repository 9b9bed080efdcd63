package com.obdalia.interestcalculator;

public class CurrencyFormatter {

    /** Two decimals with thousands grouping, such as 105,499.06. */
    public static String format2(float value) {
        return String.format("%,.2f", value);
    }
}
