/*
 * Response shape for the shop list. fastjson binds the envelope (code, message, time) and
 * response_json.data, a list of shops that each have an id and a name. DataBean has two ways to be
 * built: the no-argument constructor serves JSON binding, and the Parcel constructor serves
 * CREATOR when a shop is read back out of a Bundle.
 */
package com.talretix.perotshop.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

/**
 * Shop list response. A DataBean is handed to WebActivity as an Intent extra, so it is Parcelable.
 */
@JSONType
public class ShopsListResult {

    private String code;
    private String message;
    private ResponseJsonBean response_json;
    private String time;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseJsonBean getResponse_json() {
        return response_json;
    }

    public String getTime() {
        return time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse_json(ResponseJsonBean response_json) {
        this.response_json = response_json;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @JSONType
    public static class ResponseJsonBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @JSONType
        public static class DataBean implements Parcelable {

            private String shops_id;
            private String shops_name;

            /**
             * Needed for JSON binding: declaring the Parcel constructor removes the implicit
             * default constructor that Java would otherwise supply.
             */
            public DataBean() {
            }

            /**
             * Reads the two strings in the order writeToParcel writes them. Changing the order on
             * only one side would swap the id and the name without any error.
             */
            protected DataBean(Parcel in) {
                shops_id = in.readString();
                shops_name = in.readString();
            }

            public String getShops_id() {
                return shops_id;
            }

            public String getShops_name() {
                return shops_name;
            }

            public void setShops_id(String shops_id) {
                this.shops_id = shops_id;
            }

            public void setShops_name(String shops_name) {
                this.shops_name = shops_name;
            }

            @Override
            public int describeContents() {
                // The parcel holds no file descriptors, so no content flags are set.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the order DataBean(Parcel) reads them.
                dest.writeString(shops_id);
                dest.writeString(shops_name);
            }

            /**
             * Android finds this field by name when unparcelling, so it must stay public, static,
             * final and named CREATOR.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // The slots start null; Android uses this to build typed arrays of shops.
                    return new DataBean[size];
                }
            };
        }
    }
}
