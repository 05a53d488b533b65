/*
 * Hosts the libGDX game inside an Android activity and acts as the game's bridge to platform
 * services through ExternalInterface. onCreate reads saved preferences and builds the game view in
 * a full-screen RelativeLayout. It then picks an ad provider from the stored AdProvider name and
 * starts a web request whose answer can change that stored name for the next launch. The game's ad
 * requests are posted as message codes to a static Handler, which forwards them to the one static
 * provider. Level progress, the rated flag and the provider name all live in one SharedPreferences
 * file, and finished reward ads come back through RewardCallback.
 */
package com.galsator;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements ExternalInterface, AdProvider.RewardCallback {
	//Ad load controls
	public static long adstatus_checktime;
	/**
	 * Time of the last reward-ad reload request, which isRewardAdLoaded checks against a 5000 ms
	 * gap; because onCreate seeds it with the launch time, the first reload can be posted only 5
	 * seconds after launch.
	 */
	public static long adlastloaded_time;

	//Variables for Ads
	public static final boolean AD_TEST_MODE = false;
	/**
	 * Starts as the AdMob mediator; onCreate may overwrite it from the stored AdProvider
	 * preference before it builds mAdProvider.
	 */
	public static int AD_PROVIDER = AdProvider.ADMOB_MEDIATOR;

	//Ad provider
	private static AdProvider mAdProvider;

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that initializes this
	 * class, so every ad call posted here runs on that thread; codes not listed reach default and
	 * are ignored.
	 */
	@SuppressLint("HandlerLeak")
	protected static Handler Adhandler = new Handler() { //INTERSTITIALS AND BANNERS FOR ADS
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_BANNERADS:
				mAdProvider.ShowAd(AdProvider.BANNER_AD);
				break;
			case HIDE_BANNERADS:
				mAdProvider.HideAd(AdProvider.BANNER_AD);
				break;
			case SHOW_REWARDADS:
				mAdProvider.ShowAd(AdProvider.REWARD_AD);
				break;
			case SHOW_INTERSTITIALADS:
				mAdProvider.ShowAd(AdProvider.INTERSTITIAL_AD);
				break;
			case LOAD_AD:
				// A reload always targets the reward ad with REWARDS_ITEM_1.
				mAdProvider.LoadAd(AdProvider.REWARD_AD, AdProvider.REWARDS_ITEM_1);
				break;
			case IS_AD_LOADED:
				// The result is dropped here; isRewardAdLoaded reads getAdLoadedStatus itself.
				mAdProvider.isAdLoaded(AdProvider.REWARD_AD);
				break;
			default:
				break;
			}
		}
	};
	// Constants
	private static final int HIDE_BANNERADS = 0;
	/**
	 * Message codes read by Adhandler's switch; each value must stay distinct.
	 */
	private static final int SHOW_BANNERADS = 1;
	private static final int SHOW_REWARDADS = 2;
	private static final int SHOW_INTERSTITIALADS = 3;
	private static final int LOAD_AD = 6;
	private static final int IS_AD_LOADED = 7;

	public static RelativeLayout layout;
	GameMain Game;
	protected View gameView;
	float timer;

	private SharedPreferences Progress;
	public FirebaseAnalytics mFirebaseAnalytics;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adstatus_checktime = System.currentTimeMillis();
		adlastloaded_time = System.currentTimeMillis();

		Progress = getSharedPreferences("My Prefs", MODE_PRIVATE);//This is where details such as game progress be stored

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// Must run after Progress is assigned; on a first launch it seeds both level counters to
		// 1.
		InitializePrefs();

		if (Game == null) {
			Game = new GameMain(this);
		}

		layout = new RelativeLayout(this);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);

		gameView = createGameView();
		layout.addView(gameView);

		setContentView(layout);


		//Initializations for ads
		String AdPName=Progress.getString("AdProvider", "MEDIATOR").toUpperCase();
		// Names are compared in upper case, and an unknown name leaves AD_PROVIDER unchanged,
		// which in a fresh process is the mediator default.
		if(AdPName.equals("ADMOB"))AD_PROVIDER=AdProvider.ADMOB;
		if(AdPName.equals("UNITY"))AD_PROVIDER=AdProvider.UNITY;
		if(AdPName.equals("APPODEAL"))AD_PROVIDER=AdProvider.APPODEAL;
		if(AdPName.equals("MEDIATOR"))AD_PROVIDER=AdProvider.ADMOB_MEDIATOR;
		
		System.out.println("AD PROVIDER is "+AdPName+" -- TEST MODE: "+AD_TEST_MODE);
		// APPODEAL has no case and falls to the AdMob default.
		switch (AD_PROVIDER) {
		case AdProvider.ADMOB:
			mAdProvider = new AdMobProvider();
			break;
		case AdProvider.UNITY:
			mAdProvider = new UnityAdProvider();
			break;
		case AdProvider.ADMOB_MEDIATOR:
			mAdProvider = new AdMobAdapterProvider();			
			break;
		default:
			mAdProvider = new AdMobProvider();
		}
		// The provider must be initialized before any Adhandler message reaches it, because the
		// handler calls mAdProvider directly.
		mAdProvider.Initialize(this, AD_TEST_MODE);
		//Ads initializations completed


		timer = 0;		
		
		// The downloaded name is only saved to preferences, so the choice above applies from the
		// next onCreate.
		GetAdProviders();
	}
	
	/**
	 * Fetches a JSON array of objects with GameName and AdProvider fields through a new Volley
	 * queue; Volley delivers onResponse on the main thread. For each entry whose upper-cased
	 * GameName matches, the upper-cased provider name is committed, so if several entries match,
	 * the last one wins. Errors are ignored and leave the stored value as it was.
	 */
	public void GetAdProviders() { // Web dat update or any other web data or sequence updates
		String url = "https://adconfig.example/adp" ;
		RequestQueue queue = Volley.newRequestQueue(this);        	
		JsonArrayRequest jsObjRequest = new JsonArrayRequest(Request.Method.GET, url, null, 
				new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {

				try{
					for(int i =0;i<response.length();i++)
					{

						// A missing field or an entry that is not an object throws JSONException,
						// which ends the loop: later entries are skipped, but earlier matches stay
						// committed.
						JSONObject entry = response.getJSONObject(i);
						
						String GName = entry.getString("GameName");
						String AdPName= entry.getString("AdProvider");
            GName=GName.toUpperCase();
            AdPName=AdPName.toUpperCase();
						System.out.println("ADPROVIDER DATA GAME: "+GName+" --- "+AdPName);
						if(GName.equals("BALLOONPOPANIMALS"))
						{
							SharedPreferences.Editor editor = Progress.edit();
							editor.putString("AdProvider", AdPName);
							editor.commit();
						}

						// Each entry is followed by a spin wait of about 200 ms, so an array of 10
						// entries delays the loop by about 2 seconds.
						long now = System.currentTimeMillis();
						while(System.currentTimeMillis()<now+200);


					}
				} catch(JSONException e)
				{
					e.printStackTrace();
				}

			}

		},
				new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) { // IN THE CASE OF ERROR OR IN ERROR STATES
			}            	
		});
		queue.add(jsObjRequest);//Submit request
	}

	/**
	 * The Initialized flag lets this seed the counters only once per install; later launches leave
	 * saved progress alone.
	 */
	private void InitializePrefs() {
		boolean Initialized = Progress.getBoolean("Initialized", false);
		if (!Initialized) {
			SharedPreferences.Editor editor = Progress.edit();
			editor.putInt("LevelsUnlocked", 1);
			editor.putInt("LevelsUnlockedSilo", 1);
			editor.putBoolean("Initialized", true);
			editor.commit();
		}
	}

	/**
	 * Both counters default to 1 when absent, and silo selects the second one; for example, after
	 * UnlockLevel(true, 4) this returns 4 for silo and the other counter is unchanged.
	 */
	@Override
	public int getLevelsUnlocked(boolean silo) {
		int levels_unlocked = Progress.getInt("LevelsUnlocked", 1);
		int levels_unlocked_silo = Progress.getInt("LevelsUnlockedSilo", 1);

		if (silo) {
			return levels_unlocked_silo;
		}
		else {
			return levels_unlocked;
		}
	}

	/**
	 * Stores the value as given without comparing it to the current count, so a lower number
	 * lowers progress; commit writes synchronously.
	 */
	@Override
	public void UnlockLevel(boolean silo, int level_unlocked) {
		SharedPreferences.Editor editor = Progress.edit();
		if (silo) {
			editor.putInt("LevelsUnlockedSilo", level_unlocked);
		}
		else {
			editor.putInt("LevelsUnlocked", level_unlocked);
		}
		editor.commit();
	}

	/**
	 * Game must already exist, because initializeForView binds it to the returned view; the
	 * accelerometer and compass are off, and up to 20 sounds can play at once.
	 */
	private View createGameView() {

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useImmersiveMode = true;
		cfg.hideStatusBar = false;
		cfg.maxSimultaneousSounds=20;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;

		gameView = initializeForView(Game, cfg);

		RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		viewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		viewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		gameView.setLayoutParams(viewParams);

		return gameView;
	}

	

	////////////////////////////////////////
	//AD CONTROL FUNCTIONS
	////////////////////////////////////////

	
	@Override
	public void showBannerAds(boolean bannerstatus) {
		// Posts a message instead of calling the provider, so the call returns at once and the
		// provider runs on the handler's thread.
		if (bannerstatus){
			Adhandler.sendEmptyMessage(SHOW_BANNERADS);
		}
		else {
			Adhandler.sendEmptyMessage(HIDE_BANNERADS);
		}
	}

	@Override
	public void showOrLoadInterstital() {
		Adhandler.sendEmptyMessage(SHOW_INTERSTITIALADS);		
	}

	@Override
	public void showRewardAd() {
		Adhandler.sendEmptyMessage(SHOW_REWARDADS);
	}

	/**
	 * Returns the provider's flag at once; the IS_AD_LOADED message is only posted, so its effect
	 * can show on a later call. When no ad is loaded, a reload is posted at most once per 5000 ms:
	 * with the last request at t=0, a call at t=3000 posts nothing, and one at t=6000 posts
	 * LOAD_AD and resets the time.
	 */
	@Override
	public boolean isRewardAdLoaded() {

		boolean status;

			
		long timenow = System.currentTimeMillis();		
		Adhandler.sendEmptyMessage(IS_AD_LOADED);
		status = mAdProvider.getAdLoadedStatus(AdProvider.REWARD_AD);

		if(!status)
		{
			if(timenow-adlastloaded_time>5000)// Minimum of 5 sec gap between requests if failed at first
			{
				Adhandler.sendEmptyMessage(LOAD_AD);				
				adlastloaded_time = System.currentTimeMillis();
			}
		}

		return status;
	}

	////////////////////////////////////////
	//APP RATING CONTROL FUNCTIONS
	////////////////////////////////////////

	private static ReviewManager manager;
	private static ReviewInfo reviewInfo;

	/**
	 * Asks Play for a ReviewInfo and on success launches the flow through startreview; both
	 * outcomes show a toast through Game.toasts, so Game must exist. Each call replaces the static
	 * manager.
	 */
	@Override
	public void requestInAPPReview() {
		manager = ReviewManagerFactory.create(this);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
			@Override
			public void onComplete(Task<ReviewInfo> task) {
				if (task.isSuccessful()) {
					reviewInfo = task.getResult();
					Game.toasts.SetText("Loading review window!!", 1);
					startreview();
				}
				else
				{
					Game.toasts.SetText("Error fetching review window!!", 1);
				}
			}
		});
	}

	/**
	 * Returns silently when no ReviewInfo is held; Rated is committed whatever the flow's outcome,
	 * so IsRated then reports true even if no dialog appeared.
	 */
	public void startreview() {
		if (reviewInfo == null) return;
		Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
		flow.addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				// The flow has finished. The API does not indicate whether the user
				// reviewed or not, or even whether the review dialog was shown. Thus, no
				// matter the result, we continue our app flow.
				Game.toasts.SetText("Thanks for your review!!", 1);
				logEvent("RatedInApp");
				SharedPreferences.Editor editor = Progress.edit();				
				editor.putBoolean("Rated", true);
				editor.commit();
			}
		});
	}

	/**
	 * app selects one of four actions by constants from the menu screens, and any other value does
	 * nothing; each action logs an analytics event before it starts an activity.
	 */
	@Override
	public void ShareIt(int app) {
		switch (app) {
		case Screen_MainMenu.GAME_SELF_SHARE:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");

			logEvent("Game_Shared");
			share.putExtra(Intent.EXTRA_SUBJECT, "Balloon Pop");
			share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galsator" + " Check out this amazing balloon popping word game app. It is so much fun!!");
			startActivity(Intent.createChooser(share, "Choose sharing method"));				
			break;
		case Screen_MainMenu.GAME_SELF_RATE:
			Uri selfUri = Uri.parse("https://play.google.com/store/apps/details?id=com.galsator");
			logEvent("Game_Rated");
			Intent goToSelf = new Intent(Intent.ACTION_VIEW, selfUri);			
			// With no app able to open the link, the exception is ignored; Rated is still
			// saved below.
			try {
				startActivity(goToSelf);
			}
			catch (ActivityNotFoundException e) {
			}
			SharedPreferences.Editor editor = Progress.edit();
			editor.putBoolean("Rated", true);
			editor.commit();

			break;
		// The two cross-promotion cases open a store page and swallow ActivityNotFoundException
		// without touching preferences.
		case Screen_ExitGames.GAME_MCW:
			Uri mcwUri = Uri.parse("https://play.google.com/store/apps/details?id=com.candywizards.game");
			logEvent("Marketed_MCW");
			Intent goToMcw = new Intent(Intent.ACTION_VIEW, mcwUri);			
			try {
				startActivity(goToMcw);
			}
			catch (ActivityNotFoundException e) {					
			}
			break;
		case Screen_ExitGames.GAME_ABG:

			Uri abgUri = Uri.parse("https://play.google.com/store/apps/details?id=com.magicalphabugs");
			logEvent("Marketed_ABG");
			Intent goToAbg = new Intent(Intent.ACTION_VIEW, abgUri);			
			try {
				startActivity(goToAbg);
			}
			catch (ActivityNotFoundException e) {
			}


			break;
		default:
			break;
		}
	}

	/**
	 * True once either rating path has run, either the in-app review flow or the store-page case.
	 */
	@Override
	public boolean IsRated() {
		return Progress.getBoolean("Rated", false);
	}

	/**
	 * Every reward ID is handled alike: one letter is revealed in the current gameplay.
	 */
	@Override
	public void RewardCallback(int RewardID) {
		Game.gameplay.revealoneletter();		
	}

	/**
	 * Events carry no parameters; this must not be called before onCreate sets mFirebaseAnalytics.
	 */
	@Override
	public void logEvent(final String eventName) {
		mFirebaseAnalytics.logEvent(eventName, null);
	}

	@Override
	public boolean DownloadGame() {//Not allowed
		return false;
	}


}
