package com.zz.hrhs.cabinet.Utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins Wi-Fi networks through the system WifiManager.
 */
public class WifiAdmin {

    private final WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Adds the configuration and connects to it. False when the system refuses either step.
     */
    public boolean addNetwork(WifiConfiguration wcg) {
        int netId = mWifiManager.addNetwork(wcg);
        if (netId == -1) {
            return false;
        }
        return mWifiManager.enableNetwork(netId, true);
    }

    /**
     * Connects to the saved network at index; an index outside the list does nothing.
     */
    public void connectConfiguration(List<WifiConfiguration> configurations, int index) {
        if (configurations == null || index < 0 || index >= configurations.size()) {
            return;
        }
        mWifiManager.enableNetwork(configurations.get(index).networkId, true);
    }

    /**
     * A configuration for SSID. Type 1 is an open network, 2 WEP, 3 WPA/WPA2 with Password as
     * its pre-shared key. A network already saved under the same SSID is removed first so the new
     * password takes its place.
     */
    public WifiConfiguration CreateWifiInfo(String SSID, String Password, int Type) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + SSID + "\"";

        WifiConfiguration existing = isExsits(SSID);
        if (existing != null) {
            mWifiManager.removeNetwork(existing.networkId);
        }

        // Type 3 is a WPA network, the only kind the app joins.
        if (Type == 3) {
            config.preSharedKey = "\"" + Password + "\"";
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            config.status = WifiConfiguration.Status.ENABLED;
        }
        return config;
    }

    private WifiConfiguration isExsits(String SSID) {
        List<WifiConfiguration> existingConfigs;
        try {
            existingConfigs = mWifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            return null;
        }
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (("\"" + SSID + "\"").equals(existingConfig.SSID)) {
                return existingConfig;
            }
        }
        return null;
    }
}
