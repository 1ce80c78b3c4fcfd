/*
 * Turns an ordered list of particles into rows, then into pixel positions and heights for
 * UserInfoGroupView. listToMonoLineMap groups the particles into a map: key 0 holds the first
 * type-1 particle, the avatar, and keys from 1 hold rows of the other particles, with mono
 * particles opening a new row. calculateHeight places the rows to the right of the avatar through
 * calUserInfoViewHeight and calLineHeight. Those write each placed view's point into the caller's
 * map by view id, and may wrap a row onto following lines. getStartYs then centres the shorter of
 * the avatar and the user info block against the taller. Both grouping and wrapping stop at
 * MAX_LINE lines.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.graphics.Point;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Description：View的布局类，负责对View进行布局和高度的计算</p>
 */
class ViewPresenter {

    /**
     * START_LINE_NUM and AVATAR_LINE_NUM serve both as map keys and as indexes into the array from
     * getStartYs: index 0 is the avatar's Y, index 1 the user info Y.
     */
    protected static final int START_LINE_NUM = 1;
    private static final int AVATAR_LINE_NUM = 0;
    /**
     * UserInfoGroup最大行数.
     */
    private static final int MAX_LINE = 3;

    ViewPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 决定头像和UserInfoView的顶部纵坐标
     *
     * @param userLineNumIn 行数
     * @param avatarHeight 头像高度
     * @param userInfoViewHeight UserInfoView高度
     * @param maxLine UserInfoView最大行数，超过该值将不会对准中心
     * @return 头像和UserInfoView的坐标
     */
    static int[] getStartYs(int userLineNumIn, int avatarHeight, int userInfoViewHeight, int maxLine) {

        int userLineNum = userLineNumIn;
        int[] ret = {0, 0};
        // Centring applies only below maxLine lines; at or above it both starts stay 0 and the
        // blocks are top-aligned. Example: avatar 100 px, user info 60 px, 2 lines gives avatar 0
        // and user info (100-60)/2 = 20. Equal heights take the else branch and both get 0.
        if (userLineNum < maxLine) {
            if (avatarHeight > userInfoViewHeight) {
                ret[0] = 0;
                if (userInfoViewHeight > 0) {
                    int userInfoViewStartY = (avatarHeight - userInfoViewHeight) / 2;
                    // MAX_LINE - 2 is 1, the user info slot.
                    ret[MAX_LINE - 2] = userInfoViewStartY;
                }
            } else {
                if (avatarHeight > 0) {
                    int avatarStartY = (userInfoViewHeight - avatarHeight) / 2;
                    ret[0] = avatarStartY;
                }
                ret[MAX_LINE - 2] = 0;
            }
        }
        return ret;

    }

    /**
     * 从点信息中获取所有的行
     *
     * @param info 点信息
     * @param userViewMap 所有的行
     */
    static void listToMonoLineMap(List<IParticle> info, Map<Integer /* 行数 */
            , List<IParticle> /* 子树在该行中的位置 */> userViewMap) {
        // The map is cleared first, so a null or empty list leaves it empty.
        userViewMap.clear();
        if (info == null || info.size() <= 0) {
            return;
        }
        // lineNum is the row being filled; it grows only when a mono particle opens a new row.
        int lineNum = START_LINE_NUM;
        for (IParticle pointView : info) {
            List<IParticle> userInfoList = userViewMap.get(lineNum);
            if (userInfoList == null) {
                userInfoList = new ArrayList<>();
            }
            // 区分不同类型的View，分组显示
            if (pointView.getType() == 1) {
                List<IParticle> userInfoViews = userViewMap.get(AVATAR_LINE_NUM);
                if (userInfoViews == null) {
                    List<IParticle> infoViews = new ArrayList<>();
                    infoViews.add(pointView);
                    userViewMap.put(AVATAR_LINE_NUM, infoViews);
                }
            } else {
                // 这个点是一个单行显示
                if (pointView.isMono()) {
                    // A mono particle arriving while row 3 is in use ends grouping, leaving it and
                    // every particle after it out, avatar included. Example: four mono particles
                    // fill rows 1, 2 and 3, and the fourth stops the loop.
                    if (lineNum == MAX_LINE) {
                        return;
                    }
                    // 一个单行显示上面要另起一行，但是第一行例外
                    if (!isFirstNormalView(userViewMap)) {
                        lineNum++;
                    }
                    // Particles after a mono one join its row, because userInfoList is looked up
                    // by the updated lineNum: [A, M, B] gives row 1 [A] and row 2 [M, B].
                    List<IParticle> infoViews = new ArrayList<>();
                    infoViews.add(pointView);
                    userViewMap.put(lineNum, infoViews);
                } else {
                    // Putting the list back is needed when it was just created for this row.
                    userInfoList.add(pointView);
                    userViewMap.put(lineNum, userInfoList);
                }
            }

        }
    }

