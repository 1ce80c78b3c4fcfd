/*
 * Loads question resources from the resource service and turns each returned Question into a Quiz
 * stored in the ProblemContext. getRefPath caches the resource base path. getResponseQuizzes
 * fetches quiz ids page by page from ExpPaperManager and, when asked for all quizzes, chains the
 * next page until the id list comes back empty. getResponseUnreadyQuizzes fetches ids of quizzes
 * that are not ready near a given position. Every fetched Question passes through updateQuestion,
 * which serializes its content, parses it back as a QtiQuestion to derive sub-quizzes, and writes
 * the Quiz at the index found by its id.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.QtiQuestion;
import com.nd.ele.android.exp.core.data.quiztype.QtiGroupQuizType;
import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 资源管理
 */
public class ExpResourceManager {
    /**
     * Largest number of quiz ids requested from the service in one call.
     */
    public static final int QUIZ_PAGE_SIZE = 20;
    public static final String TAG = "ExpResourceManager";

    public ExpResourceManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取资源路径
     */
    public static Observable<Boolean> getRefPath() {
        // The emitted value is always true; the service result matters only for caching the path,
        // and a null QtiRefPath leaves the cache unchanged.
        return ExpDataLayerHelper.INSTANCE.getResourceService().getRefPath()
                .doOnNext(new Action1<QtiRefPath>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(QtiRefPath s) {
                        if (s != null) {
                            //缓存资源路径
                            ExpCacheManager.getInstance().setRefPath(String.valueOf(s.getRefPath()));
                        }
                    }
                })
                .map(new Func1<QtiRefPath, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(QtiRefPath s) {
                        return true;
                    }
                });
    }


    /**
     * 获取试卷所有题目,以解析为基准
     */
    public static Observable<Boolean> getResponseAllQuizzes(ProblemContext context){
        // Starts at offset 0 and page 0 and keeps requesting pages until no ids remain.
        return ExpResourceManager.getResponseQuizzes(context, 0, 0, QUIZ_PAGE_SIZE, true);
    }



    /**
     * 获取答题解析试题
     *
     * @param pageNo 答题题目页数
     */
    public static Observable<Boolean> getResponseQuizzes(final ProblemContext context, final int position, final int pageNo, final int pageSize, final boolean getAllQuiz) {
        // position is the offset of the first id to request. A null or empty list ends the chain
        // and emits true without calling the service.
        List<String> quizIds = ExpPaperManager.getQuizIds(position, pageSize);
        if (quizIds == null || quizIds.isEmpty()) {
            return Observable.just(true);
        }
        // doOnNext stores every returned question in the context before flatMap decides what to
        // emit, so the quizzes are written even when the result is later ignored.
        return ExpDataLayerHelper.INSTANCE.getResourceService()
                                            .getQuestions(quizIds)
                                            .doOnNext(new Action1<List<Question>>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(Hack.class);
                                                    }
                                                }

                                                @Override
                                                public void call(List<Question> quizDatas) {
                                                    if (quizDatas != null) {
                                                        for (Question data : quizDatas) {
                                                            updateQuestion(context, data);
                                                        }
                                                    }
                                                }
                                            })
                                            .flatMap(new Func1<List<Question>, Observable<Boolean>>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(Hack.class);
                                                    }
                                                }

                                                @Override
                                                public Observable<Boolean> call(List<Question> quizDatas) {
                                                    // When fetching all quizzes, the next offset is
                                                    // derived from pageNo, not from position. With
                                                    // pageSize 20, page 0 covers offsets 0–19, the next
                                                    // call starts at 20 with pageNo 1, then at 40. The
                                                    // final true comes from the empty-list case. In
                                                    // single-page mode the result reports whether this
                                                    // page returned any question.
                                                    return getAllQuiz ? ExpResourceManager
                                                            .getResponseQuizzes(context, ((pageNo + 1) * pageSize), pageNo + 1, pageSize, true)
                                                            : Observable.just(quizDatas != null && !quizDatas.isEmpty());
                                                }
                                            });
    }

    /**
     * 获取指定题目
     *
     * @param position 题目顺序
     */
    public static Observable<Boolean> getResponseUnreadyQuizzes(final ProblemContext context, int position) {
        // The lookup starts two places before the given position, so position 5 starts at 3, and
        // asks for up to QUIZ_PAGE_SIZE ids. A position below 2 passes a negative start.
        List<String> quizIds = ExpPaperManager.getIdsByUnreadyQuiz(context, position-2, QUIZ_PAGE_SIZE);
        if (quizIds == null || quizIds.isEmpty()) {
            return Observable.just(true);
        }
        return ExpDataLayerHelper.INSTANCE.getResourceService()
                                            .getQuestions(quizIds)
                                            .doOnNext(new Action1<List<Question>>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(Hack.class);
                                                    }
                                                }

                                                @Override
                                                public void call(List<Question> quizDatas) {
                                                    if (quizDatas != null) {
                                                        for (Question data : quizDatas) {
                                                            updateQuestion(context, data);
                                                        }
                                                    }
                                                }
                                            })
                                            .map(new Func1<List<Question>, Boolean>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(Hack.class);
                                                    }
                                                }

                                                @Override
                                                public Boolean call(List<Question> questions) {
                                                    // Emits true whether or not any questions came back.
                                                    return true;
                                                }
                                            });
    }
    /**
     * Converts one Question into a Quiz and writes it into the context at the index of its id. A
     * null Question is ignored.
     */
    public static void  updateQuestion(ProblemContext context, Question data){
        if (data != null) {
            String content = null;
            // If serialization fails, the stack trace is printed and content stays null.
            try {
                content = ObjectMapperUtils.getMapperInstance().writeValueAsString(data.getContent());
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            Quiz quiz = new Quiz(CodeTableManager.transferQtiQuizType(data.getType()));
            quiz.setContent(content);
            // Player type is stored in the quiz's serial expand map under "QUIZ_PLAYER_TYPE" and
            // is derived from the same question type as the quiz type.
            quiz.putSerialExpand("QUIZ_PLAYER_TYPE", CodeTableManager.transferQuizPlayerType(data.getType()));
            // Parses the JSON just written back into a QtiQuestion. If that yields null, the
            // method returns before updating the context, so the quiz is not stored at all.
            QtiQuestion question = transferQtiQuestion(quiz);
            //适配器内部会跟据 Quiz 的 subquiz数量来渲染,所以要加上数量
            if (question == null) {
                return;
            }
            List<QtiQuestion.Item> items = question.getItems();
            if (items != null) {
                for (QtiQuestion.Item item : items) {
                    // Each item type is mapped together with the total item count. Items that map
                    // to a group quiz type add no sub-quiz, so the sub-quiz count can be smaller
                    // than the item count.
                    QuizType quizType = CodeTableManager.transferQtiQuizType(item.getType(), items.size());
                    if (!(quizType instanceof QtiGroupQuizType)) {
                        Quiz subQuiz = new Quiz(quizType);
                        quiz.addSubQuiz(subQuiz);
                    }
                }
            }
            // The index comes from the question id, so the Quiz replaces whatever placeholder the
            // context held for that id.
            int quizIndex = ExpPaperManager.findQuizIndexById(data.getId());
            context.updateQuizByIndex(quizIndex,quiz);
        }
    }

    /**
     * {@link Quiz}  exchange->{@link QtiQuestion}
     * @param quiz  语法结构对象
     * @return  qti语法结构对象
     */
    public static QtiQuestion transferQtiQuestion(Quiz quiz) {
        // Returns null for a null quiz or when the content cannot be parsed as QtiQuestion; in
        // that case the exception is printed.
        if (quiz == null) {
            return null;
        }
        String json = quiz.getContent();
        QtiQuestion question = null;
        try {
            question = ObjectMapperUtils.getMapperInstance().readValue(json, QtiQuestion.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return question;
    }



}
