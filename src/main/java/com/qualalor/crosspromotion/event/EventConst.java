/*
 * Request outcomes, carried by EventParams and logged by EventManager.
 */
package com.qualalor.crosspromotion.event;

public class EventConst
{
	public enum EP_STATUS
	{
		HTTP_SUCCESS,
		HTTP_FAILED
	}
}