    /**
     * True while no normal row exists yet, that is when the map is empty or holds only the avatar
     * entry (MAX_LINE - 2 is 1).
     */
    private static boolean isFirstNormalView(Map<Integer /* 行数 */, List<IParticle> /* 子树在该行中的位置 */> userViewMap) {
        boolean isFirst = false;
        if (userViewMap.get(AVATAR_LINE_NUM) == null) {
            if (userViewMap.size() == 0) {
                isFirst = true;
            }
        } else {
            if (userViewMap.size() == MAX_LINE - 2) {
                isFirst = true;
            }
        }
        return isFirst;
    }

    /**
     * Returns the view of the first particle under key 0, or null when there is no avatar or the
     * map is null or empty.
     */
    protected static View getAvatarView(Map<Integer /* 行数 */, List<IParticle> /* 子树在该行的位置 */> userViewMap) {
        View avatarView = null;
        if (userViewMap != null && !userViewMap.isEmpty()) {
            List<IParticle> infoViews = userViewMap.get(AVATAR_LINE_NUM);
            if (infoViews != null && !infoViews.isEmpty()) {
                avatarView = infoViews.get(0).getView();
            }
        }
        return avatarView;
    }

    /**
     * 计算UserInfoGroup的高度，同时记录每个子View的位置
     *
     * @param ableWidth 可用宽度
     * @param pointMap 点映射表，该映射表将会被填充
     * @param userViewMap 点的集合
     * @return 行高
     */
    static HeightInfo calculateHeight(
            int ableWidth /* 可用宽度 */
            , Map<Integer /* 子树的ID */, Point /* 子树在View中的位置 */> pointMap
            , Map<Integer /* 行数 */, List<IParticle>
            /* 行 */> userViewMap, View insertView) {
        // pointMap is rebuilt from scratch on every call, so no old point survives.
        pointMap.clear();
        HeightInfo heightInfo = new HeightInfo();
        // 获取头像View
        View avatarView = getAvatarView(userViewMap);
        // With no rows and no insert view the fresh HeightInfo is returned unchanged.
        if (!userViewMap.isEmpty() || insertView != null) {
            int maxLine;
            if (avatarView == null) {
                maxLine = 0;
            } else {
                // maxLine holds the x offset of the user info rows here: avatar width plus the
                // left margin, or 0 without an avatar. Example: a 48 px avatar and an 8 px margin
                // start rows at x = 56.
                maxLine = avatarView.getMeasuredWidth() + UserInfoGroupView.sMarginLeft;
            }
            heightInfo = calUserInfoViewHeight(
                    maxLine
                    , ableWidth
                    , pointMap
                    , userViewMap);
            int userInfoHeight = heightInfo.getHeight();
            int lineCount = heightInfo.getLineCount();
            if (insertView != null) {
                // The insert view counts as one more line and adds its height plus a top margin,
                // which decides whether getStartYs centres.
                userInfoHeight = userInfoHeight + insertView.getMeasuredHeight() + UserInfoGroupView.sMarginTop;
                lineCount = lineCount + 1;
            }
            int avatarHeight = 0;
            if (avatarView != null) {
                avatarHeight = avatarView.getMeasuredHeight();
            }
            int[] startYs = getStartYs(lineCount, avatarHeight, userInfoHeight, MAX_LINE);
            heightInfo.setLineCount(lineCount);
            heightInfo.setAvatarY(startYs[AVATAR_LINE_NUM]);
            heightInfo.setUserInfoY(startYs[START_LINE_NUM]);
            avatarHeight = avatarHeight > userInfoHeight ? avatarHeight : userInfoHeight;
            heightInfo.setHeight(avatarHeight);
        }
        return heightInfo;
    }

