#!/usr/bin/env python3
"""Stand-in for the airline's server, which cannot be had here.

Python 3 standard library only: `python3 stubs/server.py [port]` listens on 127.0.0.1 (port 8088
by default, the app's res/raw/config). Bodies are plain JSON both ways; replies carry `code`
(0 = done), `method`, `data` and `message` as the app reads them. Every reply is computed from the
request and the state kept in memory, which starts from stubs/data.json. Paths under /__stub/ are
for tests only: they change the stub's settings, never the app's.
"""
import copy
import datetime
import hashlib
import json
import os
import secrets
import sys
import struct
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
ROUTES = {}
LOCK = threading.Lock()


def route(path):
    def register(handler):
        ROUTES[path] = handler
        return handler
    return register


def ok(method, data):
    return {"code": 0, "method": method, "data": data, "message": ""}


def fail(message, method="", code=-1):
    return {"code": code, "method": method, "data": "", "message": message}


def today(offset=0):
    return (datetime.date.today() + datetime.timedelta(days=offset)).isoformat()


class State:
    """The server's memory: seeded from data.json, changed only by requests."""

    def __init__(self):
        with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
            seed = json.load(f)
        self.__dict__.update(copy.deepcopy(seed))
        self.devices = {}
        self.sessions = {}
        self.corrupt = set()
        self.av_sessions = {}
        self.sold = {}
        self.orders = {}
        self.order_seq = 0
        self.tickets = {t["ticketNo"]: dict(t, flightDate=today(t.pop("dayOffset")))
                        for t in copy.deepcopy(seed["tickets"])}
        self.ticket_seq = 0
        self.checkin = {}
        self.ffp_sessions = {}
        self.card_seq = 100
        self.feedback = []
        self.passenger_seq = 100


STATE = State()


def version_tuple(text):
    return tuple(int(part) for part in str(text).split(".") if part.isdigit())


# ---------------------------------------------------------------- app shell

@route("install.do")
def install(req):
    body = req.body
    key = body.get("IMEI") or body.get("mobile") or secrets.token_hex(8)
    device = STATE.devices.setdefault(key, {"imei": "MF" + secrets.token_hex(6).upper()})
    device.update({"ua": body.get("UA", ""), "platform": body.get("platform", "")})
    return ok("INSTALL_CLIENT", {"imei": device["imei"]})


@route("checkVersion.do")
def check_version(req):
    client = version_tuple("%s.%s" % (req.body.get("version", "0"), req.body.get("subversion", "0")))
    current = STATE.version
    return ok("CHECK_VERSION", {
        "needUpgrade": client < version_tuple(current["minimum"]),
        "needUpdate": client < version_tuple(current["current"]),
        "downloadUrl": "http://%s/%s" % (req.host, current["downloadUrl"]),
        "updateMessage": current["updateMessage"],
    })


@route("cityPairInfo.do")
def city_pairs(req):
    stamp = req.body.get("timeStamp") or "2012-01-01 12:00:00"
    changed = [c for c in STATE.cities if c["changed"] > stamp]
    records = STATE.cities if changed else []
    fields = ("isMainland", "cityCode", "cityName", "pinyinName", "cityMainland", "cityForeign")
    return ok("CITYPAIR_UPDATECITYPAIRINFO", {
        "pageSize": len(records),
        "records": [{k: c[k] for k in fields} for c in records],
    })


def forecast(airport):
    """The airport's forecast; a blank airport (no city chosen) gets the default city's, an unknown one none."""
    days = STATE.weather.get(airport or STATE.defaultWeatherCity, [])
    return [dict(day) for day in days]


@route("travelClerk.do")
def travel_clerk(req):
    return ok("TRAVEL_CLERK", {
        "weatherInfoList": forecast(req.body.get("airport", "")),
        "infoBulletinList": STATE.bulletins,
    })


@route("queryWeather.do")
def query_weather(req):
    airport = req.body.get("airport", "")
    if airport not in STATE.weather:
        return fail("没有该城市的天气")
    return ok("QUERY_WEATHER", json.dumps(forecast(airport), ensure_ascii=False))


# ---------------------------------------------------------------- member (B2C) accounts

PROFILE_FIELDS = ("username", "idtype", "idcode", "mobilephone", "workphone", "email", "address", "ffpid")


def member_of(req):
    """The member whose session the request's sid names, or None."""
    return STATE.members.get(STATE.sessions.get(req.param("sid")))


@route("b2cLogin.do")
def b2c_login(req):
    member = STATE.members.get(req.body.get("username", ""))
    if member is None:
        return fail("用户不存在")
    if member["password"] != req.body.get("password"):
        return ok("B2C_LOGIN", {"parameters": {"loginResult": "false"}})
    sid = secrets.token_hex(12)
    STATE.sessions[sid] = member["loginname"]
    parameters = {k: member.get(k, "") for k in PROFILE_FIELDS}
    parameters.update({"loginResult": "true", "userid": member["loginname"]})
    return ok("B2C_LOGIN", {"sessionID": sid, "parameters": parameters})


