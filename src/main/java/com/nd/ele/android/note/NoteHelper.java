/*
 * Turns component page URIs into note activities and launches them. getPage picks the activity
 * class from the page name under the "cmp" protocol; it writes the add or edit type into the
 * params and chooses between the book list and the note list by unit_id. goPage uses getPage as a
 * gate and reads the string params. It then checks the ids each activity needs, shows a toast and
 * returns false when one is missing, and returns true once an activity is launched.
 * makeParamMapNotNull makes sure the param map exists before any get or put.
 */
package com.nd.ele.android.note;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.pages.myAndAll.MyAndAllNoteActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList.BookListActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList.NoteListActivity;
import com.nd.ele.android.note.pages.test.NoteTestActivity;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

public class NoteHelper {

    public static final String TAG  = "Note";
    public static final String URI_START = "cmp://com.nd.sdp.component.ele-note/";
    public static final String PAGE_NAME_MY_NOTE = "my_note";
    public static final String PAGE_NAME_ADD_NOTE = "add_note";
    public static final String PAGE_NAME_EDIT_NOTE = "edit_note";
    public static final String TYPE = "type";
    public static final String TYPE_EDIT = "edit";//编辑笔记
    public static final String TYPE_ADD = "add";//添加笔记
    /**
     * getPage decides between the two lists by whether unit_id is empty.
     */
    public static final String PAGE_NAME_MY_NOTE_BOOK = "my_note_book";//笔记本列表或笔记列表（通过参数判断打开笔记列表还是笔记本列表）
    public static final String CMP_PAGE_MY_NOTE = "cmp://com.nd.sdp.component.ele-note/my_note";//外部跳转我的笔记所需页面
    public static final String CMP_PAGE_LOGIN = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false";//登录页地址
    public static final String PAGE_NAME_TEST = "test";

