// Stand-in for the ironSource mediation SDK (an ad service not reached here): why an ad failed.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
