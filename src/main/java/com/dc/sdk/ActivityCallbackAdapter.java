/*
 * Empty hooks for each activity lifecycle call that DCSDK forwards; a plug-in subclasses this,
 * overrides only the calls it needs and registers through DCSDK.setActivityCallback, which holds
 * one callback at a time.
 */
package com.dc.sdk;

import android.content.Intent;

/**
 * The game activity's lifecycle as DCSDK hands it on. Every call does nothing until a plug-in
 * overrides it.
 */
public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
