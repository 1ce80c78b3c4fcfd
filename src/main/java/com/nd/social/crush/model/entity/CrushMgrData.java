/*
 * Holds one crush-management load result: the overall crush info plus the member entries, whose
 * list the manage presenter swaps for its accumulated list before passing the data to the view.
 */
package com.nd.social.crush.model.entity;

import com.nd.social.crush.sdk.bean.CrushInfo;

import java.io.Serializable;
import java.util.List;

public class CrushMgrData implements Serializable{
    private CrushInfo info;
    private List<CrushMemberEntry> list;

    public List<CrushMemberEntry> getList() {
        return list;
    }

    public void setList(List<CrushMemberEntry> list) {
        this.list = list;
    }

    public CrushInfo getInfo() {
        return info;
    }

    public void setInfo(CrushInfo info) {
        this.info = info;
    }
}
