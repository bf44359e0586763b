/*
 * Shows the logged-in user's saved passengers in a web page, lets the page pick some of them, and
 * hands the picked ones back to the activity that opened it. onCreate either asks
 * PassengerRequester for the list or starts login. Replies arrive in onResult, which refills the
 * passengers list and reloads the page. confirmSelection reads a flag string whose positions match
 * that list and checks the count against cabinNum from the launching intent. It then returns the
 * chosen beans in the result intent. Adding or editing a passenger opens
 * AddCommonPassengerWebActivity, and a successful return fetches the list again.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.PassengerRequester;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.accountmanager.AddCommonPassengerWebActivity;
import com.tallevia.angel.mskymf.domain.CommonPassengerBean;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassengerListWebActivity
  extends BookingWebActivity
{
  /**
   * Shared by addPassenger and editPassenger, so onActivityResult refetches the list the same way
   * after either editor closes with RESULT_OK.
   */
  private final int requestCode = 10;
  /**
   * Index order here is the order used by the selection string in confirmSelection. The list is
   * replaced only when a non-empty list arrives.
   */
  private List passengers = new ArrayList();
  /**
   * Seats left, from the "cabinNum" extra, or 0 when the extra is absent. Values up to 9 cap the
   * selection exactly, and anything above 9 caps it at 9.
   */
  private int cabinNum;
  private String appUserId = "";
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK)
    {
      // Codes 10 and 100 both trigger a fresh list request. Any other code with RESULT_OK is
      // ignored.
      switch (requestCode)
      {
      case 10: 
        new PassengerRequester(this).requestPassengerList();
        break;
      case 100: 
        new PassengerRequester(this).requestPassengerList();
        break;
      }
    }
    else
    {
      // A non-OK result, such as a cancelled editor, closes this page only when no user is logged
      // in. A logged-in user keeps the list already shown.
      if (!B2CLoginHelper.isLoggedIn(this)) {
        finish();
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    currentUrl = "file:///android_asset/html/booking/passenger_list.html";
    
    // No user is stored before the login below, and appUserId then keeps its "" default.
    NineFieldBean user = new UserService(this).getLoggedInUser();
    if (user != null) {
      this.appUserId = user.getFirst();
    }
    
    // Passed in by PassengerWebActivity.openPassengerList. It is echoed back to the page by
    // getContactsJson.
    this.cabinNum = getIntent().getIntExtra("cabinNum", 0);
    
    this.webView.loadUrl(currentUrl);
    // The list is fetched only when the user is logged in and needsLogin is false. Otherwise
    // nothing is requested until a RESULT_OK with code 10 or 100 reaches onActivityResult.
    if ((B2CLoginHelper.isLoggedIn(this)) && (!B2CLoginHelper.needsLogin(this))) {
      new PassengerRequester(this).requestPassengerList();
    } else {
      B2CLoginHelper.startLogin(this);
    }
  }
  
  @Override
  public final void confirmSelection(String data)
  {
    ArrayList<CommonPassengerBean> selectedPassengers = new ArrayList();
    if (!SecurityUtils.isBlank(data))
    {
      // each '1' marks the passenger at the same index as selected
      for (int index = 0; index < data.length(); index++) {
        if ('1' == data.charAt(index)) {
          selectedPassengers.add((CommonPassengerBean)this.passengers.get(index));
        }
      }
      // For data "000" no bean is added, so this toast appears instead of returning an empty
      // selection.
      if (selectedPassengers.size() == 0)
      {
        Toast.makeText(this, "请至少选择一个乘机人！", Toast.LENGTH_SHORT).show();
        return;
      }
      int numCnt = selectedPassengers.size();
      // Worked cases: cabinNum 3 with 4 picked shows "only 3 seats left". cabinNum 10 with 10
      // picked shows "at most 9 seats". cabinNum 0 rejects any non-empty selection, because numCnt
      // > 0.
      if (this.cabinNum <= 9)
      {
        if (numCnt > this.cabinNum)
        {
          Toast.makeText(this, "该航班只剩余" + this.cabinNum + "个座位数！", Toast.LENGTH_SHORT).show();
          return;
        }
      }
      else if (numCnt > 9)
      {
        Toast.makeText(this, "最多只能预定9个座位！", Toast.LENGTH_SHORT).show();
        return;
      }
      // The launching intent is reused as the result, so its own extras, including cabinNum, go
      // back together with selectPassengers.
      Intent intent = getIntent();
      setResult(RESULT_OK, intent);
      intent.putParcelableArrayListExtra("selectPassengers", selectedPassengers);
      
      finish();
    }
    else
    {
      // A null or blank flag string gets the same "select at least one passenger" toast as a
      // string with no '1'.
      Toast.makeText(this, "请至少选择一个乘机人！", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public final void editPassenger(String passengerId)
  {
    Intent intent = new Intent();
    intent.setClass(this, AddCommonPassengerWebActivity.class);
    // Unlike addPassenger, this tells the editor which passenger to open by its id.
    intent.putExtra("passengerId", passengerId);
    startActivityForResult(intent, requestCode);
  }
  
  @Override
  public final void addPassenger()
  {
    // No passengerId is passed here, unlike editPassenger.
    Intent intent = new Intent();
    intent.setClass(this, AddCommonPassengerWebActivity.class);
    startActivityForResult(intent, requestCode);
  }
  
  @Override
  public final void onResult(String data)
  {
    try
    {
      JSONObject json = new JSONObject(data);
      int code = json.getInt("code");
      if (code == 0)
      {
        JSONArray passengerArray = json.getJSONArray("data");
        // An empty array leaves the previous list untouched, but the page below is still reloaded.
        if (passengerArray.length() > 0)
        {
          this.passengers.clear();
          for (int index = 0; index < passengerArray.length(); index++)
          {
            // optString yields "" for a missing key, so an incomplete entry still becomes a bean
            // instead of aborting the loop.
            CommonPassengerBean passenger = new CommonPassengerBean();
            JSONObject obj = passengerArray.getJSONObject(index);
            passenger.setPassengerId(obj.optString("passengerid"));
            passenger.setName(obj.optString("name"));
            passenger.setType(obj.optString("type"));
            passenger.setIdCode(obj.optString("idcode"));
            passenger.setIdType(obj.optString("idtype"));
            passenger.setFfpId(obj.optString("ffpid"));
            this.passengers.add(passenger);
          }
        }
        this.webView.loadUrl(currentUrl);
      }
      else
      {
        // A non-zero code keeps the old list and leaves the page as it is.
        Toast.makeText(this, "常用乘机人信息查询失败", Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException e)
    {
      Toast.makeText(this, "常用乘机人信息查询失败", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public final String getContactsJson()
  {
    String temp = "";
    try
    {
      JSONObject result = new JSONObject();
      
      result.put("cabinNum", this.cabinNum);
      
      JSONArray passengersArray = new JSONArray();
      // The raw list is cast here. onResult only ever adds CommonPassengerBean, so each element
      // fits.
      for (CommonPassengerBean passenger : (List<CommonPassengerBean>)this.passengers)
      {
        JSONObject passengerJSON = passenger.toJson();
        if (passengerJSON != null) {
          passengersArray.put(passengerJSON);
        }
      }
      result.put("passengers", passengersArray);
      
      return result.toString();
    }
    catch (JSONException e) {}
    // Returned only when building the JSON throws; the page then receives an empty string.
    return temp;
  }
}
