// Small working replacement for Amazon Mobile Analytics (not served): events are recorded and,
// on submit, logged instead of being delivered; session pauses and resumes are logged.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileAnalyticsManager {
    private static final String TAG = "MobileAnalytics";
    private static final Map<String, MobileAnalyticsManager> instances = new HashMap<>();
    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();

    /**
     * credentialsProvider is never used in this stub, unlike Amazon Mobile Analytics, which uses
     * it to authenticate event uploads.
     */
    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
            Regions region, AWSCredentialsProvider credentialsProvider, AnalyticsConfig config)
            throws InitializationException {
        if (appId == null || appId.isEmpty()) {
            throw new InitializationException("An application id is required");
        }
        MobileAnalyticsManager manager = instances.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager();
            instances.put(appId, manager);
            Log.i(TAG, "started " + appId + " in " + region.getName() + " wan=" + config.allowsWANDelivery);
        }
        return manager;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public static class EventClient {
        private final List<AnalyticsEvent> recorded = new ArrayList<>();

        public AnalyticsEvent createEvent(String eventType) {
            return new AnalyticsEvent(eventType);
        }

        public synchronized void recordEvent(AnalyticsEvent event) {
            recorded.add(event);
        }

        public synchronized void submitEvents() {
            for (AnalyticsEvent event : recorded) {
                Log.i(TAG, "submit " + event);
            }
            recorded.clear();
        }
    }

    public static class SessionClient {
        public void pauseSession() {
            Log.i(TAG, "session paused");
        }

        public void resumeSession() {
            Log.i(TAG, "session resumed");
        }
    }
}
