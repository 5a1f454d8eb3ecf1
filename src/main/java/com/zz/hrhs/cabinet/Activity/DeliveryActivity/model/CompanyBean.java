/*
 * Shape of the list that MyDeliverModel.getData parses: rows holds Serializable entries, each with
 * an id, name, price, picture and description.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import java.io.Serializable;
import java.util.List;

public class CompanyBean {

    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {

        public String pic;
        public int id;
        public String name;
        public int price;
        public String description;
    }
}
