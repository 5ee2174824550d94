/*
 * Stand-in for the maker's iec.utils library, which can't be had: only isRoot(), which MainActivity calls.
 */
package iec.utils;

import java.io.File;

public class Utils
{
	public static boolean isRoot()
	{
		for (String dir : new String[] { "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/", "/data/local/xbin/" })
			if (new File(dir + "su").exists())
				return true;
		return false;
	}
}
