/*
 * Holds the single SimpleDbCache, created when this holder first loads.
 */
package com.renvivel.ycl.network;

class CacheHolder
{
    static final SimpleDbCache instance = new SimpleDbCache();
}
