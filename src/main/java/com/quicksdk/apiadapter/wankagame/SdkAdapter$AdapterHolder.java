package com.quicksdk.apiadapter.wankagame;

/**
 * Holds the single SdkAdapter, created when getInstance first loads this class.
 */
class SdkAdapter$AdapterHolder {
    static SdkAdapter instance = new SdkAdapter();
    
    private SdkAdapter$AdapterHolder() {
    }
}