@route("b2cRegister.do")
def b2c_register(req):
    name = req.body.get("loginname", "").strip()
    if not name or not req.body.get("password"):
        return fail("用户名和密码不能为空")
    if name in STATE.members:
        return fail("该用户名已被注册")
    member = {k: req.body.get(k, "") for k in PROFILE_FIELDS}
    member.update({"loginname": name, "password": req.body["password"], "passengers": []})
    STATE.members[name] = member
    return ok("B2C_REGISTER", {"parameters": {"registerResult": "true"}})


@route("b2c/getB2CInfo.do")
def b2c_info(req):
    member = member_of(req)
    if member is None:
        return fail("会话已失效，请重新登录", "B2C_GETINFO")
    info = {k: member.get(k, "") for k in PROFILE_FIELDS}
    info["loginname"] = member["loginname"]
    return ok("B2C_GETINFO", info)


@route("b2c/modifyB2CInfo.do")
def b2c_modify(req):
    member = member_of(req)
    if member is None:
        return fail("会话已失效，请重新登录", "B2C_MODIFY")
    member.update({k: req.body[k] for k in PROFILE_FIELDS if k in req.body})
    return ok("B2C_MODIFY", "true")


@route("b2c/modyfyB2CPsd.do")
def b2c_password(req):
    member = member_of(req)
    if member is None:
        return fail("会话已失效，请重新登录")
    if member["password"] != req.body.get("oldpsd"):
        return fail("原密码不正确")
    if not req.body.get("newpsd"):
        return ok("B2C_MODIFY_PSD", "false")
    member["password"] = req.body["newpsd"]
    return ok("B2C_MODIFY_PSD", "true")


@route("b2c/commonPassenger.do")
def common_passenger(req):
    op = req.param("method")
    method = "B2C_COMMON_PASSENGER_" + {"queryDeatil": "QUERYDETAIL"}.get(op, op.upper())
    member = member_of(req)
    if member is None:
        return fail("会话已失效，请重新登录", method)
    passengers = member["passengers"]
    found = [p for p in passengers if p["passengerid"] == req.body.get("passengerid")]
    fields = ("name", "type", "idtype", "idcode", "ffpid")
    if op == "queryAll":
        return ok(method, passengers)
    if op == "add":
        STATE.passenger_seq += 1
        passenger = {k: req.body.get(k, "") for k in fields}
        passenger.update({"passengerid": str(STATE.passenger_seq), "birthday": ""})
        passengers.append(passenger)
        return ok(method, "true")
    if not found:
        return fail("没有该乘机人", method)
    if op == "queryDeatil":
        return ok(method, found[0])
    if op == "modify":
        found[0].update({k: req.body[k] for k in fields if k in req.body})
        return ok(method, "true")
    if op == "delete":
        passengers.remove(found[0])
        return ok(method, "true")
    return fail("不支持的操作", method)


# ---------------------------------------------------------------- booking and orders

def city_name(code):
    return next((c["cityName"] for c in STATE.cities if c["cityCode"] == code), code)


def seats_left(flight, date, cabin):
    return cabin["seats"] - STATE.sold.get((flight["flightNo"], date, cabin["cabin"]), 0)


def segments(dep, arr, date, agreement, sort_type):
    """The schedule's flights of that day with the agreement's fares and the seats still free."""
    if not date or date < today():
        return []
    found = []
    for flight in STATE.flights:
        if flight["dep"] != dep or flight["arr"] != arr:
            continue
        cabins = [{"cabin": c["cabin"], "cabinName": c["cabinName"],
                   "price": str(int(c["price"] * agreement["discount"])),
                   "cabinNum": "A" if seats_left(flight, date, c) >= 10 else str(seats_left(flight, date, c))}
                  for c in flight["cabins"] if seats_left(flight, date, c) > 0]
        found.append({"flightNo": flight["flightNo"], "airline": flight["flightNo"][:2],
                      "depCity": dep, "arrCity": arr, "depCityName": city_name(dep), "arrCityName": city_name(arr),
                      "flightDate": date, "depTime": flight["depTime"], "arrTime": flight["arrTime"],
                      "plane": flight["plane"],
                      "fares": [{"productType": agreement["cabinCn"], "agreementId": agreement["cabinCode"],
                                 "cabins": cabins}]})
    if sort_type == "1":
        found.sort(key=lambda seg: min([int(c["price"]) for c in seg["fares"][0]["cabins"]] or [0]))
    else:
        found.sort(key=lambda seg: seg["depTime"])
    return found


@route("booking/avAgreementType.do")
def agreement_types(req):
    fields = ("cabinCn", "cabinCode", "message", "tripType", "firstChoose")
    return ok("METHOD_BOOKING_AV_AGREEMENT", [{k: a[k] for k in fields} for a in STATE.agreements])


