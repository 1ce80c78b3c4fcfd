/*
 * Robolectric tests for the note component's page routing. Each cmp url under `NOTE` is opened
 * with `AppTestSupport.open`, which returns the started activity, or null when the component
 * refuses the page. The tests check the page class, texts echoing each parameter as "key: value",
 * and the toast shown when a required id is missing. Two extra tests check the component's startup
 * log line and that the test page can only be resolved, not opened.
 */
package com.nd.ele.android.note;

import android.app.Activity;

import com.nd.component.AppTestSupport;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.pages.myAndAll.MyAndAllNoteActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList.BookListActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList.NoteListActivity;
import com.nd.ele.android.note.pages.test.NoteTestActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.nd.component.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoteComponentTest {

    private static final String NOTE = "cmp://com.nd.sdp.component.ele-note/";

    @Test
    public void theStartQueueGetsTheComponentReady() {
        // Polls the Robolectric log for the component's tag until the version line appears,
        // because the start queue may run after the test begins.
        AppTestSupport.waitUntil(() -> ShadowLog.getLogsForTag(NoteComponent.class.getSimpleName()).stream()
                .anyMatch(log -> log.msg.equals("note version : [5.5.3.1]")));
    }

    @Test
    public void myNoteAndAddNoteOpenTheirPagesWithTheirParameters() {
        Activity myNote = open(NOTE + "my_note?target_id=res1&biz_url=biz1");
        assertTrue(myNote instanceof MyAndAllNoteActivity);
        assertTrue(AppTestSupport.texts(myNote).containsAll(Arrays.asList("我的笔记", "target_id: res1", "biz_url: biz1")));

        // the caller's own type is replaced: add_note always adds a public note about the resource
        Activity add = open(NOTE + "add_note?type=edit&target_id=res2&target_name=Lesson&biz_view=video&biz_data=d"
                + "&context_id=ctx&other_data=o&trigger_event_name=ev");
        // `add_note` also sets `only_contains_id` to false and `id` to null, because this page
        // creates a new note.
        assertTrue(add instanceof NoteDetailActivity);
        List<String> texts = AppTestSupport.texts(add);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("open: true", "target_id: res2",
                "target_name: Lesson", "biz_view: video", "biz_data: d", "context_id: ctx", "other_data: o",
                "trigger_event_name: ev", "only_contains_id: false", "id: null")));
    }

    @Test
    public void editNoteNeedsTheNoteId() {
        // Without `id` the page is refused: null is returned and a toast names the missing note
        // id.
        assertNull(open(NOTE + "edit_note?target_id=res1"));
        assertEquals("笔记参数错误：缺少笔记 id", ShadowToast.getTextOfLatestToast());

        Activity edit = open(NOTE + "edit_note?id=n9");
        List<String> texts = AppTestSupport.texts(edit);
        // With only an id, the page is told it holds just the id, and `open` is false instead of
        // true.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("id: n9", "user_id: -123",
                "only_contains_id: true", "open: false")));
    }

    @Test
    public void noteBookOpensTheBooksOfAUnitOrTheNotesOfABook() {
        // A unit together with its book opens the book list. A book id alone opens that book's
        // note list.
        Activity books = open(NOTE + "my_note_book?unit_id=u1&note_book_id=b1&note_book_name=Book&trigger_event_name_prefix=p");
        assertTrue(books instanceof BookListActivity);
        assertTrue(AppTestSupport.texts(books).containsAll(Arrays.asList("unit_id: u1", "note_book_id: b1",
                "note_book_name: Book", "trigger_event_name_prefix: p")));
        assertTrue(open(NOTE + "my_note_book?note_book_id=b1") instanceof NoteListActivity);

        // a unit without its book, and no book at all, are refused
        assertNull(open(NOTE + "my_note_book?unit_id=u1"));
        assertEquals("笔记本参数错误：缺少笔记本 id 或单元 id", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so the next assertion sees a toast from the second refusal, not the
        // one left by the first.
        ShadowToast.reset();
        assertNull(open(NOTE + "my_note_book"));
        assertEquals("笔记本参数错误：缺少笔记本 id 或单元 id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTestPageIsGivenByGetPageOnly() {
        // `getPage` resolves "test" to `NoteTestActivity`, yet `open` starts nothing for it. An
        // unknown page resolves to null.
        assertEquals(NoteTestActivity.class.getName(),
                AppFactory.instance().getPage(AppTestSupport.app(), new PageUri(NOTE + "test")).getClassName());
        assertNull(open(NOTE + "test"));
        assertNull(AppFactory.instance().getPage(AppTestSupport.app(), new PageUri(NOTE + "unknown")));
    }
}
