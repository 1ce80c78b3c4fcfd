package com.nd.hy.android.e.exam.center.main.view.sample;

import com.nd.hy.android.e.exam.center.main.view.base.ExamCenterPlainActivity;

/**
 * The exam center's test page (plainest form: shows what it was opened with).
 */
public class SampleContainerActivity extends ExamCenterPlainActivity {
}
