/*
 * Turns a fired alarm into a status-bar notification. The id and text arrive as intent extras, and
 * that id keys both the PendingIntent and NotificationManager.notify, so a later alarm carrying
 * the same id replaces the shown notification instead of adding a second one.
 */
package jp.Alralor.S;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm set by AppActivity.showLocalNotification and posts its message as a
 * notification under the same id; tapping it opens AppActivity.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id extra falls back to 0, which then keys both the PendingIntent and the
		// posted notification.
		int notifyId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		Intent launch = new Intent(context, AppActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifyId, launch, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();

		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notifyId, notification);
	}
}
