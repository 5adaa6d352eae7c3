/*
 * Orders AppInfoData entries for display. Installed apps come before uninstalled ones. Installed
 * apps are ranked by click count, most first, then by order ascending. Uninstalled apps are ranked
 * by order ascending only.
 */
package com.qualalor.crosspromotion;

import java.util.Comparator;

class AppInfoComparator implements Comparator
{
	final DataSource source;

	AppInfoComparator(final DataSource source)
	{
		this.source = source;
	}

	public int compareApps(final AppInfoData o1, final AppInfoData o2)
	{
		int order = -1;

		if (o1.installed)
		{
			if (o2.installed)
			{
				// 都已安装，点击次数多的排前面
				if (o1.clickCount <= o2.clickCount)
				{
					// 第一个参数排后面
					order = 1;

					// Example: both installed with 2 clicks each, orders 4 and 1. order is set to
					// -1, then to 1 because 4 > 1, so o1 goes after o2. With 5 and 3 clicks the
					// outer test fails, order stays -1 and o1 goes first.
					if (o1.clickCount == o2.clickCount)
					{
						// 点击次数相同，根据order排序
						order = -1;
						if (o1.order > o2.order)
						{
							order = 1;
						}
						else if (o1.order == o2.order)
						{
							order = 0;
						}
					}
				}
			}
			else
			{
				// o1已安装，o2未安装
				// o1排前面
				order = -1;
			}
		}
		else
		{
			if (o2.installed)
			{
				// o1未安装，o2已安装
				// o2排前面
				order = 1;
			}
			else
			{
				// order顺序排
				if (o1.order < o2.order)
				{
					order = -1;
				}
				else if (o1.order > o2.order)
				{
					order = 1;
				}
				else
				{
					order = 0;
				}
			}
		}

		return order;
	}

	// 重写compare方法进行排序
	@Override
	public int compare(final Object a, final Object b)
	{
		return this.compareApps((AppInfoData) a, (AppInfoData) b);
	}
}
