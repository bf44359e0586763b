/*
 * Forwards each check-in call to the CheckinWebActivity held from the constructor. The calls cover
 * journey and passenger-flight lookups, choosing seats, certificate types and cities, confirming
 * or cancelling check-in, and viewing boarding passes or QR codes. The getters only return the
 * activity's strings unchanged.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.checkin.CheckinWebActivity;

public class CheckinGap {
    private CheckinWebActivity activity;

    public CheckinGap(CheckinWebActivity activity) {
        this.activity = activity;
    }

    /**
     * cancelCheckin reaches cancelCheckin, so cancellation goes through the activity's generic code
     * submission.
     */
    public void cancelCheckin(String data) {
        this.activity.cancelCheckin(data);
    }

    public void changeCity(String flightInfo) {
        this.activity.queryProtocolByCity(flightInfo);
    }

    public void chooseSeat() {
        this.activity.showSeatDialog();
    }

    /**
     * The three strings reach submitCheckin unchanged and in the same order.
     */
    public void confirmCheckin(String psrInfo, String passengersInfo, String entryInfo) {
        this.activity.submitCheckin(psrInfo, passengersInfo, entryInfo);
    }

    /**
     * The getter names differ from the activity methods they reach: getCheckinData returns
     * getSuccessData, and getConfirmData returns getHandleData.
     */
    public String getCheckinData() {
        return activity.getSuccessData();
    }

    public String getConfirmData() {
        return activity.getHandleData();
    }

    public String getEboardingpassData() {
        return activity.getEboardingData();
    }

    public String getJourneyData() {
        return activity.getJourneyData();
    }

    public String getProtocolData() {
        return activity.getProtocolData();
    }

    public String getPsrFltData() {
        return activity.getPsrData();
    }

    public void goCertTypeChoose() {
        this.activity.showCertTypeDialog();
    }

    public void goProtocolCityChoose() {
        this.activity.showDepCityDialog();
    }

    public void goWebPageCheckin(String data) {
        this.activity.openUrl(data);
    }

    public void handleCheckin() {
        this.activity.openHandleCheckin();
    }

    public void infoInput(String type) {
        this.activity.openInfoInput(type);
    }

    /**
     * Passes the name, certificate code, certificate number and mobile to submitDocument, in that
     * order.
     */
    public void queryJourney(String name, String certCode, String certNo, String mobile) {
        this.activity.submitDocument(name, certCode, certNo, mobile);
    }

    /**
     * passData goes to queryFlightsByMobile unchanged, as one string.
     */
    public void queryPsrFlt(String passData) {
        this.activity.queryFlightsByMobile(passData);
    }

    public void viewEboardingpass() {
        this.activity.openEboardingPass();
    }

    public void viewQr() {
        this.activity.openQrCode();
    }
}
