/*
 * Thread that shows a long crash toast from outside the main thread.
 */
package com.game.sdk.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * 
 * @类描述：异常提示
 */
class CrashToastThread extends Thread {
	final CrashHandler outer;
	
	CrashToastThread(CrashHandler outer){
		this.outer = outer;
	}

	@Override
	public void run() {
		// A Toast needs a Looper on its thread, so one is prepared first, and loop() then keeps
		// this thread running so the toast can be shown.
		Looper.prepare();
		Toast.makeText(CrashHandler.getContext(outer), "很抱歉，程序异常", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
