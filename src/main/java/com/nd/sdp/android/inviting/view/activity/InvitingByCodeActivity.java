/*
 * Shows the invitation QR code. On create it asks ShareUrlPresenter for the server URL of the
 * "shareQR" link with type "qr_code". When the URL arrives, it is stored as "ServerShareQR" in the
 * shared property map, and the code is redrawn from the "shareQR" text with its link swapped. A
 * failed request shows a toast, and loading state is ignored. The pending request is cancelled in
 * onDestroy so no callback reaches the finished activity.
 */
package com.nd.sdp.android.inviting.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.inviting.InvitingComponent;
import com.nd.sdp.android.inviting.R;
import com.nd.sdp.android.inviting.presenter.ShareUrlPresenter;
import com.nd.sdp.android.inviting.util.StatisticHelper;
import com.nd.sdp.android.inviting.util.QrCodeGenerator;
import com.nd.sdp.android.inviting.util.ToastHelper;
import com.nd.sdp.android.inviting.view.ShareUrlView;

public class InvitingByCodeActivity  extends SocialBaseCompatActivity implements ShareUrlView<String> {


	private ShareUrlPresenter presenter;
	private TextView downloadView;
	private Toolbar toolbar;
	private ImageView qrImageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inviting_by_code);
		initViews();
		presenter = new ShareUrlPresenter();
		presenter.setView(this);
		String qrCodeUrl = InvitingComponent.mPropertyMap.get("shareQR");
		presenter.loadShareUrl(qrCodeUrl,"qr_code");
		if (InvitingComponent.mPropertyMap != null) {
			// Appends the "shareApp" value to the layout's label text; a missing key appends the
			// text "null".
			downloadView.setText(downloadView.getText().toString()+ InvitingComponent.mPropertyMap.get("shareApp"));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticHelper.INSTANCE.sendLifeEvent(this, "onResume");
		StatisticHelper.INSTANCE.sendPageEvent(this, "onPageStart", "social_inviting_page_review_twocode");

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticHelper.INSTANCE.sendLifeEvent(this, "onPause");
		StatisticHelper.INSTANCE.sendPageEvent(this, "onPageEnd", "social_inviting_page_review_twocode");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.cancel();
		}
	}

	private void initViews() {
		downloadView = (TextView) findViewById(R.id.tvdownload);
		qrImageView = (ImageView) findViewById(R.id.ivCode);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setTitle(R.string.inviting_qr);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setLoading(boolean isLoading) {

	}

	@Override
	public void showUrl(String s) {
		// Caching the server URL lets refreshQrCode read it back from the map rather than from
		// this argument.
		InvitingComponent.mPropertyMap.put("ServerShareQR", s);
		refreshQrCode();
	}

	private  void refreshQrCode() {

		String content =  InvitingComponent.mPropertyMap.get("shareQR");
		String serverQRUrl =  InvitingComponent.mPropertyMap.get("ServerShareQR");
		Bitmap bmp = null;
		try {
			if (content.contains("http")) {
				content = content.replace(content.substring(content.indexOf("http")),serverQRUrl);
			}
			// The bitmap is square and 100 pixels wider than the view's measured width, e.g. 500
			// gives 600 by 600. Encoding failures only print a stack trace and leave the image
			// unchanged.
			bmp = QrCodeGenerator.createQrCode(content, qrImageView.getMeasuredWidth() + 100, qrImageView.getMeasuredWidth() + 100);
			qrImageView.setImageBitmap(bmp);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showError(Throwable e) {
		ToastHelper.show(this, R.string.inviting_qr_error);
	}
}
