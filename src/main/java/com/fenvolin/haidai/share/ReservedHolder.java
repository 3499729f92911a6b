/*
 * Package-private class that declares no fields, constructors or methods.
 */
package com.fenvolin.haidai.share;

class ReservedHolder {

}
