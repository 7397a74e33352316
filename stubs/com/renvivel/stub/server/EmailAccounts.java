/*
 * Stand-in for the app server's e-mail accounts: createCLAccount makes an account that waits for
 * validation (the validation mail is printed with its link, which this server serves; validate()
 * stands for following it), and signs an existing account in with its password; signInCL signs a
 * validated account in, changePassword changes the password of the token's account.
 */
package com.renvivel.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EmailAccounts
{
    private final AppServer server;
    private final Map<String, Long> emails = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new LinkedHashMap<>();
    private final Map<Long, Boolean> validated = new LinkedHashMap<>();
    /** The address each validation link's key stands for. */
    private final Map<String, String> links = new LinkedHashMap<>();

    EmailAccounts(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        server.on("user", "createCLAccount", this::create);
        server.on("user", "signInCL", this::signIn);
        server.on("user", "changePassword", this::changePassword);
        server.onPath("/validate/", this::followLink);
    }

    /** The link of the validation mail last sent to the address, as the mail shows it. */
    public synchronized String validationLink(String email)
    {
        for (Map.Entry<String, String> link : links.entrySet())
            if (link.getValue().equals(email))
                return server.getBaseUrl() + "/validate/" + link.getKey();
        return null;
    }

    /** What following the validation mail does. */
    public synchronized void validate(String email)
    {
        Long id = emails.get(email);
        if (id != null)
            validated.put(id, true);
    }

    /** GET /validate/{key}: what following the link of a validation mail does. */
    private synchronized Object followLink(AppServer.Request r) throws AppServer.Failure
    {
        String email = links.remove(r.path.substring("/validate/".length()));
        if (email == null)
            throw new AppServer.Failure(404, "no such link");
        validate(email);
        return Map.of("status", "OK", "email", email);
    }

    /** 421 for a malformed address; an existing one signs in with its password, else 401. */
    private synchronized Object create(AppServer.Request r) throws AppServer.Failure
    {
        String email = r.require("email");
        String password = r.require("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new AppServer.Failure(421, "invalid email");
        Long existing = emails.get(email);
        if (existing != null)
        {
            if (!passwords.get(existing).equals(password))
                throw new AppServer.Failure(401, "wrong email or password");
            return result(existing);
        }
        long id = server.users.createUser("email", email);
        emails.put(email, id);
        passwords.put(id, password);
        validated.put(id, false);
        String key = UUID.randomUUID().toString();
        links.put(key, email);
        System.out.println("[app server] validation mail to " + email + ": " + validationLink(email));
        return result(id);
    }

    /** 401 for an unknown address or a wrong password. */
    private synchronized Object signIn(AppServer.Request r) throws AppServer.Failure
    {
        Long id = emails.get(r.require("email"));
        if (id == null || !passwords.get(id).equals(r.require("password")))
            throw new AppServer.Failure(401, "wrong email or password");
        return result(id);
    }

    /** 420 when the old password is wrong (accounts without one, e.g. phone ones, have none). */
    private synchronized Object changePassword(AppServer.Request r) throws AppServer.Failure
    {
        long id = server.users.requireToken(r);
        if (!r.require("oldPassword").equals(passwords.get(id)))
            throw new AppServer.Failure(420, "wrong password");
        passwords.put(id, r.require("newPassword"));
        return Map.of("status", "OK");
    }

    /** OK with a token and the user once validated, else WaitValidate. */
    private Map<String, Object> result(long id)
    {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!validated.get(id))
        {
            reply.put("status", "WaitValidate");
            return reply;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", server.users.issueToken(id));
        result.put("userInfo", server.users.userView(id, id));
        reply.put("status", "OK");
        reply.put("result", result);
        return reply;
    }
}
