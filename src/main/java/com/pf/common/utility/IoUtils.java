/*
 * Deletes file trees and copies streams in 4096-byte chunks, closing the input and, if asked, the
 * output.
 */
package com.pf.common.utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils
{
    public static boolean deleteRecursively(File fileOrDirectory)
    {
        boolean success = true;

        if (fileOrDirectory.isDirectory())
        {
            for (File child : fileOrDirectory.listFiles())
            {
                // The recursive call comes before &&, so each child is still tried after an
                // earlier failure.
                success = deleteRecursively(child) && success;
            }
        }

        return (fileOrDirectory.delete() && success);
    }

    public static void copy(InputStream input, OutputStream output) throws IOException
    {
        // Closes both streams when done.
        copyClosing(input, output, true);
    }

    public static void copyClosing(InputStream input, OutputStream output, boolean closeOutput) throws IOException
    {
        try
        {
            byte[] buf = new byte[4096];
            int cnt;

            while ((cnt = input.read(buf)) > 0) output.write(buf, 0, cnt);
        }
        finally
        {
            // Runs even if read or write throws, so the input is closed on every exit.
            input.close();

            if (closeOutput)
            {
                output.close();
            }
        }
    }
}
