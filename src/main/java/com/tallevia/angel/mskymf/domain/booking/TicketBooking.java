/*
 * Carries the data of one card payment for an order, from the order's identity, amount, date and
 * time through card, holder and bank details to the app user, between the code that fills it and
 * the code that reads it. Each setter overwrites one field and each getter returns it as stored.
 * The record is therefore only as complete as the set calls made on it so far.
 */
package com.tallevia.angel.mskymf.domain.booking;

/**
 * Flat bank payment record in which every field is a string. Nothing is parsed or validated here,
 * and each field stays null until set. Instances are mutable and have no synchronization.
 */
public final class TicketBooking {
    /**
     * bankId and bankType are separate fields, and setting one leaves the other as it was.
     */
    private String bankId;
    private String orderNo;
    private String billNo;
    /**
     * The amount is text, so decimals and formatting arrive exactly as given. Any arithmetic needs
     * the caller to parse it first.
     */
    private String orderAmount;
    private String orderDate;
    private String orderTime;
    /**
     * orderCurType and currency are two independent fields with no link kept between them. Setting
     * one does not change the other.
     */
    private String orderCurType;
    private String cnpType;
    /**
     * language is free text, and nothing here limits it to a set of codes.
     */
    private String language;
    private String returnId;
    /**
     * orderType and idType are plain strings, and no enum or list of allowed values is kept for
     * them.
     */
    private String orderType;
    private String idType;
    /**
     * month and year are stored apart and never checked together. Changing one leaves the other as
     * it was.
     */
    private String month;
    private String year;
    private String cardCode;
    private String cardName;
    private String currency;
    private String cardMobile;
    private String bankType;
    /**
     * The value is stored exactly as passed, so any spaces or dashes in a card number are kept.
     */
    private String cardNo;
    private String payType;
    /**
     * This field has a setter but no getter, so within this class it can be written but not read
     * back.
     */
    private String appUserId;

    public final String getBankId() {
        return bankId;
    }

    public final void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final String getBillNo() {
        return billNo;
    }

    public final void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public final String getOrderAmount() {
        return orderAmount;
    }

    public final void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final String getOrderDate() {
        return orderDate;
    }

    public final void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public final String getOrderTime() {
        return orderTime;
    }

    public final void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public final String getOrderCurType() {
        return orderCurType;
    }

    public final void setOrderCurType(String orderCurType) {
        this.orderCurType = orderCurType;
    }

    public final String getCnpType() {
        return cnpType;
    }

    public final void setCnpType(String cnpType) {
        this.cnpType = cnpType;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getReturnId() {
        return returnId;
    }

    public final void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public final String getOrderType() {
        return orderType;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final String getIdType() {
        return idType;
    }

    public final void setIdType(String idType) {
        this.idType = idType;
    }

    public final String getMonth() {
        return month;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final String getYear() {
        return year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final String getCardCode() {
        return cardCode;
    }

    public final void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public final String getCardName() {
        return cardName;
    }

    public final void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getCardMobile() {
        return cardMobile;
    }

    public final void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    public final String getBankType() {
        return bankType;
    }

    public final void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public final String getCardNo() {
        return cardNo;
    }

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String getPayType() {
        return payType;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }

    public final void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
}
