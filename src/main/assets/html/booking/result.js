/* Flight lists of query_result.html and query_result_rt.html: each fare's cabin can be booked. */
var result = parse(MskyGap.getQueryResultData()) || {};
function showFlights(segments, rtFlag) {
  var html = "";
  list(segments).forEach(function (seg, f) {
    html += "<h4>" + esc(seg.flightNo) + " " + esc(seg.depTime) + "-" + esc(seg.arrTime) + " " + esc(seg.plane) + "</h4>";
    list(seg.fares).forEach(function (fare, p) {
      list(fare.cabins).forEach(function (cabin, c) {
        html += "<p>" + esc(fare.productType) + " " + esc(cabin.cabinName) + " ￥" + esc(cabin.price)
          + " 余座" + esc(cabin.cabinNum) + " <button onclick=\"MskyGap.confirm(" + f + "," + p + "," + c + ","
          + rtFlag + ",'" + esc(fare.productType) + "')\">预订</button></p>";
      });
    });
  });
  $("flights").innerHTML = html || "没有航班";
}
