/*
 * Holds the parsed banner-list reply: a list of rows, each with an id, a style number and two URL
 * strings.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.model;

import java.util.List;

/**
 * 获取图片列表bean
 */

public class LunBoBean {
    public List<RowsBean>rows;

    public static class RowsBean {
        /**
         * id : 1
         * style : 1
         * bannerurl : urb
         */

        public int id;
        public int style;
        public String bannerurl;
        public String bannerimgurl;

    }
}
