/*
 * Empty package-private class with no fields or methods.
 */
package com.pf.common.utility;

class Placeholder
{

}
