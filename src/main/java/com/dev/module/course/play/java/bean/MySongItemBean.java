/*
 * Entity for one of a user's song collections, stored by MySongItemBeanDao in table
 * MY_SONG_ITEM_BEAN. tableId stays null until insert, when the DAO writes the generated row id
 * back into it. The DAO builds instances through the three-argument constructor when it reads
 * rows.
 */
package com.dev.module.course.play.java.bean;

/**
 * description：我的曲集Bean，曲集内的曲目为MySongDetailItemBean（belongId）
 */
public class MySongItemBean {
    private Long tableId;
    //用户ID
    private String userId;
    //曲集名称
    private String name;

    public MySongItemBean(Long tableId, String userId, String name) {
        this.tableId = tableId;
        this.userId = userId;
        this.name = name;
    }

    public MySongItemBean() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
