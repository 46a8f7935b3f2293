package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.regex.Pattern;

/**
 * Write calls of the mine page's screens and of the daily report: feedback and its images, the daily
 * sent by e-mail, cancelling an order and asking for its invoice, whether an order is paid, and the
 * write-off of an account, reading a message of the message centre. What
 * they change is kept in the server's state and shows in the later reads (the order list, the recent
 * addresses, the sent dailies). Payment is a billing service here: every order stays unpaid unless a
 * test marks it paid in {@link StubState#paidOrders}.
 */
final class MineHandlers {
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private MineHandlers() {
    }

    static void register(StubServer server) {
        server.handle("kjj-api/api/member/feedback/issue", MineHandlers::feedback);
        server.handle("kjj-api/api/common/kjjapp/uploadImg", MineHandlers::uploadImg);
        server.handle("kjj-api/api/diverse/mail/send", MineHandlers::sendDaily);
        server.handle("kjj-api/api/diverse/mail/recent", MineHandlers::recentMails);
        server.handle("kjj-api/api/diverse/mail/list", MineHandlers::sentDailies);
        server.handle("kjj-api/api/rights/issue/order/list/V2.3.4", MineHandlers::orders);
        server.handle("kjj-api/api/rights/issue/order/cancel", MineHandlers::cancelOrder);
        server.handle("kjj-api/api/rights/issue/order/invoice/create", MineHandlers::invoice);
        server.handle("lh-api/api/pay/queryPay", MineHandlers::queryPay);
        server.handle("kjj-api/api/member/account/concel", MineHandlers::writeOff);
        server.handle("lh-api/api/message/myUnreadPushList", MineHandlers::unreadCount);
        server.handle("kjj-api/api/push/message/center/abnormal/track/V2.3.7", MineHandlers::readMessage);
        server.handle("kjj-api/api/push/message/center/dynamic/V2.3.4", MineHandlers::readMessage);
    }

