/*
 * Reads the MemTotal entry of /proc/meminfo and turns it into a byte count, which is cached in a
 * static field. getTotalMemory calls readMemTotal only while totalMemory is still -1, parses a
 * trailing KB, MB or GB unit, and stores the result, so later calls return the stored value
 * without reading the file again. getInstance lazily creates one shared instance under the class
 * lock. Read and parse errors go to StringDecoder.logException instead of being thrown.
 */
package app.device;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import strings.StringDecoder;

public final class MemoryInfo
{
	/**
	 * -1 means not computed yet. After the first getTotalMemory call this holds bytes, or 0 when
	 * the value could not be read or parsed.
	 */
	public static long totalMemory = -1L;
	public static int cachedValueA = -1;
	public static int cachedValueB = -1;
	public static MemoryInfo instance;

	/**
	 * Returns the text after "MemTotal", or null when the file is missing, no such line exists or
	 * reading fails.
	 */
	public static String readMemTotal(File path_meminfo)
	{
		// holds true when the file is missing
		boolean exists = !path_meminfo.exists();
		String value = null;
		if (exists) return value;

		BufferedReader bufferedReader = null;
		try
		{
			bufferedReader = new BufferedReader(new FileReader(path_meminfo), 1024);
			String nextLine;
			while ((nextLine = bufferedReader.readLine()) != null)
			{
				// The limit of 2 splits only at the first colon and drops the whitespace around
				// it, so "MemTotal:   2048000 kB" gives "2048000 kB".
				String[] split = Pattern.compile("\\s*:\\s*").split(nextLine, 2);
				// A line without a colon yields one element and is skipped.
				if ((split.length > 1) && (split[0].equals("MemTotal")))
				{
					value = split[1];
					// The first MemTotal line wins.
					break;
				}
			}
		}
		catch (Exception exception)
		{
			StringDecoder decoder = StringDecoder.getInstance();
			Exception caughtException = exception;
			decoder.getClass();
			StringDecoder.logException(caughtException);
			if (bufferedReader != null) try
			{
				bufferedReader.close();
			}
			catch (IOException iOException)
			{
				StringDecoder closeDecoder = StringDecoder.getInstance();
				IOException closeException = iOException;
				closeDecoder.getClass();
				StringDecoder.logException(closeException);
			}
		} finally
		{
			if (bufferedReader != null) try
			{
				bufferedReader.close();
			}
			catch (IOException iOException)
			{
				StringDecoder closeDecoder = StringDecoder.getInstance();
				StringDecoder decoderRef = closeDecoder;
				IOException closeException = iOException;
				decoderRef.getClass();
				StringDecoder.logException(closeException);
			}
		}
		return value;
	}

	public static synchronized MemoryInfo getInstance()
	{
		if (instance == null) instance = new MemoryInfo();
		MemoryInfo memoryInfo = instance;
		return memoryInfo;
	}

	public final synchronized long getTotalMemory()
	{
		long result = 0;
		if (totalMemory == -1L)
		{
			String readMemTotal = readMemTotal(new File("/proc/meminfo"));
			if (!TextUtils.isEmpty(readMemTotal))
			{
				// Upper-casing with Locale.US lets "kB" match "KB" whatever the default locale is.
				String upperCase = readMemTotal.toUpperCase(Locale.US);
				try
				{
					if (upperCase.endsWith("KB"))
					{
						// For example, "2048000 KB" splits to "2048000 ", is trimmed, and becomes
						// 2048000 * 1024 = 2097152000 bytes.
						result = 1024 * Long.parseLong(upperCase.split("KB")[0].trim());
					}
					else if (upperCase.endsWith("MB"))
					{
						result = 1048576 * Long.parseLong(upperCase.split("MB")[0].trim());
					}
					else if (upperCase.endsWith("GB"))
					{
						result = 1073741824 * Long.parseLong(upperCase.split("GB")[0].trim());
					}
				}
				catch (NumberFormatException numberFormatException)
				{
					StringDecoder decoder = StringDecoder.getInstance();
					NumberFormatException caughtException = numberFormatException;
					decoder.getClass();
					StringDecoder.logException(caughtException);
				}
			}
			// This value is stored even when it is 0, that is, for an unknown unit or a bad
			// number, so a failed read is not retried.
			totalMemory = result;
		}
		return totalMemory;
	}
}
