/*
 * Holds a saved playing position for one score file: the user, the file name, the section, the
 * beat index and the tempo, all as text, plus a Long id. It can be built with all six values or
 * empty and filled through setters. As a Parcelable it can pass between Android components, which
 * needs writeToParcel and the Parcel constructor to keep one field order.
 */
package com.dev.module.course.play.java.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：保存Csv的元数据
 */
public class CsvSaveBean implements Parcelable {

    @Override
    public String toString() {
        return "CsvSaveBean{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", csvName='" + csvName + '\'' +
                ", section='" + section + '\'' +
                ", beatIndex='" + beatIndex + '\'' +
                ", tempo='" + tempo + '\'' +
                '}';
    }

    /**
     * Takes the fields in declaration order. id may be null, since it is a boxed Long.
     */
    public CsvSaveBean(Long id, String userId, String csvName, String section, String beatIndex, String tempo) {
        this.id = id;
        this.userId = userId;
        this.csvName = csvName;
        this.section = section;
        this.beatIndex = beatIndex;
        this.tempo = tempo;
    }

    public CsvSaveBean() {
    }

    /**
     * Boxed so it can hold null, and the Parcel methods keep a null as null.
     */
    private Long id;
    //用户ID
    private String userId;
    //Csv文件的名称
    private String csvName;
    //此曲位于哪个Section
    private String section;
    //那一拍
    private String beatIndex;
    //速度
    private String tempo;



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCsvName() {
        return csvName;
    }

    public void setCsvName(String csvName) {
        this.csvName = csvName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getBeatIndex() {
        return beatIndex;
    }

    public void setBeatIndex(String beatIndex) {
        this.beatIndex = beatIndex;
    }

    public String getTempo() {
        return tempo;
    }

    public void setTempo(String tempo) {
        this.tempo = tempo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker before the value, so a null id survives the round trip,
        // which writeLong alone could not do.
        dest.writeValue(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.csvName);
        dest.writeString(this.section);
        dest.writeString(this.beatIndex);
        dest.writeString(this.tempo);
    }

    protected CsvSaveBean(Parcel in) {
        // Must stay the first read to match writeToParcel. readValue gives back either null or the
        // Long that writeValue stored.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readString();
        this.csvName = in.readString();
        this.section = in.readString();
        this.beatIndex = in.readString();
        this.tempo = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<CsvSaveBean> CREATOR = new Parcelable.Creator<CsvSaveBean>() {
        @Override
        public CsvSaveBean createFromParcel(Parcel source) {
            return new CsvSaveBean(source);
        }

        @Override
        public CsvSaveBean[] newArray(int size) {
            return new CsvSaveBean[size];
        }
    };
}
