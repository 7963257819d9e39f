/*
 * Final step of the publish flow: the user picks one of three audience checkboxes, then submit
 * saves the post. If photos are selected or a voice recording exists and no attachment paths are
 * stored yet, UploadFile sends them with Task_UpdateAttachment, keeps the returned server paths
 * and then calls upload. Otherwise upload runs straight away. upload reads the title and content
 * drafts from FrmDBService config and the service type from the host ServicePublishActivity, then
 * sends Task_Save. On success it clears the drafts, the photo cache and the recording and opens
 * MyPublishListActivity. On any failure the submit button is re-enabled.
 */
package com.cyberix.newframing.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.newframing.actys.MyPublishListActivity;
import com.cyberix.newframing.actys.ServicePublishActivity;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.task.Task_Save;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPhotosAction;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServicePublishSelectFragment extends FrameBaseFragment implements
		View.OnClickListener {
	/**
	 * imgFiles holds the comma-joined server paths of uploaded photos and roundFiles holds the
	 * recording's path; both are filled by UploadFile and cleared only after a successful save.
	 */
	private String imgFiles, roundFiles;
	/**
	 * The chosen audience holds "1"; the other two are "" after any checkbox click, and society
	 * and person stay null until then.
	 */
	private String gov, society, person;
	private Button btnSubmit, btnBack;
	private CheckBox ckZF, ckSH, ckZJ;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getNbBar().hide();
		setLayout(R.layout.servicepublish_select_activity);
		this.InitUI();
	}
	/**
	 * 初始化界面
	 */
	private void InitUI() {
		// Matches ckZF being checked by default below, so a submit without any checkbox click
		// sends the first audience.
		gov = "1";
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		ckZF = (CheckBox) findViewById(R.id.ckZF);
		ckZF.setOnClickListener(this);
		ckZF.setChecked(true);
		ckSH = (CheckBox) findViewById(R.id.ckSH);
		ckSH.setOnClickListener(this);
		ckZJ = (CheckBox) findViewById(R.id.ckZJ);
		ckZJ.setOnClickListener(this);
	}
	public void onClick(View v) {
		// The host must be ServicePublishActivity; Back moves its pager to page 1.
		if (v == btnBack) {
			ServicePublishActivity activity = (ServicePublishActivity) getActivity();
			activity.setItem(1);
		} else if (v == btnSubmit) {
			showLoading();
			// The button stays disabled while requests run and is re-enabled only in the failure
			// branches, so a double tap cannot start a second publish.
			btnSubmit.setEnabled(false);
			btnSubmit.setText("已发布");
			btnSubmit.setBackgroundResource(com.epoint.resource.R.color.gray);
			File file = new File(AppUtil.getStoragePath() + "/record/myvoice.mp3");
			if (SelectPhotosAction.tempSelectBitmap.size() > 0 || file.exists()) {
				// Non-empty paths mean an earlier attachment upload succeeded but the save failed;
				// a retry then skips straight to upload() instead of sending the files again.
				if (TextUtils.isEmpty(imgFiles) && TextUtils.isEmpty(roundFiles)) {
					UploadFile();
				} else {
					upload();
				}
			} else {
				upload();
			}
		} else {
			// Clearing all three and rechecking the clicked one makes the boxes act as a single
			// choice; clicking the checked box leaves it checked.
			ckZF.setChecked(false);
			ckSH.setChecked(false);
			ckZJ.setChecked(false);
			if (v == ckZF) {
				gov = "1";
				society = "";
				person = "";
				ckZF.setChecked(true);
			} else if (v == ckSH) {
				society = "1";
				gov = "";
				person = "";
				ckSH.setChecked(true);
			} else if (v == ckZJ) {
				person = "1";
				gov = "";
				society = "";
				ckZJ.setChecked(true);
			}
		}
	}
	private void UploadFile() {
		List<File> list = new ArrayList<File>();
		// Each selected photo goes through the host's compress with 800 and 500, and the returned
		// path becomes the File to send.
		int count = SelectPhotosAction.tempSelectBitmap.size();
		for (int i = 0; i < count; i++) {
			// The scaled copy is uploaded, so the original photo is kept.
			list.add(new File(((FrameBaseActivity) getActivity()).compress(
					SelectPhotosAction.tempSelectBitmap.get(i).imagePath, 800, 500)));
		}
		// 附加新录音
		File recordFile = new File(AppUtil.getStoragePath()
				+ "/record/myvoice.mp3");
		if (recordFile.exists()) {
			list.add(recordFile);
		}
		// 统一上传相关资料
		Task_UpdateAttachment task = new Task_UpdateAttachment();
		task.files = list;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			public void refresh(Object obj) {
				hideLoading();
				// On a valid response getInfo yields a JSON array that Gson turns into FileModel
				// entries.
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String s = CommnAction.getInfo(obj);
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<FileModel>>() {
					}.getType();
					List<FileModel> cList = gson.fromJson(s, type);
					for (int i = 0; i < cList.size(); i++) {
						// Entries with filetype "0" are appended, so photos a and b give "a,b";
						// any other type overwrites roundFiles, keeping only the last one.
						if ("0".equals(cList.get(i).filetype)) {
							if (TextUtils.isEmpty(imgFiles)) {
								imgFiles = cList.get(i).filepath;
							} else {
								imgFiles = imgFiles + ","
										+ cList.get(i).filepath;
							}
						} else {
							roundFiles = cList.get(i).filepath;
						}
					}
					// The save starts only after every returned path has been merged in.
					upload();
				} else {
					btnSubmit.setEnabled(true);
					btnSubmit.setText("确认发布");
					btnSubmit.setBackgroundResource(R.drawable.farm_quit_bg);
				}

			}
		};
		task.start();

	}

	private void upload() {
		// The drafts are read from config at send time; the text page writes "Content" after every
		// edit.
		String title = FrmDBService.getConfigValue("Title");
		String content = FrmDBService.getConfigValue("Content");
		ServicePublishActivity activity = (ServicePublishActivity) getActivity();
		String servicetype = activity.typeId;
		String strIndType = activity.typeCode;
		Task_Save task = new Task_Save();
		task.title = title;
		task.content = content;
		task.servicetype = servicetype;
		task.servicecode = strIndType;
		task.imgFiles = imgFiles;
		task.roundFiles = roundFiles;
		task.zf = gov;
		task.sh = society;
		task.zj = person;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			public void refresh(Object obj) {
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					ToastUtil.toastShort(getActivity(), "发布成功");
					// Clearing the paths, drafts, photo cache and recording means the next publish
					// starts empty.
					imgFiles = "";
					roundFiles = "";
					FrmDBService.setConfigValue("Title", "");
					FrmDBService.setConfigValue("Content", "");
					SelectPhotosAction.clearCach();
					File file = new File(AppUtil.getStoragePath()
							+ "/record/myvoice.mp3");
					if (file.exists())
						file.delete();
					Intent in = new Intent(getActivity(),
							MyPublishListActivity.class);
					startActivity(in);
					getActivity().finish();
				} else {
					btnSubmit.setEnabled(true);
					btnSubmit.setText("确认发布");
					btnSubmit.setBackgroundResource(R.drawable.farm_quit_bg);
				}
			}
		};
		task.start();
	}
}
