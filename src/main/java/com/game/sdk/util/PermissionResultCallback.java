/*
 * Permission callback that saves the captured bitmap to the captured path once access is granted,
 * and only logs an error when access is denied.
 */
package com.game.sdk.util;

import android.graphics.Bitmap;

import com.game.sdk.log.SdkLog;

import java.util.List;

/**
 * @类描述：图片保存
 */
final class PermissionResultCallback implements PermissionUtils.PermissionCallback {
	final Bitmap bitmap;
	final String path;
	
	PermissionResultCallback(Bitmap bitmap, String path){
		this.bitmap = bitmap;
		this.path = path;
	}

	public void onGranted(List<String> grantedList) {
		BitmapSaver.save(bitmap, path);
	}

	public void onDenied(List<String> grantedList, List<String> deniedList) {
		SdkLog.e("user Permission denied");
	}
}
