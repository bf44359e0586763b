/* Date-range query pages: the native date picker hands the dates back. */
function setstdate(d) { $("start").value = d; }
function setendate(d) { $("end").value = d; }
function setDate(index, d) { $(index == 0 ? "start" : "end").value = d; }
function range(query) {
  if (!val("start") || !val("end") || val("start") > val("end")) { alert("请选择正确的起止日期"); return; }
  query(val("start"), val("end"));
}
/* Result pages: the server sends one record as an object and several as a list. */
function showRecords(text, count) {
  var records = list(parse(text));
  $("count").innerHTML = "共 " + esc(count === undefined ? records.length : count) + " 条记录";
  show("records", records);
}
