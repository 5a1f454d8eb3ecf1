/*
 * Reply to the area lookup: a list of rows, each giving one community's id and name.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.model;

import java.util.List;

/**
 * 返回小区列表实体
 */
public class ResAreaBean {

    public List<RowsBean> rows;

    public static class RowsBean {

        public int id;
        public int communityId;
        public String communityName;
    }

}
