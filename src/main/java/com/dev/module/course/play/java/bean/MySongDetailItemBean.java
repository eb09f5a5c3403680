/*
 * Links one song to a user, the id of the group that owns it and the time the song was last used,
 * as one entry in the user's song collection. It has no logic beyond accessors and toString, and
 * unlike the CSV beans it is not Parcelable.
 */
package com.dev.module.course.play.java.bean;

import com.dev.module.course.play.java.bean.response.SongResponseBean;

/**
 * description：我的曲集DetailBean
 */
public class MySongDetailItemBean {
    /**
     * Boxed, so it can be null. belongId is a primitive long, which defaults to 0 when unset.
     */
    private Long tableId;
    //用户ID
    private String userId;
    //归属的主要ID,这里为.section.section_id
    private long belongId;
    //最近使用的时间
    private Long recentUseTime;

    /**
     * Kept as a String, separate from the numeric tableId.
     */
    private String remoteId;

    private SongResponseBean song;

    /**
     * Takes the arguments in field order. A null Long passed for belongId would throw when it is
     * unboxed.
     */
    public MySongDetailItemBean(Long tableId, String userId, long belongId, Long recentUseTime, String remoteId, SongResponseBean song) {
        this.tableId = tableId;
        this.userId = userId;
        this.belongId = belongId;
        this.recentUseTime = recentUseTime;
        this.remoteId = remoteId;
        this.song = song;
    }

    public MySongDetailItemBean() {
    }

    /**
     * Embeds the song's own toString and prints "null" for any unset reference field.
     */
    @Override
    public String toString() {
        return "MySongDetailItemBean{" +
                "tableId=" + tableId +
                ", userId='" + userId + '\'' +
                ", belongId=" + belongId +
                ", recentUseTime=" + recentUseTime +
                ", remoteId='" + remoteId + '\'' +
                ", song=" + song +
                '}';
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getBelongId() {
        return belongId;
    }

    public void setBelongId(long belongId) {
        this.belongId = belongId;
    }

    public Long getRecentUseTime() {
        return recentUseTime;
    }

    public void setRecentUseTime(Long recentUseTime) {
        this.recentUseTime = recentUseTime;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public SongResponseBean getSong() {
        return song;
    }

    public void setSong(SongResponseBean song) {
        this.song = song;
    }
}
