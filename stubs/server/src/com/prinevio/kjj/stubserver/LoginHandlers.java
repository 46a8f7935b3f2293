package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Sign-in paths: SMS code, phone login with that code, the logged-in member, logout, binding a mobile
 * with its code, the member's nickname, and the push client id.
 */
final class LoginHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginHandlers() {
    }

    static void register(StubServer server) {
        server.handle("kjj-api/api/member/kjjapi/sendSmscode", LoginHandlers::sendSmsCode);
        server.handle("kjj-api/api/member/kjjapi/mobilelogin", LoginHandlers::mobileLogin);
        server.handle("kjj-api/api/member/userinfo/issue", LoginHandlers::userInfo);
        server.handle("lh-api/api/member/userinfo/issue", LoginHandlers::userInfo);
        server.handle("kjj-api/api/member/logout/issue", LoginHandlers::logout);
        server.handle("kjj-api/api/member/kjjapi/bindMobile", LoginHandlers::bindMobile);
        server.handle("kjj-api/api/member/updateMemberInfo/issue", LoginHandlers::updateNickName);
        server.handle("kjj-api/api/member/account/getui/cid", LoginHandlers::pushClientId);
    }

    /** Makes a code for the mobile and "sends" it by printing it. */
    private static Object sendSmsCode(StubRequest request) throws StubException {
        String mobile = request.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StubException(400, "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        request.state.smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
        return true;
    }

    /** Logs in only with the code last sent to the mobile; the member gets a fresh token. */
    private static Object mobileLogin(StubRequest request) throws StubException {
        String mobile = request.param("mobile");
        String code = request.param("smsCode");
        if (mobile == null || code == null || !code.equals(request.state.smsCodes.get(mobile))) {
            throw new StubException(400, "验证码错误");
        }
        request.state.smsCodes.remove(mobile);
        JSONObject answer = (JSONObject) JSON.parse(JSON.toJSONString(request.data()));
        JSONObject member = request.state.members.get(mobile);
        if (member == null) {
            member = answer.getJSONObject("member");
            member.put("id", String.valueOf(10000 + request.state.members.size() + 1));
            member.put("mobile", mobile);
            member.getJSONObject("memberInfo").put("memberId", member.getString("id"));
            request.state.members.put(mobile, member);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        member.put("token", token);
        request.state.tokens.put(token, mobile);
        answer.put("member", member);
        return answer;
    }

    /**
     * Gives the member memberId the mobile, with the code last sent to it, unless another member has it; its
     * sessions go on with the new mobile, and the member is answered as at login.
     */
    private static Object bindMobile(StubRequest request) throws StubException {
        String mobile = request.param("mobile");
        String code = request.param("smsCode");
        if (mobile == null || code == null || !code.equals(request.state.smsCodes.get(mobile))) {
            throw new StubException(400, "验证码错误");
        }
        JSONObject member = null;
        for (JSONObject m : request.state.members.values()) {
            if (m.getString("id").equals(request.param("memberId"))) {
                member = m;
            }
        }
        if (member == null) {
            throw new StubException(400, "用户不存在");
        }
        if (request.state.members.containsKey(mobile) && request.state.members.get(mobile) != member) {
            throw new StubException(400, "该手机号已绑定其他账号");
        }
        request.state.smsCodes.remove(mobile);
        String old = member.getString("mobile");
        request.state.members.remove(old);
        request.state.tokens.replaceAll((token, m) -> m.equals(old) ? mobile : m);
        member.put("mobile", mobile);
        request.state.members.put(mobile, member);
        return loggedIn(member);
    }

    /** Keeps the caller's new nickName (not blank) on its member. */
    private static Object updateNickName(StubRequest request) throws StubException {
        String name = request.param("nickName");
        if (name == null || name.trim().isEmpty()) {
            throw new StubException(400, "请输入昵称");
        }
        JSONObject member = request.member();
        member.put("nickName", name.trim());
        return loggedIn(member);
    }

    /** The member as LoginUserInfoBean: {member, status 1}. */
    private static JSONObject loggedIn(JSONObject member) {
        JSONObject answer = new JSONObject(true);
        answer.put("member", member);
        answer.put("status", 1);
        return answer;
    }

    private static Object userInfo(StubRequest request) throws StubException {
        return loggedIn(request.member());
    }

    private static Object logout(StubRequest request) throws StubException {
        if (request.token != null) {
            request.state.tokens.remove(request.token);
        }
        return request.data();
    }

    /** Keeps the push client id the device registered. */
    private static Object pushClientId(StubRequest request) throws StubException {
        String cid = request.param("cid");
        if (cid == null || cid.isEmpty()) {
            throw new StubException(400, "cid为空");
        }
        request.state.pushClientIds.add(cid);
        return cid;
    }
}
