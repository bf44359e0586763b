/*
 * Passes order actions straight to the OrderWebActivity it was built with: cancelling, paying,
 * checking in, opening detail and history screens, refreshing and querying orders, and picking
 * dates. Only getOrderInfo returns a value, which is the activity's order data as a string. The
 * activity reference is the only state it keeps.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.order.OrderWebActivity;

public class OrderGap {
    OrderWebActivity activity;
    
    public OrderGap(OrderWebActivity activity) {
        this.activity = activity;
    }
    
    public void cancelOrder(String orderNo) {
        activity.cancelOrder(orderNo);
    }
    
    public void chooseDate_order(int type, String dateStr) {
        activity.showDatePicker(type, dateStr);
    }
    
    public String getOrderInfo() {
        return activity.getOrderData();
    }
    
    public void getOrderList() {
    }
    
    public void getRecentOrderList() {
        activity.refreshOrders();
    }
    
    public void goCheckInService(String orderNo) {
        activity.checkInOrder(orderNo);
    }
    
    public void goCheckInWelcome() {
        activity.openCheckin();
    }
    
    public void goOrderPay() {
        activity.payOrder();
    }
    
    public void goQueryHistory() {
        activity.openOrderHistory();
    }
    
    public void queryDetail(String orderNo) {
        activity.openOrderDetail(orderNo);
    }
    
    /**
     * Both date strings go to queryOrders unchanged, so their format is whatever that method
     * expects.
     */
    public void queryOrderHistory(String depDate, String arrDate) {
        activity.queryOrders(depDate, arrDate);
    }
}
