/*
 * Robolectric tests that start the app's launcher activity and check its home screen: a language
 * spinner and six image tiles. Each test launches through the manifest's launcher intent, then
 * clicks views and inspects the intent the activity would start, mainly its "url" extra. The last
 * test feeds one such intent to WAPActivity and checks that its WebView loads that address. One
 * test relaunches after a language change to check that the choice survives into a new activity.
 */
package com.garrolia.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * TILES, ENGLISH and ARABIC are parallel arrays: index i of each describes the same tile, in
	 * the same order as the page names in eachTileOpensItsSectionPage.
	 */
	static final int[] TILES = { R.id.ivFlight, R.id.ivHotel, R.id.ivweather, R.id.ivMyTrips,
			R.id.ivContactUs, R.id.ivFlightTracker };
	static final int[] ENGLISH = { R.drawable.flights, R.drawable.hotel, R.drawable.weather,
			R.drawable.my_trip, R.drawable.contact_us, R.drawable.flight_tracker };
	static final int[] ARABIC = { R.drawable.flights_ar, R.drawable.hotel_ar, R.drawable.weather_ar,
			R.drawable.my_trip_ar, R.drawable.contact_us_ar, R.drawable.flight_tracker_ar };

	/** Starts what the manifest's launcher entry names, as the home screen does. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent's component, so the test follows the manifest;
		// asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume and makes it visible, so
		// views are laid out before any assertion.
		return Robolectric.buildActivity(main, intent).setup().get();
	}

	static void assertTiles(Activity home, int[] images) {
		for (int i = 0; i < TILES.length; i++) {
			ImageView tile = home.findViewById(TILES[i]);
			// The shadow records which drawable resource the tile's image was inflated from, so
			// images must match TILES in length and order.
			assertEquals(images[i], shadowOf(tile.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void startShowsSpinnerAndSixTiles() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof HomeActivity);
		View decor = home.getWindow().getDecorView();
		// NATIVE graphics mode lets draw() render real pixels; the PNG write throws
		// FileNotFoundException if the target directory does not exist.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Rect shown = new Rect();
		for (int id : new int[] { R.id.spnLanguage, R.id.ivFlight, R.id.ivHotel, R.id.ivweather,
				R.id.ivMyTrips, R.id.ivContactUs, R.id.ivFlightTracker }) {
			View view = home.findViewById(id);
			// A view passes only if it is on screen and not clipped vertically, since its visible
			// height must equal its full height.
			assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
		}
		assertTiles(home, ENGLISH);
	}

	@Test
	public void languageChoiceSwapsImagesAndIsKept() throws Exception {
		Activity home = launch();
		Spinner spinner = home.findViewById(R.id.spnLanguage);
		// Clicking the wrapping layout, not the spinner itself, is expected to open the dropdown
		// popup.
		home.findViewById(R.id.rlSpinner).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().isShowing());
		assertEquals(home.getColor(R.color.spinner_text_color_alireza),
				((TextView) spinner.getSelectedView()).getCurrentTextColor());
		assertEquals(Color.BLACK,
				((TextView) spinner.getAdapter().getDropDownView(1, null, spinner)).getCurrentTextColor());

		spinner.setSelection(1);
		// Idling the main looper runs the selection callback before the tile images are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTiles(home, ARABIC);
		home.findViewById(R.id.ivFlight).performClick();
		assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("&cultureCode=ar-SA"));

		// A fresh activity instance must restore position 1 and the Arabic images, so the choice
		// is stored outside the first activity.
		Activity again = launch();
		assertEquals(1, ((Spinner) again.findViewById(R.id.spnLanguage)).getSelectedItemPosition());
		assertTiles(again, ARABIC);
	}

	@Test
	public void eachTileOpensItsSectionPage() throws Exception {
		Activity home = launch();
		String[] pages = { "FlightSearch", "HotelSearch", "WeatherSearch", "MyBooking", "ContactUs",
				"FlightTracker" };
		for (int i = 0; i < TILES.length; i++) {
			home.findViewById(TILES[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(WAPActivity.class.getName(), started.getComponent().getClassName());
			assertEquals("http://localhost/" + pages[i] + ".aspx?siteName=in.sampleVendor.Client&cultureCode=en-US",
					started.getStringExtra("url"));
		}
	}

	@Test
	public void sectionPageLoadsInWebView() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.ivHotel).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(WAPActivity.class, started).setup().get();
		// WAPActivity passes its WebView to setContentView, so it is the first child of the
		// content frame.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(started.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// A false result means the link loads inside this WebView instead of being handed to
		// another app.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/x.aspx"));
	}
}
