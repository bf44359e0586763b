package com.tallevia.angel.mskymf.domain.booking;

/**
 * Flat booking record in which every field is a string. Dates, price and tax are not parsed or
 * validated here, and each field stays null until set. Instances are mutable and have no
 * synchronization.
 */
public final class TicketBooking {
    private String fromCity;
    private String toCity;
    private String depDate;
    private String retDate;
    private String airline;
    private String flightNumber;
    private String cabin;
    private String seat;
    private String passenger;
    private String phone;
    private String email;
    /**
     * idType and idNo are set independently, and nothing checks that they agree.
     */
    private String idType;
    private String idNo;
    private String remark;
    /**
     * Price and tax are text, so any total must parse both. The setters do not reject null or
     * non-numeric values.
     */
    private String price;
    private String tax;
    private String currency;
    private String status;
    /**
     * pnr and ticketNo start null and change only through their setters, and nothing here ties
     * them to status.
     */
    private String pnr;
    private String ticketNo;
    private String channel;
    private String source;

    public final String getFromCity() {
        return fromCity;
    }

    public final void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public final String getToCity() {
        return toCity;
    }

    public final void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public final String getDepDate() {
        return depDate;
    }

    public final void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public final String getRetDate() {
        return retDate;
    }

    public final void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public final String getAirline() {
        return airline;
    }

    public final void setAirline(String airline) {
        this.airline = airline;
    }

    public final String getFlightNumber() {
        return flightNumber;
    }

    public final void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public final String getCabin() {
        return cabin;
    }

    public final void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public final String getSeat() {
        return seat;
    }

    public final void setSeat(String seat) {
        this.seat = seat;
    }

    public final String getPassenger() {
        return passenger;
    }

    public final void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getIdType() {
        return idType;
    }

    public final void setIdType(String idType) {
        this.idType = idType;
    }

    public final String getIdNo() {
        return idNo;
    }

    public final void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getTax() {
        return tax;
    }

    public final void setTax(String tax) {
        this.tax = tax;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getPnr() {
        return pnr;
    }

    public final void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public final String getTicketNo() {
        return ticketNo;
    }

    public final void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
