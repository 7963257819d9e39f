/*
 * Handles push broadcasts by their action string. For every action it first wakes and unlocks a
 * locked screen, logs all extras, and then branches on the action. When a notification arrives and
 * its extra JSON has url_key "6", it starts a task that reloads the organization list and stores
 * the first entry's fields. When a notification is opened, it reads content and url_key from the
 * same JSON and starts the activity chosen by url_key. Registration, custom message, rich push and
 * connection actions, along with unknown ones, are only logged.
 */
package com.cyberix.newframing.receive;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.actys.FarmChannelListDetailActivity;
import com.cyberix.newframing.actys.FarmInformActivity;
import com.cyberix.newframing.actys.FullWebViewActivity;
import com.cyberix.newframing.actys.MyTodoListActivity;
import com.cyberix.newframing.actys.WebUrlWebViewActivity;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.task.Task_GetOrgs;

import easechat.DeviceUtils;
import easechat.ECChatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver
{
    /**
     * Every log call in this class uses this tag.
     */
    private static final String TAG = "JPush";
    public NotificationManager mNotificationManager;
    NotificationCompat.Builder mBuilder;
    int notifyId = 100;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Runs before the action is checked, so even actions that are only logged wake and unlock
        // the screen.
        if (DeviceUtils.isScreenLocked(context))
        {
            DeviceUtils.wakeUpAndUnlock(context);
        }
        Bundle bundle = intent.getExtras();
        // printBundle formats the extras before any branch runs, so every broadcast is logged in
        // full.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
        {
            // The registration id is only logged and not stored.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
        {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
        {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // A missing extra becomes an empty JSON object. Parsing then succeeds, getString
            // throws for url_key, url_key stays null and no task starts.
            if (extras == null) extras = "{}";
            JSONObject extrasJson = null;
            String url_key = null;
            try
            {
                extrasJson = new JSONObject(extras);
                // getString throws when the key is absent. The catch below swallows that, leaving
                // url_key null.
                url_key = extrasJson.getString("url_key");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // Putting the literal first means a null url_key compares false instead of throwing;
            // only "6" starts the organization reload.
            if ("6".equals(url_key))
            {
                GetOrgs(context);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
        {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            if (extras == null) extras = "{}";
            JSONObject extrasJson = null;
            String url = null;
            String url_key = null;
            try
            {
                // content is read before url_key. If content is missing, the exception skips the
                // url_key read as well, so no activity opens even when url_key is present.
                extrasJson = new JSONObject(extras);
                url = extrasJson.getString("content");
                url_key = extrasJson.getString("url_key");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            if ("0".equals(url_key))
            {
                // url is the raw content value, passed on unchanged.
                Intent i = new Intent(context, FarmChannelListDetailActivity.class);
                i.putExtra("url", url);
                // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
                // reuses an existing instance of the target by finishing the activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("1".equals(url_key) || "2".equals(url_key))
            {
                // Both values come from the local config store. userid is always appended, but
                // orgid only when the organization id is non-empty.
                String userId = FrmDBService.getConfigValue("userId");
                String orgId = FrmDBService.getConfigValue("organizationId");
                // With content 42, userId u1 and organizationId o9, this builds
                // /supply/view.html?supplyid=42&userid=u1&orgid=o9, and the base web URL is then
                // put in front of it.
                String turl = "/supply/view.html?supplyid=" + url + "&userid=" + userId;
                if (!TextUtils.isEmpty(orgId))
                {
                    turl += "&orgid=" + orgId;
                }
                Intent i = new Intent(context, WebUrlWebViewActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("url", FramBaseInfo.getWebUrl() + turl);
                context.startActivity(i);
            } else if ("3".equals(url_key))
            {
                Intent i = new Intent(context, MyTodoListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("4".equals(url_key))
            {
                Intent i = new Intent(context, FarmInformActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("5".equals(url_key))
            {
                // Keys 5 and 6 both open the chat screen. For a received notification, by
                // contrast, key 6 triggered the organization reload.
                Intent i = new Intent(context, ECChatActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }else if ("6".equals(url_key))
            {
                Intent i = new Intent(context, ECChatActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }else if ("7".equals(url_key))
            {
                // Key 7 opens a full-screen web view of the raw content. Any other url_key,
                // including null, opens nothing.
                Intent i = new Intent(context, FullWebViewActivity.class);
                i.putExtra("url", url);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()))
        {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));


        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))
        {
            // Read from the intent rather than the bundle, defaulting to false when the extra is
            // absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else
        {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void GetOrgs(final Context context)
    {
        // The callback below holds every write, so the stored values change only when refresh is
        // called with the task's result.
        Task_GetOrgs task = new Task_GetOrgs();
        task.refreshHandler = new BaseRequestor.RefreshHandler()
        {
            @Override
            public void refresh(Object object)
            {
                // CheckReturn gates all writes. If it rejects the result, nothing is stored,
                // including checkUI.
                if (CommnAction.CheckReturn(object, context))
                {
                    String data = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    // The payload is read as a JSON array of LoginUserInfoModel entries.
                    List<LoginUserInfoModel> Orgs = gson.fromJson(data, new TypeToken<ArrayList<LoginUserInfoModel>>()
                    {
                    }.getType());
                    // The raw text is saved before the size check, so an empty array is stored as
                    // well.
                    FrmDBService.setSecurityValue("Orgs", data);
                    if (Orgs.size() > 0)
                    {
                        String areaCode = "";
                        String areaName = "";
                        String organizationId = "";
                        String organizationName = "";
                        String departmentName = "";
                        String departmentId = "";
                        String type = "";
                        String level = "";
                        String orgDuty = "";
                        // Only the first organization is used. With two entries, the second
                        // survives only inside the raw Orgs text.
                        LoginUserInfoModel orgModel = Orgs.get(0);
                        areaCode = orgModel.areaCode;
                        areaName = orgModel.areaName;
                        organizationId = orgModel.organizationId;
                        organizationName = orgModel.organizationName;
                        departmentName = orgModel.departmentName;
                        departmentId = orgModel.departmentId;
                        type = orgModel.type;
                        level = orgModel.level;
                        orgDuty = orgModel.orgDuty;
                        FrmDBService.setSecurityValue("departmentName", departmentName);
                        FrmDBService.setSecurityValue("departmentId", departmentId);
                        FrmDBService.setSecurityValue("areaName", areaName);
                        FrmDBService.setSecurityValue("areaCode", areaCode);
                        FrmDBService.setSecurityValue("organizationId", organizationId);
                        FrmDBService.setSecurityValue("organizationName", organizationName);
                        FrmDBService.setSecurityValue("type", type);
                        FrmDBService.setSecurityValue("level", level);
                        FrmDBService.setSecurityValue("orgDuty", orgDuty);
                    } else
                    {
                        // With an empty list, all nine keys are cleared, so values from an earlier
                        // organization are not left behind.
                        FrmDBService.setSecurityValue("departmentName", "");
                        FrmDBService.setSecurityValue("departmentId", "");
                        FrmDBService.setSecurityValue("areaName", "");
                        FrmDBService.setSecurityValue("areaCode", "");
                        FrmDBService.setSecurityValue("organizationId", "");
                        FrmDBService.setSecurityValue("organizationName", "");
                        FrmDBService.setSecurityValue("type", "");
                        FrmDBService.setSecurityValue("level", "");
                        FrmDBService.setSecurityValue("orgDuty", "");
                    }
                    // Set after either branch, but only once the result has passed CheckReturn.
                    FrmDBService.setSecurityValue("checkUI", "1");
                }
            }
        };
        task.start();
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle)
    {
        // Each key is formatted by its known type: the notification id as an int, the connection
        // change as a boolean, the JSON extra expanded into one line per inner key, and every
        // other key read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet())
        {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID"))
            {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE"))
            {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA"))
            {
                // An empty extra is skipped with only an info log and adds nothing to the output.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty())
                {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try
                {
                    // An extra of {"url_key":"3","content":"x"} appends two lines, each tagged
                    // with the outer key and showing an inner key and its value, in the order the
                    // key iterator yields them.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext())
                    {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e)
                {
                    // A malformed extra is logged and skipped, and lines already appended stay in
                    // the output.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else
            {
                // getString returns null for a value that is not a String, so such a key prints as
                // null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Every entry starts with a newline, so any non-empty result begins with one.
        return sb.toString();
    }
}
