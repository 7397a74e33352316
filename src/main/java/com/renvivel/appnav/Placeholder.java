/*
 * An empty final class with no members: it cannot be subclassed and carries no behavior.
 */
package com.renvivel.appnav;

public final class Placeholder
{
}
