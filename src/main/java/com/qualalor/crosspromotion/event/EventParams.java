/*
 * Immutable holder for one event's status, which EventManager.sendEvent reads.
 */
package com.qualalor.crosspromotion.event;

public class EventParams
{
	public final EventConst.EP_STATUS status;

	public EventParams(final EventConst.EP_STATUS status)
	{
		this.status = status;
	}
}
