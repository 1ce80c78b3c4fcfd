/*
 * Shows how many people are to get flowers and how many flowers the user has, then checks the
 * per-person count typed in. A count that is not positive, or that needs more flowers than the
 * user has, gets a toast and the screen stays open. A valid count is returned to the caller and
 * the screen closes.
 */
package com.nd.android.flower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.flower.R;
import com.nd.android.flower.util.ToastUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * Picks how many flowers each of "people_amount" people gets, out of the "flower_count" in hand;
 * returns RESULT_OK with "valid_send_flower".
 */
public class MulFlowerSendActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_mul_send_activity);
        // Both extras default to 0 when missing. With people at 0 every positive count passes the
        // check below, because 0 is never more than flowers.
        final int people = getIntent().getIntExtra("people_amount", 0);
        final int flowers = getIntent().getIntExtra("flower_count", 0);
        ((TextView) findViewById(R.id.tv_mul_send_tip)).setText(getString(R.string.flower_mul_send_tip, people, flowers));
        final EditText amount = (EditText) findViewById(R.id.et_mul_send_amount);
        findViewById(R.id.tv_mul_send_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int each = StringUtils.toInt(amount.getText().toString());
                // Example with 3 people and 10 flowers: 4 each needs 12, which is more than 10, so
                // it is refused; 3 each needs 9, which is accepted.
                if (each <= 0 || each * people > flowers) {
                    ToastUtil.showToast(MulFlowerSendActivity.this, R.string.flower_not_enough_flower);
                    return;
                }
                // The extra holds the count for each person, not the total; the caller multiplies
                // by the number of people if it needs the total.
                setResult(RESULT_OK, new Intent().putExtra("valid_send_flower", each));
                finish();
            }
        });
    }
}
