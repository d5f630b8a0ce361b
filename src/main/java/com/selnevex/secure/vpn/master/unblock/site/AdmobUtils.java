package com.selnevex.secure.vpn.master.unblock.site;

/**
 * Holds the interstitial ad unit id read by both activities.
 */
public class AdmobUtils {

	//config your Admob Interstitial setting here
	public static String ADMOBINID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}
