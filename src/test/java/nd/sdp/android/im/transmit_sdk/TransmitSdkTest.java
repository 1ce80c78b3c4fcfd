/*
 * Runs the transmit SDK end to end under Robolectric against the stub server's content service.
 * Each test puts files or opens sessions through service(), builds download or upload tasks with
 * TaskBuilderFactory, and checks both the task results and what the server then holds.
 * Asynchronous downloads are started and then awaited through finished(), which blocks on the
 * task's observable. Sync builders and uploads return their result directly. The last two tests
 * read back the records these tasks leave, through BatchQueryBuilder and
 * QueryBuilderFactory.single, and fill or clear TaskPool to show where a query's task comes from.
 */
package nd.sdp.android.im.transmit_sdk;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.bean.Dentry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.query.impl.BatchQueryBuilder;
import nd.sdp.android.im.transmit_sdk.query.impl.QueryBuilderFactory;
import nd.sdp.android.im.transmit_sdk.query.interfaces.ISingleQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.builder.TaskBuilderFactory;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;
import stubserver.ContentService;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The transmit SDK's builders, tasks and queries over CSClient, after the app's start, against the
 * stub server's content service.
 */
@RunWith(RobolectricTestRunner.class)
public class TransmitSdkTest {

    /**
     * JUnit makes a fresh directory before each test and deletes it afterwards, so local sources
     * and download targets never carry over between tests.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Every file, session and scope check in these tests goes through this one service of the
     * StubServer singleton.
     */
    private static ContentService service() {
        return StubServer.get().service(ContentService.class);
    }

    /**
     * Skips every other status and returns the first info that is SUCCESS or FAIL. After 10
     * seconds without one, the timeout becomes an error that toBlocking().first() throws, so a
     * stuck task fails the test instead of hanging it.
     */
    private static IDownloadTaskInfo finished(IDownloadTask task) {
        return task.asObservable().filter(info -> info.getTransmitStatus() == TransmitStatus.SUCCESS
                || info.getTransmitStatus() == TransmitStatus.FAIL).timeout(10, TimeUnit.SECONDS).toBlocking().first();
    }

