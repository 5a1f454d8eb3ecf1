package com.zz.hrhs.cabinet.wifi;

public interface IEsptouchListener
{
	/**
	 * While receive a device's Esptouch result, then the parameter would be notify.
	 * 
	 * @param result
	 *            the device's Esptouch result which include the device's
	 *            bssid(mac address) and InetAddress (ip address)
	 */
	void onEsptouchResultAdded(IEsptouchResult result);
}
