/* The boarding pass of success.html and eboardingpass.html, from the pass data's JSON text. */
function showPass(text) {
  var bp = parse(text) || {};
  var j = bp.journeyInfoBean || {}, p = bp.passengerInfoBean || {};
  $("pass").innerHTML = "<p>" + esc(p.passengerName) + "</p><p>" + esc(j.airlineCodeDetr) + esc(j.flightNo) + " "
    + esc(j.flightDateMsky) + "</p><p>" + esc(j.departCityShowName) + " - " + esc(j.arriveCityShowName)
    + "</p><p>座位 " + esc(j.seatNo) + "　登机口 " + esc(j.gate) + "　登机时间 " + esc(j.bdt) + "</p>";
  return bp;
}
