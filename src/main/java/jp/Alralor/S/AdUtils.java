/*
 * Opens a full-screen ad wall activity on the cocos2d-x activity's UI thread. initAd has to run
 * before showWallAmoad, because it fills the static activity field that showWallAmoad reads.
 */
package jp.Alralor.S;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdUtils extends Activity{
	
	public static Cocos2dxActivity cocos2dActivity;
	private static final String AMOAD_APP_ID = "YOUR_AMOAD_APP_ID";

	@Override
	 public void onCreate(final Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	}
	 
	 public static void initAd(){
       // Saves the running cocos2d-x activity. Every later UI-thread post and startActivity call
       // in this class goes through this field.
       cocos2dActivity = (Cocos2dxActivity) (Cocos2dxActivity.getContext());
       cocos2dActivity.runOnUiThread(new Runnable() { 
           public void run() {
           }
       });
	 }

	public static void showWallAmoad() {
		cocos2dActivity.runOnUiThread(new Runnable() { 
			public void run() {
				Intent intent = new Intent(cocos2dActivity, AMoAdSdkWallActivity.class);
				// The wall activity reads the app id from the "appKey" extra.
				intent.putExtra("appKey", AMOAD_APP_ID);
				cocos2dActivity.startActivity(intent);
			}
		});
	}


}
