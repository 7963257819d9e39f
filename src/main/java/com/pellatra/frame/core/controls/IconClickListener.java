/*
 * Callback that receives the zero-based index of the tapped EpointSideMenu row.
 */
package com.pellatra.frame.core.controls;

public interface IconClickListener {
	public void iconClick(int index);
}
