/*
 * Serializable bean that CommonUtil puts into the detail page's intent under
 * NoteDetailActivity.EXTRA_NOTE, and that the detail page reads back field by field for display.
 * The fields are plain get and set pairs with no checks, so unset strings stay null.
 */
package com.nd.ele.android.note.model;

import java.io.Serializable;

/**
 * A note as the note detail page is opened with: a new public note about a resource, or an
 * existing note given by its id only.
 */
public class NoteVo implements Serializable {

    private String id;
    /**
     * 0 when never set.
     */
    private long userId;
    /**
     * Whether the note is public; false until set.
     */
    private boolean open;
    /**
     * The resource the note is about; targetName is that resource's display name.
     */
    private String targetId;
    private String targetName;
    /**
     * bizView and bizData are carried as text; the detail page only prints them.
     */
    private String bizView;
    private String bizData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }
}
