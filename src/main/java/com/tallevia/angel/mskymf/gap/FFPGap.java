/*
 * Forwards login, registration, profile edits, record queries, date and city pickers and screen
 * switches to the FFPWebActivity held from the constructor. The query methods return nothing.
 * Their data is read back through separate getters, which return counts as ints and records as
 * strings. md5 is the only method that answers through a utility instead of the activity.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.ffp.FFPWebActivity;
import com.tallevia.angel.mskymf.util.Md5Util;

public class FFPGap {
    /**
     * Has no access modifier, so other classes in this package can read or replace it.
     */
    FFPWebActivity activity;

    public FFPGap(FFPWebActivity activity) {
        this.activity = activity;
    }

    /**
     * result is passed as is to showResultDialog.
     */
    public void alertResult(int result) {
        this.activity.showResultDialog(result);
    }

    /**
     * chooseDate_exrd and chooseDate_flrd both reach showDatePicker. Type and date pass through unchanged.
     */
    public void chooseDate_exrd(int type, String date) {
        this.activity.showDatePicker(type, date);
    }

    public void chooseDate_flrd(int type, String date) {
        this.activity.showDatePicker(type, date);
    }

    /**
     * The whole registration payload arrives as one string and goes to submitRegisterData
     * unchanged.
     */
    public void ffpRegister(String data) {
        this.activity.submitRegisterData(data);
    }

    public String getArrival() {
        return activity.getArrivalCityName();
    }

    public String getArrivalCode() {
        return activity.getArrivalCityCode();
    }

    public String getContent() {
        return activity.getServiceContent();
    }

    /**
     * Despite the get prefix, this returns nothing and only calls showDatePickerFor.
     */
    public void getDate(String data) {
        this.activity.showDatePickerFor(data);
    }

    public String getDeparture() {
        return activity.getDepartureCityName();
    }

    public String getDepartureCode() {
        return activity.getDepartureCityCode();
    }

    public String getExchangeRecordInfo() {
        return activity.getExchangeRecords();
    }

    /**
     * Returns nothing despite the get prefix and only starts queryFfpInfo. getFFPInfoByClient is
     * the method that returns the activity's getFfpInfo string.
     */
    public void getFFPInfo() {
        this.activity.queryFfpInfo();
    }

    public String getFFPInfoByClient() {
        return activity.getFfpInfo();
    }

    public String getFFPMainPanelInfo() {
        return activity.getUserInfoJson();
    }

    /**
     * Counts come back from the activity as ints, separate from the record strings, so a caller
     * reads a count and its data with two calls.
     */
    public int getFlightExchangeCount() {
        return activity.getExchangeCount();
    }

    public String getFlightExchangeInfo() {
        return activity.getExchangeData();
    }

    public int getFlightRecordCount() {
        return activity.getFlightCount();
    }

    public String getFlightRecordInfo() {
        return activity.getFlightData();
    }

    /**
     * getFlyRecord and queryFlyRecord, like getMileRecord and queryMileRecord, pair a reader with
     * a void query.
     */
    public String getFlyRecord() {
        return activity.getFlyRecord();
    }

    public int getFreezeRecordCount() {
        return activity.getFreezeCount();
    }

    public String getFreezeRecordInfo() {
        return activity.getFreezeRecords();
    }

    public String getLoginResult() {
        return "";
    }

    public String getMileRecord() {
        return activity.getMileRecords();
    }

    public int getOtherExchangeCount() {
        return activity.getOtherExchangeCount();
    }

    public String getOtherExchangeInfo() {
        return activity.getOtherExchangeData();
    }

    public String getPartnerRecordInfo() {
        return activity.getPartnerRecords();
    }

    public String getRegistData() {
        return activity.getRegisterData();
    }

    public String getSelfSupplyRlt() {
        return activity.getSelfSupplyResult();
    }

    public String getSupplyRecord() {
        return activity.getResultData();
    }

    public void goCityChoose(int type) {
        this.activity.openCityChooser(type);
    }

    /**
     * Reaches the same showDatePicker as both chooseDate methods, with type and date unchanged.
     */
    public void goDateChoose(int type, String date) {
        this.activity.showDatePicker(type, date);
    }

    public void goRegister() {
        this.activity.openRegister();
    }

    public void loginffp(String name, String pwd, String code) {
        this.activity.doLogin(name, pwd);
    }

    /**
     * Returns whatever Md5Util.md5 gives for data, with no activity state involved.
     */
    public String md5(String data) {
        return Md5Util.md5(data);
    }

    public void modifyFFPInfo(String data) {
        this.activity.modifyProfile(data);
    }

    /**
     * Here popIdDialog opens the card type dialog, while in AccountManagerGap it opens the id type
     * dialog.
     */
    public void popIdDialog() {
        this.activity.showCardTypeDialog();
    }

    public void popMsgWayDialog() {
        this.activity.showMsgWayDialog();
    }

    public void popServiceRuleDialog() {
        this.activity.openServiceRule();
    }

    public void queryExchangeInfo(String number, String code) {
        this.activity.queryExchangeRecords(number, code);
    }

    /**
     * Start and end are passed as text in the order received, and nothing checks that start comes
     * first.
     */
    public void queryFlightRdInfo(String start, String end) {
        this.activity.queryFlightRecords(start, end);
    }

    public void queryFlyRecord() {
        this.activity.queryFlyRecord();
    }

    /**
     * The freeze, partner and supply queries also pass start and end straight through, each to its
     * own activity method.
     */
    public void queryFreezeInfo(String start, String end) {
        this.activity.queryFreezeRecords(start, end);
    }

    public void queryMileRecord() {
        this.activity.queryMileRecords();
    }

    public void queryOtherExchangeInfo(String start, String end) {
        this.activity.queryExchangeRecords(start, end);
    }

    public void queryPartnerInfo(String start, String end) {
        this.activity.submitPartnerQuery(start, end);
    }

    public void querySupplyRecord(String start, String end) {
        this.activity.submitSupplyRecord(start, end);
    }

    public void selfSupplyMile(String start, String flightNo, String flightDate, String cabin, String flightSeg, String carrier, String ticketNo) {
        this.activity.submitTravelInfo(flightNo, flightDate, cabin, flightSeg, carrier, ticketNo);
    }

    /**
     * The shift2 methods take no arguments and each calls one open method, so the screen that
     * appears depends only on which method is called.
     */
    public void shift2FlyRecord() {
        this.activity.openFlyRecordResult();
    }

    public void shift2FreezeRecord() {
        this.activity.openFreezeRecord();
    }

    public void shift2MileRecord() {
        this.activity.openMileRecordResult();
    }

    public void shift2OtherExchange() {
        this.activity.openOtherExchangeRd();
    }

    public void shift2SupplyRecord() {
        this.activity.openSupplyRecordQuery();
    }

    public void shift2flightExchange() {
        this.activity.openExchangeRd();
    }

    public void shift2flightRecord() {
        this.activity.openFlightQuery();
    }

    public void shift2partnerRecord() {
        this.activity.openPartnerQuery();
    }

    public void shift2selfSupply() {
        this.activity.openSelfSupplyMile();
    }

}
