/* Order rows of orderrecentlist.html and orderlist.html: Java calls loadData with the list's JSON text. */
function loadData(text) {
  $("list").innerHTML = list(parse(text)).map(function (o) {
    return "<p onclick=\"MskyGap.queryDetail('" + esc(o.orderId) + "')\">" + esc(o.orderId) + " " + esc(o.createDate)
      + "<br>" + esc(o.route) + "<br>" + esc(o.orderState) + " ￥" + esc(o.orderPrice) + "</p>";
  }).join("") || "没有订单";
}
