/*
 * Holds state shared by the network interstitials: a finished flag and a dispatcher relaying
 * events to the caller's listener.
 */
package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.interstitial.InterstitialPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseInterstitial implements InterstitialPlatform{
    protected AtomicBoolean finished = new AtomicBoolean(false);
    protected InterstitialDispatcher dispatcher = new InterstitialDispatcher(true);
}
