// Stand-in for QuickSDK's IAdapterFactory: a channel's adapters, loaded by QuickSDK by the channel's name.
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();
    IExtendAdapter adtExtend();
    IPayAdapter adtPay();
    ISdkAdapter adtSdk();
    IUserAdapter adtUser();
}
