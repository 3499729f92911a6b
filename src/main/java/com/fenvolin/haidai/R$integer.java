/*
 * Holds integer-resource keys that, unlike the dimen keys, are not in declaration order:
 * abc_max_action_buttons is 2131492864, snackbar_text_max_lines is 2131492865, and the rest run
 * from 2131492866 to 2131492870.
 */
package com.fenvolin.haidai;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int block_canary_max_stored_count = 2131492868;
    public static final int cancel_button_image_alpha = 2131492869;
    public static final int snackbar_text_max_lines = 2131492865;
    public static final int status_bar_notification_info_maxnum = 2131492870;
}
