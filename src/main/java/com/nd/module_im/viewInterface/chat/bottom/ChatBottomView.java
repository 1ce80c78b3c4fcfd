/*
 * Builds the chat input in code: a frame for an optional helper view, a text box with a send
 * button, and a horizontally scrolling row with one button per bottom menu function. The send
 * button and the function buttons report to the one Listener set through setListener, and taps do
 * nothing until it is set. initChatBottom asks the factory for the conversation's functions and
 * rebuilds the row on each call.
 */
package com.nd.module_im.viewInterface.chat.bottom;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.R;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * The chat input: a helper view on top, the text box with its send button, and the row of the
 * bottom menu's functions.
 */
public class ChatBottomView extends LinearLayout {

    /**
     * Receives both kinds of tap: a send with its text, and a function button with its function.
     */
    public interface Listener {
        void onSend(String text);

        void onFunctionClick(IBottomFunction function);
    }

    private final FrameLayout mHelper;
    private final EditText mInput;
    private final LinearLayout mFunctionRow;
    /**
     * One camera function per view, returned by getCameraAction.
     */
    private final IBottomFunction mCamera = new BottomFunction("camera", R.string.im_chat_bottom_camera);
    /**
     * initChatBottom replaces this list rather than copying into it; getFunctions returns this
     * same list.
     */
    private List<IBottomFunction> mFunctions = new ArrayList<>();
    private Listener mListener;

    public ChatBottomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mHelper = new FrameLayout(context);
        addView(mHelper);
        LinearLayout inputRow = new LinearLayout(context);
        mInput = new EditText(context);
        // A width of 0 with weight 1 lets the text box take all the width the send button leaves.
        inputRow.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.im_chat_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                // Whitespace-only text is not sent and stays in the box. Otherwise the box is
                // cleared before the listener runs, and the listener gets the untrimmed text, e.g.
                // " hi " is sent as " hi ".
                if (mListener != null && text.trim().length() > 0) {
                    mInput.setText("");
                    mListener.onSend(text);
                }
            }
        });
        inputRow.addView(send);
        addView(inputRow);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mFunctionRow = new LinearLayout(context);
        scroll.addView(mFunctionRow);
        addView(scroll);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public EditText getInput() {
        return mInput;
    }

    public void setHelperView(View helperView) {
        // Any earlier helper is removed first, so passing null just empties the area.
        mHelper.removeAllViews();
        if (helperView != null) {
            mHelper.addView(helperView);
        }
    }

    public IBottomFunction getCameraAction() {
        return mCamera;
    }

    public List<IBottomFunction> getFunctions() {
        return mFunctions;
    }

    /**
     * Shows the functions the factory gives for the conversation.
     */
    public void initChatBottom(IChatBottomFactory factory, IConversation conversation, View writingHelper) {
        setHelperView(writingHelper);
        // The factory's list is kept as it is; its order becomes the order of the buttons.
        mFunctions = factory.getMenus(conversation);
        // Old buttons are dropped so that a second call does not append a second set.
        mFunctionRow.removeAllViews();
        for (final IBottomFunction function : mFunctions) {
            Button button = new Button(getContext());
            button.setText(function.getName(getContext()));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after this call still
                    // gets the clicks.
                    if (mListener != null) {
                        mListener.onFunctionClick(function);
                    }
                }
            });
            mFunctionRow.addView(button);
        }
    }
}
