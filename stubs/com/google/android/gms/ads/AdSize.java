// Stand-in for Google Mobile Ads' AdSize (not served): the banner size the game asks for.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