@route("booking/av.do")
def availability(req):
    body = req.body
    trip = body.get("tripType", "OW")
    agreement = next((a for a in STATE.agreements if a["cabinCode"] == body.get("agreementId")
                      and a["tripType"] == ("0" if trip == "OW" else "1")), None)
    if agreement is None:
        agreement = next(a for a in STATE.agreements if a["cabinCode"] == "PUB")
    sid = body.get("sessionId") or secrets.token_hex(8)
    data = {"sessionId": sid, "tripType": trip,
            "segmentList": segments(body.get("depCity"), body.get("arrCity"), body.get("takeoffDate"),
                                    agreement, body.get("sortType"))}
    if trip == "RT":
        data["returnSegmentList"] = segments(body.get("arrCity"), body.get("depCity"), body.get("returnDate"),
                                             agreement, body.get("sortType"))
    STATE.av_sessions[sid] = data
    return ok("BOOKING_AV", data)


def pick(segment_list, flight, fare, cabin):
    segment = {k: v for k, v in segment_list[flight].items() if k != "fares"}
    chosen = segment_list[flight]["fares"][fare]
    segment["wsProductCabinSelected"] = dict(chosen["cabins"][cabin], productType=chosen["productType"])
    return segment


@route("booking/confirm.do")
def confirm(req):
    body = req.body
    search = STATE.av_sessions.get(body.get("sessionId"))
    if search is None:
        return fail("查询已过期，请重新查询", "BOOKING_CONFIRM")
    try:
        chosen = [pick(search["segmentList"], body["flightIndex"], body["fareIndex"], body["cabinIndex"])]
        if search["tripType"] == "RT":
            chosen.append(pick(search["returnSegmentList"], body["returnFlightIndex"],
                               body["returnFareIndex"], body["returnCabinIndex"]))
    except (KeyError, IndexError, TypeError):
        return fail("请选择航班和舱位", "BOOKING_CONFIRM")
    search["chosen"] = chosen
    return ok("BOOKING_CONFIRM", {
        "tripType": search["tripType"],
        "selectedWsAirSegments": {"wsSegmentBean": chosen},
        "totalPrice": str(sum(int(seg["wsProductCabinSelected"]["price"]) for seg in chosen)),
    })


def flight_named(number):
    return next(f for f in STATE.flights if f["flightNo"] == number)


def flight_of(segment):
    return flight_named(segment["flightNo"])


def cabin_of(segment):
    code = segment["wsProductCabinSelected"]["cabin"]
    return next(c for c in flight_of(segment)["cabins"] if c["cabin"] == code)


@route("b2c/booking/booking.do")
def booking(req):
    member = member_of(req)
    if member is None:
        return fail("会话已失效，请重新登录")
    body = req.body
    search = STATE.av_sessions.get(body.get("sessionId"), {})
    chosen = search.get("chosen")
    passengers = body.get("passengers") or []
    if not chosen:
        return fail("请先选择航班")
    if not passengers:
        return fail("请添加乘机人")
    for seg in chosen:
        if seats_left(flight_of(seg), seg["flightDate"], cabin_of(seg)) < len(passengers):
            return fail("%s 座位不足，请重新查询" % seg["flightNo"])
    for seg in chosen:
        key = (seg["flightNo"], seg["flightDate"], seg["wsProductCabinSelected"]["cabin"])
        STATE.sold[key] = STATE.sold.get(key, 0) + len(passengers)
    now = datetime.datetime.now()
    STATE.order_seq += 1
    order_id = "MF%s%04d" % (now.strftime("%Y%m%d"), STATE.order_seq)
    per_person = sum(int(seg["wsProductCabinSelected"]["price"]) for seg in chosen)
    order = {"orderId": order_id, "billNo": "B" + order_id, "member": member["loginname"],
             "orderState": "等待支付", "orderPrice": "%d.00" % (per_person * len(passengers)),
             "createDate": now.strftime("%Y-%m-%d"), "createTime": now.strftime("%H:%M:%S"),
             "contactName": body.get("contactName", ""), "contactMobile": body.get("contactMobile", ""),
             "contactPhone": body.get("contactPhone", ""),
             "flights": chosen, "passengers": [{"name": p.get("name", ""), "ffpNo": p.get("ffpid", ""),
                                                "id": p.get("idcode", ""), "idType": p.get("idType", "")}
                                               for p in passengers],
             "bankList": STATE.banks, "approved": False}
    STATE.orders[order_id] = order
    return ok("B2C_BOOKING", {"totalPrice": order["orderPrice"], "orderId": order_id, "billId": order["billNo"],
                              "orderDate": order["createDate"], "orderTime": order["createTime"],
                              "bankList": STATE.banks})


def issue_tickets(order):
    for passenger in order["passengers"]:
        passenger["tickets"] = []
        for seg in order["flights"]:
            STATE.ticket_seq += 1
            ticket = {"ticketNo": "731%010d" % STATE.ticket_seq, "name": passenger["name"],
                      "idType": "NI" if passenger.get("idType", "身份证") in ("", "身份证") else "PP",
                      "idNo": passenger["id"], "flightNo": seg["flightNo"], "flightDate": seg["flightDate"],
                      "dep": seg["depCity"], "arr": seg["arrCity"], "cabin": seg["wsProductCabinSelected"]["cabin"],
                      "orderId": order["orderId"]}
            STATE.tickets[ticket["ticketNo"]] = ticket
            passenger["tickets"].append(ticket["ticketNo"])
    order["orderState"] = "出票完成"


