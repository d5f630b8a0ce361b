/*
 * Lets the user pick automatic, custom or default connection settings from a radio group and then
 * returns to VpnMasterActivity. The group listener set up in onCreate enables the proxy and port
 * fields only for the custom choice. The enter button reads the same group again, checks the
 * custom fields by length alone, shows a toast and starts the main screen before finishing. An
 * interstitial is loaded on creation and reloaded after each close, and it is shown only on the
 * automatic and default paths when one has loaded. The intents started here carry no extras, so
 * the typed values are not passed on.
 */
package com.selnevex.secure.vpn.master.unblock.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ProxySettingActivity extends Activity implements OnCheckedChangeListener {
	RadioButton cus,def,atu;
	RadioGroup rd1;
	EditText edprx,edport;
	Button enter;
	String check;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_proxysetting);	

		// Must run before the enter button can be tapped, since the click handler calls
		// mInterstitialAd.isLoaded() and the field is only assigned here.
		InterstitialAdmob();
		
		AdView adview=findViewById(R.id.adView);
		AdRequest adr=new AdRequest.Builder().build();
		adview.loadAd(adr);

		// The listener is attached before edprx and edport are looked up; this holds only because
		// the callback runs on a later check change, after both fields are assigned below.
		addListenRadioGroup1();		

		
		def=findViewById(R.id.rbdef);
		atu=findViewById(R.id.rbaut);
		cus=findViewById(R.id.rbcustom);
		
		edprx=findViewById(R.id.etproxy);
		edport=findViewById(R.id.etport);
		
		enter=findViewById(R.id.btenter);
		enter.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
				RadioGroup group1=findViewById(R.id.radioGroup1);				

				// The checked id is read at click time; with nothing checked the group returns -1,
				// which matches neither id, so the final else treats it as the default choice.
				if(group1.getCheckedRadioButtonId()== R.id.rbaut)
				{
					Toast.makeText(ProxySettingActivity.this, " Connection is set to Automatic",
							   Toast.LENGTH_SHORT).show();
					Intent i=new Intent(ProxySettingActivity.this,VpnMasterActivity.class);					
					startActivity(i);
					// The main screen is started before the ad is shown, so the ad appears over
					// it; finish then drops this screen from the back stack.
					if(mInterstitialAd.isLoaded()) {
				        mInterstitialAd.show();
				      }
					finish();
				}
				else if(group1.getCheckedRadioButtonId()== R.id.rbcustom)
				{
					  // Only the character count is checked: the address needs at least 15
					  // characters, so an 8-character entry is refused, and the port needs at
					  // least 4, so 80 is refused while 8080 passes.
					  if(!(edprx.getText().length()>=15)) 
				        {
				            Toast.makeText(getApplicationContext(), "Enter Valid Proxy IP" , Toast.LENGTH_SHORT).show();
				          
				        }
					  else if(!(edport.getText().length()>=4))
				        {
				            Toast.makeText(getApplicationContext(), "Enter Valid Port NO" , Toast.LENGTH_SHORT).show();
				     
				        }
					  else
					  {
						  // The custom path shows no interstitial, unlike the other two branches.
						  Toast.makeText(ProxySettingActivity.this, "Your Settings are Updated",Toast.LENGTH_SHORT).show();
					  	  Intent i=new Intent(ProxySettingActivity.this,VpnMasterActivity.class);
						  startActivity(i);
						  finish();
						  
					  }
					
					
				}
				else 
				{ 
					Toast.makeText(ProxySettingActivity.this, "Connection is set to Default ",Toast.LENGTH_SHORT).show();
					Intent i=new Intent(ProxySettingActivity.this,VpnMasterActivity.class);					
					startActivity(i);
					if(mInterstitialAd.isLoaded()) {
				        mInterstitialAd.show();
				      }
					finish();
				}
			
				
			}
		});
	}

	public void addListenRadioGroup1()
	{
		 rd1=findViewById(R.id.radioGroup1);
		rd1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Uses the group's current id rather than checkedId; the automatic, default and
				// no-selection cases all disable both fields, so only custom can be edited.
				if(group.getCheckedRadioButtonId()== R.id.rbaut)
				{
					edprx.setEnabled(false);
					edport.setEnabled(false);
				}
				else if(group.getCheckedRadioButtonId()== R.id.rbcustom)
				{
		
					
					edprx.setEnabled(true);
					edport.setEnabled(true);
					
				}
				else 
				{ 
					edprx.setEnabled(false);
					edport.setEnabled(false);
				}
			}
		});
	}

	/**
	 * The activity's own listener method does nothing; the radio group is given the anonymous
	 * listener from addListenRadioGroup1 instead.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}
	/**
	 * Builds the interstitial from the unit id in AdmobUtils and starts the first load; the close
	 * listener starts a fresh load so a later isLoaded check can succeed again.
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

    /**
     * Shared by the first load and every reload after an ad is closed.
     */
    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()               
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    
    @Override
	public void onBackPressed() {
    	super.onBackPressed();
		finish();
	}
}
