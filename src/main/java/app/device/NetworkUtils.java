/*
 * Reports whether any network known to ConnectivityManager is currently connected. It returns true
 * at the first connected NetworkInfo, and false when the service or the network list is null, none
 * is connected, or an exception is thrown.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public final class NetworkUtils
{
	public static boolean isNetworkConnected(Context paramContext)
	{
		boolean flag = false;
		try
		{
			ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService("connectivity");
			if (localConnectivityManager != null)
			{
				Network[]arrayOfNetwork = localConnectivityManager.getAllNetworks();
				if (arrayOfNetwork != null) 
				{
					// The loop ends either by returning false once every network has been checked,
					// or by a break on the first connected one.
					for (int index = 0; ; index++)
					{
						if (index >= arrayOfNetwork.length) return flag;
						NetworkInfo localNetworkInfo = localConnectivityManager.getNetworkInfo(arrayOfNetwork[index]);
						if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()))
						{
							flag = true;
							break;
						}
					}
				}
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return flag;
	}
}