@route("b2c/booking/payingSubmit.do")
def paying_submit(req):
    if member_of(req) is None:
        return fail("会话已失效，请重新登录")
    order = STATE.orders.get(req.body.get("orderno"))
    if order is None or order["orderState"] != "等待支付":
        return fail("订单不能支付")
    if order["approved"]:
        issue_tickets(order)
        return ok("B2C_PAY", {"isFinish": "1"})
    page = ("<html><head><meta charset='utf-8'><title>网上支付</title></head><body>"
            "<form method='post' action='####SERVER_URL####bank/pay.do'>"
            "<p>订单 %s 应付 %s 元，卡号 %s</p><input type='hidden' name='orderno' value='%s'>"
            "<input type='submit' value='确认支付'></form></body></html>"
            % (order["orderId"], order["orderPrice"], req.body.get("cardno", ""), order["orderId"]))
    return ok("B2C_PAY", {"isFinish": "0", "htmlContent": page})


@route("bank/pay.do")
def bank_page(req):
    """The bank stand-in's own page: it never takes a payment by itself."""
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>网上支付</title></head><body>"
            "<p>银行未确认本次支付，请稍后在“我的订单”中查看订单状态。</p></body></html>")


def order_view(order):
    return {k: v for k, v in order.items() if k not in ("member", "approved")}


@route("b2c/orderQuery.do")
def order_query(req):
    op = req.param("method")
    method = "B2C_ORDER_LIST" if op == "getOrderList" else "B2C_ORDER_INFO"
    member = member_of(req)
    if member is None:
        return fail("会话已失效，请重新登录", method)
    mine = [o for o in STATE.orders.values() if o["member"] == member["loginname"]]
    if op == "getOrderList":
        start, end = req.body.get("createDateStart", ""), req.body.get("createDateEnd", "9999")
        found = [o for o in mine if start <= o["createDate"] <= end]
        rows = [{"orderId": o["orderId"], "orderState": o["orderState"], "orderPrice": o["orderPrice"],
                 "createDate": o["createDate"],
                 "route": " / ".join("%s %s-%s" % (f["flightNo"], f["depCityName"], f["arrCityName"])
                                     for f in o["flights"])} for o in found]
        return ok(method, {"list": rows})
    order = next((o for o in mine if o["orderId"] == req.body.get("orderId")), None)
    if order is None:
        return fail("没有该订单", method)
    return ok(method, order_view(order))


@route("b2c/orderCancel.do")
def order_cancel(req):
    member = member_of(req)
    order = STATE.orders.get(req.body.get("orderId"))
    if member is None or order is None or order["member"] != member["loginname"]:
        return fail("没有该订单", "B2C_ORDER_CANCEL")
    if order["orderState"] != "等待支付":
        return fail("已支付的订单不能在此取消，请联系客服办理退票", "B2C_ORDER_CANCEL")
    order["orderState"] = "未支付订单作废"
    for seg in order["flights"]:
        key = (seg["flightNo"], seg["flightDate"], seg["wsProductCabinSelected"]["cabin"])
        STATE.sold[key] -= len(order["passengers"])
    return ok("B2C_ORDER_CANCEL", {"orderState": order["orderState"]})


# ---------------------------------------------------------------- check-in desk

CHECKIN_CITIES = ("XMN", "PEK", "SHA", "CAN")
SEAT_LETTERS = "ABCDEF"


