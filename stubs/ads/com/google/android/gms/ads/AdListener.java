// Stand-in for the listener of Google's ad SDK, which the registries here don't serve.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
