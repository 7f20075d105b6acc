/*
 * Empty package-private class with no members or behavior.
 */
package com.talretix.perotshop.view;

class ViewAccessMarker {
}