def png(width, height, pixel):
    """A grey-scale PNG of the given size; pixel(x, y) gives 0 (black) or 255 (white)."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    rows = b"".join(b"\0" + bytes(pixel(x, y) for x in range(width)) for y in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def pass_image(text):
    """Stand-in for the QR code: a 21 x 21 pattern drawn from the pass data, 4 pixels a module."""
    bits = hashlib.sha256(text.encode("utf-8")).digest() * 2
    def pixel(x, y):
        mx, my = x // 4, y // 4
        finder = (mx < 7 and my < 7) or (mx > 13 and my < 7) or (mx < 7 and my > 13)
        if finder:
            ring = max(abs(mx % 14 - 3), abs(my % 14 - 3))
            return 0 if ring != 2 else 255
        return 0 if bits[(my * 21 + mx) % len(bits)] & 1 << (mx % 8) else 255
    return list(png(84, 84, pixel))


def checkin_page(sid, city):
    return {"sid": sid, "depCity": city, "depCityName": city_name(city),
            "depCityList": [{"chname": city_name(c), "code": c} for c in CHECKIN_CITIES],
            "protocol": "旅客须持有效客票和身份证件，于航班起飞前24小时至45分钟内办理网上值机；"
                        "携带危险品、需要特殊服务的旅客请到柜台办理。",
            "webCheckinUrl": "http://www.airline.example/checkin"}


def checkin_session(req):
    return STATE.checkin.get(req.body.get("sid"))


@route("checkin/welcome.do")
def checkin_welcome(req):
    sid = secrets.token_hex(8)
    STATE.checkin[sid] = {"depCity": CHECKIN_CITIES[0], "current": None}
    return ok("CHECKIN_WELCOME", checkin_page(sid, CHECKIN_CITIES[0]))


@route("checkin/protocol.do")
def checkin_protocol(req):
    session = checkin_session(req)
    city = req.body.get("depCity")
    if session is None:
        return fail("值机会话已失效，请重新进入")
    if city not in CHECKIN_CITIES:
        return fail("该城市暂不提供网上值机")
    session["depCity"] = city
    return ok("CHECKIN_PROTOCOL", checkin_page(req.body["sid"], city))


def journey_view(ticket):
    flight = flight_named(ticket["flightNo"])
    return {"journeyInfo": ticket["ticketNo"], "ticketNo": ticket["ticketNo"], "flightNo": ticket["flightNo"],
            "flightDate": ticket["flightDate"], "depCityName": city_name(ticket["dep"]),
            "arrCityName": city_name(ticket["arr"]), "depTime": flight["depTime"], "cabin": ticket["cabin"]}


@route("checkin/journey.do")
def checkin_journey(req):
    session, body = checkin_session(req), req.body
    if session is None:
        return fail("值机会话已失效，请重新进入")
    kind, number, name = body.get("certificateType"), body.get("certificateNum", ""), body.get("psgName", "")
    found = [t for t in STATE.tickets.values()
             if t["name"] == name and t["dep"] == body.get("depCity") and t["flightDate"] >= today()
             and ((kind == "TN" and t["ticketNo"] == number) or (kind == t["idType"] and t["idNo"] == number))]
    if not found:
        return fail("没有查到可办理值机的行程")
    return ok("CHECKIN_JOURNEY", {"sid": body["sid"], "psgName": name,
                                  "journeys": [journey_view(t) for t in found]})


def psr_view(sid, ticket):
    view = journey_view(ticket)
    seat = ticket.get("checkin")
    view.update({"sid": sid, "passengerName": ticket["name"],
                 "checkinState": "已值机" if seat else "未值机", "seatNo": seat["seatNo"] if seat else ""})
    return view


@route("checkin/psrflt.do")
def checkin_psrflt(req):
    body = req.body
    if body.get("fromOrder") == "1":
        order = STATE.orders.get(body.get("journeyInfo"))
        if order is None or order["orderState"] != "出票完成":
            return fail("该订单没有可办理值机的客票", "CHECKIN_SYPR")
        tickets = [STATE.tickets[no] for p in order["passengers"] for no in p.get("tickets", [])]
        sid = secrets.token_hex(8)
        current = next((t for t in tickets if not t.get("checkin")), tickets[0])
        STATE.checkin[sid] = {"depCity": current["dep"], "current": current["ticketNo"]}
        view = psr_view(sid, current)
        view["passengers"] = [psr_view(sid, t) for t in tickets]
        return ok("CHECKIN_SYPR", view)
    session = checkin_session(req)
    ticket = STATE.tickets.get(body.get("journeyInfo"))
    if session is None:
        return fail("值机会话已失效，请重新进入")
    if ticket is None:
        return fail("没有该行程")
    session["current"] = ticket["ticketNo"]
    return ok("CHECKIN_SYPR", psr_view(body["sid"], ticket))


def free_seat(ticket, wanted, position):
    taken = {t["checkin"]["seatNo"] for t in STATE.tickets.values()
             if t.get("checkin") and t["flightNo"] == ticket["flightNo"] and t["flightDate"] == ticket["flightDate"]}
    if wanted:
        return None if wanted in taken else wanted
    rows = range(1, 16) if position in ("0", "1") else range(16, 31) if position in ("2", "3") else range(1, 31)
    letters = "AF" if position in ("0", "2") else "CD" if position in ("1", "3") else SEAT_LETTERS
    return next(("%d%s" % (r, l) for r in rows for l in letters if "%d%s" % (r, l) not in taken), None)


@route("checkin/acceptPsr.do")
def checkin_accept(req):
    session, body = checkin_session(req), req.body
    if session is None or session["current"] is None:
        return fail("值机会话已失效，请重新进入")
    ticket = STATE.tickets[session["current"]]
    if ticket.get("checkin"):
        return fail("该旅客已办理值机")
    wanted = body.get("seatNum", "").strip().upper()
    if wanted and (not wanted[:-1].isdigit() or not 1 <= int(wanted[:-1]) <= 30 or wanted[-1] not in SEAT_LETTERS):
        return fail("座位号 %s 不存在" % wanted)
    seat = free_seat(ticket, wanted, str(body.get("seatPosition", "")))
    if seat is None:
        return fail("座位 %s 已被占用，请另选座位" % wanted if wanted else "没有符合要求的空座位")
    flight = flight_named(ticket["flightNo"])
    hours, minutes = map(int, flight["depTime"].split(":"))
    boarding = "%02d:%02d" % divmod(hours * 60 + minutes - 40, 60)
    date = datetime.date.fromisoformat(ticket["flightDate"])
    journey = {"flightDateStr": ticket["flightDate"], "flightDateMsky": "%d月%d日" % (date.month, date.day),
               "bdt": boarding, "airlineCodeDetr": ticket["flightNo"][:2], "flightNo": ticket["flightNo"][2:],
               "departCityShowName": city_name(ticket["dep"]), "arriveCityShowName": city_name(ticket["arr"]),
               "depTime": flight["depTime"], "seatNo": seat, "gate": flight["gate"], "cabin": ticket["cabin"]}
    passenger = {"passengerName": ticket["name"], "ticketNo": ticket["ticketNo"], "ffpCardNo": body.get("cardNum", "")}
    ticket["checkin"] = {"seatNo": seat, "checkCode": "%04d" % secrets.randbelow(10000)}
    return ok("CHECKIN_ACCEPT", {"sid": body["sid"], "checkCode": ticket["checkin"]["checkCode"],
                                 "passengerInfoBean": passenger, "journeyInfoBean": journey,
                                 "boardingPassBean": {"boardingPass": pass_image(json.dumps([passenger, journey]))}})


@route("checkin/dltPsr.do")
def checkin_cancel(req):
    session = checkin_session(req)
    if session is None or session["current"] is None:
        return fail("值机会话已失效，请重新进入")
    ticket = STATE.tickets[session["current"]]
    if not ticket.get("checkin"):
        return fail("该旅客尚未办理值机")
    if ticket["checkin"]["checkCode"] != req.body.get("checkCode"):
        return fail("验证码不正确 -10421")
    del ticket["checkin"]
    return ok("CHECKIN_DELETE", psr_view(req.body["sid"], ticket))


# ---------------------------------------------------------------- ticket validation, flight status, feedback

@route("ticketValidate.do")
def ticket_validate(req):
    ticket = STATE.tickets.get(req.body.get("ticketNo", "").strip())
    if ticket is None or ticket["name"] != req.body.get("passengerName", "").strip():
        return fail("客票不存在或旅客姓名不符")
    view = journey_view(ticket)
    view.update({"passengerName": ticket["name"], "depAirport": ticket["dep"], "arrAirport": ticket["arr"],
                 "ticketState": "CHECKED IN" if ticket.get("checkin") else "OPEN FOR USE"})
    return ok("TICKET_VALIDATE", view)


def status_of(flight, date):
    """Scheduled and estimated times and the state, worked out from the date and the clock."""
    delay = int(hashlib.md5((flight["flightNo"] + date).encode()).hexdigest(), 16) % 4 * 15
    def shift(hhmm, minutes):
        h, m = map(int, hhmm.split(":"))
        return "%02d:%02d" % divmod((h * 60 + m + minutes) % 1440, 60)
    estimated_dep, estimated_arr = shift(flight["depTime"], delay), shift(flight["arrTime"], delay)
    now = datetime.datetime.now().strftime("%H:%M")
    if date < today() or (date == today() and now >= estimated_arr):
        state = "到达"
    elif date == today() and now >= estimated_dep:
        state = "起飞"
    else:
        state = "延误" if delay else "计划"
    return {"flightNo": flight["flightNo"], "flightDate": date, "depCity": flight["dep"], "arrCity": flight["arr"],
            "depCityName": city_name(flight["dep"]), "arrCityName": city_name(flight["arr"]),
            "scheduledDep": flight["depTime"], "scheduledArr": flight["arrTime"],
            "estimatedDep": estimated_dep, "estimatedArr": estimated_arr, "state": state}


@route("flightStatus.do")
def flight_status(req):
    body = req.body
    if body.get("flag") == "1":
        number = body.get("flightNO", "").strip().upper()
        found = [f for f in STATE.flights if f["flightNo"] == number or f["flightNo"][2:] == number]
    else:
        found = [f for f in STATE.flights if f["dep"] == body.get("departure") and f["arr"] == body.get("arrival")]
    return ok("FLIGHT_STATUS", json.dumps([status_of(f, body.get("flightDate", today())) for f in found],
                                          ensure_ascii=False))


@route("addFeedback.do")
def add_feedback(req):
    if not req.body.get("content", "").strip():
        return fail("请填写反馈内容")
    STATE.feedback.append({k: req.body.get(k, "") for k in ("imei", "content", "score", "b2cUsername", "tel")})
    return ok("ADD_FEEDBACK", str(len(STATE.feedback)))


@route("feedback/feedback.jsp")
def feedback_page(req):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>意见反馈</title></head><body>"
            "<p>满意度 <select id='score'><option value='5'>非常满意</option><option value='4'>满意</option>"
            "<option value='3'>一般</option><option value='2'>不满意</option></select></p>"
            "<p><textarea id='content' rows='6' cols='30'></textarea></p>"
            "<button onclick=\"MskyGap.addfeedback(document.getElementById('score').value,"
            "document.getElementById('content').value)\">提交</button></body></html>")


# ---------------------------------------------------------------- frequent-flyer club

EXPIRED = -10502
PROFILE = ("zhName", "enName", "sex", "idType", "idNo", "mobile", "email", "address", "msgWay")


def card_of(req):
    """The member whose FFP session the request's sid names, or None."""
    return STATE.cards.get(STATE.ffp_sessions.get(req.param("sid")))


