// Stand-in for QuickSDK's SwitchAccountNotifier: reports an account switch, with the same calls as a login.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
