package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.ffp.FFPWebActivity;
import com.tallevia.angel.mskymf.util.Md5Util;

/**
 * Forwards FFP page calls to FFPWebActivity. The activity field is package-private, unlike the
 * private field in most other bridges.
 */
public class FFPGap {
    FFPWebActivity activity;

    public FFPGap(FFPWebActivity ffpWebActivity) {
        this.activity = ffpWebActivity;
    }

    public void alertResult(int result) {
        this.activity.showResultAlert(result);
    }

    /**
     * chooseDate_exrd reaches chooseExchangeRecordDate and chooseDate_flrd reaches
     * chooseFlightRecordDate. Type and date pass through unchanged.
     */
    public void chooseDate_exrd(int type, String date) {
        this.activity.chooseExchangeRecordDate(type, date);
    }

    public void chooseDate_flrd(int type, String date) {
        this.activity.chooseFlightRecordDate(type, date);
    }

    public void ffpRegister(String data) {
        this.activity.submitRegister(data);
    }

    public String getArrival() {
        return activity.getArrival();
    }

    public String getArrivalCode() {
        return activity.getArrivalCode();
    }

    public String getContent() {
        return activity.getContent();
    }

    /**
     * Despite the get prefix, this returns nothing and only calls requestDate.
     */
    public void getDate(String data) {
        this.activity.requestDate(data);
    }

    public String getDeparture() {
        return activity.getDeparture();
    }

    public String getDepartureCode() {
        return activity.getDepartureCode();
    }

    public String getExchangeRecordInfo() {
        return activity.getExchangeRecordInfo();
    }

    /**
     * Returns nothing and only starts queryFFPInfo, unlike getFFPInfoByClient, which returns a
     * string.
     */
    public void getFFPInfo() {
        this.activity.queryFFPInfo();
    }

    public String getFFPInfoByClient() {
        return activity.getFFPInfoByClient();
    }

    public String getFFPMainPanelInfo() {
        return activity.getFFPMainPanelInfo();
    }

    /**
     * The three count getters return int, while the other getters return strings.
     */
    public int getFlightExchangeCount() {
        return activity.getFlightExchangeCount();
    }

    public String getFlightExchangeInfo() {
        return activity.getFlightExchangeInfo();
    }

    public int getFlightRecordCount() {
        return activity.getFlightRecordCount();
    }

    public String getFlightRecordInfo() {
        return activity.getFlightRecordInfo();
    }

    public String getFlyRecord() {
        return activity.getFlyRecord();
    }

    public int getFreezeRecordCount() {
        return activity.getFreezeRecordCount();
    }

    public String getFreezeRecordInfo() {
        return activity.getFreezeRecordInfo();
    }

    public String getLoginResult() {
        return "";
    }

    public String getMileRecord() {
        return activity.getMileRecord();
    }

    public int getOtherExchangeCount() {
        return activity.getOtherExchangeCount();
    }

    public String getOtherExchangeInfo() {
        return activity.getOtherExchangeInfo();
    }

    public String getPartnerRecordInfo() {
        return activity.getPartnerRecordInfo();
    }

    public String getRegistData() {
        return activity.getRegistData();
    }

    public String getSelfSupplyRlt() {
        return activity.getSelfSupplyRlt();
    }

    public String getSupplyRecord() {
        return activity.getSupplyRecord();
    }

    public void goCityChoose(int type) {
        this.activity.openCityChooser(type);
    }

    public void goDateChoose(int type, String date) {
        this.activity.openDateChooser(type, date);
    }

    public void goRegister() {
        this.activity.openRegister();
    }

    public void loginffp(String name, String pwd, String code) {
        this.activity.login(name, pwd);
    }

    public String md5(String data) {
        return Md5Util.md5(data);
    }

    public void modifyFFPInfo(String data) {
        this.activity.modifyFFPInfo(data);
    }

    public void popIdDialog() {
        this.activity.showIdDialog();
    }

    public void popMsgWayDialog() {
        this.activity.showMsgWayDialog();
    }

    public void popServiceRuleDialog() {
        this.activity.showServiceRuleDialog();
    }

    public void queryExchangeInfo(String number, String code) {
        this.activity.queryExchangeInfo(number, code);
    }

    public void queryFlightRdInfo(String start, String end) {
        this.activity.queryFlightRecordInfo(start, end);
    }

    public void queryFlyRecord() {
        this.activity.queryFlyRecord();
    }

    public void queryFreezeInfo(String start, String end) {
        this.activity.queryFreezeInfo(start, end);
    }

    public void queryMileRecord() {
        this.activity.queryMileRecord();
    }

    public void queryOtherExchangeInfo(String start, String end) {
        this.activity.queryOtherExchangeInfo(start, end);
    }

    public void queryPartnerInfo(String start, String end) {
        this.activity.queryPartnerInfo(start, end);
    }

    public void querySupplyRecord(String start, String end) {
        this.activity.querySupplyRecord(start, end);
    }

    public void selfSupplyMile(String start, String ffpNo, String psgName, String psgNo, String ffpType, String suppMiles, String certificate) {
        this.activity.selfSupplyMile(ffpNo, psgName, psgNo, ffpType, suppMiles, certificate);
    }

    /**
     * Each shift2 method switches the activity to one record view. Java method names are
     * case-sensitive, so callers must match the mixed casing of shift2flightRecord and
     * shift2FlyRecord exactly.
     */
    public void shift2FlyRecord() {
        this.activity.shiftToFlyRecord();
    }

    public void shift2FreezeRecord() {
        this.activity.shiftToFreezeRecord();
    }

    public void shift2MileRecord() {
        this.activity.shiftToMileRecord();
    }

    public void shift2OtherExchange() {
        this.activity.shiftToOtherExchange();
    }

    public void shift2SupplyRecord() {
        this.activity.shiftToSupplyRecord();
    }

    public void shift2flightExchange() {
        this.activity.shiftToFlightExchange();
    }

    public void shift2flightRecord() {
        this.activity.shiftToFlightRecord();
    }

    public void shift2partnerRecord() {
        this.activity.shiftToPartnerRecord();
    }

    public void shift2selfSupply() {
        this.activity.shiftToSelfSupply();
    }

}
