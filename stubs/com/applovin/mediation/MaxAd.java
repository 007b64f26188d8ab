// Stand-in for AppLovin MAX (an ad service not reached here): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
