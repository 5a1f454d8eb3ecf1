/*
 * Holds the parsed version-check reply: a type string and a nested rows object with version
 * number, name, description, download link and two integer flags.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.model;

/**
 * 版本
 */

public class VersionBean {
    /**
     * type : 1
     * rows : {"id":1,"versionCode":3,"versionName":"2018051801","updateDescription":"此版本已修改好多bug","forceUpdate":0,"apkUrl":"https://a.a.csa","isUpdate":1}
     */

    public String type;
    /**
     * A single object, not a list as in LunBoBean; the sample above shows rows as one JSON object.
     */
    public RowsBean rows;

    public static class RowsBean {
        /**
         * id : 1
         * versionCode : 3
         * versionName : 2018051801
         * updateDescription : 此版本已修改好多bug
         * forceUpdate : 0
         * apkUrl : https://a.a.csa
         * isUpdate : 1
         */

        public int id;
        public int versionCode;
        public String versionName;
        public String updateDescription;
        public int forceUpdate;
        public String apkUrl;
        public int isUpdate;
    }
}
