package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IChatFragment_GroupPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_GroupPresenter;
import com.nd.module_im.viewInterface.chat.bottom.ChatBottomView;
import com.nd.smartcan.appfactory.AppFactory;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.core.im.messageImpl.MessageWrapper;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The group chat screen: the @-me tip, the group's level, the messages (with the count of members
 * who have not read each of the user's own) and the input with its bottom menu. The options menu
 * holds the group zone (when available) and the group settings.
 */
public class ChatFragment_Group extends Fragment implements IChatFragment_GroupPresenter.IView, ChatBottomView.Listener {

    public static final String KEY_GID = "gid";
    public static final String KEY_CONVERSATION_ID = "conversation_id";
    public static final String KEY_NAME = "name";
    static final int REQUEST_FILE = 1;

    private IChatFragment_GroupPresenter mPresenter;
    private TextView mTvTip;
    private TextView mTvLevel;
    private TextView mTvUnread;
    private LinearLayout mMessageList;
    private ChatBottomView mBottomView;
    private AtTipOperator mTipOperator;
    private final Map<UUID, MessageWrapper> mShown = new HashMap<>();

    public static ChatFragment_Group newInstance(Bundle args) {
        ChatFragment_Group fragment = new ChatFragment_Group();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mPresenter = new ChatFragment_GroupPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        mTvUnread = addText(root);
        mTvTip = addText(root);
        mTvLevel = addText(root);
        ScrollView scroll = new ScrollView(getActivity());
        mMessageList = new LinearLayout(getActivity());
        mMessageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mMessageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mBottomView = new ChatBottomView(getActivity());
        mBottomView.setListener(this);
        root.addView(mBottomView);
        return root;
    }

    private TextView addText(LinearLayout root) {
        TextView text = new TextView(getActivity());
        text.setVisibility(View.GONE);
        root.addView(text);
        return text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        mPresenter.onViewAttached(this);
        mPresenter.start(args.getString(KEY_GID), args.getString(KEY_CONVERSATION_ID), args.getString(KEY_NAME));
        mPresenter.loadGroupMember();
        mPresenter.getUpgradeLevelInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mPresenter.addGroupZoneMenuItem(menu);
        menu.add(R.string.im_group_setting).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mPresenter.gotoDetail();
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSend(String text) {
        mPresenter.sendMessage(new MessageWrapper(text));
    }

    @Override
    public void onFunctionClick(IBottomFunction function) {
        if ("file".equals(function.getId())) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_FILE);
        } else if (function.getId().startsWith("cmp://")) {
            // a menu another component added: its page, for this group
            AppFactory.instance().goPage(getActivity(), function.getId().replace("{gid}", mPresenter.getContactId()));
        }
    }

    /**
     * A file picked to send goes out unless it is being uploaded in this conversation already.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            boolean isFile = "file".equals(uri.getScheme());
            String path = isFile ? uri.getPath() : getCachePath(uri);
            if (mPresenter.isValidUploadPath(path) && (isFile || copyToFile(uri, path))) {
                mPresenter.sendMessage(MessageWrapper.file(path));
            }
        }
    }

    private String getCachePath(Uri uri) {
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : UUID.randomUUID().toString();
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return new File(getActivity().getCacheDir(), new File(name).getName()).getPath();
    }

    private boolean copyToFile(Uri uri, String path) {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            FileUtils.copyInputStreamToFile(in, new File(path));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public ChatBottomView getBottomView() {
        return mBottomView;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void refreshBottomFunction(IConversation conversation) {
        mBottomView.initChatBottom(mPresenter.getBottomMenusFactory(), conversation, null);
    }

    @Override
    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void showMessages(List<ISDPMessage> messages) {
        mMessageList.removeAllViews();
        mShown.clear();
        for (ISDPMessage message : messages) {
            mShown.put(((MessageWrapper) message).getUUID(), (MessageWrapper) message);
            TextView row = new TextView(getActivity());
            row.setTag(((MessageWrapper) message).getUUID());
            mMessageList.addView(row);
            render(row, (MessageWrapper) message);
        }
    }

    private void render(TextView row, MessageWrapper message) {
        String text = message.getFilePath() != null ? getString(R.string.im_chat_file, message.getText()) : message.getText();
        String line = message.getSender() + ": " + text;
        String receipt = message.getExtraValue("receipt");
        if (receipt != null && _IMManager.currentUid().equals(message.getSender())) {
            line += "  " + getString(R.string.im_chat_receipt_unread, receipt);
        }
        row.setText(line);
    }

    @Override
    public void updateReceiptView(UUID uuid) {
        View row = mMessageList.findViewWithTag(uuid);
        if (row != null) {
            render((TextView) row, mShown.get(uuid));
        }
    }

    @Override
    public void refreshUnreadNumber(int number) {
        mTvUnread.setText(String.valueOf(number));
        mTvUnread.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadGroupMemberComplete() {
        // nothing on this screen waits for the members
    }

    @Override
    public void onGroupLevelChange(Group group, GroupLevelInfo levelInfo) {
        mTvLevel.setText(getString(R.string.im_chat_group_level, levelInfo.getLevel()));
        mTvLevel.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTipOperator(List<AtMeInfo> atMsgList) {
        mTipOperator = new AtTipOperator(mTvTip);
        mTipOperator.setTvTip(atMsgList == null ? new ArrayList<AtMeInfo>() : new ArrayList<>(atMsgList));
    }

    @Override
    public Object getTipOperator() {
        return mTipOperator;
    }

    /**
     * The tip of the messages that @ the user.
     */
    public static class AtTipOperator {

        private final TextView mTvTip;
        private ArrayList<AtMeInfo> mAtMsgList = new ArrayList<>();

        AtTipOperator(TextView tvTip) {
            mTvTip = tvTip;
        }

        public ArrayList<AtMeInfo> getAtMsgList() {
            return mAtMsgList;
        }

        public void setTvTip(ArrayList<AtMeInfo> atMsgList) {
            mAtMsgList = atMsgList;
            mTvTip.setText(mTvTip.getContext().getString(R.string.im_chat_at_me_tip, atMsgList.size()));
            mTvTip.setVisibility(atMsgList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