    /**
     * 逐行计算UserInfoView的总高度
     *
     * @return the heightInfo
     */
    private static HeightInfo calUserInfoViewHeight(int avatarWidth
            , int ableWidth
            , Map<Integer, Point> pointMap
            , Map<Integer /* 所有行 */, List<IParticle>> userViewMap) {
        pointMap.clear();
        HeightInfo heightInfo = new HeightInfo();
        // 没有数据，直接返回
        if (userViewMap.isEmpty()) {
            return heightInfo;
        }
        // Keys run from 1 up to the map size; with an avatar entry present the last key tried is
        // one past the final row and the null check skips it.
        for (int lineNum = START_LINE_NUM; lineNum < userViewMap.size() + START_LINE_NUM; lineNum++) {
            int startX = avatarWidth;
            // startY is the running bottom from the previous row, which already includes a
            // trailing sMarginTop.
            int startY = heightInfo.getHeight();
            List<IParticle > line = userViewMap.get(lineNum);
            if (line == null || line.isEmpty()) {
                continue;
            }
            // The count is raised before the call so calLineHeight knows which line it starts; the
            // returned HeightInfo replaces the running one and may count extra wrapped lines.
            heightInfo.setLineCount(heightInfo.getLineCount() + 1);
            heightInfo = calLineHeight(line, pointMap, 0, startX, startY
                    , ableWidth, heightInfo.getLineCount());
        }
        if (heightInfo.getHeight() > 0) {
            // Drops the margin left below the last row.
            heightInfo.setHeight(heightInfo.getHeight() - UserInfoGroupView.sMarginTop);
        }
        return heightInfo;
    }

