/*
 * Holds the defaults for sending a parcel: a list of cabinets, one default sender and one default
 * receiver, each a public field with a getter. The three nested beans are Serializable, so one can
 * be put into an Intent or Bundle. MyDeliverBean itself is not Serializable.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 寄件默认数据: the user's cabinets, the default sender and the default receiver.
 */
public class MyDeliverBean {

    public List<BoxBean> box;
    public ExpressBean express;
    public ReceiveBean receive;

    public List<BoxBean> getBox() {
        return box;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public ReceiveBean getReceive() {
        return receive;
    }

    /**
     * A cabinet and its location, from province down to community and street address; only
     * communityName has a getter, and the other fields are read directly.
     */
    public static class BoxBean implements Serializable {
        public int id;
        public String name;
        public String provinceName;
        public String cityName;
        public String countyName;
        public String communityName;
        public String address;

        public String getCommunityName() {
            return communityName;
        }
    }

    //默认寄件人
    public static class ExpressBean implements Serializable {
        public int id;
        public String userName;
        public String tel;
        public String idCard;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getTel() {
            return tel;
        }

        public String getIdCard() {
            return idCard;
        }
    }

    //默认收件人
    public static class ReceiveBean implements Serializable {
        /**
         * The receiver's address is split into address and detailAddress, matching the two address
         * arguments of InsertAddressModel.UpLoadAddress.
         */
        public int id;
        public String userName;
        public String tel;
        public String address;
        public String detailAddress;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailAddress() {
            return detailAddress;
        }
    }
}
