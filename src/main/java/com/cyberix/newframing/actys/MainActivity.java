package com.cyberix.newframing.actys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.pellatra.frame.core.controls.EpointToast;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.cyberix.frame.action.FRMUpdateAction;
import com.cyberix.frame.action.FileConfig;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.action.FarmLoginAction;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.frgs.FarmMainTabbarFragment;
import com.cyberix.newframing.task.Task_NoReadMessage;
import com.cyberix.photo.action.SelectPhotosAction;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FrameBaseActivity
{
    private static final int All_PERMISSIONS_CODE = 1;
    DrawerLayout mDrawerLayout;
    List<String> mPermissionList = new ArrayList<String>();
    private static final String All_PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Utils.checkDeviceHasNavigationBar(getContext()) && Utils.isNavigationBarShowing(getContext()))
        {
            getWindow().getDecorView().setPadding(0, 0, 0, Utils.getVirtualBarHeigh(getContext()));
        }
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra("conflict", false))
        {
            showConflictDialog();
        }
        setLayout(R.layout.main_activity);

        getNbBar().hide();
        this.mDrawerLayout = (DrawerLayout) findViewById(com.epoint.resource.R.id.drawerLayout);
        this.mDrawerLayout.setDrawerLockMode(1, 5);
        FRMUpdateAction.updateAction(this, false);
        // 初始化极光推送
        FarmMainAppAction.initJpush(getApplicationContext());
        // 注册广播
        registerMessageReceiver();
        String userMobile = FrmDBService.getConfigValue("userId");
        if (!DemoHelper.getInstance().isLoggedIn() && (!TextUtils.isEmpty(userMobile)))
        {
            // 登录环信
            signIn();
        }
    }

    //请求权限
    private void requestPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            mPermissionList.clear();
            for (int i = 0; i < All_PERMISSIONS.length; i++)
            {
                if (ContextCompat.checkSelfPermission(this, All_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED)
                {
                    mPermissionList.add(All_PERMISSIONS[i]);
                }
            }
            if (mPermissionList.size() > 0)
            {
                //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(this, All_PERMISSIONS, All_PERMISSIONS_CODE);
            }
        }
    }

    //请求权限结果，对应于 dangerous 级别的权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == All_PERMISSIONS_CODE && grantResults.length == All_PERMISSIONS.length)
        {
            for (int i : grantResults)
            {
                if (i != PackageManager.PERMISSION_GRANTED)
                {
                    // 提示跳转到设置界面
                    showDialog();
                    ToastUtil.toastShort(getActivity(), "请求权限被拒绝");
                    break;
                }
            }
            FileConfig.initFolders();
        }
    }

    private void showDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("农牧旺需要定位、相机、录音和读写权限，是否去设置？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
                goToAppSetting();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    //跳转到权限设置界面
    private void goToAppSetting()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if ("1".equals(FrmDBService.getConfigValue("checkUser")))
        {
            // 重新初始化极光推送
            FrmDBService.setConfigValue("checkUser", "0");
            FarmMainAppAction.initJpush(getApplicationContext());
        }
        if (TextUtils.isEmpty(FrmDBService.getConfigValue("userId")))
        {
            FarmMainTabbarFragment.mainTabbarFragment.changeTips(3, "0");
        } else
        {
            UnOrgReadMsg();
        }

        // 跳转到指定标签页
        if (getIntent().hasExtra("index"))
        {
            int inx = Integer.parseInt(getActivity().getIntent().getStringExtra("index"));
            FrameBaseFragment.farmtabbarFragment.setItem(inx);
        }
    }

    private void UnOrgReadMsg()
    {
        Task_NoReadMessage task_tabList = new Task_NoReadMessage();
        task_tabList.refreshHandler = new BaseRequestor.RefreshHandler()
        {
            @Override
            public void refresh(Object response)
            {
                if (CommnAction.CheckReturn(response, getActivity()))
                {
                    JsonElement je = new JsonParser().parse(response.toString());
                    JsonObject obj = je.getAsJsonObject();
                    JsonObject data = obj.get("data").getAsJsonObject();
                    String num = data.get("noread").getAsString();

                    initMsgNum(num);

                }
            }
        };
        task_tabList.start();
    }

    private void initMsgNum(String num)
    {
        int unreadMsgCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int shipCount = unreadMsgCount + Integer.parseInt(num);
        FarmMainTabbarFragment.mainTabbarFragment.changeTips(3, shipCount + "");
    }

    // 显示左侧菜单
    public void displayLeftMenu()
    {
        mDrawerLayout.openDrawer(3);
    }

    // 隐藏左侧菜单
    public void hideLeftMenu()
    {
        mDrawerLayout.closeDrawer(3);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ExitApp();
        }
        return false;
    }

    public void ExitApp()
    {
        if ((System.currentTimeMillis() - exitTime) > 2000)
        {
            EpointToast.showShort(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else
        {
            FileConfig.clearUpload(getApplicationContext());
            finish();
        }
    }

    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public void registerMessageReceiver()
    {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public void signIn()
    {
        String currentUsername = FrmDBService.getConfigValue("userId");
        String currentPassword = getString(R.string.hx_psw);
        if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword))
        {
            return;
        }
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(currentUsername);
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack()
        {
            @Override
            public void onSuccess()
            {
                MainActivity.this.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        // 加载数据
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status)
            {
            }

            @Override
            public void onError(final int code, final String message)
            {
                MainActivity.this.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            unregisterReceiver(mMessageReceiver);
        } catch (Exception e)
        {
        }
        SelectPhotosAction.clearCach();
        super.onDestroy();
    }

    private AlertDialog.Builder conflictBuilder;

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("conflict", false))
        {
            showConflictDialog();
        }
    }

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    private void showConflictDialog()
    {
        DemoHelper.getInstance().logout(false, null);
        String st = getResources().getString(com.hyphenate.easeui.R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing())
        {
            try
            {
                if (conflictBuilder == null)
                {
                    conflictBuilder = new AlertDialog.Builder(MainActivity.this);
                }
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(com.hyphenate.easeui.R.string.connect_conflict);
                conflictBuilder.setPositiveButton("重新登录", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        conflictBuilder = null;
                        signIn();
                    }
                });
                conflictBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        conflictBuilder = null;
                        FrmDBService.setConfigValue("checkUI", "1");
                        FarmLoginAction.clearUserInfo();
                        Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
                        startActivity(intent);
                    }
                });
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
            } catch (Exception e)
            {
            }
        }
    }

    private class MessageReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
            {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + message + "\n");
                if (!"".equals(extras))
                {
                    showMsg.append("extras : " + extras + "\n");
                }
                // 推送信息收到
            }
        }
    }

}
