/*
 * Records one song the user played recently: the user id, the last-use time, an id from the server
 * and the song response itself. It is a plain holder with accessors and toString, and it has the
 * same shape as MySongDetailItemBean without the owning-group id.
 */
package com.dev.module.course.play.java.bean.normal;

import com.dev.module.course.play.java.bean.response.SongResponseBean;

/**
 * description：最近使用曲目Bean
 */
public class RecentSongItemBean {
    /**
     * Boxed, so an instance can exist without a table id.
     */
    private Long tableId;
    //用户ID
    private String userId;
    //最近使用的时间
    private Long recentUseTime;
    //服务器的ID
    private String remoteId;

    private SongResponseBean song;

    /**
     * Takes the arguments in field order, and each of them may be null.
     */
    public RecentSongItemBean(Long tableId, String userId, Long recentUseTime, String remoteId, SongResponseBean song) {
        this.tableId = tableId;
        this.userId = userId;
        this.recentUseTime = recentUseTime;
        this.remoteId = remoteId;
        this.song = song;
    }

    public RecentSongItemBean() {
    }

    /**
     * Includes tableId, userId, recentUseTime and the song, but leaves out remoteId, so two items
     * that differ only in remoteId print the same.
     */
    @Override
    public String toString() {
        return "RecentSongItemBean{" +
                "tableId=" + tableId +
                ", userId='" + userId + '\'' +
                ", recentUseTime=" + recentUseTime +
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

    public Long getRecentUseTime() {
        return recentUseTime;
    }

    public void setRecentUseTime(Long recentUseTime) {
        this.recentUseTime = recentUseTime;
    }

    public SongResponseBean getSong() {
        return song;
    }

    public void setSong(SongResponseBean song) {
        this.song = song;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }
}
