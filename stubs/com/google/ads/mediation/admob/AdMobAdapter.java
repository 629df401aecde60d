// Stand-in for the AdMob SDK, which no reachable registry serves: the class that names whose network extras an AdRequest carries.
package com.google.ads.mediation.admob;

/**
 * Has no members here, unlike the SDK's adapter, which implements its mediation interfaces.
 */
public class AdMobAdapter {
}
