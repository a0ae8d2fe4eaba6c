/*
 * Shows a home menu of six image buttons plus a language spinner, and opens the matching web page
 * in WAPActivity when a button is tapped. onCreate builds the six page URLs from the domain and
 * package string resources. It then restores the saved language index from shared preferences and
 * sets the button images for that language. Picking a language saves its index and swaps the image
 * set, and the same index picks the culture code appended to each URL when a button is tapped.
 * setupvariable must look up the views before any image is set or listener attached.
 */
package com.garrolia.wap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

public class HomeActivity extends Activity {

	ImageView ivFlight, ivHotel, ivweather, ivMyTrips, ivContactUs,
			ivFlightTracker;
	Spinner spnLanguage;
	RelativeLayout rlSpinner;
	int selectedIndex;
	/**
	 * Static, so the values written in onCreate are shared by every instance of this activity.
	 */
	public static String packageName = "";
	public static String domainName = "";
	
	int[] menuText = { R.string.flight, R.string.hotel, R.string.payment,
			R.string.my_ticket, R.string.instagram, R.string.my_bookings };

	String[] languages = { "English", "العربية" };
	/**
	 * Parallel to languages: position i in the spinner selects cultureCode[i] and the matching
	 * image set. Both arrays must keep the same length and order.
	 */
	String[] cultureCode = { "en-US", "ar-SA" };
	/**
	 * Replaced in onCreate by six URLs whose order matches the handleClick positions 0 to 5 passed
	 * by the six image listeners.
	 */
	public String urls[] = new String[6];

	private Context mContext;
	Context context;
	private static String PREF_NAME = "MyPref";
	private static String KEY_LANG = "pref_langauge";

	SharedPreferences sharedPref;
	SharedPreferences.Editor edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Read before urls is built, because each URL starts with domainName and ends with the
		// siteName set to packageName.
		domainName = getResources().getString(R.string.domain_name_live);
		packageName = getResources().getString(R.string.package_name_live);
		urls = new String[] {
				domainName + "FlightSearch.aspx?siteName=" + packageName,
				domainName + "HotelSearch.aspx?siteName=" + packageName,
				domainName + "WeatherSearch.aspx?siteName=" + packageName,
				domainName + "MyBooking.aspx?siteName=" + packageName,
				domainName + "ContactUs.aspx?siteName=" + packageName,
				domainName + "FlightTracker.aspx?siteName=" + packageName };

		sharedPref = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		edit = sharedPref.edit();

		// Fills the view fields; handleMenuImage and every setOnClickListener below would
		// dereference null if this ran later.
		setupvariable();
		// Defaults to 0 (English) when no language has been saved yet.
		selectedIndex = sharedPref.getInt(KEY_LANG, 0);

		handleMenuImage(selectedIndex);

		ArrayAdapter<String> spnLanguageAdaptor = new ArrayAdapter<String>(
				getApplicationContext(),
				R.layout.spinner_item, languages) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				// Builds drop-down rows from the same spinner_item layout as the closed spinner,
				// only changing the text colour to black.
				View view = super.getView(position, convertView, parent);
				TextView tv = view
						.findViewById(R.id.text1);
				tv.setTextColor(Color.BLACK);
				return view;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView text = view
						.findViewById(R.id.text1);
				text.setTextColor(getResources().getColor(R.color.spinner_text_color_alireza));
				return view;
			}
		};

		spnLanguage.setAdapter(spnLanguageAdaptor);
		spnLanguage.setSelection(selectedIndex);

		rlSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Lets a tap anywhere on the surrounding layout open the spinner's drop-down.
				spnLanguage.performClick();
			}
		});
		spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedIndex = position;
				// Saves the index so the next onCreate restores it; commit writes synchronously
				// before handleMenuImage runs.
				edit.putInt(KEY_LANG, selectedIndex);
				edit.commit();
				handleMenuImage(selectedIndex);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ivFlight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(0);
			}
		});
		ivHotel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(1);
			}
		});
		ivweather.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(2);
			}
		});
		ivMyTrips.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(3);
			}
		});
		ivContactUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(4);
			}
		});
		ivFlightTracker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(5);
			}
		});
	}

	private void setupvariable() {
		ivFlight = findViewById(R.id.ivFlight);
		ivHotel = findViewById(R.id.ivHotel);
		ivweather = findViewById(R.id.ivweather);
		ivMyTrips = findViewById(R.id.ivMyTrips);
		ivContactUs = findViewById(R.id.ivContactUs);
		ivFlightTracker = findViewById(R.id.ivFlightTracker);
		spnLanguage = findViewById(R.id.spnLanguage);

		rlSpinner = findViewById(R.id.rlSpinner);
	}

	/**
	 * Index 0 selects the English drawables and 1 the Arabic ones; any other value leaves the
	 * current images and only updates selectedIndex.
	 */
	void handleMenuImage(int lang) {
		selectedIndex = lang;
		if (lang == 0) {
			ivFlight.setImageResource(R.drawable.flights);
			ivHotel.setImageResource(R.drawable.hotel);
			ivweather.setImageResource(R.drawable.weather);
			ivMyTrips.setImageResource(R.drawable.my_trip);
			ivContactUs.setImageResource(R.drawable.contact_us);
			ivFlightTracker.setImageResource(R.drawable.flight_tracker);
		} else if (lang == 1) {
			ivFlight.setImageResource(R.drawable.flights_ar);
			ivHotel.setImageResource(R.drawable.hotel_ar);
			ivweather.setImageResource(R.drawable.weather_ar);
			ivMyTrips.setImageResource(R.drawable.my_trip_ar);
			ivContactUs.setImageResource(R.drawable.contact_us_ar);
			ivFlightTracker.setImageResource(R.drawable.flight_tracker_ar);
		}
	}

	private void handleClick(int position) {
		// An empty url marks a section that is not available yet
		if (urls[position].trim().equals("")) {
			Toast.makeText(getApplicationContext(), R.string.coming_soon,
					Toast.LENGTH_SHORT).show();
		} else {
			// The query string already holds siteName, so the culture code is joined with "&". For
			// example, position 1 with selectedIndex 1 sends domainName +
			// "HotelSearch.aspx?siteName=" + packageName + "&cultureCode=ar-SA".
			Intent i = new Intent(this, WAPActivity.class);
			i.putExtra("url", urls[position] + "&cultureCode="
					+ cultureCode[selectedIndex]);
			startActivity(i);
		}
	}

}
