/*
 * Lists the routes saved on the device on a local HTML page. On each onResume, routes are reloaded
 * from RouteStore. Each route becomes a {deptCity, arrCity} object, with city names looked up from
 * its second and third fields, and the handler then gets either an empty-state loader or a data
 * loader. Row actions from the page pass indexes into routes: editRoute opens
 * AddCommonRouteWebActivity with the two city codes, and confirmDeleteRoute keeps the index for
 * the delete listener.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号管理 B2C会员服务 - 常用航线<BR>
 * 
 */
public class CommonRouteWebActivity extends ManagerWebActivity {
	
	/**
	 * Replaced on every onResume. toRouteJson never returns null, so every route gets an entry,
	 * and an index from the page's array points to the same position here.
	 */
	List<FourStringBean> routes = new LinkedList();
	
	/**
	 * Set just before CommonRouteDataLoader is posted.
	 */
	String routeJson;
	
	/**
	 * If a put throws, the partly filled object is still returned, never null.
	 */
	private JSONObject toRouteJson(FourStringBean route){
		JSONObject obj = new JSONObject();
		
		try{
			String deptCity = getCityName(route.getSecond());
			String arrCity = getCityName(route.getThird());
			obj.put("deptCity", deptCity);
			obj.put("arrCity", arrCity);

		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return obj;
	}
	
	/**
	 * A blank code gives ""; any other code is looked up in CityConfig's map, and the name is the
	 * second field of the entry.
	 */
	private String getCityName(String code) {
		if(SecurityUtils.isBlank(code)){
			return "";
		}else{
			Map cities = CityConfig.getCities(this, false);
			StringBeanWithExtras city = (StringBeanWithExtras)cities.get(code);
			return city.getSecond();
		}
	}
	
	int deleteIndex;

	@Override
	public final void confirmDeleteRoute(int routeIndex){
        // The index is stored in a field because the delete listener runs later, when the user
        // taps Yes.
        deleteIndex = routeIndex;
		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
        popupBuilder.setTitle("删除").setMessage("是否删除该常用航线?").setPositiveButton("是", new CommonRouteDeleteListener(this))
                .setNegativeButton("否", new CommonRouteCancelListener(this)).show();
    }
	
	@Override
	public final void editRoute(int routeIndex){
		// The edit screen gets the two city codes as deptCode and arrCode extras. It is started
		// without a result, and the list is refreshed in onResume when the user returns.
		FourStringBean route = (FourStringBean)routes.get(routeIndex);
		
		Intent intent = new Intent();
        intent.setClass(this, AddCommonRouteWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deptCode", route.getSecond());
        bundle.putString("arrCode", route.getThird());
        intent.putExtras(bundle);
        startActivity(intent);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/accountmanager/common_route.html";
   		webView.loadUrl(currentUrl);
	}

	
	@Override
	protected void onResume(){
		super.onResume();
		// Loading here rather than in onCreate makes routes changed on the edit screen show up on
		// return.
		RouteStore currentStore = new RouteStore(this);
		routes = currentStore.listRoutes();
		
		JSONArray jsonArray = new JSONArray();
		
		for (Iterator it = routes.iterator(); it.hasNext();) {
			FourStringBean route = (FourStringBean) it.next();
			JSONObject json = toRouteJson(route);
			if (json != null){
				jsonArray.put(json);
			}
		}
		
		if(jsonArray.length() == 0){
			handler.post(new CommonRouteEmptyDataLoader(this));
		}else{
			routeJson = jsonArray.toString();
			handler.post(new CommonRouteDataLoader(this));
		}
	}

}
