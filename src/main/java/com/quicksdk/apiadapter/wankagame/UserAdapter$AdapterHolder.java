package com.quicksdk.apiadapter.wankagame;

/**
 * Holds the single UserAdapter, created when getInstance first loads this class.
 */
class UserAdapter$AdapterHolder {
    static UserAdapter instance = new UserAdapter();
    
    private UserAdapter$AdapterHolder() {
    }
}
