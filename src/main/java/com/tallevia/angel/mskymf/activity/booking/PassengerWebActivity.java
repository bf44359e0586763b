/*
 * Collects the passengers and a contact for one booking and forwards them, with the flight data,
 * to OrderDetailWebActivity. onCreate reads the booking extras and sets cabinNum to the smaller
 * seat count of the first two segments. After the login check it fills the contact from the stored
 * user and requests the saved passengers. onResult keeps just the first returned passenger as a
 * default. PassengerListWebActivity (code 102) and ContactListWebActivity (code 101) replace the
 * passengers or the contact, and each change is posted to handler. submitPassengers rebuilds both
 * from the page's form and starts the order page, while getContactsJson serves the current state
 * as JSON.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.PassengerRequester;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.domain.CommonPassengerBean;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.domain.booking.SortOption;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassengerWebActivity
  extends BookingWebActivity
{
  /**
   * Raw flight JSON from the "data" extra. It is parsed only for seat counts and is forwarded
   * unchanged to the order page.
   */
  private String data;
  private String sessionId;
  private SortOption confirmBean = new SortOption();
  private String deptCode;
  private String arriCode;
  private String tripType;
  private final int contactRequestCode = 101;
  private final int passengerRequestCode = 102;
  private NineFieldBean loggedInUser = null;
  /**
   * Replaced wholesale by a code 102 result, and cleared and refilled by onResult and
   * submitPassengers. It can become null if that result lacks "selectPassengers".
   */
  ArrayList passengers = new ArrayList();
  Contact contact = new Contact();
  /**
   * Stays 0 when no extras arrive or the segment JSON fails to parse. PassengerListWebActivity
   * then rejects every selection.
   */
  private int cabinNum = 0;
  private String productType = "";
  
  private void requestPassengerList()
  {
    new PassengerRequester(this).requestPassengerList();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK)
    {
      switch (requestCode)
      {
      // Refreshes the contact defaults from the stored user before fetching passengers, the same
      // steps onCreate takes after a successful login check.
      case 100: 
        this.loggedInUser = new UserService(this).getLoggedInUser();
        if (this.loggedInUser != null)
        {
          this.contact.setName(this.loggedInUser.getFourth());
          this.contact.setMobile(this.loggedInUser.getFifth());
          this.contact.setPhone(this.loggedInUser.getEighth());
        }
        requestPassengerList();
        break;
      case 101: 
        // The chosen contact replaces the whole object, including any name typed on the page, and
        // the change is posted to handler.
        this.contact = ((Contact)data.getSerializableExtra("selectcontact"));
        
        this.handler.post(new PassengerContactLoader(this));
        break;
      case 102: 
        // The picked list from PassengerListWebActivity replaces the current passengers, and the
        // change is posted to handler.
        this.passengers = data.getParcelableArrayListExtra("selectPassengers");
        
        this.handler.post(new PassengerListLoader(this));
        break;
      // Any other request code with RESULT_OK closes this activity.
      default: 
        finish();
      }
    }
    else
    {
      // On a non-OK result, no stored user closes the page. With a user but no passengers yet, for
      // example after leaving the list page with back, the default list is requested again.
      this.loggedInUser = new UserService(this).getLoggedInUser();
      if (this.loggedInUser == null)
      {
        finish();
      }
      else
      {
        if ((this.passengers == null) || (this.passengers.size() == 0)) {
          requestPassengerList();
        }
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      this.data = extras.getString("data");
      this.sessionId = extras.getString("sessionId");
      this.confirmBean = ((SortOption)extras.getSerializable("confirmBean"));
      this.deptCode = extras.getString("deptCode");
      this.arriCode = extras.getString("arriCode");
      this.tripType = extras.getString("tripType");
      this.productType = extras.getString("productType");
      try
      {
        // Trace: segments with "A" and "5" give 10, then 5, so cabinNum is 5. With "3" and "A", 10
        // is not smaller than 3, so cabinNum stays 3. Only indexes 0 and 1 are read.
        JSONObject json = new JSONObject(this.data);
        JSONArray segmentArray = json.getJSONObject("selectedWsAirSegments").getJSONArray("wsSegmentBean");
        
        // "A" stands for 10 available seats; the smaller count of both segments applies
        JSONObject wsProductCabinSelected = segmentArray.getJSONObject(0).getJSONObject("wsProductCabinSelected");
        String cabin = wsProductCabinSelected.getString("cabinNum");
        if ("A".equalsIgnoreCase(cabin)) {
          this.cabinNum = 10;
        } else {
          this.cabinNum = Integer.valueOf(cabin).intValue();
        }
        if (segmentArray.length() > 1)
        {
          wsProductCabinSelected = segmentArray.getJSONObject(1).getJSONObject("wsProductCabinSelected");
          cabin = wsProductCabinSelected.getString("cabinNum");
          int cabinNumReturn = 0;
          if ("A".equalsIgnoreCase(cabin)) {
            cabinNumReturn = 10;
          } else {
            cabinNumReturn = Integer.valueOf(cabin).intValue();
          }
          if (cabinNumReturn < this.cabinNum) {
            this.cabinNum = cabinNumReturn;
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    currentUrl = "file:///android_asset/html/booking/passenger.html";
    
    this.webView.loadUrl(currentUrl);
    // Same login gate as PassengerListWebActivity. Without a valid login, neither the contact nor
    // the passengers are filled here.
    if ((B2CLoginHelper.isLoggedIn(this)) && (!B2CLoginHelper.needsLogin(this)))
    {
      this.loggedInUser = new UserService(this).getLoggedInUser();
      if (this.loggedInUser != null)
      {
        // The contact defaults to the user's fourth, fifth and eighth fields, used as name, mobile
        // and phone.
        this.contact.setName(this.loggedInUser.getFourth());
        this.contact.setMobile(this.loggedInUser.getFifth());
        this.contact.setPhone(this.loggedInUser.getEighth());
      }
      requestPassengerList();
    }
    else
    {
      B2CLoginHelper.startLogin(this);
    }
  }
  
  @Override
  public final void openPassengerList()
  {
    Intent intent = new Intent();
    intent.setClass(this, PassengerListWebActivity.class);
    // Forwards the seat limit so the list page can reject too many picks.
    intent.putExtra("cabinNum", this.cabinNum);
    startActivityForResult(intent, 102);
  }
  
  @Override
  public final void openContactList()
  {
    Intent intent = new Intent();
    intent.setClass(this, ContactListWebActivity.class);
    
    startActivityForResult(intent, 101);
  }
  
  @Override
  public final void submitPassengers(String data)
  {
    try
    {
      JSONObject json = new JSONObject(data);
      // The contact is overwritten before the passengers are parsed. A later missing key therefore
      // leaves the new contact in place while the passengers stay as they were.
      this.contact.setName(json.getString("contactName"));
      this.contact.setMobile(json.getString("contactMobile"));
      this.contact.setPhone(json.getString("contactPhone"));
      JSONArray passengerArray = json.getJSONArray("passengers");
      // getString aborts on the first missing key, and then the order page below does not open.
      if (passengerArray.length() > 0)
      {
        // An empty "passengers" array keeps the current list, and the order page still opens with
        // it.
        this.passengers.clear();
        for (int i = 0; i < passengerArray.length(); i++)
        {
          CommonPassengerBean passenger = new CommonPassengerBean();
          // The form uses the keys "pname" and "idType", unlike the "name" and "idtype" keys read
          // from the server reply in onResult.
          passenger.setName(passengerArray.getJSONObject(i).getString("pname"));
          
          passenger.setIdCode(passengerArray.getJSONObject(i).getString("idcode"));
          passenger.setFfpId(passengerArray.getJSONObject(i).getString("ffpid"));
          passenger.setIdType(passengerArray.getJSONObject(i).getString("idType"));
          passenger.setPassengerId(passengerArray.getJSONObject(i).getString("passengerid"));
          passenger.setType(passengerArray.getJSONObject(i).getString("type"));
          this.passengers.add(passenger);
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, OrderDetailWebActivity.class);
    // Carries the flight data and booking extras received in onCreate, plus the collected
    // passengers and contact, to the order page in one bundle.
    Bundle bundle = new Bundle();
    bundle.putString("data", this.data);
    bundle.putString("sessionId", this.sessionId);
    bundle.putSerializable("confirmBean", this.confirmBean);
    bundle.putString("appUserId", this.loggedInUser.getFirst());
    bundle.putParcelableArrayList("passengers", this.passengers);
    bundle.putSerializable("contact", this.contact);
    bundle.putString("deptCode", this.deptCode);
    bundle.putString("arriCode", this.arriCode);
    bundle.putString("tripType", this.tripType);
    bundle.putString("productType", this.productType);
    intent.putExtras(bundle);
    startActivity(intent);
  }
  
  @Override
  public final String getContactsJson()
  {
    String temp = "";
    try
    {
      JSONObject result = new JSONObject();
      JSONArray passengerList = new JSONArray();
      // Guards against the null list a code 102 result can leave. An empty list still yields an
      // empty "passengers" array.
      if ((this.passengers != null) && (this.passengers.size() > 0)) {
        for (Iterator it = this.passengers.iterator(); it.hasNext();)
        {
          CommonPassengerBean passenger = (CommonPassengerBean)it.next();
          JSONObject passengerJSON = passenger.toJson();
          if (passengerJSON != null) {
            passengerList.put(passengerJSON);
          }
        }
      }
      result.put("passengers", passengerList);
      // Unlike the list page, this JSON also carries the contact next to cabinNum.
      result.put("contact", this.contact.toJson());
      result.put("cabinNum", this.cabinNum);
      return result.toString();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Reached only when building the JSON fails; the page then gets an empty string.
    return temp;
  }
  
  @Override
  public final void onResult(String data)
  {
    try
    {
      JSONObject json = new JSONObject(data);
      int code = json.getInt("code");
      // optString yields "" when "method" is absent, so such a reply matches no handled method and
      // is ignored.
      String resultMethod = json.optString("method");
      switch (code)
      {
      case 0: 
        if ("B2C_COMMON_PASSENGER_QUERYALL".equalsIgnoreCase(resultMethod))
        {
          CommonPassengerBean passenger = new CommonPassengerBean();
          JSONArray passengerArray = json.getJSONArray("data");
          // Only the entry at index 0 is read. When the array is empty, a bean with no fields set
          // is still added, so the list always ends with exactly one element here.
          this.passengers.clear();
          if (passengerArray.length() > 0)
          {
            JSONObject obj = passengerArray.getJSONObject(0);
            passenger.setPassengerId(obj.optString("passengerid"));
            passenger.setName(obj.optString("name"));
            passenger.setType(obj.optString("type"));
            passenger.setIdCode(obj.optString("idcode"));
            passenger.setIdType(obj.optString("idtype"));
            passenger.setFfpId(obj.optString("ffpid"));
          }
          this.passengers.add(passenger);
          this.handler.post(new PassengerDataLoader(this));
        }
        break;
      default: 
        // For a non-zero code the server's message is shown. If "message" is missing, getString
        // throws and the generic failure toast below appears instead.
        Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException e)
    {
      Toast.makeText(this, "乘机人信息获取失败", Toast.LENGTH_SHORT).show();
    }
  }
}
