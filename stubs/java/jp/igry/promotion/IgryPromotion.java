// Small working replacement for the Igry push SDK: init logs the settings it would register with.
package jp.igry.promotion;

import android.content.Context;
import android.util.Log;

/**
 * Init only logs the built settings; Builder joins its four fields into the text that
 * Settings.toString returns, nothing is registered, and unset strings print as null.
 */
public final class IgryPromotion {
    public static void init(Context context, Settings settings) {
        Log.i("IgryPromotion", "init " + settings);
    }

    public static final class Settings {
        private final String description;

        private Settings(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }

        public static final class Builder {
            private String apiServerAuthority;
            private String gcmSenderId;
            private boolean japanMode;
            private String packageName;

            public Builder setApiServerAuthority(String apiServerAuthority) {
                this.apiServerAuthority = apiServerAuthority;
                return this;
            }

            public Builder setGcmSenderId(String gcmSenderId) {
                this.gcmSenderId = gcmSenderId;
                return this;
            }

            public Builder setJapanMode(boolean japanMode) {
                this.japanMode = japanMode;
                return this;
            }

            public Builder setPackageName(String packageName) {
                this.packageName = packageName;
                return this;
            }

            public Settings build() {
                return new Settings("server=" + apiServerAuthority + " sender=" + gcmSenderId
                        + " japan=" + japanMode + " package=" + packageName);
            }
        }
    }
}
