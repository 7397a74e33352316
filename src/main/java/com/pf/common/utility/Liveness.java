/*
 * Single check that tells guarded callbacks whether their target may still be called.
 */
package com.pf.common.utility;

public interface Liveness
{
    boolean isAlive();
}