def expired(method=""):
    return fail("您的登录已过期，请重新登录", method, EXPIRED)


def in_range(records, req):
    start, end = req.body.get("stDate", ""), req.body.get("endDate", "9999")
    return [r for r in records if start <= r["date"] <= end]


def record_list(records):
    """Records as the server's XML-to-JSON bean gives them: one record alone is an object."""
    return records[0] if len(records) == 1 else records


@route("ffp/session.do")
def ffp_session(req):
    if STATE.ffp_sessions.get(req.param("sid")) is None or req.body.get("session") != req.param("sid"):
        return expired("FFP_VALID_SESSION")
    return ok("FFP_VALID_SESSION", "")


@route("login.do")
def ffp_login(req):
    card = STATE.cards.get(req.body.get("cardNo", "").strip())
    def reply(state, member=None):
        data = {"message": {"reply": {"state": state}}}
        if member:
            sid = secrets.token_hex(12)
            STATE.ffp_sessions[sid] = member["cardNo"]
            data["sessionID"] = sid
            data["dealineDate"], data["scoreDeadlineDate"] = member["deadline"], member["deadline2"]
            data["message"]["reply"].update({"logState": "1", "pwdState": member["pwdState"], "cardState": "1"})
            data["message"]["ffp"] = {"id": member["cardNo"], "zhName": member["zhName"], "enName": member["enName"],
                                      "sex": member["sex"], "symbol": member["symbol"], "mile": member["mile"],
                                      "score": member["score"]}
        return ok("FFP_LOGIN", data)
    if card is None:
        return reply(1)
    if card["status"] == "review":
        return reply(5)
    if card["status"] == "locked" or card["failures"] >= 5:
        return reply(2 if card["status"] == "locked" else 4)
    if card["pwdMd5"] != req.body.get("queryPwd", "").lower():
        card["failures"] += 1
        return reply(4 if card["failures"] >= 5 else 3)
    card["failures"] = 0
    return reply(0, card)


