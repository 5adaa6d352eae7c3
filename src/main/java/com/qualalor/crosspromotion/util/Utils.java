/*
 * Static helpers for the promotion code: UTF-8 text file reading and writing for the click record,
 * install checks that decide whether an app is shown, and a connectivity check. The record path
 * comes from the activity held by CrossPromotion, so CrossPromotion.init must run before that path
 * is used.
 */
package com.qualalor.crosspromotion.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualalor.crosspromotion.AppInfoData;
import com.qualalor.crosspromotion.CrossPromotion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class Utils
{
	public static String readDataFromFile(final String fileName)
	{
		try (FileInputStream in = new FileInputStream(fileName))
		{
			// The buffer is sized from available(); any failure, including a missing file, returns
			// an empty string instead of throwing.
			final byte[] data = new byte[in.available()];
			in.read(data);
			return new String(data, StandardCharsets.UTF_8);
		}
		catch (final Exception e)
		{
			return "";
		}
	}

	public static void writeDataToFile(final String fileName, final String data)
	{
		// Opening the stream replaces the whole file, and write errors are silently dropped.
		try (FileOutputStream out = new FileOutputStream(fileName))
		{
			out.write(data.getBytes(StandardCharsets.UTF_8));
		}
		catch (final Exception ignored)
		{
		}
	}

	// 点击记录文件，在app的files目录下
	public static String getRecordFileName()
	{
		return new File(CrossPromotion.getInstance().getActivity().getFilesDir(), "cross_promotion_record").getPath();
	}

	public static String getPackageName(final Activity activity)
	{
		return activity.getPackageName();
	}

	// canHide的app已安装时不显示
	public static boolean analysisVisible(final Activity activity, final AppInfoData item)
	{
		// canHide false means always shown; canHide true hides the app only while isInstalled
		// reports it present.
		return !item.canHide || !isInstalled(activity, item);
	}

	public static boolean isInstalled(final Activity activity, final AppInfoData item)
	{
		try
		{
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which turns into false.
			activity.getPackageManager().getPackageInfo(item.packageName, 0);
			return true;
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static boolean isNetworkAvailable(final Context context)
	{
		final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no active network, which counts as
		// unavailable.
		return null != info && info.isConnected();
	}
}
