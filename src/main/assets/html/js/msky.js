/* Helpers shared by the app's pages. MskyGap is the Java object each screen registers. */
function $(id) { return document.getElementById(id); }
function val(id) { return $(id).value; }
function parse(text) {
  if (text === null || text === undefined || text === "") { return null; }
  try { return typeof text === "string" ? JSON.parse(text) : text; } catch (e) { return null; }
}
function list(v) { return v === null || v === undefined ? [] : (v instanceof Array ? v : [v]); }
function esc(v) {
  return String(v === null || v === undefined ? "" : v).replace(/[&<>"']/g, function (c) {
    return { "&": "&amp;", "<": "&lt;", ">": "&gt;", "\"": "&quot;", "'": "&#39;" }[c];
  });
}
/* Objects become tables and arrays one block per item, whatever fields the server sends. */
function render(v) {
  if (v instanceof Array) { return v.length ? v.map(render).join("<hr>") : "无记录"; }
  if (v && typeof v === "object") {
    var h = "<table>";
    for (var k in v) { h += "<tr><th>" + esc(k) + "</th><td>" + render(v[k]) + "</td></tr>"; }
    return h + "</table>";
  }
  return esc(v);
}
function show(id, v) { $(id).innerHTML = render(v); }
