/*
 * Stand-in for the app server's file group: uploadFile keeps the uploaded bytes in memory and
 * serves them back under {base}/file/{fileId}.
 */
package com.renvivel.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class Files
{
    private final AppServer server;
    private final AtomicLong nextId = new AtomicLong(5001);

    Files(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        server.on("file", "uploadFile", this::upload);
    }

    private Object upload(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        if (r.file == null || r.file.length == 0)
            throw new AppServer.Failure(400, "no file");
        long id = nextId.getAndIncrement();
        String url = server.storeFile(String.valueOf(id), r.file);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("fileId", id);
        reply.put("fileType", r.get("fileType"));
        reply.put("originalUrl", url);
        reply.put("metadata", r.get("metadata"));
        return reply;
    }
}
