// Stand-in for the ironSource mediation SDK (an ad service not reached here): banner sizes.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
