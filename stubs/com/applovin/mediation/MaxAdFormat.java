// Stand-in for AppLovin MAX (an ad service not reached here): the ad formats that the app asks for.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC
}