@route("newApply.do")
def ffp_apply(req):
    body = req.body
    id_no = body.get("idNo", "").strip()
    if not id_no or not body.get("zhName") or not body.get("mobile"):
        return fail("请填写姓名、证件号码和手机")
    if any(m["idNo"] == id_no for m in STATE.cards.values()):
        return ok("FFP_APPLY", {"message": {"reply": {"state": "8", "detail": "FFP", "cardNo": ""}}})
    STATE.card_seq += 1
    card_no = "66%08d" % STATE.card_seq
    member = dict({k: body.get(k, "") for k in PROFILE}, cardNo=card_no, symbol="普卡", mile="0", score="0",
                  deadline="", deadline2="", failures=0, records={}, claims=[])
    b2c = next((m for m in STATE.members.values() if m["idcode"] == id_no), None)
    if b2c:
        member.update(status="normal", pwdState="4", pwdMd5=hashlib.md5(b2c["password"].encode()).hexdigest())
        STATE.cards[card_no] = member
        return ok("FFP_APPLY", {"message": {"reply": {"state": "8", "detail": "B2C", "cardNo": card_no}}})
    member.update(status="review", pwdState="1", pwdMd5="")
    STATE.cards[card_no] = member
    return ok("FFP_APPLY", {"message": {"reply": {"state": "1", "detail": "", "cardNo": card_no}}})


@route("ffp/getFFPInfo.do")
def ffp_info(req):
    card = card_of(req)
    if card is None:
        return expired("FFP_GETINFO")
    info = {k: card.get(k, "") for k in PROFILE}
    info.update({"cardNo": card["cardNo"], "symbol": card["symbol"], "mile": card["mile"], "score": card["score"]})
    return ok("FFP_GETINFO", info)


@route("ffp/modFFPInfo.do")
def ffp_modify(req):
    card = card_of(req)
    if card is None:
        return expired("FFP_MODIFY")
    mobile = req.body.get("mobile", card["mobile"])
    if not (mobile.isdigit() and len(mobile) == 11):
        return ok("FFP_MODIFY", "ERROR")
    card.update({k: req.body[k] for k in PROFILE if k in req.body and k not in ("zhName", "idType", "idNo")})
    return ok("FFP_MODIFY", "OK")


def bean_records(req, name, kind, keep=lambda r: True):
    card = card_of(req)
    if card is None:
        return expired()
    found = [r for r in in_range(card["records"].get(kind, []), req) if keep(r)]
    bean = {"message": {"recordList": {"record": record_list(found)}}} if found else {}
    return ok("FFP_RECORD", {"allCount": len(found), name: bean})


@route("ffp/flightRdInfo.do")
def ffp_flight_records(req):
    return bean_records(req, "ffpFlightRdXMLBean", "flight")


@route("ffp/exchangeRdInfo.do")
def ffp_exchange_records(req):
    flight_exchange = req.body.get("type") == "22"
    return bean_records(req, "ffpExchangeRdXMLBean", "exchange",
                        lambda r: (r["type"] == "22") == flight_exchange)


