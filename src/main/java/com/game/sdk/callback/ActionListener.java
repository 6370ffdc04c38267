/*
 * Callback contract with a single no-argument trigger notification.
 */
package com.game.sdk.callback;

public interface ActionListener 
{
	public void onTriggered();
}
