// Stand-in for the ad service's AdRequest, which is not served here: only what MainActivity calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The request holds nothing, while the library's builder also takes options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
