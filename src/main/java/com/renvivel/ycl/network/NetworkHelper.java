package com.renvivel.ycl.network;

/**
 * Package-private class with no members; it adds no behavior of its own.
 */
class NetworkHelper
{
}
