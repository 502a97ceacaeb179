// Stand-in for AdMob's AdListener (README says why): told when a load fails.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
