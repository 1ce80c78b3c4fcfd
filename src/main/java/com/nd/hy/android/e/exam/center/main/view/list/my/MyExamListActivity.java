package com.nd.hy.android.e.exam.center.main.view.list.my;

import com.nd.component.PlainPageActivity;

/**
 * The user's exams (plainest form: shows what it was opened with).
 */
public class MyExamListActivity extends PlainPageActivity {
}
