package com.quicksdk.apiadapter.wankagame;

import com.zenrotor.huounion.sdk.HuoUnionApplication;

/**
 * @类描述：过盘application
 */
public class ChannelApplication extends HuoUnionApplication {

}