    /**
     * 计算该行的高度
     *
     * @param newLine 该行的视图节点信息
     * @param pointMap 节点坐标映射表
     * @param parentOrdinalInLine 起始节点在本行的位置
     * @param startX 该子树的开始X坐标
     * @param startY 该子树的开始Y坐标
     * @param maxWidth 该行最大宽度
     * @param currentLinesNum 当前行
     * @return 该行的高度信息, 单位：像素
     */
    static HeightInfo calLineHeight(List<IParticle> newLine /* 本子树的所有节点信息 */
            , Map<Integer /* 子树中的节点ID */, Point /* 子树在View中的坐标 */> pointMap /* 该行的信息 */
            , int parentOrdinalInLine
            , int startX
            , int startY
            , int maxWidth
            , int currentLinesNum) {
        HeightInfo heightInfo = new HeightInfo();

        if (newLine == null || newLine.size() == 0) {
            return heightInfo;
        }
        // 记录最大高度
        int maxHeight;
        maxHeight = 0;
        // 下一个节点的X坐标
        int nextStartX;
        // 下一个节点的宽度
        float nextWidth;
        nextStartX = startX;
        // Stays true only if not even the first particle fits in the remaining width.
        boolean hasTreeInLine = true;
        // 剩余可用宽度
        float lastWidth = maxWidth - nextStartX;
        // 下一个节点的宽度
        nextWidth = newLine.get(parentOrdinalInLine).getView().getMeasuredWidth();
        // 本节点的高度
        maxHeight = newLine.get(parentOrdinalInLine).getView().getMeasuredHeight();
        // 本行起始节点
        int parentIndex = parentOrdinalInLine;
        // 剩余宽度能容下下一个节点时继续布局
        while (lastWidth >= nextWidth && parentIndex < newLine.size()) {
            hasTreeInLine = false;
            IParticle mchView = newLine.get(parentIndex);
            pointMap.put(mchView.getView().getId(), new Point(nextStartX, startY));
            int margin = 0;
            margin += mchView.getView().getMeasuredWidth();
            nextStartX = nextStartX + margin;
            if (parentIndex + 1 < newLine.size()) {
                // The gap depends on the particle and its right neighbour, and is added only when
                // a neighbour exists.
                margin = ViewUtil.getUserInfoMargin(mchView.getView().getContext(), mchView, newLine.get(parentIndex + 1));
                nextStartX = nextStartX + margin;
            }
            lastWidth = maxWidth - nextStartX;
            maxHeight = Math.max(mchView.getView().getMeasuredHeight(), maxHeight);
            if (parentIndex < newLine.size() - 1) {
                mchView = newLine.get(parentIndex + 1);
                nextWidth = mchView.getView().getMeasuredWidth();
            } else {
                // For the last particle nextWidth is 0, but the parentIndex bound ends the loop
                // anyway.
                nextWidth = 0;
            }
            parentIndex++;
        }
        // 第一个节点放不下时，限制其最大宽度
        if (hasTreeInLine) {
            // It is still placed at the row start with its max width set to what is left;
            // lastWidth then becomes 0, so any later leftover gets no room.
            IParticle mchView = newLine.get(parentIndex);
            pointMap.put(mchView.getView().getId(), new Point(nextStartX, startY));
            mchView.setMaxWidth(lastWidth);
            maxHeight = Math.max(mchView.getView().getMeasuredHeight(), maxHeight);
            parentIndex++;
            lastWidth = 0;
        }
        if (parentIndex < newLine.size()) {
            IParticle mchView = newLine.get(parentIndex);
            boolean hasNext = false;
            int nextIndex = 0;
            IParticle autoView = mchView;
            // Only an auto particle may start a wrapped line; the search takes the first one at or
            // after the overflow point.
            for (int index = parentIndex; index < newLine.size(); ++index) {
                IParticle view = newLine.get(index);
                if (view.isAuto()) {
                    nextIndex = index;
                    autoView = view;
                    hasNext = true;
                    break;
                }
            }
            if (hasNext) {
                if (currentLinesNum < MAX_LINE) {
                    // The wrapped line starts back at startX, one row height plus sMarginTop
                    // lower; the HeightInfo from the deepest recursion becomes the result.
                    // Particles between the overflow point and the auto particle get no point.
                    int nextStartY = startY + maxHeight + UserInfoGroupView.sMarginTop;
                    currentLinesNum += 1;
                    heightInfo = calLineHeight(newLine, pointMap, nextIndex, startX
                            , nextStartY, maxWidth, currentLinesNum);
                } else {
                    // At MAX_LINE no further wrap is made: the first leftover particle is squeezed
                    // into lastWidth and placed only if its measured width is above 0; later ones
                    // get no point.
                    mchView.setMaxWidth(lastWidth);
                    if (mchView.getView().getMeasuredWidth() > 0) {
                        pointMap.put(mchView.getView().getId(), new Point(nextStartX, startY));
                        maxHeight = Math.max(mchView.getView().getMeasuredHeight(), maxHeight);
                    }
                    heightInfo.setHeightLineCount(startY + maxHeight + UserInfoGroupView.sMarginTop, currentLinesNum);
                }
            } else {
                // Without an auto particle the first leftover is handled the same way; autoView
                // still refers to that particle here.
                mchView.setMaxWidth(lastWidth);
                if (mchView.getView().getMeasuredWidth() > 0) {
                    pointMap.put(mchView.getView().getId(), new Point(nextStartX, startY));
                    maxHeight = Math.max(autoView.getView().getMeasuredHeight(), maxHeight);
                }
                heightInfo.setHeightLineCount(startY + maxHeight + UserInfoGroupView.sMarginTop, currentLinesNum);
            }
        } else {
            // The height returned is this row's bottom plus sMarginTop, which is the next row's
            // start Y.
            heightInfo.setHeightLineCount(startY + maxHeight + UserInfoGroupView.sMarginTop, currentLinesNum);
        }
        return heightInfo;
    }

}
