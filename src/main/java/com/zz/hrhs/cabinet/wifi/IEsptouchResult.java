package com.zz.hrhs.cabinet.wifi;

import java.net.InetAddress;

public interface IEsptouchResult
{
	public boolean isSuc();

	public boolean isCancelled();
	
	/**
	 * Return InetAddress when isSuc() returns true
	 */
	public InetAddress getInetAddress();

	/**
	 * Return BSSID when isSuc() returns true
	 */
	public String getBssid();
}
