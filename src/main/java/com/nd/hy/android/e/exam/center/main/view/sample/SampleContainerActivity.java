package com.nd.hy.android.e.exam.center.main.view.sample;

import com.nd.component.PlainPageActivity;

/**
 * The exam center's test page (plainest form: shows what it was opened with).
 */
public class SampleContainerActivity extends PlainPageActivity {
}
