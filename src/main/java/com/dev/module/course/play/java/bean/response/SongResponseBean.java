/*
 * Song record that is received from the server, stored as JSON by SongConverter and passed between
 * screens as a Parcelable. Equality and hashing rest on id, falling back to fileUrl when id is
 * null. The parcel form writes and reads the twelve fields in one fixed order.
 */
package com.dev.module.course.play.java.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * description：曲目（服务器返回的字段名即成员名）
 */
public class SongResponseBean implements Parcelable {

    private String id;
    //曲名
    private String title;
    //作曲
    private String composer;
    private String type;
    private String grade;
    //Csv文件地址
    private String fileUrl;
    //Csv文件名（不含后缀），本地文件名与保存记录都以它为准
    private String fileName;
    private double price;
    private String recommend;
    private String state;
    private long createDate;
    private long updateDate;

    public SongResponseBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getComposer() {
        return composer;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Songs are equal by id, or by fileUrl when the id is null, so copies restored from JSON match
     * the ones loaded from the server.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SongResponseBean)) return false;
        SongResponseBean that = (SongResponseBean) o;
        // Worked cases: ids 7 and 7 are equal whatever the URLs; two null ids compare by fileUrl;
        // id 7 against a null id is never equal, in either direction.
        return id != null ? id.equals(that.id) : that.id == null && Objects.equals(fileUrl, that.fileUrl);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: uses the id's hash when there is an id, otherwise the fileUrl's hash,
        // with 0 for a null fileUrl, so equal songs share a hash.
        return id != null ? id.hashCode() : Objects.hashCode(fileUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are read back by position, so adding or reordering a field here needs the same
        // change in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.composer);
        dest.writeString(this.type);
        dest.writeString(this.grade);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileName);
        dest.writeDouble(this.price);
        dest.writeString(this.recommend);
        dest.writeString(this.state);
        dest.writeLong(this.createDate);
        dest.writeLong(this.updateDate);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected SongResponseBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.composer = in.readString();
        this.type = in.readString();
        this.grade = in.readString();
        this.fileUrl = in.readString();
        this.fileName = in.readString();
        this.price = in.readDouble();
        this.recommend = in.readString();
        this.state = in.readString();
        this.createDate = in.readLong();
        this.updateDate = in.readLong();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<SongResponseBean> CREATOR = new Parcelable.Creator<SongResponseBean>() {
        @Override
        public SongResponseBean createFromParcel(Parcel source) {
            return new SongResponseBean(source);
        }

        @Override
        public SongResponseBean[] newArray(int size) {
            return new SongResponseBean[size];
        }
    };
}
