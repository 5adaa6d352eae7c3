/*
 * Handles the OkHttp reply to the app-list request for a CrossPromotion instance. On success it
 * parses the body, passes its "result" object to the data source, sends an HTTP_SUCCESS event and
 * calls the listener's onLoadSuccess. On an HTTP error status, or on any error while parsing or
 * applying the result, it clears the promotion's requested flag, sends an HTTP_FAILED event and
 * calls onLoadFailed(-1). Parse errors are sent through onFailure, so the error status and the
 * parse error end the same way.
 */
package com.qualalor.crosspromotion;

import com.qualalor.crosspromotion.event.EventConst;
import com.qualalor.crosspromotion.event.EventManager;
import com.qualalor.crosspromotion.event.EventParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class AppInfoCallback implements Callback
{
	final CrossPromotion promotion;

	AppInfoCallback(final CrossPromotion promotion)
	{
		this.promotion = promotion;
	}

	@Override
	public void onFailure(final Call call, final IOException e)
	{
		// Clearing the flag lets a new request be started after this one failed.
		this.promotion.requested = false;

		final EventParams params = new EventParams(EventConst.EP_STATUS.HTTP_FAILED);
		EventManager.getInstance().sendEvent("HTTP_GET_APPINFO_END", params);

		if (null != this.promotion.listener)
		{
			this.promotion.listener.onLoadFailed(-1);
		}
	}

	@Override
	public void onResponse(final Call call, final Response response)
	{
		if (!response.isSuccessful())
		{
			this.promotion.requested = false;

			final EventParams params = new EventParams(EventConst.EP_STATUS.HTTP_FAILED);
			EventManager.getInstance().sendEvent("HTTP_GET_APPINFO_END", params);

			if (null != this.promotion.listener)
			{
				this.promotion.listener.onLoadFailed(-1);
			}

			// The body is never read on this path, so the response is closed here to release it.
			response.close();
			return;
		}

		try
		{
			// Reads the whole body into one string, which also consumes the response body.
			final String rsp = response.body().string();
			JSONObject json = new JSONObject(rsp);
			json = json.getJSONObject("result");

			//读取app列表
			this.promotion.dataSource.applyConfig(json);
		}
		catch (final Exception e)
		{
			// Any error, such as invalid JSON, a missing "result" object or an exception from
			// applyConfig, is wrapped in an IOException and given the normal failure handling.
			this.onFailure(call, new IOException(e));
			return;
		}

		final EventParams params = new EventParams(EventConst.EP_STATUS.HTTP_SUCCESS);
		EventManager.getInstance().sendEvent("HTTP_GET_APPINFO_END", params);

		if (null != this.promotion.listener)
		{
			this.promotion.listener.onLoadSuccess();
		}
	}
}
