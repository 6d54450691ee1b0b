/*
 * Empty listener implementation whose constructor accepts the ad manager but keeps nothing.
 */
package com.evnelia.iphone.iring.iringtone.activity;

public class AdDisplayCallback implements MyApplication.AdDisplayListener {

        public AdDisplayCallback(MyApplication.AppOpenAdManager manager) {

            }
            }
