package com.zz.hrhs.cabinet.Fragment.AddFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 省市区选择. Reads the region data from assets/region.json
 * ([{id, name, cities: [{id, name, counties: [{id, name}]}]}]) and lets the user pick a province,
 * a city and a county in turn, each from a plain list dialog in which the execute(...) default is
 * checked. The names and the county's id go to the Callback; when the data can't be read,
 * onAddressInitFailed is called instead.
 */
public class AddressPickTask {
    private static final String REGION_FILE = "region.json";

    private Activity activity;
    private boolean hideProvince;
    private boolean hideCounty;
    private Callback callback;
    private String[] defaults;

    public interface Callback {
        void onAddressPicked(String province, String city, String county, String countyID);

        void onAddressInitFailed();
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * When true, no province list is shown: the default province is used.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * When true, no county list is shown: the county name is empty and the city's id is handed on.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @param defaults province, city and county names checked first in the lists
     */
    public void execute(String... defaults) {
        this.defaults = defaults;
        JSONArray provinces;
        try {
            provinces = new JSONArray(readRegion());
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        if (provinces.length() == 0) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        if (hideProvince) {
            int index = indexOf(provinces, 0);
            pickCity(provinces.optJSONObject(index < 0 ? 0 : index));
        } else {
            pickProvince(provinces);
        }
    }

    private void pickProvince(final JSONArray provinces) {
        showList("选择省份", provinces, indexOf(provinces, 0), new OnPicked() {
            @Override
            public void picked(JSONObject province) {
                pickCity(province);
            }
        });
    }

    private void pickCity(final JSONObject province) {
        final JSONArray cities = province.optJSONArray("cities");
        showList("选择城市", cities, indexOf(cities, 1), new OnPicked() {
            @Override
            public void picked(JSONObject city) {
                if (hideCounty) {
                    done(province, city, null);
                } else {
                    pickCounty(province, city);
                }
            }
        });
    }

    private void pickCounty(final JSONObject province, final JSONObject city) {
        JSONArray counties = city.optJSONArray("counties");
        showList("选择区县", counties, indexOf(counties, 2), new OnPicked() {
            @Override
            public void picked(JSONObject county) {
                done(province, city, county);
            }
        });
    }

    private void done(JSONObject province, JSONObject city, JSONObject county) {
        if (callback == null) {
            return;
        }
        if (county == null) {
            callback.onAddressPicked(province.optString("name"), city.optString("name"), "", city.optString("id"));
        } else {
            callback.onAddressPicked(province.optString("name"), city.optString("name"), county.optString("name"), county.optString("id"));
        }
    }

    private interface OnPicked {
        void picked(JSONObject item);
    }

    private void showList(String title, final JSONArray items, int checked, final OnPicked onPicked) {
        final int size = items == null ? 0 : items.length();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = items.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPicked.picked(items.optJSONObject(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Position of the default name for this level (0 province, 1 city, 2 county), or -1.
     */
    private int indexOf(JSONArray items, int level) {
        if (items == null || defaults == null || defaults.length <= level || defaults[level] == null) {
            return -1;
        }
        for (int i = 0; i < items.length(); i++) {
            if (defaults[level].equals(items.optJSONObject(i).optString("name"))) {
                return i;
            }
        }
        return -1;
    }

    private String readRegion() throws IOException {
        InputStream in = activity.getAssets().open(REGION_FILE);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
