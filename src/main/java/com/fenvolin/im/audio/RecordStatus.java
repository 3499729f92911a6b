/*
 * Two states of IMAudioRecorder: idle, or recording a clip.
 */
package com.fenvolin.im.audio;

import com.qualator.framework.annotation.Export;

@Export
enum RecordStatus {
	STATUS_NORMAL,STATUS_RECORDING;
}
