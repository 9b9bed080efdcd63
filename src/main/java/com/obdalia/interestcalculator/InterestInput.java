package com.obdalia.interestcalculator;

import java.io.Serializable;
import java.util.Date;

/**
 * The form's figures, sent to InterestResultActivity under the "result" key, with the interest
 * amount and the duration text in label.
 */
public class InterestInput implements Serializable {
    float principal;
    float rate;
    RateUnit rateUnit;
    Date startDate;
    Date endDate;
    InterestType interestType;
    String label;
    float interest;
}
