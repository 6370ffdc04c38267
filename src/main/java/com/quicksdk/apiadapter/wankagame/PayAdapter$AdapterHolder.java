package com.quicksdk.apiadapter.wankagame;

/**
 * Holds the single PayAdapter, created when getInstance first loads this class.
 */
class PayAdapter$AdapterHolder {
    static PayAdapter instance = new PayAdapter();
    
    private PayAdapter$AdapterHolder() {
    }
}
