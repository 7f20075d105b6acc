/*
 * Carries a photo url, its position and an isSelect value across Android components by writing
 * them to and reading them back from a Parcel.
 */
package com.talretix.perotshop.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPhotoData implements Parcelable {
    /*
     * 自定义类实现Parcelable 接口
     * */
    public String url;
    public int position;
    public int isSelect = 0;

    public SelectPhotoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads url, position, isSelect in this same order; changing
        // one order without the other shifts every later value.
        dest.writeString(url);
        dest.writeInt(position);
        dest.writeInt(isSelect);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to make arrays
     * of them.
     */
    public static final Creator<SelectPhotoData> CREATOR = new Creator<SelectPhotoData>() {
        @Override
        public SelectPhotoData createFromParcel(Parcel in) {
            return new SelectPhotoData(in);
        }

        @Override
        public SelectPhotoData[] newArray(int size) {
            return new SelectPhotoData[size];
        }
    };

    protected SelectPhotoData(Parcel in) {
        url = in.readString();
        position = in.readInt();
        isSelect = in.readInt();
    }
}
