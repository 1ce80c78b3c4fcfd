/*
 * Sets up the Q&A data layer when the component starts and opens its pages by name. onInit builds
 * the shared DataLayer from the configured Q&A host, and goPage reads it, so goPage relies on
 * onInit having run first. For the detail page the question is fetched on an io thread and the
 * detail screen launched on the main thread; the ask page needs no request. Any other page name
 * does nothing.
 */
package com.nd.hy.android.sdp.qa;

import android.content.Context;
import android.widget.Toast;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The Q&A component (com.nd.sdp.component.ele-qa): its data layer talks to the Q&A server
 * (eqa_host). Pages: question_detail?question_id= (the question is loaded first) and
 * create_question?target_name= (ask a question about that resource).
 */
public class SdkComponent extends ComponentBase {

    public static final String PAGE_QUESTION_DETAIL = "question_detail";
    public static final String PAGE_CREATE_QUESTION = "create_question";

    @Override
    public void onInit() {
        ElearningConfigs.init(this);
        DataLayer.setInstance(new DataLayer(EleConfigPropertyUtils.getServerHost(getId(), "eqa", "host")));
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_QUESTION_DETAIL.equals(pageUri.getPageName())) {
            // The question id is URL-decoded and put into the request path; the subscription is
            // not kept, so this code holds no handle to cancel the load.
            DataLayer.getInstance().getQaService().getQuestion(pageUri.getParamHaveURLDecoder("question_id"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<QuestionList.QuestionItem>() {
                        @Override
                        public void call(QuestionList.QuestionItem questionItem) {
                            QuestionDetailActivity.launch(context, questionItem);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed load only shows the throwable's message, which for server
                            // errors is the server's message from QaClient; no screen opens.
                            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (PAGE_CREATE_QUESTION.equals(pageUri.getPageName())) {
            CreateQuestionVo createQuestionVo = new CreateQuestionVo();
            // Only the target name is set; title and content stay null here.
            createQuestionVo.setTargetName(pageUri.getParamHaveURLDecoder("target_name"));
            CreateAskQuestionActivity.launch(context, createQuestionVo);
        }
    }
}
