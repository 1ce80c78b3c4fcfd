package com.nd.hy.android.e.exam.center.main.view.sample;

import com.nd.hy.android.e.exam.center.main.view.base.ExamCenterPlainActivity;

/**
 * The exam list (plainest form: shows what it was opened with).
 */
public class SampleListContainerActivity extends ExamCenterPlainActivity {
}
