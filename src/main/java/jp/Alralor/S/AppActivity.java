/*
 * Hosts the cocos2d-x game and gives native code static entry points for ads, analytics, local
 * notifications, and the review and store pages. onCreate must run first: it fills the static
 * context, activity and ad-view fields the other methods read, and sets up the push, analytics and
 * ad SDKs. Only for non-Japan locales does it add three hidden ad overlays. The visibility setters
 * and the page launchers post their work to the UI thread through cocos2dActivity. The
 * notification helpers share one PendingIntent builder keyed by notification id, and the lifecycle
 * callbacks pause, resume and flush the analytics sessions.
 */
package jp.Alralor.S;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsConfig;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.regions.Regions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.metaps.analytics.Analytics;
import com.metaps.common.Metaps;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import jp.igry.promotion.IgryPromotion;

import net.adcrops.reviewwall.AdcropsReviewWallActivity;
import net.nend.android.NendAdInterstitial;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("NewApi")
public class AppActivity extends Cocos2dxActivity{
	
	/**
	 * AdMob unit ids for the three overlay views built in onCreate, one per view.
	 */
	private final String STAGE_RECTANGLE_AD_UNIT_ID = "YOUR_ADMOB_STAGE_RECTANGLE_AD_UNIT_ID";
	private final String STAGE_RESULT_AD_UNIT_ID = "YOUR_ADMOB_STAGE_RESULT_AD_UNIT_ID";
	private final String HEADER_AD_UNIT_ID = "YOUR_ADMOB_HEADER_AD_UNIT_ID";
 
    /**
     * Set to this activity in onCreate and returned by getContext. It is null until then, so the
     * notification helpers need onCreate to have run.
     */
    private static Context sContext = null;
    private static AppActivity activity = null;
 
	/**
	 * Implemented in the game's native library.
	 */
	public static native void displaHintText();
	public static native void killCocosCpp();
	/**
	 * Filled by the first sendScreenName or sendEventTracking call and reused after that.
	 */
	private static Tracker tracker = null;
    
	/**
	 * Taken from Cocos2dxActivity.getContext in onCreate. Every runOnUiThread call in this class
	 * goes through it.
	 */
	public static Cocos2dxActivity cocos2dActivity;
 
	/**
	 * All three ad views stay null under a Japan locale, and the null checks in the visibility
	 * setters depend on that.
	 */
	private static AdView headerAdView;//ヘッダー
	private static AdView stageRectangleAdView;//ゲーム画面広告
	private static AdView resultRectangleAdView;//リザルトオーバーレイ広告
	
	/**
	 * Set to 1 only when the default locale equals ja_JP exactly, 0 otherwise. It is read in
	 * onCreate to decide whether to build the ad overlays.
	 */
	private static int isCurrentLanguageJapan;
	
	/**
	 * Stays null if initialization throws; onPause and onResume check for that before touching
	 * sessions.
	 */
	private static MobileAnalyticsManager awsAnalytics;
	
	public static View displayView;
	
	
	@Override
    protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// AppActivity.javaをstaticなactivityフィールドに保持
	    sContext = this;
        
		// The flag is static and outlives an activity instance, so it is reset here for each new
		// instance.
		setBackKeySelected(false);
		
		activity = this;
        
		getTracker();
        
        // Push setup needs this activity and its package name, so it runs inside onCreate.
        setupIgnisPusher();
		
        Metaps.initialize(this, "YOUR_METAPS_APP_ID");
        
		// クロスプロモーション広告の生成
        NendAdInterstitial.loadAd(getApplicationContext(), "YOUR_NEND_API_KEY", 405170);
        
        cocos2dActivity = (Cocos2dxActivity)(Cocos2dxActivity.getContext());
   
        //地域情報チェック
        if(Locale.JAPAN.equals(Locale.getDefault())){//日本の場合
      		isCurrentLanguageJapan = 1;
        }else{//それ以外の場合
      		isCurrentLanguageJapan = 0;
        }
       
        // Example: a default locale of ja_JP gives 1 and skips this block, leaving all three views
        // null. en_US, or plain "ja" with no country, gives 0 and builds them.
        if(isCurrentLanguageJapan == 0){
        	//ゲーム画面広告
            	  FrameLayout.LayoutParams stageRectangleAdParams =
                      new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        FrameLayout.LayoutParams.WRAP_CONTENT);
               // addContentView lays each view over the game surface, and gravity places it inside
               // the frame: this one sits bottom-centre.
               stageRectangleAdParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        	  
        	 //Admob設定
                    stageRectangleAdView = new AdView(this);
                    stageRectangleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    stageRectangleAdView.setAdUnitId(STAGE_RECTANGLE_AD_UNIT_ID);

