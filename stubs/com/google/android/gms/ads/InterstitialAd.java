// Stand-in for the ad service's full-screen ad (the ad library is not served here). It serves no ad: after
// loadAd it counts as loaded, and show() takes it and tells the listener that it was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			// Real ads call this after user dismissal.
			listener.onAdClosed();
		}
	}
}