    /** Keeps the text (required) and the image addresses of one feedback. */
    private static Object feedback(StubRequest request) throws StubException {
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubException(400, "反馈内容不能为空");
        }
        JSONObject kept = new JSONObject(true);
        kept.put("content", content.trim());
        kept.put("imgUrls", request.param("imgUrls") == null ? "" : request.param("imgUrls"));
        request.state.feedbacks.add(kept);
        return true;
    }

    /** Answers the address of the n-th stored upload. */
    private static Object uploadImg(StubRequest request) {
        JSONObject image = new JSONObject();
        image.put("imgUrl", "http://127.0.0.1/upload/" + request.state.uploads.incrementAndGet() + ".jpg");
        return image;
    }

    private static final String DAILY_TOTAL = "kjj-api/api/diverse/daily/report/total/V2";
    private static final String PAST_DAILIES = "kjj-api/api/diverse/old/daily/report/month/date/V2";

    /**
     * Sends the daily of "date" to "mail", keeping how many dynamics that day's report holds (today's total, a
     * past day's from its report, 0 for a day without one); a malformed address is refused.
     */
    private static Object sendDaily(StubRequest request) throws StubException {
        String mail = request.param("mail");
        if (mail == null || !MAIL.matcher(mail.trim()).matches()) {
            throw new StubException(400, "邮箱格式不正确");
        }
        JSONObject sent = new JSONObject(true);
        sent.put("id", request.state.sentDailies.size() + 1);
        sent.put("mail", mail.trim());
        sent.put("dynamicNum", dynamicNum(request, request.param("date")));
        sent.put("reportDate", request.param("date"));
        sent.put("dateStr", request.param("date"));
        sent.put("status", 0);
        request.state.sentDailies.add(0, sent);
        return sent;
    }

    private static int dynamicNum(StubRequest request, String date) throws StubException {
        if (LocalDate.now().toString().equals(date)) {
            return ((JSONObject) request.data(DAILY_TOTAL)).getIntValue("dailyReportTotal");
        }
        JSONArray past = StubRequest.where(request.items(PAST_DAILIES), "reportDate", date == null ? "" : date);
        return past.isEmpty() ? 0 : past.getJSONObject(0).getIntValue("dynamicNum");
    }

    /** The addresses dailies were sent to, latest first, each once. */
    private static Object recentMails(StubRequest request) {
        JSONArray mails = new JSONArray();
        for (JSONObject sent : request.state.sentDailies) {
            if (!mails.contains(sent.getString("mail"))) {
                mails.add(sent.getString("mail"));
            }
        }
        return mails;
    }

    private static Object sentDailies(StubRequest request) {
        return new JSONArray(new java.util.ArrayList<Object>(request.state.sentDailies));
    }

    /** The order list of the data file with what this server changed: cancelled, invoiced, paid. */
    private static Object orders(StubRequest request) throws StubException {
        JSONArray orders = new JSONArray();
        for (Object o : request.list()) {
            JSONObject order = (JSONObject) o;
            String id = order.getString("orderId");
            if (request.state.paidOrders.contains(id)) {
                order.put("orderStatus", 1);
            } else if (request.state.cancelledOrders.contains(id)) {
                order.put("orderStatus", -1);
            }
            if (request.state.invoices.containsKey(id)) {
                order.put("invoiceStatus", 1);
            }
            orders.add(order);
        }
        return orders;
    }

    /** Only an unpaid order can be cancelled. */
    private static Object cancelOrder(StubRequest request) throws StubException {
        String id = request.param("orderId");
        if (id == null || request.state.paidOrders.contains(id)) {
            throw new StubException(400, "订单不可取消");
        }
        request.state.cancelledOrders.add(id);
        return "success";
    }

    /** Only a paid order gets an invoice, and only once. */
    private static Object invoice(StubRequest request) throws StubException {
        String id = request.param("orderId");
        if (id == null || !request.state.paidOrders.contains(id)) {
            throw new StubException(400, "订单未支付，不能开票");
        }
        if (request.state.invoices.putIfAbsent(id, request.params) != null) {
            throw new StubException(400, "该订单已申请开票");
        }
        return "success";
    }

    /** Write-off of the caller's account with the SMS code last sent to its mobile: member and tokens go. */
    private static Object writeOff(StubRequest request) throws StubException {
        String mobile = request.member().getString("mobile");
        String code = request.param("smsCode");
        if (code == null || !code.equals(request.state.smsCodes.get(mobile))) {
            throw new StubException(400, "验证码错误");
        }
        request.state.smsCodes.remove(mobile);
        request.state.members.remove(mobile);
        request.state.tokens.values().removeIf(mobile::equals);
        JSONObject answer = new JSONObject();
        answer.put("success", 1);
        return answer;
    }

    private static Object queryPay(StubRequest request) throws StubException {
        String id = request.param("orderId");
        if (id == null || !request.state.paidOrders.contains(id)) {
            throw new StubException(400, "订单未支付");
        }
        JSONObject paid = new JSONObject();
        paid.put("buyType", 0);
        return paid;
    }

    private static final String MESSAGE_CENTRE = "kjj-api/api/push/message/center/V2.4.7";

    /** How many messages of the caller's message centre (all its tabs) the caller has not read yet. */
    private static Object unreadCount(StubRequest request) throws StubException {
        String member = request.member().getString("id");
        int unread = 0;
        for (Object o : messages(request)) {
            if (!request.state.readMessages.contains(member + "/" + ((JSONObject) o).getString("id"))) {
                unread++;
            }
        }
        return unread;
    }

    private static JSONArray messages(StubRequest request) throws StubException {
        return request.items(MESSAGE_CENTRE);
    }

    /**
     * The details of message "msgId" of the caller's message centre (its dynamics, one page, and the push
     * itself); reading them marks it read for the caller. A message holds its dynamics in dynamicRecordList,
     * or only the one dynamic it shows.
     */
    private static Object readMessage(StubRequest request) throws StubException {
        String member = request.member().getString("id");
        String id = request.param("msgId");
        for (Object o : messages(request)) {
            JSONObject message = (JSONObject) o;
            if (message.getString("id").equals(id)) {
                request.state.readMessages.add(member + "/" + id);
                JSONObject details = new JSONObject();
                JSONArray dynamics = message.getJSONArray("dynamicRecordList");
                if (dynamics == null) {
                    dynamics = new JSONArray();
                    if (message.get("dynamic") != null) {
                        dynamics.add(message.get("dynamic"));
                    }
                }
                details.put("dynamicRecordList", request.page(dynamics, 10));
                details.put("pushInfo", message);
                return details;
            }
        }
        throw new StubException(400, "消息不存在");
    }
}