                    // AdMobのSDK実装
                    AdRequest adRequestRectangle = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("Test Device ID")
                        .build();

                    // Requests from the emulator and the listed test device are served test ads.
                    stageRectangleAdView.loadAd(adRequestRectangle);
                    stageRectangleAdView.setBackgroundColor(Color.TRANSPARENT);
                    addContentView(stageRectangleAdView, stageRectangleAdParams);
                    
                    //リザルトオーバーレイ広告
                        FrameLayout.LayoutParams resultRectangleAdParams =
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                  FrameLayout.LayoutParams.WRAP_CONTENT);
                         // The result overlay is centred on screen.
                         resultRectangleAdParams.gravity = Gravity.CENTER;

                         resultRectangleAdView = new AdView(this);
                         resultRectangleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                         resultRectangleAdView.setAdUnitId(STAGE_RESULT_AD_UNIT_ID);

                          // AdMobのSDK実装
                          AdRequest adRequestResultRectangle = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice("Test Device ID")
                            .build();

                          resultRectangleAdView.loadAd(adRequestResultRectangle);
                          resultRectangleAdView.setBackgroundColor(Color.TRANSPARENT);
                          addContentView(resultRectangleAdView, resultRectangleAdParams);
                            
    
                         //ヘッダー広告
	                       FrameLayout.LayoutParams headerAdParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT ,  FrameLayout.LayoutParams.WRAP_CONTENT);
	                       // This top-centre banner is the view that setFooterAdmob shows and
	                       // hides.
	                       headerAdParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	              
	                      headerAdView = new AdView(this);
	                      headerAdView.setAdSize(AdSize.BANNER);
	                      headerAdView.setAdUnitId(HEADER_AD_UNIT_ID);
	              
	                      // AdMobのSDK実装
	                      AdRequest adRequestHeader = new AdRequest.Builder()
	                          .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                          .addTestDevice("Test Device ID")
	                          .build();
	              
	                      headerAdView.loadAd(adRequestHeader);
	                      headerAdView.setBackgroundColor(Color.TRANSPARENT);
	                      // Once this last view is added, all three overlays are set invisible,
	                      // and native code later reveals them through the set...Admob methods.
	                      addContentView(headerAdView, headerAdParams);
                             
		
    			//ゲーム画面広告を非表示
    			stageRectangleAdView.setVisibility(View.INVISIBLE);
    			//リザルトオーバーレイ広告を非表示
    			resultRectangleAdView.setVisibility(View.INVISIBLE);
    			//ヘッダー広告を非表示
    			headerAdView.setVisibility(View.INVISIBLE);
    			
        }

        // Cognito credentials in US_EAST_1 supply the analytics manager created below.
        CognitoCachingCredentialsProvider cognitoProvider = new CognitoCachingCredentialsProvider(
                this.getApplicationContext(),
                "YOUR_COGNITO_IDENTITY_POOL_ID", // 独自のID プールIDを入力してください。
                Regions.US_EAST_1);
	   
        try {
            AnalyticsConfig config = new AnalyticsConfig();
            // Allows analytics events to be delivered over mobile data as well as Wi-Fi.
            config.withAllowsWANDelivery(true);
            // Returns the existing manager if one was already made for this app id, so a recreated
            // activity reuses it.
            awsAnalytics = MobileAnalyticsManager.getOrCreateInstance(
                    this.getApplicationContext(),
                    "YOUR_MOBILE_ANALYTICS_APP_ID", // 独自のアプリケーション キーを入力してください。
                    Regions.US_EAST_1,
                    cognitoProvider,
                    config );

        } catch (InitializationException ex) {
            // A failure is only logged, which leaves awsAnalytics null for the rest of the run.
            Log.e( this.getClass().getName(), "Failed to initialize Amazon Mobile Analytics", ex );
        }
        

	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    if (awsAnalytics != null) {
	        // Each time the activity leaves the foreground, the session is paused and queued
	        // events are submitted.
	        awsAnalytics.getSessionClient().pauseSession();
	        awsAnalytics.getEventClient().submitEvents();
	    }
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    if (awsAnalytics != null) {
	        awsAnalytics.getSessionClient().resumeSession();
	    }
	} 

	
    /**
     * Inside this class, unqualified getContext calls resolve to this static method instead of
     * Cocos2dxActivity's, so the notification helpers get sContext.
     */
    public static Context getContext() {

        return sContext;

    }
    
    
    /**
	 *アクティビティ開始時(処理)
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		// The analytics session starts and stops with the activity's visible lifetime.
		Analytics.start(this);
	}
	
	/**
	 *アクティビティ終了時(処理)
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		Analytics.stop(this);
	}
	
    /**
     * Only accessed through the accessor pair below, and reset to false by onCreate.
     */
    private static boolean backKeySelected;
    
    public static boolean isBackKeySelected() {
        return backKeySelected;
    }
 
    public static void setBackKeySelected(final boolean mbackKeySelected) {
    	backKeySelected = mbackKeySelected;
    }
    
    

    /**
     * Forwards to the native killCocosCpp; the back-key exit path calls it right after finish.
     */
    public static void killCocos() {
        killCocosCpp();
    }
    
    /**
	 * キーアップ時のアクション確認(処理)
	 */
	public boolean onKeyUp (int keyCode, KeyEvent event) {
		// Only the back key is handled: it shows the finish interstitial instead of closing. Every
		// key, back included, still goes on to super.onKeyUp.
		switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK: {
	 			NendAdInterstitial.showFinishAd(this, 405170, new NendAdInterstitial.OnClickListener() {

	 		        @Override
	 		        public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType) {
	 		            switch (clickType) {
	 		                // Only EXIT ends the app, with finish first and then killCocos.
	 		                // DOWNLOAD, CLOSE and any other type leave the game running.
	 		                case EXIT:
	 		                    // 終了ボタンをタップした時の処理
	 		                    finish();
	 		                    killCocos();
	 		                    break;
						case DOWNLOAD:
							break;
						case CLOSE:
							break;
						default:
							break;
	 		            }
	 		        }
	 		    });
	            break;
	        }
	    }
		return super.onKeyUp(keyCode, event);
	}
	
	
	//ローカル通知
	public static void showLocalNotification(String arg,int delayInSeconds,int notifyId){
		// Cancelling first drops any alarm already set for this notifyId, so two calls with the
		// same id leave a single pending alarm.
		cancelLocalNotification(notifyId);
		PendingIntent sender = getPendingIntent(arg, notifyId);

		// アラームをセットする
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// Example: a delayInSeconds of 600 schedules the broadcast 600000 ms after now. RTC_WAKEUP
		// uses wall-clock time and wakes the device; a delay of zero or less gives a time already
		// passed, which fires right away.
		calendar.add(Calendar.SECOND, delayInSeconds);  // x秒後に実行

		// AlarmManager を取得
		AlarmManager am = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);

		// アラームをセット
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}
	
	//ローカル通知キャンセル
	public static void cancelLocalNotification(int notifyId){
		// A null message still matches the alarm from showLocalNotification, because PendingIntent
		// matching compares request code, component and action but not extras.
		PendingIntent sender = getPendingIntent(null, notifyId);

		AlarmManager am = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);

		am.cancel(sender);
	}
	
	
	//共通のPendingIntent取得
	private static PendingIntent getPendingIntent(String message, int notifyId){
		// notifyId is both an extra and the request code, so each id owns a separate
		// PendingIntent. FLAG_UPDATE_CURRENT overwrites an existing one's extras with the new
		// message.
		Intent i = new Intent(getContext().getApplicationContext(), LocalNotificationReceiver.class);

		// リクエストコード
		i.putExtra("notification_id", notifyId);

		// 通知メッセージ
		i.putExtra("message", message);

		// PendingIntent を作成
		return PendingIntent.getBroadcast(getContext(), 
		notifyId, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}
    
    
    //評価ウォール表示
    public static void showWallAdcrops() {
        // The review wall is started from the stored activity, on the UI thread.
        cocos2dActivity.runOnUiThread(new Runnable() { 
            public void run() {
                Intent intent = new Intent(activity, AdcropsReviewWallActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
	 * Trackerを返す
	 */
	private static Tracker getTracker(){
		// Each call builds a new Tracker from the app_tracker XML config, which is why callers
		// keep the first one in the tracker field.
		Cocos2dxActivity cocos2dActivity = (Cocos2dxActivity)(Cocos2dxActivity.getContext());
		return GoogleAnalytics.getInstance(cocos2dActivity.getApplication()).newTracker(R.xml.app_tracker);
	}
	
	public static void sendScreenName(final String name){
		if(tracker == null){
			tracker = getTracker();
		}
		tracker.setScreenName(name);
		// Send a screen view.
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
		
		// The same screen name also goes to the other analytics SDK, under a fixed category.
		Analytics.trackEvent("スクリーン", name);
	}
	
	public static void sendEventTracking(final String category, final String action, final String label,final int value){
		if(tracker == null){
			tracker = getTracker();
		}
		HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();
		eb.setCategory(category).setAction(action).setLabel(label).setValue(value);
		tracker.send(eb.build());
		
		
		// The label goes only to Google Analytics; the other SDK gets category, action and value.
		Analytics.trackEvent(category, action, value);
	}
	
	public static void AWSEventTracking(final String category, final String action, final String label,final int value){
	      // The category serves as both the event type and the attribute name, with action as the
	      // attribute value.
	      AnalyticsEvent event = awsAnalytics.getEventClient().createEvent(category)
	    	      .withAttribute(category, action);

	      awsAnalytics.getEventClient().recordEvent(event);
	}
	
	public static void showGooglePlayStore(){
		cocos2dActivity.runOnUiThread(new Runnable() { 
            public void run() {
            	// Opens this package's store listing. Any exception from startActivity, such as no
            	// app handling the URI, is printed so the game keeps running.
            	Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse( "http://market.android.com/details?id=" + "jp.Alralor.S" ));
				try{
				     cocos2dActivity.startActivity(intent);
				} catch(Exception e){
				     e.printStackTrace();
				}
            }
        });
	}
    
    public static String getUUIDString() {
         // Returns a new random version-4 UUID on every call, so a caller that needs a stable id
         // has to store it.
         return UUID.randomUUID().toString();
     }
    
    public static void setFooterAdmob(final int isVisible) {
    	// 0 shows the top banner and any other value hides it. Under a Japan locale the view is
    	// null and the call does nothing.
    	cocos2dActivity.runOnUiThread(new Runnable() { 
            public void run() {
            	if(headerAdView != null){ 
            		if(isVisible == 0){
            			headerAdView.setVisibility(View.VISIBLE);
            		}
            		else{
            			headerAdView.setVisibility(View.INVISIBLE);
            		}
            	}
            }
        });
    }
    
    public static void setStageRectangleAdmob(final int isVisible) {
    	// Same convention for the bottom rectangle: 0 shows, anything else hides, and a null view
    	// is skipped.
    	cocos2dActivity.runOnUiThread(new Runnable() { 
            public void run() {
            	if(stageRectangleAdView != null){ 
            		if(isVisible == 0){
    
            			stageRectangleAdView.setVisibility(View.VISIBLE);
            			
            		}
            		else{
            			stageRectangleAdView.setVisibility(View.INVISIBLE);
            		}
            	}
            }
        });
    }
    
    public static void setResultRectangleAdmob(final int isVisible) {
    	// Same convention for the centred result overlay.
    	cocos2dActivity.runOnUiThread(new Runnable() { 
            public void run() {
            	if(resultRectangleAdView != null){ 
            		if(isVisible == 0){
            			resultRectangleAdView.setVisibility(View.VISIBLE);
            		}
            		else{
            			resultRectangleAdView.setVisibility(View.INVISIBLE);
            		}
            	}
            }
        });
    }
    
    /**
     * Builds push settings in non-Japan mode with this package's name, then initializes the push
     * client with this activity.
     */
    private void setupIgnisPusher()
	{
		// IGRY push初期化処理
		IgryPromotion.Settings.Builder builder = new IgryPromotion.Settings.Builder();
		builder.setApiServerAuthority("push1.apphit.us"); // イグリーサポートからご案内されたサーバー名を指定してください
		builder.setGcmSenderId("YOUR_GCM_SENDER_ID"); //GCMを利用する場合、GoogleAPIコンソールで獲得したGoogleプロジェクトのナンバーを入力してください
		builder.setJapanMode(false); //true = 日本向け、false = 海外向け
		builder.setPackageName(getPackageName());
		IgryPromotion.Settings settings = builder.build();	
		IgryPromotion.init(this, settings);
	}
    
}
