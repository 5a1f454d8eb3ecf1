/*
 * Holds the detail reply that MineCabinetDetailModel parses: a list of operation rows. Each row
 * has its record ids, operator name, time, type and a list of images. Each image carries an id, a
 * source string and an oid.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model;

import java.io.Serializable;
import java.util.List;

public class MineCabinetDetailBean {
    /**
     * rows : [{"bid":0,"id":0,"imgList":[{"id":0,"imgsrc":"","oid":0}],"operateName":"","operateTime":0,"type":0}]
     */

    public List<RowsBean> rows;

    /**
     * Rows and their images implement Serializable and the outer bean does not, so only the row
     * objects can go through Java serialization.
     */
    public static class RowsBean implements Serializable {
        /**
         * bid : 0
         * id : 0
         * imgList : [{"id":0,"imgsrc":"","oid":0}]
         * operateName :
         * operateTime : 0
         * type : 0
         */

        public int bid;
        public int id;
        public String operateName;
        public long operateTime;
        public int type;
        public List<ImgListBean> imgList;

        public static class ImgListBean implements Serializable{
            /**
             * id : 0
             * imgsrc :
             * oid : 0
             */

            public int id;
            public String imgsrc;
            public int oid;
        }
    }
}
