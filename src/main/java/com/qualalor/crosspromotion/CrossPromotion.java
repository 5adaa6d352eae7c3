/*
 * Process-wide singleton that connects the promotion screen to its app list. init records the
 * current activity and listener, creates a DataSource once, and sends one asynchronous OkHttp
 * request per process whose answer goes to an AppInfoCallback given this instance. openApp and
 * downloadApp first count a click and save it through the DataSource, then start an intent from
 * the stored activity. Because of that, init must run before getApps returns a list and before any
 * open or download call.
 */
package com.qualalor.crosspromotion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.qualalor.crosspromotion.view.WebViewActivity;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CrossPromotion
{
	private static CrossPromotion instance = null;

	boolean requested = false;

	CrossPromotionListener listener = null;

	DataSource dataSource = null;

	private Activity activity = null;

	private final OkHttpClient client = new OkHttpClient();

	public static synchronized CrossPromotion getInstance()
	{
		if (null == instance)
		{
			instance = new CrossPromotion();
		}
		return instance;
	}

	// 在显示推广的activity上初始化，没有请求过就向服务器请求app列表
	public void init(final Activity activity, final CrossPromotionListener listener)
	{
		// Each init replaces the activity and listener, so later callbacks reach the newest
		// screen.
		this.activity = activity;
		this.listener = listener;

		// The DataSource is built with the first activity only and then kept.
		if (null == this.dataSource)
		{
			this.dataSource = new DataSource(activity);
		}

		if (!this.requested)
		{
			// Set before the request is sent, so later init calls never send it again, whatever
			// the answer is.
			this.requested = true;

			// 服务器地址在 res/values/cross_promotion.xml
			final Request request = new Request.Builder().url(activity.getString(R.string.cross_promotion_url)).build();
			// enqueue returns at once; OkHttp calls the callback on one of its own background
			// threads.
			this.client.newCall(request).enqueue(new AppInfoCallback(this));
		}
	}

	public Activity getActivity()
	{
		return this.activity;
	}

	public CrossPromotionListener getListener()
	{
		return this.listener;
	}

	public ArrayList getApps()
	{
		return null == this.dataSource ? null : this.dataSource.getApps();
	}

	public void openApp(final AppInfoData item)
	{
		this.recordClick(item);

		// When the package has no launch intent, nothing opens, but the click has already been
		// counted.
		final Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
		if (null != intent)
		{
			this.activity.startActivity(intent);
		}
	}

	// market链接直接打开商店，其它链接用WebViewActivity打开
	public void downloadApp(final AppInfoData item)
	{
		this.recordClick(item);

		Intent intent;
		// The check is a plain prefix test, so any URL that starts with "market" is handed to
		// ACTION_VIEW.
		if (item.downloadUrl.startsWith("market"))
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.downloadUrl));
		}
		else
		{
			intent = new Intent(this.activity, WebViewActivity.class);
			intent.putExtra("url", item.downloadUrl);
		}
		try
		{
			this.activity.startActivity(intent);
		}
		catch (final ActivityNotFoundException e)
		{
			// no app store on this device
		}
	}

	private void recordClick(final AppInfoData item)
	{
		// The count is saved before any intent starts, so launches that fail still count.
		item.clickCount++;
		this.dataSource.saveRecord(item);
	}
}
