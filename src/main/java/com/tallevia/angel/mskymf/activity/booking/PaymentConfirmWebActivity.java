/*
 * Last booking step: parses the order reply passed as "data" into the price, ids, date, time and a
 * bank list, then loads the payment page. getData and getTotalPrice return that state as strings.
 * showBankDialog offers the banks in a single-choice dialog. submitBooking packs card details and
 * order fields into a TicketBooking and hands it to BookingService. onResult reads a reply whose
 * data carries isFinish and htmlContent: a finished payment shows a success dialog, and any other
 * outcome opens the returned HTML in WebPagePayWebActivity. The back key is swallowed on this
 * page.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.BookingService;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.domain.booking.BankChoice;
import com.tallevia.angel.mskymf.domain.booking.TicketBooking;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmWebActivity
  extends BookingWebActivity
{
  /**
   * Index into banks of the preselected bank. The last entry whose firstChoose is "1" wins, and it
   * stays 0 when none is.
   */
  int selectedIndex = 0;
  List banks = new ArrayList();
  
  private String orderData;
  
  private String totalPrice;
  
  private String orderId;
  
  private String billId;
  
  private String orderDate;
  
  private String orderTime;
  
  private String appUserId;
  
  private TicketBooking ticketBooking;
  
  private ArrayList passengers = new ArrayList();
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Hidden because this step has no next page.
    this.nextButton.setVisibility(View.INVISIBLE);
    
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      this.orderData = extras.getString("data");
      this.appUserId = extras.getString("appUserId");
      this.passengers = extras.getParcelableArrayList("passengers");
    }
    try
    {
      JSONObject json = new JSONObject(this.orderData);
      // The order fields come before the banks. getString throws on the first missing key, so the
      // fields and banks read before it stay and the rest are skipped.
      this.totalPrice = json.getString("totalPrice");
      
      this.orderId = json.getString("orderId");
      this.billId = json.getString("billId");
      this.orderDate = json.getString("orderDate");
      this.orderTime = json.getString("orderTime");
      JSONArray bankList = json.getJSONArray("bankList");
      for (int index = 0; index < bankList.length(); index++)
      {
        JSONObject obj = bankList.getJSONObject(index);
        BankChoice bank = new BankChoice();
        bank.setBankCode(obj.getString("bankCode"));
        bank.setBankCn(obj.getString("bankCn"));
        bank.setIsOn(obj.getString("isOn"));
        bank.setJumpFlag(obj.getString("jumpFlag"));
        this.banks.add(bank);
        // Example: with three banks where only the second has firstChoose "1", selectedIndex
        // becomes 1 and that bank is checked when the dialog opens.
        if ("1".equalsIgnoreCase(obj.getString("firstChoose"))) {
          this.selectedIndex = index;
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    currentUrl = "file:///android_asset/html/booking/payment_confirm.html";
    this.webView.loadUrl(currentUrl);
  }
  
  @Override
  public final String getData()
  {
    JSONObject result = new JSONObject();
    try
    {
      // The order reply is stored as a string value, not as a nested object.
      result.put("data", this.orderData);
      
      UserService service = new UserService(this);
      NineFieldBean user = service.getLoggedInUser();
      String name = "";
      String idno = "";
      String mobile = "";
      // Without a stored user, name, idno and mobile go out as empty strings.
      if (user != null)
      {
        name = user.getFourth();
        idno = user.getSixth();
        mobile = user.getFifth();
      }
      result.put("name", name);
      result.put("idno", idno);
      result.put("mobile", mobile);
      
      // Tells the page which bank is currently selected.
      result.put("dataIndex", this.selectedIndex);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return result.toString();
  }
  
  @Override
  public final String getTotalPrice()
  {
    return this.totalPrice;
  }
  
  @Override
  public final void showBankDialog()
  {
    // Items keep the order of banks, so a position in the dialog is the same index into banks.
    String[] items = new String[this.banks.size()];
    for (int index = 0; index < this.banks.size(); index++) {
      items[index] = ((BankChoice)this.banks.get(index)).getBankCn();
    }
    new AlertDialog.Builder(this).setTitle("发卡行").setSingleChoiceItems(items, this.selectedIndex, new BankSelectListener(this, items)).setNegativeButton("取消", null).show();
  }
  
  @Override
  public final void submitBooking(String cardNo, String idType, String expiry, String cvv, String holder, String mobile, String bankCode)
  {
    // When a fresh login is needed, only relogin starts and nothing is submitted.
    if (B2CLoginHelper.needsLogin(this))
    {
      B2CLoginHelper.startRelogin(this);
    }
    else
    {
      this.ticketBooking = new TicketBooking();
      this.ticketBooking.setBillNo(this.billId);
      // "#.00" always prints two decimals and omits a zero integer part. A totalPrice of "1200"
      // becomes "1200.00", and "0.5" becomes ".50".
      DecimalFormat df = new DecimalFormat("#.00");
      double orderMount = Double.parseDouble(this.totalPrice);
      this.ticketBooking.setOrderAmount(df.format(orderMount));
      this.ticketBooking.setOrderDate(this.orderDate);
      this.ticketBooking.setOrderTime(this.orderTime);
      this.ticketBooking.setCardNo(cardNo);
      this.ticketBooking.setCardCode(cvv);
      this.ticketBooking.setBankType(bankCode);
      this.ticketBooking.setCardName(holder);
      this.ticketBooking.setIdType(idType);
      this.ticketBooking.setCardMobile(mobile);
      this.ticketBooking.setOrderNo(this.orderId);
      // expiry needs at least 5 characters. For "1234x678", month gets "678", year gets "1234",
      // and the character at index 4 is dropped.
      this.ticketBooking.setMonth(expiry.substring(5));
      this.ticketBooking.setYear(expiry.substring(0, 4));
      this.ticketBooking.setAppUserId(this.appUserId);
      // These fields are fixed constants, sent unchanged with every payment.
      this.ticketBooking.setBankId("YEEPAYEPOS");
      this.ticketBooking.setOrderType("normal");
      this.ticketBooking.setCurrency("IDCARD");
      this.ticketBooking.setLanguage("CN");
      this.ticketBooking.setOrderCurType("CNY");
      this.ticketBooking.setCnpType("0");
      this.ticketBooking.setPayType("10");
      this.ticketBooking.setReturnId("id_mfmp_cn");
      BookingService service = new BookingService(this);
      // submitBankPayment receives the filled TicketBooking; no result is read back within this
      // method.
      service.submitBankPayment(this.ticketBooking);
    }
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
        // The "data" member is itself a JSON string, so it is parsed a second time.
        JSONObject obj = new JSONObject(json.getString("data"));
        // Only isFinish "1" counts as finished. Any other value, or a missing key, opens the web
        // payment page with htmlContent, or "" when that key is absent.
        if ("1".equalsIgnoreCase(obj.optString("isFinish"))) {
          new AlertDialog.Builder(this).setMessage(R.string.paymentSuccessInfo).setPositiveButton("确定", new PaymentExitListener(this)).show();
        } else {
          String htmlContent = obj.optString("htmlContent");
          Intent intent = new Intent();
          intent.setClass(this, WebPagePayWebActivity.class);
          intent.putExtra("htmlContent", htmlContent);
          this.startActivity(intent);
        }
      }
      else
      {
        // A non-zero code shows the server's message. A missing "message" falls through to the
        // generic payment-failed toast below.
        Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException e)
    {
      Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // the back key is swallowed on this page
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    // Every key other than back keeps the base class handling.
    return super.onKeyDown(keyCode, event);
  }
}
