// Stand-in for AppLovin MAX (an ad service not reached here): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
}
