/*
 * Holds one application instance and one interstitial ad, which onCreate creates and loads and
 * showAd() shows. When the ad closes, the listener broadcasts ONSHOWADBRODCAST3 only while
 * screenindex is 3, so a screen must set screenindex before showing the ad if it wants to receive
 * that broadcast.
 */
package com.SytaNor;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class App extends Application {

	public static final String ONSHOWADBRODCAST3 = "com.SytaNor.ONSHOWADBRODCAST3";

	/** The screen in front; the ad-shown broadcast goes to it. */
	public static int screenindex;

	private static App instance;

	public InterstitialAd interstitial;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance() returns null until this line has run.
		instance = this;
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				if (screenindex == 3)
					sendBroadcast(new Intent(ONSHOWADBRODCAST3));
			}
		});
		interstitial.loadAd();
	}

	public void showAd() {
		interstitial.show();
	}
}
