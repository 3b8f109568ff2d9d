// Stand-in for AdMob's ad listener: no ad loads here, so nothing ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
