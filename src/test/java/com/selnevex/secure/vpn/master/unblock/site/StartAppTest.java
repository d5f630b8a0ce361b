/*
 * Starts the app from the launch intent that the package manager resolves from the manifest, and
 * checks that this lands on the main screen, shown, with seven countries and four servers in its
 * pickers; the other test classes reuse launch to get there.
 */
package com.selnevex.secure.vpn.master.unblock.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone does when its icon is tapped: the launch intent that the manifest gives. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class named by the launch intent is loaded by name, and asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void launcherOpensTheMainScreen() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof VpnMasterActivity);
		assertTrue(main.getWindow().getDecorView().isShown());
		assertEquals(7, ((Spinner) main.findViewById(R.id.spinner1)).getCount());
		assertEquals(4, ((Spinner) main.findViewById(R.id.spinner2)).getCount());
	}
}
