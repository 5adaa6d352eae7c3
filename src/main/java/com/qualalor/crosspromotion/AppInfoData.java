/*
 * Describes one promoted app: its order, icon and download URLs, names by locale and install-hide
 * rule, together with local click counts and a timed promotion badge. getLocalName chooses a name
 * by the device locale, and getPromotionState returns the badge type only while the promotion
 * window is open.
 */
package com.qualalor.crosspromotion;

import java.util.Locale;

import org.json.JSONObject;

public class AppInfoData
{
	public static final int STATE_NONE = 0;

	public static final int STATE_HOT = 1;

	public static final int STATE_NEW = 2;

	public int order;

	public String iconUrl;

	public JSONObject appLocalNames;

	public String packageName;

	public String downloadUrl;

	public boolean canHide;

	public boolean installed = false;

	public int clickCount = 0;

	public int promotionVer = 0;

	// 推广开始时间，毫秒
	public long promotionStartTime = 0;

	// 推广持续天数
	public int promotionTime = 0;

	// STATE_HOT 或 STATE_NEW
	public int promotionType = STATE_NONE;

	public boolean isTheme = false;

	public String device = null;

	public AppInfoData(final int order, final String iconUrl, final JSONObject appLocalNames,
			final String packageName, final String downloadUrl, final boolean canHide)
	{
		this.order = order;
		this.iconUrl = iconUrl;
		this.appLocalNames = appLocalNames;
		this.packageName = packageName;
		this.downloadUrl = downloadUrl;
		this.canHide = canHide;
	}

	// 按当前语言取名字，如 "zh_CN"，再 "zh"，最后 "en"
	public String getLocalName()
	{
		final Locale locale = Locale.getDefault();
		// optString with no default gives an empty string, so the result is empty when none of the
		// three keys is present.
		return this.appLocalNames.optString(locale.toString(),
				this.appLocalNames.optString(locale.getLanguage(), this.appLocalNames.optString("en")));
	}

	// 推广期内返回推广类型
	public int getPromotionState()
	{
		final long elapsed = System.currentTimeMillis() - this.promotionStartTime;
		// The 24L makes the day-to-millisecond product a long; 30 days is 2,592,000,000 ms, which
		// is more than an int can hold. With the default promotionTime of 0, the state is
		// STATE_NONE unless the start time is ahead of the clock.
		if (elapsed < this.promotionTime * 24L * 3600 * 1000)
		{
			return this.promotionType;
		}
		return STATE_NONE;
	}
}
