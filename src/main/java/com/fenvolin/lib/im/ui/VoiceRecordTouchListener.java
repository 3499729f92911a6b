/*
 * Drives push-to-talk recording from touches on ChatFragment's record button. Pressing starts
 * recording and shows the record tip, dragging above the button's top edge switches the tip state,
 * and release either stops and reports the audio as sent or cancels it. Without RECORD_AUDIO
 * permission it only shows a toast.
 */
package com.fenvolin.lib.im.ui;

import android.Manifest;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.ReportHelper;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.report.util.StorageUtil;
import com.qualator.framework.annotation.Export;

@Export
class VoiceRecordTouchListener implements View.OnTouchListener
{
    final ChatFragment fragment;

    VoiceRecordTouchListener(ChatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Left false when permission or storage is missing, the press counts as a rapid click,
        // starting fails, or the action falls to the default case.
        boolean consumed = false;
        if (!ImTaskExecutor.hasPermission(v.getContext(), Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(v.getContext(), "应用未取得录音权限，请授权后再操作", Toast.LENGTH_SHORT).show();
        }else{
            // ACTION_MASK strips the pointer index, so extra-finger down and up events reach their
            // own cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    // A negative y lies above the view's top edge; e.g. lifting at y = -40
                    // cancels, at y = 10 sends.
                    if (event.getY() < 0) {
                        // 放弃录音
                        fragment.cancelRecording(v.getContext());
                        ReportHelper.reportCancelAudio(fragment.getActivity(), fragment.chatType);
                    } else {
                        // 发送语音
                        fragment.stopRecording(v.getContext());
                        ReportHelper.reportSendAudio(fragment.getActivity(), fragment.chatType);
                    }
                    fragment.pressToSpeakText.setText(R.string.button_pushtotalk);
                    consumed = true;
                    break;

                case MotionEvent.ACTION_DOWN:
                    fragment.logger.debug("record action down");
                    // Checked first, so without storage no recording starts and the event is not
                    // consumed.
                    if (!StorageUtil.isAvailable()) {
                        Toast.makeText(fragment.getActivity(), "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    } else {
                        // When isRapidClick() reports true the press is only logged; label and tip
                        // stay untouched.
                        if(ChatFragment.isRapidClick()){
                            fragment.logger.debug("record fast double click");
                        }else{
                            fragment.pressToSpeakText.setText(R.string.button_releasetoend);
                            try {
                                v.setPressed(true);
                                fragment.recordTipView.setVisibility(View.VISIBLE);
                                fragment.recordHintView.setText(fragment.getString(R.string.move_up_to_cancel));
                                fragment.recordHintView.setBackgroundColor(Color.TRANSPARENT);
                                // 开始录音
                                fragment.startRecording(v.getContext());
                                // Set only after startRecording returns, so a failed start leaves
                                // the event unconsumed.
                                consumed = true;
                            }
                            catch (Exception e) {
                                // Undoes each UI change made above and calls cancelRecording
                                // before telling the user.
                                fragment.logger.error("record audio error", e);
                                fragment.recordTipView.setState(0);
                                fragment.recordTipView.setVisibility(View.GONE);
                                v.setPressed(false);
                                fragment.pressToSpeakText.setText(R.string.button_pushtotalk);
                                fragment.cancelRecording(v.getContext());
                                Toast.makeText(v.getContext(), "录音失败，可能录音权限被安全软件禁止", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Tip state 1 while the finger is above the top edge, 0 otherwise, the same
                    // test used on release.
                    if (event.getY() < 0) {
                        fragment.recordTipView.setState(1);
                    } else {
                        fragment.recordTipView.setState(0);
                    }
                    consumed = true;
                    break;
                // The system sends this when the gesture is taken away, e.g. by a parent view; the
                // recording is cancelled and the UI reset.
                case MotionEvent.ACTION_CANCEL:
                    fragment.logger.debug("record enter cancel");
                    fragment.recordTipView.setState(0);
                    fragment.recordTipView.setVisibility(View.GONE);
                    v.setPressed(false);
                    fragment.pressToSpeakText.setText(R.string.button_pushtotalk);
                    // 取消录音
                    fragment.cancelRecording(v.getContext());
                    consumed = true;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    fragment.logger.debug("record enter pointer down");
                    consumed = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    fragment.logger.debug("record enter pointer up");
                    consumed = true;
                    break;
                // Any other action cancels the recording and is not consumed.
                default:
                    fragment.cancelRecording(v.getContext());
                    break;
            }
        }
        return consumed;
    }
}
