/*
 * A package-private class with no members and no behaviour.
 */
package com.renvivel.ycl.template;

class EmptyTemplateHolder {
}
