// Stand-in for Google Mobile Ads' ad request: this build has no ad service to send it to.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
