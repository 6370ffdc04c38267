// Stand-in for QuickSDK's ExNode: the step at which a channel call threw.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
