/*
 * Shows one certificate passed in the launching intent under "cert": the holder name from the
 * stored config value "realName", plus the certificate name, number and image. The view fields are
 * read right after setLayout, so they must already be filled by then. Tapping the image opens a
 * full-screen viewer over a one-element path array. Tapping the delete text sends a delete task
 * for the certificate id and closes the screen once CommnAction.CheckReturn accepts the reply.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.CertificateModel;
import com.cyberix.newframing.task.Task_DelDiploma;

public class CertificateDetailActivity extends
		FrameBaseActivity implements View.OnClickListener {

	TextView tvCertUser;
	TextView tvCertName;
	TextView tvCertNo;
	TextView tvDelCert;
	ImageView ivCert;

	private String diplomaId;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Holds the single image URL so the full-image viewer can be given an array and index 0.
	 */
	private String[] imgPath = new String[1];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.certificate_detail_activity);
		getNbBar().setNBTitle("我的证书");

		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

		// The caller must put a CertificateModel under "cert", because the next lines use it
		// without a null check.
		CertificateModel cmodel = (CertificateModel) getIntent().getSerializableExtra("cert");

		diplomaId = cmodel.diplomaId;
		imgPath[0] = cmodel.diplomaUrl;
		// The holder name comes from local config rather than from the certificate model.
		tvCertUser.setText(FrmDBService.getConfigValue("realName"));
		tvCertName.setText(cmodel.diplomaName);
		tvCertNo.setText(cmodel.diplomaNo);
		tvDelCert.setOnClickListener(this);
		ivCert.setOnClickListener(this);		
		// The image loads asynchronously into ivCert using the options built in this method.
		imageLoader.displayImage(cmodel.diplomaUrl, ivCert, options);
	}

	@Override
	public void onClick(View v) {
		// Comparing references works because only these two views were given this listener.
		if (v == tvDelCert) {
			delCert();
		} else if (v == ivCert) {
			FarmMainAppAction.showFullImage(CertificateDetailActivity.this, imgPath, 0);
		}
	}

	private void delCert() {
		Task_DelDiploma task = new Task_DelDiploma();
		task.diplomaId = diplomaId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// The screen closes only when CheckReturn accepts the reply. Otherwise it stays
				// open, and no result is set for the caller in either case.
				if (CommnAction.CheckReturn(obj, getActivity())) {
					ToastUtil.toastShort(getActivity(), "删除成功");
					finish();
				}
			}
		};
		task.start();

	}
}
