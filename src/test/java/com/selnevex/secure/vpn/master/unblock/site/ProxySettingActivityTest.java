/*
 * Drives the proxy settings screen through Robolectric. It reaches the screen as a user would:
 * launch the app, tap the settings button, then build the screen from the intent that tap started.
 * Tests cover which mode enables the address and port fields, the toast and return that enter
 * gives in each mode, the checks on custom entries, and the back button.
 */
package com.selnevex.secure.vpn.master.unblock.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingActivityTest {

	/** Opens the proxy settings from the main screen's settings button. */
	private ProxySettingActivity open() throws Exception {
		VpnMasterActivity main = (VpnMasterActivity) StartAppTest.launch();
		main.findViewById(R.id.setngbt).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Building from the started intent keeps any extras the main screen put in it, and setup
		// runs create, start and resume so that views and listeners exist.
		return Robolectric.buildActivity(ProxySettingActivity.class, intent).setup().get();
	}

	private static void assertBackOnMainScreen(ProxySettingActivity proxy) {
		// An enter that only toasts fails here, because the next started activity must be the main
		// screen and the settings screen must also be finishing.
		Intent next = shadowOf(proxy).getNextStartedActivity();
		assertEquals(VpnMasterActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(proxy.isFinishing());
	}

	@Test
	public void onlyCustomModeEnablesProxyAndPort() throws Exception {
		ProxySettingActivity proxy = open();
		// Custom is picked twice, so the test also proves that leaving automatic mode enables the
		// fields again; enabled holds the expected state after each pick.
		int[] modes = {R.id.rbcustom, R.id.rbaut, R.id.rbcustom, R.id.rbdef};
		boolean[] enabled = {true, false, true, false};
		for (int i = 0; i < modes.length; i++) {
			proxy.findViewById(modes[i]).performClick();
			assertEquals(enabled[i], proxy.findViewById(R.id.etproxy).isEnabled());
			assertEquals(enabled[i], proxy.findViewById(R.id.etport).isEnabled());
		}
	}

	@Test
	public void enterWithAutomaticOrDefaultShowsTheInterstitialAndReturns() throws Exception {
		int[] modes = {R.id.rbaut, R.id.rbdef};
		// The texts are compared exactly, so the leading space of the first and the trailing space
		// of the second matter.
		String[] toasts = {" Connection is set to Automatic", "Connection is set to Default "};
		for (int i = 0; i < modes.length; i++) {
			// Each round needs a new screen, since the previous one finished on enter; the ad
			// listener is attached before the clicks so the count starts at zero.
			ProxySettingActivity proxy = open();
			int[] shown = VpnMasterActivityTest.watchInterstitial(proxy);
			proxy.findViewById(modes[i]).performClick();
			proxy.findViewById(R.id.btenter).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals(1, shown[0]);
			assertBackOnMainScreen(proxy);
		}
	}

	@Test
	public void customModeChecksProxyAndPortLengths() throws Exception {
		ProxySettingActivity proxy = open();
		EditText address = proxy.findViewById(R.id.etproxy);
		EditText port = proxy.findViewById(R.id.etport);
		proxy.findViewById(R.id.rbcustom).performClick();
		// Each row holds address, port and expected toast: a 9-character address with a 4-digit
		// port is refused for the address, and a 15-character address with a 2-digit port is
		// refused for the port.
		String[][] entries = {{"127.0.0.1", "8080", "Enter Valid Proxy IP"}, {"127.000.000.001", "80", "Enter Valid Port NO"}};
		for (String[] entry : entries) {
			address.setText(entry[0]);
			port.setText(entry[1]);
			proxy.findViewById(R.id.btenter).performClick();
			assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(proxy).getNextStartedActivity());
			assertFalse(proxy.isFinishing());
		}
		// The address still holds the 15-character value from the last row, so only the port
		// changes, to 4 digits, and the entry is accepted.
		port.setText("8080");
		proxy.findViewById(R.id.btenter).performClick();
		assertEquals("Your Settings are Updated", ShadowToast.getTextOfLatestToast());
		assertBackOnMainScreen(proxy);

		// Longer entries pass the same checks and are taken too.
		proxy = open();
		proxy.findViewById(R.id.rbcustom).performClick();
		((EditText) proxy.findViewById(R.id.etproxy)).setText("proxy.example.org");
		((EditText) proxy.findViewById(R.id.etport)).setText("10080");
		proxy.findViewById(R.id.btenter).performClick();
		assertEquals("Your Settings are Updated", ShadowToast.getTextOfLatestToast());
		assertBackOnMainScreen(proxy);
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		ProxySettingActivity proxy = open();
		proxy.onBackPressed();
		assertTrue(proxy.isFinishing());
	}
}