    /**
     * @param context
     * @param pageUri { <br>
     *                target:"com.nd.sdp.component.ele-note",<br>
     *                param:<br>
     *                {
     *                 <br>key:"type"<br>
     *                 value:"edit"<br>
     *                 说明：其值定义有：（1）add（2）edit
     *                 <br>
     *                 
     *                 <br>key:"id"<br>
     *                 value:"1"<br>
     *                 说明：type=edit时， 私人笔记id，必须 
     *                 <br>
     *                 
     *                 <br>key:"target_id"<br>
     *                 value:"1"<br>
     *                 说明：资源ID 
     *                 <br>
     *                 
     *                 <br>key:"biz_url"<br>
     *                 value:"1"<br>
     *                 说明：资源链接
     *                 <br>
     *                 
     *                 <br>key:"biz_data"<br>
     *                 value:"1"<br>
     *                 说明：资源数据
     *                 <br>
     *                 
     *                 <br>key:"biz_view"<br>
     *                 value:"1"<br>
     *                 说明：资源类型
     *                 <br>
     *                 
     *                 <br>key:"context_id"<br>
     *                 value:"1"<br>
     *                 说明：上下文id
     *                 <br>
     *                 
     *                 <br>key:"note_book_id"<br>
     *                 value:"1"<br>
     *                 说明：笔记本id
     *                 <br>
     *                 
     *                <br>key:"note_book_name"<br>
     *                 value:"1"<br>
     *                 说明：笔记本名称
     *                 <br>
     *                 
     *                 <br>key:"trigger_event_name"<br>
     *                 value:"1"<br>
     *                 说明：埋点事件名称
     *                 <br>
     *                 
     *                 <br>key:"trigger_event_name_prefix"<br>
     *                 value:"1"<br>
     *                 说明：笔记本埋点使用的事件名称前缀
     *                 <br>
     *                 
     *                 <br>key:"target_name"<br>
     *                 value:"1"<br>
     *                 说明：资源名称
     *                 <br>
     *                 
     *                 <br>key:"other_data"<br>
     *                 value:"1"<br>
     *                 说明：其他数据，直接透传出来
     *                 <br>
     *                 
     *                 <br>key:"unit_id"<br>
     *                 value:"1"<br>
     *                 说明：
     *                   针对pageName为my_note_book时，具体规则为：<br> 
     *                      （1）有入参：打开笔记本列表<br>
     *                      （2）没入参：打开笔记列表<br>
     *                       
     *                 <br>
     * }<br>
     *             <br><br>
     *             }
     * @param cmp
     * @return 是否进行了跳转
     */
    public static boolean goPage(final Context context, PageUri pageUri, ComponentBase cmp) {
        if (context == null) {
            return false;
        }

        if (pageUri == null) {
            return false;
        }

        // Returns false for a null component, a non-"cmp" protocol or an unknown page name, before
        // any params are read.
        if (getPage(context, pageUri, cmp) == null) {
            return false;
        }

        makeParamMapNotNull(pageUri);
        // This call repeats the type write into the params done by the gate call above; the result
        // is the same.
        PageWrapper pw = getPage(context, pageUri, cmp);

        //编辑笔记所需要的参数
        String myNoteId = (String)pageUri.getParam().get("id");
        // Each value is cast to String, so a non-String value under any of these keys throws
        // ClassCastException; a missing key gives null.
        String targetId = (String)pageUri.getParam().get("target_id");
        String bizUrl = (String)pageUri.getParam().get("biz_url");
        String targetName = (String)pageUri.getParam().get("target_name");
        String bizData = (String)pageUri.getParam().get("biz_data");
        String otherData = (String)pageUri.getParam().get("other_data");
        String bizView = (String)pageUri.getParam().get("biz_view");
        String contextId = (String)pageUri.getParam().get("context_id");

        //跳转笔记本，笔记列表页面所需要的参数
        String noteBookId = (String)pageUri.getParam().get("note_book_id");
        String noteBookName = (String)pageUri.getParam().get("note_book_name");
        String eventNamePrefix = (String)pageUri.getParam().get("trigger_event_name_prefix");
        String eventName = (String)pageUri.getParam().get("trigger_event_name");
        String unitId = (String)pageUri.getParam().get("unit_id");

        //根据不同参数跳转
        if (NoteDetailActivity.class.getName().equals(pw.getClassName())) {
            
            // Only the edit branch sets this, telling jumpToNoteDetail that the NoteVo carries
            // just an id to be loaded.
            boolean onlyContainsId = false;
            NoteVo noteVo = new NoteVo();
            // Always set by getPage for add_note and edit_note, and it overwrites any type the
            // caller passed, so edit_note with type=add still edits.
            String type = (String)pageUri.getParam().get(TYPE);

            if (TYPE_ADD.equals(type)) {
                noteVo.setOpen(true); // 公开笔记
                noteVo.setTargetId(targetId);
                noteVo.setBizView(bizView);
                noteVo.setBizData(bizData);
                noteVo.setTargetName(targetName);
            } else if (TYPE_EDIT.equals(type)) {
                // Editing needs a note id; an empty or missing id stops here with a toast and no
                // navigation.
                if (TextUtils.isEmpty(myNoteId)) {
                    CommonUtil.makeToast(context, context.getResources().getString(R.string.ele_note_add_note_format_error));
                    Log.d(TAG, "note id is Empty. ");
                    return false;
                }

                noteVo.setId(myNoteId);
                noteVo.setUserId(-123L);
                onlyContainsId = true;
            }
            CommonUtil.jumpToNoteDetail(context, noteVo, bizUrl, contextId, otherData, eventName, onlyContainsId);
        } else if (MyAndAllNoteActivity.class.getName().equals(pw.getClassName())) {
            MyAndAllNoteActivity.launch(context, targetId, bizUrl);
        } else if (BookListActivity.class.getName().equals(pw.getClassName())) {
            // Example: both keys empty logs "unit_id is Empty. note_book_id is Empty. "; only one
            // empty logs just that part.
            if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(noteBookId)) {
                CommonUtil.makeToast(context, context.getResources().getString(R.string.ele_note_open_book_format_error));
                Log.d(TAG, (TextUtils.isEmpty(unitId) ? "unit_id is Empty. " : "") + (TextUtils.isEmpty(noteBookId) ? "note_book_id is Empty. " : ""));
                return false;
            }
            BookListActivity.launch(context, unitId, noteBookId, noteBookName, eventNamePrefix, bizUrl);
        } else if (NoteListActivity.class.getName().equals(pw.getClassName())) {
            // getPage sends my_note_book here only when unit_id is empty, so note_book_id is the
            // one required key.
            if (TextUtils.isEmpty(noteBookId)) {
                CommonUtil.makeToast(context, context.getResources().getString(R.string.ele_note_open_book_format_error));
                Log.d(TAG, "note_book_id is Empty.");
                return false;
            }
            NoteListActivity.launch(context, noteBookId, noteBookName, eventNamePrefix, bizUrl);
        } else {
            // Activities with no branch above, such as NoteTestActivity, are not launched here.
            return false;
        }
        // Reached only after one of the four launch calls above.
        return true;
    }

    /**
     * Returns null for a null argument, a protocol other than "cmp", or an unmatched page name;
     * goPage treats null as "no jump".
     */
    public static PageWrapper getPage(Context context, PageUri pageUri, ComponentBase cmp) {

        if (pageUri == null) {
            return null;
        }

        if (context == null) {
            return null;
        }

        if (cmp == null) {
            return null;
        }

        makeParamMapNotNull(pageUri);

        PageWrapper wrapper = null;
        if ("cmp".equals(pageUri.getProtocol())) {
            if (PAGE_NAME_MY_NOTE.equals(pageUri.getPageName())) {
                wrapper = new PageWrapper(MyAndAllNoteActivity.class.getName(), pageUri);
            } else if (PAGE_NAME_ADD_NOTE.equals(pageUri.getPageName())) {
                // Put happens before the wrapper is built, so the wrapper's PageUri already
                // carries the type that goPage reads.
                pageUri.getParam().put(TYPE, TYPE_ADD);
                wrapper = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
            } else if (PAGE_NAME_EDIT_NOTE.equals(pageUri.getPageName())) {
                pageUri.getParam().put(TYPE, TYPE_EDIT);
                wrapper = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
            } else if (PAGE_NAME_MY_NOTE_BOOK.equals(pageUri.getPageName())) {
                // Example: my_note_book with unit_id "u1" opens BookListActivity; without unit_id
                // or with an empty one it opens NoteListActivity.
                if (pageUri.getParam() == null || TextUtils.isEmpty((String)pageUri.getParam().get("unit_id"))) {
                    wrapper = new PageWrapper(NoteListActivity.class.getName(), pageUri);
                } else {
                    wrapper = new PageWrapper(BookListActivity.class.getName(), pageUri);
                }
            } else if (PAGE_NAME_TEST.equals(pageUri.getPageName())) {
                wrapper = new PageWrapper(NoteTestActivity.class.getName(), pageUri);
            }
        }
        return wrapper;
    }

    private static void makeParamMapNotNull(PageUri pageUri) {
        // An existing map is left untouched; only a null map is replaced.
        if (pageUri != null && pageUri.getParam() == null) {
            Map<String,String> map =  new HashMap<>();
            // A placeholder entry so the map is never empty; none of the keys read above match it.
            map.put("notnull", "notnull");
            pageUri.setParam(map);
        }
    }
}
