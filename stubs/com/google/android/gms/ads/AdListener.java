/*
 * Stand-in for AdMob's ad listener, which is not rebuilt here: nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
