/*
 * Holds the parsed agreement reply: a list of rows, each with HTML content, a description, an id
 * and a type.
 */
package com.zz.hrhs.cabinet.Activity.AgreementActivity.model;

import java.util.List;

public class AgreeBean {

    public List<RowsBean> rows;

    public static class RowsBean {
        public String content;
        public String description;
        public int id;
        public int type;
    }
}
