/*
 * Lets a user withdraw a personal or enterprise balance to a bound bank card. onCreate reads the
 * account-type flag and the available amount from the launching intent, wires the views and
 * requests a password salt. onResume reloads the bound card each time and switches between an
 * add-card row and a card-info row. Submitting a positive amount opens a password dialog, where
 * six typed characters trigger a salted-hash password check. Only a passing check leads to the
 * withdrawal request, and a successful withdrawal opens the success screen and closes this one;
 * hxPsw, the card fields and cashMoney are shared across these asynchronous callbacks.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.InputPswEditText;
import com.cyberix.framing.util.MD5;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_ConfirmPaypwd;
import com.cyberix.newframing.task.Task_Extract;
import com.cyberix.newframing.task.Task_GetBinkBank;
import com.cyberix.newframing.task.Task_GetSalt;

/**
 * 提现
 * */
public class PersonCashActivity extends FrameBaseActivity implements
		View.OnClickListener {
	
	/**
	 * "1" selects the personal title; any other value, including null, selects the enterprise
	 * title. The same value is sent as type on every request.
	 */
	private String flag;
	/**
	 * Available amount taken from the intent and only displayed.
	 */
	private String money;
	
	@BindView(R.id.linAddCard)
	LinearLayout linAddCard;
	@BindView(R.id.linCardInfo)
	LinearLayout linCardInfo;
	
	@BindView(R.id.ivBank)
	ImageView ivBank;
	@BindView(R.id.tvBankName)
	TextView tvBankName;
	@BindView(R.id.tvInfo)
	TextView tvInfo;
	@BindView(R.id.tvMoney)
	TextView tvMoney;
	@BindView(R.id.etMoney)
	EditText etMoney;
	@BindView(R.id.tvSubmit)
	TextView tvSubmit;

	/**图片加载器**/
	private ImageLoader imageLoader;
	private DisplayImageOptions options;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.person_cash_activity);
		
		flag=getIntent().getStringExtra("flag");
		if("1".equals(flag)){
			getNbBar().setNBTitle("个人余额提现");
		}else{
			getNbBar().setNBTitle("企业余额提现");
		}
		
		money=getIntent().getStringExtra("money");
		InitUI();
		// The salt is requested up front so it is usually present when the password dialog needs
		// it; hxPsw stays null until the reply arrives.
		getsalt();
	}
	
	private void InitUI() {
		
		limitFirstTxt(etMoney);
		tvMoney.setText("可提现金额："+money);
		linAddCard.setOnClickListener(this);
		linCardInfo.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		
		// 下载资源控件
		imageLoader = ImageLoader.getInstance();
		// 图片加载器选项
		options = ServicePublishAction
				.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from MyCardActivity after adding or changing a card
		// refreshes the card shown here.
		GetBinkBank();
	}
	
	/**
	 * After a successful load this holds only the last four digits of the card number, and that is
	 * also what the success screen receives.
	 */
	private String bankNo;
	private String bankName;
	private void GetBinkBank() {
		Task_GetBinkBank task=new Task_GetBinkBank();
		task.type=flag;
		task.refreshHandler=new BaseRequestor.RefreshHandler() {
			
			@Override
			public void refresh(Object object) {
				if (object == null) {
					ToastUtil.toastShort(getActivity(), "网络异常");
					return;
				} else {
					if (object.toString().equals("{}")) {
						ToastUtil.toastShort(getActivity(), "数据异常");
						return;
					}
					JsonObject jsonObject = new JsonParser().parse(
							object.toString()).getAsJsonObject();
					String status = jsonObject.get("status").getAsString();
					// A "false" status means no card could be shown, so the add-card row is made
					// visible and a tap on it leads to the card screen.
					if ("false".equals(status)) {
						linCardInfo.setVisibility(View.GONE);
						linAddCard.setVisibility(View.VISIBLE);
						//获取失败
						String msg = jsonObject.get("msg").getAsString();
						ToastUtil.toastShort(getActivity(), msg);
					} else {
						JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
						linCardInfo.setVisibility(View.VISIBLE);
						linAddCard.setVisibility(View.GONE);
						
						bankNo = dataJson.get("bankNo").getAsString();
						String bankUser=dataJson.get("bankUser").getAsString();
						String banklogo=dataJson.get("banklogo").getAsString();
						bankName=dataJson.get("bankName").getAsString();
						tvBankName.setText(bankName);
						imageLoader.displayImage(banklogo,
								ivBank, options);
						
						// Keeps the last four characters: "0000111122223333" becomes "3333" and is
						// shown as "尾号(3333)", followed by the holder name.
						bankNo=bankNo.substring(bankNo.length()-4);
						tvInfo.setText("尾号("+bankNo+")   "+bankUser);
					}
				}
			}
		};
		task.start();
	}

	@Override
	public void onClick(View v) {
		// Both rows open the card screen with the same flag, so it works on the same account type.
		if(v==linAddCard||v==linCardInfo){
			Intent cashintent = new Intent(getActivity(), MyCardActivity.class);
			cashintent.putExtra("flag", flag);
			startActivity(cashintent);
		}else if(v==tvSubmit){
			cashMoney=etMoney.getText().toString();
			if(TextUtils.isEmpty(cashMoney)){
				ToastUtil.toastShort(this, "请输入提现金额");
				return;
			}
			// Only amounts above zero open the dialog; "0" or "0.00" shows the zero-amount toast.
			if(Double.parseDouble(cashMoney)>0){
				showdialog();
			}else{
				ToastUtil.toastShort(this, "提现金额不能为0");
			}
		}
	}
	
	//确认密码
	private String strPsw;
	private String hxPsw;
	/**
	 * Kept so extract can dismiss the dialog after a successful withdrawal; each showdialog call
	 * replaces it.
	 */
	private AlertDialog pswDialog;
	/**
	 * Captured when submit is tapped, so the dialog, the withdrawal request and the success screen
	 * all use that same amount.
	 */
	private String cashMoney;
	private void showdialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		final View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.confirm_psw_dialog, null);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		pswDialog = alertDialog;
		TextView tvPayMoney = (TextView) view.findViewById(R.id.tvPayMoney);
		tvPayMoney.setText("￥"+cashMoney);
		ImageView ivQuit = (ImageView) view.findViewById(R.id.ivQuit);
		ivQuit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		//密码
		final InputPswEditText etPsw = (InputPswEditText) view.findViewById(com.epoint.resource.R.id.etPsw);
		etPsw.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		    }

		    //只要editText内容有变化就会响应该方法
		    @Override
		    public void onTextChanged(CharSequence charSequence, int start, int beform, int count) {
		    }

		    //输入满6位密码后校验支付密码
		    @Override
		    public void afterTextChanged(Editable editable) {
			strPsw = etPsw.getText()
					.toString().trim();
			// Fires each time the trimmed text reaches exactly six characters, so deleting and
			// retyping a character sends another check.
			if(strPsw.length()==6){
				// Without a salt the hash cannot be built. The salt is requested again, and the
				// user must retype to retry.
				if(hxPsw==null){
					ToastUtil.toastShort(getActivity(), "网络异常");
					getsalt();
					return;
				}
				confirmPaypwd();
			}
		    }
		});
		
		alertDialog.show();
	}
	
	private void confirmPaypwd() {
		// The plain password is hashed, the salt is appended in braces, and the result is hashed
		// again. With salt "s1", the inner string is the password's MD5 followed by "{s1}".
		String saltedPsw = MD5.getMd5(strPsw) + "{" + hxPsw + "}";
		
		Task_ConfirmPaypwd task = new Task_ConfirmPaypwd();
		task.type=flag;
		task.pwd = MD5.getMd5(saltedPsw);
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object object) {
				// The flow continues to the withdrawal only when CheckReturn accepts the response.
				if (CommnAction.CheckReturn(object, getActivity())) {
					extract();
					
				}

			}

		};
		task.start();

	}
	
	//获取盐值
	private void getsalt() {
		Task_GetSalt task = new Task_GetSalt();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object object) {
				if (CommnAction.CheckReturn(object, getActivity())) {
					JsonObject json = new JsonParser().parse(object.toString())
							.getAsJsonObject();
					JsonObject dataJson = json.get("data").getAsJsonObject();
					String msg = dataJson.get("msg").getAsString();
					
					// The salt is read from data.msg.
					hxPsw=msg;
				}
			}
		};
		task.start();
	}
	
	private void extract(){
		Task_Extract task = new Task_Extract();
		task.type=flag;
		task.money=cashMoney;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object object) {
				if (CommnAction.CheckReturn(object, getActivity())) {
					Intent cashintent = new Intent(getActivity(), ApplySuccessActivity.class);
					cashintent.putExtra("bankNo", bankNo);
					cashintent.putExtra("bankName", bankName);
					cashintent.putExtra("cashMoney", cashMoney);
					startActivity(cashintent);
					if (pswDialog != null) {
						pswDialog.dismiss();
					}
					// Removes the cash screen from the back stack, so going back from the success
					// screen skips it.
					finish();
				}
			}
		};
		task.start();
	}

}
