/*
 * Callbacks from the promotion loader to the screen that shows it; CrossPromotionActivity
 * implements them.
 */
package com.qualalor.crosspromotion;

public interface CrossPromotionListener
{
	void onLoadFailed(int code);

	void onLoadSuccess();

	void onAction();
}
