/*
 * Sends order list, order detail and order cancel requests. Each one builds a small JSON body with
 * the fixed sysName and appends the user's sid query to a url that already ends in "&". The reply
 * is routed to the activity through onResult. The sid is computed fresh on each call, so a login
 * or logout between two calls changes what is sent.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderService implements ResultCallback {
    private MskyComActivity activity;

    public OrderService(MskyComActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResult(String jsonString) {
        activity.handleResponse(jsonString);
    }

    /**
     * Both date bounds are passed through as the given strings. Nothing here parses them or checks
     * their order, so the server receives whatever format the caller used.
     */
    public final void queryOrders(String createDateStart, String createDateEnd) {
        JSONObject jObject = new JSONObject();
        try {

            jObject.put("sysName", "MFP2C");
            jObject.put("createDateStart", createDateStart);

            jObject.put("createDateEnd", createDateEnd);

            String sendStr = jObject.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");

            // With no logged-in user, buildSessionQuery returns an empty string, so the url ends
            // in "&" and carries no sid.
            final String url = "b2c/orderQuery.do?method=getOrderList&"
                    + new UserService(activity).buildSessionQuery();

            RequestSender sender = new RequestSender(activity);

            sender.setListener(this);
            sender.sendRequest(url, sd, "正在获取订单信息...");
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (UnsupportedEncodingException pe) {
            pe.printStackTrace();
        }
    }

    /**
     * Requests cancellation of one order by id. Its reply reaches the same activity handleResponse
     * as the order queries.
     */
    public final void cancelOrder(String orderId) {
        JSONObject jObject = new JSONObject();
        try {

            jObject.put("sysName", "MFP2C");
            jObject.put("orderId", orderId);

            String sendStr = jObject.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");

            final String url = "b2c/orderCancel.do?method=cancelRequest&"
                    + new UserService(activity).buildSessionQuery();

            RequestSender sender = new RequestSender(activity);

            sender.setListener(this);
            sender.sendRequest(url, sd, "正在取消订单信息...");
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (UnsupportedEncodingException pe) {
            pe.printStackTrace();
        }
    }

    /**
     * Fetches one order's detail. The body matches cancelOrder's, but it is sent to the
     * getOrderInfo method.
     */
    public final void queryOrderDetail(String orderId) {
        JSONObject jObject = new JSONObject();
        try {

            jObject.put("sysName", "MFP2C");
            jObject.put("orderId", orderId);

            String sendStr = jObject.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");

            final String url = "b2c/orderQuery.do?method=getOrderInfo&"
                    + new UserService(activity).buildSessionQuery();
            RequestSender sender = new RequestSender(activity);

            sender.setListener(this);
            sender.sendRequest(url, sd, "正在获取订单信息...");
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (UnsupportedEncodingException pe) {
            pe.printStackTrace();
        }
    }
}