@route("ffp/freezeRdInfo.do")
def ffp_freeze_records(req):
    return bean_records(req, "ffpFreezeRdXMLBean", "freeze")


@route("ffp/partner.do")
def ffp_partner(req):
    card = card_of(req)
    if card is None:
        return expired()
    return ok("FFP_PARTNER", json.dumps(in_range(card["records"].get("partner", []), req), ensure_ascii=False))


@route("ffp/mile.do")
def ffp_mile(req):
    card = card_of(req)
    op = req.param("method")
    if card is None:
        return expired()
    if op == "getSupplyRecord":
        return ok("FFP_SUPPLY", json.dumps(in_range(card["claims"], req), ensure_ascii=False))
    flights = card["records"].get("flight", [])
    if op == "getMileRecord":
        return ok("FFP_MILE", {"cardNo": card["cardNo"], "mile": card["mile"], "score": card["score"],
                               "deadline": card["deadline"], "records": flights})
    year = today()[:4]
    segments = [r for r in flights if r["date"][:4] == year]
    qualifying = sum(int(r["miles"]) for r in segments)
    return ok("FFP_OUTLINE", {"outlineMessage": {
        "level": card["symbol"], "year": year, "qualifyingMiles": str(qualifying),
        "qualifyingSegments": str(len(segments)),
        "nextLevel": "金卡" if card["symbol"] == "银卡" else "银卡",
        "needMiles": str(max(0, (80000 if card["symbol"] == "银卡" else 40000) - qualifying))}})


@route("ffp/selfmile.do")
def ffp_self_mile(req):
    card = card_of(req)
    if card is None:
        return expired()
    body = req.body
    claim = {"date": body.get("flightDate", ""), "flightNo": body.get("flightNo", "").upper(),
             "classNo": body.get("classNo", ""), "flightSeg": body.get("flightSeg", ""),
             "ticketNo": body.get("ticketNo", "")}
    same = lambda r: r["flightNo"] == claim["flightNo"] and r["date"] == claim["date"]
    if any(same(r) for r in card["claims"] + card["records"].get("flight", [])):
        return ok("FFP_SELF_MILE", "D")
    flight = next((f for f in STATE.flights if f["flightNo"] == claim["flightNo"]), None)
    if flight is None or not claim["date"] or claim["date"] >= today() \
            or claim["flightSeg"] not in ("", flight["dep"] + flight["arr"]):
        return ok("FFP_SELF_MILE", "N")
    claim["state"] = "受理中"
    card["claims"].append(claim)
    return ok("FFP_SELF_MILE", "Y")


# ---------------------------------------------------------------- test controls

@route("__stub/corrupt")
def corrupt_next(req):
    """The next reply to the given path claims gzip but is not: the app cannot read it."""
    STATE.corrupt.add(req.body["path"])
    return ok("STUB", sorted(STATE.corrupt))


@route("__stub/pay")
def approve_payment(req):
    """The bank stand-in approves this order: its next payingSubmit.do pays and issues tickets."""
    order = STATE.orders[req.body["orderId"]]
    order["approved"] = True
    return ok("STUB", order["orderId"])


@route("__stub/orderState")
def set_order_state(req):
    """Puts an order into a state the app may not know, as the server's own staff could."""
    STATE.orders[req.body["orderId"]]["orderState"] = req.body["orderState"]
    return ok("STUB", req.body["orderState"])


@route("__stub/ffpExpire")
def expire_ffp_sessions(req):
    """Ends every frequent-flyer session, as the server does when they time out."""
    STATE.ffp_sessions.clear()
    return ok("STUB", "")


@route("__stub/version")
def set_version(req):
    STATE.version.update(req.body)
    return ok("STUB", STATE.version)


# ---------------------------------------------------------------- HTTP plumbing

class Request:
    def __init__(self, path, query, body, host):
        self.path, self.query, self.body, self.host = path, query, body, host

    def param(self, name):
        return self.query.get(name, [""])[0]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.dispatch(b"")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.dispatch(self.rfile.read(length))

    def dispatch(self, raw):
        parts = urlsplit(self.path)
        path = parts.path.strip("/")
        text = raw.decode("utf-8", "replace")
        try:
            body = json.loads(text) if text.strip() else {}
        except ValueError:
            body = {}
        handler = ROUTES.get(path)
        if handler is None:
            self.send(404, "text/plain", "no such page: " + path)
            return
        with LOCK:
            reply = handler(Request(path, parse_qs(parts.query), body, self.headers.get("Host", "")))
            broken = path in STATE.corrupt
            STATE.corrupt.discard(path)
        if broken:
            self.send(200, "application/json", json.dumps(reply), {"Content-Encoding": "gzip"})
        elif isinstance(reply, str):
            self.send(200, "text/html; charset=utf-8", reply)
        else:
            self.send(200, "application/json; charset=utf-8", json.dumps(reply, ensure_ascii=False))

    def send(self, status, ctype, text, headers=None):
        data = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        for name, value in (headers or {}).items():
            self.send_header(name, value)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_LOG"):
            sys.stderr.write("stub: " + fmt % args + "\n")


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8088
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stub server on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
