/*
 * Runs the main screen: a country spinner with flag rows, a fixed list of four servers, a button
 * that reports both choices, a settings button that opens ProxySettingActivity, and a connect
 * button. Connect shows a progress bar and, five seconds later through the shared handler, picks
 * one of six messages at random. Only when "Vpn Connected" is picked does it open a dialog whose
 * address is sent to WebViewActivity under the "Edit value" extra. None of these steps changes any
 * network setting. A banner and a reloading interstitial are loaded in onCreate, and the
 * interstitial is offered again on back before a confirm-to-close dialog.
 */
package com.selnevex.secure.vpn.master.unblock.site;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VpnMasterActivity extends Activity {
	
	Button btn;
	private InterstitialAd mInterstitialAd;
	Random random;
	ImageView dm;
	ImageView fb;
	ImageView yt;
	public EditText edtText;

	private Button bt1,bt2,conect;
	private Spinner spn1, spn2;
	private Handler handler;
	/**
	 * Holds this activity so the dialog can be built inside the delayed Runnable, where this would
	 * refer to the Runnable.
	 */
	final Context context = this;

	private Intent prx;
	Thread pg;
	private ProgressBar prgbar;
	/**
	 * Parallel to country_Name: index i of each array describes the same country, so both must
	 * keep the same order and length (7) because MyAdapter and the selection toast index them by
	 * spinner position.
	 */
	Integer[] Country_flag = { R.drawable.uk, R.drawable.canada,R.drawable.france, R.drawable.germany,
			R.drawable.singapur, R.drawable.greek,R.drawable.turkey };
	String[] country_Name = { "UK", "Canada", "France","Germany", "Singapore", "Greek","Turkey" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_vpnmaster);
		AdView adview=findViewById(R.id.adView);
		AdRequest adr=new AdRequest.Builder().build();
		adview.loadAd(adr);		
		// Assigns mInterstitialAd, which onBackPressed reads without a check, so this must stay in
		// onCreate.
		InterstitialAdmob();
		// Assigns spn1, so it must run before addListenerOnSpinnerItemSelection, which calls a
		// method on spn1.
		addListenerOnButton();
		addItemsOnSpn2();
		addListenerOnSpinnerItemSelection();

		// The connect button posts its delayed result here, so onDestroy can cancel it.
		handler = new Handler();
		// Looked up after the connect listener is set; this works because prgbar is only read when
		// connect is clicked.
		prgbar = findViewById(R.id.pgBar);
		
	}

	private void addListenerOnSpinnerItemSelection() {
		// Echoes the picked country, the way this screen reports its other choices.
		spn1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes country_Name directly because spn1's adapter is built on that same
				// array.
				Toast.makeText(VpnMasterActivity.this, country_Name[pos], Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * The server names are display strings only; the sole reader is bt1's toast through
	 * spn2.getSelectedItem().
	 */
	private void addItemsOnSpn2() {
		spn2 = findViewById(R.id.spinner2);
		List<String> list = new ArrayList<String>();
		list.add("Server 1");
		list.add("Server 2");
		list.add("Server 3");
		list.add("Server 4");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn2.setAdapter(dataAdapter);
	}

	public void addListenerOnButton()
	{
		spn1= findViewById(R.id.spinner1);
		// The layout id passed here is unused for drawing, because MyAdapter overrides both view
		// methods and inflates its own rows.
		spn1.setAdapter(new MyAdapter(this, R.layout.custom_spinner, country_Name));
		spn2= findViewById(R.id.spinner2);
		bt1=findViewById(R.id.bt1);
		bt2=findViewById(R.id.setngbt);
		conect=findViewById(R.id.btcon);
	
		bt1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// getSelectedItem returns the String at the current position, so with the first
				// entries chosen the toast reads "Proxy Changed to:  UK" then "Connected To:
				// Server 1" on the next line.
				Toast.makeText(VpnMasterActivity.this,
						"Proxy Changed to:  " + spn1.getSelectedItem()
								+ "\nConnected To: "
								+ spn2.getSelectedItem(), Toast.LENGTH_SHORT).show();
			}
		});
		bt2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				prx= new Intent(VpnMasterActivity.this, ProxySettingActivity.class);
				startActivity(prx);
			}
		});
	
		conect.setOnClickListener(new OnClickListener() {
			
			// Lives in the listener, so every click draws from one generator.
			Random random = new Random();
			@Override
			public void onClick(View v) {

				// Each click posts its own Runnable, so several clicks within five seconds queue
				// several results, and each of them may open a dialog.
				prgbar.setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable() {
					public void run() {

						String[] Comments = {"Vpn Connected",  "Change Proxy Server", "Change Proxy Country", "Oops!!! Connect Again", "Check Settings", "Vpn Connected"};						
						// Any index of the array, so the chance of "Vpn Connected" is 2 in 6.
						int commentsIndex = random.nextInt(Comments.length);
						Toast.makeText(getApplicationContext(), Comments[commentsIndex], Toast.LENGTH_SHORT).show();
						prgbar.setVisibility(View.INVISIBLE);
									// The == test on Strings holds only because both sides are the
									// same compile-time literal, which Java interns into one
									// object; a string built at run time would not match.
									if(Comments[commentsIndex] =="Vpn Connected")
									{
										final Dialog dialog = new Dialog(context);
										dialog.setContentView(R.layout.dialog_customsite);
										dialog.setTitle("Enter Web address here:");
										
										// set the custom dialog components - text, image and button
										edtText = dialog.findViewById(R.id.edtTxt1);
										// The prefix starts the field; each shortcut below
										// replaces the whole text instead of appending to it.
										edtText.setText("https://");
										TextView fb = dialog.findViewById(R.id.tvFb);
										TextView dm = dialog.findViewById(R.id.tvDmotion);
										TextView yt = dialog.findViewById(R.id.tvYtube);
										btn = dialog.findViewById(R.id.btn1);
										
										fb.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												edtText.setText("https://www.facebook.com");
											}
										});
										dm.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												edtText.setText("https://www.dailymotion.com");
											}
										});
										yt.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												edtText.setText("https://www.youtube.com");
											}
										});
										// if button is clicked, open the entered address
										btn.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												// Whatever text is in the field at click time is
												// sent as is; an untouched field sends just the
												// prefix.
												String address = edtText.getText().toString();
												Intent intent = new Intent(VpnMasterActivity.this,WebViewActivity.class);
												intent.putExtra("Edit value", address);
												startActivity(intent);
											}
										});

										dialog.show();
									}
					}
				}, 5000L); // end handler
				Toast.makeText(getApplicationContext(), "Connecting", Toast.LENGTH_LONG).show();
			}

		});
	}

	 /**
	  * An inner, non-static class so it can read the activity's two arrays and call
	  * getLayoutInflater.
	  */
	 public class MyAdapter extends ArrayAdapter {

		 
         public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
                    super(ctx, txtViewResourceId, objects);
         }
 
         @Override
         public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // The closed spinner and its drop-down list use the same row, flag and name.
                    return getCustomView(position, convertView, parent);
         }
 
         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
                    return getCustomView(position, convertView, parent);
         }
 
         public View getCustomView(int position, View convertView, ViewGroup parent) {
                    LayoutInflater inflater = getLayoutInflater();
                    // A new row view is inflated on every call, and convertView is never reused.
                    View mySpinner = inflater.inflate(R.layout.custom_spinner, parent,
                                       false);
                    
                    TextView main_text = mySpinner
                                       .findViewById(R.id.tvLanguage);
                    // position runs from 0 to 6, the bounds of country_Name, and it indexes
                    // Country_flag the same way, so the two arrays must stay aligned.
                    main_text.setText(country_Name[position]);
                    main_text.setTextColor(Color.BLACK);
 
                    ImageView left_icon = mySpinner.findViewById(R.id.imgLanguage);
                    left_icon.setImageResource(Country_flag[position]);
                    if(position==0)
                    {
                    	 main_text.setTextColor(Color.BLACK);
                    }
                   
                    
                    return mySpinner;
         }

}
	 
		/**
		 * Same pattern as in ProxySettingActivity, but with its own ad object, so each screen
		 * loads and reloads separately.
		 */
		public void InterstitialAdmob()
		{
			    mInterstitialAd = new InterstitialAd(this);
		        mInterstitialAd.setAdUnitId(AdmobUtils.ADMOBINID);
		        mInterstitialAd.setAdListener(new AdListener() {
		            @Override
		            public void onAdClosed() {
		                requestNewInterstitial();
		            }
		        });

		        requestNewInterstitial();
		}
	
	    protected void requestNewInterstitial() {
	        AdRequest adRequest = new AdRequest.Builder()               
	                .build();
	        mInterstitialAd.loadAd(adRequest);
	    }

	    @Override
	    public void onBackPressed() {
	    	
	    	// The ad, if loaded, is shown before the dialog is built, so both appear on the same
	    	// back press.
	    	if (mInterstitialAd.isLoaded()) {
			      mInterstitialAd.show();
			    }

	        // Only "Yes" finishes the activity; "No" has no listener and just dismisses the
	        // dialog.
	        new AlertDialog.Builder(this)
	          .setIcon(android.R.drawable.ic_dialog_alert)
	          .setTitle("Closing Application")
	          .setMessage("Are you sure you want to close the Application?")
	          .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {

	                	finish();    
	                }

	            })
	          .setNegativeButton("No", null)		
	          .show();
	    }

	    @Override
	    protected void onDestroy() {
	    	// A pending connect result must not open its dialog on a closed screen.
	    	handler.removeCallbacksAndMessages(null);
	    	super.onDestroy();
	    }

}
