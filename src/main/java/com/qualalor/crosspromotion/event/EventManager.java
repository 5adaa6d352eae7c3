/*
 * Lazily created singleton whose sendEvent only writes the event name and status to the debug log
 * under the "CrossPromotion" tag; params must not be null.
 */
package com.qualalor.crosspromotion.event;

import android.util.Log;

public class EventManager
{
	private static EventManager instance = null;

	public static synchronized EventManager getInstance()
	{
		if (null == instance)
		{
			instance = new EventManager();
		}
		return instance;
	}

	public void sendEvent(final String name, final EventParams params)
	{
		Log.d("CrossPromotion", name + " " + params.status);
	}
}
