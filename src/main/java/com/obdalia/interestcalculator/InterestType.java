/*
 * Chooses whether InterestCalculator compounds yearly or adds simple interest.
 */
package com.obdalia.interestcalculator;

public enum InterestType {
    SIMPLE_INTEREST,
    COMPOUND_INTEREST
}
