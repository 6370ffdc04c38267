/*
 * Callback contract that delivers a changed array of float values.
 */
package com.game.sdk.callback;

public interface ValuesListener 
{
	public void onValuesChanged(float[] values);
}
