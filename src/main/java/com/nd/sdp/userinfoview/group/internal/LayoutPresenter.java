/*
 * Places a group view's children: the avatar at the left, the user-info particles at per-id points
 * offset by the user-info top, and an optional insert view below them. Subclasses decide how a
 * single child is placed through `layoutView`.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.graphics.Point;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.List;
import java.util.Map;

abstract class LayoutPresenter {
  LayoutPresenter() {  if (Boolean.FALSE) {System.out.println(Hack.class);}
  }

  void layoutByPoint(View insertView, Map<Integer, List<IParticle>> viewMap, Map<Integer, Point> pointMap, HeightInfo heightInfo, int ableWidth) {
    int x = 0;
    View avatarView = ViewPresenter.getAvatarView(viewMap);
    if (avatarView != null) {
      layoutView(avatarView, 0, heightInfo.getAvatarY(), ableWidth);
      // The insert view starts after the avatar width plus `sMarginLeft`, or at 0 when there is no
      // avatar.
      x = avatarView.getMeasuredWidth() + UserInfoGroupView.sMarginLeft;
    }

    int maxUserInfoViewBottom = heightInfo.getUserInfoY();
    if (viewMap != null && !viewMap.isEmpty()) {
      for (int i = 1; i < viewMap.size() + 1; i++) {
        List<IParticle> views = viewMap.get(i);
        if (views != null) {
          // The result of each non-null line overwrites the previous one, so the insert view goes
          // below the last laid-out line.
          maxUserInfoViewBottom = layoutParticleByPoint(views, pointMap, heightInfo.getUserInfoY(), ableWidth);
        }
      }
    }

    if (insertView != null) {
      layoutView(insertView, x, maxUserInfoViewBottom + UserInfoGroupView.sMarginTop, ableWidth);
    }
  }

  private int layoutParticleByPoint(List<IParticle> monoLine, Map<Integer, Point> pointMap, int userInfoY, int ableWidth) {
    // Starting at 0 means a line where no particle has a point returns 0, and the insert view is
    // then placed at `sMarginTop`.
    int maxBottom = 0;
    for (IParticle userInfoView : monoLine) {
      Point point = pointMap.get(userInfoView.getView().getId());
      if (point != null) {
        // Example: with `userInfoY` 40, `point.y` 10 and a measured height of 20, the bottom is
        // 70.
        maxBottom = Math.max(maxBottom, userInfoY + point.y + userInfoView.getView().getMeasuredHeight());
        layoutIParticle(userInfoView, point.x, userInfoY + point.y, ableWidth);
      } else {
        // A particle with no point for its view id is hidden, not laid out.
        userInfoView.getView().setVisibility(View.GONE);
      }
    }

    return maxBottom;
  }

  private void layoutIParticle(IParticle view, int left, int top, int ableWidth) {
    layoutView(view.getView(), left, top, ableWidth);
  }

  abstract void layoutView(View view, int left, int top, final int ableWidth);
}
