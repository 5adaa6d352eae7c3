/*
 * Holds the cross-promotion app list and a record for each app, keyed by package name. The
 * constructor loads the record file and turns old entries, stored as a plain number, into objects
 * with a clickCount. applyConfig takes the server's "result" object. It builds the list through
 * loadApps and reads the red-point and showIcon settings. loadApps merges each stored record into
 * its item and saves a new start time when the server's promotion version changes. refreshApps
 * then updates the installed flags and sorts the list.
 */
package com.qualalor.crosspromotion;

import android.app.Activity;

import com.qualalor.crosspromotion.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataSource
{
	/**
	 * These three keys name the fields inside each package's record object.
	 */
	private static String clickCountKey = "clickCount";

	private static String promotionVerKey = "promotionVer";

	private static String promotionStartTimeKey = "promotionStartTime";

	/**
	 * Maps each package name to its record object. It is kept in memory, and saveRecord writes the
	 * whole object back to the record file.
	 */
	private JSONObject records = null;

	private Activity activity = null;

	/**
	 * Stays null until loadApps first runs, so getApps returns null before any config has been
	 * applied.
	 */
	private ArrayList apps = null;

	private int redPoint = 0;

	private int showIcon = 0;

	public DataSource(final Activity activity)
	{
		this.activity = activity;
		final String json = Utils.readDataFromFile(Utils.getRecordFileName());
		// Starting from an empty object means a missing or unparseable file leaves an empty record
		// set instead of null.
		this.records = new JSONObject();

		try
		{
			this.records = new JSONObject(json);
		}
		catch (Exception ignored)
		{
		}

		try
		{
			// Turns old entries into the current form: a value that getInt can read, such as 3,
			// becomes {"clickCount": 3}. Values that are already objects make getInt throw, so
			// they are left as they are.
			Iterator<String> iter = this.records.keys();
			while (iter.hasNext())
			{
				String key = iter.next();
				try
				{
					int number = this.records.getInt(key);

					JSONObject child = new JSONObject();
					child.put(clickCountKey, number);

					this.records.put(key, child);
				}
				catch (Exception ignored)
				{
				}
			}
		}
		catch (Exception ignored)
		{
		}
	}

	private void loadApps(final JSONArray array)
	{
		// 应用列表
		if (null == this.apps)
		{
			this.apps = new ArrayList();
		}
		// The same list object is cleared and refilled, so any code holding the result of getApps
		// sees the new contents.
		this.apps.clear();

		if (null != array)
		{
			for (int i = 0; i < array.length(); i++)
			{
				try
				{
					final JSONObject value = (JSONObject) array.get(i);

					// 和当前app是同一个app的不显示出来
					String packageName = value.getString("packageName");
					// Entries for the host app's own package are skipped.
					if (false == packageName.equals(Utils.getPackageName(activity)))
					{
						JSONObject jsonLocalNames = value.getJSONObject("appLocalNames");

						// If any of these required fields is missing or has the wrong type, the
						// exception is caught by the outer catch and the whole entry is skipped.
						AppInfoData item = new AppInfoData(value.getInt("order"), value
								.getString("iconUrl"), jsonLocalNames, packageName, value
								.getString("downloadUrl"), value.getBoolean("canHide"));

						// Entries that analysisVisible rejects are dropped before any record is
						// merged.
						boolean visible = Utils.analysisVisible(activity, item);
						if (visible)
						{
							this.apps.add(item);

							if (null != this.records && this.records.has(packageName))
							{
								try
								{
									final JSONObject record = this.records.getJSONObject(packageName);

									try
									{
										// Each field is read on its own, so a record without one
										// key still gives the other two.
										item.clickCount = record.getInt(clickCountKey);
									}
									catch (final Exception ignored)
									{
									}

									try
									{
										item.promotionVer = record.getInt(promotionVerKey);
									}
									catch (final Exception ignored)
									{
									}

									try
									{
										item.promotionStartTime = record.getLong(promotionStartTimeKey);
									}
									catch (final Exception ignored)
									{
									}
								}
								catch (JSONException ignored)
								{
								}
							}

							// All five promotion fields must be present. If any one is missing,
							// none of them is applied and no record is saved.
							try
							{
								final String device = value.getString("device");
								final boolean isTheme = value.getBoolean("isTheme");
								final int promotionVer = value.getInt("promotionVer");
								final int promotionTime = value.getInt("promotionTime");
								final int promotionType = value.getInt("promotionType");

								item.promotionTime = promotionTime;
								item.promotionType = promotionType;
								item.isTheme = isTheme;
								item.device = device;

								// Example: the stored promotionVer is 2 and the server sends 3.
								// The item takes 3, its start time is reset to now, and the record
								// is written to the file.
								if (promotionVer != item.promotionVer)
								{
									// 推广方案变了，重新记录推广开始时间
									item.promotionVer = promotionVer;
									item.promotionStartTime = System.currentTimeMillis();

									saveRecord(item);
								}
							}
							catch (final Exception ignored)
							{
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		// This runs even when the array is null, leaving an empty but sorted list.
		refreshApps();
	}

	public ArrayList getApps()
	{
		return this.apps;
	}

	/**
	 * Replaces the app's whole record with its current click count, version and start time, then
	 * rewrites the entire record file. The write happens even if building the record threw.
	 */
	public void saveRecord(final AppInfoData app)
	{
		if (null != app)
		{
			try
			{
				JSONObject child = new JSONObject();
				child.put(clickCountKey, app.clickCount);
				child.put(promotionVerKey, app.promotionVer);
				child.put(promotionStartTimeKey, app.promotionStartTime);

				this.records.put(app.packageName, child);
			}
			catch (Exception ignored)
			{
			}

			Utils.writeDataToFile(Utils.getRecordFileName(), this.records.toString());
		}
	}

	public void applyConfig(final JSONObject jsonResult)
	{
		// 读取app列表
		try
		{
			// Each section has its own try block. If "crossPromotion" is missing, the previous app
			// list is kept. If the red-point or showIcon settings are missing, their previous
			// values are kept.
			this.loadApps(jsonResult.getJSONArray("crossPromotion"));
		}
		catch (final Exception ignored)
		{
		}

		try
		{
			// 红点配置
			final JSONObject constant = jsonResult.getJSONObject("ConfigConstant");
			this.redPoint = constant.getInt("RedPoint");
		}
		catch (final Exception ignored)
		{
		}


		try
		{
			boolean show = jsonResult.getBoolean("showIcon");
			// The boolean is stored as an int: true is 1 and false is 0.
			this.showIcon = show ? 1 : 0;
		}
		catch (final Exception ignored)
		{
		}
	}

	public void refreshApps()
	{
		if (null != this.apps)
		{
			for (Iterator iter = this.apps.iterator(); iter.hasNext(); )
			{
				AppInfoData item = (AppInfoData) iter.next();
				// Install state is checked again for each app before sorting, because the
				// comparator ranks installed apps first.
				item.installed = Utils.isInstalled(this.activity, item);
			}

			// 排序
			Collections.sort(this.apps, new AppInfoComparator(this));
		}
	}
}
