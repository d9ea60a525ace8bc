/*
 * Shows a modal one- or two-button dialog on behalf of native code. When a button is tapped, it
 * reports the button index and the caller's id back through the native onClickCallback.
 */
package jp.Alralor.S;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AlertViewAndroid {
	private static Cocos2dxActivity cocos2dxActivity;
    /**
     * Each construction replaces the shared static activity that every instance's showAlertView
     * builds its dialog on.
     */
    public AlertViewAndroid(){
        cocos2dxActivity = (Cocos2dxActivity) (Cocos2dxActivity.getContext());
    }
    /**
     * Lets native code get a new instance without calling the constructor directly.
     */
    public static Object createInstance(){
        // クラス生成
        return new AlertViewAndroid();
    }

    public void showAlertView(final String title, final String message, final int buttonCount, final String positiveTitle , final String negativeTitle, final int id){
        cocos2dxActivity.runOnUiThread(new Runnable() { 
            public void run() {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                		cocos2dxActivity);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(message);

                // With two or more buttons, the button labelled negativeTitle reports index 1 and
                // the one labelled positiveTitle reports index 0. A buttonCount of 1, 0 or less
                // gives the single positiveTitle button, which reports 0.
                if(buttonCount >1) {
                    // 複数ボタン
                    alertDialogBuilder.setPositiveButton(negativeTitle, new DialogInterface.OnClickListener(){
                         public void onClick(DialogInterface dialog,int which) {
                            AlertViewAndroid.onClickCallback(1,id);
                         }
                    });
                 alertDialogBuilder.setNegativeButton(positiveTitle, new DialogInterface.OnClickListener(){
                         public void onClick(DialogInterface dialog,int which) {
                            AlertViewAndroid.onClickCallback(0,id);
                         }
                    });
                } else {
                    // 1ボタン
                    alertDialogBuilder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AlertViewAndroid.onClickCallback(0,id);
                        }
                    });
                }
                // Back-press and outside taps are both disabled, so the dialog only closes through
                // a button and native code always gets a callback.
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

          }
        });
    }

    // ネイティブメソッドの宣言
    public static native void onClickCallback(int buttonIndex,int id);
}
