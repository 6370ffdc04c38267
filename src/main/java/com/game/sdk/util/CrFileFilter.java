/*
 * Filename filter that selects crash record files by their .cr suffix.
 */
package com.game.sdk.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * @类描述：异常记录文件过滤器
 */
class CrFileFilter implements FilenameFilter {
	final CrashHandler outer;
	CrFileFilter(CrashHandler outer){
		this.outer = outer;
	}

	@Override
	public boolean accept(File dir, String name) {
		// The check is case-sensitive, so a name such as log.CR is rejected.
		return name.endsWith(".cr");
	}

}
