/*
 * Builds and submits a new red envelope. Each launch helper passes a send mode (0 single chat, 1
 * group, 2 ext-info with a channel and a value under the birthday key), and readIntentExtras turns
 * it into the conversation id or ExtInfo the presenter needs. Amount and quantity text changes and
 * throttled send clicks go through Rx actions to the presenter. The presenter answers through
 * RedEnvelopeSendView callbacks: warnings, highlights, totals, type switches, progress dialogs and
 * the final result. Group mode adds a quantity editor and a type-switch link, and saved state lets
 * restoreState rebuild the screen without starting over.
 */
package com.nd.module_redenvelope.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.bean.ExtInfo;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.module_redenvelope.ui.mvp.send.RedEnvelopeSendPresenter;
import com.nd.module_redenvelope.ui.mvp.send.RedEnvelopeSendView;
import com.nd.module_redenvelope.ui.widget.TopWarningBar;
import com.nd.module_redenvelope.ui.widget.editor.RedEnvelopeEditor;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ICallBackListener;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * 发红包Activity
 */
public class RedEnvelopeSendActivity extends RedEnvelopeBaseActivity implements RedEnvelopeSendView {

    /**
     * These keys serve both the intent extras and the saved-state bundle; readIntentExtras merges
     * the saved bundle into the intent, so both places must use the same names.
     */
    private static String KEY_CONVERSATION_ID = "conversation_id";
    private static String KEY_SEND_MODE = "redenvelope_send_mode";
    private static String KEY_RECIPIENTS_COUNT = "recipients_count";
    private static String KEY_AMOUNT = "amount";
    private static String KEY_QUANTITY = "quantity";
    private static String KEY_REMARK = "remark";
    private static String KEY_WISHES = "wishes";
    private static String KEY_TYPE = "redenvelope_type";
    private static String KEY_SETTINGS = "redenvelope_settings";
    private static String KEY_CHANNEL = "channel";
    private static String KEY_BIRTHDAY = "birthday";
    private static String KEY_EXT_INFO = "ext_info";

    /**
     * quantityEditor exists only in group mode, inflated from a stub; amountEditor always points
     * at the child that typeFlipper is currently showing.
     */
    RedEnvelopeEditor quantityEditor, amountEditor;

    private Button sendButton;

    private TopWarningBar warningBar;
    private TextView coinView, unitView, recipientsView, typeSwitchView;
    EmotionAppcompatEditText wishesEditText;
    private ViewFlipper typeFlipper;

    private MaterialDialog progressDialog;

    /**
     * All three are unsubscribed in onDestroy; the amount subscription is also replaced each time
     * getActiveEditor rebinds to another editor.
     */
    private Subscription amountTextSubscription, quantityTextSubscription, clickSubscription;

    /**
     * Label for LUCKY and label for every other type, used to build the type-change message.
     */
    private CharSequence randomAmountText, identicalAmountText;

    /**
     * Read only in single and ext-info modes; when it is non-empty it replaces the default wishes
     * hint.
     */
    private String remark;
    String channel;
    ExtInfo extInfo;

    /**
     * Values of sendMode; the third mode, ext-info, is the literal 2 checked in isExtInfoMode.
     */
    private final int MODE_LUCKY = 1;
    private final int MODE_NORMAL = 0;


    /**
     * Assigned in initPresenter or restoreState during onCreate.
     */
    RedEnvelopeSendPresenter presenter;
    /**
     * Only the id that matches sendMode is filled; getConversationId returns the group id in group
     * mode and the single id otherwise.
     */
    private String groupConversationId = "";
    private String singleConversationId = "";
    private int sendMode;

