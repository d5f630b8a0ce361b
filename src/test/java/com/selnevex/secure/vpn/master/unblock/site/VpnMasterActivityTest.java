/*
 * Drives the main screen, launched fresh before each test: its two pickers, the change proxy,
 * settings and connect buttons, the web-address dialog that a connect result can open, the web
 * view hand-off and the prompt on back. Delayed work runs by advancing Robolectric's main looper.
 * Reflection reaches two private parts: watchInterstitial hooks mInterstitialAd so that shows can
 * be counted, and connect replaces the connect listener's random field so that the result it picks
 * is fixed.
 */
package com.selnevex.secure.vpn.master.unblock.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VpnMasterActivityTest {
	private VpnMasterActivity main;

	@Before
	public void start() throws Exception {
		main = (VpnMasterActivity) StartAppTest.launch();
	}

	/** Counts the interstitials that the screen shows, through the ad stand-in's closed callback. */
	static int[] watchInterstitial(Activity screen) throws Exception {
		// getDeclaredField looks only in the screen's own class, so the field must be declared
		// there, not inherited. InterstitialAd.show calls onAdClosed once per loaded ad, and the
		// counter relies on that.
		Field ad = screen.getClass().getDeclaredField("mInterstitialAd");
		ad.setAccessible(true);
		final int[] shown = {0};
		((InterstitialAd) ad.get(screen)).setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
			}
		});
		return shown;
	}

	/** Taps connect with the result fixed to the entry fromLast places before the last that it may pick. */
	private void connect(final int fromLast) throws Exception {
		View button = main.findViewById(R.id.btcon);
		View.OnClickListener listener = shadowOf(button).getOnClickListener();
		// The listener's class must declare a field named random that accepts a Random, and the
		// new value replaces what the listener would draw.
		Field random = listener.getClass().getDeclaredField("random");
		random.setAccessible(true);
		random.set(listener, new Random() {
			@Override
			public int nextInt(int bound) {
				// nextInt(bound) normally yields 0 to bound - 1. So fromLast 0 gives bound - 1,
				// the last entry, and fromLast 4 with a bound of 10 gives 5.
				return bound - 1 - fromLast;
			}
		});
		button.performClick();
	}

	private Dialog openWebAddressDialog() throws Exception {
		connect(0);
		// Advancing the paused main looper by 5 seconds runs tasks posted with delays up to that,
		// so the connect result has appeared before the latest dialog is read.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void pickersShowCountriesWithFlagsAndServers() {
		String[] names = {"UK", "Canada", "France", "Germany", "Singapore", "Greek", "Turkey"};
		int[] flags = {R.drawable.uk, R.drawable.canada, R.drawable.france, R.drawable.germany,
				R.drawable.singapur, R.drawable.greek, R.drawable.turkey};
		SpinnerAdapter countries = ((Spinner) main.findViewById(R.id.spinner1)).getAdapter();
		assertEquals(names.length, countries.getCount());
		for (int i = 0; i < names.length; i++) {
			// Each row is built with no view to reuse, in both the closed and the drop-down form,
			// so both layouts must carry the same name and flag.
			for (View row : new View[] {countries.getView(i, null, null), countries.getDropDownView(i, null, null)}) {
				assertEquals(names[i], ((TextView) row.findViewById(R.id.tvLanguage)).getText().toString());
				ImageView flag = row.findViewById(R.id.imgLanguage);
				// Robolectric records which drawable resource each image was created from, so
				// resource ids are compared.
				assertEquals(flags[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
			}
		}
		SpinnerAdapter servers = ((Spinner) main.findViewById(R.id.spinner2)).getAdapter();
		assertEquals(4, servers.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals("Server " + (i + 1), servers.getItem(i));
		}
	}

	@Test
	public void pickingACountryEchoesIt() {
		((Spinner) main.findViewById(R.id.spinner1)).setSelection(2);
		// The selection callback runs through the main looper, so the toast appears only after
		// idling it; index 2 is France.
		ShadowLooper.idleMainLooper();
		assertEquals("France", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeProxyToastsTheCurrentPicks() {
		((Spinner) main.findViewById(R.id.spinner1)).setSelection(4);
		((Spinner) main.findViewById(R.id.spinner2)).setSelection(2);
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.bt1).performClick();
		// Index 4 of the countries is Singapore and index 2 of the servers is Server 3; the two
		// spaces after the first colon are part of the text.
		assertEquals("Proxy Changed to:  Singapore\nConnected To: Server 3", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOpensTheProxySettings() {
		main.findViewById(R.id.setngbt).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ProxySettingActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void connectShowsProgressThenTheResult() throws Exception {
		View bar = main.findViewById(R.id.pgBar);
		// Picking the entry four places before the last gives the result that toasts Change Proxy
		// Server and opens no dialog.
		connect(4);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("Connecting", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("Change Proxy Server", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertNull(ShadowDialog.getLatestDialog());

		// The last entry of the results can be picked too, and opens the web-address dialog.
		Dialog dialog = openWebAddressDialog();
		assertEquals("Vpn Connected", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// Closed before the result is due: the screen is gone and opens no dialog.
		ActivityController<VpnMasterActivity> screen = Robolectric.buildActivity(VpnMasterActivity.class).setup();
		main = screen.get();
		connect(0);
		main.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen is destroyed while the result from connect(0) is still pending in the looper.
		screen.pause().stop().destroy();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// The close prompt is still the latest dialog, so the pending result opened no web-address
		// dialog after destroy.
		assertSame(ask, ShadowDialog.getLatestDialog());
	}

	@Test
	public void webAddressDialogFillsSitesAndOpensTheTypedAddress() throws Exception {
		Dialog dialog = openWebAddressDialog();
		EditText address = dialog.findViewById(R.id.edtTxt1);
		assertEquals("https://", address.getText().toString());
		int[] sites = {R.id.tvFb, R.id.tvDmotion, R.id.tvYtube};
		String[] addresses = {"https://www.facebook.com", "https://www.dailymotion.com", "https://www.youtube.com"};
		for (int i = 0; i < sites.length; i++) {
			dialog.findViewById(sites[i]).performClick();
			assertEquals(addresses[i], address.getText().toString());
		}
		address.setText("https://example.org/typed");
		dialog.findViewById(R.id.btn1).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		// The typed address, not a site shortcut, reaches the web view under the extra key Edit
		// value.
		assertEquals("https://example.org/typed", next.getStringExtra("Edit value"));
	}

	@Test
	public void webViewHandsTheAddressToTheBrowserAndCloses() throws Exception {
		Dialog dialog = openWebAddressDialog();
		dialog.findViewById(R.id.tvFb).performClick();
		dialog.findViewById(R.id.btn1).performClick();
		Intent toWebView = shadowOf(main).getNextStartedActivity();
		// Building the web view from the intent the dialog started checks the whole hand-off: it
		// starts a view intent for the address and finishes.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, toWebView).setup().get();
		Intent browser = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://www.facebook.com"), browser.getData());
		assertTrue(web.isFinishing());

		// With no address extra the screen starts nothing but still finishes.
		WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class, new Intent(main, WebViewActivity.class)).setup().get();
		assertNull(shadowOf(empty).getNextStartedActivity());
		assertTrue(empty.isFinishing());
	}

	@Test
	public void backShowsTheInterstitialThenAsksBeforeClosing() throws Exception {
		int[] shown = watchInterstitial(main);
		main.onBackPressed();
		assertEquals(1, shown[0]);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Closing Application", shadowOf(ask).getTitle().toString());
		// Idling lets any work posted by the button run before the check; declining leaves the
		// screen open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}
}
