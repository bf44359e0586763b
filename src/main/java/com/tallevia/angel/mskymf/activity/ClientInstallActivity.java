/*
 * Registers this client. A button listener sends the request, and handleResponse parses the JSON
 * reply. On code 0 it stores the returned imei under the "IMEI" config key and shows the raw
 * reply; otherwise it toasts the server's message.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tallevia.angel.mskymf.util.CityConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInstallActivity extends MskyComActivity {

    private Button installButton;
    private TextView resultView;

    /**
     * A malformed reply, or a missing code, message, data or imei field, raises JSONException and
     * shows the install-failed toast.
     */
    @Override
    public final void handleResponse(String result) {
	JSONObject jobj;
	try {
	    jobj = new JSONObject(result);
	    int res_code = jobj.getInt("code");
	    // a non-zero code means the request failed
	    if (res_code != 0) {
		Toast.makeText(this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
	    } else {
		JSONObject data = (JSONObject) jobj.get("data");
		CityConfig.saveConfig(this, "IMEI", data.getString("imei"));
		resultView.setText(result);
	    }
	} catch (JSONException e) {
	    Toast.makeText(this, "客户端安装失败", Toast.LENGTH_SHORT).show();
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.clientinstall);
	installButton = (Button) findViewById(R.id.clientInstallButton);
	installButton.setOnClickListener(new ClientInstallClickListener(this));
	resultView = (TextView) findViewById(R.id.clientInstallTextView);
    }

}
