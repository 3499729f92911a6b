/*
 * An empty package-private class that declares no fields or methods.
 */
package com.fenvolin.im.audio;

class AudioConstantsHolder {
	
}
