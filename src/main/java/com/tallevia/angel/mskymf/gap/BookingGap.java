/*
 * Gives the booking screens one set of calls, each passing straight to the BookingWebActivity held
 * from the constructor. They cover searches and date changes, cabin, flight and bank choices,
 * passenger and contact selection, and order and payment submission. The getters return the
 * activity's strings unchanged. getCityCh is the one method that reads from elsewhere: it looks up
 * a city's name through CityConfig instead of asking the activity.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.booking.BookingWebActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.util.CityConfig;

public class BookingGap {
    private BookingWebActivity activity;

    public BookingGap(BookingWebActivity activity) {
        this.activity = activity;
    }

    public void addContact() {
        this.activity.addContact();
    }

    public void addPassenger() {
        this.activity.addPassenger();
    }

    public void booking() {
        this.activity.submitOrder();
    }

    public void changeSortType(String data) {
        this.activity.changeSortType(data);
    }

    /**
     * All five values reach confirmFlight unchanged and in the same order, so the two signatures
     * must change together.
     */
    public void confirm(int sortIndex, int cabinLevel, int stops, int rt, String productType) {
        this.activity.confirmFlight(sortIndex, cabinLevel, stops, rt, productType);
    }

    /**
     * The seven card and holder values pass to submitBooking in the same order. Nothing is
     * checked, trimmed or masked on the way.
     */
    public void confirmPayment(String cardNo, String idType, String expiry, String cvv, String holder, String mobile, String bankCode) {
        this.activity.submitBooking(cardNo, idType, expiry, cvv, holder, mobile, bankCode);
    }

    /**
     * getArrCityCh and getBookingArrivalCh call different activity methods, as do getDepCityCh and
     * getBookingDepartureCh. Each pair can therefore return different names.
     */
    public String getArrCityCh() {
        return activity.getArrCityCh();
    }

    public String getArrivalCode() {
        return activity.getArriveCityCode();
    }

    public String getBookingArrivalCh() {
        return activity.getArriveCityName();
    }

    public String getBookingDepartureCh() {
        return activity.getDepartCityName();
    }

    public String getBulletin() {
        return activity.getBulletinTitle();
    }

    public String getCityCh(String code) {
        // Looks up the code in the table that CityConfig.getCities builds for this activity with
        // false as its flag. It casts the entry to StringBeanWithExtras and returns its second
        // value, so the cast relies on every entry being of that type.
        return ((StringBeanWithExtras) CityConfig.getCities(this.activity, false).get(code)).getSecond();
    }

    public String getCommonPassengers() {
        return activity.getPassengersJson();
    }

    /**
     * getContact and loadData reach different activity methods: getContactJson and
     * getContactsJson.
     */
    public String getContact() {
        return activity.getContactJson();
    }

    /**
     * Returns nothing despite its name. It asks the activity to show a date dialog starting from
     * depDate.
     */
    public void getDate(String depDate) {
        this.activity.showDateDialog(depDate);
    }

    public String getDepCityCh() {
        return activity.getDepCityCh();
    }

    public String getDepartureCode() {
        return activity.getDepartCityCode();
    }

    public String getEI() {
        return activity.getRefundNotice();
    }

    public String getProductData() {
        return activity.getProductData();
    }

    public String getProductType() {
        return activity.getProductType();
    }

    public String getQueryResultData() {
        return activity.getQueryResultData();
    }

    public String getResultData() {
        return activity.getData();
    }

    public String getSelectedDate(int index) {
        return activity.getSelectedDate(index);
    }

    public String getTotalPayments() {
        return activity.getTotalPrice();
    }

    public String getTripType() {
        return activity.getTripType();
    }

    public void goAgreementTypeChoose(String tripType) {
        this.activity.showCabinDialog(tripType);
    }

    public void goBankChoose() {
        this.activity.showBankDialog();
    }

    public void goBookingCityChoose(int type) {
        this.activity.openCityChooser(type);
    }

    public void goContactDeatil(int position) {
        this.activity.editContact(position);
    }

    public void goContactList() {
        this.activity.openContactList();
    }

    public void goDateChoose(int opType, String depDate) {
        this.activity.showDatePicker(opType, depDate);
    }

    public void goOrderDetailInfo(String selection) {
        this.activity.confirmSelection(selection);
    }

    public void goPassengerDetail(String passengerId) {
        this.activity.editPassenger(passengerId);
    }

    public void goPassengerList() {
        this.activity.openPassengerList();
    }

    public void goWebpage(String url) {
        this.activity.openUrl(url);
    }

    public void jumpToInfoBulletin() {
        this.activity.openBulletin();
    }

    public String loadData() {
        return activity.getContactsJson();
    }

    /**
     * nextDay and previousDay share changeDay and differ only in the step, +1 or -1. Moving more
     * than one day takes repeated calls.
     */
    public void nextDay(String currentDate) {
        this.activity.changeDay(currentDate, 1);
    }

    public void previousDay(String currentDate) {
        this.activity.changeDay(currentDate, -1);
    }

    public void queryDefaultCabin(String cabinCode) {
        this.activity.autoSelectCabin(cabinCode);
    }

    /**
     * All seven strings go to saveQuery in the order received, with passenger counts and trip type
     * kept as text.
     */
    public void queryFlight(String departureCode, String arrivalCode, String departureTime, String returnTime, String baby, String child, String trip) {
        this.activity.saveQuery(departureCode, arrivalCode, departureTime, returnTime, baby, child, trip);
    }

    public void showTermsOfService() {
        this.activity.openNotice();
    }

    public void submitContact(int index) {
        this.activity.selectContact(index);
    }

    public void submitPassengers(String data) {
        this.activity.submitPassengers(data);
    }
}
