package com.google.ads;

/** Stand-in for AdMob's legacy SDK (not served): an ad, as its listener is told of it. */
public interface Ad {
}
