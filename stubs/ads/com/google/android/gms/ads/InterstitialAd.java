// Stand-in for the interstitial ad of Google's ad SDK, which the registries here don't serve: it
// shows no ad. Loading makes it ready at once; showing closes it at once and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The SDK's loadAd takes an AdRequest; this one takes none.
	 */
	public void loadAd() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
