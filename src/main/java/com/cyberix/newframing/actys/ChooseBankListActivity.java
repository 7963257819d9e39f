/*
 * Shows a list of banks fetched by Task_Listbank and, when one is tapped, opens BingBankCard with
 * that bank's name. onCreate reads the flag extra, attaches BankListAdapter and the click
 * listener, then starts the request. The request callback parses the response info as JSON into
 * ListBankModel items, replaces the shared data list with them and calls notifyDataSetChanged.
 * BankListAdapter keeps no copy and reads data directly, so any change to data has to be followed
 * by notifyDataSetChanged before the list redraws.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListBankModel;
import com.cyberix.newframing.task.Task_Listbank;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户行
 * 
 */
public class ChooseBankListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Assigned by ChooseBankListActivity$$ViewBinder; InitUI dereferences it, so binding must
	 * happen before InitUI runs.
	 */
	ListView lvBank;

	private BankListAdapter adapter;
	private ImageLoader imageLoader;
	private List<ListBankModel> data = new ArrayList<ListBankModel>();
	private DisplayImageOptions options;

	/**
	 * Taken from the launching intent and forwarded unchanged to BingBankCard; it is null if the
	 * caller did not supply it.
	 */
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.choose_banklist_activity);
		getNbBar().setNBTitle("选择开户行");
		flag = getIntent().getStringExtra("flag");
		// InitUI has to run before ListBank because the request callback calls
		// notifyDataSetChanged on adapter, which InitUI creates.
		InitUI();
		ListBank();
	}

	private void InitUI() {
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction
				.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		adapter = new BankListAdapter();
		lvBank.setAdapter(adapter);
		lvBank.setOnItemClickListener(this);
	}

	private void ListBank() {
		// The matching hideLoading is the first step of the callback, so the indicator is cleared
		// whether or not the response passes CheckReturn.
		showLoading();
		Task_Listbank listbank = new Task_Listbank();
		listbank.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object result) {
				hideLoading();
				// When the check fails, data is left alone and the previously shown banks stay on
				// screen.
				if (CommnAction.CheckReturn(result, getActivity())) {
					String resultInfo = CommnAction.getInfo(result);
					// Clearing before addAll means each response replaces the list, so repeated
					// loads do not duplicate rows.
					data.clear();
					List<ListBankModel> list = new Gson()
							.fromJson(
									resultInfo,
									new TypeToken<ArrayList<ListBankModel>>() {
									}.getType());
					data.addAll(list);
					adapter.notifyDataSetChanged();
				}

			}
		};
		listbank.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly, which lines up with the rows because getCount returns
		// data.size().
		ListBankModel item = data.get(position);
		Intent intent = new Intent(ChooseBankListActivity.this,
				BingBankCard.class);
		intent.putExtra("bankName", item.bankName);
		intent.putExtra("flag", flag);
		startActivity(intent);
	}

	/**
	 * Adapter over the activity's data list, with one row per element showing the bank name and
	 * logo.
	 */
	class BankListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater
					.from(ChooseBankListActivity.this.getActivity());
			ViewHolder holder;
			View view = null;
			// A recycled convertView already carries its ViewHolder as its tag, so findViewById
			// runs only when a new row is inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent means layout params declared on the row's root are
				// not resolved against the list.
				view = inflater.inflate(R.layout.choose_banklist_adapter, null);
				holder.tvBankName = (TextView) view
						.findViewById(R.id.tvBankName);
				holder.ivBank = (ImageView) view.findViewById(R.id.ivBank);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			final ListBankModel item = data.get(position);

			holder.tvBankName.setText(item.bankName);
			// Universal Image Loader fetches the banklogo URL into the row's ImageView using the
			// options built in InitUI from img_camera_no_pictures.
			imageLoader.displayImage(item.banklogo,
					holder.ivBank, options);

			return view;
		}

		/**
		 * Holds one row's name text view and logo image view so they can be reused when the row is
		 * recycled.
		 */
		public class ViewHolder {
			public TextView tvBankName;
			public ImageView ivBank;

		}
	}
}
