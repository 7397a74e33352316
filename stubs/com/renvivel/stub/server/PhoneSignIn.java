/*
 * Stand-in for the app server's phone sign-in: signInCLByPhone takes the account token that
 * verifyPhone gave the phone and answers the token with the signed-in user.
 */
package com.renvivel.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneSignIn
{
    private final AppServer server;

    PhoneSignIn(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        server.on("user", "signInCLByPhone", this::signIn);
    }

    /** 401 when the token names no user or a user of another phone. */
    private Object signIn(AppServer.Request r) throws AppServer.Failure
    {
        String phone = r.require("phone");
        Long id = server.users.userOf(r.require("accountToken"));
        if (id == null)
            throw new AppServer.Failure(401, "bad token");
        Map<String, Object> user = server.users.userView(id, id);
        if (!phone.equals(user.get("phone")))
            throw new AppServer.Failure(401, "token of another phone");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "OK");
        reply.put("token", r.get("accountToken"));
        reply.put("userInfo", user);
        return reply;
    }
}
