/*
 * Global cache key strings, each prefixed "FrmConfigKeys_" so they stay apart from other keys.
 */
package com.cyberix.frame.action;

/**
 * 应用全局缓存键
 * 
 */
public class FrmConfigKeys {
	public final static String IsFirstOpenApp = "FrmConfigKeys_IsFirstOpenApp";

	public final static String ThemeId = "FrmConfigKeys_ThemeId";
	public final static String LockPattern = "FrmConfigKeys_LockPattern";

}
