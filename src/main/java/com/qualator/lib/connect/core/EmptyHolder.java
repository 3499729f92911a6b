/*
 * A package-private class with no state or behaviour beyond its no-argument constructor.
 */
package com.qualator.lib.connect.core;

class EmptyHolder
{

    EmptyHolder()
    {
    }

}
