// Stand-in for cocos2d-x's Cocos2dxActivity: the engine's activity, a plain Activity here (no renderer).
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
}
