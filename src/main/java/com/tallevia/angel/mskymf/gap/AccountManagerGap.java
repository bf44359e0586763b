/*
 * Turns each incoming call into one call on the ManagerWebActivity it was built with. This gives
 * the account screens one shared set of entry points for passwords, profile, passengers, contacts
 * and saved routes. Most methods pass their arguments on unchanged or return the activity's string
 * as is. jump is the one that decides something: it maps an integer code to a screen class and
 * starts that screen from the activity. The activity passed to the constructor is the only state,
 * and every forwarding call uses it.
 */
package com.tallevia.angel.mskymf.gap;

import android.content.Intent;

import com.tallevia.angel.mskymf.activity.accountmanager.AddCommonRouteWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AddContactWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.CommonPassengerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.CommonRouteWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.ContactWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.ManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.PasswordManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.RegisterModifyWebActivity;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;

public class AccountManagerGap {
    /**
     * Set once in the constructor and never replaced, so all calls act on the same activity
     * instance.
     */
    private ManagerWebActivity activity;

    public AccountManagerGap(ManagerWebActivity activity) {
        this.activity = activity;
    }

    public void B2CModifyPsd(String oldPSD, String newPSD) {
        this.activity.modifyPassword(oldPSD, newPSD);
    }

    public void addCommonRoute() {
        this.activity.addRoute();
    }

    public void addContact(String data) {
        this.activity.addContact(data);
    }

    /**
     * addPassenger hands its data to savePassenger, while goToAddPassenger is the method that
     * reaches addPassenger.
     */
    public void addPassenger(String passData) {
        this.activity.savePassenger(passData);
    }

    public void b2cRegister(String certNo, String telNo) {
        this.activity.register(certNo, telNo);
    }

    public void chooseType(int type) {
    }

    /**
     * Routes and contacts are removed by list row index, while deleteLPassengerDetail removes a
     * passenger by a string id.
     */
    public void deleteCommonRoute(int rowIndex) {
        this.activity.confirmDeleteRoute(rowIndex);
    }

    public void deleteContactDetail(int rowIndex) {
        this.activity.confirmDeleteContact(rowIndex);
    }

    public void deleteLPassengerDetail(String passId) {
        this.activity.confirmDeletePassenger(passId);
    }

    public String getB2CInfoByClient() {
        return activity.getUserInfo();
    }

    public String getDepartureCh() {
        return activity.getDepartureCityName();
    }

    public String getArrivalCh() {
        return activity.getArrivalCityName();
    }

    public void goCityChoose(int type) {
        this.activity.openCityChooser(type);
    }

    public void editCommonRoute() {
        this.activity.updateRoute();
    }

    /**
     * goCommonRouteDetail and goContactDetail pick an entry by row index, while goPassengerDetail
     * picks by passenger id, matching the delete methods.
     */
    public void goCommonRouteDetail(int rowIndex) {
        this.activity.editRoute(rowIndex);
    }

    public void goContactDetail(int rowIndex) {
        this.activity.editContact(rowIndex);
    }

    public void editContact(String passData) {
        this.activity.updateContact(passData);
    }

    public void editPassenger(String passData) {
        this.activity.updatePassenger(passData);
    }

    public void goPassengerDetail(String passId) {
        this.activity.editPassenger(passId);
    }

    public void goToAddPassenger() {
        this.activity.addPassenger();
    }

    /**
     * Only codes 0 to 5, 7 and 10 have a screen. The codes 6, 8 and 9, and any other value, reach
     * the default, which returns before anything starts. For example, jump(4) opens
     * CommonRouteWebActivity and jump(6) does nothing.
     */
    public void jump(int destination) {
        // Starts as an empty intent and is made explicit by setClass in each case, so the target
        // is a fixed class and is not chosen by an action.
        Intent intent = new Intent();
        switch (destination) {
            case 0:
                // 个人信息
                intent.setClass(this.activity, RegisterModifyWebActivity.class);
                break;
            case 1:
                // 密码管理
                intent.setClass(this.activity, PasswordManagerWebActivity.class);
                break;
            case 2:
                // 常用旅客
                intent.setClass(this.activity, CommonPassengerWebActivity.class);
                break;
            case 3:
                // 常用联系人
                intent.setClass(this.activity, ContactWebActivity.class);
                break;
            case 4:
                // 预设行程
                intent.setClass(this.activity, CommonRouteWebActivity.class);
                break;
            case 5:
                // 添加预设行程
                intent.setClass(this.activity, AddCommonRouteWebActivity.class);
                break;
            case 7:
                // 添加常用联系人
                intent.setClass(this.activity, AddContactWebActivity.class);
                break;
            case 10:
                // 我的订单
                intent.setClass(this.activity, OrderRecentListWebActivity.class);
                break;
            default:
                return;
        }
        // This line is reached only after a case has set a class, so the intent here always names
        // a target.
        this.activity.startActivity(intent);
    }

    public String loadData() {
        return activity.getContactJson();
    }

    public void modifyB2CInfo(String data) {
        this.activity.modifyUserInfo(data);
    }

    public void popIdDialog() {
        this.activity.showIdTypeDialog();
    }
}
