package com.nd.hy.android.e.exam.center.main.view.sample;

import com.nd.component.PlainPageActivity;

/**
 * The exam list (plainest form: shows what it was opened with).
 */
public class SampleListContainerActivity extends PlainPageActivity {
}
