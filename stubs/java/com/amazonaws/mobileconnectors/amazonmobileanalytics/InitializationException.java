// Small working replacement for Amazon Mobile Analytics (not served): set-up failure.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
