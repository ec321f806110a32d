package com.google.ads;

/** Stand-in for AdMob's legacy SDK (not served): a request for an ad. The stand-in never fails one. */
public class AdRequest {

    public enum ErrorCode {
        NO_FILL
    }
}
