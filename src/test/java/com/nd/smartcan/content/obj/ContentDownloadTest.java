/*
 * Drives CSClient downloads against the stub content service and checks what lands on disk and in
 * the task records. Each test seeds a file with putFile and starts a download by path, id or URL.
 * The asynchronous calls report through a Recorder, whose latch is released by either the success
 * or the failure callback. They also leave a TaskInfo record, looked up by the returned task id,
 * whose status, sign, tag and length are asserted; the Sync variants return the file directly. A
 * partial file named after the target plus ".tmp" carries state from one run to the next, which is
 * how resume, pause and stop are observed.
 */
package com.nd.smartcan.content.obj;

import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.ContentService;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The content service's downloads (CSDownLoader, DownloadDataProcessor) through CSClient, after the
 * app's start, against the stub server's content service.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    /**
     * A fresh directory for each test method holds every local target and its .tmp companion, so
     * file names can repeat across tests.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Waits for the end of a download; can pause or stop it at its first progress.
     */
    static class Recorder implements IDownLoadProcessListener {
        /**
         * Counted down by whichever of onNotifyPostExecute or onNotifyFail runs first, so await
         * returns after one end of the download; a later count down on a zero latch changes
         * nothing.
         */
        final CountDownLatch mDone = new CountDownLatch(1);
        /**
         * Set from the callbacks and read by the test only after await has returned.
         */
        volatile Object mResult;
        volatile Exception mError;
        volatile boolean mBegun;
        /**
         * Compared by equals in onNotifyProgress, so null or any value other than "pause" or
         * "stop" leaves the download running.
         */
        volatile String mActionAtProgress;

        @Override
        public void onNotifyBeginExecute(String taskId) {
            mBegun = true;
        }

        @Override
        public void onNotifyProgress(String taskId, long done, long total, float speed) {
            // Runs on every progress notification that arrives, not only the first, so the request
            // is repeated until the task ends.
            if ("pause".equals(mActionAtProgress)) {
                CSClient.pauseDownload(taskId);
            } else if ("stop".equals(mActionAtProgress)) {
                CSClient.stopDownload(taskId);
            }
        }

        @Override
        public void onNotifyPostExecute(String taskId, Object result) {
            mResult = result;
            mDone.countDown();
        }

        @Override
        public void onNotifyFail(String taskId, Exception e) {
            mError = e;
            mDone.countDown();
        }

        Recorder await() throws InterruptedException {
            // Fails the test if no end callback arrives within 10 seconds instead of blocking
            // forever; returning this lets a caller chain a read such as await().mError.
            assertTrue("download ended", mDone.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    static ContentService service() {
        return StubServer.get().service(ContentService.class);
    }

    /**
     * Content is deterministic and varies along the array. For i = 8 the value is 8 * 31 + 8 / 7 =
     * 249, stored as the signed byte -7. A resumed or misplaced range therefore shows up as a
     * mismatch, and data(99) equals the first 99 bytes of data(100) yet has a different digest.
     */
    static byte[] data(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + i / 7);
        }
        return data;
    }

    /**
     * b & 0xff widens each digest byte to an int in 0..255, so %02x always yields two lowercase
     * digits, for example -16 gives f0. This string is the form compared with TaskInfo.getSign and
     * passed to tryQuickDownload.
     */
    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void downloadByPathWithSessionWritesTheFileAndItsRecord() throws Exception {
        byte[] data = data(5000);
        service().putFile("im", "/chat/a.bin", data, false);
        String session = service().newSession("im");
        File local = new File(mFolder.getRoot(), "a.bin");

        Recorder recorder = new Recorder();
        String taskId = CSClient.downloadByPath("im", "/chat/a.bin", local.getPath(), "conv-1", 0, recorder, null, () -> session);
        recorder.await();

        // The task id is the remote path and the local path joined by "||", so downloading the
        // same pair again reuses the same record, as the pause test relies on.
        assertEquals("/chat/a.bin||" + local.getPath(), taskId);
        assertNull(recorder.mError);
        assertTrue(recorder.mBegun);
        assertEquals(local, recorder.mResult);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        // Once the download succeeds no .tmp part may remain; the bytes live only under the final
        // name.
        assertFalse(new File(local.getPath() + ".tmp").exists());
        TaskInfo info = CSClient.getTaskInfo(taskId);
        // A finished by-path download is expected to record status 2 and task type 2, the MD5 of
        // the content as sign, the tag passed in, and the 5000 bytes as total length.
        assertEquals(2, info.getStatus());
        assertEquals(2, info.getTaskType());
        assertEquals(md5(data), info.getSign());
        assertEquals("conv-1", info.getTag());
        assertEquals(5000, info.getTotalLength());
        // After a recorded download the content's MD5 resolves to the local file;
        // quickDownloadNeedsTheSameContent tests the cases where it must not.
        assertEquals(local, CSClient.tryQuickDownload(md5(data)));
    }

    @Test
    public void downloadByIdWithTokenAndByUrl() throws Exception {
        byte[] data = data(3000);
        UUID id = service().putFile("im", "/chat/b.bin", data, false);
        String token = service().newSession("im");
        File byId = new File(mFolder.getRoot(), "b.bin");
        File byUrl = new File(mFolder.getRoot(), "c.bin");

        Recorder recorder = new Recorder();
        // The session here comes from the three-argument supplier (path, dentryId, params) instead
        // of the no-argument one, and the task id starts with the UUID instead of a path.
        String taskId = CSClient.downloadById("im", id, byId.getPath(), null, 80, recorder, (path, dentryId, params) -> token, null);
        assertNull(recorder.await().mError);
        assertEquals(id + "||" + byId.getPath(), taskId);
        assertArrayEquals(data, Files.readAllBytes(byId.toPath()));

        // Stored with the flag true, like the files the other tests fetch without any session, so
        // the URL download passes no session supplier.
        service().putFile("pub", "/p/c.bin", data, true);
        Recorder urlRecorder = new Recorder();
        CSClient.downloadByUrl("pub", "http://host024.example/v0.1/download?path=/p/c.bin", byUrl.getPath(), null, urlRecorder);
        assertNull(urlRecorder.await().mError);
        assertArrayEquals(data, Files.readAllBytes(byUrl.toPath()));
    }

    @Test
    public void syncVariantsReturnTheFile() throws Exception {
        byte[] data = data(2000);
        UUID id = service().putFile("im", "/s/a.bin", data, false);
        service().putFile("pub", "/s/b.bin", data, true);
        String session = service().newSession("im");

        // Each Sync call blocks and returns the written File instead of reporting to a listener;
        // the by-id call still needs the session because its file was stored with false.
        File byPath = CSClient.downloadByPathSync("pub", "/s/b.bin", new File(mFolder.getRoot(), "1").getPath(), null, 0, null, null);
        File byId = CSClient.downloadByIdSync("im", id, new File(mFolder.getRoot(), "2").getPath(), null, 0, null, () -> session);
        File byUrl = CSClient.downloadByUrlSync(null, "http://host024.example/v0.1/download/actions/direct?path=/s/b.bin",
                new File(mFolder.getRoot(), "3").getPath(), null);

        // a name with a space and an ampersand reaches the server whole
        service().putFile("pub", "/s/b c&d.bin", data, true);
        File byOddName = CSClient.downloadByPathSync("pub", "/s/b c&d.bin", new File(mFolder.getRoot(), "5").getPath(), null, 0, null, null);

        for (File file : Arrays.asList(byPath, byId, byUrl, byOddName)) {
            assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        }
        try {
            // Without a session supplier the private file is refused, and the Sync call surfaces
            // this as an IOException whose message carries the HTTP status 403.
            CSClient.downloadByIdSync("im", id, new File(mFolder.getRoot(), "4").getPath(), null, 0, null, null);
            fail("a private file needs a session");
        } catch (java.io.IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("403"));
        }
    }

    @Test
    public void aLeftoverTmpFileIsResumedWithARange() throws Exception {
        byte[] data = data(3000);
        service().putFile("pub", "/r.bin", data, true);
        File local = new File(mFolder.getRoot(), "r.bin");
        byte[] head = new byte[1000];
        Arrays.fill(head, (byte) 'X');
        // Seeds 1000 'X' bytes as a leftover partial, so a resuming download is expected to append
        // from offset 1000.
        try (FileOutputStream out = new FileOutputStream(local.getPath() + ".tmp")) {
            out.write(head);
        }

        Recorder recorder = new Recorder();
        CSClient.downloadByPath("pub", "/r.bin", local.getPath(), null, 0, recorder, null, null);
        assertNull(recorder.await().mError);

        // Expected content is 'X' for bytes 0..999 and the original data for 1000..2999; a fetch
        // starting from zero would overwrite the Xs and fail the comparison.
        byte[] expected = data.clone();
        System.arraycopy(head, 0, expected, 0, head.length);
        assertArrayEquals("only the bytes after the tmp file's were fetched", expected, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void pauseKeepsThePartAndResumesStopDropsIt() throws Exception {
        // 64 KiB is large enough that the test expects a progress call before the end, leaving a
        // .tmp shorter than the whole file.
        byte[] data = data(64 * 1024);
        service().putFile("pub", "/big.bin", data, true);
        File local = new File(mFolder.getRoot(), "big.bin");
        File tmp = new File(local.getPath() + ".tmp");

        Recorder paused = new Recorder();
        paused.mActionAtProgress = "pause";
        String taskId = CSClient.downloadByPath("pub", "/big.bin", local.getPath(), null, 0, paused, null, null);
        // A pause ends the download through onNotifyFail with TaskPauseException and status 5. It
        // keeps the partial .tmp, and the final file does not exist yet.
        assertTrue(paused.await().mError instanceof TaskPauseException);
        assertEquals(5, CSClient.getTaskInfo(taskId).getStatus());
        assertTrue(tmp.length() > 0 && tmp.length() < data.length);
        assertFalse(local.exists());

        Recorder resumed = new Recorder();
        // Same path and target give the same task id, so the resumed run completes the paused
        // record and sets it to status 2.
        CSClient.downloadByPath("pub", "/big.bin", local.getPath(), null, 0, resumed, null, null);
        assertNull(resumed.await().mError);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        assertEquals(2, CSClient.getTaskInfo(taskId).getStatus());

        File other = new File(mFolder.getRoot(), "big2.bin");
        Recorder stopped = new Recorder();
        stopped.mActionAtProgress = "stop";
        // A different target, so this run starts with no partial file. A stop ends with
        // TaskStopException and status 6, and removes the .tmp as well as any final file.
        String stopId = CSClient.downloadByPath("pub", "/big.bin", other.getPath(), null, 0, stopped, null, null);
        assertTrue(stopped.await().mError instanceof TaskStopException);
        assertEquals(6, CSClient.getTaskInfo(stopId).getStatus());
        assertFalse(new File(other.getPath() + ".tmp").exists());
        assertFalse(other.exists());
    }

    @Test
    public void failuresAreReportedAndRecorded() throws Exception {
        File local = new File(mFolder.getRoot(), "x.bin");
        Recorder missing = new Recorder();
        // A missing remote file fails with a message containing 404, and the task record is left
        // at status 3.
        String taskId = CSClient.downloadByPath("pub", "/none.bin", local.getPath(), null, 0, missing, null, null);
        assertTrue(missing.await().mError.getMessage().contains("404"));
        assertEquals(3, CSClient.getTaskInfo(taskId).getStatus());

        service().putFile("im", "/private.bin", data(10), false);
        Recorder denied = new Recorder();
        // A session string the service does not know is refused with 403, the same as having no
        // session at all.
        CSClient.downloadByPath("im", "/private.bin", local.getPath(), null, 0, denied, null, () -> "not-a-session");
        assertTrue(denied.await().mError.getMessage().contains("403"));

        Recorder invalid = new Recorder();
        // An invalid service name makes the call return an empty task id while still reporting the
        // error through the listener's onNotifyFail.
        assertEquals("", CSClient.downloadByPath("", "/a", local.getPath(), null, 0, invalid, null, null));
        assertEquals("serviceName must not be null", invalid.await().mError.getMessage());
        // With a null id and no listener, the empty task id is the only sign of the rejected call.
        assertEquals("", CSClient.downloadById("im", null, local.getPath(), null, 0, null, null, null));
    }

    @Test
    public void quickDownloadNeedsTheSameContent() throws Exception {
        byte[] data = data(100);
        service().putFile("pub", "/q.bin", data, true);
        // The Sync download writes the file but records nothing, so its digest does not resolve
        // yet.
        File local = CSClient.downloadByPathSync("pub", "/q.bin", new File(mFolder.getRoot(), "q").getPath(), null, 0, null, null);
        assertNull("a sync download keeps no record", CSClient.tryQuickDownload(md5(data)));

        Recorder recorder = new Recorder();
        // Downloading to the same local path with the asynchronous call records the sign, after
        // which the digest maps to that file.
        CSClient.downloadByPath("pub", "/q.bin", local.getPath(), null, 0, recorder, null, null);
        recorder.await();
        assertEquals(local, CSClient.tryQuickDownload(md5(data)));
        // The digest of other content, here the first 99 bytes, finds no file.
        assertNull(CSClient.tryQuickDownload(md5(data(99))));

        // Overwriting the file with 50 other bytes makes the earlier digest resolve to nothing, so
        // the lookup depends on the file's current state, not only on the stored record.
        Files.write(local.toPath(), data(50));
        assertNull("the file changed since", CSClient.tryQuickDownload(md5(data)));
    }
}
