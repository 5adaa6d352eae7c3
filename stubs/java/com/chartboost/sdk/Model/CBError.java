/* Stand-in for Chartboost's CBError. */
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
        NETWORK_FAILURE
    }
}
