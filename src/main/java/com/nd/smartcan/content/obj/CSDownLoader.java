/*
 * Starts downloads of remote content by path, by entry UUID or by direct URL, either
 * asynchronously through the shared DataTransfer engine or synchronously on the calling thread.
 * Each asynchronous call derives a task id from the remote key plus the local path. If
 * DataTransfer already runs that id, the caller's listener joins the existing
 * DownloadDataProcessListener in the static map instead of starting a second transfer. Otherwise
 * it pairs a DownloadDataProcessor with a downloader picked by which credential provider was
 * passed, starts the transfer and stores the listener wrapper under the returned id. Synchronous
 * variants build the same request but run the processor directly and return the File or null, and
 * the listener add/remove methods work on the same map.
 */
package com.nd.smartcan.content.obj;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.download.DownloadDataProcessor;
import com.nd.smartcan.content.obj.download.FileDownLoader;
import com.nd.smartcan.content.obj.download.FileDownLoaderBySession;
import com.nd.smartcan.content.obj.download.FileDownLoaderByToken;
import com.nd.smartcan.content.obj.download.FileDownLoaderByUrl;
import com.nd.smartcan.content.obj.listener.DownloadDataProcessListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CSDownLoader{ 
	private static final String TAG = CSDownLoader.class.getSimpleName();
    /**
     * Task id to the listener wrapper that collects every caller listener for that task; it is
     * static, so all instances and threads share it, and the synchronized wrapper makes single
     * get, put and remove calls thread-safe.
     */
    public static final Map<String, DownloadDataProcessListener> mDataProcessListenerMap = Collections.synchronizedMap(new HashMap<String, DownloadDataProcessListener>());
    
    /**
     * Volatile so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built object.
     */
    private static volatile CSDownLoader instance;
    
    public CSDownLoader(){
    	// Boolean.FALSE unboxes to false, so the print never runs; the line only keeps a reference
    	// to Hack in the class.
    	if(Boolean.FALSE){
    		System.out.println(Hack.class);
    	}
    }
    
    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    protected static CSDownLoader getInstance(){    	
		if(null == instance){
			synchronized (CSUploader.class) {
				if(null == instance){
					instance = new CSDownLoader();
				}
			}
		}
		return instance;
	}
    
    protected String downloadByPath(String serviceName, String path, String localPath, String md5, int size, IDownLoadProcessListener processListener, IGetToken iGetToken, IGetSession iGetSession){
    	IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    	// This id is the key used both to ask DataTransfer whether a task is already running and
    	// to find the shared listener wrapper.
    	String taskId = keyGenerator.generate(path, localPath, true);
    	// A null listener returns "" with no notification, since there is nothing to report to;
    	// the other checks report through the listener with the computed id and then also return
    	// "".
    	if(null == processListener){ //参数不可为null
    		taskId = "";
    	}else if(TextUtils.isEmpty(serviceName)){
    		processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
    		taskId = "";
    	}else if(TextUtils.isEmpty(path)){
    		processListener.onNotifyFail(taskId, new Exception("remotePath must not be null"));
    		taskId = "";
    	}else if(TextUtils.isEmpty(localPath)){
    		processListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
    		taskId = "";
    	}else{
    		if(DataTransfer.getInstance().isTaskExist(taskId)){  //文件已经在下载中
    			// A running task may have no wrapper in the map, so one is created here and the
    			// caller still gets callbacks, though no new transfer is started.
    			if(mDataProcessListenerMap.containsKey(taskId)){
    				mDataProcessListenerMap.get(taskId).addProcessListener(processListener);
    			}else {
    				DownloadDataProcessListener processListener1 = new DownloadDataProcessListener();
    				processListener1.addProcessListener(processListener);
    				mDataProcessListenerMap.put(taskId, processListener1);
    			}    			
    		}else{    	
    			// No live task owns this id, so any wrapper left under it is dropped to keep old
    			// listeners off the new transfer.
    			if(mDataProcessListenerMap.containsKey(taskId)){
    				mDataProcessListenerMap.remove(taskId);
    			}
    			// Uri.encode with "/" allowed keeps path separators and escapes the rest, so "/a
    			// b/c.txt" becomes "/a%20b/c.txt"; serviceName is appended unencoded.
    			String url = "${ContentDownBaseUrl}download/actions/direct?path=" + Uri.encode(path, "/") + "&serviceName=" +  serviceName;
    			String minetype = "serviceName=" + serviceName;     			
                // Only a positive size is sent; with serviceName "svc" and size 200 the url ends
                // "&serviceName=svc&size=200" and minetype is "serviceName=svc&size=200", while 0
                // or less leaves both without a size.
                if(size > 0 ) {
                	url += ("&size=" + size);
                	minetype += ("&size=" + size);
                }
                DataProcessOptions processOpts = null;
                // A token provider wins over a session provider when both are given; with neither,
                // the plain FileDownLoader is used.
                if(null != iGetToken){
                	processOpts = new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoaderByToken(iGetToken, path, null, minetype)).build();
                }else if(null != iGetSession){
                	processOpts = new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoaderBySession(iGetSession)).build();
                }else{
                	processOpts = new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoader()).build();
                }
                DownloadDataProcessListener processListener1 = new DownloadDataProcessListener();
                processListener1.addProcessListener(processListener);
                // The id returned by downFile replaces the computed one, and the wrapper is stored
                // under that returned id so later add/remove calls by the same id reach it.
                taskId = DataTransfer.getInstance().downFile(path, localPath, processListener1, processOpts);
                mDataProcessListenerMap.put(taskId, processListener1);
    		}
    	}
		return taskId;
    }
    
    /**
     * Runs on the caller's thread with no task id, no listener map and no duplicate check, so two
     * calls for the same file each download it.
     */
    protected File downloadByPathSync(String serviceName, String path, String localPath, String md5, int size, IGetToken iGetToken, IGetSession iGetSession) throws Exception{
    	if(TextUtils.isEmpty(serviceName)){
    		throw new Exception("serviceName must not be null");
    	}else if(TextUtils.isEmpty(path)){
    		throw new Exception("remotePath must not be null");
    	}else if(TextUtils.isEmpty(localPath)){
    		throw new Exception("localPath must not be null");
    	}else{
    			String url = "${ContentDownBaseUrl}download/actions/direct?path=" + Uri.encode(path, "/") + "&serviceName=" + serviceName;
    			String minetype = "serviceName=" + serviceName;
                if(size > 0 ) {
                	url += ("&size=" + size);
                	minetype += ("&size=" + size);
                }
                
                Object obj = null;
                if(null != iGetToken){
                	obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoaderByToken(iGetToken, path, null, minetype), null, null);
                	// Any result that is not an existing File, including null, falls through to
                	// the final null return; exceptions from syncProcessData propagate to the
                	// caller.
                	if(null != obj && obj instanceof File && ((File)obj).exists()){
                		return (File)obj;
                	}
                }else if(null != iGetSession){
                	obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoaderBySession(iGetSession), null, null);
                	if(null != obj && obj instanceof File && ((File)obj).exists()){
                		return (File)obj;
                	}
                }else{
                	obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoader(), null, null);
                	if(null != obj && obj instanceof File && ((File)obj).exists()){
                		return (File)obj;
                	}
                }
    	}
    	return null;
    }
    
    
    protected String downloadById(String serviceName, UUID dentryId, String localPath, String md5, int size, IDownLoadProcessListener processListener, IGetToken iGetToken, IGetSession iGetSession){
    	IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    	// The id is computed before validation, so a null dentryId reaches the key generator as
    	// null and its id is only passed to onNotifyFail.
    	String taskId = keyGenerator.generate(null == dentryId ? null : dentryId.toString(), localPath, true);
    	if(null == processListener){
    		taskId = "";
    	}else if(TextUtils.isEmpty(serviceName)){
    		processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
    		taskId = "";
    	}else if(null == dentryId || TextUtils.isEmpty(dentryId.toString())){
    		processListener.onNotifyFail(taskId, new Exception("dentryId must not be null"));
    		taskId = "";
    	}else if(TextUtils.isEmpty(localPath)){
    		processListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
    		taskId = "";
    	}else{
    		
    		if(DataTransfer.getInstance().isTaskExist(taskId)){    //文件已经在下载中
    			if(mDataProcessListenerMap.containsKey(taskId)){
    				mDataProcessListenerMap.get(taskId).addProcessListener(processListener);
    			}else {
    				DownloadDataProcessListener processListener1 = new DownloadDataProcessListener();
    				processListener1.addProcessListener(processListener);
    				mDataProcessListenerMap.put(taskId, processListener1);
    			}
    		}else{
    			if(mDataProcessListenerMap.containsKey(taskId)){
    				mDataProcessListenerMap.remove(taskId);
    			}
    			// A UUID string holds only hex digits and hyphens, so it is placed in the query
    			// without Uri.encode, unlike the path variant.
    			String url = "${ContentDownBaseUrl}download/actions/direct?dentryId=" + dentryId.toString() + "&serviceName=" +  serviceName;
    			String minetype = "serviceName=" + serviceName;
        			
                if(size > 0 ) {
                	url += ("&size=" + size);
                	minetype += ("&size=" + size);
                }
                
                DataProcessOptions processOpts = null;
                // Unlike downloadByPath, a token provider is used only when no session provider is
                // given, so passing both selects the session downloader; the token downloader gets
                // a null path and the dentryId string instead.
                if(null != iGetToken && null == iGetSession){
                	processOpts = new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoaderByToken(iGetToken, null, dentryId.toString(), minetype)).build();
                }else if(null != iGetSession){
                	processOpts = new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoaderBySession(iGetSession)).build();
                }else{
                	processOpts = new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoader()).build();
                }
                DownloadDataProcessListener processListener1 = new DownloadDataProcessListener();
                processListener1.addProcessListener(processListener);
                // The UUID string is the remote key given to DataTransfer, matching the key used
                // for the task id above.
                taskId = DataTransfer.getInstance().downFile(dentryId.toString(), localPath, processListener1, processOpts);
                mDataProcessListenerMap.put(taskId, processListener1);
    		}
    	}
		return taskId;
    }
    
    /**
     * Same request as downloadById but run directly, with the same session-over-token choice when
     * both providers are given.
     */
    protected File downloadByIdSync(String serviceName, UUID dentryId, String localPath, String md5, int size,  IGetToken iGetToken, IGetSession iGetSession) throws Exception{
    	if(TextUtils.isEmpty(serviceName)){    		
    		throw new Exception("serviceName must not be null");
    	}else if(null == dentryId || TextUtils.isEmpty(dentryId.toString())){
    		throw new Exception("dentryId must not be null");
    	}else if(TextUtils.isEmpty(localPath)){
    		throw new Exception("localPath must not be null");
    	}else{
    			String url = "${ContentDownBaseUrl}download/actions/direct?dentryId=" + dentryId.toString() + "&serviceName=" +  serviceName;
    			String minetype = "serviceName=" + serviceName;
        			
                if(size > 0 ) {
                	url += ("&size=" + size);
                	minetype += ("&size=" + size);
                }
                Object obj = null;
                if(null != iGetToken && null == iGetSession){
                	obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoaderByToken(iGetToken, null, dentryId.toString(), minetype), null, null);
                	if(null != obj && obj instanceof File && ((File)obj).exists()){
                		return (File)obj;
                	}
                }else if(null != iGetSession){
                	obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoaderBySession(iGetSession), null, null);
                	if(null != obj && obj instanceof File && ((File)obj).exists()){
                		return (File)obj;
                	}
                }else{
                	obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoader(), null, null);
                	if(null != obj && obj instanceof File && ((File)obj).exists()){
                		return (File)obj;
                	}
                }
    	}
    	return null;
    }
    
    /**
     * serviceName is not validated here and goes to DownloadDataProcessor as given; the URL is
     * fetched directly by FileDownLoaderByUrl, with no size parameter and no credential provider.
     */
    protected String downloadByUrl(String serviceName, String url, String localPath, String md5, IDownLoadProcessListener processListener){
    	IKeyGenerator keyGenerator = new DefaultKeyGenerator();  	
    	String taskId = keyGenerator.generate(url, localPath, true);
    	if(null == processListener){
    		taskId = "";
    	}else if(TextUtils.isEmpty(url)){
    		processListener.onNotifyFail(taskId, new Exception("url must not be null"));
    		taskId = "";
    	}else if(TextUtils.isEmpty(localPath)){
    		processListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
    		taskId = "";
    	}else{
    		// Same duplicate handling as the other async methods: a second call with the same url
    		// and localPath joins the running task instead of downloading again.
    		if(DataTransfer.getInstance().isTaskExist(taskId)){ //文件已经在下载中
    			if(mDataProcessListenerMap.containsKey(taskId)){
    				mDataProcessListenerMap.get(taskId).addProcessListener(processListener);
    			}else {
    				DownloadDataProcessListener processListener1 = new DownloadDataProcessListener();
    				processListener1.addProcessListener(processListener);
    				mDataProcessListenerMap.put(taskId, processListener1);
    			}    			
    		}else{    				
    			if(mDataProcessListenerMap.containsKey(taskId)){
    				mDataProcessListenerMap.remove(taskId);
    			}
    			    			
                DataProcessOptions processOpts = 
                	new DataProcessOptions.Builder()
                	.dataProcessor(new DownloadDataProcessor(serviceName, url, md5))
                	.fileDownloader(new FileDownLoaderByUrl()).build();
                
                DownloadDataProcessListener processListener1 = new DownloadDataProcessListener();
                processListener1.addProcessListener(processListener);
                taskId = DataTransfer.getInstance().downFile(url, localPath, processListener1, processOpts);
                mDataProcessListenerMap.put(taskId, processListener1);
    		}
    	}
		return taskId;
    }
        
    /**
     * Only url and localPath are checked; the result is returned only when it is an existing File,
     * otherwise null.
     */
    protected File downloadByUrlSync(String serviceName, String url, String localPath, String md5) throws Exception{
    	if(TextUtils.isEmpty(url)){    		
    		throw new Exception("url must not be null");
    	}else if(TextUtils.isEmpty(localPath)){
    		throw new Exception("localPath must not be null");
    	}else{    			
                Object obj = new DownloadDataProcessor(serviceName, url, md5).syncProcessData(localPath, new FileDownLoaderByUrl(), null, null);
                if(null != obj && obj instanceof File && ((File)obj).exists()){
                	return (File)obj;
                }
    	}
    	return null;
    }
    
    
    /**
     * Looks up an earlier task record by MD5 and returns its local file only when a path is
     * recorded, the file still exists and its freshly computed MD5 equals the given value; the
     * comparison uses String.equals, so a hash that differs only in letter case returns null.
     */
    protected File tryQuickDownload(String md5) throws Exception{
    	TaskRecord taskRecord = TaskOrmDao.queryByMd5(md5);
    	if(null == taskRecord){
    		return null;
    	}else if(null == taskRecord.getLocalFilePath() || taskRecord.getLocalFilePath().equals("")){
    		return null;
    	}else{
    		File file = new File(taskRecord.getLocalFilePath());
    		if(file.exists()){
    			
    		    // The file is hashed again because its contents may have changed since the record
    		    // was written.
    		    String md5file = Md5.getFileMD5(file);
    		   
    			if(md5file.equals(md5)){
    				return file;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Returns true only when a wrapper exists for taskId; an unknown id returns false and the
     * listener is not kept for later.
     */
    protected boolean addDownloadProcessListener(String taskId, IDownLoadProcessListener processListener) throws Exception{
    	boolean res = false;
    	if(null == processListener){
    		throw new Exception("listener must not be null"); 
    	}else{
        	// Attaching to a running task lets a caller get callbacks again after losing its
        	// original listener reference.
        	if (mDataProcessListenerMap.containsKey(taskId)) {      //(re-)add listener
        		mDataProcessListenerMap.get(taskId).addProcessListener(processListener);
        		res = true;
        	}
    	}
    	return res;
    }
    
    /**
     * Returns true whenever a wrapper exists for taskId, even if this listener was never added to
     * it; only a null listener throws.
     */
    protected boolean removeDownloadProcessListener(String taskId, IDownLoadProcessListener processListener) throws Exception{
    	boolean res = false;
    	if(null == processListener){
    		throw new Exception("listener must not be null"); 
    	}
    	if(mDataProcessListenerMap.containsKey(taskId)){
    		mDataProcessListenerMap.get(taskId).removeProcessListener(processListener);
    		res = true;
    	}
    	return res;
    }
}
