/*
 * Handles the two initialization outcomes reported to SdkInitTask. On error, the message is passed
 * to T.s together with the manager's a(). On success, the manager's a is called with 3.
 */
package com.game.sdk.init;

import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.log.T;

/**
 * @类描述：初始化监听实现
 */
class InitListenerImpl implements OnInitSdkListener {
	final SdkInitTask outer;
	InitListenerImpl(SdkInitTask outer){
		this.outer = outer;
	}
	@Override
	public void initError(String code, final String msg) {
		T.s(HuosdkInnerManager.getInstance().a(), msg);
		
	}

	@Override
	public void initSuccess(String code, String msg) {
		HuosdkInnerManager.getInstance().a(3);
	}

}