    public RedEnvelopeSendActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * sendMode should be 0, 1 or 2. Any other value matches none of the mode checks, which leaves
     * the ids, the type and the recipient count unset.
     */
    public static void start(Context context, String conversationId, String remark, int sendMode) {
        Intent intent = new Intent(context, RedEnvelopeSendActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_REMARK, remark);
        intent.putExtra(KEY_SEND_MODE, sendMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The request code comes from the callback. The result comes back as RESULT_OK with a
     * result_sent extra from onSendCanceled or onSendSucceeded.
     */
    public static void startForResult(Activity context, String conversationId, String remark, int sendMode, ICallBackListener callBack) {
        Intent intent = new Intent(context, RedEnvelopeSendActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_REMARK, remark);
        intent.putExtra(KEY_SEND_MODE, sendMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, callBack.getRequestCode());
    }

    /**
     * The ext-info key travels under the conversation key and its value under the birthday key;
     * readIntentExtras rebuilds ExtInfo from both.
     */
    public static void startForResultWithExtInfo(Activity context, String extInfoKey, String remark, String channel, String extInfoValue, int sendMode, ICallBackListener callBack) {
        Intent intent = new Intent(context, RedEnvelopeSendActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, extInfoKey);
        intent.putExtra(KEY_REMARK, remark);
        intent.putExtra(KEY_CHANNEL, channel);
        intent.putExtra(KEY_BIRTHDAY, extInfoValue);
        intent.putExtra(KEY_SEND_MODE, sendMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, callBack.getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redenvelope_activity_send_redpackets);
        setTitle(R.string.redenvelope_send);
        // This must come before initViews, which branches on the send mode read here.
        readIntentExtras(savedInstanceState);
        initViews();
        // A fresh start configures the presenter from the mode; a restore rebuilds presenter and
        // fields from the bundle instead.
        if (savedInstanceState == null) {
            initPresenter();
        } else {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the identifiers of the active mode are saved, under the same keys the intent uses.
        if (isGroupMode()) {
            outState.putString(KEY_CONVERSATION_ID, groupConversationId);
        } else if (isSingleMode()) {
            outState.putString(KEY_CONVERSATION_ID, singleConversationId);
        } else if (isExtInfoMode()) {
            outState.putString(KEY_CHANNEL, channel);
            outState.putParcelable(KEY_EXT_INFO, extInfo);
        }

        // The presenter's count, type and settings are saved so a restore need not load members or
        // settings again.
        if (presenter != null) {
            outState.putInt(KEY_RECIPIENTS_COUNT, presenter.getRecipientCount());
            outState.putString(KEY_TYPE, presenter.getType().getTypeString());
            outState.putSerializable(KEY_SETTINGS, presenter.getSetting());
        }
        outState.putInt(KEY_SEND_MODE, sendMode);
        // Editor texts are saved as CharSequence; the quantity exists only in group mode, hence
        // the null check.
        outState.putCharSequence(KEY_AMOUNT, amountEditor.getText());
        outState.putCharSequence(KEY_WISHES,wishesEditText.getText());
        if (quantityEditor != null) {
            outState.putCharSequence(KEY_QUANTITY, quantityEditor.getText());
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        if (clickSubscription != null && !clickSubscription.isUnsubscribed()) {
            clickSubscription.unsubscribe();
        }
        if (quantityTextSubscription != null && !quantityTextSubscription.isUnsubscribed()) {
            quantityTextSubscription.unsubscribe();
        }
        if (amountTextSubscription != null && !amountTextSubscription.isUnsubscribed()) {
            amountTextSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        dismissDialog();
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new com.nd.module_redenvelope.ui.detail.RedEnvelopeSendPresenter(this);
        presenter.send();
        // Group mode loads members for the recipient count and defaults to LUCKY; single and
        // ext-info modes fix one recipient and NORMAL.
        if (isGroupMode()) {
            presenter.loadMemberInfo(groupConversationId);
            presenter.setType(RedEnvelopeType.LUCKY);
        } else if (isSingleMode()) {
            presenter.setRecipientCount(1);
            presenter.setType(RedEnvelopeType.NORMAL);
        } else if (isExtInfoMode()) {
            presenter.setRecipientCount(1);
            presenter.setType(RedEnvelopeType.NORMAL);
        }
    }

    private void readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            // Merging the saved bundle into the intent lets the reads below pick up restored
            // values, sendMode included.
            intent.putExtras(savedInstanceState);
        }
        // A missing mode falls back to single chat (0).
        sendMode = intent.getIntExtra(KEY_SEND_MODE, MODE_NORMAL);
        if (isGroupMode()) {
            groupConversationId = intent.getStringExtra(KEY_CONVERSATION_ID);
        } else if (isSingleMode()) {
            singleConversationId = intent.getStringExtra(KEY_CONVERSATION_ID);
            remark = intent.getStringExtra(KEY_REMARK);
        } else if (isExtInfoMode()) {
            String extInfoKey = intent.getStringExtra(KEY_CONVERSATION_ID);
            String extInfoValue = intent.getStringExtra(KEY_BIRTHDAY);
            // ExtInfo is built from the key sent under the conversation key and the value sent
            // under the birthday key.
            extInfo = new ExtInfo(extInfoKey, extInfoValue);
            channel = intent.getStringExtra(KEY_CHANNEL);
            remark = intent.getStringExtra(KEY_REMARK);
        }
    }

    private void initViews() {
        randomAmountText = getString(R.string.redenvelope_type_random_amount);
        identicalAmountText = getString(R.string.redenvelope_type_identical_amount);
        warningBar = (TopWarningBar) findView(R.id.warning_bar);
        wishesEditText = (EmotionAppcompatEditText) findView(R.id.et_wishes);
        sendButton = (Button) findView(R.id.btn_send_envelope);
        bindSendClick();
        coinView = (TextView) findView(R.id.tv_nd_coin);
        unitView = (TextView) findView(R.id.tv_amount_unit);
        typeFlipper = (ViewFlipper) findView(R.id.vf_change_redevenvelope_type);

        typeSwitchView = (TextView) findView(R.id.tv_redenvelope_type_switch);
        //使切换红包类型的文字链接可点击
        typeSwitchView.setMovementMethod(LinkMovementMethod.getInstance());

        if (isGroupMode()) {
            // Only group mode inflates the quantity stub; the recipient count shows 0 until the
            // members load.
            View quantityLayout = ((ViewStub) findViewById(R.id.vs_input_quantity)).inflate();
            recipientsView = (TextView) quantityLayout.findViewById(R.id.tv_total_recipients);
            showRecipientCount(0);
            quantityEditor = (RedEnvelopeEditor) quantityLayout.findViewById(R.id.et_quantity);
            quantityTextSubscription = RxTextView.textChanges(quantityEditor.getEditText())
                    .subscribe(new SendQuantityChangeAction(this));
        } else {
            // Without a quantity there is no type choice. The switch link is hidden and the
            // flipper jumps without animation to child 1, the non-LUCKY editor in showTypeEditor's
            // mapping.
            typeSwitchView.setVisibility(View.GONE);
            typeFlipper.setInAnimation(null);
            typeFlipper.setOutAnimation(null);
            typeFlipper.setDisplayedChild(1);
        }

        // Binding the amount editor must follow the flipper setup so getActiveEditor picks the
        // child that is actually shown.
        amountEditor = getActiveEditor();
        // The screen starts with a total of 0 and sending disabled until the presenter enables it.
        setTotalAmount(0);
        setSendEnabled(false);
    }

    private void bindSendClick() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a quick
        // double tap sends once.
        clickSubscription = RxView.clicks(sendButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new SendClickAction(this));
    }

    /**
     * 通过存储的各种数据恢复页面。
     */
    private void restoreState(Bundle savedInstanceState) {
        presenter = new com.nd.module_redenvelope.ui.detail.RedEnvelopeSendPresenter(this);
        RedEnvelopeSetting setting = (RedEnvelopeSetting) savedInstanceState
                .getSerializable(KEY_SETTINGS);
        // Without saved settings, send is called again as on a fresh start; otherwise the saved
        // settings are reused and the wishes hint comes from their default remark.
        if (setting == null) {
            presenter.send();
        } else {
            presenter.setSetting(setting);
            setWishesHint(setting.getDefault_remark());
        }

        if (isGroupMode()) {
            // Saved identifiers replace the ones read from the intent only when they are
            // non-empty.
            if (!TextUtils.isEmpty(savedInstanceState.getString(KEY_CONVERSATION_ID))) {
                groupConversationId = savedInstanceState.getString(KEY_CONVERSATION_ID);
            }
        } else if (isSingleMode()) {
            if (!TextUtils.isEmpty(savedInstanceState.getString(KEY_CONVERSATION_ID))) {
                singleConversationId = savedInstanceState.getString(KEY_CONVERSATION_ID);
            }
        } else if (isExtInfoMode()) {
            if (!TextUtils.isEmpty(savedInstanceState.getString(KEY_CHANNEL))) {
                channel = savedInstanceState.getString(KEY_CHANNEL);
            }
            if (savedInstanceState.getParcelable(KEY_EXT_INFO) != null) {
                extInfo = savedInstanceState.getParcelable(KEY_EXT_INFO);
            }
        }
        // getInt gives 0 when the key is absent. In group mode, 0 triggers a new member load, and
        // any other count is shown directly.
        int recipientCount = savedInstanceState.getInt(KEY_RECIPIENTS_COUNT);
        presenter.setRecipientCount(recipientCount);
        if (isGroupMode()) {
            if (recipientCount == 0) {
                presenter.loadMemberInfo(groupConversationId);
            } else {
                showRecipientCount(recipientCount);
            }
        }

        RedEnvelopeType type = RedEnvelopeType.getTypeByString(savedInstanceState.getString(KEY_TYPE));
        presenter.setType(type);
        // Editor texts are put back last, after the presenter has its count and type.
        if (quantityEditor != null) {
            CharSequence quantity = savedInstanceState.getCharSequence(KEY_QUANTITY);
            quantityEditor.setText(quantity);
        }
        CharSequence amount = savedInstanceState.getCharSequence(KEY_AMOUNT);
        amountEditor.setText(amount);
        CharSequence remarks = savedInstanceState.getCharSequence(KEY_WISHES);
        wishesEditText.setText(remarks);
    }

    /**
     * 返回当前激活的金额编辑器。
     *
     * @return 金额edittext
     */
    private RedEnvelopeEditor getActiveEditor() {
        // Returns null when there is no flipper. Otherwise the displayed child becomes the editor,
        // gets the currency unit, and takes over the amount subscription. textChanges emits the
        // current text on subscribe, so each rebind revalidates at once.
        RedEnvelopeEditor editor = null;
        if (typeFlipper != null) {
            int index = typeFlipper.getDisplayedChild();
            editor = (RedEnvelopeEditor) typeFlipper.getChildAt(index);
            editor.setUnit(WalletHelper.currencyName);
            if (amountTextSubscription != null && !amountTextSubscription.isUnsubscribed()) {
                amountTextSubscription.unsubscribe();
            }
            amountTextSubscription = RxTextView.textChanges(editor.getEditText()).subscribe(new SendAmountChangeAction(this));
        }

        return editor;
    }

    private boolean isSingleMode() {
        return getSendMode() == MODE_NORMAL;
    }

    final boolean isGroupMode() {
        return getSendMode() == MODE_LUCKY;
    }

    private boolean isExtInfoMode() {
        return getSendMode() == 2;
    }


    private CharSequence getTypeLabel(RedEnvelopeType type) {
        // Any type other than LUCKY gets the identical-amount label.
        return type == RedEnvelopeType.LUCKY ? randomAmountText : identicalAmountText;
    }

    final void hideKeyboard() {
        // The keyboard is hidden through the decor view's window token, and focus then moves to
        // the content layout so no editor keeps the cursor.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        View contentView = findViewById(R.id.ll_content);
        if (contentView != null) {
            contentView.requestFocus();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showWarning(CharSequence warning) {
        // The text is updated every time, but show runs only when the bar is not already visible.
        if (warningBar != null) {
            warningBar.setText(warning);
            if (!warningBar.isShown()) {
                warningBar.show();
            }
        }
    }

    @Override
    public void hideWarning() {
        if (warningBar != null && warningBar.getVisibility() != View.GONE) {
            warningBar.dismiss();
        }
    }

    @Override
    public void showRecipientCount(int recipients) {
        // When a quantity has been typed, amount and quantity are parsed again and validated
        // against the new recipient count. Unparsable text counts as 0: amount "" with quantity
        // "3" validates 3 envelopes for 0.
        recipientsView
                .setText(Html.fromHtml(getString(R.string.redenvelope_total_recipients, recipients)));
        if (quantityEditor != null && !TextUtils.isEmpty(quantityEditor.getEditableText())) {
            long amount = 0;
            try {
                amount = Long.parseLong(amountEditor.getEditableText().toString());
            } catch (NumberFormatException e) {
                Log.e("RedEnvelopeSendActivity", "parse amount error:" + e);
            }
            int quantity = 0;
            try {
                quantity = Integer.parseInt(quantityEditor.getEditableText().toString());
            } catch (NumberFormatException e) {
                Log.e("RedEnvelopeSendActivity", "parse quantity error:", e);
            }
            presenter.validateCountAndAmount(this, quantity, amount);
        }
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    @Override
    public void setTotalAmount(long amount) {
        // Scale 0 with ROUND_DOWN leaves a whole long unchanged, and toPlainString avoids exponent
        // notation, so 2500 prints as "2500".
        String amountText = new BigDecimal(amount).setScale(0, BigDecimal.ROUND_DOWN)
                .toPlainString();
        coinView.setText(amountText);
        unitView.setText(WalletHelper.currencyName);
    }

    @Override
    public void highlightAmount() {
        amountEditor.highlightText();
    }

    @Override
    public void unhighlightAmount() {
        amountEditor.unhighlightText();
    }

    @Override
    public void highlightQuantity() {
        if (quantityEditor != null) {
            quantityEditor.highlightText();
        }
    }

    @Override
    public void unhighlightQuantity() {
        if (quantityEditor != null) {
            quantityEditor.unhighlightText();
        }
    }

    @Override
    public void onTypeChanged(RedEnvelopeType originalType, RedEnvelopeType targetType) {
        // The link span starts one character after the original label, so the formatted message
        // must begin with that label plus one separator. For a 4-character label the span covers
        // index 5 to the end.
        if (isGroupMode() && typeSwitchView != null) {
            CharSequence originalLabel = getTypeLabel(originalType);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
                    getString(R.string.redenvelope_type_change_message, originalLabel,
                            getTypeLabel(targetType)));
            int spanStart = originalLabel.length() + 1;
            int spanEnd = spanBuilder.length();
            spanBuilder.setSpan(new SendTypeSwitchSpan(this), spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(
                    new ForegroundColorSpan(getResources()
                            .getColor(R.color.redenvelope_change_redenvelope_type_text_color)),
                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            typeSwitchView.setText(spanBuilder);
        }
    }

    @Override
    public void showTypeEditor(RedEnvelopeType type) {
        // LUCKY maps to child 0 and every other type to child 1.
        int index = type == RedEnvelopeType.LUCKY ? 0 : 1;
        typeFlipper.setDisplayedChild(index);
        //type switch之后 amountEditor隐藏现实的金额清空问题
        CharSequence oldAmount = amountEditor.getText();
        amountEditor = getActiveEditor();
        amountEditor.getEditText().setText(oldAmount);
        if (amountEditor.getEditText().isFocused()) {
            if (!TextUtils.isEmpty(amountEditor.getText())) {
                amountEditor.getEditText().setSelection(amountEditor.getText().length());
            }
        }
    }

    private void dismissDialog() {
        // The reference is cleared only after a dismiss; a dialog that is built but not showing
        // stays referenced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showPayingDialog() {
        // Each call builds a new non-cancelable dialog and stores it in the shared progressDialog
        // field, where dismissDialog closes it.
        progressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .content(R.string.redenvelope_pay_redpacket)
                .build();
        progressDialog.show();
    }

    @Override
    public void showProgressMessage(String message) {
        // An existing dialog is reused and only its content changes; show is called only when it
        // is not already visible.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false).build();
        }
        progressDialog.setContent(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hidePayingDialog() {
        dismissDialog();
    }

    @Override
    public void showLoadingDialog() {
        progressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .content(R.string.redenvelope_loading)
                .build();
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }


    /**
     * 对于有祝福语的红包业务需求如下:
     * 1.红包只要有祝福语就显示真实祝福语.
     * 2.对于无使用默认祝福语(后台配置).
     * 对于前端
     * 如果不为空 只显示真实的祝福语
     * 否则显示默认祝福语
     */
    @Override
    public void setWishesHint(String wishes) {
        if (wishesEditText != null) {
            // A non-empty remark from the intent takes priority over the default passed in by the
            // presenter.
            if (TextUtils.isEmpty(remark)) {
                wishesEditText.setHint(wishes);
            } else {
                wishesEditText.setHint(remark);
            }
        }
    }

    @Override
    public void onSendCanceled() {
        Intent intent = new Intent();
        // result_sent is 0 for cancel and 1 for success. Both return RESULT_OK (-1), so callers
        // must read the extra.
        intent.putExtra("result_sent", 0);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onSendSucceeded() {
        Intent intent = new Intent();
        intent.putExtra("result_sent", 1);
        // gather_id is added only when the presenter holds a non-empty one.
        if (presenter != null && !TextUtils.isEmpty(presenter.getGatherId())) {
            intent.putExtra("gather_id", presenter.getGatherId());
        }
        setResult(-1, intent);
        finish();
    }

    @Override
    public String getConversationId() {
        // Any mode other than group, ext-info included, returns singleConversationId.
        return isGroupMode() ? groupConversationId : singleConversationId;
    }

    @Override
    public int getSendMode() {
        return sendMode;
    }
}