    /**
     * Writes the text as UTF-8 bytes into the temporary folder and returns the file, to serve as
     * the source of an upload.
     */
    private File local(String name, String text) throws Exception {
        File file = new File(mFolder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void asyncDownloadTasksArePooledAndFinish() throws Exception {
        byte[] data = "a picture".getBytes("UTF-8");
        UUID id = service().putFile("im", "/g/pic.png", data, false);
        String session = service().newSession("im");
        String local = new File(mFolder.getRoot(), "pic.png").getPath();

        // Downloading by dentry id needs a session; the supplier hands the builder the session
        // opened above for the same im service.
        IDownloadTask task = TaskBuilderFactory.download("im", null, local, "conv-7", () -> session, null)
                .fromDentryId(id.toString()).sizeOfPic(CsManager.CS_FILE_SIZE.SIZE_80).build();
        // A second builder with the same service, local path, tag and dentry id, but no picture
        // size, is expected to return the very same task instance.
        assertSame(task, TaskBuilderFactory.download("im", null, local, "conv-7", () -> session, null)
                .fromDentryId(id.toString()).build());
        assertEquals(DownloadTask.class, task.getClass());
        task.start();

        IDownloadTaskInfo info = finished(task);
        assertEquals(TransmitStatus.SUCCESS, info.getTransmitStatus());
        assertArrayEquals(data, Files.readAllBytes(info.getData().toPath()));
        // Progress counts bytes, so it is 9 for "a picture" once done. The MD5 is 32 characters,
        // and the reported download URL is the dentry id itself.
        assertEquals(data.length, info.getProgress());
        assertEquals(32, info.getMd5().length());
        assertEquals(id.toString(), info.getDownloadUrl());

        service().putFile("pub", "/g/doc.txt", data, true);
        // A non-null remote path selects the path-based task; this one gets no tag and no session
        // supplier for the file put with true.
        IDownloadTask byPath = TaskBuilderFactory.download("pub", "/g/doc.txt", new File(mFolder.getRoot(), "doc.txt").getPath(),
                null, null, null).build();
        assertEquals(DownloadByPathTask.class, byPath.getClass());
        byPath.start();
        assertEquals(TransmitStatus.SUCCESS, finished(byPath).getTransmitStatus());
    }

    @Test
    public void syncDownloadKeepsTheBuildersSessionAndUploadsGoToTheirScope() throws Exception {
        UUID id = service().putFile("im", "/g/a.txt", "first".getBytes("UTF-8"), false);
        String session = service().newSession("im");
        // sync() makes build() return a task whose download() blocks and returns the written file,
        // using the session supplier it was built with.
        File downloaded = TaskBuilderFactory.download("im", null, new File(mFolder.getRoot(), "a.txt").getPath(), null,
                () -> session, null).fromDentryId(id.toString()).sync().build().download();
        assertEquals("first", new String(Files.readAllBytes(downloaded.toPath()), "UTF-8"));

        List<Dentry> after = new ArrayList<>();
        // The doAfterUpload callback receives the very Dentry that upload() returns, once per
        // upload.
        Dentry privateOne = TaskBuilderFactory.upload("im", local("up.txt", "mine").getPath(), "/u/up.txt", "conv-8",
                () -> session, null).doAfterUpload(after::add).build().upload();
        // This upload gets only the three-argument provider (path, dentry id, params), which
        // returns the same session, and no plain session supplier.
        Dentry publicOne = TaskBuilderFactory.upload("im", local("pub.txt", "all").getPath(), "/u/pub.txt", null,
                null, (path, dentryId, params) -> session).setPublic().build().upload();
        assertEquals(1, after.size());
        assertSame(privateOne, after.get(0));
        assertEquals("up.txt", privateOne.getName());
        // The server stores the tagged private upload with scope 0 and the setPublic() one with
        // scope 1.
        assertEquals(0, service().file(privateOne.getDentryId()).scope);
        assertEquals(1, service().file(publicOne.getDentryId()).scope);

        // With no remote path, coverBy replaces the bytes of an existing dentry: the returned
        // Dentry keeps that id, and the server then holds "second".
        Dentry covered = TaskBuilderFactory.upload("im", local("new.txt", "second").getPath(), null, null, () -> session, null)
                .coverBy(id.toString()).build().upload();
        assertEquals(id, covered.getDentryId());
        assertEquals("second", new String(service().file(id).data, "UTF-8"));

        // With neither a session supplier nor a token provider, the upload is expected to throw an
        // IOException that carries the server's 403.
        try {
            TaskBuilderFactory.upload("im", local("no.txt", "x").getPath(), "/u/no.txt", null, null, null).build().upload();
            fail("an upload needs a session or token");
        } catch (java.io.IOException e) {
            assertTrue(e.getMessage().contains("403"));
        }
    }

    @Test
    public void batchQueriesFilterTheRecordedTasks() throws Exception {
        service().putFile("pub", "/b/1.txt", "one".getBytes("UTF-8"), true);
        String session = service().newSession("pub");
        // This download and the upload below both carry the tag batch, so the tag query sees two
        // records.
        IDownloadTask download = TaskBuilderFactory.download("pub", "/b/1.txt", new File(mFolder.getRoot(), "1.txt").getPath(),
                "batch", null, null).build();
        download.start();
        finished(download);
        TaskBuilderFactory.upload("pub", local("2.txt", "two").getPath(), "/b/2.txt", "batch", () -> session, null).build().upload();

        List<ITransmitTaskInfo> byTag = new BatchQueryBuilder().byTag("batch").queryInfo().toBlocking().first();
        assertEquals(2, byTag.size());
        // Conditions combine: tag batch plus type UPLOAD leaves only the upload's record, which is
        // SUCCESS and has a dentry id.
        List<ITransmitTaskInfo> uploads = new BatchQueryBuilder().byTag("batch").byType(TransmitType.UPLOAD).queryInfo().toBlocking().first();
        assertEquals(1, uploads.size());
        assertEquals(TransmitStatus.SUCCESS, uploads.get(0).getTransmitStatus());
        assertTrue(uploads.get(0).getDentryId().length() > 0);
        // The SUCCESS download record resolves to the very task that was started, because the pool
        // still holds it.
        List<IAsyncTask<ITransmitTaskInfo>> tasks = new BatchQueryBuilder().byStatus(TransmitStatus.SUCCESS)
                .byType(TransmitType.DOWNLOAD).queryTask().toBlocking().first();
        assertEquals(1, tasks.size());
        assertSame(download, tasks.get(0));
        // whatever task the pool holds for an upload's record is the one the query gives
        assertNull(new BatchQueryBuilder().byTag("batch").byType(TransmitType.UPLOAD).queryTask().toBlocking().first().get(0));
        TaskPool.INSTANCE.addTask(uploads.get(0).getTaskId(), download);
        assertSame(download, new BatchQueryBuilder().byTag("batch").byType(TransmitType.UPLOAD).queryTask().toBlocking().first().get(0));

        // These are two ways of having no condition: none set at all, and byType(null). Both make
        // the query method itself throw, before anything subscribes.
        for (int i = 0; i < 2; i++) {
            try {
                if (i == 0) {
                    new BatchQueryBuilder().queryTask();
                } else {
                    new BatchQueryBuilder().byType(null).queryInfo();
                }
                fail("a query needs a condition");
            } catch (IllegalArgumentException expected) {
                assertEquals("please set a query condition", expected.getMessage());
            }
        }
    }

    @Test
    public void singleQueryFindsTheTaskFromItsRecord() throws Exception {
        service().putFile("pub", "/s/1.txt", "one".getBytes("UTF-8"), true);
        IDownloadTask download = TaskBuilderFactory.download("pub", "/s/1.txt", new File(mFolder.getRoot(), "1.txt").getPath(),
                null, null, null).build();
        download.start();
        finished(download);

        // The single query is keyed by task id alone. The cached forms return at once, while the
        // local forms are observables.
        ISingleQueryBuilder<ITransmitTaskInfo> query = QueryBuilderFactory.single(download.getTaskId());
        assertSame(download, query.queryCachedTask());
        assertSame(download, query.queryLocalTask().toBlocking().first());
        assertSame(download.getTransmitInfo(), query.queryCachedInfo());
        assertEquals(TransmitStatus.SUCCESS, query.queryLocalInfo().toBlocking().first().getTransmitStatus());

        // Emptying the pool makes queryLocalTask rebuild a task from the stored record: a
        // path-based download with the same id and its SUCCESS status.
        TaskPool.INSTANCE.clear();
        IAsyncTask<ITransmitTaskInfo> rebuilt = query.queryLocalTask().toBlocking().first();
        assertEquals(DownloadByPathTask.class, rebuilt.getClass());
        assertEquals(download.getTaskId(), rebuilt.getTaskId());
        assertEquals(TransmitStatus.SUCCESS, rebuilt.getTransmitInfo().getTransmitStatus());

        // An id that has no record emits null rather than an error.
        assertNull(QueryBuilderFactory.single("no||task").queryLocalTask().toBlocking().first());
    }
}
