/*
 * Sends a feedback score and text along with the device IMEI. When an active logged-in user is
 * found, it also sends that user's name and a phone number. The user comes from
 * UserService.getLoggedInUser; when that returns null, the name and phone fields go out empty.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackService implements ResultCallback {
    private MskyComActivity activity;

    public FeedbackService(MskyComActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResult(String jsonString) {
        activity.handleResponse(jsonString);
    }

    public final void submitFeedback(String score, String content) {
        JSONObject jObject = new JSONObject();
        try {


            // The defaults are empty strings rather than null, so the body always carries the
            // b2cUsername and tel keys.
            String username = "";
            String tel = "";
            NineFieldBean cachedUserBean = new UserService(activity).getLoggedInUser();
            if (cachedUserBean != null) {
                username = cachedUserBean.getFirst();
                // The phone comes from the fifth field if it is not blank, otherwise from the
                // eighth, otherwise it stays empty. For example, a blank fifth field and an eighth
                // field of "123" give tel "123".
                if (!SecurityUtils.isBlank(cachedUserBean.getFifth()))
                    tel = cachedUserBean.getFifth();
                else if (!SecurityUtils.isBlank(cachedUserBean.getEighth()))
                    tel = cachedUserBean.getEighth();
            }



            // The IMEI is read from the activity through CityConfig on every submission.
            String imei = CityConfig.getImei(activity);

            jObject.put("imei", imei);
            jObject.put("content", content);

            jObject.put("score", score);
            jObject.put("b2cUsername", username);
            jObject.put("tel", tel);
            jObject.put("sysName", "MFP2C");

            String sendStr = jObject.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");

            RequestSender sender = new RequestSender(activity);

            sender.setListener(this);


            // No sid is appended here, so the request carries only the body fields.
            sender.sendRequest("addFeedback.do?",
                    sd,
                    "提交反馈...");

        } catch (JSONException je) {
            je.printStackTrace();
        } catch (UnsupportedEncodingException pe) {
            pe.printStackTrace();
        }

    }
}
