/*
 * Helpers for the app's JSON-over-HTTP calls. The request methods post form pairs to a base URL
 * from FramBaseInfo plus an endpoint path, and return the raw response or null. The check methods
 * parse that response as a JSON object with "status" and "msg" members, decide success, and show
 * toasts on failure. CheckReturn also opens a prompt leading to AuthCenterActivity when the
 * message asks for identity verification. getInfo and getInfo2 then take out the "data" member,
 * and getListDataFromJson maps a UserArea.HandleList array into objects of the given class.
 */
package com.cyberix.framing.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pellatra.frame.core.net.NetUtil;
import com.pellatra.frame.core.utils.JsonUtil;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.actys.AuthCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CommnAction {


    /**
     * Expects a JsonObject with a UserArea member. Any exception, such as a wrong type or a
     * missing UserArea, is printed and yields an empty list. A HandleList that is not an array
     * also leaves the list empty.
     */
    public static List getListDataFromJson(Object obj, Class classs) {
        List data = new ArrayList<>();
        try {
            JsonObject jo = (JsonObject) obj;
            JsonObject userArea = jo.getAsJsonObject("UserArea");

            if (userArea.get("HandleList") instanceof JsonArray) {
                data = JsonUtil.DocumentJson(userArea.getAsJsonArray("HandleList"), classs, "Handle");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析返回结果
    public static boolean CheckReturn(Object object, Context context) {
        // A null response is reported as a network error, and "{}" or an empty string as a data
        // error, before any parsing.
        if (object == null) {
            ToastUtil.toastShort(context, "网络异常");
            return false;
        }
        if ("{}".equals(object.toString()) | "".equals(object.toString())) {
            ToastUtil.toastShort(context, "数据异常");
            return false;
        }
        // From here on the input must be a JSON object with status and msg members; otherwise
        // parsing or getAsString throws to the caller.
        JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
        String status = jsonObject.get("status").getAsString();
        String msg = jsonObject.get("msg").getAsString();
        // With a null context the result is false even when status is fine, and no toast is shown.
        // Only the exact status "false" fails; any other value, such as "true", passes.
        if (context != null) {
            if ("false".equals(status)) {
                // This exact message opens the verification dialog instead of a toast; an empty
                // message fails with no toast.
                if (("请先至个人信息认证".equals(msg))) {
                    CommnAction.show(context);
                } else if (!TextUtils.isEmpty(msg)){
                    ToastUtil.toastShort(context,msg);
                }
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

        //解析天气返回结果
    public static boolean CheckWeatherReturn(Object object, Context context) {
        // Same checks and parsing rules as CheckReturn, except that null or empty input fails
        // without a toast and no verification dialog is ever shown.
        if (object == null) {
            return false;
        }
        if ("{}".equals(object.toString()) | "".equals(object.toString())) {
            return false;
        }
        JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
        String status = jsonObject.get("status").getAsString();
        String msg = jsonObject.get("msg").getAsString();
        if (context != null) {
            if ("false".equals(status)) {
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.toastShort(context,msg);
                }
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds a dialog from farm_dialog. Confirming opens AuthCenterActivity and then dismisses the
     * dialog; cancelling only dismisses it. The context is copied to a final local so the click
     * listener can capture it.
     */
    private static void show(Context context) {
        final Context context1 = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        View view = LayoutInflater.from(context).inflate(R.layout.farm_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("是否立即认证？");
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("认证成功才可以进行此操作");
        TextView submitOk = (TextView) view.findViewById(R.id.tvQd);
        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context1, AuthCenterActivity.class);
                context1.startActivity(intent);
                dialog.dismiss();
            }
        });
        TextView toCancle = (TextView) view.findViewById(R.id.tvQx);
        toCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

        //返回json数组
    public static String getInfo(Object object) {
        // Throws if "data" is missing or is not an array; getInfo2 below does the same for a
        // non-object.
        JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
        JsonArray data = jsonObject.get("data").getAsJsonArray();
        return data.toString();
    }
        //返回json对象
    public static String getInfo2(Object object) {
        JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
        JsonObject data = jsonObject.get("data").getAsJsonObject();
        return data.toString();
    }

    //接口请求
    public static String request(List<NameValuePair> list, String url, String prefix) {
        // An empty prefix returns null without sending anything, the same result a failed call
        // gives.
        if (prefix.equals("")) {
            return null;
        }
        // For example, prefix "a/b" and url "c" give "a/b/c"; no slashes are trimmed, so a
        // trailing slash on the prefix would double up.
        String http = prefix + "/" + url;
        // The URL, the parameters and the response are printed to standard output.
        System.out.println(http);
        System.out.println(list);
        String result = null;
        try {
            // Exceptions from doPost are printed and leave result null, so callers see every
            // failure only as null.
            result = NetUtil.doPost(http, list);
            if (result != null) {
                System.out.println(result);
            } else {
                System.out.println("接口异常,返回null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This and the following variants differ only in which FramBaseInfo base URL they pass to
     * request.
     */
    public static String request(List<NameValuePair> list, String url) {
        String prefix = FramBaseInfo.getDefaultInterfaceURL();
        return request(list, url, prefix);
    }

    public static String requestPet(List<NameValuePair> list, String url) {
        String prefix = FramBaseInfo.getPetURL();
        return request(list, url, prefix);
    }

    public static String requestWeather(List<NameValuePair> list, String url) {
        String prefix = FramBaseInfo.getWeatherURL();
        return request(list, url, prefix);
    }

    public static String requestBX(List<NameValuePair> list, String url) {
        String prefix = FramBaseInfo.getBXURL();
        return request(list, url, prefix);
    }

}
