// Stand-in for Google Mobile Ads' AdRequest: the ads SDK is not served here, and there is no ad
// network to send a request to, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Takes no options and builds an empty request; the SDK's builder also accepts keywords,
         * test devices and similar.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
