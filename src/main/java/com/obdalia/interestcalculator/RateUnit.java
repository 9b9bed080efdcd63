package com.obdalia.interestcalculator;

/**
 * How the entered interest rate is read: RUPEES is rupees on every 100 a month, PERCENTAGE is
 * percent a year.
 */
public enum RateUnit {
    RUPEES,
    PERCENTAGE
}
