/*
 * Robolectric tests for the measure module. The first checks that `MeasureProblemConfig` survives
 * Java serialization together with its nested objects. The second checks that the
 * `ExamDataLayerHelper` singleton hands out the same service objects as its data layer. The last
 * two check that `EleHeaderMenuPopWindows` keeps its items and selection, and sits under its
 * anchor in both left-to-right and right-to-left layouts. The `anchor` and `windowX` helpers build
 * a fixed anchor view and read the popup window's x position.
 */
package com.nd.ele.android.measure;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.common.type.PaperType;
import com.nd.ele.android.measure.problem.inject.ExamDataLayerHelper;
import com.nd.ele.android.measure.problem.video.config.VideoProblemConfig;
import com.nd.ele.android.measure.problem.view.widget.PopWindow.EleHeaderMenuItem;
import com.nd.ele.android.measure.problem.view.widget.PopWindow.EleHeaderMenuPopWindows;
import com.nd.hy.android.ele.exam.data.model.Paper;
import com.nd.hy.android.ele.exam.data.model.QtiPaper;
import com.nd.hy.android.ele.exam.data.model.UserExam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    @Test
    public void theMeasureConfigTravelsWithEveryFieldItHolds() throws Exception {
        // Every builder setter is used except the module type. The copy still reports `EXAM`,
        // which is therefore the builder's default.
        MeasureProblemConfig config = new MeasureProblemConfig.Builder()
                .setExamId("e1").setSessionId("s1").setPaperId("p1")
                .setPaperParts(new ArrayList<>(Arrays.asList(new Paper.PaperPart("Part A"))))
                .setCustomData("{}").setMeasureResponseType(MeasureResponseType.VIEW_ANALYSE)
                .setMeasureResultActivityClass(Activity.class).setUserFinishTime(5L).setExamDurationSecond(60L)
                .setForbidUpload(true).setResultPageBaseCmp("cmp://r")
                .setVideoProblemConfig(new VideoProblemConfig("v1")).setPaperType(PaperType.QTI)
                .setQtiPaper(new QtiPaper("p1")).setNeedGetPrepareInfo(true).setExamName("Final")
                .setUserExam(new UserExam("s1")).setLocation(3L).setNoteBizCmp("cmp://n").setNoteBizParam("np")
                .build();

        // The config is written to an in-memory buffer and read back. Any non-serializable field,
        // however deeply nested, would throw here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(config);
        MeasureProblemConfig copy = (MeasureProblemConfig) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("Part A", copy.getPaperParts().get(0).getTitle());
        assertEquals(MeasureModuleType.EXAM, copy.getMeasureModuleType());
        assertEquals(MeasureResponseType.VIEW_ANALYSE, copy.getMeasureResponseType());
        assertEquals("v1", copy.getVideoProblemConfig().getVideoId());
        assertEquals("p1", copy.getQtiPaper().getPaperId());
        assertEquals("s1", copy.getUserExam().getSessionId());
        assertEquals(Activity.class, copy.getMeasureResultActivityClass());
        assertEquals(3L, copy.getLocation());
        // A builder with nothing set yields location -1, not 0.
        assertEquals(-1L, new MeasureProblemConfig.Builder().build().getLocation());
    }

    @Test
    public void theDataLayerHelperHandsOutTheInjectedExamDataLayer() {
        // `assertSame` shows that each of the helper's getters returns the very object held by its
        // data layer, not a new one.
        ExamDataLayerHelper helper = ExamDataLayerHelper.INSTANCE;
        assertNotNull(helper.getDataLayer());
        assertSame(helper.getDataLayer().getProblemService(), helper.getProblemService());
        assertSame(helper.getDataLayer().getExamService(), helper.getExamService());
        assertSame(helper.getDataLayer().getResGatewayService(), helper.getResGatewayService());
    }

    @Test
    public void theHeaderMenuKeepsItsItemsAndSelectionAndDropsUnderItsAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = anchor(activity);
        EleHeaderMenuPopWindows menu = new EleHeaderMenuPopWindows(activity);
        List<EleHeaderMenuItem> items = new ArrayList<>(Arrays.asList(
                new EleHeaderMenuItem(1, android.R.drawable.ic_menu_edit, "Notes"),
                new EleHeaderMenuItem(2, android.R.drawable.ic_menu_share, "Share")));
        menu.initPop(items, null, 0);
        // Adds a second item with id 1. Row 1 still reads "Notes" and the count ends at 2, so this
        // duplicate id is dropped. Trace: [Notes, Share] → Help inserted at 0 → [Help, Notes,
        // Share] → id 2 removed → [Help, Notes].
        menu.addItem(new EleHeaderMenuItem(1, android.R.drawable.ic_menu_edit, "Notes again"));
        menu.addPositionItem(0, new EleHeaderMenuItem(3, android.R.drawable.ic_menu_help, "Help"));
        // Removal matches on id alone, since the icon and title passed here are 0 and null.
        menu.removeItem(new EleHeaderMenuItem(2, 0, null));
        // Selecting id 1 marks only the Notes row's image. Help (id 3) stays unselected, both in
        // its row and through `getSelectStatu`.
        menu.setSelectStatu(1, true);
        assertEquals(2, menu.listView.getAdapter().getCount());
        View row = menu.listView.getAdapter().getView(1, null, menu.listView);
        assertEquals("Notes", ((TextView) row.findViewById(com.nd.ele.android.measure.problem.R.id.textView)).getText());
        assertTrue(row.findViewById(com.nd.ele.android.measure.problem.R.id.image).isSelected());
        assertFalse(menu.listView.getAdapter().getView(0, null, menu.listView).findViewById(com.nd.ele.android.measure.problem.R.id.image).isSelected());
        assertFalse(menu.getSelectStatu(3));

        menu.showPopupWindow(anchor);
        // The looper is idled so the popup is laid out and its content measured before positions
        // are read.
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isShowing());
        // right edges line up: the menu (its content's width) ends where the anchor ends
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        // The anchor's right edge minus the content width. With the anchor at x 100 and width 100,
        // a content width W gives 200 - W.
        assertEquals(at[0] + anchor.getWidth() - menu.getContentView().getMeasuredWidth(), windowX(menu));
        menu.showPopupWindow(anchor);
        // A second call on a showing menu closes it.
        assertFalse(menu.isShowing());
    }

    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void rightToLeftTheHeaderMenuShiftsTheOtherWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = anchor(activity);
        EleHeaderMenuPopWindows menu = new EleHeaderMenuPopWindows(activity);
        menu.initPop(new ArrayList<>(Arrays.asList(new EleHeaderMenuItem(1, android.R.drawable.ic_menu_edit, "Notes"))), null, 0);
        menu.showPopupWindow(anchor);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        // the offset is mirrored (the app declares no RTL support, so the window is still placed from
        // the anchor's left edge)
        assertEquals(at[0] + menu.getContentView().getMeasuredWidth() - anchor.getWidth(), windowX(menu));
    }

    /**
     * An anchor away from the screen's edges, so that the window is not pushed back onto it.
     */
    private static View anchor(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        TextView anchor = new TextView(activity);
        anchor.setText("menu");
        // Fixed size, placed by absolute `LEFT` rather than `START`, so the right-to-left test
        // gets the anchor at the same x.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 60, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = 100;
        root.addView(anchor, params);
        activity.setContentView(root);
        // The anchor only has a real width and screen location once this layout pass has run.
        ShadowLooper.idleMainLooper();
        return anchor;
    }

    private static int windowX(EleHeaderMenuPopWindows menu) {
        // The root view of the popup's content is its window's decor, whose layout params are
        // `WindowManager.LayoutParams` carrying the window's x.
        View decor = menu.getContentView().getRootView();
        return ((WindowManager.LayoutParams) decor.getLayoutParams()).x;
    }
}
